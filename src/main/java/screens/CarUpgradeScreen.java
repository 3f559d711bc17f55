/*
 * Car shop screen: the player steps through CareerData's cars with the arrow buttons or keys, and
 * each step rebuilds the shown name, tier, image, price and four stat bars through refresh. Buy is
 * offered only for a car missing from unlockedCars. Firing then checks the price against
 * CareerData.totalScore and the car's tier against unlockedTracks, and either opens an
 * AbortGameDialog or deducts the price and unlocks the car. carIndex is the shared state, and
 * every change to it must be followed by refresh.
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
import app.menus.MainMenuScreen2;
import game.CareerData;
import game.ProgressionTable;

public final class CarUpgradeScreen extends BackgroundScreen {
    /**
     * Mirrors whether refresh put up the Buy button; onFire does nothing while it is false.
     */
    private boolean canBuy;
    private Image carImage;
    private Image[] buyImages;
    private int carIndex;
    private String[] statNames;
    /**
     * Five slots: 0 to 3 are the stats drawn as bars, and 4 holds the car's price.
     */
    private int[] statValues;
    private String title;
    private String tierLabel;

    public CarUpgradeScreen() {
        canBuy = false;
        carIndex = 0;
        statValues = new int[5];
        statNames = new String[] {"TID_POWER", "TID_WEIGHT", "TID_GRIP", "TID_GEARBOX"};
        ImageLoader.clearCache();
        ImageAssets.menuBackground = ImageLoader.load("/menu_bg.png");
        carIndex = 0;
        buyImages = new Image[2];
        buyImages[0] = ImageLoader.load("/sb_buy.png");
        buyImages[1] = ImageLoader.load("/sb_buy_s.png");
        setButtons(null, null, ImageAssets.sbBack, ImageAssets.sbBackSelected);
        // Car images are numbered from 1 while carIndex starts at 0.
        carImage = ImageLoader.load("/menu_car_" + (carIndex + 1) + ".png");
        // carY is the car image's centre, since onTick draws it VCENTER there; arrowCenterY lies
        // one font height below the image's bottom, the same line as the price, and the arrows are
        // then raised 25 pixels. With height 320, a 60-pixel car and a 16-pixel font, carY is 96
        // and arrowCenterY is 142.
        int carY = (3 * GameContext.height) / 10;
        int arrowCenterY = carY + (carImage.getHeight() / 2) + GameContext.font.getHeight();
        int arrowY = arrowCenterY - (ImageAssets.scrollRight.getHeight() / 2);
        int prevX = (1 * GameContext.width) / 10;
        // Right arrow, id 101, ends a tenth of the width from the right edge; onRightButton and
        // onButton look it up by that id.
        ArrowButton nextButton = new ArrowButton((GameContext.width - ((1 * GameContext.width) / 10)) - ImageAssets.scrollRight.getWidth(), arrowY - 25, ImageAssets.scrollRight, ImageAssets.scrollRightWhite, 101);
        nextButton.setListener(this);
        nextButton.setDirection(1.0f);
        addButton(nextButton);
        // Left arrow, id 100, starts a tenth of the width from the left edge.
        ArrowButton prevButton = new ArrowButton(prevX, arrowY - 25, ImageAssets.scrollLeft, ImageAssets.scrollLeftWhite, 100);
        prevButton.setListener(this);
        prevButton.setDirection(-1.0f);
        addButton(prevButton);
        // Fills title, tierLabel, the stats and the Buy state before the first paint.
        refresh();
    }

    @Override
    public void onShow() {
    }

    @Override
    public void tick(int dy) {
        offset += dy;
    }

    /**
     * Draws one stat: the localized label on the left and the value on the right, then a
     * full-width background bar one font height below, overdrawn with a filled part proportional
     * to the value over that stat's maximum. Bars are a full font height tall on screens taller
     * than 240 and half that otherwise.
     */
    private void drawStatRow(int index, int y) {
        int margin = GameContext.width / 15;
        TextRenderer.draw(GameContext.strings.getString(OptionsScreen.languageId, statNames[index]), margin, y, Graphics.TOP | Graphics.LEFT, 0);
        TextRenderer.draw(GameContext.font.formatText("" + statValues[index]), GameContext.width - margin, y, Graphics.TOP | Graphics.RIGHT, 0);
        int barWidth = GameContext.width - (margin * 2);
        Graphics2.setColor(1454379);
        if (GameContext.height > 240) {
            Graphics2.fillRect(margin, y + GameContext.font.getHeight(), barWidth, GameContext.font.getHeight());
        } else {
            Graphics2.fillRect(margin, y + GameContext.font.getHeight(), barWidth, GameContext.font.getHeight() / 2);
        }
        // Each stat is scaled against its own maximum.
        float progress = 0.0f;
        // An index outside 0 to 3 leaves progress at 0, so only the background bar shows.
        if (index == 0) {
            progress = statValues[index] / 1500.0f;
        } else if (index == 1) {
            progress = statValues[index] / 5000.0f;
        } else if (index == 2) {
            progress = statValues[index] / 16000.0f;
        } else if (index == 3) {
            progress = statValues[index] / 600.0f;
        }
        // Example: width 240 gives margin 16 and barWidth 208; a power of 750 gives progress 0.5
        // and a filled width of 104.
        int filledWidth = (int) (progress * barWidth);
        Graphics2.setColor(-15622800);
        if (GameContext.height > 240) {
            Graphics2.fillRect(margin, y + GameContext.font.getHeight(), filledWidth, GameContext.font.getHeight());
        } else {
            Graphics2.fillRect(margin, y + GameContext.font.getHeight(), filledWidth, GameContext.font.getHeight() / 2);
        }
    }

    /**
     * Vertical step between stat rows, sized to hold the label plus the bar that drawStatRow puts
     * one font height below it.
     */
    private static int statRowHeight() {
        if (GameContext.height > 240) {
            return 2 * GameContext.font.getHeight();
        }
        return (3 * GameContext.font.getHeight()) / 2;
    }

    @Override
    public void onTick() {
        int carY = (3 * GameContext.height) / 10;
        TextRenderer.draw(title, GameContext.width / 2, 2 * GameContext.font.getHeight(), Graphics.HCENTER | Graphics.VCENTER, 0);
        TextRenderer.draw(tierLabel, GameContext.width / 2, (4 * GameContext.font.getHeight()) - 8, Graphics.HCENTER | Graphics.VCENTER, 0);
        Graphics2.drawImage(carImage, GameContext.width / 2, carY, Graphics.HCENTER | Graphics.VCENTER);
        // Same formula as arrowCenterY in the constructor, so the price sits level with the
        // arrows' nominal centre.
        int priceY = carY + (carImage.getHeight() / 2) + GameContext.font.getHeight();
        TextRenderer.draw(GameContext.font.formatText("" + statValues[4] + " $"), GameContext.width / 2, priceY, Graphics.HCENTER | Graphics.VCENTER, 0);
        // The four rows are placed upward from the screen bottom so the block ends one font height
        // above the Back button.
        int rowY = (GameContext.height - ImageAssets.sbBack.getHeight()) - GameContext.font.getHeight() - (statRowHeight() * 4);
        drawStatRow(0, rowY);
        rowY += statRowHeight();
        drawStatRow(1, rowY);
        rowY += statRowHeight();
        drawStatRow(2, rowY);
        rowY += statRowHeight();
        drawStatRow(3, rowY);
    }

    @Override
    public boolean onSelect() {
        return onFire();
    }

    @Override
    public boolean onBack() {
        // Back always goes to MainMenuScreen2, not to the previous screen.
        ScreenManager.showScreen(new MainMenuScreen2());
        return true;
    }

    @Override
    public boolean onFire() {
        if (!canBuy) {
            return false;
        }
        // Example: a price of 5000 with a totalScore of 4000 shows the not-enough-cash dialog and
        // buys nothing; the dialog gets this screen as its listener.
        if (CareerData.getCar(carIndex).price > CareerData.totalScore) {
            AbortGameDialog dialog = new AbortGameDialog(GameContext.strings.getString(OptionsScreen.languageId, "TID_NOT_ENOUGH_CASH1_DESC"));
            dialog.setListener(this);
            ScreenManager.showScreen(dialog);
            return true;
        }
        // Four cars per tier.
        int tier = carIndex / 4;
        if (!CareerData.unlockedTracks[tier]) {
            AbortGameDialog dialog = new AbortGameDialog(GameContext.strings.getString(OptionsScreen.languageId, "TID_WRONG_TIER_DESC"));
            dialog.setListener(this);
            ScreenManager.showScreen(dialog);
            return true;
        }
        // The price is at most totalScore here, per the check above; refresh then swaps Buy for
        // the Back-only layout and clears canBuy.
        CareerData.addScore(-CareerData.getCar(carIndex).price);
        CareerData.unlockedCars[carIndex] = true;
        refresh();
        return true;
    }

    @Override
    public boolean onLeftButton() {
        // Only marks arrow 100 selected and reports the key as handled; the car changes in
        // onButton when button 100 is released.
        Button button = findButton(100);
        if (button != null) {
            button.setSelected(true);
            return true;
        }
        return false;
    }

    @Override
    public boolean onRightButton() {
        Button button = findButton(101);
        if (button != null) {
            button.setSelected(true);
            return true;
        }
        return false;
    }

    @Override
    public boolean onButton(int buttonId, boolean pressed) {
        // The base class gets the event first; arrow actions run on release, after the pressed
        // state is cleared.
        if (super.onButton(buttonId, pressed)) {
            return true;
        }
        if (!pressed) {
            clearPressed();
            if (buttonId == 100) {
                return onPrevious();
            }
            if (buttonId == 101) {
                return onNext();
            }
            return false;
        }
        return false;
    }

    @Override
    public boolean onNext() {
        // Wraps to 0 after the last car, so next from carCount - 1 shows the first car.
        carIndex++;
        if (carIndex >= CareerData.carCount) {
            carIndex = 0;
        }
        refresh();
        return true;
    }

    @Override
    public boolean onPrevious() {
        // Wraps to the last car, so previous from car 0 shows car carCount - 1.
        carIndex--;
        if (carIndex < 0) {
            carIndex = CareerData.carCount - 1;
        }
        refresh();
        return true;
    }

    /**
     * Rebuilds every shown value for the current car, including whether Buy is offered; it must
     * run after any change to carIndex or unlockedCars.
     */
    private void refresh() {
        title = GameContext.strings.getString(OptionsScreen.languageId, CareerData.getCar(carIndex).nameKey);
        // The tier is shown 1-based: carIndex 5 gives tierNumber 1 and the label suffix " 2".
        int tierNumber = carIndex / 4;
        tierLabel = GameContext.strings.getString(OptionsScreen.languageId, "TID_TIER") + GameContext.font.formatText(" " + (1 + tierNumber));
        carImage = ImageLoader.load("/menu_car_" + (carIndex + 1) + ".png");
        // A locked car gets the Buy button in the fire slot; an owned car gets only Back.
        if (!CareerData.unlockedCars[carIndex]) {
            setButtons(buyImages[0], buyImages[1], ImageAssets.sbBack, ImageAssets.sbBackSelected);
            canBuy = true;
        } else {
            setButtons(null, null, ImageAssets.sbBack, ImageAssets.sbBackSelected);
            canBuy = false;
        }
        statValues[0] = CareerData.getCar(carIndex).getStat(0);
        statValues[1] = CareerData.getCar(carIndex).getStat(ProgressionTable.SLOT_1);
        statValues[2] = CareerData.getCar(carIndex).getStat(ProgressionTable.SLOT_2);
        statValues[3] = CareerData.getCar(carIndex).getStat(ProgressionTable.SLOT_3);
        statValues[4] = CareerData.getCar(carIndex).price;
    }
}
