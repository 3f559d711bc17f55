package screens;

import ui.Header;
import ui.ScreenManager;
import engine.GameContext;
import app.core.ImageCache;
import app.core.OptionsScreen;
import app.drag.CarSpec;
import gfx.ImageLoader;

/**
 * Categorized upgrade selection menu.
 */
public final class TuningMenu extends BaseScreen
{

  /**
   * Menu indices must match the addItem order below.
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
    // Clearing the cache drops earlier images, so the background is reloaded next.
    ImageLoader.clearCache();

    useBackground = true;
    showHeader = false;
    ImageCache.menuBackground = ImageLoader.load("/menu_bg.png");
    addItem(GameContext.texts.getText(OptionsScreen.language, "TID_TIRES"));
    addItem(GameContext.texts.getText(OptionsScreen.language, "TID_NITRO"));
    addItem(GameContext.texts.getText(OptionsScreen.language, "TID_BODY"));
    addItem(GameContext.texts.getText(OptionsScreen.language, "TID_TRANSMISSION"));
    addItem(GameContext.texts.getText(OptionsScreen.language, "TID_ENGINE"));
    addItem(GameContext.texts.getText(OptionsScreen.language, "TID_TURBO"));
    addItem(GameContext.texts.getText(OptionsScreen.language, "TID_EXHAUST"));
    layoutItems();
    setButtons(ImageCache.okButton, ImageCache.okButtonSelected, ImageCache.soundBack, ImageCache.soundBackSelected);

    setHeader(new Header(GameContext.texts.getText(OptionsScreen.language, "ID_MAIN_MENU")));
  }

  public final void paintBackground()
  {
    super.paintBackground();
  }

  public final void onMenuItem(int idx)
  {
    // Index 0 opens category 0, tires, which has no CarSpec constant here.
    if (idx == 0)
    {
      ScreenManager.setScreen(new UpgradeScreen(0));
      return;
    }
    // Each menu entry maps to the matching CarSpec category that UpgradeScreen expects.
    if (idx == nitroItem)
    {
      ScreenManager.setScreen(new UpgradeScreen(CarSpec.NITRO));
      return;
    }
    else if (idx == bodyItem)
    {
      ScreenManager.setScreen(new UpgradeScreen(CarSpec.BODY));
      return;
    }
    else if (idx == transmissionItem)
    {
      ScreenManager.setScreen(new UpgradeScreen(CarSpec.TRANSMISSION));
      return;
    }
    else if (idx == engineItem)
    {
      ScreenManager.setScreen(new UpgradeScreen(CarSpec.ENGINE));
      return;
    }
    else if (idx == turboItem)
    {
      ScreenManager.setScreen(new UpgradeScreen(CarSpec.TURBO));
      return;
    }
    else if (idx == exhaustItem)
    {
      ScreenManager.setScreen(new UpgradeScreen(CarSpec.EXHAUST));
      return;
    }
  }

  public final boolean onConfirm()
  {
    // Confirm opens the highlighted entry, just as selecting it does.
    onMenuItem(selectedItem);
    return true;
  }

  public final boolean onCancel()
  {
    ScreenManager.setScreen(new MainMenu());
    return true;
  }
}
