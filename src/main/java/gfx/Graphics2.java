/*
 * Holds one MIDP Graphics as a static drawing target, which setTarget must set before any drawing
 * call. Colours, rectangles, lines, images and strings all go straight to it, and drawImage skips
 * a null wrapper or one with no MIDP image.
 */
package gfx;

import javax.microedition.lcdui.Graphics;

/**
 * Draws on the canvas' MIDP graphics, set once at the start.
 */
public final class Graphics2 {
	private static Graphics target;

	public static void setTarget(Graphics graphics) {
		target = graphics;
	}

	public static Graphics getTarget() {
		return target;
	}

	public static void setColor(int color) {
		target.setColor(color);
	}

	public static void fillRect(int x, int y, int width, int height) {
		target.fillRect(x, y, width, height);
	}

	public static void drawLine(int x1, int y1, int x2, int y2) {
		target.drawLine(x1, y1, x2, y2);
	}

	public static void drawImage(Image image, int x, int y, int anchor) {
		if (image != null && image.image != null)
			target.drawImage(image.image, x, y, anchor);
	}

	public static void drawImage(Image image, int x, int y) {
		drawImage(image, x, y, Graphics.TOP | Graphics.LEFT);
	}

	public static void drawImageCentered(Image image, int x, int y) {
		drawImage(image, x, y, Graphics.HCENTER | Graphics.VCENTER);
	}

	/** MIDP draws no text centred on a line, so a vertical centre is moved to the top. */
	public static void drawString(String text, int x, int y, int anchor) {
		if (text == null)
			return;
		// Example: HCENTER|VCENTER at y 100 with a 14-pixel font becomes HCENTER|TOP at y 93.
		if ((anchor & Graphics.VCENTER) != 0) {
			anchor = (anchor & ~Graphics.VCENTER) | Graphics.TOP;
			y -= target.getFont().getHeight() / 2;
		}
		// Fills in TOP and LEFT where the anchor names no vertical or horizontal part, so the call
		// always gets one of each.
		if ((anchor & (Graphics.TOP | Graphics.BOTTOM | Graphics.BASELINE)) == 0)
			anchor |= Graphics.TOP;
		if ((anchor & (Graphics.LEFT | Graphics.RIGHT | Graphics.HCENTER)) == 0)
			anchor |= Graphics.LEFT;
		target.drawString(text, x, y, anchor);
	}
}
