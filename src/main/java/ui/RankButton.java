package ui;

/**
 * Rendition B's name for the button built from the paths of its off, on and disabled images.
 */
public class RankButton extends ArrowButton
{
	public RankButton(int x, int y, String offPath, String onPath, String disabledPath, int id)
	{
		super(x, y, offPath, onPath, disabledPath, id);
	}
}
