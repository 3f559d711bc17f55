package screens;

import ui.Header;
import ui.ScreenManager;
import engine.GameContext;
import app.core.DialogLayout;
import app.core.ImageCache;
import app.core.OptionsScreen;

public final class QuitDialog extends BoxPanel
{

  public QuitDialog()
  {
    super(DialogLayout.SIDE_MARGIN, DialogLayout.TOP_MARGIN, GameContext.screenWidth - DialogLayout.SIDE_MARGIN * 2,
        DialogLayout.BOX_HEIGHT, false);
    init();
    setHeader(new Header(GameContext.texts.getText(OptionsScreen.language, "ABORT_GAME_HEADER")));
    setText(GameContext.texts.getText(OptionsScreen.language, "TID_SURE_QUIT"));
    setButtons(ImageCache.okButton, ImageCache.okButtonSelected, ImageCache.cancelButton, ImageCache.cancelButtonSelected);
  }

  /**
   * Cancelling opens ConfirmDialog, not the previous screen.
   */
  public final boolean onCancel()
  {
    ScreenManager.setScreen(new ConfirmDialog());
    return true;
  }

  public final boolean onConfirm()
  {
    // The screen is cleared first; the next state is set to 3, and the session is reset before
    // returning to the menu.
    ScreenManager.setScreen((ScreenManager) null);
    GameContext.nextState = 3;
    GameContext.resetSession();
    GameContext.returnToMenu();
    return true;
  }
}
