package ui;

/**
 * A title: a screen's header, or a text the engine keeps.
 */
public class TextLabel
{
	public String text;

	public TextLabel(String text)
	{
		this.text = text;
	}

	/**
	 * A screen keeps the label itself, so a new text shows on the next frame.
	 */
	public void setText(String text)
	{
		this.text = text;
	}
}
