/*
 * Shows achievement titles one at a time as a timed popup along the bottom edge of the screen.
 * show starts a popup at once when none is running and otherwise queues the index. render, called
 * each frame, draws the current popup; after 2000 ms it starts the next queued one or goes idle.
 * startTime doubles as the running flag, with 0 meaning idle, and the title string is shared
 * between beginAchievement and render.
 */
package app.drag;

import engine.GameContext;
import engine.TextRenderer;
import gfx.Graphics2;
import gfx.Image;
import gfx.ImageLoader;
import app.core2.OptionsScreen;
import game.IndexHolder;
import java.util.Vector;
import javax.microedition.lcdui.Graphics;

public final class AchievementPopup {

	/**
	 * Pending indices, each wrapped in an IndexHolder, oldest first.
	 */
	private static Vector queue = new Vector();
	private static long startTime = 0;
	private static Image background = null;
	private static String title;

	static {
		title = new String();
	}

	public static void loadBackground() {
		// Clearing startTime ends any popup in progress, but queued entries stay.
		startTime = 0;
		background = ImageLoader.load("/achi_popup_bg.png");
	}

	public static void render() {
		if( startTime > 0 ) {
			long diff = GameContext.currentTime() - startTime;
			if( diff > 2000 ) {
				if( queue.size() > 0 ) {
					final int ix = ((IndexHolder)queue.elementAt(0)).index;
					queue.removeElementAt(0);
					beginAchievement(ix);
				} else {
					startTime = 0;
				}
			} else {
				long alpha = 0;
				if( diff <= 300 ) {
					alpha = (0x1000 * diff) / 300;
				} else if( diff <= 1500 ) {
					alpha = 0x1000;
				} else if( diff <= 1800 ) {
					alpha = 0x1000 - ((0x1000 * diff - 1500) / 300);
				} else if( diff <= 2000 ) {
					alpha = 0;
				}
				// The popup is drawn only while alpha is at its full value, so it shows from 300
				// to 1500 ms of each 2000 ms slot.
				if( alpha == 0x1000 ) {
					final int bottomY = GameContext.height;
					Graphics2.drawImage(background, GameContext.width / 2, bottomY, Graphics.BOTTOM | Graphics.HCENTER);
					// Text is centred vertically on the background image, half the image's height
					// above the bottom edge.
					final int y = bottomY - background.getHeight() / 2;
					TextRenderer.drawString(title, GameContext.width / 2, y, Graphics.HCENTER | Graphics.VCENTER, 0);
				}
			}
		}
	}

	public static void show(int ix) {
		if( startTime > 0 ) {
			final IndexHolder holder = new IndexHolder();
			holder.index = ix;
			queue.addElement(holder);
		} else {
			beginAchievement(ix);
		}
	}

	private static void beginAchievement(int ix) {
		startTime = GameContext.currentTime();
		// Indices of 100 and up keep the previous title; index 0 reads the key TID_ACHIEVEMENT_1.
		if( ix < 100 ) {
			title = GameContext.strings.getString(OptionsScreen.languageId, "TID_ACHIEVEMENT_" + (ix + 1));
		}
	}

}
