/*
 * Tests main menu jobs by pressing keys on the booted game and checking what the screens draw,
 * through TestHost.drawn. drawn records each text and each MIDP image drawn in one paint. The text
 * helper looks up a string key in the current language, so the expected strings follow the
 * language chosen.
 */
package app.menus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Vector;

import javax.microedition.lcdui.Canvas;

import app.TestHost;
import app.core2.OptionsScreen;
import engine.Display2;
import engine.TextLoader;
import game.AchievementStore;
import gfx.ImageLoader;
import org.junit.Before;
import org.junit.Test;
import ui.Screen;

/** The main menu's jobs, keyed on the booted game and checked on what the screens draw. */
public class MenuJobsTest {
	@Before
	public void boot() throws Exception {
		TestHost.boot();
	}

	/**
	 * The lookup uses OptionsScreen.languageId, so the result changes as soon as a test switches
	 * language.
	 */
	private static String text(String key) {
		return Display2.strings.get(OptionsScreen.languageId, key);
	}

	@Test
	public void choosingDeutschShowsTheMenusInGerman() {
		Screen.show(new LanguageScreen());
		// One step down picks the language whose main menu draws "Spielen"; confirming it moves on
		// to SoundPromptScreen.
		TestHost.press(0, Canvas.DOWN);
		TestHost.press(0, Canvas.FIRE);
		try {
			assertTrue(Screen.current() instanceof SoundPromptScreen);
			Screen.show(new MainMenuScreen());
			assertTrue(TestHost.drawn().contains("Spielen"));
		} finally {
			// Confirming the first language puts English back even if an assertion failed, so
			// later tests see English texts.
			Screen.show(new LanguageScreen());
			TestHost.press(0, Canvas.FIRE);
		}
		Screen.show(new MainMenuScreen());
		assertTrue(TestHost.drawn().contains("Play"));
		// English, the first language, reloads the texts too.
		assertEquals(0, TextLoader.currentLanguage);
	}

	@Test
	public void achievementsPageAroundBothEndsAndShowTheUnlockedOnes() {
		AchievementStore.resetAll();
		// Only achievement index 10 is unlocked, and its text key is TID_ACHIEVEMENT_11, so the
		// keys are numbered from 1.
		AchievementStore.unlock(10);
		Screen.show(new AchievementsScreen());
		// drawn records the MIDP image objects, so the test compares against the loader's inner
		// image.
		Object unlockedIcon = ImageLoader.load("/a_achive_on.png").image;
		assertFalse(TestHost.drawn().contains(unlockedIcon));
		// Left from the first wraps to the last, which is unlocked.
		TestHost.press(0, Canvas.LEFT);
		Vector shown = TestHost.drawn();
		assertTrue(shown.contains(text("TID_ACHIEVEMENT_11")));
		assertTrue(shown.contains(unlockedIcon));
		TestHost.press(0, Canvas.RIGHT);
		assertTrue(TestHost.drawn().contains(text("TID_ACHIEVEMENT_1")));
	}

	@Test
	public void optionsFlipTheSoundAndOpenTheCredits() {
		// Sound starts off, so the first FIRE on the first item must turn it on and the second
		// must turn it off again.
		OptionsScreen.soundEnabled = false;
		OptionsScreen options = new OptionsScreen();
		Screen.show(options);
		assertTrue(TestHost.drawn().contains(text("TID_OPTIONS_SOUND_OFF")));
		TestHost.press(0, Canvas.FIRE);
		assertTrue(OptionsScreen.soundEnabled);
		assertTrue(TestHost.drawn().contains(text("TID_OPTIONS_SOUND_ON")));
		TestHost.press(0, Canvas.FIRE);
		assertFalse(OptionsScreen.soundEnabled);
		TestHost.press(0, Canvas.DOWN);
		TestHost.press(0, Canvas.FIRE);
		assertTrue(Screen.current() instanceof CreditsScreen);
		TestHost.press(Screen.KEY_SOFT_RIGHT, 0);
		// The credits screen remembered the options screen when it was shown, so back returns to
		// this same instance.
		assertTrue(Screen.current() == options);
	}
}
