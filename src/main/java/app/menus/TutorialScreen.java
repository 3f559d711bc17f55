/*
 * Shows one of three tutorial pages chosen by the constructor index: 0 and 1 pick the first two,
 * and any other value falls through to the third. paint clears the screen to black and draws the
 * page image at the left edge. paintContent draws the localized title and, to the image's right,
 * the description panel. Confirm returns to the screen getPrevious reports; cancel does nothing.
 */
package app.menus;

import app.core2.ImageAssets;
import app.core2.OptionsScreen;
import engine.Display2;
import engine.Painter;
import gfx.Graphics2;
import gfx.Image;
import gfx.ImageLoader;
import ui.Screen;
import ui.TextLabel;
import ui.TextPanel;
import javax.microedition.lcdui.Graphics;

public final class TutorialScreen extends Screen {
    private Image image;
    private TextPanel textPanel;
    private String title;

    public TutorialScreen(int index) {
        initLayout();
        if (index == 0) {
            image = ImageLoader.load("/pedal_gazu.png");
        } else {
            if (index == 1) {
                image = ImageLoader.load("/drazek.png");
            } else {
                image = ImageLoader.load("/nitro_s.png");
            }
        }
        textPanel = new TextPanel();
        // The panel starts width/20 past the image and ends width/20 before the right edge; it is
        // six lines tall and centred vertically. E.g. width 240 and an 80 px image give x 92 and a
        // width of 136.
        int panelX = Display2.width / 20 + image.getWidth();
        textPanel.setBounds(false, panelX, Display2.height/2 -3*Display2.font.getHeight(), Display2.width - Display2.width / 20 - panelX, 6 * Display2.font.getHeight());
        if (index == 0) {
            textPanel.setText(Display2.strings.get(OptionsScreen.languageId, "TID_TUTORIAL_DESC_1"));
            title = Display2.strings.get(OptionsScreen.languageId, "TID_TUTORIAL_TITLE_1");
        } else {
            if (index == 1) {
                textPanel.setText(Display2.strings.get(OptionsScreen.languageId, "TID_TUTORIAL_DESC_2"));
                title = Display2.strings.get(OptionsScreen.languageId, "TID_TUTORIAL_TITLE_2");
            } else {
                textPanel.setText(Display2.strings.get(OptionsScreen.languageId, "TID_TUTORIAL_DESC_3"));
                title = Display2.strings.get(OptionsScreen.languageId, "TID_TUTORIAL_TITLE_3");
            }
        }
        this.setHeader(new TextLabel(Display2.strings.get(OptionsScreen.languageId, "ABORT_GAME_HEADER")));
        this.setSoftkeys(ImageAssets.sbOk, ImageAssets.sbOkSelected, null, null);
    }

    public final void paint() {
        // The black fill covers the whole screen before the image, so nothing from the previous
        // frame shows through.
        Graphics2.setColor(0);
        Graphics2.fillRect(0, 0, Display2.width, Display2.height);

		// Draw the tutorial image
        Graphics2.drawImage(this.image, 0, Display2.height/2, Graphics.LEFT | Graphics.VCENTER);
    }

    public final void paintOverlay() {
    }

    public final void paintContent() {
		// Draw the title text
		Painter.drawText(title, Display2.width / 2, (2 * Display2.font.getHeight()), Graphics.HCENTER | Graphics.VCENTER, 0);
		this.textPanel.scroll(30);
		this.textPanel.paint();
    }

    public final boolean onConfirm() {
        Screen.show(getPrevious());
        return true;
    }

    public final boolean onCancel() {
        return false;
    }
}
