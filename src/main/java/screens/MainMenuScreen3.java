/*
 * Main menu with four entries that each open another screen, while back returns to
 * MainMenuScreen2. The item index fields must match the order of the addMenuItem calls, because
 * onMenuItem compares the highlighted position against them.
 */
package screens;

import engine.GameContext;
import ui.Header;
import ui.ScreenManager;
import gfx.ImageLoader;
import app.core2.ImageAssets;
import app.core2.OptionsScreen;

public final class MainMenuScreen3 extends BaseScreen {

    private int playItem = 0;
    private int dealerItem = 1;
    private int garageItem = 2;
    private int upgradeItem = 3;

    public MainMenuScreen3() {
        // The image cache is emptied before this menu loads its own background.
        ImageLoader.clearCache();
        useBackground = true;
        showLogo = false;

        ImageAssets.menuBackground = ImageLoader.load("/menu_bg.png");

        addMenuItem(GameContext.strings.lookup(OptionsScreen.languageId, "TID_PLAY"));
        addMenuItem(GameContext.strings.lookup(OptionsScreen.languageId, "TID_DEALER"));
        addMenuItem(GameContext.strings.lookup(OptionsScreen.languageId, "TID_MY_CARS"));
        addMenuItem(GameContext.strings.lookup(OptionsScreen.languageId, "TID_UPGRADE"));

        buildMenu();

        setSoftKeys(ImageAssets.sbOk, ImageAssets.sbOkSelected, ImageAssets.sbBack, ImageAssets.sbBackSelected);

        addWidget(new Header(GameContext.strings.lookup(OptionsScreen.languageId, "ID_MAIN_MENU")));
    }

    public void render() {
        super.render();
    }

    /**
     * Maps a menu position to its screen; an index matching no field does nothing. The dealer
     * entry opens CarUpgradeScreen and the upgrade entry opens TuningMenu.
     */
    public void onMenuItem(int index) {
        if (index == playItem) {
            ScreenManager.show(new MapSelectScreen());
        } else if (index == dealerItem) {
            ScreenManager.show(new CarUpgradeScreen());
        } else if (index == garageItem) {
            ScreenManager.show(new CarSelectScreen());
        } else if (index == upgradeItem) {
            ScreenManager.show(new TuningMenu());
        }
    }

    public boolean confirm() {
        // OK acts on whichever item is currently highlighted.
        onMenuItem(selectedItem);
        return true;
    }

    public boolean openBack() {
        ScreenManager.show(new MainMenuScreen2());
        return true;
    }

}
