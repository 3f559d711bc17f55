/*
 * Shows one achievement at a time from eleven entries, indices 0 to 10: a localized title, a
 * locked or unlocked icon chosen through AchievementStore, and a scrollable description panel. The
 * arrow buttons (control ids 100 and 101) lead to selectPrevious and selectNext. These wrap the
 * index and call updateText to reload the cached strings, which paintContent then draws. Cancel
 * opens a fresh MainMenuScreen.
 */
package app.menus;

import javax.microedition.lcdui.Graphics;

import app.core2.ImageAssets;
import app.core2.OptionsScreen;
import engine.Display2;
import engine.Painter;
import game.AchievementStore;
import gfx.Graphics2;
import gfx.Image;
import gfx.ImageLoader;
import ui.Gauge;
import ui.ImageButton;
import ui.Screen;
import ui.TextPanel;

public final class AchievementsScreen extends StatusScreen{
	/**
	 * Index of the shown achievement, kept between 0 and 10 by the wrap in selectNext and
	 * selectPrevious.
	 */
	private int achievementIndex;
	private String title;
	private String description;
	private Image[] icons;
	private TextPanel descriptionBox;

	public final void initLayout() {
	}

	public AchievementsScreen() {
		this.achievementIndex = 0;
		ImageAssets.menuBackground = ImageLoader.load("/menu_bg.png");
		this.setSoftkeys(null, null, ImageAssets.sbBack, ImageAssets.sbBackSelected);
		// The arrows are centred at the same height as the icon, which paintContent draws centred
		// at 2 * height / 5. Each sits 0.3 arrow widths from its screen edge; e.g. width 240 and
		// arrow width 20 give leftX 6 and rightX 214, so the right arrow ends at 234.
		int arrowY = 2 * Display2.height / 5 - ImageAssets.scrollRight.getHeight() / 2;
		int leftX = 3 * ImageAssets.scrollRight.getWidth() / 10;
		int rightX = Display2.width - 13 * ImageAssets.scrollRight.getWidth() / 10;
		ImageButton arrowRight = new ImageButton(rightX, arrowY, ImageAssets.scrollRight, ImageAssets.scrollRightWhite, 101);
		arrowRight.setListener(this);
		arrowRight.setDirection(1.0F);
		this.addControl(arrowRight);
		ImageButton arrowLeft = new ImageButton(leftX, arrowY, ImageAssets.scrollLeft, ImageAssets.scrollLeftWhite, 100);
		arrowLeft.setListener(this);
		arrowLeft.setDirection(-1.0F);
		this.addControl(arrowLeft);
		this.icons = new Image[2];
		this.icons[0] = ImageLoader.load("/a_achive_off.png");
		this.icons[1] = ImageLoader.load("/a_achive_on.png");
		this.descriptionBox = new TextPanel();
		// The panel starts 10 px above the point one icon height below arrowY and is five text
		// lines plus 20 px tall. updateText must run after this, since it writes into the panel.
		this.descriptionBox.setBounds(false, 10, arrowY + this.icons[0].getHeight() - 10, Display2.width - 20, 5 * Display2.font.getHeight() + 20);
		this.updateText();
	}

	public final void addScroll(int value) {
		// Scrolling moves both the inherited offset and the description text by the same amount.
		this.scrollOffset += value;
		this.descriptionBox.scroll(value);
	}

	public final void paintContent() {
		int iconY = 2 * Display2.height / 5;
		// The title is centred horizontally and placed one icon height plus one text line above
		// the icon centre.
		Painter.drawText(this.title, Display2.width / 2, iconY - this.icons[0].getHeight() - Display2.font.getHeight(), Graphics.HCENTER | Graphics.VCENTER, 0);
		if(AchievementStore.isUnlocked(this.achievementIndex)) {		
			Graphics2.drawImage(this.icons[1], Display2.width / 2, iconY, Graphics.HCENTER | Graphics.VCENTER);
		} else {
			Graphics2.drawImage(this.icons[0], Display2.width / 2, iconY, Graphics.HCENTER | Graphics.VCENTER);
		}
		this.descriptionBox.paint();
	}

	public final boolean onBack() {
		return false;
	}

	public final boolean onCancel() {
		Screen.show(new MainMenuScreen());
		return true;
	}

    public final boolean onConfirm() {
        return false;
    }

	public final boolean focusLeft() {
		Gauge item = this.findControl(100);
		if (item != null) {
			item.setHighlighted(true);
			return true;
		} else {
			return false;
		}
	}

	public final boolean focusRight() {
		Gauge item = this.findControl(101);
		if (item != null) {
			item.setHighlighted(true);
			return true;
		} else {
			return false;
		}
	}

	public final boolean onButton(int id, boolean pressed) {
		if (super.onButton(id, pressed)) {
			return true;
		} else {
			// Arrow ids act only on release: input is cleared first, then id 100 steps back and
			// 101 steps forward.
			if (!pressed) {
				this.clearInput();
				if (id == 100) {
					this.selectPrevious();
					return true;
				}

				if (id == 101) {
					this.selectNext();
					return true;
				}
			}

			return false;
		}
	}

	public final boolean selectNext() {
		// Past the last entry the index wraps: from 10 the step gives 11, which is reset to 0.
		++this.achievementIndex;
		if (this.achievementIndex > 10) {
			this.achievementIndex = 0;
		}

		this.updateText();
		return true;
	}

	public final boolean selectPrevious() {
		// From 0 the step gives -1, which wraps to 10.
		--this.achievementIndex;
		if (this.achievementIndex < 0) {
			this.achievementIndex = 10;
		}

		this.updateText();
		return true;
	}

	private void updateText() {
		// String keys are numbered from 1, so index 0 reads TID_ACHIEVEMENT_1 and
		// TID_ACHIEVEMENT_1_DESC.
		this.title = Display2.strings.get(OptionsScreen.languageId, "TID_ACHIEVEMENT_" + (this.achievementIndex + 1));
		this.description = Display2.strings.get(OptionsScreen.languageId, "TID_ACHIEVEMENT_" + (this.achievementIndex + 1) + "_DESC");
		this.descriptionBox.setText(this.description);
	}
}
