package game;

import engine.Display2;
import view.Screen;
import gfx.Graphics2;

public class SpriteRenderer {
	public static int scrollOffset;

	/**
	 * The fields x, y, width and height are the left, top, width and height in world units.
	 */
	public static final void drawSprite(final CarStats sprite) {
		final float scale = 1.0f * Screen.scale;
		final float left = sprite.x - Screen.cameraX;
		final float top = sprite.y - Screen.cameraY;
		// Skips the sprite when its scaled box lies entirely off any screen edge.
		if (Screen.offsetX + left * scale > Display2.width) {
			return;
		}
		if (Screen.offsetX + (left + sprite.width) * scale < 0.0f) {
			return;
		}
		if (Screen.offsetY + top * scale > Display2.height) {
			return;
		}
		if (Screen.offsetY + (top + sprite.height) * scale < 0.0f) {
			return;
		}
		// Draws only when frameCount is 1 or below, centred on its box.
		if (sprite.frameCount <= 1) {
			Graphics2.drawImageCentered(sprite.images[0], (int)(Screen.offsetX + (left + sprite.width / 2) * scale), (int)(Screen.offsetY + (top + sprite.height / 2) * scale));
		}
	}
}
