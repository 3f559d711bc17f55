/*
 * Screen that starts a race. start sets up career, achievement and progression state, reset clears
 * the image cache, then repeated stepLoading calls open the file, parse it into a PartTable, load
 * the background and start the race, one step per call. endLoading then installs the race HUD and
 * closes the stream, while update and runFrame forward to RaceGame.
 */
package game;

import gfx.ImageLoader;
import screens.RaceHudScreen;
import engine.Display2;
import engine.KeyEvent;
import platform.MessageBox;
import engine.PointerEvent;
import platform.ProgressionGame;
import resources.ResourceLoader;
import ui.Screen;
import ui.ScreenManager;
import java.io.DataInputStream;
import java.io.InputStream;
import javax.microedition.lcdui.Canvas;

/**
 * Deals with loading the engine.
 */
public final class GameLoader extends Screen {
	private DataInputStream stream = null;
	private int loadStep = 0;

	public GameLoader() {}

	public final int start() {
		CareerData.resetCareer();
		CareerData.loadCareer();
		AchievementStore.load();
		AchievementNotifier.init();
		ProgressionGame.init();
		ProgressionGame.seed((int)System.currentTimeMillis() % 1000);
		return RaceGame.getVersion();
	}

	public final int reset() {
		ImageLoader.clearCache();
		ImageLoader.preload("/gameplay/black.png");
		this.stream = null;
		this.loadStep = 0;
		return 1;
	}

	/**
	 * Carry on with loading data.
	 */
	public final int stepLoading(String filename) {
		try {
			// Each call performs one step and advances loadStep, so four calls are needed; once
			// loadStep is 4, further calls do nothing and return 1.
			if (this.loadStep == 0) {
				InputStream is = null;
				// loadStep stays 0 here, so a later call tries to open the file again.
				if ((is = ResourceLoader.open(filename)) == null) {
					return 0;
				}

				this.stream = new DataInputStream(is);
				this.loadStep = 1;
			} else if (this.loadStep == 1) {
				if (this.stream != null) {
					RaceGame.scene = new PartTable();
					RaceGame.scene.load(this.stream);
				}

				this.loadStep = 2;
			} else if (this.loadStep == 2) {
				RaceGame.loadBackground();
				this.loadStep = 3;
			} else if (this.loadStep == 3) {
				RaceGame.startRace();
				this.loadStep = 4;
			}

			return 1;
		} catch (Exception e) {
			MessageBox.show(16, "Engine loading error!!!");
			System.out.println("stepLoading ERROR !!!!!!!");
			return 0;
		}
	}

	/**
	 * Finishes loading and shows the race screen.
	 */
	public final int endLoading() {
		ScreenManager.setCurrent(RaceGame.hud = new RaceHudScreen());
		Display2.screenState = 4;
		Display2.applyState();

		try {
			this.stream.close();
		} catch (Exception e) {
			MessageBox.show(16, "Engine loading error!!!");
			System.out.println("endLoading ERROR !!!!!!!");
		}

		return 1;
	}

	public final void update(int deltaTime) {
		RaceGame.update(deltaTime);
	}

	public final void runFrame() {
		try {
			// Render exceptions are swallowed and do not reach the caller.
			RaceGame.render();
		} catch (Exception e) {
		}

	}

	public final void onStatus(PointerEvent event) {
		try {
			if (event.type != 1 && event.type != 0) {
			}
		} catch (Exception e) {
		}

	}

	public final void onEvent(KeyEvent event) {
		if (event.pressed) {
			if (event.keyCode != Canvas.KEY_NUM4) {
				;
			}

			if (!Display2.ready && ScreenManager.getCurrent() == null) {
				return;
			}
		} else {
			if (event.keyCode != Canvas.KEY_NUM4) {
				;
			}

			if (event.keyCode != Canvas.KEY_NUM2) {
				;
			}
		}

	}
}
