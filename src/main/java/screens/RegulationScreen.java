/*
 * Pre-race screen for a regulation event on the track given by RaceScreen.tierIndex, where the
 * player picks one of three ranks. selectedRank is the shared state: rank buttons, arrow keys,
 * selectNext and selectPrevious change it and call refreshPrize, which sets the prize and the
 * button highlight, while onTick reads it every frame to draw the difficulty bars. confirm passes
 * the rank and its level to RaceScreen statics and opens LoadingScreen; back returns to
 * MapSelectScreen.
 */
package screens;

import engine.GameContext;
import engine.TextRenderer;
import javax.microedition.lcdui.Graphics;
import ui.Button;
import ui.RankButton;
import ui.ScreenManager;
import ui.TextBox;
import gfx.Graphics2;
import gfx.Image;
import gfx.ImageLoader;
import app.core2.ImageAssets;
import app.core2.OptionsScreen;
import app.drag.CareerData;
import app.drag.RaceScreen;

public final class RegulationScreen extends BackgroundScreen {

    private TextBox textBox;
    /**
     * Top of the difficulty bar row; bars are drawn one font line below it.
     */
    private int barRowY;

    private Image barFull, barEmpty;
    private int prize;

    public void onShow() {
    }

    public RegulationScreen() {
        Image rank1Image = ImageLoader.load("/rank1.png");
        barFull = ImageLoader.load("/dificulty_bar.png");
        barEmpty = ImageLoader.load("/dificulty_bar_a.png");

        // Starts from the ladder prize for this track's ladder progress; refreshPrize at the end
        // of the constructor replaces it with the rank-based prize.
        prize = 0;
        if (RaceScreen.tierIndex == 0) {
            prize = CareerData.ladderPrizeLow[CareerData.ladderProgress[RaceScreen.tierIndex]];
        } else if (RaceScreen.tierIndex == 1) {
            prize = CareerData.ladderPrizeMid[CareerData.ladderProgress[RaceScreen.tierIndex]];
        } else if (RaceScreen.tierIndex == 2) {
            prize = CareerData.ladderPrizeHigh[CareerData.ladderProgress[RaceScreen.tierIndex]];
        }

        // The text box spans five font lines starting four lines above the middle, then is grown
        // 20 pixels upward.
        int top = GameContext.height / 2 - 4 * GameContext.font.getHeight();
        int bottom = top + 5 * GameContext.font.getHeight();

        textBox = new TextBox();
        int margin = GameContext.width / 15;
        textBox.setBounds(false, margin, top - 20, GameContext.width - margin * 2, bottom - top + 20);
        textBox.setText(GameContext.strings.lookup(OptionsScreen.languageId, "TID_REGULATION_DESC"));

        barRowY = GameContext.height - ImageAssets.sbOk.getHeight() - 3 * GameContext.font.getHeight();

        int pad = GameContext.width / 15;
        // Three equal slots, each as wide as rank1.png and spaced by pad, with the middle one
        // centred. Example: width 240, image 40 and pad 16 give x 44, 100 and 156.
        int startX = GameContext.width / 2 - rank1Image.getWidth() / 2 - pad - rank1Image.getWidth();
        // Buttons sit below the text box, 8 pixels closer than one font line.
        int y = textBox.y + textBox.height + GameContext.font.getHeight() - 8;

        // Ids 102 to 104 stand for ranks 0 to 2 in onKey and refreshPrize.
        RankButton rank1 = new RankButton(startX, y, "/rank1.png", "/rank1_s.png", "/rank1.png", 102);
        rank1.setListener(this);
        addWidget(rank1);

        startX += rank1Image.getWidth() + pad;
        RankButton rank2 = new RankButton(startX, y, "/rank2.png", "/rank2_s.png", "/rank2.png", 103);
        rank2.setListener(this);
        addWidget(rank2);

        startX += rank1Image.getWidth() + pad;
        RankButton rank3 = new RankButton(startX, y, "/rank3.png", "/rank3_s.png", "/rank3.png", 104);
        rank3.setListener(this);
        addWidget(rank3);

        refreshPrize();
        setSoftKeys(ImageAssets.sbOk, ImageAssets.sbOkSelected, ImageAssets.sbBack, ImageAssets.sbBackSelected);
    }

    /**
     * Index into the three-entry regulation tables, kept within 0 to 2 by onKey and the wraps in
     * selectNext and selectPrevious. Field initialisers run before the constructor body, so the
     * constructor's refreshPrize sees rank 0.
     */
    private int selectedRank = 0;

    /**
     * prize and the highlight depend only on tierIndex and selectedRank; any other tierIndex
     * leaves prize at 0.
     */
    private void refreshPrize() {
        prize = 0;
        if (RaceScreen.tierIndex == 0) {
            prize = CareerData.regulationPrizeLow[selectedRank];
        } else if (RaceScreen.tierIndex == 1) {
            prize = CareerData.regulationPrizeMid[selectedRank];
        } else if (RaceScreen.tierIndex == 2) {
            prize = CareerData.regulationPrizeHigh[selectedRank];
        }

        // Exactly one rank button is highlighted, the one matching selectedRank.
        findButton(102).setSelected(selectedRank == 0);
        findButton(103).setSelected(selectedRank == 1);
        findButton(104).setSelected(selectedRank == 2);
    }

    /**
     * Scroll input also scrolls the description text box.
     */
    public void scroll(int amount) {
        scrollOffset += amount;
        textBox.scroll(amount);
    }

    public void onTick() {
        int titleY = 1 * GameContext.height / 10;
        TextRenderer.drawText(GameContext.strings.lookup(OptionsScreen.languageId, "TID_REGULATION"), GameContext.width / 2, titleY, Graphics.HCENTER | Graphics.VCENTER, 0);
        textBox.draw();

        // Ranks map to a difficulty 0-3 per track. Higher difficulty shows fewer full bars: 0
        // draws three, 3 draws none.
        int difficulty = CareerData.regulationLevelLow[selectedRank];
        // Track 0 and any track other than 1 or 2 keep the low table.
        if (RaceScreen.tierIndex == 1) {
            difficulty = CareerData.regulationLevelMid[selectedRank];
        } else if (RaceScreen.tierIndex == 2) {
            difficulty = CareerData.regulationLevelHigh[selectedRank];
        }

        int y = barRowY;
        // Four bars with a gap of an eighth of a bar width, two on each side of the centre.
        // Example: bar 32, gap 4 and width 240 give x 50, 86, 122 and 158.
        int space = barEmpty.getWidth() / 8;
        int x = GameContext.width / 2 - space / 2 - barEmpty.getWidth() - space - barEmpty.getWidth();

        // The first bar is empty for every difficulty, and a value outside 0 to 3 draws no bars.
        if (difficulty == 0) {
            Graphics2.drawImage(barEmpty, x, y + GameContext.font.getHeight(), Graphics.TOP | Graphics.LEFT);
            x += barEmpty.getWidth() + space;
            Graphics2.drawImage(barFull, x, y + GameContext.font.getHeight(), Graphics.TOP | Graphics.LEFT);
            x += barEmpty.getWidth() + space;
            Graphics2.drawImage(barFull, x, y + GameContext.font.getHeight(), Graphics.TOP | Graphics.LEFT);
            x += barEmpty.getWidth() + space;
            Graphics2.drawImage(barFull, x, y + GameContext.font.getHeight(), Graphics.TOP | Graphics.LEFT);

        } else if (difficulty == 1) {
            Graphics2.drawImage(barEmpty, x, y + GameContext.font.getHeight(), Graphics.TOP | Graphics.LEFT);
            x += barEmpty.getWidth() + space;
            Graphics2.drawImage(barEmpty, x, y + GameContext.font.getHeight(), Graphics.TOP | Graphics.LEFT);
            x += barEmpty.getWidth() + space;
            Graphics2.drawImage(barFull, x, y + GameContext.font.getHeight(), Graphics.TOP | Graphics.LEFT);
            x += barEmpty.getWidth() + space;
            Graphics2.drawImage(barFull, x, y + GameContext.font.getHeight(), Graphics.TOP | Graphics.LEFT);

        } else if (difficulty == 2) {
            Graphics2.drawImage(barEmpty, x, y + GameContext.font.getHeight(), Graphics.TOP | Graphics.LEFT);
            x += barEmpty.getWidth() + space;
            Graphics2.drawImage(barEmpty, x, y + GameContext.font.getHeight(), Graphics.TOP | Graphics.LEFT);
            x += barEmpty.getWidth() + space;
            Graphics2.drawImage(barEmpty, x, y + GameContext.font.getHeight(), Graphics.TOP | Graphics.LEFT);
            x += barEmpty.getWidth() + space;
            Graphics2.drawImage(barFull, x, y + GameContext.font.getHeight(), Graphics.TOP | Graphics.LEFT);

        } else if (difficulty == 3) {
            Graphics2.drawImage(barEmpty, x, y + GameContext.font.getHeight(), Graphics.TOP | Graphics.LEFT);
            x += barEmpty.getWidth() + space;
            Graphics2.drawImage(barEmpty, x, y + GameContext.font.getHeight(), Graphics.TOP | Graphics.LEFT);
            x += barEmpty.getWidth() + space;
            Graphics2.drawImage(barEmpty, x, y + GameContext.font.getHeight(), Graphics.TOP | Graphics.LEFT);
            x += barEmpty.getWidth() + space;
            Graphics2.drawImage(barEmpty, x, y + GameContext.font.getHeight(), Graphics.TOP | Graphics.LEFT);

        }

        // The prize is centred on the soft key line, using the value refreshPrize last stored.
        y = GameContext.height - ImageAssets.sbOk.getHeight();
        TextRenderer.drawText(GameContext.font.format("" + prize + " $"), GameContext.width / 2, y, Graphics.HCENTER | Graphics.VCENTER, 0);

    }

    public boolean openBack() {
        ScreenManager.show(new MapSelectScreen());
        return true;
    }

    public boolean confirm() {
        // The chosen rank and the difficulty index for the current track are handed to the race
        // through RaceScreen statics before loading.
        RaceScreen.regulationRank = selectedRank;
        // A tierIndex outside 0 to 2 leaves opponentCarId as it was; the value stored is the same
        // level that onTick draws as difficulty bars.
        if (RaceScreen.tierIndex == 0) {
            RaceScreen.opponentCarId = CareerData.regulationLevelLow[selectedRank];
        } else if (RaceScreen.tierIndex == 1) {
            RaceScreen.opponentCarId = CareerData.regulationLevelMid[selectedRank];
        }
        if (RaceScreen.tierIndex == 2) {
            RaceScreen.opponentCarId = CareerData.regulationLevelHigh[selectedRank];
        }

        ScreenManager.show(new LoadingScreen());

        return true;
    }

    public boolean onAction() {
        return confirm();
    }

    /**
     * Presses button 100 when findButton returns one; otherwise returns false.
     */
    public boolean activateLeftArrow() {
        Button button = findButton(100);
        if (button != null) {

            button.setPressed(true);
            return true;

        }

        return false;
    }

    public boolean activateRightArrow() {
        Button button = findButton(101);
        if (button != null) {

            button.setPressed(true);
            return true;

        }

        return false;
    }

    public boolean onKey(int buttonId, boolean pressed) {
        // A key the superclass handles counts as consumed; if it was a rank button, that rank is
        // selected first. Otherwise a release of 100 or 101 steps the rank and returns true.
        boolean matched = super.onKey(buttonId, pressed);
        if (matched) {
            if (buttonId == 102) {
                selectedRank = 0;
                refreshPrize();
            } else if (buttonId == 103) {
                selectedRank = 1;
                refreshPrize();
            } else if (buttonId == 104) {
                selectedRank = 2;
                refreshPrize();
            }
            return true;
        }

        if (!pressed) {
            resetInput();
            if (buttonId == 100) {
                selectPrevious();
                return true;
            } else if (buttonId == 101) {
                selectNext();
                return true;
            }
        }

        return false;
    }

    /**
     * Cycles among the three ranks.
     */
    public boolean selectNext() {

        // With three ranks, 2 wraps to 0. Returns false even though the rank changed.
        selectedRank++;
        if (selectedRank > 2) {
            selectedRank = 0;
        }

        refreshPrize();

        return false;
    }

    public boolean selectPrevious() {
        // Rank 0 wraps to 2, and like selectNext it returns false after changing the rank.
        selectedRank--;
        if (selectedRank < 0) {
            selectedRank = 2;
        }

        refreshPrize();

        return false;
    }
}
