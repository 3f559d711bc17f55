package ui;

import gfx.Image;

/**
 * An arrow button from two images; its direction nudges it that way while it is pressed.
 */
public class ImageButton extends Button
{
	protected float direction;

	public ImageButton(int x, int y, Image image, Image activeImage, int id)
	{
		// The normal image also serves as the disabled one.
		super(x, y, image, activeImage, image, id);
	}

	public void setDirection(float direction)
	{
		this.direction = direction;
	}

	public void setSpeed(float speed)
	{
		setDirection(speed);
	}

	protected int offsetX()
	{
		// Moves by 2 × direction pixels, cut toward zero: -1 gives 2 left, 0.4 gives none.
		return enabled && (focused || pressed) ? (int)(2 * direction) : 0;
	}
}
