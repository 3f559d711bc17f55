package engine;

import javax.microedition.lcdui.Canvas;

import app.core2.GameView;
import ui.Screen;

/**
 * The game's canvas: hands key and pointer input to the engine and the shown screen.
 */
public final class GameController extends GameView {
	protected void keyPressed(int keyCode) {
		int action = gameAction(keyCode);
		// Only fire and left are tracked as held; the flags are set on press and cleared on
		// release.
		if (action == Canvas.FIRE)
			actionHeld = true;
		else if (action == Canvas.LEFT)
			leftHeld = true;
		// Presses go through the engine for the trial and debug keys; releases and repeats go
		// straight to the screen.
		Display2.keyPressed(keyCode, action);
	}

	protected void keyReleased(int keyCode) {
		int action = gameAction(keyCode);
		if (action == Canvas.FIRE)
			actionHeld = false;
		else if (action == Canvas.LEFT)
			leftHeld = false;
		Screen.keyReleased(keyCode, action);
	}

	protected void keyRepeated(int keyCode) {
		Screen.keyRepeated(keyCode, gameAction(keyCode));
	}

	protected void pointerPressed(int x, int y) {
		// The types are those of PointerEvent: 0 press, 1 release, 2 drag.
		Screen.pointer(0, x, y);
	}

	protected void pointerReleased(int x, int y) {
		Screen.pointer(1, x, y);
	}

	protected void pointerDragged(int x, int y) {
		Screen.pointer(2, x, y);
	}

	/** Keys without a game action, such as the soft keys, give 0. */
	private int gameAction(int keyCode) {
		try {
			return getGameAction(keyCode);
		} catch (Exception e) {
			return 0;
		}
	}
}
