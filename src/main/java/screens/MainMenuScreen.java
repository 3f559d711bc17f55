/*
 * In-race menu with Play, Options and Exit entries in that order. Building it pauses the Camera,
 * and Play unpauses, starts the race through GameContext and shows RaceGame.hud.
 */
package screens;

import engine.GameContext;
import ui.ScreenManager;
import view.Camera;
import gfx.ImageLoader;
import app.core2.ImageAssets;
import app.core2.OptionsScreen;
import game.RaceGame;

public final class MainMenuScreen extends BaseScreen {
    public MainMenuScreen() {
        ImageLoader.clearCache();
        ImageAssets.menuBackground = ImageLoader.load("/menu_bg.png");
        // The race is paused while the menu shows and resumed before the race view returns.
        Camera.paused = true;
        addItem(GameContext.strings.getString(OptionsScreen.languageId, "TID_PLAY"));
        addItem(GameContext.strings.getString(OptionsScreen.languageId, "TID_OPTIONS"));
        addItem(GameContext.strings.getString(OptionsScreen.languageId, "TID_EXIT"));
        refresh();
        setButtons(ImageAssets.sbOk, ImageAssets.sbOkSelected, null, null);
    }

    public void onMenuItem(int index) {
        // The case numbers follow the addItem order in the constructor; any other index does
        // nothing.
        switch (index) {
            case 0:
                Camera.paused = false;
                GameContext.startRace();
                ScreenManager.showScreen(RaceGame.hud);
                break;
            case 1:
                ScreenManager.showScreen(new OptionsScreen());
                break;
            case 2:
                // Exit opens a QuitDialog instead of leaving directly.
                ScreenManager.showScreen(new QuitDialog());
                break;
        }
    }

    public boolean onFire() {
        onMenuItem(selected);
        return true;
    }

    public boolean onBack() {
        // Back is reported as not handled here.
        return false;
    }
}
