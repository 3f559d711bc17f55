/*
 * Menu-screen base that draws the same background and money bar as BackgroundScreen, plus an
 * optional logo centred at the top, and turns menu-item key releases into onMenuItem calls.
 * Subclasses set showLogo, useBackground and showMoney in their constructors and override
 * onMenuItem, while onHide is final and does nothing.
 */
package screens;

import javax.microedition.lcdui.Graphics;

import engine.GameContext;
import engine.TextRenderer;
import ui.MenuScreen;
import gfx.Graphics2;
import app.core2.ImageAssets;
import game.CareerData;

public class BaseScreen extends MenuScreen
{
    protected boolean showLogo = false;
    protected boolean useBackground;
    protected boolean showMoney;

    public BaseScreen()
    {
        useBackground = true;
        showMoney = true;
    }

    public void render()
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
            Graphics2.setColor(0x666666);
            Graphics2.fillRect(0, 0, GameContext.width, GameContext.font.textHeight() + 3);
            TextRenderer.drawText(GameContext.font.formatText("" + CareerData.totalScore + " $"), GameContext.width - 2, 0, Graphics.TOP | Graphics.RIGHT, 0);
        }
        // The logo is drawn last, so it lies over the money bar when both are shown.
        if(showLogo && ImageAssets.logo != null)
            Graphics2.drawImage(ImageAssets.logo, GameContext.width / 2, 0, Graphics.TOP | Graphics.HCENTER);
    }

    public void onMenuItem(int index)
    {
    }

    public final void onHide()
    {
    }

    public boolean onKey(int id, boolean pressed)
    {
        // Presses skip the menu-item mapping and go straight to the parent class.
        if(pressed)
            return super.onKey(id, pressed);
        // menu item events arrive as ids offset by 1000
        if(id >= 1000)
        {
            // For example, a release with id 1002 reaches onMenuItem as index 2 and is reported
            // handled.
            onMenuItem(id - 1000);
            return true;
        }
        return super.onKey(id, pressed);
    }
}
