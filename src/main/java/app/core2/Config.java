package app.core2;

import engine.Display2;

/**
 * Bounds of the dialog boxes, from the screen size. init() runs once the screen size is known.
 */
public final class Config
{
	public static int dialogMargin;
	public static int dialogTop;
	public static int dialogHeight;
	// The reset dialogs of both renditions read the same bounds under these names.
	public static int margin;
	public static int top;
	public static int height;

	public static void init()
	{
		dialogMargin = margin = Display2.width / 15;
		dialogTop = top = Display2.height / 5;
		dialogHeight = height = Display2.height * 3 / 5;
	}
}
