/*
 * Asks whether to turn sound on. The localized prompt is wrapped with Painter.wrapText using "+"
 * and the display width, and its lines are drawn centred from the middle of the display downward.
 * OK or fire enables sound and records that in the options, and cancel disables it. Either choice
 * then opens the second splash screen.
 */
package app.menus;

import engine.Display2;
import engine.Painter;
import ui.Screen;
import java.util.Vector;
import javax.microedition.lcdui.Graphics;
import app.core2.ImageAssets;
import app.core2.OptionsScreen;

public final class SoundPromptScreen extends StatusScreen
{
	private Vector promptLines;

	public SoundPromptScreen()
	{
		promptLines = new Vector();
		showBackground = false;
		showMoney = false;
		setSoftKeys(ImageAssets.sbOk, ImageAssets.sbOkSelected, ImageAssets.sbCancel, ImageAssets.sbCancelSelected);
		promptLines = Painter.wrapText(Display2.strings.getString(OptionsScreen.languageId, "TID_ENABLESOUND"), "+", Display2.width, 0);
	}

	public final void onUpdate()
	{
		int lineHeight = Display2.font.getLineHeight();
		for (int i = 0; i < promptLines.size(); i++)
		{
			// Lines are centred horizontally on half the inherited width field. Rows start at the
			// display's vertical middle and go down one line height each.
			Painter.drawString((String)promptLines.elementAt(i), width >> 1, Display2.height / 2 + i * lineHeight, Graphics.HCENTER | Graphics.VCENTER, 0);
		}
	}

	public final boolean onSelect()
	{
		OptionsScreen.soundEnabled = true;
		Display2.sound.enable();
		goToNextScreen();
		return true;
	}

	public final boolean goBack()
	{
		OptionsScreen.soundEnabled = false;
		Display2.sound.disable();
		goToNextScreen();
		return true;
	}

	/**
	 * Back is offered only where the base screen supports it.
	 */
	public final boolean canBack()
	{
		return supportsBack();
	}

	public final boolean onFire()
	{
		return onSelect();
	}

	private static void goToNextScreen()
	{
		Screen.setScreen(new SplashScreen2());
	}
}
