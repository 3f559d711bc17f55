/*
 * Shows one achievement popup at a time and queues later unlocks until the current popup ends.
 * enqueue shows the popup at once when none is active, and otherwise appends the index to a FIFO
 * queue. render is called every frame. Once 2000 ms have passed since the popup began, it starts
 * the next queued index, or goes idle when the queue is empty. init must run before a popup is
 * drawn, because render reads popupImage's height.
 */
package game;

import app.core2.OptionsScreen;
import engine.Display2;
import engine.Painter;
import gfx.Graphics2;
import gfx.Image;
import gfx.ImageLoader;
import java.util.Vector;
import javax.microedition.lcdui.Graphics;

public final class AchievementNotifier {
	/**
	 * FIFO of IndexHolder wrappers. render takes entries from the front, so popups appear in
	 * unlock order.
	 */
	private static Vector pending = new Vector();
	/**
	 * Zero means no popup is active. A positive value is the time the current popup began, and
	 * enqueue uses it to decide whether to queue.
	 */
	private static long startTime = 0;
	private static Image popupImage = null;
	private static String popupText = new String();

	public static void init() {
		startTime = 0;
		popupImage = ImageLoader.load("/achi_popup_bg.png");
	}

	public static void render() {
		if (startTime <= 0) return;
		long elapsed = Display2.currentTime() - startTime;
		// The next popup gets a fresh startTime inside this same call, and nothing is drawn on
		// this frame.
		if (elapsed > 2000) {
			if (pending.size() > 0) {
				IndexHolder holder = (IndexHolder) pending.elementAt(0);
				int idx = holder.index;
				pending.removeElementAt(0);
				show(idx);
			}
			else {
				startTime = 0;
			}
			return;
		}
		long fadeIn = 300;
		long hold = 1200;
		long fadeOut = 300;
		long alpha = 0;
		if (elapsed <= fadeIn) {
			// Alpha is fixed-point with 4096 as fully opaque. For example, elapsed 150 gives
			// 4096*150/300 = 2048.
			alpha = 4096 * elapsed / fadeIn;
		}
		else if (elapsed <= fadeIn + hold) {
			alpha = 4096;
		}
		else if (elapsed <= fadeIn + hold + fadeOut) {
			// For example, elapsed 1650 gives 4096 - 4096*150/300 = 2048. Since only 4096 is
			// drawn, the popup shows for elapsed 300 through 1500.
			alpha = 4096 - 4096 * (elapsed - (fadeIn + hold)) / fadeOut;
		}
		else if (elapsed <= 2000) {
			alpha = 0;
		}
		// the popup is only drawn while fully visible
		if (alpha == 4096) {
			int y = Display2.height;
			Graphics2.drawImage(AchievementNotifier.popupImage, Display2.width / 2, y, Graphics.BOTTOM | Graphics.HCENTER);
			int h = AchievementNotifier.popupImage.getHeight();
			// The image is bottom-aligned at the screen edge, so moving up half its height centres
			// the text on the image.
			y -= h / 2;
			Painter.drawText(AchievementNotifier.popupText, Display2.width / 2, y, Graphics.HCENTER | Graphics.VCENTER, 0);
		}
	}

	public static void enqueue(int index) {
		if (startTime > 0) {
			IndexHolder holder = new IndexHolder();
			holder.index = index;
			pending.addElement(holder);
			return;
		}
		AchievementNotifier.show(index);
	}

	private static void show(int idx) {
		startTime = Display2.currentTime();
		// Indices below 100 map to 1-based string keys, so idx 9 reads TID_ACHIEVEMENT_10. Any
		// other index keeps the previous text.
		if (idx < 100) {
			popupText = Display2.strings.get(OptionsScreen.languageId, "TID_ACHIEVEMENT_" + (idx + 1));
		}
	}
}
