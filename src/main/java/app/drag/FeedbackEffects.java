/*
 * Shows short on-screen image messages, such as the countdown digits, shift ratings and win or
 * lose banners. It uses a fixed pool of ten reusable effect objects. loadImages loads one image
 * per TYPE constant and refills the pool. spawn moves an effect from the pool to the active list,
 * update ages active effects and returns expired ones, and draw paints those still alive.
 * loadImages must run first, because the lists and images are null until then.
 */
package app.drag;

import gfx.Graphics2;
import gfx.Image;
import gfx.ImageLoader;
import java.util.Vector;

public final class FeedbackEffects {

	private float x, y;
	/**
	 * -1 marks an idle effect; spawn starts the timer at 1.
	 */
	private int timer = -1;
	private int duration = 700;
	private int frame;
	/**
	 * Index into images, equal to one of the TYPE constants.
	 */
	private int imageIndex = -1;
	private static Image images[] = null;
	public static final int TYPE_STAGE_3 = 0;
	public static final int TYPE_STAGE_2 = 1;
	public static final int TYPE_STAGE_1 = 2;
	public static final int TYPE_STAGE_GO = 3;
	public static final int TYPE_PERFECT_START = 4;
	public static final int TYPE_GOOD_START = 5;
	public static final int TYPE_PERFECT_SHIFT = 6;
	public static final int TYPE_GOOD_SHIFT = 7;
	public static final int TYPE_TOO_LATE = 8;
	public static final int TYPE_WIN = 9;
	public static final int TYPE_LOSE = 10;
	public static final int TYPE_LEVEL_UP = 11;
	private static Vector pool = null;
	private static Vector active = null;

	public static void loadImages() {
		images = new Image[12];
		images[TYPE_STAGE_3] = ImageLoader.load("/3.png");
		images[TYPE_STAGE_2] = ImageLoader.load("/2.png");
		images[TYPE_STAGE_1] = ImageLoader.load("/1.png");
		images[TYPE_STAGE_GO] = ImageLoader.load("/go.png");
		images[TYPE_PERFECT_START] = ImageLoader.load("/perfect_start.png");
		images[TYPE_GOOD_START] = ImageLoader.load("/good_start.png");
		images[TYPE_PERFECT_SHIFT] = ImageLoader.load("/perfect_shift.png");
		images[TYPE_GOOD_SHIFT] = ImageLoader.load("/good_shift.png");
		images[TYPE_TOO_LATE] = ImageLoader.load("/too_late.png");
		images[TYPE_WIN] = ImageLoader.load("/you_win.png");
		images[TYPE_LOSE] = ImageLoader.load("/you_lost.png");
		images[TYPE_LEVEL_UP] = ImageLoader.load("/level_up.png");
		// Recreating both lists drops any effects that were active.
		pool = new Vector();
		active = new Vector();
		for( int i = 0; i < 10; i++ ) {
			final FeedbackEffects effect = new FeedbackEffects();
			pool.addElement(effect);
		}
	}

	public static void spawn(int type, int duration, float x, float y) {
		final int sz = pool.size();
		// When all ten effects are active, the request is dropped.
		if( sz > 0 ) {
			final FeedbackEffects effect = (FeedbackEffects) pool.elementAt(sz - 1);
			pool.removeElementAt(sz - 1);
			effect.imageIndex = type;
			effect.timer = 1;
			effect.frame = 0;
			effect.x = x;
			effect.y = y;
			effect.duration = duration;
			active.addElement(effect);
		}
	}

	public static void update(int delta) {
		final int sz = active.size();
		// Walking backwards lets an expired effect be removed without skipping the next one.
		for( int i = sz - 1; i >= 0; i-- ) {
			final FeedbackEffects effect = (FeedbackEffects) active.elementAt(i);
			effect.timer += delta;
			if( effect.timer > effect.duration ) {
				effect.timer = -1;
			}
			// The frame is the eighth of the lifetime reached; for example, duration 800 and timer
			// 350 give 350 / 100 = frame 3.
			effect.frame = effect.timer / (effect.duration / 8);
			effect.frame %= 8;
			if( effect.timer < 0 ) {
				active.removeElementAt(i);
				pool.addElement(effect);
			}
		}
	}

	public static void draw() {
		final int sz = active.size();
		for( int i = sz - 1; i >= 0; i-- ) {
			final FeedbackEffects effect = (FeedbackEffects) active.elementAt(i);
			if( effect.timer >= 0 ) {
				final Image img = images[effect.imageIndex];
				if( img != null ) {
					Graphics2.drawImage(img, (int) effect.x, (int) effect.y);
				}
			}
		}
	}

}
