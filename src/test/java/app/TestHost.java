package app;

import java.awt.Graphics2D;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import org.microemu.device.j2se.J2SEDisplayGraphics;
import org.microemu.device.j2se.J2SEMutableImage;

import app.core2.GameView;
import engine.Display2;
import gfx.Graphics2;
import ui.Screen;

/**
 * Starts the game once in MicroEmulator, headless, with its record stores in memory, walks it as a
 * player does from the splash to the main menu, and then holds its loop so that a test drives the
 * screens itself.
 */
public final class TestHost {
	private static boolean booted;
	/** The screens the start showed, in order. */
	public static java.util.Vector started = new java.util.Vector();

	public static synchronized void boot() throws Exception {
		// Boots once per JVM. booted is set first, so a failed boot is not tried again by later
		// tests.
		if (booted)
			return;
		booted = true;
		// A 240x320 device running the game's MIDlet.
		org.microemu.app.Headless.main(new String[] { "--usesystemclassloader", "--resizableDevice", "240", "320", "app.core2.GameMidlet" });
		waitFor(app.menus.LanguageScreen.class, app.menus.LanguageScreen.class);
		started.addElement(Screen.current().getClass());
		// The left soft key on the language screen, then the right soft key on the screen after
		// it, as a player would.
		press(-6, 0);
		started.addElement(Screen.current().getClass());
		press(-7, 0);
		started.addElement(Screen.current().getClass());
		waitFor(app.menus.MainMenuScreen.class, app.menus.MainMenuScreen.class);
		started.addElement(Screen.current().getClass());
		// Pausing holds the game's loop so tests run frames themselves.
		GameView.paused = true;
	}

	/** Waits up to ten seconds for one of the screens to be shown. */
	public static void waitFor(Class a, Class b) throws Exception {
		// 500 tries 20 ms apart, about ten seconds.
		for (int i = 0; i < 500; i++) {
			Screen shown = Screen.current();
			if (shown != null && (a.isInstance(shown) || b.isInstance(shown)))
				return;
			Thread.sleep(20);
		}
		throw new AssertionError("not shown: " + a + " " + Screen.current());
	}

	/** Runs the shown screen's update and drawing once. */
	public static void frame(int deltaTime) {
		Screen.updateCurrent(deltaTime);
		Screen.paintCurrent();
	}

	public static void press(int keyCode, int gameAction) {
		Display2.keyPressed(keyCode, gameAction);
		// The release goes straight to Screen, which drops it when the press changed the screen.
		Screen.keyReleased(keyCode, gameAction);
	}

	/** Draws the shown screen once and gives back the texts and the MIDP images it drew, in order. */
	public static Vector drawn() {
		final Vector drawn = new Vector();
		J2SEMutableImage image = new J2SEMutableImage(Display2.width, Display2.height);
		Graphics2D canvas = (Graphics2D) image.getImage().getGraphics();
		canvas.setClip(0, 0, Display2.width, Display2.height);
		Graphics target = Graphics2.getTarget();
		// Only texts and images are recorded; other drawing still lands on the scratch image.
		Graphics2.setTarget(new J2SEDisplayGraphics(canvas, image) {
			public void drawString(String text, int x, int y, int anchor) {
				drawn.addElement(text);
			}

			public void drawImage(javax.microedition.lcdui.Image picture, int x, int y, int anchor) {
				drawn.addElement(picture);
			}
		});
		try {
			Screen.paintCurrent();
		} finally {
			// The game's target is put back even if painting throws.
			Graphics2.setTarget(target);
		}
		return drawn;
	}
}
