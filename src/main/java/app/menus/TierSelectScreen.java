/*
 * Lets the player pick one of three tiers with arrow buttons and one of three modes (battle,
 * ladder or regulation) with toggle buttons, then starts the chosen mode. The constructor loads
 * the map background, adds buttons by item id (100 and 101 for the arrows, 102 to 104 for the
 * modes) and calls refreshButtons. Every tier or mode change calls refreshButtons again to enable
 * buttons, mark the chosen mode and decide whether OK is shown. onSelect copies the tier and
 * progress into RaceGame before opening the next screen.
 */
package app.menus;

import engine.Display2;
import engine.Painter;
import ui.ArrowButton;
import ui.Gauge;
import ui.ImageButton;
import ui.Screen;
import screens.GangBattleScreen;
import gfx.Image;
import gfx.ImageLoader;
import app.core2.ImageAssets;
import app.core2.OptionsScreen;
import game.CareerData;
import game.RaceGame;
import javax.microedition.lcdui.Graphics;

public final class TierSelectScreen extends StatusScreen
{
	public final void onEnter()
	{
	}

	private int tier;
	private int mode;
	private boolean canStart;
	private int battleLabelX;
	private int battleLabelY;
	private int ladderLabelX;
	private int ladderLabelY;
	private int regulationLabelX;
	private int regulationLabelY;
	private int tierLabelY;

	public TierSelectScreen()
	{
		tier = 0;
		mode = 0;
		canStart = true;
		ImageLoader.clearCache();
		tier = 0;
		ImageAssets.menuBackground = ImageLoader.loadImage("/map_bg.png");
		setSoftKeys(ImageAssets.sbOk, ImageAssets.sbOkSelected, ImageAssets.sbBack, ImageAssets.sbBackSelected);
		int bottomRowY = Display2.height - 2 * ImageAssets.sbOk.height();
		int arrowY = bottomRowY - ImageAssets.scrollRight.height() / 2;
		// The right arrow sits a fifth of the width in from the right edge, minus its own width,
		// then 30 pixels further out. The left arrow mirrors this at a fifth of the width minus
		// 30. On a 240-wide display with a 16-pixel arrow, the right arrow is at x 206 and the
		// left at x 18.
		int rightArrowX = Display2.width - 2 * Display2.width / 10;
		rightArrowX -= ImageAssets.scrollRight.width();
		ImageButton rightBtn = new ImageButton(rightArrowX + 30, arrowY, ImageAssets.scrollRight, ImageAssets.scrollRightWhite, 101);
		rightBtn.setListener(this);
		rightBtn.setSpeed(1.0F);
		addItem(rightBtn);
		int leftArrowX = 2 * Display2.width / 10;
		ImageButton leftBtn = new ImageButton(leftArrowX - 30, arrowY, ImageAssets.scrollLeft, ImageAssets.scrollLeftWhite, 100);
		leftBtn.setListener(this);
		leftBtn.setSpeed(-1.0F);
		addItem(leftBtn);
		// With arrows of equal height, this equals bottomRowY, two soft key heights above the
		// bottom.
		tierLabelY = arrowY + ImageAssets.scrollLeft.height() / 2;
		// This image is loaded only for its size, which positions all three mode labels. The mode
		// buttons' images are therefore expected to share that size.
		Image battleImage = ImageLoader.loadImage("/battle_off.png");
		int battleBtnX = Display2.width / 15;
		int battleBtnY = Display2.height / 10;
		ArrowButton battleBtn = new ArrowButton(battleBtnX, battleBtnY, "/battle_off.png", "/battle_on.png", "/battle_b.png", 102);
		battleBtn.setListener(this);
		addItem(battleBtn);
		battleLabelX = battleBtnX + battleImage.width() + 3;
		battleLabelY = battleBtnY + battleImage.height() / 2;
		int ladderBtnX = 11 * Display2.width / 15;
		int ladderBtnY = 3 * Display2.height / 10;
		ArrowButton ladderBtn = new ArrowButton(ladderBtnX, ladderBtnY, "/ladder_off.png", "/ladder_on.png", "/ladder_b.png", 103);
		ladderBtn.setListener(this);
		addItem(ladderBtn);
		// The ladder label sits three pixels left of its button and is drawn right-aligned. The
		// other two labels start three pixels right of their buttons.
		ladderLabelX = ladderBtnX - 3;
		ladderLabelY = ladderBtnY + battleImage.height() / 2;
		int regBtnX = 2 * Display2.width / 15;
		int regBtnY = 5 * Display2.height / 10;
		ArrowButton regBtn = new ArrowButton(regBtnX, regBtnY, "/regulation_off.png", "/regulation_on.png", "/regulation_b.png", 104);
		regBtn.setListener(this);
		addItem(regBtn);
		regulationLabelX = regBtnX + battleImage.width() + 3;
		regulationLabelY = regBtnY + battleImage.height() / 2;
		// refreshButtons looks up each mode button by id, so all three must be added first.
		refreshButtons();
	}

	public final void update(int deltaTime)
	{
		// Only the inherited scroll counter moves here; the tier and mode change through key
		// events.
		scrollOffset += deltaTime;
	}

	public final void onUpdate()
	{
		int battleNumber,
			ladderNumber;
		Painter.drawString(Display2.strings.getString(OptionsScreen.languageId, "TID_TIER") + Display2.font.formatText(" " + (tier + 1)), Display2.width / 2, tierLabelY, Graphics.HCENTER | Graphics.VCENTER, 0);
		// Progress labels are drawn only for unlocked tiers, so a locked tier shows just its
		// number.
		if (CareerData.unlockedTracks[tier])
		{
			// Shown 1-based and capped so a finished tier reads battleCount/battleCount instead of
			// going past it.
			battleNumber = CareerData.battleProgress[tier] + 1;
			if (battleNumber > CareerData.battleCount)
				battleNumber = CareerData.battleCount;
			Painter.drawString(Display2.strings.getString(OptionsScreen.languageId, "TID_BATTLE") + Display2.font.formatText(" " + battleNumber + "/" + CareerData.battleCount), battleLabelX, battleLabelY, Graphics.LEFT | Graphics.VCENTER, 0);
			// The ladder number is capped the same way. With a ladderLength of 10 and progress of
			// 10, it reads 10/10.
			ladderNumber = CareerData.ladderProgress[tier] + 1;
			if (ladderNumber > CareerData.ladderLength)
				ladderNumber = CareerData.ladderLength;
			Painter.drawString(Display2.strings.getString(OptionsScreen.languageId, "TID_LADDER") + Display2.font.formatText(" " + ladderNumber + "/" + CareerData.ladderLength), ladderLabelX, ladderLabelY, Graphics.RIGHT | Graphics.VCENTER, 0);
			Painter.drawString(Display2.strings.getString(OptionsScreen.languageId, "TID_REGULATION"), regulationLabelX, regulationLabelY, Graphics.LEFT | Graphics.VCENTER, 0);
		}
	}

	public final boolean goBack()
	{
		Screen.setScreen(new MainMenuScreen2());
		return true;
	}

	public final boolean onSelect()
	{
		// Mode 1 is compared with stageLadder and any other mode goes to regulation, so those
		// constants must line up with the mode numbers.
		if (canStart)
			if (mode == 0)
			{
				// Battle starts from the tier's battle progress as the lap index, and -1 marks
				// that there is no ladder level.
				RaceGame.tierIndex = tier;
				RaceGame.stageType = 0;
				RaceGame.lapIndex = CareerData.battleProgress[tier];
				RaceGame.levelIndex = -1;
				Screen.setScreen(new GangBattleScreen());
			} else
			if (mode == CareerData.stageLadder)
			{
				// The ladder level comes from the tier's ladder progress, which DifficultyScreen
				// reads for its reward and gauge.
				RaceGame.tierIndex = tier;
				RaceGame.stageType = CareerData.stageLadder;
				RaceGame.levelIndex = CareerData.ladderProgress[tier];
				RaceGame.lapIndex = -1;
				Screen.setScreen(new DifficultyScreen());
			} else
			{
				// Regulation clears both the level and the lap and starts the regulation rank at
				// 0.
				RaceGame.tierIndex = tier;
				RaceGame.stageType = CareerData.stageRegulation;
				RaceGame.levelIndex = -1;
				RaceGame.lapIndex = -1;
				RaceGame.regulationRank = 0;
				Screen.setScreen(new RegulationScreen());
			}
		else
			return false;
		return true;
	}

	public final boolean onLeftKey()
	{
		// The left key does not change the tier itself. It focuses button 100, and the tier
		// changes in handleKeyEvent when event 100 is released.
		Gauge prevBtn = findItem(100);
		if (prevBtn != null)
		{
			prevBtn.setFocused(true);
			return true;
		}
		return false;
	}

	public final boolean onRightKey()
	{
		Gauge nextBtn = findItem(101);
		if (nextBtn != null)
		{
			nextBtn.setFocused(true);
			return true;
		}
		return false;
	}

	public final boolean handleKeyEvent(int eventId, boolean pressed)
	{
		// Mode ids are checked only after the base class reports the event handled. Each sets the
		// mode to its button's number and refreshes the buttons.
		if (super.handleKeyEvent(eventId, pressed))
		{
			if (eventId == 102)
			{
				mode = 0;
				refreshButtons();
			} else
			if (eventId == 103)
			{
				mode = 1;
				refreshButtons();
			} else
			if (eventId == 104)
			{
				mode = 2;
				refreshButtons();
			}
			return true;
		}
		// Arrow events that the base class did not handle change the tier on release, after
		// releaseKey has been called.
		if (!pressed)
		{
			releaseKey();
			if (eventId == 100)
			{
				selectPrevious();
				return true;
			}
			if (eventId == 101)
			{
				selectNext();
				return true;
			}
		}
		return false;
	}

	/**
	 * Tiers wrap around: next goes from 2 to 0, and previous goes from 0 to 2.
	 */
	public final boolean selectNext()
	{
		tier++;
		if (tier >= 3)
			tier = 0;
		refreshButtons();
		return true;
	}

	public final boolean selectPrevious()
	{
		tier--;
		if (tier < 0)
			tier = 2;
		refreshButtons();
		return true;
	}

	/**
	 * prevMode and nextMode cycle the mode through 0 to 2 in the same way.
	 */
	public final boolean prevMode()
	{
		mode--;
		if (mode < 0)
			mode = 2;
		refreshButtons();
		return true;
	}

	public final boolean nextMode()
	{
		mode++;
		if (mode > 2)
			mode = 0;
		refreshButtons();
		return true;
	}

	// Enables the mode buttons for the current tier and decides whether a game can be started
	private void refreshButtons()
	{
		// A locked tier unselects and disables all three modes and hides OK, so onSelect returns
		// false.
		if (!CareerData.unlockedTracks[tier])
		{
			findItem(102).setSelected(false);
			findItem(103).setSelected(false);
			findItem(104).setSelected(false);
			findItem(102).setEnabled(false);
			findItem(103).setEnabled(false);
			findItem(104).setEnabled(false);
			canStart = false;
			setSoftKeys(null, null, ImageAssets.sbBack, ImageAssets.sbBackSelected);
			return;
		}
		canStart = true;
		findItem(102).setEnabled(true);
		findItem(103).setEnabled(true);
		findItem(104).setEnabled(true);
		findItem(102).setSelected(mode == 0);
		findItem(103).setSelected(mode == 1);
		findItem(104).setSelected(mode == 2);
		// A finished battle series or ladder disables its button, and if that is the chosen mode,
		// OK is hidden. In an unlocked tier the regulation button is never disabled.
		if (CareerData.battleProgress[tier] >= CareerData.battleCount)
		{
			findItem(102).setEnabled(false);
			if (mode == 0)
				canStart = false;
		}
		if (CareerData.ladderProgress[tier] >= CareerData.ladderLength)
		{
			findItem(103).setEnabled(false);
			if (mode == 1)
				canStart = false;
		}
		if (canStart)
			setSoftKeys(ImageAssets.sbOk, ImageAssets.sbOkSelected, ImageAssets.sbBack, ImageAssets.sbBackSelected);
		else
			setSoftKeys(null, null, ImageAssets.sbBack, ImageAssets.sbBackSelected);
	}

	/**
	 * Fire starts the game the same way as OK.
	 */
	public final boolean onFire()
	{
		return onSelect();
	}
}
