/*
 * Builds a localized exit prompt with an OK and a Cancel softkey. It is sized from Config's dialog
 * margin, top and height, like the other confirm dialogs in this package.
 */
package app.menus;

import app.core2.Config;
import app.core2.ImageAssets;
import app.core2.OptionsScreen;
import engine.Display2;
import ui.Screen;
import ui.TextLabel;

/**
 * Confirm leaves the application through Display2.quit(); cancel returns to MainMenuScreen
 * instead of to the previous screen.
 */
public final class ExitConfirmDialog extends BoxPanel {
	public ExitConfirmDialog() {
		// The width leaves Config.dialogMargin free on both sides of the screen.
		super(Config.dialogMargin, Config.dialogTop, Display2.width - 2 * Config.dialogMargin, Config.dialogHeight, false);
		initLayout();
		setHeader(new TextLabel(Display2.strings.get(OptionsScreen.languageId, "ID_QUIT")));

		setText(Display2.strings.get(OptionsScreen.languageId, "TID_SURE_EXIT"));
		setSoftkeys(ImageAssets.sbOk, ImageAssets.sbOkSelected, ImageAssets.sbCancel, ImageAssets.sbCancelSelected);
	}

    public final boolean onCancel() {
		Screen.show(new MainMenuScreen());
        return true;
    }

    public final boolean onConfirm() {
		Display2.quit();
        return true;
    }
}
