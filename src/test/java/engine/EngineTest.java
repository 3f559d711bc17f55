/*
 * Runs the booted engine through its shared static state: the screen order at start-up, the trial
 * game limit and its saved count, the text table, text wrapping, and loading an image that does
 * not exist. The trial test sets Display2 fields, then sleeps and polls while they change, so it
 * puts the flags back in a finally block before it checks the saved count.
 */
package engine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Vector;

import app.TestHost;
import app.core2.GameView;
import app.menus.LanguageScreen;
import app.menus.MainMenuScreen;
import app.menus.MainMenuScreen2;
import app.menus.SoundPromptScreen;
import app.menus.SplashScreen2;
import gfx.ImageLoader;
import org.junit.Before;
import org.junit.Test;
import ui.Screen;

/** The start, the trial, saving, texts and images, through the booted game. */
public class EngineTest {
	@Before
	public void boot() throws Exception {
		TestHost.boot();
	}

	@Test
	public void theStartReachesTheMainMenu() {
		// TestHost.started must match this exact order of screen classes, so any screen added to
		// or removed from start-up fails this test.
		Vector expected = new Vector();
		expected.addElement(LanguageScreen.class);
		expected.addElement(SoundPromptScreen.class);
		expected.addElement(SplashScreen2.class);
		expected.addElement(MainMenuScreen.class);
		assertEquals(expected, TestHost.started);
	}

	@Test
	public void theTrialEndsAtItsGameLimitAndStaysEnded() throws Exception {
		// With a limit of one and none played, the first game counted reaches the limit.
		Display2.demoMode = true;
		Display2.gameLimitEnabled = true;
		Display2.demoGameLimit = 1;
		Display2.trialGames = 0;
		Screen.show(new MainMenuScreen2());
		try {
			GameView.paused = false;
			Display2.screenState = 4;
			// The count reaches 1 while the state is 4, but the trial is flagged over only after
			// the state goes back to 3, polled for up to 100 × 20 ms = 2 s.
			waitUntil(1);
			assertFalse(Display2.trialOver);
			Display2.screenState = 3;
			for (int i = 0; i < 100 && !Display2.trialOver; i++)
				Thread.sleep(20);
			assertTrue(Display2.trialOver);
		} finally {
			// Runs even when an assertion fails, so the next test starts unpaused with the trial
			// open and the state at 3.
			GameView.paused = true;
			Display2.trialOver = false;
			Display2.screenState = 3;
		}
		// A restart reads the games played back, so the limit still holds.
		Display2.trialGames = 0;
		// loadTrial must read back the 1 game saved above, even though the field was zeroed first.
		Display2.loadTrial();
		assertEquals(1, Display2.trialGames);
		Display2.demoMode = false;
		Display2.gameLimitEnabled = false;
	}

	private static void waitUntil(int games) throws Exception {
		// Polls at most 100 times at 20 ms and then asserts, so a count that never arrives fails
		// after about 2 s instead of hanging.
		for (int i = 0; i < 100 && Display2.trialGames < games; i++)
			Thread.sleep(20);
		assertEquals(games, Display2.trialGames);
	}

	@Test
	public void theTextTableAnswersInEachLanguage() {
		TextTable table = TextLoader.load("/gameTexts.EEE", 1);
		assertEquals("Play", table.getText(0, "TID_PLAY"));
		assertEquals("Spielen", table.get(1, "TID_PLAY"));
		// A key with no entry comes back as the key itself.
		assertEquals("NO_SUCH_KEY", table.getString(1, "NO_SUCH_KEY"));
	}

	@Test
	public void wrappingSplitsAtTheSeparatorAndTheWidth() {
		// The separator and the character 0xFF each end a line, giving three lines; a width of
		// 1000 is wide enough that the space in "one two" does not break.
		Vector lines = Painter.wrapText("one two+three\u00fffour", "+", 1000, 0);
		assertEquals(3, lines.size());
		assertEquals("one two", lines.elementAt(0));
		assertEquals("four", lines.elementAt(2));
		// With the width of "one" alone, the space becomes a break and "one two" splits into two
		// lines.
		lines = Painter.wrapText("one two", "+", Display2.font.stringWidth("one"), 0);
		assertEquals(2, lines.size());
	}

	@Test
	public void aMissingImageDoesNotStopAScreen() {
		gfx.Image missing = ImageLoader.load("/no_such_image.png");
		// A missing file yields an image of width 0 rather than null, and drawing it must not
		// throw.
		assertEquals(0, missing.getWidth());
		gfx.Graphics2.drawImage(missing, 0, 0, 20);
	}
}
