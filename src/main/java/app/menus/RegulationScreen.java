/*
 * Before a race, lets the player choose one of three regulation ranks for the current tier. The
 * three rank buttons, ids 102 to 104, and nextOption/previousOption all change selectedIndex and
 * then call refreshSelection. refreshSelection looks up the prize for that rank and tier and
 * checks only the matching button. onUpdate draws the title, the scrollable description, a
 * four-bar difficulty strip and the prize. onConfirm copies the rank and the opponent level into
 * RaceGame and moves to LoadingScreen, while goBack returns to TierSelectScreen.
 */
package app.menus;

import app.core2.ImageAssets;
import app.core2.OptionsScreen;
import engine.Display2;
import engine.Painter;
import ui.ArrowButton;
import ui.Gauge;
import ui.Screen;
import ui.TextPanel;
import gfx.Graphics2;
import gfx.Image;
import gfx.ImageLoader;
import javax.microedition.lcdui.Graphics;
import game.CareerData;
import game.RaceGame;

public final class RegulationScreen extends StatusScreen {

    /**
     * Scrolled together with the screen by scroll. Its bounds also place the rank buttons just
     * below it.
     */
    private TextPanel descPanel;
    /**
     * Top of the difficulty strip; the bars are drawn one font line below it.
     */
    private int rowY;
    private Image fullBar;
    private Image emptyBar;
    /**
     * Prize shown at the bottom. refreshSelection sets it from the regulation prize tables, both
     * at the end of the constructor and on every selection change.
     */
    private int payout;
    private int selectedIndex = 0;

    public RegulationScreen() {
        // Loaded only for its width, which spaces the three buttons.
        Image rank1 = ImageLoader.loadImage("/rank1.png");
        fullBar = ImageLoader.loadImage("/dificulty_bar.png");
        emptyBar = ImageLoader.loadImage("/dificulty_bar_a.png");

        payout = 0;

        // Calculate payout based on difficulty and medals
        if (RaceGame.tierIndex == 0) {
            // The ladder prize depends on the tier and on how far the player is along that tier's
            // ladder. A tierIndex outside 0 to 2 leaves payout at 0.
            payout = CareerData.ladderPrizeLow[CareerData.ladderProgress[RaceGame.tierIndex]];
        } else if (RaceGame.tierIndex == 1) {
            payout = CareerData.ladderPrizeMid[CareerData.ladderProgress[RaceGame.tierIndex]];
        } else if (RaceGame.tierIndex == 2) {
            payout = CareerData.ladderPrizeHigh[CareerData.ladderProgress[RaceGame.tierIndex]];
        }
        // The description box spans five font lines, starts four lines above mid-screen and is
        // extended 20 pixels upward.
        int descTop = Display2.height / 2 - Display2.font.getHeight() * 4;
        int descBottom = descTop + Display2.font.getHeight() * 5;
        
        descPanel = new TextPanel();
        int margin = Display2.width / 15;
        descPanel.setBounds(false, margin, descTop - 20, Display2.width - 2 * margin, descBottom - descTop + 20);
        descPanel.setText(Display2.texts.getText(OptionsScreen.languageId, "TID_REGULATION_DESC"));
        rowY = Display2.height - ImageAssets.sbOk.getHeight() - Display2.font.getHeight() * 3;
        
        int spacing = Display2.width / 15;
        // Places the first button one button width plus one gap left of the centred middle button,
        // so the row of three is centred. Example: width 240 and a 40-wide button give spacing 16
        // and x positions 44, 100 and 156.
        int x = Display2.width / 2 - rank1.getWidth() / 2 - spacing - rank1.getWidth();
        int y = descPanel.y + descPanel.height + Display2.font.getHeight() - 8;
        
        ArrowButton btn1 = new ArrowButton(x, y, "/rank1.png", "/rank1_s.png", "/rank1.png", 102);
        btn1.setListener(this);
        this.addItem(btn1);
        x += rank1.getWidth() + spacing;
        
        ArrowButton btn2 = new ArrowButton(x, y, "/rank2.png", "/rank2_s.png", "/rank2.png", 103);
        btn2.setListener(this);
        this.addItem(btn2);
        x += rank1.getWidth() + spacing;
        
        ArrowButton btn3 = new ArrowButton(x, y, "/rank3.png", "/rank3_s.png", "/rank3.png", 104);
        btn3.setListener(this);
        this.addItem(btn3);
        
        // Runs after all three buttons are added, because it looks them up by id to set their
        // checked state.
        this.refreshSelection();
        this.setButtonImages(ImageAssets.sbOk, ImageAssets.sbOkSelected, ImageAssets.sbBack, ImageAssets.sbBackSelected);
    }

    /**
     * The prize table is chosen by tier and the entry by rank, so selectedIndex must stay within 0
     * to 2 for every table.
     */
    private void refreshSelection() {
        this.payout = 0;

        // Calculate payout based on selected regulation and difficulty
        if (RaceGame.tierIndex == 0) {
            this.payout = CareerData.regulationPrizeLow[this.selectedIndex];
        } else if (RaceGame.tierIndex == 1) {
            this.payout = CareerData.regulationPrizeMid[this.selectedIndex];
        } else if (RaceGame.tierIndex == 2) {
            this.payout = CareerData.regulationPrizeHigh[this.selectedIndex];
        }

        // Update checkbox states - only one can be checked at a time
        this.findItem(102).setChecked(this.selectedIndex == 0);
        this.findItem(103).setChecked(this.selectedIndex == 1);
        this.findItem(104).setChecked(this.selectedIndex == 2);
    }

    /**
     * Forwards the same amount to the description so its text follows the screen scroll.
     */
    public final void scroll(int amount) {
        this.scrollOffset += amount;
        descPanel.scroll(amount);
    }

    public final void onEnter() {
    }

    public final void onUpdate() {
        int titleY = Display2.height * 1 / 10;
        Painter.drawText(Display2.texts.getText(OptionsScreen.languageId, "TID_REGULATION"), Display2.width / 2, titleY, Graphics.HCENTER | Graphics.VCENTER, 0);
        descPanel.draw();
        // The level comes from a per-difficulty table: regulationLevelLow for difficulty 0,
        // regulationLevelMid for 1, regulationLevelHigh for 2. onConfirm must read the same tables.
        int level = CareerData.regulationLevelLow[this.selectedIndex];
        if (RaceGame.tierIndex == 1) {
            level = CareerData.regulationLevelMid[this.selectedIndex];
        } else if (RaceGame.tierIndex == 2) {
            level = CareerData.regulationLevelHigh[this.selectedIndex];
        }
        // The strip is four bars of equal width with a gap of an eighth of a bar, centred, so it
        // starts at width/2 - 2 bars - 1.5 gaps. Example: width 240, bars 32 wide and gap 4 give x
        // 50, 86, 122 and 158, ending at 190.
        int top = this.rowY;
        int gap = emptyBar.getWidth() / 8;
        int barX = Display2.width / 2 - gap / 2 - emptyBar.getWidth() - gap - emptyBar.getWidth();
        // Level n draws n+1 empty bars from the left and full bars for the rest of the four, so
        // level 3 is all empty. A level outside 0 to 3 draws nothing.
        if (level == 0) {
            Graphics2.drawImage(emptyBar, barX, top + Display2.font.getHeight(), Graphics.TOP | Graphics.LEFT);
            barX += emptyBar.getWidth() + gap;
            Graphics2.drawImage(fullBar, barX, top + Display2.font.getHeight(), Graphics.TOP | Graphics.LEFT);
            barX += emptyBar.getWidth() + gap;
            Graphics2.drawImage(fullBar, barX, top + Display2.font.getHeight(), Graphics.TOP | Graphics.LEFT);
            barX += emptyBar.getWidth() + gap;
            Graphics2.drawImage(fullBar, barX, top + Display2.font.getHeight(), Graphics.TOP | Graphics.LEFT);
        } else if (level == 1) {
            Graphics2.drawImage(emptyBar, barX, top + Display2.font.getHeight(), Graphics.TOP | Graphics.LEFT);
            barX += emptyBar.getWidth() + gap;
            Graphics2.drawImage(emptyBar, barX, top + Display2.font.getHeight(), Graphics.TOP | Graphics.LEFT);
            barX += emptyBar.getWidth() + gap;
            Graphics2.drawImage(fullBar, barX, top + Display2.font.getHeight(), Graphics.TOP | Graphics.LEFT);
            barX += emptyBar.getWidth() + gap;
            Graphics2.drawImage(fullBar, barX, top + Display2.font.getHeight(), Graphics.TOP | Graphics.LEFT);
        } else if (level == 2) {
            Graphics2.drawImage(emptyBar, barX, top + Display2.font.getHeight(), Graphics.TOP | Graphics.LEFT);
            barX += emptyBar.getWidth() + gap;
            Graphics2.drawImage(emptyBar, barX, top + Display2.font.getHeight(), Graphics.TOP | Graphics.LEFT);
            barX += emptyBar.getWidth() + gap;
            Graphics2.drawImage(emptyBar, barX, top + Display2.font.getHeight(), Graphics.TOP | Graphics.LEFT);
            barX += emptyBar.getWidth() + gap;
            Graphics2.drawImage(fullBar, barX, top + Display2.font.getHeight(), Graphics.TOP | Graphics.LEFT);
        } else if (level == 3) {
            Graphics2.drawImage(emptyBar, barX, top + Display2.font.getHeight(), Graphics.TOP | Graphics.LEFT);
            barX += emptyBar.getWidth() + gap;
            Graphics2.drawImage(emptyBar, barX, top + Display2.font.getHeight(), Graphics.TOP | Graphics.LEFT);
            barX += emptyBar.getWidth() + gap;
            Graphics2.drawImage(emptyBar, barX, top + Display2.font.getHeight(), Graphics.TOP | Graphics.LEFT);
            barX += emptyBar.getWidth() + gap;
            Graphics2.drawImage(emptyBar, barX, top + Display2.font.getHeight(), Graphics.TOP | Graphics.LEFT);
        }
        // The prize is centred on the top edge of the soft-button bar.
        Painter.drawText(Display2.font.toText("" + this.payout + " $"), Display2.width / 2, Display2.height - ImageAssets.sbOk.getHeight(), Graphics.HCENTER | Graphics.VCENTER, 0);
    }

    public final boolean goBack() {
        Screen.changeScreen(new TierSelectScreen());
        return true;
    }

    public final boolean onConfirm() {
        // The same regulation level that sets the bars becomes the opponent car id. For a
        // tierIndex outside 0 to 2, opponentCarId keeps its previous value.
        RaceGame.regulationRank = this.selectedIndex;
        if(RaceGame.tierIndex==0){
            RaceGame.opponentCarId = CareerData.regulationLevelLow[this.selectedIndex];
        }else if(RaceGame.tierIndex==1){
            RaceGame.opponentCarId = CareerData.regulationLevelMid[this.selectedIndex];
        }
        if(RaceGame.tierIndex==2){
            RaceGame.opponentCarId = CareerData.regulationLevelHigh[this.selectedIndex];
        }
        Screen.changeScreen(new LoadingScreen());
        return true;
    }

    /**
     * Focuses the control with id 100 if one is found. Otherwise returns false and leaves focus
     * unchanged.
     */
    public final boolean activateLeft() {
        Gauge button;
        if ((button = this.findItem(100)) != null) {
            button.setFocused(true);
            return true;
        }
        return false;
    }

    public final boolean activateRight() {
        Gauge button;
        if ((button = this.findItem(101)) != null) {
            button.setFocused(true);
            return true;
        }
        return false;
    }

    public final boolean onButton(int id, boolean released) {
        // When the base class consumes the event, a rank button id also becomes the selection. The
        // event counts as handled whether or not the id is a rank button.
        if (super.onButton(id, released)) {
            if (id == 102) {
                selectedIndex = 0;
                refreshSelection();
            } else if (id == 103) {
                selectedIndex = 1;
                refreshSelection();
            } else if (id == 104) {
                selectedIndex = 2;
                refreshSelection();
            }
            return true;
        }
        // Unhandled events act only when the flag is false: focus is cleared first, then ids 100
        // and 101 step the selection back or forward.
        if (!released) {
            this.unfocusAll();
            if (id == 100) {
                this.previousOption();
                return true;
            }
            if (id == 101) {
                this.nextOption();
                return true;
            }
        }
        return false;
    }

    /**
     * Cycles through the three ranks, wrapping 2 back to 0. It returns false even after changing
     * the selection.
     */
    public final boolean nextOption() {
        this.selectedIndex++;
        if (this.selectedIndex > 2) {
            this.selectedIndex = 0;
        }
        this.refreshSelection();
        return false;
    }

    public final boolean previousOption() {
        // Stepping back from 0 wraps to 2.
        this.selectedIndex--;
        if (this.selectedIndex < 0) {
            this.selectedIndex = 2;
        }
        this.refreshSelection();
        return false;
    }

    public final boolean onSelect() {
        return this.onConfirm();
    }
}
