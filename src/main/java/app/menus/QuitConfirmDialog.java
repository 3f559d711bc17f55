/*
 * Asks, with OK and Cancel softkeys, whether to abandon the current game. Cancel goes back to a
 * new MainMenuScreen, and confirm resets the display state.
 */
package app.menus;

import app.core2.Config;
import app.core2.ImageAssets;
import app.core2.OptionsScreen;
import engine.Display2;
import ui.Screen;
import ui.TextLabel;

public final class QuitConfirmDialog extends BoxPanel {
    public QuitConfirmDialog() {
        super(Config.dialogMargin, Config.dialogTop, Display2.width - 2 * Config.dialogMargin, Config.dialogHeight, false);
        initLayout();
        setHeader(new TextLabel(Display2.strings.get(OptionsScreen.languageId, "ABORT_GAME_HEADER")));

        setText(Display2.strings.get(OptionsScreen.languageId, "TID_SURE_QUIT"));
        setSoftkeys(ImageAssets.sbOk, ImageAssets.sbOkSelected, ImageAssets.sbCancel, ImageAssets.sbCancelSelected);
    }

    public final boolean onCancel() {
        Screen.show(new MainMenuScreen());
        return true;
    }

    public final boolean onConfirm() {
        // The current screen is cleared first, then screenState is set to 3 before applyState
        // reads it, and restart runs last.
        Screen.show(null);
        Display2.screenState = 3;
        Display2.applyState();
        Display2.restart();
        return true;
    }
}
