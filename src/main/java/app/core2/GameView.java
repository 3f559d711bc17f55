package app.core2;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.GameCanvas;

import engine.Display2;
import ui.Screen;

/**
 * Provides the full-screen canvas behind the game. It gives the engine its size, graphics and
 * flush, keeps the held-input flags that the MIDlet clears on pause, and pauses or resumes the
 * game when the platform hides or shows it.
 */
public class GameView extends GameCanvas {

	public GameView() {
		// Passing false keeps the standard key events coming alongside getKeyStates polling.
		super(false);
		this.setFullScreenMode(false);
		this.setFullScreenMode(true);
		Display2.hasPointer = this.hasPointerEvents();
		// Pointer input stays disabled whatever the device supports
		Display2.hasPointer = false;
	}

	public final int getHeight2() {
		return super.getHeight();
	}

	public final int getWidth2() {
		return super.getWidth();
	}

	public final Graphics getGraphics2() {
		return super.getGraphics();
	}

	public final void flushScreen() {
		super.flushGraphics();
	}

	protected boolean leftHeld = false;
	protected boolean actionHeld = false;
	protected boolean keyHeldFlag;
	protected boolean pendingFlag;
	public boolean visible = true;
	/**
	 * Stays true until the first showNotify, so the first showing never calls resumeGame.
	 */
	public boolean shownOnce = true;
	public static boolean paused = false;


	protected void hideNotify() {
		this.visible = false;
		if (Display2.screenState != 3 && Screen.current() != null
				&& Screen.current().id == 1001) {
			Display2.saveState();
		}
		Display2.pauseGame();
		this.actionHeld = false;
		this.leftHeld = false;

		if (Display2.sound != null) {
			Display2.sound.stop();
		}

		paused = true;
	}

	public final boolean isLeftHeld() {
		// Reads as held when either the software flag is set or the matching bit is set in the
		// canvas key-state mask.
		return leftHeld || (this.getKeyStates() & 2) != 0;
	}

	public final boolean isActionHeld() {
		return actionHeld || (this.getKeyStates() & 0x40) != 0;
	}

	protected void showNotify() {
		this.visible = true;
		if (Display2.sound != null && !this.shownOnce) {
			// Resumes only on later showings and only when a sound object exists, while onShown
			// below runs on every showing.
			Display2.resumeGame();
		}

		Display2.onShown();
		this.shownOnce = false;
	}

	public int getGameAction(int keyCode) {
		return super.getGameAction(keyCode);
	}

	public boolean isShown() {
		return super.isShown();
	}

}
