/*
 * Builds a dialog-sized panel with the localized credits: a blank line, the game title, the
 * version, an empty line and the credits body, joined with Painter.NEW_LINE. It offers only a back
 * softkey, and cancel returns to whichever screen getPrevious reports.
 */
package app.menus;

import app.core2.Config;
import app.core2.ImageAssets;
import app.core2.OptionsScreen;
import engine.Display2;
import engine.Painter;
import ui.Screen;
import ui.TextLabel;

public final class CreditsScreen extends BoxPanel {
    public CreditsScreen() {
        super(Config.dialogMargin, Config.dialogTop, Display2.width - 2 * Config.dialogMargin, Config.dialogHeight, true);
        this.focused = false;
        initLayout();
        setHeader(new TextLabel(Display2.strings.get(OptionsScreen.languageId, "ID_CREDITS")));
        String credits = Painter.NEW_LINE + Display2.strings.get(OptionsScreen.languageId, "TID_GAME_TITLE")
            + Painter.NEW_LINE + Display2.strings.get(OptionsScreen.languageId, "TID_GAME_VERSION")
            + Painter.NEW_LINE
            + Painter.NEW_LINE
            + Display2.strings.get(OptionsScreen.languageId, "TID_CREDITS_TEXT");
        setText(credits);
        setSoftkeys(null, null, ImageAssets.sbBack, ImageAssets.sbBackSelected);
    }

    public final boolean onCancel() {
        Screen.show(getPrevious());
        return true;
    }

    public final boolean onConfirm() {
        // There is no confirm softkey, and confirm is left unhandled.
        return false;
    }
}
