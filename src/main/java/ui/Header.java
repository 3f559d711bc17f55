package ui;

/**
 * Rendition B's name for the TextLabel.
 */
public class Header extends TextLabel
{
	public Header(String text)
	{
		super(text);
	}
}
