/*
 * Lets the player browse their unlocked cars one at a time and pick the car to race with. The
 * constructor collects the unlocked car indices into carIndices and starts on the currently
 * selected car. The arrow buttons and nextOption/previousOption move a wrapping position through
 * that list, and refreshCar reloads the name, picture and stat values for the new car. onUpdate
 * draws those cached values each frame. onConfirm writes the choice back to CareerData, goBack
 * leaves it unchanged, and both return to MainMenuScreen2.
 */
package app.menus;

import javax.microedition.lcdui.Graphics;

import app.core2.ImageAssets;
import app.core2.OptionsScreen;
import engine.Display2;
import engine.Painter;
import ui.Gauge;
import ui.ImageButton;
import ui.Screen;
import gfx.Graphics2;
import gfx.Image;
import gfx.ImageLoader;
import game.CarPhysics;
import game.CareerData;
import game.ProgressionTable;

public final class CarSelectScreen extends StatusScreen {

    /**
     * Unlocked car indices in ascending order. selectedPos indexes into this array, and after the
     * constructor, nextOption or previousOption runs, selectedCar is the car stored at that
     * position.
     */
    private int[] carIndices;
    private int selectedPos = 0;
    private int selectedCar = 0;
    private String carName;
    /**
     * Filled by refreshCar: entries 0 to 3 line up with statLabels and the drawn rows, and entry 4
     * holds the car's rating.
     */
    private int[] statValues = new int[5];
    private String[] statLabels = {"TID_POWER", "TID_WEIGHT", "TID_GRIP", "TID_GEARBOX"};

    private Image carImage;

    public CarSelectScreen() {
        ImageAssets.menuBackground = ImageLoader.loadImage("/menu_bg.png");

        selectedPos = 0;
        // The array is sized by countUnlockedCars, so that count must equal the number of true
        // entries the loop below finds under carCount. With no unlocked car, reading position 0
        // further down fails.
        this.carIndices = new int[CareerData.countUnlockedCars()];
        int slot = 0;

        // Example: unlockedCars {true, false, true, true} with selectedCar 2 gives carIndices {0,
        // 2, 3} and selectedPos 1. If the stored car is not unlocked, selectedPos stays 0 and the
        // first unlocked car is shown.
        for (int car = 0; car < CareerData.carCount; ++car) {
            if (CareerData.unlockedCars[car]) {
                this.carIndices[slot] = car;
                if (CareerData.selectedCar == car) {
                    this.selectedPos = slot;
                }

                ++slot;
            }
        }

        this.selectedCar = this.carIndices[this.selectedPos];
        this.setButtonImages(ImageAssets.sbOk, ImageAssets.sbOkSelected, ImageAssets.sbBack, ImageAssets.sbBackSelected);
        
        // Image files are numbered from 1, so car 0 loads /menu_car_1.png. The image is loaded
        // here, before refreshCar, because its height positions the arrows.
        this.carImage = ImageLoader.loadImage("/menu_car_" + (this.selectedCar + 1) + ".png");
        
        // the arrows sit level with the line just below the car image
        int arrowCenterY = Display2.height * 3 / 10 + this.carImage.getHeight() / 2 + Display2.font.getHeight();
        int arrowY = arrowCenterY - ImageAssets.scrollRight.getHeight() / 2;
        // The arrows mirror each other a tenth of the width in from each edge. On a 240-pixel-wide
        // screen leftX is 24 and the right arrow ends at x 216.
        int leftX = Display2.width * 1 / 10;
        int rightX = Display2.width - Display2.width * 1 / 10 - ImageAssets.scrollRight.getWidth();
        ImageButton button;
        (button = new ImageButton(rightX, arrowY - 25, ImageAssets.scrollRight, ImageAssets.scrollRightWhite, 101)).setListener(this);
        button.setDirection(1.0F);
        this.addItem(button);

        (button = new ImageButton(leftX, arrowY - 25, ImageAssets.scrollLeft, ImageAssets.scrollLeftWhite, 100)).setListener(this);
        button.setDirection(-1.0F);
        this.addItem(button);
        // With a single car there is nothing to page to, so both arrows are disabled; refreshCar
        // applies the same rule again.
        if (this.carIndices.length < 2) {
            this.findItem(101).setEnabled(false);
            this.findItem(100).setEnabled(false);
        }

        this.refreshCar();
    }

    public final void onEnter() {
    }

    public final void scroll(int amount) {
        this.scrollOffset += amount;
    }

    /**
     * Draws one stat: the label at the left margin, the value right-aligned, then a background bar
     * across the inner width. A filled part is drawn over it, proportional to the value over the
     * matching CarPhysics maximum. Row 0 is power, 1 weight, 2 grip and 3 gearbox; any other row
     * leaves the ratio at 0 and draws no fill.
     */
    private void drawStatRow(int row, int rowY) {
        int margin = Display2.width / 15;
        Painter.drawText(Display2.texts.getText(OptionsScreen.languageId, statLabels[row]), margin, rowY, Graphics.TOP | Graphics.LEFT, 0);
        Painter.drawText(Display2.font.toText("" + statValues[row]), Display2.width - margin, rowY, Graphics.TOP | Graphics.RIGHT, 0);
        
        int barWidth = Display2.width - 2 * margin;
        Graphics2.setColor(1454379);
        // Screens taller than 240 pixels get a bar as thick as one font line and smaller ones half
        // a line, matching the spacing rowHeight gives.
        if (Display2.height > 240) {
            Graphics2.fillRect(margin, rowY + Display2.font.getHeight(), barWidth, Display2.font.getHeight());
        } else {
            Graphics2.fillRect(margin, rowY + Display2.font.getHeight(), barWidth, Display2.font.getHeight() / 2);
        }
        
        float ratio = 0.0f;
        if(row == 0){
            ratio = statValues[row] / CarPhysics.maxPower;
        }else if(row == 1){
            ratio = statValues[row] / CarPhysics.maxWeight;
        }else if(row == 2){
            ratio = statValues[row] / CarPhysics.maxGrip;
        }else if(row == 3){
            ratio = statValues[row] / CarPhysics.maxGearbox;
        }
         
        int filled = (int)(ratio * barWidth);
        Graphics2.setColor(-15622800);
        if (Display2.height > 240) {
            Graphics2.fillRect(margin, rowY + Display2.font.getHeight(), filled, Display2.font.getHeight());
        } else {
            Graphics2.fillRect(margin, rowY + Display2.font.getHeight(), filled, Display2.font.getHeight() / 2);
        }
    }
    
    /**
     * Vertical pitch of a stat row: two font lines on tall screens and one and a half otherwise,
     * so a 12-pixel font gives 24 or 18 pixels.
     */
    private static int rowHeight() {
        if (Display2.height > 240) {
            return 2 * Display2.font.getHeight();
        }
        return 3 * Display2.font.getHeight() / 2;
    }

    /**
     * The car name and picture come from the values refreshCar cached, and the four stat rows are
     * stacked upward from the soft-button bar. Example: height 320, sbBack 30 high and a 12-pixel
     * font on a tall screen give startY 320 - 42 - 96 = 182, with rows at 182, 206, 230 and 254.
     */
    public final void onUpdate() {
        int carY = Display2.height * 3 / 10;
        int fontHeight = Display2.font.getHeight();
        Painter.drawText(this.carName, Display2.width / 2, fontHeight*2, Graphics.HCENTER | Graphics.VCENTER, 0);
        Graphics2.drawImage(this.carImage, Display2.width / 2, carY, Graphics.HCENTER | Graphics.VCENTER);
        int bottomPadding = ImageAssets.sbBack.getHeight() + fontHeight;
        int rowsHeight = 4*rowHeight();
        int startY = Display2.height - bottomPadding - rowsHeight;
        drawStatRow(0, startY);
        startY += rowHeight();
        drawStatRow(1, startY);
        startY += rowHeight();
        drawStatRow(2, startY);
        startY += rowHeight();
        drawStatRow(3, startY);
    }

    public final boolean goBack() {
        Screen.changeScreen(new MainMenuScreen2());
        return true;
    }

    public final boolean onConfirm() {
        // Only confirming stores the browsed car; goBack returns without touching
        // CareerData.selectedCar.
        CareerData.selectedCar = selectedCar;
        Screen.changeScreen(new MainMenuScreen2());
        return true;
    }

    /**
     * Focuses the left arrow (id 100) so a key press has a visible target. Returns false if that
     * arrow is not found.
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

    /**
     * Arrow ids act on release (pressed false), not on press, and clear focus first so the arrow's
     * highlight does not stay after the page turn.
     */
    public final boolean onButton(int id, boolean pressed) {
        // The base class gets the first claim on the event, and only ids it does not consume reach
        // the arrow handling below.
        if (super.onButton(id, pressed)) {
            return true;
        }
        if (!pressed) {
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

    public final boolean nextOption() {
        // Positions wrap: with carIndices {0, 2, 3}, moving next from position 2 returns to
        // position 0 and shows car 0.
        if (this.carIndices.length <= 1) {
            return false;
        }
        this.selectedPos++;
        if (this.selectedPos >= this.carIndices.length) {
            this.selectedPos = 0;
        }

        this.selectedCar = this.carIndices[this.selectedPos];
        this.refreshCar();
        return true;
    }

    public final boolean previousOption() {
        if (this.carIndices.length <= 1) {
            return false;
        } else {
            // Moving back from position 0 wraps to the last unlocked car.
            this.selectedPos--;
            if (this.selectedPos < 0) {
                this.selectedPos = this.carIndices.length - 1;
            }

            this.selectedCar = this.carIndices[this.selectedPos];
            this.refreshCar();
            return true;
        }
    }

    /**
     * Recomputes everything tied to selectedCar, so it must run after every change of selectedCar.
     * It also sets whether the arrows are enabled from the list length.
     */
    private void refreshCar() {
        if (this.carIndices.length <= 1) {
            this.findItem(100).setEnabled(false);
            this.findItem(101).setEnabled(false);
        } else {
            this.findItem(100).setEnabled(true);
            this.findItem(101).setEnabled(true);
        }

        this.carName = Display2.texts.getText(OptionsScreen.languageId, CareerData.getCar(this.selectedCar).nameKey);
        // Every four consecutive car indices share a tier: cars 0 to 3 are tier 1, and car 5 is
        // tier 2.
        int tier = 1 + this.selectedCar / 4;
        String tierText = Display2.texts.getText(OptionsScreen.languageId, "TID_TIER") + Display2.font.toText(" " + tier);
        this.carImage = ImageLoader.loadImage("/menu_car_" + (this.selectedCar + 1) + ".png");
        // Stat 0 and the three ProgressionTable slots feed rows 0 to 3 of drawStatRow in that
        // order.
        this.statValues[0] = CareerData.getCar(this.selectedCar).getStat(0);
        this.statValues[1] = CareerData.getCar(this.selectedCar).getStat(ProgressionTable.SLOT_1);
        this.statValues[2] = CareerData.getCar(this.selectedCar).getStat(ProgressionTable.SLOT_2);
        this.statValues[3] = CareerData.getCar(this.selectedCar).getStat(ProgressionTable.SLOT_3);
        this.statValues[4] = CareerData.getCar(this.selectedCar).rating;
    }

    public final boolean onSelect() {
        return this.onConfirm();
    }
}
