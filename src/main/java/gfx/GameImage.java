package gfx;

/**
 * The image of a scenery object; it is drawn like any other image.
 */
public final class GameImage extends Image {
	public GameImage(javax.microedition.lcdui.Image image) {
		// The image may be null; Image then answers 0 by 0.
		super(image);
	}
}
