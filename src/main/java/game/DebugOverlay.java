/*
 * Keeps debug toggles in static fields, switched by three-digit codes typed on the keypad and
 * confirmed with the pound key, and draws screen-size text and a memory bar when their toggles are
 * on. handleKey builds the code digit by digit and star clears it; renderOverlay reads the flags
 * on each call.
 */
package game;

import gfx.Graphics2;
import engine.Display2;
import javax.microedition.lcdui.Canvas;

public final class DebugOverlay {
	private static int cheatCode;
	private static int codeLength;
	private static boolean showTiming;
	private static boolean showPanel;
	private static boolean showInfo;
	private static boolean showMemory;
	private static boolean showBounds;
	private static boolean showHitboxes;
	private static boolean showCollision;
	private static boolean godMode;
	private static boolean showLog;
	private static boolean slowMotion;
	private static boolean freeCamera;
	private static boolean noClip;
	private static boolean showStats;

	static {
		codeLength = 0;
		showTiming = false;
		showPanel = true;
		showInfo = false;
		showMemory = false;
		showBounds = true;
		showHitboxes = true;
		showCollision = true;
		godMode = false;
		showLog = true;
		slowMotion = false;
		freeCamera = false;
		noClip = false;
		showStats = true;
	}

	public static void handleKey(int keyCode) {
		switch(keyCode) {
		case Canvas.KEY_POUND:
			// The code is not cleared by pound, so pressing it again repeats the same toggle; a
			// code matching no case does nothing.
			switch(cheatCode) {
			case 100:
				showBounds = !showBounds;
				break;
			case 101:
				showHitboxes = !showHitboxes;
				break;
			case 102:
				showCollision = !showCollision;
				break;
			case 103:
				godMode = !godMode;
				break;
			case 104:
				showLog = !showLog;
				break;
			case 111:
				// This code changes career data, not just a display flag.
				CareerData.totalScore += 1000;
				break;
			case 123:
				showTiming = !showTiming;
				break;
			case 222:
				noClip = !noClip;
				break;
			case 444:
				showPanel = !showPanel;
				break;
			case 555:
				freeCamera = !freeCamera;
				break;
			case 666:
				slowMotion = !slowMotion;
				break;
			case 765:
				showStats = !showStats;
				break;
			case 777:
				showMemory = !showMemory;
				break;
			case 999:
				showInfo = !showInfo;
				break;
			}
			break;
		case Canvas.KEY_STAR:
			cheatCode = 0;
			codeLength = 0;
			break;
		case Canvas.KEY_NUM0:
		case Canvas.KEY_NUM1:
		case Canvas.KEY_NUM2:
		case Canvas.KEY_NUM3:
		case Canvas.KEY_NUM4:
		case Canvas.KEY_NUM5:
		case Canvas.KEY_NUM6:
		case Canvas.KEY_NUM7:
		case Canvas.KEY_NUM8:
		case Canvas.KEY_NUM9:
			// MIDP digit key codes are consecutive, so this gives 0..9.
			int digit = keyCode - Canvas.KEY_NUM0;
			// A fourth digit starts a fresh code; e.g. typing 1, 2, 3 builds 123, then 7 restarts
			// at 700.
			if (codeLength == 3) {
				cheatCode = 0;
				codeLength = 0;
			}

			if (codeLength == 0) {
				cheatCode += digit * 100;
			}

			if (codeLength == 1) {
				cheatCode += digit * 10;
			}

			if (codeLength == 2) {
				cheatCode += digit;
			}

			++codeLength;
		}

	}

	public static void renderOverlay() {
		if (showInfo) {
			Graphics2.setColor(16740464);
			Graphics2.drawString("W: " + Display2.width, 0, 110, 0);
			Graphics2.drawString("H: " + Display2.height, 0, 125, 0);
		}

		if (showMemory) {
			// The bar width is the used share of total memory times the screen width; with 256 of
			// 1024 KB free and width 240 it is 180 pixels.
			int barWidth = (int)((1.0F - (float)(Runtime.getRuntime().freeMemory() / 1024L) / (float)(Runtime.getRuntime().totalMemory() / 1024L)) * (float)Display2.width);
			Graphics2.setColor(4255808);
			Graphics2.fillRect(0, 0, Display2.width, 8);
			Graphics2.setColor(16728128);
			Graphics2.fillRect(0, 0, barWidth, 8);
		}

	}
}
