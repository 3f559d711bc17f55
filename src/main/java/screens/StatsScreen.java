/*
 * Read-only summary of career totals, read straight from CareerData on every tick; the only input
 * is back, which opens MainMenuScreen2. onTick draws the labels as a left-aligned column and then
 * the values as a right-aligned column over the same vertical range, so each value lines up with
 * its label purely by drawing order.
 */
package screens;

import engine.GameContext;
import engine.TextRenderer;
import javax.microedition.lcdui.Graphics;
import ui.ScreenManager;
import gfx.ImageLoader;
import app.core2.ImageAssets;
import app.core2.OptionsScreen;
import app.drag.CareerData;

public final class StatsScreen extends BackgroundScreen {

    public StatsScreen() {
        useBackground = true;
        ImageAssets.menuBackground = ImageLoader.load("/menu_bg.png");
        // No OK soft key: this screen offers only back.
        setSoftKeys(null, null, ImageAssets.sbBack, ImageAssets.sbBackSelected);
    }

    public void scroll(int amount) {
        scrollOffset += amount;
    }

    public void onTick() {
        int startX = GameContext.width / 15;
        // Briefly holds the bottom of the usable area so the centring below can use it.
        int startY = GameContext.height - ImageAssets.sbBack.getHeight();

        // Eight rows, vertically centred in the area above the soft keys
        int blockHeight = 8 * GameContext.font.getLineHeight();
        startY = GameContext.height - ImageAssets.sbBack.getHeight() - blockHeight - (startY - blockHeight) / 2;

        TextRenderer.drawText(GameContext.strings.lookup(OptionsScreen.languageId, "TID_TOTAL_DISTANCE"), startX, startY, Graphics.TOP | Graphics.LEFT, 0);
        startY += GameContext.font.getLineHeight();

        TextRenderer.drawText(GameContext.strings.lookup(OptionsScreen.languageId, "TID_FINISHED_TRACKS"), startX, startY, Graphics.TOP | Graphics.LEFT, 0);
        startY += GameContext.font.getLineHeight();

        TextRenderer.drawText(GameContext.strings.lookup(OptionsScreen.languageId, "TID_BEST_TIME"), startX, startY, Graphics.TOP | Graphics.LEFT, 0);
        startY += GameContext.font.getLineHeight();

        TextRenderer.drawText(GameContext.strings.lookup(OptionsScreen.languageId, "TID_TIER"), startX, startY, Graphics.TOP | Graphics.LEFT, 0);
        startY += GameContext.font.getLineHeight();

        TextRenderer.drawText(GameContext.strings.lookup(OptionsScreen.languageId, "TID_YOUR_CAR"), startX, startY, Graphics.TOP | Graphics.LEFT, 0);
        startY += GameContext.font.getLineHeight();

        TextRenderer.drawText(GameContext.strings.lookup(OptionsScreen.languageId, "TID_OWNED_CARS"), startX, startY, Graphics.TOP | Graphics.LEFT, 0);
        startY += GameContext.font.getLineHeight();

        TextRenderer.drawText(GameContext.strings.lookup(OptionsScreen.languageId, "TID_TOTAL_CASH1"), startX, startY, Graphics.TOP | Graphics.LEFT, 0);

        // Values restart at the same top as the labels, right-aligned at the mirrored margin;
        // their order must match the labels row for row.
        startX = GameContext.width - GameContext.width / 15;
        startY = GameContext.height - ImageAssets.sbBack.getHeight();
        startY = GameContext.height - ImageAssets.sbBack.getHeight() - blockHeight - (startY - blockHeight) / 2;

        TextRenderer.drawText(GameContext.font.format("" + CareerData.totalDistance), startX, startY, Graphics.TOP | Graphics.RIGHT, 0);
        startY += GameContext.font.getLineHeight();

        TextRenderer.drawText(GameContext.font.format("" + CareerData.finishedTracks), startX, startY, Graphics.TOP | Graphics.RIGHT, 0);
        startY += GameContext.font.getLineHeight();

        if (CareerData.bestTime > 0) {
            // Shown as whole thousands, a colon, then the remainder padded to three digits by
            // adding 1000 and dropping the leading 1. Example: 5007 becomes 5:007 and 12345
            // becomes 12:345. Zero or below shows a dash.
            TextRenderer.drawText(GameContext.font.format("" + (CareerData.bestTime / 1000) + ":"
                    + String.valueOf(1000 + CareerData.bestTime % 1000).substring(1)), startX, startY, Graphics.TOP | Graphics.RIGHT, 0);
        } else {
            TextRenderer.drawText(GameContext.font.format("-"), startX, startY, Graphics.TOP | Graphics.RIGHT, 0);
        }

        startY += GameContext.font.getLineHeight();

        // Tier is one more than the highest unlocked of tracks 1 and 2, and 1 when neither is
        // unlocked, whatever track 0's flag says.
        if (CareerData.unlockedTracks[2]) {
            TextRenderer.drawText(GameContext.font.format("3"), startX, startY, Graphics.TOP | Graphics.RIGHT, 0);
        } else if (CareerData.unlockedTracks[1]) {
            TextRenderer.drawText(GameContext.font.format("2"), startX, startY, Graphics.TOP | Graphics.RIGHT, 0);
        } else {
            TextRenderer.drawText(GameContext.font.format("1"), startX, startY, Graphics.TOP | Graphics.RIGHT, 0);
        }
        startY += GameContext.font.getLineHeight();

        // Name of the selected car, looked up in the current language.
        TextRenderer.drawText(GameContext.strings.lookup(OptionsScreen.languageId, CareerData.getSelectedCar().nameKey), startX, startY, Graphics.TOP | Graphics.RIGHT, 0);
        startY += GameContext.font.getLineHeight();

        TextRenderer.drawText(GameContext.font.format("" + CareerData.countUnlockedCars()), startX, startY, Graphics.TOP | Graphics.RIGHT, 0);
        startY += GameContext.font.getLineHeight();

        TextRenderer.drawText(GameContext.font.format("" + CareerData.totalEarned), startX, startY, Graphics.TOP | Graphics.RIGHT, 0);
    }

    public boolean openBack() {
        ScreenManager.show(new MainMenuScreen2());
        return true;
    }
}
