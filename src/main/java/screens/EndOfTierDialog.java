package screens;

import ui.Header;
import ui.ScreenManager;
import engine.GameContext;
import app.core.DialogLayout;
import app.core.ImageCache;
import app.core.OptionsScreen;

/**
 * Single-button notice shown when a tier ends; the only way out is confirming, which goes to the
 * main menu.
 */
public final class EndOfTierDialog extends BoxPanel
{

  public EndOfTierDialog()
  {
    super(DialogLayout.SIDE_MARGIN, DialogLayout.TOP_MARGIN, GameContext.screenWidth - DialogLayout.SIDE_MARGIN * 2,
        DialogLayout.BOX_HEIGHT, false);
    init();
    setHeader(new Header(GameContext.texts.getText(OptionsScreen.language, "ABORT_GAME_HEADER")));
    setText(GameContext.texts.getText(OptionsScreen.language, "TID_END_OF_TIER_DESC"));
    // Null cancel images leave only the OK button.
    setButtons(ImageCache.okButton, ImageCache.okButtonSelected, null, null);
  }

  public final boolean onConfirm()
  {
    ScreenManager.setScreen(new MainMenu());
    return true;
  }

  /**
   * Returns false so a cancel key press is not consumed and the dialog stays open.
   */
  public final boolean onCancel()
  {
    return false;
  }
}
