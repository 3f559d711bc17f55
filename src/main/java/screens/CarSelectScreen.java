/*
 * Lets the player browse the cars that CareerData marks unlocked and pick one for the career. The
 * constructor collects the unlocked car indices into carIds in ascending order, starts on the
 * currently selected car and adds two arrow buttons. Every change of selectedIndex goes through
 * refreshCar, which reloads the title, image and stats that onTick draws each frame. Nothing is
 * written back until confirm stores carId as CareerData.selectedCar; back leaves it untouched, and
 * both exits open MainMenuScreen3.
 */
package screens;

import javax.microedition.lcdui.Graphics;

import engine.GameContext;
import engine.TextRenderer;
import ui.ArrowButton;
import ui.Button;
import ui.ScreenManager;
import gfx.Graphics2;
import gfx.Image;
import gfx.ImageLoader;
import app.core2.ImageAssets;
import app.core2.OptionsScreen;
import app.drag.CareerData;
import game.ProgressionTable;

public final class CarSelectScreen extends BackgroundScreen {

    /**
     * Holds car indices of unlocked cars only, in ascending order; selectedIndex is a position in
     * this array, not a car index.
     */
    private int[] carIds;

    private int selectedIndex = 0;

    /**
     * Equals carIds[selectedIndex] after the constructor, selectNext and selectPrevious, which
     * keep the two in step.
     */
    private int carId = 0;

    private String title;
    /**
     * Filled by refreshCar: slots 0 to 3 are drawn, matched by position to statNames, and slot 4
     * holds the rating.
     */
    private int[] stats = new int[5];
    /**
     * Text ids are looked up with the current language each time drawStat runs.
     */
    private String[] statNames = { null, null, null, "TID_GEARBOX" };
    {
        statNames[0] = "TID_POWER";
        statNames[1] = "TID_WEIGHT";
        statNames[2] = "TID_GRIP";
    }

    private Image carImage;

    public void onShow() {
    }

    public CarSelectScreen() {
        ImageAssets.menuBackground = ImageLoader.load("/menu_bg.png");

        selectedIndex = 0;
        carIds = new int[CareerData.countUnlockedCars()];

        int index = 0;
        for (int c = 0; c < CareerData.carCount; c++) {
            if (CareerData.unlockedCars[c]) {
                carIds[index] = c;

                // If the stored selection is not among the unlocked cars, selectedIndex stays 0
                // and the first unlocked car is shown.
                if (CareerData.selectedCar == c) {
                    selectedIndex = index;
                }
                index++;
            }
        }

        // Needs at least one unlocked car; with none, carIds is empty and this index throws.
        carId = carIds[selectedIndex];

        setSoftKeys(ImageAssets.sbOk, ImageAssets.sbOkSelected, ImageAssets.sbBack, ImageAssets.sbBackSelected);

        // Loaded before refreshCar runs because the arrow layout below needs its height. Image
        // files are numbered from 1, so car 0 uses /menu_car_1.png.
        carImage = ImageLoader.load("/menu_car_" + (carId + 1) + ".png");

        // The car is drawn centred at 3/10 of the height, so this is its bottom edge plus one font
        // line. Example: height 320, car 60 tall and font 16 give 96 + 30 + 16 = 142.
        int arrowCenterY = 3 * GameContext.height / 10 + carImage.getHeight() / 2 + GameContext.font.getHeight();

        int arrowY = arrowCenterY - ImageAssets.scrollRight.getHeight() / 2;
        int arrowLeftX = GameContext.width / 10;
        int arrowRightX = GameContext.width - GameContext.width / 10 - ImageAssets.scrollRight.getWidth();

        // Both arrows sit 25 pixels above the computed row, inset a tenth of the width from each
        // side; ids 100 and 101 are what onKey and findButton match on.
        ArrowButton rightButton = new ArrowButton(arrowRightX, arrowY - 25, ImageAssets.scrollRight, ImageAssets.scrollRightWhite, 101);
        rightButton.setListener(this);
        rightButton.setDirection(1.0f);
        addWidget(rightButton);

        ArrowButton leftButton = new ArrowButton(arrowLeftX, arrowY - 25, ImageAssets.scrollLeft, ImageAssets.scrollLeftWhite, 100);
        leftButton.setListener(this);
        leftButton.setDirection(-1.0f);
        addWidget(leftButton);

        if (carIds.length < 2) {
            findButton(101).setEnabled(false);
            findButton(100).setEnabled(false);
        }

        refreshCar();
    }

    public void scroll(int amount) {
        scrollOffset += amount;
    }

    /**
     * Draws one stat row: label on the left and value on the right at y, then a dark track with a
     * green fill one font line below, inset a fifteenth of the width on each side. The index must
     * be 0 to 3, the range of statNames.
     */
    private void drawStat(int index, int y) {
        int margin = GameContext.width / 15;

        TextRenderer.drawText(GameContext.strings.lookup(OptionsScreen.languageId, statNames[index]), margin, y, Graphics.TOP | Graphics.LEFT, 0);
        TextRenderer.drawText(GameContext.font.format("" + stats[index]), GameContext.width - margin, y, Graphics.TOP | Graphics.RIGHT, 0);

        int width = GameContext.width - margin * 2;
        Graphics2.setColor(0x16312B);

        // Screens taller than 240 pixels get a bar a full font line high, others half a line;
        // statRowHeight uses the same split.
        if (GameContext.height > 240) {
            Graphics2.fillRect(margin, y + GameContext.font.getHeight(), width, GameContext.font.getHeight());
        } else {
            Graphics2.fillRect(margin, y + GameContext.font.getHeight(), width, GameContext.font.getHeight() / 2);
        }

        // Bar length is scaled against a fixed maximum per stat
        float ratio = 0.0f;

        if (index == 0)
            ratio = (stats[index]) / 1500.0f;
        else if (index == 1)
            ratio = (stats[index]) / 5000.0f;
        else if (index == 2)
            ratio = (stats[index]) / 16000.0f;
        else if (index == 3)
            ratio = (stats[index]) / 600.0f;

        // Example: power 750 against its maximum of 1500 gives ratio 0.5 and fills half the track.
        // An index outside 0 to 3 keeps ratio 0 and draws no fill.
        int filledWidth = (int)(ratio * width);
        Graphics2.setColor(0xFF119D70);

        if (GameContext.height > 240) {
            Graphics2.fillRect(margin, y + GameContext.font.getHeight(), filledWidth, GameContext.font.getHeight());
        } else {
            Graphics2.fillRect(margin, y + GameContext.font.getHeight(), filledWidth, GameContext.font.getHeight() / 2);
        }
    }

    /**
     * Vertical step between stat rows: one text line plus the bar height chosen in drawStat, so 2
     * font lines above 240 pixels of height and 1.5 otherwise.
     */
    private static int statRowHeight() {
        if (GameContext.height > 240) {
            return 2 * GameContext.font.getHeight();
        }
        return 3 * GameContext.font.getHeight() / 2;
    }

    public void onTick() {
        int carY = 3 * GameContext.height / 10;

        // The title sits two font lines from the top; the car is centred at 3/10 of the height,
        // the point the constructor's arrow layout assumes.
        TextRenderer.drawText(title, GameContext.width / 2, 2 * GameContext.font.getHeight(), Graphics.HCENTER | Graphics.VCENTER, 0);
        Graphics2.drawImage(carImage, GameContext.width / 2, carY, Graphics.HCENTER | Graphics.VCENTER);

        // The stat block ends one font line above the soft keys, and the four rows stack upward
        // from startY.
        int base = GameContext.height - ImageAssets.sbBack.getHeight() - GameContext.font.getHeight();

        int startY = base - 4 * statRowHeight();
        drawStat(0, startY);
        drawStat(1, startY + statRowHeight());
        drawStat(2, startY + statRowHeight() * 2);
        drawStat(3, startY + statRowHeight() * 3);
    }

    /**
     * Leaves without saving, so the car browsed here is not kept.
     */
    public boolean openBack() {
        ScreenManager.show(new MainMenuScreen3());
        return true;
    }

    public boolean confirm() {
        // This is the only place the browsed car becomes the career's selected car.
        CareerData.selectedCar = carId;
        ScreenManager.show(new MainMenuScreen3());
        return true;
    }

    /**
     * Only marks the left arrow as pressed; the selection changes when onKey sees the release.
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

    /**
     * Widgets get the event first through the superclass. Only a release of an arrow id cycles the
     * car, after resetInput is called.
     */
    public boolean onKey(int id, boolean pressed) {

        if (super.onKey(id, pressed)) {
            return true;
        }

        if (!pressed) {
            resetInput();
            if (id == 100) {
                selectPrevious();
                return true;
            } else if (id == 101) {
                selectNext();
                return true;
            }
        }

        return false;
    }

    /**
     * Wraps from the last unlocked car to the first; with 3 cars, index 2 goes to 0. With fewer
     * than two cars it returns false and changes nothing.
     */
    public boolean selectNext() {
        if (carIds.length <= 1) {
            return false;
        }

        selectedIndex++;
        if (selectedIndex >= carIds.length) {
            selectedIndex = 0;
        }

        carId = carIds[selectedIndex];
        refreshCar();

        return true;
    }

    /**
     * Mirrors selectNext: index 0 wraps to carIds.length - 1.
     */
    public boolean selectPrevious() {
        if (carIds.length <= 1) {
            return false;
        }

        selectedIndex--;
        if (selectedIndex < 0) {
            selectedIndex = carIds.length - 1;
        }

        carId = carIds[selectedIndex];
        refreshCar();

        return true;
    }

    public boolean onAction() {
        return confirm();
    }

    /**
     * Recomputes everything that depends on carId; call it after every change to carId so the
     * title, image and stats show the same car.
     */
    private void refreshCar() {
        // Arrows are enabled only when there is more than one car to cycle through.
        if (carIds.length <= 1) {
            findButton(100).setEnabled(false);
            findButton(101).setEnabled(false);
        } else {
            findButton(100).setEnabled(true);
            findButton(101).setEnabled(true);
        }

        title = GameContext.strings.lookup(OptionsScreen.languageId, CareerData.getCar(carId).nameKey);

        // Four cars per tier: car ids 0 to 3 give tier 1, 4 to 7 give tier 2.
        int tier = 1 + carId / 4;
        String tierText = GameContext.strings.lookup(OptionsScreen.languageId, "TID_TIER")
                + GameContext.font.format(" " + tier);

        carImage = ImageLoader.load("/menu_car_" + (carId + 1) + ".png");

        // Slot 0 reads stat 0 directly and slots 1 to 3 read the ProgressionTable slots, in the
        // order drawStat labels them.
        stats[0] = CareerData.getCar(carId).getStat(0);
        stats[1] = CareerData.getCar(carId).getStat(ProgressionTable.SLOT_1);
        stats[2] = CareerData.getCar(carId).getStat(ProgressionTable.SLOT_2);
        stats[3] = CareerData.getCar(carId).getStat(ProgressionTable.SLOT_3);
        stats[4] = CareerData.getCar(carId).rating;
    }
}
