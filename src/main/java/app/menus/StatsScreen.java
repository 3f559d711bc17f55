/*
 * Shows a read-only career summary: seven labels in a left column and their values, read from
 * CareerData each frame, right-aligned in a second column. Only the back soft button gets images,
 * and going back returns to MainMenuScreen.
 */
package app.menus;

import app.core2.ImageAssets;
import app.core2.OptionsScreen;
import engine.Display2;
import engine.Painter;
import ui.Screen;
import gfx.ImageLoader;
import game.CareerData;
import javax.microedition.lcdui.Graphics;

public final class StatsScreen extends StatusScreen {

    public StatsScreen() {
        this.showBackground = true;
        ImageAssets.menuBackground = ImageLoader.loadImage("/menu_bg.png");
        // No images are passed for the confirm button; only the back button gets images on this
        // screen.
        this.setButtonImages(null, null, ImageAssets.sbBack, ImageAssets.sbBackSelected);
    }

    public final void scroll(int amount) {
        this.scrollOffset += amount;
    }

    /**
     * Both columns start at the same rowY and step one line per row, so each label shares a line
     * with its value. The block is sized for eight lines, and seven rows are drawn.
     */
    public final void onUpdate() {
        int margin = Display2.width / 15;
        int bottomBarY = Display2.height - ImageAssets.sbBack.getHeight();
        int blockH = Display2.font.getLineHeight() * 8;
        // Example: height 320, a back button 40 high and a line height of 15 give blockH 120,
        // bottomBarY 280 and rowY 320 - 40 - 120 - 80 = 80.
        int rowY = Display2.height - ImageAssets.sbBack.getHeight() - blockH - (bottomBarY - blockH) / 2;
        
        Painter.drawText(Display2.texts.getText(OptionsScreen.languageId, "TID_TOTAL_DISTANCE"), margin, rowY, Graphics.TOP | Graphics.LEFT, 0);
        rowY += Display2.font.getLineHeight();
        Painter.drawText(Display2.texts.getText(OptionsScreen.languageId, "TID_FINISHED_TRACKS"), margin, rowY, Graphics.TOP | Graphics.LEFT, 0);
        rowY += Display2.font.getLineHeight();
        Painter.drawText(Display2.texts.getText(OptionsScreen.languageId, "TID_BEST_TIME"), margin, rowY, Graphics.TOP | Graphics.LEFT, 0);
        rowY += Display2.font.getLineHeight();
        Painter.drawText(Display2.texts.getText(OptionsScreen.languageId, "TID_TIER"), margin, rowY, Graphics.TOP | Graphics.LEFT, 0);
        rowY += Display2.font.getLineHeight();
        Painter.drawText(Display2.texts.getText(OptionsScreen.languageId, "TID_YOUR_CAR"), margin, rowY, Graphics.TOP | Graphics.LEFT, 0);
        rowY += Display2.font.getLineHeight();
        Painter.drawText(Display2.texts.getText(OptionsScreen.languageId, "TID_OWNED_CARS"), margin, rowY, Graphics.TOP | Graphics.LEFT, 0);
        rowY += Display2.font.getLineHeight();
        Painter.drawText(Display2.texts.getText(OptionsScreen.languageId, "TID_TOTAL_CASH1"), margin, rowY, Graphics.TOP | Graphics.LEFT, 0);
        
        // margin is reused here as the right-edge x of the value column.
        margin = Display2.width - Display2.width / 15;
        rowY = Display2.height - ImageAssets.sbBack.getHeight() - blockH - (bottomBarY - blockH) / 2;
        
        Painter.drawText(Display2.font.toText("" + CareerData.totalDistance), margin, rowY, Graphics.TOP | Graphics.RIGHT, 0);
        rowY += Display2.font.getLineHeight();
        Painter.drawText(Display2.font.toText("" + CareerData.finishedTracks), margin, rowY, Graphics.TOP | Graphics.RIGHT, 0);
        rowY += Display2.font.getLineHeight();
        // A bestTime of zero or less shows a dash instead of a time.
        if (CareerData.bestTime > 0) {
            // The value is split at 1000 into two parts joined by a colon. The remainder is
            // zero-padded, so 61005 shows as 61:005.
            String timeStr = "" + CareerData.bestTime / 1000 + ":" + String.valueOf(1000 + CareerData.bestTime % 1000).substring(1);
            Painter.drawText(Display2.font.toText(timeStr), margin, rowY, Graphics.TOP | Graphics.RIGHT, 0);
        } else {
            Painter.drawText(Display2.font.toText("-"), margin, rowY, Graphics.TOP | Graphics.RIGHT, 0);
        }
        rowY += Display2.font.getLineHeight();
        // The tier shown comes from the first three unlocked tracks: track 2 unlocked gives 3,
        // otherwise track 1 gives 2, otherwise 1.
        if (CareerData.unlockedTracks[2]) {
            Painter.drawText(Display2.font.toText("3"), margin, rowY, Graphics.TOP | Graphics.RIGHT, 0);
        } else if (CareerData.unlockedTracks[1]) {
            Painter.drawText(Display2.font.toText("2"), margin, rowY, Graphics.TOP | Graphics.RIGHT, 0);
        } else {
            Painter.drawText(Display2.font.toText("1"), margin, rowY, Graphics.TOP | Graphics.RIGHT, 0);
        }
        rowY += Display2.font.getLineHeight();
        // Shows the localised name of the selected car, looked up through its nameKey.
        Painter.drawText(Display2.texts.getText(OptionsScreen.languageId, CareerData.getSelectedCar().nameKey), margin, rowY, Graphics.TOP | Graphics.RIGHT, 0);
        rowY += Display2.font.getLineHeight();
        Painter.drawText(Display2.font.toText("" + CareerData.countUnlockedCars()), margin, rowY, Graphics.TOP | Graphics.RIGHT, 0);
        rowY += Display2.font.getLineHeight();
        Painter.drawText(Display2.font.toText("" + CareerData.totalEarned), margin, rowY, Graphics.TOP | Graphics.RIGHT, 0);
    }

    public final boolean goBack() {
        Screen.changeScreen(new MainMenuScreen());
        return true;
    }
}
