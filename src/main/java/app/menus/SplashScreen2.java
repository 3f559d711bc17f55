/*
 * Shows a logo on a filled background until a key release, a pointer event of type 1, or more than
 * 3000 ms of updates moves past the last frame. It then releases the image, clears the current
 * screen and calls Display2.finishSplash. The three handlers repeat the same advance steps, so a
 * change to one has to be made in all of them.
 */
package app.menus;

import ui.Screen;
import gfx.Graphics2;
import gfx.Image;
import gfx.ImageLoader;
import engine.Display2;
import engine.KeyEvent;
import engine.PointerEvent;
import javax.microedition.lcdui.Graphics;

public final class SplashScreen2 extends Screen {
	private int frameIndex;
	private Image[] frames;
	// Background colour per frame
	private int[] frameColors;
	private int frameTimer;

	public SplashScreen2() {
		this.frames = new Image[1];
		// Holds three entries while frames holds one, so only index 0 is used before the splash
		// ends.
		this.frameColors = new int[]{-1, -1, -1};
		this.frameTimer = 0;
		this.frames[0] = ImageLoader.load("/logo_baltoro.png");
		this.frameTimer = 0;
		this.frameIndex = 0;
	}

	public final void onShow() {
	}

	public final void onHide() {
	}

	public final void paint() {
		Graphics2.setColor(this.frameColors[this.frameIndex]);
		Graphics2.fillRect(0, 0, Display2.width, Display2.height);
		if (this.frames[this.frameIndex] != null) {
			Graphics2.drawImage(this.frames[this.frameIndex], Display2.width / 2, Display2.height / 2, Graphics.HCENTER | Graphics.VCENTER);
		}
	}

	public final boolean onKey(KeyEvent event) {
		// Events whose held flag is set do not advance the splash.
		if (!event.held) {
			this.frameTimer = 0;
			++this.frameIndex;
			if (this.frameIndex >= this.frames.length) {
				this.finished = true;
				if (this.frames[0] != null) {
					// Only frame 0 is released, and it is the only frame loaded.
					ImageLoader.release(this.frames[0]);
				}

				Screen.show(null);
				Display2.finishSplash();
			}
		}

		return true;
	}

	public final boolean onPointer(PointerEvent event) {
		if (event.type == 1) {
			this.frameTimer = 0;
			++this.frameIndex;
			if (this.frameIndex >= this.frames.length) {
				this.finished = true;
				if (this.frames[0] != null) {
					ImageLoader.release(this.frames[0]);
				}

				Screen.show(null);
				Display2.finishSplash();
			}

			return true;
		} else {
			return false;
		}
	}

	public final void update(int deltaTime) {
		this.frameTimer += deltaTime;
		// The timer resets on every advance, so each frame gets its own 3000 ms; with 20 ms
		// updates the splash ends on the 151st update, when the timer reaches 3020.
		if (this.frameTimer > 3000) {
			this.frameTimer = 0;
			++this.frameIndex;
			if (this.frameIndex >= this.frames.length) {
				this.finished = true;
				if (this.frames[0] != null) {
					ImageLoader.release(this.frames[0]);
				}

				Screen.show(null);
				Display2.finishSplash();
			}
		}

	}
}
