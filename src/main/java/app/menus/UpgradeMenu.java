/*
 * Lists the seven upgradeable parts as localized menu items over the menu background and opens an
 * UpgradeScreen for the chosen row. The row order added in the constructor must match the index
 * fields, because onCommand compares the selected row against them to pick the ProgressionTable
 * part constant it passes on. Back returns to a new MainMenuScreen2.
 */
package app.menus;

import app.core2.ImageAssets;
import app.core2.OptionsScreen;
import engine.Display2;
import game.ProgressionTable;
import gfx.ImageLoader;
import ui.Screen;
import ui.TextLabel;

public final class UpgradeMenu extends BackgroundScreen {
	private int tiresIndex = 0;
	private int nitroIndex = 1;
	private int bodyIndex = 2;
	private int transmissionIndex = 3;
	private int engineIndex = 4;
	private int turboIndex = 5;
	private int exhaustIndex = 6;

	public UpgradeMenu() {
		ImageLoader.clear();
		useBackground = true;
		showLogo = false;
		ImageAssets.menuBackground = ImageLoader.load("/menu_bg.png");
		addItem(Display2.strings.get(OptionsScreen.languageId, "TID_TIRES"));
		addItem(Display2.strings.get(OptionsScreen.languageId, "TID_NITRO"));
		addItem(Display2.strings.get(OptionsScreen.languageId, "TID_BODY"));
		addItem(Display2.strings.get(OptionsScreen.languageId, "TID_TRANSMISSION"));
		addItem(Display2.strings.get(OptionsScreen.languageId, "TID_ENGINE"));
		addItem(Display2.strings.get(OptionsScreen.languageId, "TID_TURBO"));
		addItem(Display2.strings.get(OptionsScreen.languageId, "TID_EXHAUST"));
		this.layoutItems();
		setSoftkeys(ImageAssets.sbOk, ImageAssets.sbOkSelected, ImageAssets.sbBack, ImageAssets.sbBackSelected);
		setHeader(new TextLabel(Display2.strings.get(OptionsScreen.languageId, "ID_MAIN_MENU")));
	}

	public final void paint() {
		super.paint();
	}

	/**
	 * Row 0 opens part 0 directly, rows 1 to 6 map to FIELD_1 through FIELD_6, and any other index
	 * opens nothing.
	 */
	public final void onCommand(int index) {
		if (index == 0) {
			Screen.show(new UpgradeScreen(0));
		} else if (index == this.nitroIndex) {
			Screen.show(new UpgradeScreen(ProgressionTable.FIELD_1));
		} else if (index == this.bodyIndex) {
			Screen.show(new UpgradeScreen(ProgressionTable.FIELD_2));
		} else if (index == this.transmissionIndex) {
			Screen.show(new UpgradeScreen(ProgressionTable.FIELD_3));
		} else if (index == this.engineIndex) {
			Screen.show(new UpgradeScreen(ProgressionTable.FIELD_4));
		} else if (index == this.turboIndex) {
			Screen.show(new UpgradeScreen(ProgressionTable.FIELD_5));
		} else if (index == this.exhaustIndex) {
			Screen.show(new UpgradeScreen(ProgressionTable.FIELD_6));
		}

	}

    public final boolean onConfirm() {
        // Confirm acts on the row held in selectedIndex, through the same mapping as onCommand.
        this.onCommand(selectedIndex);
        return true;
    }

    public final boolean onCancel() {
        Screen.show(new MainMenuScreen2());
        return true;
    }
}
