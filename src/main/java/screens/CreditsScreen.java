package screens;

import ui.Header;
import ui.ScreenManager;
import engine.GameContext;
import app.core.DialogLayout;
import app.core.ImageCache;
import app.core.OptionsScreen;

public final class CreditsScreen extends BoxPanel
{

  public CreditsScreen()
  {
    // The final true argument, unlike the dialogs, presumably enables scrolling text for long
    // credits.
    super(DialogLayout.SIDE_MARGIN, DialogLayout.TOP_MARGIN, GameContext.screenWidth - DialogLayout.SIDE_MARGIN * 2,
        DialogLayout.BOX_HEIGHT, true);
    showBorder = false;
    init();
    setHeader(new Header(GameContext.texts.getText(OptionsScreen.language, "ID_CREDITS")));

    String creditsText = "" + '\u00ff';

    creditsText += GameContext.texts.getText(OptionsScreen.language, "TID_GAME_TITLE");
    creditsText += '\u00ff';
    creditsText += GameContext.texts.getText(OptionsScreen.language, "TID_GAME_VERSION");
    creditsText += '\u00ff';
    creditsText += '\u00ff';
    creditsText += GameContext.texts.getText(OptionsScreen.language, "TID_CREDITS_TEXT");
    setText(creditsText);
    // Back-only screen
    setButtons(null, null, ImageCache.soundBack, ImageCache.soundBackSelected);
  }

  public final boolean onCancel()
  {
    ScreenManager.setScreen(previousScreen());
    return true;
  }

  public final boolean onConfirm()
  {
    // No confirm action; only back leaves the screen.
    return false;
  }
}
