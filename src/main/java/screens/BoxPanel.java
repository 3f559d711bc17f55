/*
 * Panel whose render ignores its x, y, width and height and paints the whole screen: the shared
 * menu background when useBackground is set and the image is loaded, or else a black fill. render
 * and onHide are final, so subclasses cannot change this.
 */
package screens;

import javax.microedition.lcdui.Graphics;

import engine.GameContext;
import ui.Panel;
import gfx.Graphics2;
import gfx.Image;
import gfx.ImageLoader;
import app.core2.ImageAssets;

public class BoxPanel extends Panel
{
    private Image boxImage;
    protected boolean showBorder;
    private boolean useBackground;

    public BoxPanel(int x, int y, int width, int height, boolean showBorder)
    {
        super(x, y, width, height, showBorder);
        this.showBorder = false;
        useBackground = true;
        boxImage = ImageLoader.load("/bg_box_1.png");
    }

    public final void render()
    {
        if(useBackground && ImageAssets.menuBackground != null)
        {
            Graphics2.drawImage(ImageAssets.menuBackground, 0, 0, Graphics.TOP | Graphics.LEFT);
            return;
        }
        Graphics2.setColor(0);
        Graphics2.fillRect(0, 0, GameContext.width, GameContext.height);
    }

    public final void onHide()
    {
    }
}
