/*
 * Confirmation dialog for wiping progress: OK resets career data, clears achievements and reloads
 * texts, then returns to OptionsScreen, while cancel returns there with nothing changed.
 */
package screens;

import engine.GameContext;
import ui.Header;
import ui.ScreenManager;
import app.core2.Config;
import app.core2.ImageAssets;
import app.core2.OptionsScreen;
import app.drag.AchievementStore;
import app.drag.CareerData;

public final class ResetGameScreen extends BoxPanel {
    public ResetGameScreen() {
        // Dialog panel sized from the shared dialog layout and inset horizontally by dialogMargin on
        // both sides.
        super(Config.dialogMargin, Config.dialogTop, GameContext.width - 2 * Config.dialogMargin, Config.dialogHeight, false);
        // Runs once the superclass has set the panel bounds, before the header and message are
        // added.
        layoutContent();

        addWidget(new Header(GameContext.strings.lookup(OptionsScreen.languageId, "TID_SURE_RESETGAME")));
        // The same text id serves as both the header and the message.
        setMessage(GameContext.strings.lookup(OptionsScreen.languageId, "TID_SURE_RESETGAME"));

        setSoftKeys(ImageAssets.sbOk, ImageAssets.sbOkSelected, ImageAssets.sbCancel, ImageAssets.sbCancelSelected);
    }

    public boolean openBack() {
        ScreenManager.show(new OptionsScreen());
        return true;
    }

    public boolean confirm() {
        // Career data, achievements and texts are all reset before a new OptionsScreen is created.
        CareerData.resetCareer();
        AchievementStore.clearAll();
        OptionsScreen.reloadTexts();

        ScreenManager.show(new OptionsScreen());
        return true;
    }
}
