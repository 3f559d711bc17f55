package ui;

/**
 * The TextPanel under the name that the screens package imports.
 */
public class TextBox extends TextPanel
{
	/**
	 * Same as setBounds; the current text is wrapped again to the new width.
	 */
	public void configure(boolean framed, int x, int y, int width, int height)
	{
		setBounds(framed, x, y, width, height);
	}

	public void setArea(boolean framed, int x, int y, int width, int height)
	{
		setBounds(framed, x, y, width, height);
	}
}
