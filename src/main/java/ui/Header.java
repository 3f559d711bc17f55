package ui;

/**
 * The TextLabel under the name that the screens package imports.
 */
public class Header extends TextLabel
{
	public Header(String text)
	{
		// Adds nothing to TextLabel but the name.
		super(text);
	}
}
