package screens;

import engine.GameContext;
import ui.ScreenManager;
import render.Camera;
import graphics.ImageLoader;
import app.core.ImageCache;
import app.core.OptionsScreen;
import app.drag.RaceScreen;

/**
 * Top menu; item order must match the onMenuItem cases: 0 play, 1 options, 2 exit.
 */
public final class MainMenuScreen extends BaseScreen {
    public MainMenuScreen() {
        ImageLoader.clearCache();
        ImageCache.menuBackground = ImageLoader.load("/menu_bg.png");
        // The camera is on while the menu shows and is turned off before the race starts.
        Camera.active = true;
        addItem(GameContext.strings.getString(OptionsScreen.language, "TID_PLAY"));
        addItem(GameContext.strings.getString(OptionsScreen.language, "TID_OPTIONS"));
        addItem(GameContext.strings.getString(OptionsScreen.language, "TID_EXIT"));
        refresh();
        setButtons(ImageCache.okButton, ImageCache.okButtonSelected, null, null);
    }

    public void onMenuItem(int index) {
        switch (index) {
            case 0:
                Camera.active = false;
                // The race is started before its view is shown.
                GameContext.startRace();
                ScreenManager.showScreen(RaceScreen.carView);
                break;
            case 1:
                ScreenManager.showScreen(new OptionsScreen());
                break;
            case 2:
                ScreenManager.showScreen(new QuitDialog());
                break;
        }
    }

    public boolean onFire() {
        onMenuItem(selected);
        return true;
    }

    /**
     * Back is ignored here; leaving goes through the exit item.
     */
    public boolean onBack() {
        return false;
    }
}
