/*
 * Asks whether to abandon the current game; OK clears the active screen and restarts the game
 * through GameContext, while Cancel reopens MainMenuScreen.
 */
package screens;

import ui.Header;
import ui.ScreenManager;
import engine.GameContext;
import app.core2.Config;
import app.core2.ImageAssets;
import app.core2.OptionsScreen;

public final class QuitDialog extends BoxPanel
{

  public QuitDialog()
  {
    super(Config.dialogMargin, Config.dialogTop, GameContext.width - Config.dialogMargin * 2,
        Config.dialogHeight, false);
    init();
    setHeader(new Header(GameContext.texts.getText(OptionsScreen.languageId, "ABORT_GAME_HEADER")));
    setText(GameContext.texts.getText(OptionsScreen.languageId, "TID_SURE_QUIT"));
    setButtons(ImageAssets.sbOk, ImageAssets.sbOkSelected, ImageAssets.sbCancel, ImageAssets.sbCancelSelected);
  }

  /**
   * Cancelling opens the pause menu, not the previous screen.
   */
  public final boolean onCancel()
  {
    ScreenManager.setScreen(new MainMenuScreen());
    return true;
  }

  public final boolean onConfirm()
  {
    // The screen is cleared first, then screenState is set before applyState runs, so applyState
    // sees the new value, and restart is called last.
    ScreenManager.setScreen(null);
    GameContext.screenState = 3;
    GameContext.applyState();
    GameContext.restart();
    return true;
  }
}
