/*
 * Startup prompt asking whether to enable sound. OK turns sound on and Cancel turns it off; both
 * store the choice in OptionsScreen.soundEnabled and move on to SplashScreen2. The prompt text is
 * split into lines once, in the constructor, and paint draws those lines.
 */
package screens;

import engine.GameContext;
import engine.TextRenderer;
import javax.microedition.lcdui.Graphics;
import ui.ScreenManager;
import app.core2.ImageAssets;
import app.core2.OptionsScreen;
import app.menus.SplashScreen2;
import java.util.Vector;

public final class SoundPromptScreen extends BackgroundScreen
{
    private Vector lines;

    public SoundPromptScreen()
    {
        lines = new Vector();
        useBackground = false;
        showMoney = false;
        setSoftKeys(ImageAssets.sbOk, ImageAssets.sbOkSelected, ImageAssets.sbCancel, ImageAssets.sbCancelSelected);
        // The text is split with + as the separator and the screen width as the limit.
        lines = TextRenderer.splitText(GameContext.strings.getText(OptionsScreen.languageId, "TID_ENABLESOUND"), "+", GameContext.width, 0);
    }

    public final void paint()
    {
        int lineHeight = GameContext.font.lineHeight();
        for(int i = 0; i < lines.size(); i++)
        {
            // The lines run downward from the vertical centre, one line height apart, each centred
            // on half the screen width.
            TextRenderer.drawText((String)lines.elementAt(i), width >> 1, GameContext.height / 2 + i * lineHeight, Graphics.HCENTER | Graphics.VCENTER, 0);
        }

    }

    public final boolean onConfirm()
    {
        OptionsScreen.soundEnabled = true;
        GameContext.sound.enable();
        goToNextScreen();
        return true;
    }

    public final boolean onBack()
    {
        OptionsScreen.soundEnabled = false;
        GameContext.sound.disable();
        goToNextScreen();
        return true;
    }

    public final boolean onEscape()
    {
        return goBack();
    }

    public final boolean onAccept()
    {
        return onConfirm();
    }

    private static void goToNextScreen()
    {
        ScreenManager.setScreen(new SplashScreen2());
    }
}
