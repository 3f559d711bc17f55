/*
 * Built when ladder mode is chosen on the tier screen, this screen reads the tier and level from
 * RaceGame and the prize and difficulty tables from CareerData. It computes the reward and the
 * layout once, in the constructor. Each update advances the scroll counter and the description's
 * text scroll, and onUpdate paints the title, text, gauge and reward. Select or fire opens the
 * loading screen, and back returns to a new tier selection screen. Left, right and list navigation
 * all report the key as not handled.
 */
package app.menus;

import javax.microedition.lcdui.Graphics;

import engine.Display2;
import engine.Painter;
import ui.Screen;
import ui.TextPanel;
import gfx.Graphics2;
import gfx.Image;
import gfx.ImageLoader;
import app.core2.ImageAssets;
import app.core2.OptionsScreen;
import game.CareerData;
import game.RaceGame;

/**
 * Pre-race screen for a ladder level: shows the level number, a scrolling description, a four-bar
 * difficulty gauge and the reward for the current tier.
 */
public final class DifficultyScreen extends StatusScreen
{
	public final void onEnter()
	{
	}

	private TextPanel descriptionPanel;
	private Image emptyBarImage;
	private Image filledBarImage;
	private int reward;
	private int titleY;

	public DifficultyScreen()
	{
		reward = 0;
		emptyBarImage = ImageLoader.loadImage("/dificulty_bar.png");
		filledBarImage = ImageLoader.loadImage("/dificulty_bar_a.png");

		// The reward is indexed by the tier's medal count, so it follows the next ladder level to
		// play; a tierIndex outside 0..2 leaves the reward at 0.
		if (RaceGame.tierIndex == 0)
			reward = CareerData.ladderPrizeLow[CareerData.ladderProgress[RaceGame.tierIndex]];
		else if (RaceGame.tierIndex == 1)
			reward = CareerData.ladderPrizeMid[CareerData.ladderProgress[RaceGame.tierIndex]];
		else if (RaceGame.tierIndex == 2)
			reward = CareerData.ladderPrizeHigh[CareerData.ladderProgress[RaceGame.tierIndex]];
		// The description box starts four line heights above the vertical centre and is five lines
		// tall. With a 240-pixel-high display and 16-pixel lines, it spans y 56 to 136.
		int panelTop = Display2.height / 2 - 4 * Display2.font.getLineHeight();
		int panelBottom = panelTop + 5 * Display2.font.getLineHeight();
		descriptionPanel = new TextPanel();
		// The margin is one fifteenth of the width on each side. On a 240-wide display that is 16,
		// which gives a 208-pixel-wide panel.
		int panelMargin = Display2.width / 15;
		descriptionPanel.setBounds(false, panelMargin, panelTop, Display2.width - 2 * panelMargin, panelBottom - panelTop);
		descriptionPanel.setText(Display2.strings.getString(OptionsScreen.languageId, "TID_LADDER_DESC"));
		// The difficulty label is drawn at titleY, which is three line heights above the soft key
		// height measured from the bottom. This leaves one line for the gauge below the label and
		// then the reward row.
		titleY = Display2.height - ImageAssets.sbOk.height() - 3 * Display2.font.getLineHeight();
		setSoftKeys(ImageAssets.sbOk, ImageAssets.sbOkSelected, ImageAssets.sbBack, ImageAssets.sbBackSelected);
	}

	/**
	 * The inherited scrollOffset and the description panel both advance by the frame's elapsed
	 * time.
	 */
	public final void update(int deltaTime)
	{
		scrollOffset += deltaTime;
		descriptionPanel.scrollText(deltaTime);
	}

	public final void onUpdate()
	{
		// The gap between bars is one eighth of a bar's width, and barLeft centres four bars and
		// three gaps. For 32-pixel bars on a 240-wide display, the gap is 4 and barLeft is 120 - 2
		// - 32 - 4 - 32 = 50, so the row ends at 50 + 128 + 12 = 190. Every step advances by the
		// filled bar's width, so the empty image is expected to be the same width.
		int iconSpacing = filledBarImage.width() / 8;
		int barLeft = Display2.width / 2 - iconSpacing / 2 - filledBarImage.width() - iconSpacing - filledBarImage.width();
		Painter.drawString(Display2.strings.getString(OptionsScreen.languageId, "TID_LADDER_TITLE") + Display2.font.formatText(" " + (RaceGame.levelIndex + 1) + " / " + CareerData.ladderLength), Display2.width / 2, 1 * Display2.height / 10, Graphics.HCENTER | Graphics.VCENTER, 0);
		descriptionPanel.paintText();
		// The level index picks from the tier's table, and any tier other than 1 or 2 uses the low
		// table.
		int difficultyStars = CareerData.ladderDifficultyLow[RaceGame.levelIndex];
		if (RaceGame.tierIndex == 1)
			difficultyStars = CareerData.ladderDifficultyMid[RaceGame.levelIndex];
		else if (RaceGame.tierIndex == 2)
			difficultyStars = CareerData.ladderDifficultyHigh[RaceGame.levelIndex];
		int barY = titleY;
		// Values 0 to 3 fill one more bar than the value and pick the matching label. Any other
		// value draws neither the label nor the gauge.
		if (difficultyStars == 0)
		{
			Painter.drawString(Display2.strings.getString(OptionsScreen.languageId, "TID_EASY"), Display2.width / 2, barY, Graphics.HCENTER | Graphics.VCENTER, 0);
			Graphics2.drawImage(filledBarImage, barLeft, barY + Display2.font.getLineHeight(), Graphics.TOP | Graphics.LEFT);
			barLeft += filledBarImage.width() + iconSpacing;
			Graphics2.drawImage(emptyBarImage, barLeft, barY + Display2.font.getLineHeight(), Graphics.TOP | Graphics.LEFT);
			barLeft += filledBarImage.width() + iconSpacing;
			Graphics2.drawImage(emptyBarImage, barLeft, barY + Display2.font.getLineHeight(), Graphics.TOP | Graphics.LEFT);
			barLeft += filledBarImage.width() + iconSpacing;
			Graphics2.drawImage(emptyBarImage, barLeft, barY + Display2.font.getLineHeight(), Graphics.TOP | Graphics.LEFT);
		} else if (difficultyStars == 1)
		{
			Painter.drawString(Display2.strings.getString(OptionsScreen.languageId, "TID_CHALLENGING"), Display2.width / 2, barY, Graphics.HCENTER | Graphics.VCENTER, 0);
			Graphics2.drawImage(filledBarImage, barLeft, barY + Display2.font.getLineHeight(), Graphics.TOP | Graphics.LEFT);
			barLeft += filledBarImage.width() + iconSpacing;
			Graphics2.drawImage(filledBarImage, barLeft, barY + Display2.font.getLineHeight(), Graphics.TOP | Graphics.LEFT);
			barLeft += filledBarImage.width() + iconSpacing;
			Graphics2.drawImage(emptyBarImage, barLeft, barY + Display2.font.getLineHeight(), Graphics.TOP | Graphics.LEFT);
			barLeft += filledBarImage.width() + iconSpacing;
			Graphics2.drawImage(emptyBarImage, barLeft, barY + Display2.font.getLineHeight(), Graphics.TOP | Graphics.LEFT);
		} else if (difficultyStars == 2)
		{
			Painter.drawString(Display2.strings.getString(OptionsScreen.languageId, "TID_HARD"), Display2.width / 2, barY, Graphics.HCENTER | Graphics.VCENTER, 0);
			Graphics2.drawImage(filledBarImage, barLeft, barY + Display2.font.getLineHeight(), Graphics.TOP | Graphics.LEFT);
			barLeft += filledBarImage.width() + iconSpacing;
			Graphics2.drawImage(filledBarImage, barLeft, barY + Display2.font.getLineHeight(), Graphics.TOP | Graphics.LEFT);
			barLeft += filledBarImage.width() + iconSpacing;
			Graphics2.drawImage(filledBarImage, barLeft, barY + Display2.font.getLineHeight(), Graphics.TOP | Graphics.LEFT);
			barLeft += filledBarImage.width() + iconSpacing;
			Graphics2.drawImage(emptyBarImage, barLeft, barY + Display2.font.getLineHeight(), Graphics.TOP | Graphics.LEFT);
		} else if (difficultyStars == 3)
		{
			Painter.drawString(Display2.strings.getString(OptionsScreen.languageId, "TID_EXTREME"), Display2.width / 2, barY, Graphics.HCENTER | Graphics.VCENTER, 0);
			Graphics2.drawImage(filledBarImage, barLeft, barY + Display2.font.getLineHeight(), Graphics.TOP | Graphics.LEFT);
			barLeft += filledBarImage.width() + iconSpacing;
			Graphics2.drawImage(filledBarImage, barLeft, barY + Display2.font.getLineHeight(), Graphics.TOP | Graphics.LEFT);
			barLeft += filledBarImage.width() + iconSpacing;
			Graphics2.drawImage(filledBarImage, barLeft, barY + Display2.font.getLineHeight(), Graphics.TOP | Graphics.LEFT);
			barLeft += filledBarImage.width() + iconSpacing;
			Graphics2.drawImage(filledBarImage, barLeft, barY + Display2.font.getLineHeight(), Graphics.TOP | Graphics.LEFT);
		}
		// The reward is drawn just above the soft key row.
		int rewardY = Display2.height - ImageAssets.sbOk.height();
		Painter.drawString(Display2.font.formatText("" + reward + " $"), Display2.width / 2, rewardY, Graphics.HCENTER | Graphics.VCENTER, 0);
	}

	/**
	 * The new tier screen starts again at tier 0 in battle mode.
	 */
	public final boolean goBack()
	{
		Screen.setScreen(new TierSelectScreen());
		return true;
	}

	/**
	 * The loading screen picks its map from the tier that the tier screen has already stored in
	 * RaceGame.
	 */
	public final boolean onSelect()
	{
		Screen.setScreen(new LoadingScreen());
		return true;
	}

	public final boolean onLeftKey()
	{
		return false;
	}

	public final boolean onRightKey()
	{
		return false;
	}

	/**
	 * The base class gets the event first. If it does not handle the event, a key-up releases the
	 * key, and the event is still reported as not handled.
	 */
	public final boolean handleKeyEvent(int eventId, boolean pressed)
	{
		if (super.handleKeyEvent(eventId, pressed))
			return true;
		if (!pressed)
			releaseKey();
		return false;
	}

	public final boolean selectNext()
	{
		return false;
	}

	public final boolean selectPrevious()
	{
		return false;
	}

	/**
	 * Fire behaves the same as the OK soft key.
	 */
	public final boolean onFire()
	{
		return onSelect();
	}
}
