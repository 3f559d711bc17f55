package ui;

/**
 * The button built from the paths of its off, on and disabled images, under the name that the
 * screens package imports.
 */
public class RankButton extends ArrowButton
{
	/**
	 * Images are given by path; id is what onButton looks the button up by.
	 */
	public RankButton(int x, int y, String offPath, String onPath, String disabledPath, int id)
	{
		super(x, y, offPath, onPath, disabledPath, id);
	}
}
