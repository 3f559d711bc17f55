/*
 * Tests the application's own jobs (leaving, pausing and the debug codes) on the game that
 * TestHost booted once and shares between tests. Probe is a Screen whose update runs on the game
 * loop's thread: it counts calls, signals each entry on a semaphore and, when given a second
 * semaphore, holds the thread there until the test releases it. The exit test parks the loop in
 * the probe and then drives the main menu with TestHost.press. The pause test counts probe updates
 * over short windows. The debug test types key codes straight into the main menu.
 */
package app.core2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;

import javax.microedition.lcdui.Canvas;

import app.TestHost;
import app.menus.ExitConfirmDialog;
import app.menus.MainMenuScreen;
import engine.Display2;
import game.CareerData;
import org.junit.Before;
import org.junit.Test;
import ui.Screen;

/** The application's own jobs: leaving, pausing and the debug codes, on the booted game's loop. */
public class AppJobsTest {
	/**
	 * TestHost.boot returns at once after the first call, so every test runs on the same booted
	 * game and must put back any shared state it changes.
	 */
	@Before
	public void boot() throws Exception {
		TestHost.boot();
	}

	/** A screen that counts the loop's updates and, when asked, holds the loop's thread in one. */
	private static final class Probe extends Screen {
		/**
		 * Only the loop's thread writes this, and volatile lets the test's thread see each new
		 * count.
		 */
		volatile int updates;
		/**
		 * It gets one permit per update, so tryAcquire in a test waits until the loop has called
		 * the probe at least once.
		 */
		final Semaphore entered = new Semaphore(0);
		/**
		 * Null lets update return at once; with zero permits, the first update blocks the loop's
		 * thread until the test releases one.
		 */
		Semaphore leave;

		/**
		 * Screen.updateCurrent calls this on the shown screen, so the probe only counts while it
		 * is the current screen.
		 */
		public void update(int deltaTime) {
			updates++;
			entered.release();
			if (leave != null)
				leave.acquireUninterruptibly();
		}
	}

	@Test
	public void exitAsksFirstAndItsConfirmEndsTheLoop() throws Exception {
		Probe probe = new Probe();
		probe.leave = new Semaphore(0);
		Screen.show(probe);
		((GameView) GameMidlet.gameContext).showNotify();
		// When this returns, the loop's thread is blocked inside the probe, so no frame runs while
		// the test presses keys.
		assertTrue(probe.entered.tryAcquire(5, TimeUnit.SECONDS));
		GameView.paused = true;
		// The loop's thread waits in the probe, so it cannot end while the test looks.
		try {
			Screen.show(new MainMenuScreen());
			// Four steps down from the menu's starting cursor reach the item that the next
			// assertion expects to open ExitConfirmDialog.
			for (int i = 0; i < 4; i++)
				TestHost.press(0, Canvas.DOWN);
			TestHost.press(0, Canvas.FIRE);
			assertTrue(Screen.current() instanceof ExitConfirmDialog);
			// The right soft key goes through the back hooks, so the dialog closes without
			// clearing Display2.running.
			TestHost.press(Screen.KEY_SOFT_RIGHT, 0);
			assertTrue(Screen.current() instanceof MainMenuScreen);
			assertTrue(Display2.running);
			TestHost.press(0, Canvas.UP);
			TestHost.press(0, Canvas.FIRE);
			TestHost.press(Screen.KEY_SOFT_LEFT, 0);
			assertFalse(Display2.running);
		} finally {
			// The game is shared, so running is set back, and one permit lets the parked thread
			// return from the probe's update.
			Display2.running = true;
			Screen.show(probe);
			probe.leave.release();
		}
	}

	/**
	 * The 60 ms sleep lets a pause or resume take effect first; runs is then true only if at least
	 * one update happens in the next 200 ms.
	 */
	private static void assertRuns(Probe probe, boolean runs) throws InterruptedException {
		Thread.sleep(60);
		int before = probe.updates;
		Thread.sleep(200);
		assertEquals(runs, probe.updates > before);
	}

	@Test
	public void aPausedAppStopsTheLoopUntilItIsShownAgain() throws Exception {
		Probe probe = new Probe();
		Screen.show(probe);
		GameView view = (GameView) GameMidlet.gameContext;
		try {
			view.showNotify();
			assertRuns(probe, true);
			// pauseApp and hideNotify must both stop the updates, and showNotify must start them
			// again.
			GameMidlet.getInstance().pauseApp();
			assertRuns(probe, false);
			view.showNotify();
			assertRuns(probe, true);
			view.hideNotify();
			assertRuns(probe, false);
		} finally {
			// This leaves the loop running and paused, the same state boot leaves it in.
			view.showNotify();
			GameView.paused = true;
		}
	}

	@Test
	public void theDebugCodeAddsCashAndStarClearsAHalfTypedCode() {
		Screen.show(new MainMenuScreen());
		int cash = CareerData.totalScore;
		// Each int is sent as a key code with game action 0. The second star drops the half-typed
		// star, one, one, and the full star, one, one, one, hash adds exactly 1000 cash.
		int[] keys = { '*', '1', '1', '*', '1', '1', '1', '#' };
		for (int i = 0; i < keys.length; i++)
			TestHost.press(keys[i], 0);
		assertEquals(cash + 1000, CareerData.totalScore);
	}
}
