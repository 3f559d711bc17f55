/*
 * Confirmation dialog for wiping saved progress. Confirming resets the career and achievement
 * data, reloads the texts and returns to OptionsScreen, while cancelling returns there with
 * nothing changed.
 */
package app.menus;

import app.core2.Config;
import app.core2.ImageAssets;
import app.core2.OptionsScreen;
import engine.Display2;
import ui.Screen;
import ui.TextLabel;
import game.AchievementStore;
import game.CareerData;

public final class ResetConfirmScreen extends BoxPanel {

    public ResetConfirmScreen() {
        // The dialog box is inset by Config.dialogMargin on both sides.
        super(Config.dialogMargin, Config.dialogTop, Display2.width - 2 * Config.dialogMargin, Config.dialogHeight, false);
        this.layout();
        this.addItem(new TextLabel(Display2.texts.getText(OptionsScreen.languageId, "TID_RESET_DATA")));
        this.addItem(Display2.texts.getText(OptionsScreen.languageId, "TID_SURE_RESETGAME"));
        this.setButtonImages(ImageAssets.sbOk, ImageAssets.sbOkSelected, ImageAssets.sbCancel, ImageAssets.sbCancelSelected);
    }

    public final boolean goBack() {
        Screen.changeScreen(new OptionsScreen());
        return true;
    }

    public final boolean onConfirm() {
        // The data is reset before the new OptionsScreen is created, so that screen is built after
        // the reset.
        CareerData.resetCareer();
        AchievementStore.resetAll();
        OptionsScreen.reloadTexts();
        Screen.changeScreen(new OptionsScreen());
        return true;
    }
}
