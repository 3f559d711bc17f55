/*
 * Settles a finished race and shows its result. The constructor does all of the work once. It
 * credits distance and finished tracks, unlocks achievements and picks a prize from the CareerData
 * tables by stage type, tier and index. It then adds the bonuses, adds the total to the score,
 * updates the best time and formats every label and value as text. onUpdate only draws those
 * strings, and confirm moves on to the tier-end dialog or the post-race menu.
 */
package app.menus;

import app.core2.ImageAssets;
import app.core2.OptionsScreen;
import engine.Display2;
import engine.Painter;
import game.AchievementStore;
import game.CareerData;
import game.RaceGame;
import gfx.ImageLoader;
import javax.microedition.lcdui.Graphics;
import ui.Screen;

public final class RaceResultScreen extends StatusScreen {
	private String winnerLabel;
	private String winnerTime;
	private String runnerUpLabel;
	private String runnerUpTime;
	private String prizeLabel;
	private String prizeValue;
	private String perfectStartLabel;
	private String perfectStartValue;
	private String perfectShiftsLabel;
	private String perfectShiftsValue;
	private String goodShiftsLabel;
	private String goodShiftsValue;
	private String totalValue;
	private String newBestTimeText;
	/**
	 * Set only for a battle-stage race won with a strictly lower time once battle progress has
	 * reached battleCount; confirm uses it to choose the next screen.
	 */
	private boolean tierComplete = false;

	public RaceResultScreen() {
		// The menu background is loaded again for this screen right after ImageLoader.init.
		ImageLoader.init();
		ImageAssets.menuBackground = ImageLoader.load("/menu_bg.png");

		this.showMoney = true;
		// Flat reward for finishing, added before the thresholds below so this race's distance and
		// finished track can unlock them.
		CareerData.totalDistance += 250;
        CareerData.finishedTracks++;
		// Both thresholds use >=, so the unlock call is made on every race past the mark, not only
		// on the race that crosses it.
		if (CareerData.totalDistance >= 100000) {
			AchievementStore.unlock(17);
		}

		if (CareerData.finishedTracks >= 100) {
			AchievementStore.unlock(16);
		}

		// Unlocks only when every shift was a perfect shift and the start was perfect.
		if ((RaceGame.shiftCount == RaceGame.perfectShiftCount) && (RaceGame.perfectStartCount > 0)) {
			AchievementStore.unlock(4);
		}

		// Each win check below is myTime <= enemyTime, so a tie counts as a win.
		int opponentId = RaceGame.opponentCarId;
		int myTime = RaceGame.playerCar.getTime();
		int enemyTime = RaceGame.opponentCar.getTime();
		int racePrize = 0;

		// Which prize table applies: the ladder stage uses the level tables, stage 0 the battle
		// tables by lap, anything else the regulation tables by rank.
		if (RaceGame.stageType == CareerData.stageLadder) {
			if (myTime <= enemyTime) {
				switch (RaceGame.tierIndex) {
					case 0:
						racePrize = CareerData.ladderPrizeLow[RaceGame.levelIndex];
						break;
					case 1:
						racePrize = CareerData.ladderPrizeMid[RaceGame.levelIndex];
						break;
					default:
						racePrize = CareerData.ladderPrizeHigh[RaceGame.levelIndex];
						break;
				}
				// A ladder win advances that tier's progress, but ladder progress unlocks nothing
				// here.
				CareerData.ladderProgress[RaceGame.tierIndex]++;
			} else {
				switch (RaceGame.tierIndex) {
					case 0:
						// A loss pays a tenth of the winning prize with integer division, so 1500
						// becomes 150 and 9 becomes 0.
						racePrize = CareerData.ladderPrizeLow[RaceGame.levelIndex] / 10;
						break;
					case 1:
						racePrize = CareerData.ladderPrizeMid[RaceGame.levelIndex] / 10;
						break;
					default:
						racePrize = CareerData.ladderPrizeHigh[RaceGame.levelIndex] / 10;
						break;
				}
			}
		} else if (RaceGame.stageType == 0) {
			if (myTime <= enemyTime) {
				switch (RaceGame.tierIndex) {
					case 0:
						racePrize = CareerData.battlePrizeLow[RaceGame.lapIndex];
						break;
					case 1:
						racePrize = CareerData.battlePrizeMid[RaceGame.lapIndex];
						break;
					default:
						racePrize = CareerData.battlePrizeHigh[RaceGame.lapIndex];
						break;
				}
				CareerData.battleProgress[RaceGame.tierIndex]++;
				// Reaching battleCount wins unlocks the next tier's tracks, and tier 2 has no next
				// tier, so no index past 2 is set. The check runs again on every later win.
				if (CareerData.battleProgress[RaceGame.tierIndex] >= CareerData.battleCount) {
					if (RaceGame.tierIndex < 2) {
						CareerData.unlockedTracks[RaceGame.tierIndex + 1] = true;
					}
				}
			} else {
				switch (RaceGame.tierIndex) {
					case 0:
						racePrize = CareerData.battlePrizeLow[RaceGame.lapIndex] / 10;
						break;
					case 1:
						racePrize = CareerData.battlePrizeMid[RaceGame.lapIndex] / 10;
						break;
					default:
						racePrize = CareerData.battlePrizeHigh[RaceGame.lapIndex] / 10;
						break;
				}
			}
		} else {
			// Indexed by the regulation rank, so it must stay within the table lengths.
			if (myTime <= enemyTime) {
				switch (RaceGame.tierIndex) {
					case 0:
						racePrize = CareerData.regulationPrizeLow[RaceGame.regulationRank];
						break;
					case 1:
						racePrize = CareerData.regulationPrizeMid[RaceGame.regulationRank];
						break;
					default:
						racePrize = CareerData.regulationPrizeHigh[RaceGame.regulationRank];
						break;
				}
			} else {
				switch (RaceGame.tierIndex) {
					case 0:
						racePrize = CareerData.regulationPrizeLow[RaceGame.regulationRank] / 10;
						break;
					case 1:
						racePrize = CareerData.regulationPrizeMid[RaceGame.regulationRank] / 10;
						break;
					default:
						racePrize = CareerData.regulationPrizeHigh[RaceGame.regulationRank] / 10;
						break;
				}
			}
		}

		// Each bonus is a count times the difficulty's rate; with 2 perfects at a rate of 50 the
		// start bonus is 100.
		int perfectStartBonus = RaceGame.perfectStartCount * CareerData.regulationPrizeLow[RaceGame.tierIndex];
		int perfectShiftsBonus = RaceGame.perfectShiftCount * CareerData.regulationPrizeMid[RaceGame.tierIndex];
		int goodShiftsBonus = RaceGame.goodShiftCount * CareerData.regulationPrizeHigh[RaceGame.tierIndex];
		// The whole total, not only the race prize, is added to the score.
		int totalCoins = racePrize + perfectStartBonus + perfectShiftsBonus + goodShiftsBonus;
		CareerData.addScore(totalCoins);
		if (myTime <= enemyTime) {
			this.winnerLabel = Display2.texts.getText(OptionsScreen.languageId, "TID_YOU");
			// Times are in milliseconds and printed as seconds, a colon, then the remainder
			// padded to three digits, so 12045 shows as "12:045 s".
			String mySecs = String.valueOf(myTime / 1000);
			String myMillis = String.valueOf(1000 + myTime % 1000).substring(1);
			this.winnerTime = Display2.font.toText(mySecs + ":" + myMillis + " s");

			// A negative bestTime means no best time is recorded yet. The best is updated on a win
			// or a loss, and equalling the current best shows the message again.
			if ((CareerData.bestTime < 0) || (myTime <= CareerData.bestTime)) {
				this.newBestTimeText = Display2.texts.getText(OptionsScreen.languageId, "TID_NEW_BEST_TIME");
				CareerData.bestTime = myTime;
			}

			// The rival's name comes from the text key stored in its car's nameKey.
			this.runnerUpLabel = Display2.texts.getText(OptionsScreen.languageId,
					CareerData.getCar(opponentId).nameKey);
			String rivalSecs = String.valueOf(enemyTime / 1000);
			String rivalMillis = String.valueOf(1000 + enemyTime % 1000).substring(1);
			this.runnerUpTime = Display2.font.toText(rivalSecs + ":" + rivalMillis + " s");
		} else {
			this.runnerUpLabel = Display2.texts.getText(OptionsScreen.languageId, "TID_YOU");
			String myTimeSecs = String.valueOf(myTime / 1000);
			String myTimeMillis = String.valueOf(1000 + myTime % 1000).substring(1);
			this.runnerUpTime = Display2.font.toText(myTimeSecs + ":" + myTimeMillis + " s");
			if ((CareerData.bestTime < 0) || (myTime <= CareerData.bestTime)) {
				this.newBestTimeText = Display2.texts.getText(OptionsScreen.languageId, "TID_NEW_BEST_TIME");
				CareerData.bestTime = myTime;
			}

			this.winnerLabel = Display2.texts.getText(OptionsScreen.languageId,
					CareerData.getCar(opponentId).nameKey);
			// Uses the same seconds-and-milliseconds format as above, built inline.
			this.winnerTime = Display2.font.toText(String.valueOf(enemyTime / 1000) + ":" + String.valueOf(1000 + enemyTime % 1000).substring(1) + " s");
		}

		this.prizeLabel = Display2.texts.getText(OptionsScreen.languageId, "TID_RACE_PRIZE");
		// Each value gets a trailing " $", so a prize of 1500 shows as "1500 $".
		this.prizeValue = Display2.font.toText("" + racePrize + " $");
		this.perfectStartLabel = Display2.texts.getText(OptionsScreen.languageId, "TID_PERFECT_START");
		this.perfectStartValue = Display2.font.toText("" + perfectStartBonus + " $");
		this.perfectShiftsLabel = Display2.texts.getText(OptionsScreen.languageId, "TID_PERFECT_SHIFTS");
		this.perfectShiftsValue = Display2.font
				.toText("" + perfectShiftsBonus + " $");
		this.goodShiftsLabel = Display2.texts.getText(OptionsScreen.languageId, "TID_GOOD_SHIFTS");
		this.goodShiftsValue = Display2.font.toText("" + goodShiftsBonus + " $");
		this.totalValue = Display2.font.toText("" + totalCoins + " $");

		if (((RaceGame.stageType == 0) && (myTime < enemyTime))
				&& (CareerData.battleProgress[RaceGame.tierIndex] >= CareerData.battleCount)) {
			this.tierComplete = true;
		}

		this.setSoftKeys(ImageAssets.sbOk, ImageAssets.sbOkSelected, null, null);
	}

	public final void update(int elapsed) {
		// The timer is only accumulated here.
		this.timer += elapsed;
	}
    public final void init() {}

	public final void onUpdate() {
		int centerX = Display2.width / 2;
		// The top block starts three line heights down, and the runner-up and best-time rows are
		// drawn 14 pixels above their running y.
		int y = 3 * Display2.font.getLineHeight();
		Painter.drawText(this.winnerLabel, centerX, y, Graphics.TOP | Graphics.HCENTER, 0);
		y += Display2.font.getLineHeight();
		Painter.drawText(this.winnerTime, centerX, y, Graphics.TOP | Graphics.HCENTER, 0);
		y += 2 * Display2.font.getLineHeight();
		Painter.drawText(this.runnerUpLabel, centerX, y - 14, Graphics.TOP | Graphics.HCENTER, 0);
		y += Display2.font.getLineHeight();
		Painter.drawText(this.runnerUpTime, centerX, y - 14, Graphics.TOP | Graphics.HCENTER, 0);
		y += 2 * Display2.font.getLineHeight();
		Painter.drawText(this.newBestTimeText, centerX, y - 14, Graphics.TOP | Graphics.HCENTER, 0);
		int offsetX = Display2.width / 15;
		// The bonus block is anchored to the bottom: it starts ten small-line heights above the OK
		// soft key image, and each row adds two, so the total row sits two small heights above the
		// soft key.
		y = Display2.height - ImageAssets.sbOk.getHeight() - 10 * Display2.font.getSmallHeight();
		Painter.drawText(this.prizeLabel, offsetX, y, Graphics.TOP | Graphics.LEFT, 0);
		Painter.drawText(this.prizeValue, Display2.width - offsetX, y, Graphics.TOP | Graphics.RIGHT, 0);
		y += 2 * Display2.font.getSmallHeight();
		Painter.drawText(this.perfectStartLabel, offsetX, y, Graphics.TOP | Graphics.LEFT, 0);
		Painter.drawText(this.perfectStartValue, Display2.width - offsetX, y, Graphics.TOP | Graphics.RIGHT, 0);
		y += 2 * Display2.font.getSmallHeight();
		Painter.drawText(this.perfectShiftsLabel, offsetX, y, Graphics.TOP | Graphics.LEFT, 0);
		Painter.drawText(this.perfectShiftsValue, Display2.width - offsetX, y, Graphics.TOP | Graphics.RIGHT, 0);
		y += 2 * Display2.font.getSmallHeight();
		Painter.drawText(this.goodShiftsLabel, offsetX, y, Graphics.TOP | Graphics.LEFT, 0);
		Painter.drawText(this.goodShiftsValue, Display2.width - offsetX, y, Graphics.TOP | Graphics.RIGHT, 0);
		y += 2 * Display2.font.getSmallHeight();
		// The total has no label and is right-aligned under the other values.
		Painter.drawText(this.totalValue, Display2.width - offsetX, y, Graphics.TOP | Graphics.RIGHT, 0);
	}

	public final boolean goBack() {
		return false;
	}

	public final boolean confirm() {
		// Sets screenState 3, which OptionsScreen.goBack and the state-save checks in pauseApp and
		// hideNotify read.
		Display2.screenState = 3;
		if (!this.tierComplete) {
			Screen.show(new MainMenuScreen2());
		} else {
			Screen.show(new TierEndDialog());
		}

		return true;
	}

	/**
	 * Back does the same as OK, while goBack returns false.
	 */
	public final boolean onBack() {
		return this.confirm();
	}
}
