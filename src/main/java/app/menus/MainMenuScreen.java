/*
 * The main menu, built on the background screen. It clears the image cache, loads the menu
 * background into the shared ImageAssets slot, adds five localized items and shows the logo.
 * Choosing an item, by the select key at the cursor or by a released command event, opens the
 * matching screen. Back is refused, so the back key never leaves this menu.
 */
package app.menus;

import engine.Display2;
import ui.Screen;
import ui.TextLabel;
import gfx.ImageLoader;
import app.core2.ImageAssets;
import app.core2.OptionsScreen;

public final class MainMenuScreen extends BackgroundScreen
{
	private int playIndex;
	private int profileIndex;
	private int achievementsIndex;
	private int optionsIndex;
	private int exitIndex;

	public MainMenuScreen()
	{
		// These indices must match the order of the addMenuItem calls below, because onCommand
		// compares command ids against them.
		playIndex = 0;
		profileIndex = 1;
		achievementsIndex = 2;
		optionsIndex = 3;
		exitIndex = 4;
		// Other screens, such as the tier screen, put their own image into menuBackground, so the
		// menu background is reloaded here each time the menu is built.
		ImageLoader.clearCache();
		useBackground = true;
		showLogo = true;
		ImageAssets.menuBackground = ImageLoader.loadImage("/menu_bg.png");
		addMenuItem(Display2.strings.getString(OptionsScreen.languageId, "TID_PLAY"));
		addMenuItem(Display2.strings.getString(OptionsScreen.languageId, "TID_PROFILE"));
		addMenuItem(Display2.strings.getString(OptionsScreen.languageId, "TID_ACHIEVEMENTS"));
		addMenuItem(Display2.strings.getString(OptionsScreen.languageId, "TID_OPTIONS"));
		addMenuItem(Display2.strings.getString(OptionsScreen.languageId, "TID_EXIT"));
		buildMenu();
		setSoftKeys(ImageAssets.sbOk, ImageAssets.sbOkSelected, null, null);
		addItem(new TextLabel(Display2.strings.getString(OptionsScreen.languageId, "ID_MAIN_MENU")));
	}

	public final void paint()
	{
		super.paint();
	}

	public final void onCommand(int commandId)
	{
		// Play is matched against the literal 0, which equals playIndex.
		if (commandId == 0)
			Screen.setScreen(new MainMenuScreen2());
		else if (commandId == profileIndex)
			Screen.setScreen(new StatsScreen());
		else if (commandId == achievementsIndex)
			Screen.setScreen(new AchievementsScreen());
		else if (commandId == optionsIndex)
			Screen.setScreen(new OptionsScreen());
		else if (commandId == exitIndex)
			Screen.setScreen(new ExitConfirmDialog());
	}

	public final boolean onSelect()
	{
		// The cursor position is used directly as the command id, so it lines up with the index
		// fields.
		onCommand(cursor);
		return true;
	}

	public final boolean goBack()
	{
		return false;
	}
}
