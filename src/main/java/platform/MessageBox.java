package platform;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Display;

import app.core2.GameMidlet;

/**
 * Shows a message over the game in a MIDP alert; the type is the icon (16 an error).
 */
public final class MessageBox {
	public static void show(int type, String text) {
		// Printed first, so the text is logged even when no alert can be shown.
		System.out.println(text);
		try {
			Alert alert = new Alert(null, text, null, type == 16 ? AlertType.ERROR : AlertType.INFO);
			// The alert stays until dismissed, then the game canvas is shown again.
			alert.setTimeout(Alert.FOREVER);
			Display.getDisplay(GameMidlet.getInstance()).setCurrent(alert, GameMidlet.gameContext);
		} catch (Exception e) {
		}
	}
}
