/*
 * Lets the player page through eleven achievements, index 0 to 10, with left and right arrow
 * buttons, showing each one's title, a locked or unlocked icon and a scrolling description box.
 * Touch and key input both end in onButton, which acts only on release and calls showPrevious or
 * showNext. Those move achievementIndex with wrap-around and call updateText, which reloads the
 * title and description for the current language. paintContent reads only the cached strings and
 * asks AchievementStore whether the current index is unlocked. Back returns to MainMenuScreen2.
 */
package screens;

import javax.microedition.lcdui.Graphics;

import ui.ArrowButton;
import ui.Button;
import ui.ScreenManager;
import ui.TextBox;
import engine.GameContext;
import engine.TextRenderer;
import gfx.Graphics2;
import gfx.Image;
import gfx.ImageLoader;
import app.core2.ImageAssets;
import app.core2.OptionsScreen;
import app.drag.AchievementStore;

public final class AchievementScreen extends BackgroundScreen
{

  /**
   * Zero-based; updateText adds 1 when building text keys, so index 0 reads TID_ACHIEVEMENT_1.
   */
  private int     achievementIndex = 0;
  private String  titleText;
  private String  descText;
  /**
   * Element 0 is drawn for a locked achievement and element 1 for an unlocked one.
   */
  private Image[] icons;
  private TextBox descBox;

  public final void init()
  {

  }

  public AchievementScreen()
  {

    achievementIndex = 0;
    ImageAssets.menuBackground = ImageLoader.load("/menu_bg.png");

    // Only the BACK button is meaningful here.
    setButtons(null, null, ImageAssets.sbBack, ImageAssets.sbBackSelected);

    // Vertical centre of the icon row, two fifths of the way down the screen; paintContent uses
    // the same value.
    final int y = GameContext.height * 2 / 5;
    final int arrowY = y - (ImageAssets.scrollRight.height() / 2);

    // Both arrows sit 0.3 arrow-widths in from their edge: with a 20-pixel-wide arrow on a
    // 240-pixel screen, the left one is at x 6 and the right one at 240 - 26 = 214.
    final int arrowLeftX = ImageAssets.scrollRight.width() * 3 / 10;
    final int arrowRightX = GameContext.width - ImageAssets.scrollRight.width() * 13 / 10;

    // Id 101 is the right arrow and 100 the left; pressRight, pressLeft and onButton look the
    // buttons up by these ids.
    final ArrowButton scrollRightBtn = new ArrowButton(arrowRightX, arrowY, ImageAssets.scrollRight,
        ImageAssets.scrollRightWhite, 101);
    scrollRightBtn.setListener(this);
    scrollRightBtn.setDirection(1.0f);
    addButton(scrollRightBtn);
    ArrowButton scrollLeftBtn = new ArrowButton(arrowLeftX, arrowY, ImageAssets.scrollLeft, ImageAssets.scrollLeftWhite, 100);
    scrollLeftBtn.setListener(this);
    scrollLeftBtn.setDirection(-1.0f);
    addButton(scrollLeftBtn);

    icons = new Image[2];
    icons[0] = ImageLoader.load("/a_achive_off.png");
    icons[1] = ImageLoader.load("/a_achive_on.png");

    descBox = new TextBox();
    // Ten-pixel margins on both sides, five text lines tall plus 20 pixels of padding, starting
    // just below the icon row.
    final int x = 10;
    final int boxY = arrowY + icons[0].height() - 10;
    final int w = GameContext.width - 20;
    final int h = GameContext.font.lineHeight() * 5 + 20;
    descBox.configure(false, x, boxY, w, h);

    // Run once here so the title and box text exist before the first paint.
    updateText();
  }

  /**
   * Moves the screen's own offset and the description box by the same amount.
   */
  public final void scrollBy(final int amount)
  {
    scrollOffset += amount;
    descBox.scroll(amount);
  }

  public final void paintContent()
  {
    final int y = GameContext.height * 2 / 5;
    // The title is centred one line height plus one icon height above the icon's centre.
    TextRenderer.drawText(titleText, GameContext.width / 2, y - icons[0].height() - GameContext.font.lineHeight(),
        Graphics.HCENTER | Graphics.VCENTER, 0);
    if (AchievementStore.isUnlocked(achievementIndex))
    {
      Graphics2.drawImage(icons[1], GameContext.width / 2, y, Graphics.HCENTER | Graphics.VCENTER);
    }
    else
    {
      Graphics2.drawImage(icons[0], GameContext.width / 2, y, Graphics.HCENTER | Graphics.VCENTER);
    }
    descBox.draw();
  }

  public final boolean onCancel()
  {
    ScreenManager.setScreen(new MainMenuScreen2());
    return true;
  }

  public final boolean onConfirm()
  {
    return false;
  }

  /**
   * Marks the left arrow as pressed rather than changing the index directly; returns false,
   * leaving the key unhandled, if no button has id 100.
   */
  public final boolean pressLeft()
  {
    final Button btn = findButton(100);
    if (btn != null)
    {
      btn.setPressed(true);
      return true;
    }
    return false;
  }

  public final boolean pressRight()
  {
    final Button btn = findButton(101);
    if (btn != null)
    {
      btn.setPressed(true);
      return true;
    }
    return false;
  }

  /**
   * The base class gets the event first; only if it does not handle it does the arrow logic run,
   * and only on release.
   */
  public final boolean onButton(int id, boolean pressed)
  {
    if (super.onButton(id, pressed))
      return true;

    if (!pressed)
    {
      resetHold();
      if (id == 100)
      {
        return showPrevious();
      }
      if (id == 101)
      {
        return showNext();
      }
    }
    return false;
  }

  /**
   * Wraps from 10 back to 0, so the list cycles through all eleven entries.
   */
  public final boolean showNext()
  {
    ++achievementIndex;

    if (achievementIndex > 10)
      achievementIndex = 0;

    updateText();
    return true;
  }

  /**
   * Wraps from 0 to 10.
   */
  public final boolean showPrevious()
  {
    --achievementIndex;

    if (achievementIndex < 0)
      achievementIndex = 10;

    updateText();
    return true;
  }

  /**
   * Both keys are derived from the same 1-based number, so index 4 loads TID_ACHIEVEMENT_5 and
   * TID_ACHIEVEMENT_5_DESC.
   */
  private void updateText()
  {
    titleText = GameContext.texts.getText(OptionsScreen.languageId, "TID_ACHIEVEMENT_" + (achievementIndex + 1));
    descText = GameContext.texts.getText(OptionsScreen.languageId, "TID_ACHIEVEMENT_" + (achievementIndex + 1) + "_DESC");
    descBox.setText(descText);
  }

  public final boolean onBack()
  {
    return false;
  }
}
