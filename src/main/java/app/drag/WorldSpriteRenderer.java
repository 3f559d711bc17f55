/*
 * Projects a sprite from world coordinates to the screen using Camera's position, scale and
 * offset. It skips the sprite when its box lies wholly off screen, and draws only single-frame
 * sprites, centred on the box's midpoint.
 */
package app.drag;

import engine.GameContext;
import view.Camera;
import gfx.Graphics2;
import game.CarStats;

public final class WorldSpriteRenderer {

	public static void drawSprite(CarStats sprite) {
		final float scale = 1f * Camera.scale;
		final float drawX = sprite.x - Camera.cameraX;
		final float drawY = sprite.y - Camera.cameraY;
		float screenX = Camera.offsetX + drawX * scale;
		// Four checks: the left edge past the right side, the right edge before 0, then the same
		// for the top and bottom.
		if( screenX > (float) GameContext.width ) {
			return;
		}
		screenX = Camera.offsetX + (drawX + (float) sprite.width) * scale;
		if( screenX < 0.0F ) {
			return;
		}
		float screenY = Camera.offsetY + drawY * scale;
		if( screenY > (float) GameContext.height ) {
			return;
		}
		screenY = Camera.offsetY + (drawY + (float) sprite.height) * scale;
		if( screenY < 0.0F ) {
			return;
		}
		// Sprites with a frameCount above 1 draw nothing here.
		if( sprite.frameCount <= 1 ) {
			Graphics2.drawImage(sprite.images[0],
					(int) (Camera.offsetX + (drawX + (float) (sprite.width / 2)) * scale),
					(int) (Camera.offsetY + (drawY + (float) (sprite.height / 2)) * scale));
		}
	}

}
