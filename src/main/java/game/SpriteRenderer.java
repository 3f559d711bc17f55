package game;

import engine.Display2;
import view.Camera;
import gfx.Graphics2;

public class SpriteRenderer {
	public static int scrollOffset;

	/**
	 * The fields x, y, width and height are the left, top, width and height in world units.
	 */
	public static final void drawSprite(final CarStats sprite) {
		final float scale = 1.0f * Camera.scale;
		final float left = sprite.x - Camera.cameraX;
		final float top = sprite.y - Camera.cameraY;
		// Skips the sprite when its scaled box lies entirely off any screen edge.
		if (Camera.offsetX + left * scale > Display2.width) {
			return;
		}
		if (Camera.offsetX + (left + sprite.width) * scale < 0.0f) {
			return;
		}
		if (Camera.offsetY + top * scale > Display2.height) {
			return;
		}
		if (Camera.offsetY + (top + sprite.height) * scale < 0.0f) {
			return;
		}
		// Draws only when frameCount is 1 or below, centred on its box.
		if (sprite.frameCount <= 1) {
			Graphics2.drawImageCentered(sprite.images[0], (int)(Camera.offsetX + (left + sprite.width / 2) * scale), (int)(Camera.offsetY + (top + sprite.height / 2) * scale));
		}
	}
}
