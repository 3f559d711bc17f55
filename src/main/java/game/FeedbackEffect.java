/*
 * Shows short-lived image overlays, such as countdown digits, start and shift ratings, win, lose
 * and level-up, using a fixed pool of ten reusable instances. loadImages must run first: it loads
 * the 12 images and fills the pool. spawn moves a pooled instance to the active list, update
 * advances timers and returns expired instances to the pool, and render draws the active ones.
 * When all ten are active, spawn drops the request.
 */
package game;

import app.drag.FeedbackEffects;
import gfx.Graphics2;
import gfx.Image;
import gfx.ImageLoader;
import java.util.Vector;

public final class FeedbackEffect {
	private float x;
	private float y;
	/**
	 * Milliseconds since spawn. -1 marks an instance as expired.
	 */
	private int timer;
	private int duration;
	private int frame;
	private int imageIndex;
	private static Image[] images;
	/**
	 * Free instances. Together with active, it always holds the same ten objects.
	 */
	private static Vector pool;
	private static Vector active;

	public FeedbackEffect() {
		timer = -1;
		duration = 700;
		imageIndex = -1;
	}

	public static void loadImages() {
		images = new Image[12];
		images[FeedbackEffects.TYPE_STAGE_3] = ImageLoader.load("/3.png");
		images[FeedbackEffects.TYPE_STAGE_2] = ImageLoader.load("/2.png");
		images[FeedbackEffects.TYPE_STAGE_1] = ImageLoader.load("/1.png");
		images[FeedbackEffects.TYPE_STAGE_GO] = ImageLoader.load("/go.png");
		images[FeedbackEffects.TYPE_PERFECT_START] = ImageLoader.load("/perfect_start.png");
		images[FeedbackEffects.TYPE_GOOD_START] = ImageLoader.load("/good_start.png");
		images[FeedbackEffects.TYPE_PERFECT_SHIFT] = ImageLoader.load("/perfect_shift.png");
		images[FeedbackEffects.TYPE_GOOD_SHIFT] = ImageLoader.load("/good_shift.png");
		images[FeedbackEffects.TYPE_TOO_LATE] = ImageLoader.load("/too_late.png");
		images[FeedbackEffects.TYPE_WIN] = ImageLoader.load("/you_win.png");
		images[FeedbackEffects.TYPE_LOSE] = ImageLoader.load("/you_lost.png");
		images[FeedbackEffects.TYPE_LEVEL_UP] = ImageLoader.load("/level_up.png");
		pool = new Vector();
		active = new Vector();
		for (int i = 0; i < 10; ++i) {
			pool.addElement(new FeedbackEffect());
		}
	}

	public static void spawn(int imageIndex, int duration, float x, float y) {
		int size = pool.size();
		if (size > 0) {
			// Taking from the end keeps removal cheap, because no elements shift.
			FeedbackEffect effect = (FeedbackEffect)pool.elementAt(size - 1);
			pool.removeElementAt(size - 1);
			effect.imageIndex = imageIndex;
			effect.timer = 1;
			effect.frame = 0;
			effect.x = x;
			effect.y = y;
			effect.duration = duration;
			active.addElement(effect);
		}
	}

	public static void update(int deltaTime) {
		int activeCount = active.size();
		// Iterating backwards lets removeElementAt(i) run without skipping unvisited entries.
		int i = activeCount - 1;
		while (i >= 0) {
			FeedbackEffect effect = (FeedbackEffect)active.elementAt(i);
			effect.timer += deltaTime;
			// Once past its duration, an instance is marked -1 and returned to the pool in this
			// same pass.
			if (effect.timer > effect.duration) {
				effect.timer = -1;
			}
			// Splits the duration into 8 frames. For example, duration 800 gives 100 ms per frame,
			// so timer 350 gives frame 3.
			effect.frame = (effect.timer / (effect.duration / 8));
			effect.frame %= 8;
			if (effect.timer < 0) {
				active.removeElementAt(i);
				pool.addElement(effect);
			}
			--i;
		}
	}

	public static void render() {
		int count = active.size();
		int i = count - 1;
		while (i >= 0) {
			FeedbackEffect effect = (FeedbackEffect)active.elementAt(i);
			if (effect.timer >= 0) {
				Image image = images[effect.imageIndex];
				if (image != null) {
					// Positions are truncated to whole pixels and used as the image centre.
					Graphics2.drawImageCentered(image, (int)effect.x, (int)effect.y);
				}
			}
			--i;
		}
	}
}
