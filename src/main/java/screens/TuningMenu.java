/*
 * Offers the seven upgrade categories as a menu, each opening UpgradeScreen for the matching
 * ProgressionTable category. The item labels are added in a fixed order, and the index fields map
 * each position to its category. Confirm routes the highlighted item through onMenuItem and Back
 * goes to MainMenuScreen3.
 */
package screens;

import ui.Header;
import ui.ScreenManager;
import engine.GameContext;
import app.core2.ImageAssets;
import app.core2.OptionsScreen;
import game.ProgressionTable;
import gfx.ImageLoader;

/**
 * Categorized upgrade selection menu.
 */
public final class TuningMenu extends BaseScreen
{

  /**
   * These indices must match the order of the addItem calls in the constructor; reordering one
   * without the other opens the wrong category.
   */
  private int tiresItem        = 0;
  private int nitroItem        = 1;
  private int bodyItem         = 2;
  private int transmissionItem = 3;
  private int engineItem       = 4;
  private int turboItem        = 5;
  private int exhaustItem      = 6;

  public TuningMenu()
  {
    // Clears the image cache before loading the menu background for this screen.
    ImageLoader.clearCache();

    useBackground = true;
    showLogo = false;
    ImageAssets.menuBackground = ImageLoader.load("/menu_bg.png");
    addItem(GameContext.texts.getText(OptionsScreen.languageId, "TID_TIRES"));
    addItem(GameContext.texts.getText(OptionsScreen.languageId, "TID_NITRO"));
    addItem(GameContext.texts.getText(OptionsScreen.languageId, "TID_BODY"));
    addItem(GameContext.texts.getText(OptionsScreen.languageId, "TID_TRANSMISSION"));
    addItem(GameContext.texts.getText(OptionsScreen.languageId, "TID_ENGINE"));
    addItem(GameContext.texts.getText(OptionsScreen.languageId, "TID_TURBO"));
    addItem(GameContext.texts.getText(OptionsScreen.languageId, "TID_EXHAUST"));
    // Runs after all seven items are added.
    layoutItems();
    setButtons(ImageAssets.sbOk, ImageAssets.sbOkSelected, ImageAssets.sbBack, ImageAssets.sbBackSelected);

    setHeader(new Header(GameContext.texts.getText(OptionsScreen.languageId, "ID_MAIN_MENU")));
  }

  public final void paintBackground()
  {
    super.paintBackground();
  }

  /**
   * An index that matches none of the fields, for example 7, changes nothing.
   */
  public final void onMenuItem(int idx)
  {
    // Index 0 opens category 0, tires.
    if (idx == 0)
    {
      ScreenManager.setScreen(new UpgradeScreen(ProgressionTable.FIELD_0));
      return;
    }
    // Each menu entry maps to the matching ProgressionTable category that UpgradeScreen expects.
    if (idx == nitroItem)
    {
      ScreenManager.setScreen(new UpgradeScreen(ProgressionTable.FIELD_1));
      return;
    }
    else if (idx == bodyItem)
    {
      ScreenManager.setScreen(new UpgradeScreen(ProgressionTable.FIELD_2));
      return;
    }
    else if (idx == transmissionItem)
    {
      ScreenManager.setScreen(new UpgradeScreen(ProgressionTable.FIELD_3));
      return;
    }
    else if (idx == engineItem)
    {
      ScreenManager.setScreen(new UpgradeScreen(ProgressionTable.FIELD_4));
      return;
    }
    else if (idx == turboItem)
    {
      ScreenManager.setScreen(new UpgradeScreen(ProgressionTable.FIELD_5));
      return;
    }
    else if (idx == exhaustItem)
    {
      ScreenManager.setScreen(new UpgradeScreen(ProgressionTable.FIELD_6));
      return;
    }
  }

  public final boolean onConfirm()
  {
    // Uses whichever item is highlighted, so OK behaves the same as choosing it directly.
    onMenuItem(selectedItem);
    return true;
  }

  public final boolean onCancel()
  {
    // Back always goes to MainMenuScreen3, not to the previous screen.
    ScreenManager.setScreen(new MainMenuScreen3());
    return true;
  }
}
