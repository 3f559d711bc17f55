/*
 * Shows a borderless credits panel whose text is the localized game title, version and credits
 * body, framed by blank lines, with only a Back button that returns to whichever screen came
 * before.
 */
package screens;

import ui.Header;
import ui.ScreenManager;
import engine.GameContext;
import engine.Painter;
import app.core2.Config;
import app.core2.ImageAssets;
import app.core2.OptionsScreen;

public final class CreditsScreen extends BoxPanel
{

  public CreditsScreen()
  {
    super(Config.dialogMargin, Config.dialogTop, GameContext.width - Config.dialogMargin * 2,
        Config.dialogHeight, true);
    showBorder = false;
    init();
    setHeader(new Header(GameContext.texts.getText(OptionsScreen.languageId, "ID_CREDITS")));

    // Starts with one blank line; another separates the version from the credits body.
    String creditsText = "" + Painter.NEW_LINE;

    creditsText += GameContext.texts.getText(OptionsScreen.languageId, "TID_GAME_TITLE");
    creditsText += Painter.NEW_LINE;
    creditsText += GameContext.texts.getText(OptionsScreen.languageId, "TID_GAME_VERSION");
    creditsText += Painter.NEW_LINE;
    creditsText += Painter.NEW_LINE;
    creditsText += GameContext.texts.getText(OptionsScreen.languageId, "TID_CREDITS_TEXT");
    setText(creditsText);
    // Back-only screen
    setButtons(null, null, ImageAssets.sbBack, ImageAssets.sbBackSelected);
  }

  public final boolean onCancel()
  {
    // Goes back to the screen recorded as previous rather than to a fixed menu.
    ScreenManager.setScreen(previousScreen());
    return true;
  }

  public final boolean onConfirm()
  {
    return false;
  }
}
