/*
 * Lets the player step through the stages of one car part and buy or fit them with career score.
 * The constructor picks the part's name and icon from its index, starts on the next stage to buy
 * and adds the two arrow controls. selectPrevious and selectNext move level and call refresh,
 * which recomputes the shown stats, title, subtitle, softkeys and canFit. paintContent only draws
 * that cached state, and onConfirm changes the selected car's boughtLevels and fittedLevels before
 * calling refresh again.
 */
package app.menus;

import app.core2.ImageAssets;
import app.core2.OptionsScreen;
import engine.Display2;
import engine.Painter;
import game.AchievementStore;
import game.CarPhysics;
import game.CareerData;
import game.ProgressionTable;
import gfx.Graphics2;
import gfx.Image;
import gfx.ImageLoader;
import ui.Gauge;
import ui.ImageButton;
import ui.Screen;
import screens.AbortGameDialog;
import javax.microedition.lcdui.Graphics;

/**
 * Previews one part's stage and shows how power, weight, grip and gearbox would change against the
 * fitted parts. level runs from -1 for stock up to LEVEL_COUNT - 1.
 */
public final class UpgradeScreen extends StatusScreen {
	private String partName;
	private String title;
	private String subtitle;
	/**
	 * Slots 0 to 3 hold the preview scores for power, weight, grip and gearbox, which drawRow
	 * scales against the CarPhysics maxima.
	 */
	private int[] values = new int[5];
	private String[] labels = new String[]{"TID_POWER", "TID_WEIGHT", "TID_GRIP", "TID_GEARBOX"};
	/**
	 * Right-hand text of each row: the preview score, prefixed by the signed change when it
	 * differs from the fitted score.
	 */
	private String[] valueTexts = new String[5];
	private Image icon;
	private Image[] buyImages;
	private Image[] fitImages;
	/**
	 * Set by refresh: true when the left softkey buys or fits the shown stage, false when that
	 * stage is already fitted. onConfirm does nothing while it is false.
	 */
	private boolean canFit;
	private int partIndex;
	private int level;
	/**
	 * Per-part stage arrays for slots 0 to FIELD_6, filled by refresh; their size of 7 means
	 * FIELD_6 may not exceed 6.
	 */
	private int[] previewLevels;
	private int[] fittedLevels;

	public final void initLayout() {
	}

	public UpgradeScreen(int index) {
		this.canFit = false;
		this.partIndex = 0;
		this.level = 0;
		this.previewLevels = new int[7];
		this.fittedLevels = new int[7];
		ImageLoader.clear();
		this.showBackground = true;
		ImageAssets.menuBackground = ImageLoader.load("/menu_bg.png");
		this.partIndex = index;
		// Starts on the first stage not yet bought, capped at the highest stage LEVEL_COUNT allows.
		this.level = CareerData.getSelectedCar().boughtLevels[this.partIndex] + 1;
		// Example: boughtLevels of -1 gives level 0, while boughtLevels of LEVEL_COUNT - 1 gives
		// LEVEL_COUNT, which is pulled back to LEVEL_COUNT - 1.
		if (this.level >= ProgressionTable.LEVEL_COUNT) {
			this.level = ProgressionTable.LEVEL_COUNT - 1;
		}

		this.buyImages = new Image[2];
		this.buyImages[0] = ImageLoader.load("/sb_buy.png");
		this.buyImages[1] = ImageLoader.load("/sb_buy_s.png");
		this.fitImages = new Image[2];
		this.fitImages[0] = ImageLoader.load("/sb_fit.png");
		this.fitImages[1] = ImageLoader.load("/sb_fit_s.png");
		this.setSoftkeys(ImageAssets.sbOk, ImageAssets.sbOkSelected, ImageAssets.sbBack, ImageAssets.sbBackSelected);
		if (this.partIndex == 0) {
			this.partName = Display2.strings.get(OptionsScreen.languageId, "TID_TIRES");
			this.icon = ImageLoader.load("/img_tire.png");
		} else if (this.partIndex == ProgressionTable.FIELD_1) {
			this.partName = Display2.strings.get(OptionsScreen.languageId, "TID_NITRO");
			this.icon = ImageLoader.load("/img_nitro.png");
		} else if (this.partIndex == ProgressionTable.FIELD_2) {
			this.partName = Display2.strings.get(OptionsScreen.languageId, "TID_BODY");
			this.icon = ImageLoader.load("/img_body.png");
		} else if (this.partIndex == ProgressionTable.FIELD_3) {
			this.partName = Display2.strings.get(OptionsScreen.languageId, "TID_TRANSMISSION");
			this.icon = ImageLoader.load("/img_transmission.png");
		} else if (this.partIndex == ProgressionTable.FIELD_4) {
			this.partName = Display2.strings.get(OptionsScreen.languageId, "TID_ENGINE");
			this.icon = ImageLoader.load("/img_engine.png");
		} else if (this.partIndex == ProgressionTable.FIELD_5) {
			this.partName = Display2.strings.get(OptionsScreen.languageId, "TID_TURBO");
			this.icon = ImageLoader.load("/img_turbo.png");
		} else if (this.partIndex == ProgressionTable.FIELD_6) {
			this.partName = Display2.strings.get(OptionsScreen.languageId, "TID_EXHAUST");
			this.icon = ImageLoader.load("/img_exhaust.png");
		}

		// The arrows share the icon's centre height of 3 * height / 10 and sit 0.3 arrow widths
		// from each screen edge.
		int y = 3 * Display2.height / 10 - ImageAssets.scrollRight.getHeight() / 2;
		int leftX = 3 * ImageAssets.scrollRight.getWidth() / 10;
		int rightX = Display2.width - 13 * ImageAssets.scrollRight.getWidth() / 10;
		ImageButton arrowRight = new ImageButton(rightX, y, ImageAssets.scrollRight, ImageAssets.scrollRightWhite, 101);
		arrowRight.setListener(this);
		arrowRight.setDirection(1.0F);
		this.addControl(arrowRight);
		ImageButton arrowLeft = new ImageButton(leftX, y, ImageAssets.scrollLeft, ImageAssets.scrollLeftWhite, 100);
		arrowLeft.setListener(this);
		arrowLeft.setDirection(-1.0F);
		this.addControl(arrowLeft);
		// refresh must run after both arrows are added, since it looks them up by ids 100 and 101
		// to enable or disable them.
		this.refresh();
	}

	public final void addScroll(int value) {
		this.scrollOffset += value;
	}

	private void drawRow(int index, int y) {
		// The label sits at a left margin of width/15, and the value text ends at the same margin
		// from the right. The bar spans between them; e.g. width 240 gives margin 16 and a 208 px
		// bar.
		int margin = Display2.width / 15;
		Painter.drawText(Display2.strings.get(OptionsScreen.languageId, this.labels[index]), margin, y, Graphics.TOP | Graphics.LEFT, 0);
		Painter.drawText(this.valueTexts[index], Display2.width - margin, y, Graphics.TOP | Graphics.RIGHT, 0);
		int barLength = Display2.width - 2 * margin;
		// A full-length bar in the first colour is drawn first, then the filled part in the second
		// colour over it. The bar is one text line tall on screens over 240 px high and half a
		// line otherwise.
		Graphics2.setColor(1454379);
		if (Display2.height > 240) {
			Graphics2.fillRect(margin, y + Display2.font.getHeight(), barLength, Display2.font.getHeight());
		} else {
			Graphics2.fillRect(margin, y + Display2.font.getHeight(), barLength, Display2.font.getHeight() / 2);
		}

		float factor = 0.0F;
		if (index == 0) {
			factor = this.values[index] / CarPhysics.maxPower;
		} else if (index == 1) {
			factor = this.values[index] / CarPhysics.maxWeight;
		} else if (index == 2) {
			factor = this.values[index] / CarPhysics.maxGrip;
		} else if (index == 3) {
			factor = this.values[index] / CarPhysics.maxGearbox;
		}

		// The filled length is the row's share of its maximum times the bar length; e.g. a factor
		// of 0.5 on a 208 px bar fills 104 px.
		int filledLength = (int)(factor * barLength);
		Graphics2.setColor(-15622800);
		if (Display2.height > 240) {
			Graphics2.fillRect(margin, y + Display2.font.getHeight(), filledLength, Display2.font.getHeight());
		} else {
			Graphics2.fillRect(margin, y + Display2.font.getHeight(), filledLength, Display2.font.getHeight() / 2);
		}

	}

	private static int getRowGap() {
		// Rows are spaced two text lines apart on screens taller than 240 px and one and a half
		// otherwise, e.g. 32 or 24 px with a 16 px font.
		if (Display2.height > 240) {
			return 2 * Display2.font.getHeight();
		} else {
			return 3 * Display2.font.getHeight() / 2;
		}
	}

	public final void paintContent() {
		int top = 3 * Display2.height / 10;
		Painter.drawText(this.title, Display2.width / 2, 2 * Display2.font.getHeight(), Graphics.HCENTER | Graphics.VCENTER, 0);
		Graphics2.drawImage(this.icon, Display2.width / 2, top, Graphics.HCENTER | Graphics.VCENTER);
		int subtitleY = top + this.icon.getHeight() / 2 + Display2.font.getHeight();
		Painter.drawText(this.subtitle, Display2.width / 2, subtitleY - 5, Graphics.HCENTER | Graphics.VCENTER, 0);
		// Rows are laid out up from the softkeys: the first row starts four gaps above the point
		// one softkey height and one text line above the bottom. E.g. height 320, softkey 30, font
		// 16 and gap 32 put the rows at 146, 178, 210 and 242.
		int y = Display2.height - ImageAssets.sbBack.getHeight() - Display2.font.getHeight() - 4 * getRowGap();
		this.drawRow(0,y);
		y += getRowGap();
		this.drawRow(1, y);
		y += getRowGap();
		this.drawRow(2, y);
		y += getRowGap();
		this.drawRow(3, y);
	}

	public final boolean onCancel() {
		Screen.show(new UpgradeMenu());
		return true;
	}

	public final boolean onConfirm() {
		// canFit comes from the last refresh, so confirm only acts while a Buy or Fit softkey is
		// shown.
		if (!this.canFit) {
			return false;
		} else {
			ProgressionTable progression = CareerData.getSelectedCar();
			// First case: the shown stage is already bought but not fitted, so it is fitted at no
			// cost.
			if (this.level < progression.boughtLevels[this.partIndex] + 1 && this.level != progression.fittedLevels[this.partIndex]) {
				progression.fittedLevels[this.partIndex] = this.level;
				this.refresh();
				return true;
			} else if (this.level == progression.boughtLevels[this.partIndex] + 1) {
				int price = progression.partCurves[this.partIndex].getPrice(this.level);
				// Example: with score 700, boughtLevels 1 and level 2 priced 500, the score drops
				// to 200, boughtLevels and fittedLevels become 2, and level moves to 3 unless that
				// reaches LEVEL_COUNT.
				if (CareerData.totalScore >= price) {
					CareerData.addScore(-price);
					progression.boughtLevels[this.partIndex]++;
					progression.fittedLevels[this.partIndex] = progression.boughtLevels[this.partIndex];
					// After the final stage is bought, the cap makes level equal to the fitted
					// stage, so refresh shows it as fitted and clears canFit.
					this.level = CareerData.getSelectedCar().boughtLevels[this.partIndex] + 1;
					if (this.level >= ProgressionTable.LEVEL_COUNT) {
						this.level = ProgressionTable.LEVEL_COUNT - 1;
					}

					this.refresh();
					// Achievement 6 is unlocked on every purchase, and 7 as well once
					// progression.isComplete() returns true.
					AchievementStore.unlock(6);
					if (progression.isComplete()) {
						AchievementStore.unlock(7);
					}

					return true;
				} else {
					// Without enough score, a popup with the not-enough-cash text is shown, and
					// this screen is recorded as the popup's previous screen.
					AbortGameDialog popup = new AbortGameDialog(Display2.strings.get(OptionsScreen.languageId, "TID_NOT_ENOUGH_CASH1_DESC"));
					popup.setPrevious(this);
					Screen.show(popup);
					return true;
				}
			} else {
				return false;
			}
		}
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
			// Arrow ids act only on release: input is cleared, then id 100 steps back and 101
			// steps forward.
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
		ProgressionTable progression = CareerData.getSelectedCar();
		// Cannot go past the first unbought stage or past LEVEL_COUNT - 1.
		if (this.level < progression.boughtLevels[this.partIndex] + 1 && this.level < ProgressionTable.LEVEL_COUNT - 1) {
			++this.level;
			this.refresh();
			return true;
		} else {
			// true is returned whether or not level moved.
			return true;
		}
	}

	public final boolean selectPrevious() {
		// Level may go down to -1, shown as stock; at -1 it stays put.
		if (this.level >= 0) {
			--this.level;
			this.refresh();
			return true;
		} else {
			return true;
		}
	}

	/**
	 * Copies the fitted levels of all slots 0 to FIELD_6 into two arrays, with only this part
	 * replaced by the previewed level in previewLevels, then compares the scores of the two sets.
	 */
	private void refresh() {
		ProgressionTable progression = CareerData.getSelectedCar();
		int i = 0;

		while(true) {
			if (i > ProgressionTable.FIELD_6) {
				// Compare the previewed levels against the fitted ones
				int powerScore = progression.sumScores(0, this.previewLevels);
				int powerOld = progression.sumScores(0, this.fittedLevels);
				int powerDiff = powerScore - powerOld;
				int weightScore = progression.sumScores(ProgressionTable.SLOT_1, this.previewLevels);
				int weightOld = progression.sumScores(ProgressionTable.SLOT_1, this.fittedLevels);
				int weightDiff = weightScore - weightOld;
				int gripScore = progression.sumScores(ProgressionTable.SLOT_2, this.previewLevels);
				int gripOld = progression.sumScores(ProgressionTable.SLOT_2, this.fittedLevels);
				int gripDiff = gripScore - gripOld;
				int gearScore = progression.sumScores(ProgressionTable.SLOT_3, this.previewLevels);
				int gearOld = progression.sumScores(ProgressionTable.SLOT_3, this.fittedLevels);
				int gearDiff = gearScore - gearOld;
				// Arrow enabling mirrors the bounds in selectNext and selectPrevious: forward up
				// to the first unbought stage and LEVEL_COUNT - 1, and back down to -1.
				this.findControl(101).setEnabled(this.level < ProgressionTable.LEVEL_COUNT - 1 && this.level < progression.boughtLevels[this.partIndex] + 1);
				this.findControl(100).setEnabled(this.level >= 0);
				// Stages are shown from 1, so level 0 reads as stage 1 and -1 reads as the stock
				// label.
				if (this.level >= 0) {
					this.title = this.partName + Display2.font.encode(" - ") + Display2.strings.get(OptionsScreen.languageId, "TID_STAGE") + Display2.font.encode(" " + (this.level + 1));
				} else {
					this.title = this.partName + Display2.font.encode(" - ") + Display2.strings.get(OptionsScreen.languageId, "TID_STOCK");
				}

				// Example: fitted power 120 and preview 135 give "+15  135", a preview of 110
				// gives "-10  110", and equal scores show only the score.
				if (powerDiff > 0) {
					this.valueTexts[0] = Display2.font.encode("+" + Math.abs(powerDiff) + "  " + powerScore);
				} else if (powerDiff < 0) {
					this.valueTexts[0] = Display2.font.encode("-" + Math.abs(powerDiff) + "  " + powerScore);
				} else {
					this.valueTexts[0] = Display2.font.encode("" + powerScore);
				}

				this.values[0] = powerScore;
				if (weightDiff > 0) {
					this.valueTexts[1] = Display2.font.encode("+" + Math.abs(weightDiff) + "  " + weightScore);
				} else if (weightDiff < 0) {
					this.valueTexts[1] = Display2.font.encode("-" + Math.abs(weightDiff) + "  " + weightScore);
				} else {
					this.valueTexts[1] = Display2.font.encode("" + weightScore);
				}

				this.values[1] = weightScore;
				if (gripDiff > 0) {
					this.valueTexts[2] = Display2.font.encode("+" + Math.abs(gripDiff) + "  " + gripScore);
				} else if (gripDiff < 0) {
					this.valueTexts[2] = Display2.font.encode("-" + Math.abs(gripDiff) + "  " + gripScore);
				} else {
					this.valueTexts[2] = Display2.font.encode("" + gripScore);
				}

				this.values[2] = gripScore;
				if (gearDiff > 0) {
					this.valueTexts[3] = Display2.font.encode("+" + Math.abs(gearDiff) + "  " + gearScore);
				} else if (gearDiff < 0) {
					this.valueTexts[3] = Display2.font.encode("-" + Math.abs(gearDiff) + "  " + gearScore);
				} else {
					this.valueTexts[3] = Display2.font.encode("" + gearScore);
				}

				this.values[3] = gearScore;
				// Softkeys are checked in order: the next stage to buy shows Buy with its price,
				// the fitted stage shows no left softkey and the fitted label, and any other stage
				// shows Fit.
				if (this.level == progression.boughtLevels[this.partIndex] + 1) {
					this.setSoftkeys(this.buyImages[0], this.buyImages[1], ImageAssets.sbBack, ImageAssets.sbBackSelected);
					this.subtitle = Display2.font.encode("" + progression.partCurves[this.partIndex].getPrice(this.level) + " $");
					this.canFit = true;
				} else if (this.level == progression.fittedLevels[this.partIndex]) {
					this.setSoftkeys(null, null, ImageAssets.sbBack, ImageAssets.sbBackSelected);
					this.subtitle = Display2.strings.get(OptionsScreen.languageId, "TID_FITTED");
					this.canFit = false;
				} else {
					this.setSoftkeys(this.fitImages[0], this.fitImages[1], ImageAssets.sbBack, ImageAssets.sbBackSelected);
					this.subtitle = "";
					this.canFit = true;
				}

				return;
			}

			// Only this part's slot differs between the two arrays: the preview takes the shown
			// level, and the other keeps what is fitted.
			if (i == this.partIndex) {
				this.previewLevels[i] = this.level;
				this.fittedLevels[i] = progression.fittedLevels[i];
			} else {
				this.previewLevels[i] = progression.fittedLevels[i];
				this.fittedLevels[i] = progression.fittedLevels[i];
			}

			++i;
		}
	}

	/**
	 * Back leaves the screen, as cancel does.
	 */
	public final boolean onBack() {
		return this.onCancel();
	}
}
