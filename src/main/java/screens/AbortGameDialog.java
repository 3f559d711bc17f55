package screens;

import ui.Header;
import app.core.DialogLayout;
import app.core.ImageCache;
import app.core.OptionsScreen;
import engine.GameContext;
import ui.ScreenManager;

/**
 * Message box under the ABORT_GAME_HEADER title; OK returns to the previous screen.
 */
public final class AbortGameDialog extends BoxPanel {

    public AbortGameDialog(String message) {
        super(DialogLayout.marginX, DialogLayout.marginY,
              GameContext.screenWidth - (DialogLayout.marginX * 2),
              DialogLayout.boxHeight, false);
        // onShow runs before the header and message are added.
        onShow();
        addItem(new Header(GameContext.strings.getString(OptionsScreen.language, "ABORT_GAME_HEADER")));
        setMessage(message);
        setButtons(ImageCache.okButton, ImageCache.okButtonSelected, null, null);
    }

    public boolean onFire() {
        // OK returns to the screen that opened the dialog; Back is ignored, so OK is the only way
        // out.
        ScreenManager.showScreen(getPreviousScreen());
        return true;
    }

    public boolean onBack() {
        return false;
    }
}
