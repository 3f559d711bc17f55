/*
 * Shows one of three tutorial pages: a black background with an icon at the left edge, a centred
 * title near the top and a description box to the right of the icon. The constructor picks the
 * icon, title and text from the page number, and OK returns to the previous screen.
 */
package screens;

import ui.Header;
import ui.ScreenManager;
import ui.TextBox;
import engine.GameContext;
import engine.TextRenderer;
import javax.microedition.lcdui.Graphics;
import gfx.Graphics2;
import gfx.Image;
import gfx.ImageLoader;
import app.core2.ImageAssets;
import app.core2.OptionsScreen;

public final class TutorialScreen extends ScreenManager
{
  private Image  icon;
  private TextBox textBox;
  private String title;

  /**
   * page selects one of three tutorial pages: 0 and 1 pick their own page, and any other
   * value, negative included, falls through to the third.
   */
  public TutorialScreen(int page)
  {
    init();

    if (page == 0)
      icon = ImageLoader.load("/pedal_gazu.png");
    else if (page == 1)
      icon = ImageLoader.load("/drazek.png");
    else
      icon = ImageLoader.load("/nitro_s.png");

    this.textBox = new TextBox();
    // The box starts a twentieth of the screen width past the icon and stops a twentieth short of
    // the right edge: on a 240-pixel screen with a 60-pixel icon, x is 72 and w is 228 - 72 = 156.
    final int x = icon.width() + GameContext.width / 20;
    // Six lines tall and starting three lines above the middle, so the box is vertically centred.
    final int y = GameContext.height / 2 - GameContext.font.lineHeight() * 3;
    final int w = (GameContext.width - GameContext.width / 20) - x;
    final int h = GameContext.font.lineHeight() * 6;
    textBox.configure(false, x, y, w, h);
    if (page == 0)
    {
      textBox.setText(GameContext.texts.getText(OptionsScreen.languageId, "TID_TUTORIAL_DESC_1"));
      title = GameContext.texts.getText(OptionsScreen.languageId, "TID_TUTORIAL_TITLE_1");
    }
    else if (page == 1)
    {
      textBox.setText(GameContext.texts.getText(OptionsScreen.languageId, "TID_TUTORIAL_DESC_2"));
      title = GameContext.texts.getText(OptionsScreen.languageId, "TID_TUTORIAL_TITLE_2");

    }
    else
    {
      textBox.setText(GameContext.texts.getText(OptionsScreen.languageId, "TID_TUTORIAL_DESC_3"));
      title = GameContext.texts.getText(OptionsScreen.languageId, "TID_TUTORIAL_TITLE_3");
    }

    setHeader(new Header(GameContext.texts.getText(OptionsScreen.languageId, "ABORT_GAME_HEADER")));

    setButtons(ImageAssets.sbOk, ImageAssets.sbOkSelected, null, null);
  }

  public final void paintBackground()
  {
    // Clears the whole screen to black before drawing the icon, which is vertically centred
    // against the left edge.
    Graphics2.setColor(0);
    Graphics2.fillRect(0, 0, GameContext.width, GameContext.height);

    Graphics2.drawImage(icon, 0, GameContext.height / 2, Graphics.LEFT | Graphics.VCENTER);
  }

  public final void onHide()
  {
    return;
  }

  public final void paintContent()
  {
    TextRenderer.drawText(title, GameContext.width / 2, GameContext.font.lineHeight() * 2, Graphics.HCENTER | Graphics.VCENTER, 0);
    // The box is asked to scroll by 30 on every paint, before it is drawn.
    textBox.scroll(30);
    textBox.draw();
  }

  public final boolean onConfirm()
  {
    ScreenManager.setScreen(previousScreen());
    return true;
  }

  /**
   * Returns false because there is no cancel button; only OK leaves.
   */
  public final boolean onCancel()
  {
    return false;
  }
}
