package gfx;

/**
 * An image of the game: the MIDP image it wraps, or none when the file is missing (then it is 0 by
 * 0 and drawing it does nothing).
 */
public class Image {
	public final javax.microedition.lcdui.Image image;

	public Image(javax.microedition.lcdui.Image image) {
		this.image = image;
	}

	/**
	 * 0 marks a missing image, as MenuScreen tests with getHeight() > 0.
	 */
	public final int getWidth() {
		return image == null ? 0 : image.getWidth();
	}

	public final int getHeight() {
		return image == null ? 0 : image.getHeight();
	}

	public final int width() {
		return getWidth();
	}

	public final int height() {
		return getHeight();
	}
}
