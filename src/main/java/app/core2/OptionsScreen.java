/*
 * Shows the options menu and stores the game's configuration. rebuildItems lists sound, credits
 * and, outside screenState 4, reset, in the positions that onCommand's action constants expect.
 * Every command except reset rebuilds the list so the labels follow the new state. loadConfig and
 * saveConfig read and write one record through SaveStore in a fixed field order, and goBack picks
 * the menu to return to from Display2.screenState.
 */
package app.core2;

import app.menus.BackgroundScreen;
import app.menus.CreditsScreen;
import app.menus.MainMenuScreen;
import app.menus.MainMenuScreen2;
import app.menus.ResetConfirmScreen;
import engine.Display2;
import engine.TextLoader;
import ui.Screen;
import game.AchievementStore;
import game.CareerData;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Options list; commands are list positions, which the action constants map to sound, credits and
 * reset.
 */
public final class OptionsScreen extends BackgroundScreen {
	/**
	 * These values must match the item order built in rebuildItems: sound at 0, credits at 1,
	 * reset at 2.
	 */
	private static int actionSound = 0;
	private static int actionCredits = 1;
	private static int actionReset = 2;
	public static boolean soundEnabled = false;
	private static boolean hintsEnabled = false;
	public static int languageId= 0;
	private static String playerName = new String();

	static {
		String languages[] = { /* 0 */ "TID_LANGUAGE_ENGLISH"
							/* 1 */, "TID_LANGUAGE_GERMAN"
							/* 2 */, "TID_LANGUAGE_SPANISH"
							/* 3 */, "TID_LANGUAGE_ITALIAN"
							/* 4 */, "TID_LANGUAGE_FRENCH"
							/* 5 */, "TID_LANGUAGE_PORTUGUESE"
							/* 6 */, "TID_LANGUAGE_BRASIL" };
	}

	public static void reloadTexts() {
		int lang = languageId;

		if (lang != languageId) {
			Display2.texts = TextLoader.load("/gameTexts.EEE", languageId);
		}

		// Achievements and career progress are reset on every call.
		AchievementStore.resetAll();
		CareerData.resetCareer();
	}

	public static void resetConfig() {
	}

	public static boolean loadConfig() {
		DataInputStream in = null;
		// openRead returns null when the store does not exist; the call on it then throws, the
		// catch skips close, and the method returns false.
		SaveStore store = SaveStore.openRead("Configuration");

		try {
			// Fields are read in saveConfig's order. An empty record leaves every value unchanged
			// and still returns true. The first boolean is read only to keep the stream aligned.
			if ((in = store.openInput()) != null && in.available() > 0) {
				in.readBoolean();
				OptionsScreen.hintsEnabled = in.readBoolean();
				GameSettings.volume = in.readInt();
				OptionsScreen.playerName = in.readUTF();
				Display2.configSoundLevel = in.readInt();
				Display2.configMode = in.readInt();
			}

			store.close();
			return true;
		} catch (Exception e) {
			if (store != null) {
				store.close();
			}
			return false;
		}

	}

	public static void saveConfig() {
		DataOutputStream out = null;
		SaveStore store = SaveStore.openWrite("Configuration");

		try {
			out = store.openOutput();
			// Any change to the order or the types here must be matched in loadConfig.
			out.writeBoolean(soundEnabled);
			out.writeBoolean(hintsEnabled);
			out.writeInt(GameSettings.volume);
			out.writeUTF(playerName);
			out.writeInt(Display2.configSoundLevel);
			out.writeInt(Display2.configMode);
			// Record 1 is written only on flush, so the stream is flushed before closing.
			out.flush();
			store.close();
		} catch (IOException e) {
		}

	}

	private void rebuildItems() {
		clearItems();
		// Texts are reloaded only when the chosen language differs from the one TextLoader
		// currently holds.
		if (OptionsScreen.languageId != TextLoader.currentLanguage) {
			Display2.texts = TextLoader.load("/gameTexts.EEE", languageId);
			Display2.texts.getText(languageId, "TID_SETTINGS");
			setSoftKeys(ImageAssets.sbOk, ImageAssets.sbOkSelected, ImageAssets.sbBack, ImageAssets.sbBackSelected);
		}
		if (Display2.sound.isSoundOn()) {
			addItem(Display2.texts.getText(languageId, "TID_OPTIONS_SOUND_ON"));
		} else {
			addItem(Display2.texts.getText(languageId, "TID_OPTIONS_SOUND_OFF"));
		}
		
		addItem(Display2.texts.getText(languageId, "TID_CREDITS"));
		// In screenState 4 the list stops at two items, so the reset command cannot be reached
		// from the cursor.
		if (Display2.screenState != 4) {
			addItem(Display2.texts.getText(languageId, "TID_RESET_DATA"));
		}

	}

	public OptionsScreen() {
		this.useBackground = true;
        Display2.texts.getText(OptionsScreen.languageId, "TID_MAIN_MENU_OPTIONS");
        this.rebuildItems();
        this.setSoftKeys(ImageAssets.sbOk, ImageAssets.sbOkSelected, ImageAssets.sbBack, ImageAssets.sbBackSelected);
	}

	public final void onCommand(int commandId) {
		if (commandId == actionSound) {
			// The sound is stopped before it is turned off, and the pause below then follows.
			if (soundEnabled)
				Display2.sound.stop();
			soundEnabled = !soundEnabled;

			if (soundEnabled) {
				Display2.sound.play();
			} else {
				Display2.sound.pause();
			}

			if (soundEnabled && Display2.isMusicAllowed()) {

				if (Display2.isMusicAllowed()) {
					Display2.sound.playMusic("/mainmenu.mid");
				} else {
					Display2.sound.playMusic("/galaxy_3.mid");
				}
			}
		} else if (commandId == actionReset) {
			// Returns without rebuilding the list, because this screen is being replaced.
			Screen.show(new ResetConfirmScreen());
			return;
		} else if (commandId == actionCredits) {
			CreditsScreen creditsScreen = new CreditsScreen();
			creditsScreen.setParent(this);
			Screen.show(creditsScreen);
		} 

		this.rebuildItems();
	}

	public final boolean goBack() {
		// Opened from the race's pause menu, back returns to it.
		if (Display2.screenState == 4) {
			Screen.show(new screens.MainMenuScreen());
		} else if (Display2.screenState != 3) {
			// State 3, which RaceResultScreen.confirm sets, goes to MainMenuScreen2, and any state
			// other than 3 or 4 goes to the main menu; every branch returns true.
			Screen.show(new MainMenuScreen());
		} else {
			Screen.show(new MainMenuScreen2());
		}

		return true;
	}

	public final boolean confirm() {
		// The cursor's list position is used as the command id.
		this.onCommand(this.cursor);
		return true;
	}

	public final boolean handleKeyEvent(int eventId, boolean pressed) {
		// Presses go to the base class, while a release with eventId 1001, for example, runs
		// command 1 and opens the credits.
		if (pressed) {
			return super.handleKeyEvent(eventId, pressed);
		} else {
			// Releases are treated as commands at eventId minus 1000.
			this.onCommand(eventId - 1000);
			return true;
		}
	}
}
