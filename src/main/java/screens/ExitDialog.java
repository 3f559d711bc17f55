package screens;

import ui.Header;
import ui.ScreenManager;
import engine.GameContext;
import app.core.DialogLayout;
import app.core.ImageCache;
import app.core.OptionsScreen;

/**
 * Yes/no dialog asking whether to leave the game; cancelling returns to the pause menu rather than
 * to the previous screen.
 */
public final class ExitDialog extends BoxPanel
{

  public ExitDialog()
  {
    super(DialogLayout.SIDE_MARGIN, DialogLayout.TOP_MARGIN, GameContext.screenWidth - DialogLayout.SIDE_MARGIN * 2,
        DialogLayout.BOX_HEIGHT, false);
    init();
    setHeader(new Header(GameContext.texts.getText(OptionsScreen.language, "ID_QUIT")));
    setText(GameContext.texts.getText(OptionsScreen.language, "TID_SURE_EXIT"));
    setButtons(ImageCache.okButton, ImageCache.okButtonSelected, ImageCache.cancelButton, ImageCache.cancelButtonSelected);
  }

  public final boolean onCancel()
  {
    ScreenManager.setScreen(new PauseMenu());
    return true;
  }

  public final boolean onConfirm()
  {
    // Confirming ends the whole game; no screen change is made first.
    GameContext.quitGame();
    return true;
  }
}
