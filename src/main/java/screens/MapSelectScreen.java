/*
 * Career map screen where the player picks a tier from 0 to 2 with two arrow buttons and a mode
 * (battle, ladder or regulation) with three rank buttons, and sees that tier's progress. Every
 * tier or mode change goes through refreshButtons, which keeps button states, canStart and the
 * soft keys in step with the CareerData unlock and progress data. onConfirm copies the choice into
 * RaceScreen's static fields and opens the screen for that mode, and Back returns to
 * MainMenuScreen3.
 */
package screens;

import engine.GameContext;
import engine.TextRenderer;
import javax.microedition.lcdui.Graphics;
import ui.ArrowButton;
import ui.Button;
import ui.RankButton;
import ui.ScreenManager;
import gfx.Image;
import gfx.ImageLoader;
import app.core2.ImageAssets;
import app.core2.OptionsScreen;
import app.drag.CareerData;
import app.drag.RaceScreen;

public final class MapSelectScreen extends BackgroundScreen
{
    private int tier;
    /**
     * The selected mode is 0 for battle, 1 for ladder and 2 for regulation, matching button ids
     * 102, 103 and 104.
     */
    private int mode;
    /**
     * Set by refreshButtons and false when the tier is locked or the selected mode is finished;
     * onConfirm then does nothing and the OK soft key is removed.
     */
    private boolean canStart;
    private int tierLabelY;
    private int battleLabelX;
    private int battleLabelY;
    private int ladderLabelX;
    private int ladderLabelY;
    private int regulationLabelX;
    private int regulationLabelY;

    public MapSelectScreen()
    {
        tier = 0;
        mode = 0;
        canStart = true;
        // The cache is cleared before the tier-map background is loaded into the shared
        // ImageAssets slot that render draws.
        ImageLoader.clearCache();
        tier = 0;
        ImageAssets.menuBackground = ImageLoader.load("/map_bg.png");
        setSoftKeys(ImageAssets.sbOk, ImageAssets.sbOkSelected, ImageAssets.sbBack, ImageAssets.sbBackSelected);
        // The arrow row sits two soft-key heights above the bottom, raised by half an arrow
        // height. tierLabelY later adds that half back, so the tier label is centred on the
        // original row line.
        int arrowY = GameContext.height - 2 * ImageAssets.sbOk.getHeight();
        arrowY -= ImageAssets.scrollRight.getHeight() / 2;
        // Each arrow sits a fifth of the width in from its side, the right one moved left by its
        // own width, and both are then pushed 30 pixels outward.
        int leftArrowX = 2 * GameContext.width / 10;
        int rightArrowX = GameContext.width - 2 * GameContext.width / 10;
        rightArrowX -= ImageAssets.scrollRight.getWidth();
        ArrowButton rightArrow = new ArrowButton(rightArrowX + 30, arrowY, ImageAssets.scrollRight, ImageAssets.scrollRightWhite, 101);
        rightArrow.setListener(this);
        rightArrow.setDirection(1.0F);
        addButton(rightArrow);
        ArrowButton leftArrow = new ArrowButton(leftArrowX - 30, arrowY, ImageAssets.scrollLeft, ImageAssets.scrollLeftWhite, 100);
        leftArrow.setListener(this);
        leftArrow.setDirection(-1.0F);
        addButton(leftArrow);
        tierLabelY = arrowY + ImageAssets.scrollLeft.getHeight() / 2;
        // This image is used only for its size: all three mode labels are offset by the battle
        // image's width and half its height.
        Image battleImage = ImageLoader.load("/battle_off.png");
        int modeButtonX = GameContext.width / 15;
        int modeButtonY = GameContext.height / 10;
        // Ids 100 and 101 are the arrows and 102 to 104 the mode buttons; onKey, onLeftKey,
        // onRightKey and refreshButtons look them up by these ids.
        RankButton battleButton = new RankButton(modeButtonX, modeButtonY, "/battle_off.png", "/battle_on.png", "/battle_b.png", 102);
        battleButton.setListener(this);
        addButton(battleButton);
        battleLabelX = modeButtonX + battleImage.getWidth() + 3;
        battleLabelY = modeButtonY + battleImage.getHeight() / 2;
        modeButtonX = 11 * GameContext.width / 15;
        modeButtonY = 3 * GameContext.height / 10;
        RankButton ladderButton = new RankButton(modeButtonX, modeButtonY, "/ladder_off.png", "/ladder_on.png", "/ladder_b.png", 103);
        ladderButton.setListener(this);
        addButton(ladderButton);
        // The ladder button is on the right side, so its label ends 3 pixels left of it and is
        // drawn right-aligned.
        ladderLabelX = modeButtonX - 3;
        ladderLabelY = modeButtonY + battleImage.getHeight() / 2;
        modeButtonX = 2 * GameContext.width / 15;
        modeButtonY = 5 * GameContext.height / 10;
        RankButton regulationButton = new RankButton(modeButtonX, modeButtonY, "/regulation_off.png", "/regulation_on.png", "/regulation_b.png", 104);
        regulationButton.setListener(this);
        addButton(regulationButton);
        regulationLabelX = modeButtonX + battleImage.getWidth() + 3;
        regulationLabelY = modeButtonY + battleImage.getHeight() / 2;
        // refreshButtons dereferences findButton for ids 102 to 104, so it can only run after
        // those buttons are added.
        refreshButtons();
    }

    public final void onShow()
    {
    }

    public final void update(int elapsedTime)
    {
        scrollOffset += elapsedTime;
    }

    public final void paint()
    {
        String tierStr = GameContext.strings.getText(OptionsScreen.languageId, "TID_TIER") + GameContext.font.formatText(" " + (tier + 1));
        TextRenderer.drawText(tierStr, GameContext.width / 2, tierLabelY, Graphics.HCENTER | Graphics.VCENTER, 0);
        if(CareerData.unlockedTracks[tier])
        {
            // The display is capped at battleCount, so a finished tier shows "N/N" instead of
            // going past it.
            int battleStep = CareerData.battleProgress[tier] + 1;
            if(battleStep > CareerData.battleCount)
                battleStep = CareerData.battleCount;
            String battleText = GameContext.strings.getText(OptionsScreen.languageId, "TID_BATTLE") + GameContext.font.formatText(" " + battleStep + "/" + CareerData.battleCount);
            TextRenderer.drawText(battleText, battleLabelX, battleLabelY, Graphics.LEFT | Graphics.VCENTER, 0);
            // The ladder count is capped the same way: progress 5 with a ladder length of 5 shows
            // 5/5, not 6/5.
            int ladderStep = CareerData.ladderProgress[tier] + 1;
            if(ladderStep > CareerData.ladderLength)
                ladderStep = CareerData.ladderLength;
            String ladderText = GameContext.strings.getText(OptionsScreen.languageId, "TID_LADDER") + GameContext.font.formatText(" " + ladderStep + "/" + CareerData.ladderLength);
            TextRenderer.drawText(ladderText, ladderLabelX, ladderLabelY, Graphics.RIGHT | Graphics.VCENTER, 0);
            TextRenderer.drawText(GameContext.strings.getText(OptionsScreen.languageId, "TID_REGULATION"), regulationLabelX, regulationLabelY, Graphics.LEFT | Graphics.VCENTER, 0);
        }
    }

    public final boolean onBack()
    {
        ScreenManager.setScreen(new MainMenuScreen3());
        return true;
    }

    public final boolean onConfirm()
    {
        // Each branch stores the tier and stage type in RaceScreen and sets to -1 the indices it
        // does not fill before opening the stage screen.
        if(canStart)
        {
            if(mode == 0)
            {
                RaceScreen.tierIndex = tier;
                RaceScreen.stageType = 0;
                RaceScreen.lapIndex = CareerData.battleProgress[tier];
                RaceScreen.levelIndex = -1;
                ScreenManager.setScreen(new GangBattleScreen());
            } else
            if(mode == CareerData.stageLadder)
            {
                RaceScreen.tierIndex = tier;
                RaceScreen.stageType = CareerData.stageLadder;
                // Ladder resumes at the tier's saved progress, and LadderScreen reads that
                // progress through levelIndex.
                RaceScreen.levelIndex = CareerData.ladderProgress[tier];
                RaceScreen.lapIndex = -1;
                ScreenManager.setScreen(new LadderScreen());
            } else
            {
                // Any nonzero mode that does not equal CareerData.stageLadder lands here, and the
                // regulation rank starts again from 0.
                RaceScreen.tierIndex = tier;
                RaceScreen.stageType = CareerData.stageRegulation;
                RaceScreen.levelIndex = -1;
                RaceScreen.lapIndex = -1;
                RaceScreen.regulationRank = 0;
                ScreenManager.setScreen(new RegulationScreen());
            }
            return true;
        }
        return false;
    }

    public final boolean onAccept()
    {
        return onConfirm();
    }

    public final boolean onLeftKey()
    {
        // The direction keys act by pressing the matching arrow button, and they return false only
        // if no button has that id.
        Button button = findButton(100);
        if(button != null)
        {
            button.setPressed(true);
            return true;
        }
        return false;
    }

    public final boolean onRightKey()
    {
        Button button = findButton(101);
        if(button != null)
        {
            button.setPressed(true);
            return true;
        }
        return false;
    }

    public final boolean onKey(int buttonId, boolean pressed)
    {
        // A key the parent class handles counts as handled; if it came from a mode button, the
        // mode switches and the buttons are refreshed.
        if(super.onKey(buttonId, pressed))
        {
            if(buttonId == 102)
            {
                mode = 0;
                refreshButtons();
            } else
            if(buttonId == 103)
            {
                mode = 1;
                refreshButtons();
            } else
            if(buttonId == 104)
            {
                mode = 2;
                refreshButtons();
            }
            return true;
        }
        // Otherwise a release plays a click, and arrow ids 100 and 101 step the tier back or
        // forward.
        if(!pressed)
        {
            playClick();
            if(buttonId == 100)
            {
                onPrevious();
                return true;
            }
            if(buttonId == 101)
            {
                onNext();
                return true;
            }
        }
        return false;
    }

    public final boolean previousMode()
    {
        // Modes wrap around: previous from 0 gives 2, and next from 2 gives 0.
        mode--;
        if(mode < 0)
            mode = 2;
        refreshButtons();
        return true;
    }

    public final boolean nextMode()
    {
        mode++;
        if(mode > 2)
            mode = 0;
        refreshButtons();
        return true;
    }

    public final boolean onNext()
    {
        // Tiers wrap as well: next from 2 gives 0 and previous from 0 gives 2, and each change
        // refreshes the buttons for the new tier.
        tier++;
        if(tier >= 3)
            tier = 0;
        refreshButtons();
        return true;
    }

    public final boolean onPrevious()
    {
        tier--;
        if(tier < 0)
            tier = 2;
        refreshButtons();
        return true;
    }

    private void refreshButtons()
    {
        // A locked tier deselects and disables all three mode buttons, blocks starting and leaves
        // only the Back soft key.
        if(!CareerData.unlockedTracks[tier])
        {
            findButton(102).setSelected(false);
            findButton(103).setSelected(false);
            findButton(104).setSelected(false);
            findButton(102).setEnabled(false);
            findButton(103).setEnabled(false);
            findButton(104).setEnabled(false);
            canStart = false;
            setSoftKeys(null, null, ImageAssets.sbBack, ImageAssets.sbBackSelected);
            return;
        }
        canStart = true;
        findButton(102).setEnabled(true);
        findButton(103).setEnabled(true);
        findButton(104).setEnabled(true);
        // The selected mode's button is highlighted before the completion checks, so a finished
        // mode can stay highlighted while disabled.
        findButton(102).setSelected(mode == 0);
        findButton(103).setSelected(mode == 1);
        findButton(104).setSelected(mode == 2);
        // A tier whose battles or ladder are complete disables that button, and it blocks starting
        // only when that is the selected mode; regulation is never disabled here. For example,
        // battleProgress 5 with battleCount 5 and mode 0 leaves canStart false and only Back
        // shown.
        if(CareerData.battleProgress[tier] >= CareerData.battleCount)
        {
            findButton(102).setEnabled(false);
            if(mode == 0)
                canStart = false;
        }
        if(CareerData.ladderProgress[tier] >= CareerData.ladderLength)
        {
            findButton(103).setEnabled(false);
            if(mode == 1)
                canStart = false;
        }
        if(canStart)
            setSoftKeys(ImageAssets.sbOk, ImageAssets.sbOkSelected, ImageAssets.sbBack, ImageAssets.sbBackSelected);
        else
            setSoftKeys(null, null, ImageAssets.sbBack, ImageAssets.sbBackSelected);
    }
}
