/*
 * Main menu with four text entries (play, dealer, my cars, upgrade), whose positions are matched
 * against the index fields when the player confirms. onConfirm passes the cursor position to
 * onCommand, which switches to the screen for that entry. Going back opens MainMenuScreen.
 */
package app.menus;

import app.core2.ImageAssets;
import app.core2.OptionsScreen;
import engine.Display2;
import ui.Screen;
import screens.CarUpgradeScreen;
import ui.TextLabel;
import gfx.ImageLoader;

public final class MainMenuScreen2 extends BackgroundScreen {

	/**
	 * These indices must follow the order of the addItem calls in the constructor. Reordering the
	 * entries without updating them sends the player to the wrong screen.
	 */
	private int playIndex = 0;
	private int dealerIndex = 1; // shop
	private int upgradeIndex = 3;
	private int garageIndex = 2; // my cars
	
    public MainMenuScreen2() {
        ImageLoader.reset();
        this.useBackground = true;
        this.showLogo = false;
        ImageAssets.menuBackground = ImageLoader.loadImage("/menu_bg.png");
        this.addItem(Display2.texts.getText(OptionsScreen.languageId, "TID_PLAY"));
        this.addItem(Display2.texts.getText(OptionsScreen.languageId, "TID_DEALER"));
        this.addItem(Display2.texts.getText(OptionsScreen.languageId, "TID_MY_CARS"));
        this.addItem(Display2.texts.getText(OptionsScreen.languageId, "TID_UPGRADE"));
        this.layoutItems();
        this.setButtonImages(ImageAssets.sbOk, ImageAssets.sbOkSelected, ImageAssets.sbBack, ImageAssets.sbBackSelected);
        this.addItem(new TextLabel(Display2.texts.getText(OptionsScreen.languageId, "ID_MAIN_MENU")));
    }

    public final void paint() {
        super.paint();
    }

    public final void onCommand(int commandId) {
        // Play is matched by the literal 0 rather than by playIndex; both hold 0.
        if (commandId == 0) {
            Screen.changeScreen(new TierSelectScreen());
        } else if (commandId == dealerIndex) {
            Screen.changeScreen(new CarUpgradeScreen());
        } else if (commandId == garageIndex) {
            Screen.changeScreen(new CarSelectScreen());
        } else if (commandId == upgradeIndex) {
            Screen.changeScreen(new UpgradeMenu());
        }
    }

    public final boolean onConfirm() {
        this.onCommand(this.cursor);
        return true;
    }
    
    public final boolean goBack() {
        Screen.changeScreen(new MainMenuScreen());
        return true;
    }
}
