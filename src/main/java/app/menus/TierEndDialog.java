/*
 * Announces the end of a tier in a dialog-sized panel with only an OK softkey. Confirming opens a
 * new MainMenuScreen2, and cancel is left unhandled by returning false.
 */
package app.menus;

import app.core2.Config;
import app.core2.ImageAssets;
import app.core2.OptionsScreen;
import engine.Display2;
import ui.Screen;
import ui.TextLabel;

public final class TierEndDialog extends BoxPanel {
    public TierEndDialog() {
        super(Config.dialogMargin, Config.dialogTop, Display2.width - 2 * Config.dialogMargin, Config.dialogHeight, false);
        initLayout();
        setHeader(new TextLabel(Display2.strings.get(OptionsScreen.languageId, "ABORT_GAME_HEADER")));
        setText(Display2.strings.get(OptionsScreen.languageId, "TID_END_OF_TIER_DESC"));
        // No cancel softkey is shown.
        setSoftkeys(ImageAssets.sbOk, ImageAssets.sbOkSelected, null, null);
    }

    public final boolean onConfirm() {
        Screen.show(new MainMenuScreen2());
        return true;
    }

    public final boolean onCancel() {
        return false;
    }
}
