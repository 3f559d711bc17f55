/*
 * A panel that paints the whole display from the origin with the shared menu background image, or
 * with black when that image has not been loaded. The background flag is set to true in the
 * constructor, so only the image's presence decides which is drawn.
 */
package app.menus;

import javax.microedition.lcdui.Graphics;

import gfx.Image;
import gfx.ImageLoader;
import gfx.Graphics2;
import engine.Display2;
import ui.Panel;
import app.core2.ImageAssets;

public class BoxPanel extends Panel
{
	public final void onStop()
	{
	}

	protected boolean focused;
	private boolean useBoxBackground;
	private Image boxImage;

	public BoxPanel(int x, int y, int width, int height, boolean border)
	{
		super(x, y, width, height, border);
		focused = false;
		useBoxBackground = true;
		boxImage = ImageLoader.loadImage("/bg_box_1.png");
	}

	public final void paint()
	{
		// Draws at the display origin regardless of the panel's own x and y.
		if (useBoxBackground && ImageAssets.menuBackground != null)
			Graphics2.drawImage(ImageAssets.menuBackground, 0, 0, Graphics.TOP | Graphics.LEFT);
		else
		{
			Graphics2.setColor(0);
			Graphics2.fillRect(0, 0, Display2.width, Display2.height);
		}
	}
}
