/*
 * Briefing screen shown before a ladder race: it shows the ladder position, a scrolling
 * description, a four-bar difficulty gauge and the prize for the current step. It reads the choice
 * that MapSelectScreen stores in RaceScreen.tierIndex and RaceScreen.levelIndex, and
 * MapSelectScreen copies the tier's ladderProgress into levelIndex, so the prize and the
 * difficulty refer to the same step. Confirm moves on to LoadingScreen and Back returns to
 * MapSelectScreen, while the left, right, next and previous keys are all refused.
 */
package screens;

import javax.microedition.lcdui.Graphics;

import engine.GameContext;
import engine.TextRenderer;
import ui.ScreenManager;
import ui.TextBox;
import gfx.Graphics2;
import gfx.Image;
import gfx.ImageLoader;
import app.core2.ImageAssets;
import app.core2.OptionsScreen;
import app.drag.CareerData;
import app.drag.RaceScreen;

public final class LadderScreen extends BackgroundScreen
{
    private Image emptyBarImage;
    private Image filledBarImage;
    private TextBox descriptionPanel;
    /**
     * Fixed when the screen is built, so progress changes made while it is open do not reach the
     * displayed prize.
     */
    private int reward;
    private int difficultyY;

    public LadderScreen()
    {
        emptyBarImage = ImageLoader.load("/dificulty_bar.png");
        filledBarImage = ImageLoader.load("/dificulty_bar_a.png");
        reward = 0;
        // The reward is picked from the table for the current tier, indexed by that tier's
        // ladder progress in ladderProgress. A tierIndex other than 0, 1 or 2 leaves the reward at 0.
        if(RaceScreen.tierIndex == 0)
            reward = CareerData.ladderPrizeLow[CareerData.ladderProgress[RaceScreen.tierIndex]];
        else
        if(RaceScreen.tierIndex == 1)
            reward = CareerData.ladderPrizeMid[CareerData.ladderProgress[RaceScreen.tierIndex]];
        else
        if(RaceScreen.tierIndex == 2)
            reward = CareerData.ladderPrizeHigh[CareerData.ladderProgress[RaceScreen.tierIndex]];
        // The description box spans five lines, starting four lines above the screen centre. With
        // a 320-pixel height and 16-pixel lines it runs from y 96 to 176, 80 pixels tall.
        int tbTop = GameContext.height / 2 - 4 * GameContext.font.lineHeight();
        int tbBottom = tbTop + 5 * GameContext.font.lineHeight();
        descriptionPanel = new TextBox();
        // Inset of one fifteenth of the width on each side: on a 240-pixel screen that is 16,
        // leaving a box 208 pixels wide.
        int paddingX = GameContext.width / 15;
        descriptionPanel.setArea(false, paddingX, tbTop, GameContext.width - paddingX * 2, tbBottom - tbTop);
        descriptionPanel.setText(GameContext.strings.getText(OptionsScreen.languageId, "TID_LADDER_DESC"));
        // The difficulty label is centred three lines above the soft-key row, and its bars start
        // one line lower.
        difficultyY = GameContext.height - ImageAssets.sbOk.getHeight() - 3 * GameContext.font.lineHeight();
        setSoftKeys(ImageAssets.sbOk, ImageAssets.sbOkSelected, ImageAssets.sbBack, ImageAssets.sbBackSelected);
    }

    /**
     * Back only switches screens, returning to tier and mode selection without touching career
     * progress.
     */
    public final boolean onBack()
    {
        ScreenManager.setScreen(new MapSelectScreen());
        return true;
    }

    /**
     * Confirm starts loading the race for the tier already stored in RaceScreen.tierIndex;
     * onAccept routes here too.
     */
    public final boolean onConfirm()
    {
        ScreenManager.setScreen(new LoadingScreen());
        return true;
    }

    public final void onShow()
    {
    }

    /**
     * delta advances both this screen's scrollOffset and the description box's scroll on each
     * update.
     */
    public final void update(int delta)
    {
        scrollOffset += delta;
        descriptionPanel.scroll(delta);
    }

    public final boolean onLeftKey()
    {
        return false;
    }

    public final boolean onRightKey()
    {
        return false;
    }

    public final void paint()
    {
        // The title is centred horizontally, one tenth of the way down the screen.
        int y = 1 * GameContext.height / 10;
        // The title shows the position as levelIndex + 1 of ladderLength, so a levelIndex of 0
        // reads "1 / N".
        TextRenderer.drawText(GameContext.strings.getText(OptionsScreen.languageId, "TID_LADDER_TITLE") + GameContext.font.formatText(" " + (RaceScreen.levelIndex + 1) + " / " + CareerData.ladderLength), GameContext.width / 2, y, Graphics.HCENTER | Graphics.VCENTER, 0);
        descriptionPanel.draw();
        // The difficulty comes from ladderDifficultyLow unless the tier is 1 or 2. Any other
        // tier index falls back to the low table.
        int difficulty = CareerData.ladderDifficultyLow[RaceScreen.levelIndex];
        if(RaceScreen.tierIndex == 1)
            difficulty = CareerData.ladderDifficultyMid[RaceScreen.levelIndex];
        else
        if(RaceScreen.tierIndex == 2)
            difficulty = CareerData.ladderDifficultyHigh[RaceScreen.levelIndex];
        y = difficultyY;
        // The gap between bars is one eighth of the filled bar's width, and each step advances by
        // that width plus the gap, whichever image is drawn.
        int space = filledBarImage.getWidth() / 8;
        // x starts where the four bars and three gaps come out centred. With a 32-pixel bar, a gap
        // of 4 and a 240-pixel screen, x = 120 - 2 - 32 - 4 - 32 = 50, so the bars start at 50,
        // 86, 122 and 158 and end at 190, whose midpoint is 120.
        int x = GameContext.width / 2 - space / 2 - filledBarImage.getWidth() - space - filledBarImage.getWidth();
        // four bars, filled up to the difficulty level
        if(difficulty == 0)
        {
            // Each difficulty from 0 to 3 fills that many bars plus one, left to right, under its
            // own label; any other value draws neither label nor bars.
            TextRenderer.drawText(GameContext.strings.getText(OptionsScreen.languageId, "TID_EASY"), GameContext.width / 2, y, Graphics.HCENTER | Graphics.VCENTER, 0);
            Graphics2.drawImage(filledBarImage, x, y + GameContext.font.lineHeight(), Graphics.TOP | Graphics.LEFT);
            x += filledBarImage.getWidth() + space;
            Graphics2.drawImage(emptyBarImage, x, y + GameContext.font.lineHeight(), Graphics.TOP | Graphics.LEFT);
            x += filledBarImage.getWidth() + space;
            Graphics2.drawImage(emptyBarImage, x, y + GameContext.font.lineHeight(), Graphics.TOP | Graphics.LEFT);
            x += filledBarImage.getWidth() + space;
            Graphics2.drawImage(emptyBarImage, x, y + GameContext.font.lineHeight(), Graphics.TOP | Graphics.LEFT);
        } else
        if(difficulty == 1)
        {
            TextRenderer.drawText(GameContext.strings.getText(OptionsScreen.languageId, "TID_CHALLENGING"), GameContext.width / 2, y, Graphics.HCENTER | Graphics.VCENTER, 0);
            Graphics2.drawImage(filledBarImage, x, y + GameContext.font.lineHeight(), Graphics.TOP | Graphics.LEFT);
            x += filledBarImage.getWidth() + space;
            Graphics2.drawImage(filledBarImage, x, y + GameContext.font.lineHeight(), Graphics.TOP | Graphics.LEFT);
            x += filledBarImage.getWidth() + space;
            Graphics2.drawImage(emptyBarImage, x, y + GameContext.font.lineHeight(), Graphics.TOP | Graphics.LEFT);
            x += filledBarImage.getWidth() + space;
            Graphics2.drawImage(emptyBarImage, x, y + GameContext.font.lineHeight(), Graphics.TOP | Graphics.LEFT);
        } else
        if(difficulty == 2)
        {
            TextRenderer.drawText(GameContext.strings.getText(OptionsScreen.languageId, "TID_HARD"), GameContext.width / 2, y, Graphics.HCENTER | Graphics.VCENTER, 0);
            Graphics2.drawImage(filledBarImage, x, y + GameContext.font.lineHeight(), Graphics.TOP | Graphics.LEFT);
            x += filledBarImage.getWidth() + space;
            Graphics2.drawImage(filledBarImage, x, y + GameContext.font.lineHeight(), Graphics.TOP | Graphics.LEFT);
            x += filledBarImage.getWidth() + space;
            Graphics2.drawImage(filledBarImage, x, y + GameContext.font.lineHeight(), Graphics.TOP | Graphics.LEFT);
            x += filledBarImage.getWidth() + space;
            Graphics2.drawImage(emptyBarImage, x, y + GameContext.font.lineHeight(), Graphics.TOP | Graphics.LEFT);
        } else
        if(difficulty == 3)
        {
            TextRenderer.drawText(GameContext.strings.getText(OptionsScreen.languageId, "TID_EXTREME"), GameContext.width / 2, y, Graphics.HCENTER | Graphics.VCENTER, 0);
            Graphics2.drawImage(filledBarImage, x, y + GameContext.font.lineHeight(), Graphics.TOP | Graphics.LEFT);
            x += filledBarImage.getWidth() + space;
            Graphics2.drawImage(filledBarImage, x, y + GameContext.font.lineHeight(), Graphics.TOP | Graphics.LEFT);
            x += filledBarImage.getWidth() + space;
            Graphics2.drawImage(filledBarImage, x, y + GameContext.font.lineHeight(), Graphics.TOP | Graphics.LEFT);
            x += filledBarImage.getWidth() + space;
            Graphics2.drawImage(filledBarImage, x, y + GameContext.font.lineHeight(), Graphics.TOP | Graphics.LEFT);
        }
        // The prize is centred vertically on the line one soft-key height above the bottom, the
        // top edge of the soft-key row.
        y = GameContext.height - ImageAssets.sbOk.getHeight();
        TextRenderer.drawText(GameContext.font.formatText("" + reward + " $"), GameContext.width / 2, y, Graphics.HCENTER | Graphics.VCENTER, 0);
    }

    public final boolean onNext()
    {
        return false;
    }

    public final boolean onPrevious()
    {
        return false;
    }

    /**
     * Keys the parent class handles are passed on untouched; any other key release plays a click
     * and is still reported as unhandled.
     */
    public final boolean onKey(int id, boolean pressed)
    {
        if(super.onKey(id, pressed))
            return true;
        if(!pressed)
            playClick();
        return false;
    }

    public final boolean onAccept()
    {
        return onConfirm();
    }
}
