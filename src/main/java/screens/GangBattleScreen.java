/*
 * Briefing screen for one gang battle that shows the title, the battle number RaceGame.lapIndex +
 * 1 out of CareerData.battleCount, that battle's icon, a scrollable description, a row of four
 * difficulty bars and the cash reward. The reward and the vertical layout are fixed once in the
 * constructor, while onTick recomputes the same positions each frame and reads the difficulty
 * tables live. OK opens LoadingScreen, Back opens TierSelectScreen, and the arrow and navigation
 * keys are all declined.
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
import app.menus.LoadingScreen;
import app.menus.TierSelectScreen;
import game.CareerData;
import game.RaceGame;

public final class GangBattleScreen extends BackgroundScreen {
    private Image battleIcon;
    private TextBox descriptionPanel;
    private int difficultyY;
    private Image difficultyBarOff;
    private Image difficultyBarOn;
    /**
     * Set once at construction from the tier's prize table and not updated while the screen stays
     * open.
     */
    private int reward;

    public GangBattleScreen() {
        reward = 0;
        // RaceGame.lapIndex is zero-based while icon files are numbered from 1, so step 0 loads
        // gang_battle_icon_1.png.
        battleIcon = ImageLoader.load("/gang_battle_icon_" + (RaceGame.lapIndex + 1) + ".png");
        difficultyBarOff = ImageLoader.load("/dificulty_bar.png");
        difficultyBarOn = ImageLoader.load("/dificulty_bar_a.png");
        // The reward table is picked by tierIndex and indexed by that entry in
        // CareerData.battleProgress; any tierIndex other than 0, 1 or 2 leaves the reward at 0.
        if (RaceGame.tierIndex == 0) {
            reward = CareerData.battlePrizeLow[CareerData.battleProgress[RaceGame.tierIndex]];
        } else if (RaceGame.tierIndex == 1) {
            reward = CareerData.battlePrizeMid[CareerData.battleProgress[RaceGame.tierIndex]];
        } else if (RaceGame.tierIndex == 2) {
            reward = CareerData.battlePrizeHigh[CareerData.battleProgress[RaceGame.tierIndex]];
        }
        // The layout stacks downward: the title at a tenth of the height, the counter one font
        // height lower, the icon one more font height lower, and the description from one font
        // height under the icon to three font heights above the OK button. Example with height
        // 320, a 16-pixel font, a 64-pixel icon and a 32-pixel OK button: iconTop is 64,
        // descriptionTop 144 and descriptionHeight 96.
        int titleY = (1 * GameContext.height) / 10;
        int counterY = titleY + GameContext.font.getHeight();
        int iconTop = counterY + (1 * GameContext.font.getHeight());
        int iconBottom = iconTop + battleIcon.getHeight();
        int descriptionTop = iconBottom + GameContext.font.getHeight();
        int descriptionBottom = GameContext.height - ImageAssets.sbOk.getHeight();
        int descriptionHeight = descriptionBottom - (descriptionTop + (3 * GameContext.font.getHeight()));
        descriptionPanel = new TextBox();
        int textMargin = GameContext.width / 15;
        // The panel is raised 24 pixels and made 24 pixels taller, so its bottom edge stays at
        // descriptionTop + descriptionHeight; in the example above it spans 120 to 240.
        descriptionPanel.configure(false, textMargin, descriptionTop - 24, GameContext.width - (textMargin * 2), descriptionHeight + 24);
        descriptionPanel.setText(GameContext.strings.getString(OptionsScreen.languageId, "TID_BATTLE_DESC"));
        // This equals the panel's bottom edge, 240 in the example, so the difficulty bars are
        // drawn below the text.
        difficultyY = GameContext.height - ImageAssets.sbOk.getHeight() - (3 * GameContext.font.getHeight());
        setButtons(ImageAssets.sbOk, ImageAssets.sbOkSelected, ImageAssets.sbBack, ImageAssets.sbBackSelected);
    }

    @Override
    public void onShow() {
    }

    @Override
    public void tick(int dy) {
        offset += dy;
        // The same step also scrolls the description panel.
        descriptionPanel.scroll(dy);
    }

    @Override
    public void onTick() {
        // These positions repeat the constructor's titleY, counterY and iconTop formulas, so a
        // layout change must be made in both places.
        int y = (1 * GameContext.height) / 10;
        TextRenderer.draw(GameContext.strings.getString(OptionsScreen.languageId, "TID_BATTLE_TITLE"), GameContext.width / 2, y, Graphics.HCENTER | Graphics.VCENTER, 0);
        TextRenderer.draw(GameContext.font.formatText("" + (RaceGame.lapIndex + 1) + " / " + CareerData.battleCount), GameContext.width / 2, y + (1 * GameContext.font.getHeight()), Graphics.HCENTER | Graphics.VCENTER, 0);
        Graphics2.drawImage(battleIcon, GameContext.width / 2, y + GameContext.font.getHeight() + (1 * GameContext.font.getHeight()), Graphics.TOP | Graphics.HCENTER);
        descriptionPanel.draw();
        // Difficulty comes from battleDifficultyLow, battleDifficultyMid or battleDifficultyHigh by
        // tierIndex, indexed by lapIndex; a value outside 0..3 draws no bars at all.
        int difficultyLevel = CareerData.battleDifficultyLow[RaceGame.lapIndex];
        if (RaceGame.tierIndex == 1) {
            difficultyLevel = CareerData.battleDifficultyMid[RaceGame.lapIndex];
        } else if (RaceGame.tierIndex == 2) {
            difficultyLevel = CareerData.battleDifficultyHigh[RaceGame.lapIndex];
        }
        int barY = difficultyY + 8;
        // Bars are as wide as difficultyBarOn, with gaps of an eighth of that width, and barLeft
        // backs off two bars and one and a half gaps from the centre so the four-bar row is
        // centred. Example: a 32-pixel bar and width 240 give a gap of 4 and bars at x 50, 86, 122
        // and 158, ending at 190.
        int barSpacing = difficultyBarOn.getWidth() / 8;
        int barLeft = (((GameContext.width / 2) - (barSpacing / 2)) - difficultyBarOn.getWidth()) - barSpacing - difficultyBarOn.getWidth();
        // Level n lights the first n + 1 bars and leaves the rest off; each bar is placed by its
        // top-left corner.
        if (difficultyLevel == 0) {
            Graphics2.drawImage(difficultyBarOn, barLeft, barY + GameContext.font.getHeight(), Graphics.TOP | Graphics.LEFT);
            int bar2X = barLeft + difficultyBarOn.getWidth() + barSpacing;
            Graphics2.drawImage(difficultyBarOff, bar2X, barY + GameContext.font.getHeight(), Graphics.TOP | Graphics.LEFT);
            int bar3X = bar2X + difficultyBarOn.getWidth() + barSpacing;
            Graphics2.drawImage(difficultyBarOff, bar3X, barY + GameContext.font.getHeight(), Graphics.TOP | Graphics.LEFT);
            int bar4X = bar3X + difficultyBarOn.getWidth() + barSpacing;
            Graphics2.drawImage(difficultyBarOff, bar4X, barY + GameContext.font.getHeight(), Graphics.TOP | Graphics.LEFT);
        } else if (difficultyLevel == 1) {
            Graphics2.drawImage(difficultyBarOn, barLeft, barY + GameContext.font.getHeight(), Graphics.TOP | Graphics.LEFT);
            int bar2X = barLeft + difficultyBarOn.getWidth() + barSpacing;
            Graphics2.drawImage(difficultyBarOn, bar2X, barY + GameContext.font.getHeight(), Graphics.TOP | Graphics.LEFT);
            int bar3X = bar2X + difficultyBarOn.getWidth() + barSpacing;
            Graphics2.drawImage(difficultyBarOff, bar3X, barY + GameContext.font.getHeight(), Graphics.TOP | Graphics.LEFT);
            int bar4X = bar3X + difficultyBarOn.getWidth() + barSpacing;
            Graphics2.drawImage(difficultyBarOff, bar4X, barY + GameContext.font.getHeight(), Graphics.TOP | Graphics.LEFT);
        } else if (difficultyLevel == 2) {
            Graphics2.drawImage(difficultyBarOn, barLeft, barY + GameContext.font.getHeight(), Graphics.TOP | Graphics.LEFT);
            int bar2X = barLeft + difficultyBarOn.getWidth() + barSpacing;
            Graphics2.drawImage(difficultyBarOn, bar2X, barY + GameContext.font.getHeight(), Graphics.TOP | Graphics.LEFT);
            int bar3X = bar2X + difficultyBarOn.getWidth() + barSpacing;
            Graphics2.drawImage(difficultyBarOn, bar3X, barY + GameContext.font.getHeight(), Graphics.TOP | Graphics.LEFT);
            int bar4X = bar3X + difficultyBarOn.getWidth() + barSpacing;
            Graphics2.drawImage(difficultyBarOff, bar4X, barY + GameContext.font.getHeight(), Graphics.TOP | Graphics.LEFT);
        } else if (difficultyLevel == 3) {
            Graphics2.drawImage(difficultyBarOn, barLeft, barY + GameContext.font.getHeight(), Graphics.TOP | Graphics.LEFT);
            int bar2X = barLeft + difficultyBarOn.getWidth() + barSpacing;
            Graphics2.drawImage(difficultyBarOn, bar2X, barY + GameContext.font.getHeight(), Graphics.TOP | Graphics.LEFT);
            int bar3X = bar2X + difficultyBarOn.getWidth() + barSpacing;
            Graphics2.drawImage(difficultyBarOn, bar3X, barY + GameContext.font.getHeight(), Graphics.TOP | Graphics.LEFT);
            int bar4X = bar3X + difficultyBarOn.getWidth() + barSpacing;
            Graphics2.drawImage(difficultyBarOn, bar4X, barY + GameContext.font.getHeight(), Graphics.TOP | Graphics.LEFT);
        }
        // The reward is centred on the top edge of the button row.
        TextRenderer.draw(GameContext.font.formatText("" + reward + " $"), GameContext.width / 2, GameContext.height - ImageAssets.sbOk.getHeight(), Graphics.HCENTER | Graphics.VCENTER, 0);
    }

    @Override
    public boolean onBack() {
        // Back leaves for tier selection, not the previous screen.
        ScreenManager.showScreen(new TierSelectScreen());
        return true;
    }

    @Override
    public boolean onSelect() {
        return onFire();
    }

    @Override
    public boolean onFire() {
        // Confirming goes straight to LoadingScreen; this screen changes no career state itself.
        ScreenManager.showScreen(new LoadingScreen());
        return true;
    }

    @Override
    public boolean onLeftButton() {
        // Left, right, next and previous are all reported as not handled.
        return false;
    }

    @Override
    public boolean onRightButton() {
        return false;
    }

    @Override
    public boolean onNext() {
        return false;
    }

    @Override
    public boolean onPrevious() {
        return false;
    }

    @Override
    public boolean onButton(int buttonId, boolean pressed) {
        if (super.onButton(buttonId, pressed)) {
            return true;
        }
        // A release only clears the pressed state; no button id triggers an action here.
        if (!pressed) {
            clearPressed();
            return false;
        }
        return false;
    }
}
