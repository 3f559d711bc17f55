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

	public static void init()
	{
		// Multiplying before dividing keeps the rounding small: a 320-high screen gives a top of
		// 64 and a height of 192.
		dialogMargin = Display2.width / 15;
		dialogTop = Display2.height / 5;
		dialogHeight = Display2.height * 3 / 5;
	}
}
