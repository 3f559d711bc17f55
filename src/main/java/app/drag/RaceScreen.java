/*
 * Runs a single race through phase 0 (countdown), phase 1 (racing) and phase 2 (a wait before
 * results), keeping static state that other screens read. initLevel must run before update and
 * draw. It builds both RaceCar objects, turns the selected car's stats into engine parameters,
 * picks the background for tierIndex, and resets the counters and effects. update advances the
 * cars and the phase timer and fires timed events; draw tiles the background, scrolls the track
 * layers, then draws the cars and effects. finishRace decides win or loss from the opponent's
 * engine and unlocks achievements through AchievementStore.
 */
package app.drag;

import engine.GameContext;
import ui.ScreenManager;
import view.Camera;
import gfx.Graphics2;
import gfx.Image;
import gfx.ImageLoader;
import screens.RaceHudScreen;
import app.menus.RaceResultScreen;
import game.PartTable;
import game.ProgressionTable;
import javax.microedition.lcdui.Graphics;

/**
   Main gameplay logic for a drag race. This handles car control, track
   rendering, and phase management (countdown, racing, finish).
 */
public final class RaceScreen {

	/**
	 * Race length in world units. The end of phase 1 and the camera clamp are both measured from
	 * it.
	 */
	public static float maxDistance = 18000;
	/**
	 * Parallax factor per track layer, relative to maxDistance. draw uses entries 1 to 4, so layer
	 * 1 scrolls at 4000/18000 ≈ 0.22 of camera speed and layers 3 and 4 move 1:1.
	 */
	private static float[] scaleFactors = {
			100 / maxDistance,
			4000 / maxDistance,
			15000 / maxDistance,
			1,
			1
	};
	public static int tierIndex = 1;
	public static int stageType = CareerData.stageRegulation;
	public static int lapIndex = 0;
	public static int levelIndex = 0;
	public static int regulationRank = 0;
	private static float speed = 0.0F;
	public static int opponentCarId = 1;
	/**
	 * 0 is countdown, 1 is racing and 2 is finished; initLevel sets 0.
	 */
	private static int phase = 1;
	private static int phaseTime = 0;
	public static int frameDelta = 0;
	public static RaceHudScreen hud;
	private static boolean finished = false;
	public static PartTable trackMap;
	/**
	 * The player's world position, which the camera follows in draw.
	 */
	private static float scrollX = 400;
	public static RaceCar playerCar;
	public static RaceCar opponentCar;
	public static int perfectStartCount = 0;
	public static int missCount = 0;
	public static int comboCount = 0;
	public static int bestCombo = 0;
	public static boolean nitroUnused = true;
	private static Image background;

	static {
		int[] colors = {5064549, 13172733, 13172733};
	}

	public static RaceCar getPlayerCar() {
		return playerCar;
	}

	public static void loadAssets() {
		Camera.scale = 0.35f;
		// Centres a 480 × 800 virtual area at 0.35 scale; for example, a width of 240 gives
		// offsetX = (240 − 168) / 2 = 36.
		Camera.offsetX = (GameContext.width - Camera.scale * 480) / 2;
		Camera.offsetY = (GameContext.height - Camera.scale * 800) / 2;
		ImageLoader.preload("/gameplay/black.png");
	}

	public static void initLevel() {
		Camera.cameraX = 0.0F;
		Camera.cameraY = -250.0F;
		phase = 0;
		phaseTime = 0;
		RaceProgress.progress = 0;
		GameContext.getLabel(1).setText("" + 0);
		Camera.paused = false;
		finished = false;
		scrollX = 400;
		playerCar = new RaceCar();
		playerCar.load(CareerData.selectedCar, scrollX, 470, false);
		final int power = CareerData.getSelectedCar().getStat(0);
		final int weight = CareerData.getSelectedCar().getStat(ProgressionTable.SLOT_1);
		final int grip = CareerData.getSelectedCar().getStat(ProgressionTable.SLOT_2);
		final int gearbox = CareerData.getSelectedCar().getStat(ProgressionTable.SLOT_3);
		// For example, fitted level 2 gives 1 + 2 / 2.0 = 2.0.
		final float nitroDuration = (1 + CareerData.getSelectedCar().getFittedLevel(ProgressionTable.FIELD_1) / 2.0F);
		// Stats are normalised into engine parameters. For example, a power stat of 1400 gives
		// (1400-175)/1225 = 1.0.
		playerCar.engine.configure((power - 175) / 1225f,
				(float) gearbox / 600f,
				(float) (weight - 1200) / 3650f,
				(float) (grip - 3100) / 12400f,
				1, nitroDuration);
		// The opponent is the next car index, wrapping round, so car 11 races car 0.
		opponentCarId = (CareerData.selectedCar + 1) % 12;
		opponentCar = new RaceCar();
		// Starts 120 units behind the player and at y 430.
		opponentCar.load(opponentCarId, scrollX - 120, 430, true);
		final float noiseStr = 0.0F;
		// With noiseStr at 0, the opponent gets the fixed parameters 0, 1, 1, 1, 0, 0.
		opponentCar.engine.configure(noiseStr, 1.0F - noiseStr,
				1.0F - noiseStr,
				1.0F - noiseStr,
				0.0F, 0.0F);
		// Other tierIndex values keep the previous background.
		if( tierIndex == 0 ) {
			background = ImageLoader.load("/gameplay/bg_1_1.png");
		} else if( tierIndex == 1 ) {
			background = ImageLoader.load("/gameplay/trasa2/bg.png");
		} else if( tierIndex == 2 ) {
			background = ImageLoader.load("/gameplay/trasa3/bg.png");
		}
		nitroUnused = true;
		perfectStartCount = 0;
		missCount = 0;
		comboCount = 0;
		bestCombo = 0;
		// Reloads the effect pool for every level.
		FeedbackEffects.loadImages();
		System.out.println("LOAD 2 OK !!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!");
	}

	public static void finishRace() {
		AchievementStore.unlock(0);
		// The player wins if the opponent's engine has not finished when this runs.
		if( opponentCar.engine.isFinished() == false ) {
			AchievementStore.unlock(1);
			// stageType 0 is CareerData.stageBattle. The last battle (index 7) also unlocks a
			// tier-specific achievement.
			if( stageType == 0 ) {
				AchievementStore.unlock(9);
				if( lapIndex == CareerData.battleCount - 1 ) {
					AchievementStore.unlock(10);
					if( tierIndex == 0 ) {
						AchievementStore.unlock(12);
					} else if( tierIndex == 1 ) {
						AchievementStore.unlock(13);
					} else if( tierIndex == 2 ) {
						AchievementStore.unlock(11);
					}
				}
			} else if( stageType == CareerData.stageLadder ) {
				if( levelIndex == CareerData.ladderLength - 1 ) {
					AchievementStore.unlock(14);
					if( tierIndex == 2 ) {
						AchievementStore.unlock(15);
					}
				}
			}
			FeedbackEffects.spawn(FeedbackEffects.TYPE_WIN, 1000, GameContext.width / 2, GameContext.height / 2);
			if( stageType == 0 ) {
				FeedbackEffects.spawn(FeedbackEffects.TYPE_LEVEL_UP, 1000, GameContext.width / 2, 3 * GameContext.height / 4);
			}
		} else {
			FeedbackEffects.spawn(FeedbackEffects.TYPE_LOSE, 1000, GameContext.width / 2, GameContext.height / 2);
		}
	}

	public static void update(int delta) {
		if( Camera.paused ) {
			return;
		}
		frameDelta = delta;
		phaseTime += delta;
		if( phase == 0 ) {
			playerCar.advance(frameDelta);
			// Each "before T, now at or past T" test fires once, on the frame where phaseTime
			// crosses T, whatever the frame length. With a delta of 33, phaseTime going from 891
			// to 924 triggers the 900 ms cue.
			if( (CareerData.tutorialStep == 0) && (phaseTime - frameDelta < 900) && (phaseTime >= 900) ) {
				ScreenManager.getSound().play(5);
				CareerData.tutorialStep = 1;
			}
			// Countdown images appear at 2, 3 and 4 s. Because this is an else-if chain, a frame
			// that crosses two marks spawns only the first image.
			if( (phaseTime - frameDelta < 2000) && (phaseTime >= 2000) ) {
				FeedbackEffects.spawn(FeedbackEffects.TYPE_STAGE_3, 800, GameContext.width / 2, GameContext.height / 2);
			} else if( (phaseTime - frameDelta < 3000) && (phaseTime >= 3000) ) {
				FeedbackEffects.spawn(FeedbackEffects.TYPE_STAGE_2, 800, GameContext.width / 2, GameContext.height / 2);
			} else if( (phaseTime - frameDelta < 4000) && (phaseTime >= 4000) ) {
				FeedbackEffects.spawn(FeedbackEffects.TYPE_STAGE_1, 800, GameContext.width / 2, GameContext.height / 2);
			}
			// At 5 s the race starts: both cars are reset and phaseTime restarts from 0.
			if( phaseTime >= 5000 ) {
				FeedbackEffects.spawn(FeedbackEffects.TYPE_STAGE_GO, 800, GameContext.width / 2, GameContext.height / 2);
				phase = 1;
				phaseTime = 0;
				playerCar.reset();
				opponentCar.reset();
				ScreenManager.getSound().play(1);
			}
		} else if( phase == 1 ) {
			if( CareerData.tutorialStep == 1 ) {
				if( (phaseTime - frameDelta < 500) && (phaseTime >= 500) ) {
					ScreenManager.getSound().play(6);
					CareerData.tutorialStep = 2;
				}
			} else if( nitroUnused == true && (CareerData.tutorialStep == 2) && (phaseTime - frameDelta < 7000) && (phaseTime >= 7000) ) {
				ScreenManager.getSound().play(7);
				CareerData.tutorialStep = 3;
			}
			playerCar.advance(frameDelta);
			opponentCar.advance(frameDelta);
			scrollX = playerCar.position;
			// The finish phase starts only once both cars have run past the line, the player 2000
			// and the opponent 1000 units beyond maxDistance.
			if( (playerCar.position > (maxDistance + 2000)) && (opponentCar.position > (maxDistance + 1000)) && phase != 2 ) {
				phase = 2;
				phaseTime = 0;
			}
		} else if( phase == 2 && phaseTime >= 2000 ) {
			// finished ensures the result screen is set once, even though phase 2 keeps updating.
			if( !finished ) {
				finished = true;
				GameContext.screenState = 3;
				ScreenManager.setScreen(new RaceResultScreen());
			}
		}
		// Effects age in every unpaused phase.
		FeedbackEffects.update(delta);
	}

	public static void draw() {
		if( Camera.paused ) {
			return;
		}
		final int bgw = background.getWidth();
		// Tiles the background across the width; for example, a width of 240 and an image width of
		// 100 draw at 0, 100 and 200. initLevel must have loaded the image.
		for( int x = 0; x < GameContext.width; x += bgw ) {
			Graphics2.drawImage(background, x, 0, Graphics.TOP | Graphics.LEFT);
		}
		if( trackMap != null ) {
			for( int i = 1; i < 5; i++ ) {
				// The camera clamp is repeated for each layer because the scaling below overwrites
				// Camera.cameraX.
				Camera.cameraX = scrollX - 240;
				if( Camera.cameraX > maxDistance ) {
					Camera.cameraX = maxDistance;
				}
				Camera.cameraX *= scaleFactors[i];
				// Layer tiles are 256 units wide, and 4 tiles either side are refreshed, clamped
				// to 0..99. For example, scrollX 10240 on layer 2 gives 10000 × 15000/18000 ≈
				// 8333, which is tile 32, so the range is 28 to 36.
				final int ix = (int) Camera.cameraX / 256;
				final int startX = Math.max(ix - 4, 0);
				final int endX = Math.min(ix + 4, 99);
				trackMap.getLayer(i).updateRange(startX, endX);
			}
		}
		// Camera.cameraX is restored to unscaled world coordinates before the cars are drawn.
		Camera.cameraX = scrollX - 240;
		if( Camera.cameraX > maxDistance ) {
			Camera.cameraX = maxDistance;
		}
		// The opponent is drawn first so the player car is painted over it.
		opponentCar.draw();
		playerCar.draw();
		FeedbackEffects.draw();
	}

}
