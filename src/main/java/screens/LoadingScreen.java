/*
 * Shows a progress bar while the race map for the selected tier is loaded in steps tied to
 * progress values. update adds one to progress per call, and paint both draws the bar and runs the
 * load step for the current value, so the map is reset, stepped four times and finished as
 * progress climbs to 50. At 50 it ends the load and sets GameContext.screenState and loadDone.
 */
package screens;

import javax.microedition.lcdui.Graphics;

import engine.GameContext;
import engine.TextRenderer;
import gfx.Graphics2;
import app.core2.ImageAssets;
import app.core2.OptionsScreen;
import app.drag.RaceScreen;

public final class LoadingScreen extends BackgroundScreen
{
    private int progress;
    private int frames;
    private String loadingText;
    private int barColor = 0x16312B;
    private int barHeight = 30;
    private int fillColor = 0xFF119D70;
    private int innerBarHeight = 22;

    public LoadingScreen()
    {
        progress = 0;
        frames = 0;
        useBackground = false;
        GameContext.sound.reset();
        progress = 0;
        loadingText = GameContext.strings.getText(OptionsScreen.languageId, "TID_LOADING");
    }

    public final void onResume()
    {
    }

    public final void onHide()
    {
    }

    public final void paint()
    {
        // The bar is barHeight tall, and its bottom lies half a soft-key height above the screen
        // bottom. The two frame strips are (30 - 22) / 2 = 4 pixels each, above and below the
        // 22-pixel fill.
        int y = GameContext.height - ImageAssets.sbOk.getHeight() / 2 - barHeight;
        Graphics2.setColor(barColor);
        Graphics2.fillRect(0, y, GameContext.width, (barHeight - innerBarHeight) / 2);
        Graphics2.fillRect(0, (y + barHeight) - (barHeight - innerBarHeight) / 2, GameContext.width, (barHeight - innerBarHeight) / 2);
        Graphics2.setColor(fillColor);
        y += (barHeight - innerBarHeight) / 2;
        // The fill width grows linearly and reaches the full width at progress 50: on a 240-pixel
        // screen, progress 25 fills 120 pixels.
        Graphics2.fillRect(0, y, (progress * GameContext.width) / 50, innerBarHeight);
        TextRenderer.drawText(loadingText, GameContext.width / 2, y + innerBarHeight / 2, Graphics.HCENTER | Graphics.VCENTER, 0);
        String mapPath = "/map1.lrs";
        // Tiers 1 and 2 use map2 and map3, and any other tier loads map1.
        if(RaceScreen.tierIndex == 1)
            mapPath = "/map2.lrs";
        else
        if(RaceScreen.tierIndex == 2)
            mapPath = "/map3.lrs";
        // the map is loaded in steps while the bar fills
        if(progress == 3)
            GameContext.mapLoader.reset();
        // stepLoading is called several times for the same path, so each call advances one part of
        // the load. The reset at step 3 must come before the first of them.
        if(progress == 5)
            GameContext.mapLoader.stepLoading(mapPath);
        if(progress == 6)
            GameContext.mapLoader.stepLoading(mapPath);
        if(progress == 8)
            GameContext.mapLoader.stepLoading(mapPath);
        if(progress == 10)
            GameContext.mapLoader.stepLoading(mapPath);
        if(progress >= 50)
        {
            GameContext.mapLoader.endLoading();
            GameContext.screenState = 4;
            loadDone = true;
        }
    }

    public final void update(int elapsedTime)
    {
        progress++;
    }
}
