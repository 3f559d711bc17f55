/*
 * Shows a single-button notice about the end of a tier; OK goes to MainMenuScreen3 and cancel is
 * left unhandled.
 */
package screens;

import ui.Header;
import ui.ScreenManager;
import engine.GameContext;
import app.core2.Config;
import app.core2.ImageAssets;
import app.core2.OptionsScreen;

public final class EndOfTierDialog extends BoxPanel
{

  public EndOfTierDialog()
  {
    super(Config.dialogMargin, Config.dialogTop, GameContext.width - Config.dialogMargin * 2,
        Config.dialogHeight, false);
    init();
    setHeader(new Header(GameContext.texts.getText(OptionsScreen.languageId, "ABORT_GAME_HEADER")));
    setText(GameContext.texts.getText(OptionsScreen.languageId, "TID_END_OF_TIER_DESC"));
    setButtons(ImageAssets.sbOk, ImageAssets.sbOkSelected, null, null);
  }

  public final boolean onConfirm()
  {
    ScreenManager.setScreen(new MainMenuScreen3());
    return true;
  }

  /**
   * Returns false because there is no cancel button; only OK leaves this dialog.
   */
  public final boolean onCancel()
  {
    return false;
  }
}
