package ui;

import gfx.Graphics2;
import gfx.Image;

/**
 * A widget drawn from three images: normal, active (selected, focused or held) and disabled.
 */
public class Button extends Gauge
{
	protected Image normalImage;
	protected Image activeImage;
	protected Image disabledImage;
	/** Mode and rank buttons: the screen's handler takes their ids as a choice. */
	protected boolean choice;

	public Button(int x, int y, Image normalImage, Image activeImage, Image disabledImage, int id)
	{
		this.x = x;
		this.y = y;
		this.id = id;
		setImages(normalImage, activeImage, disabledImage);
	}

	public void setImages(Image normalImage, Image activeImage, Image disabledImage)
	{
		this.normalImage = normalImage;
		this.activeImage = activeImage;
		this.disabledImage = disabledImage;
		// The size comes from the normal image; a missing file gives 0 by 0, which no pointer
		// hits.
		if (normalImage != null)
		{
			width = normalImage.getWidth();
			height = normalImage.getHeight();
		}
	}

	protected int offsetX()
	{
		return 0;
	}

	public void paint()
	{
		if (!visible)
			return;
		Image image = normalImage;
		// Disabled comes before active; a null image draws nothing.
		if (!enabled)
			image = disabledImage;
		else if (selected || focused || pressed)
			image = activeImage;
		// Anchor 20 is TOP | LEFT; offsetX lets a subclass nudge the image.
		if (image != null)
			Graphics2.drawImage(image, x + offsetX(), y, 20);
	}
}
