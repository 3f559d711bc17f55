package engine;

/**
 * One pointer event of the canvas: type 0 press, 1 release, 2 drag.
 */
public final class PointerEvent
{
	public int type;
	/**
	 * Canvas pixels, as the canvas pointer callbacks pass them.
	 */
	public int x;
	public int y;

	public PointerEvent(int type, int x, int y)
	{
		this.type = type;
		this.x = x;
		this.y = y;
	}
}
