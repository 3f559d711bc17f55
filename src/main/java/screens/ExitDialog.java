/*
 * Asks the player to confirm leaving the game: OK calls GameContext.quit and Cancel returns to
 * MainMenuScreen2.
 */
package screens;

import ui.Header;
import ui.ScreenManager;
import engine.GameContext;
import app.core2.Config;
import app.core2.ImageAssets;
import app.core2.OptionsScreen;

public final class ExitDialog extends BoxPanel
{

  public ExitDialog()
  {
    super(Config.dialogMargin, Config.dialogTop, GameContext.width - Config.dialogMargin * 2,
        Config.dialogHeight, false);
    init();
    setHeader(new Header(GameContext.texts.getText(OptionsScreen.languageId, "ID_QUIT")));
    setText(GameContext.texts.getText(OptionsScreen.languageId, "TID_SURE_EXIT"));
    setButtons(ImageAssets.sbOk, ImageAssets.sbOkSelected, ImageAssets.sbCancel, ImageAssets.sbCancelSelected);
  }

  public final boolean onCancel()
  {
    ScreenManager.setScreen(new MainMenuScreen2());
    return true;
  }

  public final boolean onConfirm()
  {
    GameContext.quit();
    return true;
  }
}
