package engine;

import java.io.DataInputStream;
import java.io.DataOutputStream;

import app.core2.Config;
import app.core2.GameMidlet;
import app.core2.GameView;
import app.core2.ImageAssets;
import app.core2.OptionsScreen;
import app.core2.SaveStore;
import app.menus.LanguageScreen;
import app.menus.MainMenuScreen;
import app.menus.MainMenuScreen2;
import app.menus.RaceResultScreen;
import app.menus.SoundPromptScreen;
import app.menus.SplashScreen;
import game.AchievementNotifier;
import game.AchievementStore;
import game.CareerData;
import game.DebugOverlay;
import game.GameLoader;
import game.RaceGame;
import gfx.Graphics2;
import ui.Screen;
import ui.TextLabel;

/**
 * The engine: screen size, font and texts, the one game state, and the loop that updates and draws
 * the shown screen and, in the race state, the race under it.
 */
public class Display2 {
	public static final int KEY_MENU = -7;
	public static final int KEY_BOOST = -5;

	public static int width;
	public static int height;
	public static GameFont font;
	public static TextTable texts;
	public static TextTable strings;
	public static GameLoader mapLoader;
	/** The game state: 3 in the menus after a race, 4 while a race runs. */
	public static int screenState = 0;
	public static Sound sound;
	public static boolean running = true;
	public static boolean ready = false;
	public static boolean hasPointer = false;
	public static boolean pendingResume = false;
	public static int configSoundLevel = 0;
	public static int configMode = 0;

	public static boolean demoMode = false;
	public static int demoTimeLimit = -1;
	public static int demoGameLimit = -1;
	public static boolean timeLimitEnabled = false;
	public static boolean gameLimitEnabled = false;
	/** Races started and milliseconds played in the trial, kept in their own store. */
	public static int trialGames = 0;
	public static int trialTime = 0;
	public static boolean trialOver = false;

	private static boolean paused = false;
	private static long lastTime = 0;
	private static int lastState = 0;
	private static TextLabel[] labels = new TextLabel[4];

	/** Sets up config, texts, font, images and the map loader, then shows the splash. */
	public static void initGame() {
		font = new GameFont();
		// Both names point to the same table; refreshTexts points strings back to texts.
		texts = strings = TextLoader.load("/gameTexts.EEE", OptionsScreen.languageId);
		Config.init();
		sound = new Sound();
		ImageAssets.loadImages();
		mapLoader = new GameLoader();
		try {
			// Either property turns the demo on; a failure while reading the properties also
			// counts as a demo.
			demoMode = GameMidlet.getInstance().getIntProperty("DemoGameLimit", -1) != -1
					|| GameMidlet.getInstance().getIntProperty("DemoTimeLimit", -1) != -1;
		} catch (Exception e) {
			demoMode = true;
		}
		// Counts from earlier runs carry over, so restarting the application never resets the
		// trial.
		loadTrial();
		running = true;
		// The first frame then counts from here, not from whenever the clock was last read.
		lastTime = currentTime();
		Screen.show(new SplashScreen());
	}

	public static void update() {
		long now = currentTime();
		// A stall counts as at most 100 ms: a two-second gap moves the race and the trial clock by
		// only 100 ms.
		int deltaTime = (int) Math.min(now - lastTime, 100);
		// The clock moves on before the pause check, so time spent paused is never counted after
		// the resume.
		lastTime = now;
		if (paused || GameView.paused)
			return;
		// Once the trial is over, only the closing text is drawn, and any key quits (keyPressed).
		if (trialOver) {
			paintTrialOver();
			return;
		}
		if (demoMode) {
			trialTime += deltaTime;
			// Time counts in menus and races alike, but the trial ends only outside a race and its
			// result screen, so a started race plays to its end.
			if (trialLimitReached() && screenState != 4 && !(Screen.current() instanceof RaceResultScreen)) {
				endTrial();
				return;
			}
		}
		Screen.updateCurrent(deltaTime);
		// A race is counted once, on the frame the state turns to 4, and stored at once so
		// quitting during the race keeps the count.
		if (screenState == 4 && lastState != 4) {
			trialGames++;
			saveTrial();
		}
		// Taken after the screen's update so the change to 4 is seen on exactly one frame.
		lastState = screenState;
		// The race runs only while its HUD is the current screen; a menu shown over it holds the
		// race still.
		if (screenState == 4 && Screen.current() == RaceGame.hud) {
			mapLoader.update(deltaTime);
			mapLoader.runFrame();
			// A finished race has paid out: the career is saved.
			if (screenState == 3)
				saveState();
		}
		// Order matters: screen, then achievement notices, then the debug overlay on top, then the
		// flush.
		Screen.paintCurrent();
		AchievementNotifier.render();
		DebugOverlay.renderOverlay();
		((GameView) GameMidlet.gameContext).flushScreen();
	}

	/** The splash's frame; the loop keeps its own clock, so there is nothing to count here. */
	public static void tick() {
	}

	public static void onReady() {
		ready = true;
	}

	public static void initGameState() {
		mapLoader.start();
	}

	/** Reads the options; a first run, with no options stored, asks for the language. */
	public static void resetGame() {
		if (OptionsScreen.loadConfig())
			Screen.show(new SoundPromptScreen());
		else
			Screen.show(new LanguageScreen());
	}

	public static void refreshTexts() {
		strings = texts;
		Screen.show(new SoundPromptScreen());
	}

	public static void finishSplash() {
		Screen.show(new MainMenuScreen());
		sound.start();
	}

	public static boolean isMusicAllowed() {
		return OptionsScreen.soundEnabled;
	}

	/** The game is drawn as the device holds it, never turned. */
	public static boolean isPortrait() {
		return false;
	}

	public static long currentTime() {
		return System.currentTimeMillis();
	}

	public static TextLabel getLabel(int index) {
		// Made on first use; the index runs from 0 to 3.
		if (labels[index] == null)
			labels[index] = new TextLabel("");
		return labels[index];
	}

	/** Starts the state just set: on a race, the music stops. */
	public static void applyState() {
		if (screenState == 4)
			sound.reset();
	}

	/** Back to the career menu after a race was left. */
	public static void restart() {
		Screen.show(new MainMenuScreen2());
		sound.start();
	}

	/** Resumes the race from the pause menu. */
	public static void startRace() {
		screenState = 4;
	}

	public static void saveState() {
		CareerData.saveCareer();
		AchievementStore.save();
		OptionsScreen.saveConfig();
		saveTrial();
	}

	public static void pauseGame() {
		paused = true;
		pendingResume = true;
	}

	public static void resumeGame() {
		// In a race the music stays off, as applyState left it.
		if (screenState != 4)
			sound.start();
	}

	public static void onShown() {
		paused = false;
		pendingResume = false;
		GameView.paused = false;
		// Restarting the clock here keeps the time away from the next frame's delta.
		lastTime = currentTime();
	}

	/** Ends the loop; the loop's thread then shuts down and leaves the application. */
	public static void quit() {
		running = false;
	}

	public static void shutdown() {
		// The stores are written before the player is let go.
		saveState();
		sound.reset();
	}

	/** Keys on the canvas: digit, * and # keys also reach the debug overlay. */
	public static void keyPressed(int keyCode, int gameAction) {
		if (trialOver) {
			quit();
			return;
		}
		// MIDP codes: 35 is #, 42 is *, 48 to 57 are the digits 0 to 9. These keys still reach the
		// screen afterwards.
		if (keyCode == 35 || keyCode == 42 || (keyCode >= 48 && keyCode <= 57))
			DebugOverlay.handleKey(keyCode);
		Screen.keyPressed(keyCode, gameAction);
	}

	private static boolean trialLimitReached() {
		// A limit counts only while its flag is on.
		return (timeLimitEnabled && trialTime >= demoTimeLimit) || (gameLimitEnabled && trialGames >= demoGameLimit);
	}

	private static void endTrial() {
		trialOver = true;
		saveState();
		sound.reset();
		// No screen is current; update draws only the closing text from now on.
		Screen.show(null);
	}

	private static void paintTrialOver() {
		Graphics2.setColor(0);
		Graphics2.fillRect(0, 0, width, height);
		Painter.drawText(strings.get(OptionsScreen.languageId, "ID_FREE_TRIAL"), width / 2, height / 2 - font.getLineHeight(), 17, 0);
		Painter.drawText(strings.get(OptionsScreen.languageId, "TID_TRIAL_OVER"), width / 2, height / 2, 17, 0);
		((GameView) GameMidlet.gameContext).flushScreen();
	}

	static void loadTrial() {
		// A missing or short store leaves the counts as they were.
		SaveStore store = SaveStore.openRead("Trial");
		try {
			DataInputStream in = store.openInput();
			trialGames = in.readInt();
			trialTime = in.readInt();
			store.close();
		} catch (Exception e) {
		}
	}

	private static void saveTrial() {
		// Only a demo writes the store; loadTrial reads it in any case.
		if (!demoMode)
			return;
		SaveStore store = SaveStore.openWrite("Trial");
		try {
			DataOutputStream out = store.openOutput();
			// Games first, then time, the order loadTrial reads them in.
			out.writeInt(trialGames);
			out.writeInt(trialTime);
			out.flush();
			store.close();
		} catch (Exception e) {
		}
	}
}
