package engine;

/**
 * One key of the canvas as the screens receive it: pressed is false on release, held is true for a
 * repeat of a key kept down.
 */
public final class KeyEvent
{
	public int keyCode;
	/**
	 * A MIDP game action such as Canvas.FIRE, or 0 for a key that has none.
	 */
	public int gameAction;
	public boolean pressed;
	public boolean held;

	public KeyEvent(int keyCode, int gameAction, boolean pressed, boolean held)
	{
		this.keyCode = keyCode;
		this.gameAction = gameAction;
		this.pressed = pressed;
		this.held = held;
	}
}
