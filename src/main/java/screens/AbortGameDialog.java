/*
 * Modal message box that shows a localized header over the caller's message, with a single OK
 * button, sized to the screen width less dialogMargin on each side; OK shows whatever screen
 * getPreviousScreen returns.
 */
package screens;

import ui.Header;
import app.core2.Config;
import app.core2.ImageAssets;
import app.core2.OptionsScreen;
import engine.GameContext;
import ui.ScreenManager;

/**
 * Message box under the ABORT_GAME_HEADER title; OK returns to the previous screen.
 */
public final class AbortGameDialog extends BoxPanel {

    public AbortGameDialog(String message) {
        super(Config.dialogMargin, Config.dialogTop,
              GameContext.width - (Config.dialogMargin * 2),
              Config.dialogHeight, false);
        onShow();
        addItem(new Header(GameContext.strings.getString(OptionsScreen.languageId, "ABORT_GAME_HEADER")));
        setMessage(message);
        setButtons(ImageAssets.sbOk, ImageAssets.sbOkSelected, null, null);
    }

    public boolean onFire() {
        ScreenManager.showScreen(getPreviousScreen());
        return true;
    }

    public boolean onBack() {
        // Back is reported as not handled by this dialog.
        return false;
    }
}
