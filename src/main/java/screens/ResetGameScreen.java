package screens;

import platform.GameContext;
import ui.Header;
import ui.ScreenManager;
import app.core.DialogLayout;
import app.core.ImageCache;
import app.core.OptionsScreen;
import app.drag.AchievementStore;
import app.drag.CareerData;

public final class ResetGameScreen extends BoxPanel {
    public ResetGameScreen() {
        // Dialog panel sized from the shared dialog layout and inset horizontally by marginX on
        // both sides.
        super(DialogLayout.marginX, DialogLayout.marginY, GameContext.width - 2 * DialogLayout.marginX, DialogLayout.height, false);
        layoutContent();

        addWidget(new Header(GameContext.strings.lookup(OptionsScreen.language, "TID_SURE_RESETGAME")));
        setMessage(GameContext.strings.lookup(OptionsScreen.language, "TID_SURE_RESETGAME"));

        setSoftKeys(ImageCache.okButton, ImageCache.okButtonSelected, ImageCache.cancelButton, ImageCache.cancelButtonSelected);
    }

    public boolean openBack() {
        ScreenManager.show(new OptionsScreen());
        return true;
    }

    public boolean confirm() {
        // Career data and achievements are both cleared, then resources reloaded before returning
        // to the options screen.
        CareerData.resetCareer();
        AchievementStore.clearAll();
        OptionsScreen.reloadResources();

        ScreenManager.show(new OptionsScreen());
        return true;
    }
}
