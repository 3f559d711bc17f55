package ui;

import gfx.Image;
import gfx.ImageLoader;

/**
 * An arrow from two images (screens package), or a mode button from the paths of its off, on and
 * disabled images (app.menus).
 */
public class ArrowButton extends ImageButton
{
	public ArrowButton(int x, int y, Image image, Image activeImage, int id)
	{
		// The off image also serves as the disabled one.
		super(x, y, image, activeImage, id);
	}

	public ArrowButton(int x, int y, String offPath, String onPath, String disabledPath, int id)
	{
		super(x, y, ImageLoader.load(offPath), ImageLoader.load(onPath), id);
		// Replaces the disabled image the ImageButton constructor set.
		disabledImage = ImageLoader.load(disabledPath);
		choice = true;
	}
}
