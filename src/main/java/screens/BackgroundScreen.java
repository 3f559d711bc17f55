/*
 * Base for screens that share a full-screen background and a money bar across the top. Subclasses
 * set the two flags in their constructors and override paint for their own content, while render
 * draws the shared menu background when it is allowed and loaded, and otherwise clears to black.
 */
package screens;

import javax.microedition.lcdui.Graphics;

import engine.GameContext;
import engine.TextRenderer;
import ui.ScreenManager;
import gfx.Graphics2;
import app.core2.ImageAssets;
import game.CareerData;

public class BackgroundScreen extends ScreenManager
{
    protected boolean useBackground;
    protected boolean showMoney;

    public BackgroundScreen()
    {
        useBackground = true;
        showMoney = true;
    }

    public void paint()
    {
    }

    public void onHide()
    {
    }

    /**
     * render is final, so subclasses customise the look only through the useBackground and
     * showMoney flags and paint.
     */
    public final void render()
    {
        if(useBackground && ImageAssets.menuBackground != null)
            Graphics2.drawImage(ImageAssets.menuBackground, 0, 0, Graphics.TOP | Graphics.LEFT);
        else
        {
            Graphics2.setColor(0);
            Graphics2.fillRect(0, 0, GameContext.width, GameContext.height);
        }
        if(showMoney)
        {
            // The bar is one text height plus 3 pixels tall, and the score sits right-aligned 2
            // pixels in from the right edge.
            Graphics2.setColor(0x666666);
            Graphics2.fillRect(0, 0, GameContext.width, GameContext.font.textHeight() + 3);
            TextRenderer.drawText(GameContext.font.formatText("" + CareerData.totalScore + " $"), GameContext.width - 2, 0, Graphics.TOP | Graphics.RIGHT, 0);
        }
    }
}
