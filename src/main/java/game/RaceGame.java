/*
 * Runs one drag race between the player's car and one opponent, with update driving a three-phase
 * state machine. Phase 0 is a 5-second countdown with 3-2-1 effects. Phase 1 advances both cars
 * until both pass the finish distance. Phase 2 waits 2 seconds and then opens the result screen
 * once. startRace must run before update or render, because it creates both cars; it also resets
 * per-race counters and loads the feedback images. render fills the backdrop, refreshes parallax
 * layer ranges, positions the camera on the player car, and draws cars and effects.
 */
package game;

import app.drag.FeedbackEffects;
import app.menus.RaceResultScreen;
import screens.RaceHudScreen;
import engine.Display2;
import view.Camera;
import gfx.Graphics2;
import gfx.ImageLoader;

public final class RaceGame {
	/**
	 * Track length in world units. It caps the camera and sets the finish tests in phase 1.
	 */
	public static float maxDistance;
	/**
	 * render uses indices 1 to 4 as per-layer camera multipliers.
	 */
	private static float[] parallaxFactors;
	public static int tierIndex;
	public static int stageType;
	public static int lapIndex;
	public static int levelIndex;
	public static int regulationRank;
	private static float opponentTuning;
	public static int opponentCarId;
	private static int phase;
	/**
	 * Milliseconds since the current phase began, reset to 0 at each phase change.
	 */
	private static int elapsed;
	public static int lastStep;
	public static RaceHudScreen hud;
	private static boolean finished;
	public static PartTable scene;
	private static float carX;
	public static Car playerCar;
	public static Car opponentCar;
	public static int perfectStartCount;
	public static int goodShiftCount;
	public static int perfectShiftCount;
	public static int winCount;
	public static int shiftCount;
	public static boolean nitroUnused;
	private static int[] backdropColors;

	public static Car getPlayerCar() {
		return RaceGame.playerCar;
	}

	public static void loadBackground() {
		Camera.scale = 0.35f;
		// Centres a 480 by 800 world area at scale 0.35. For example, a 240-wide display gives
		// (240 - 168) / 2 = 36.
		Camera.offsetX = (Display2.width - Camera.scale * 480.0f) / 2.0f;
		Camera.offsetY = (Display2.height - Camera.scale * 800.0f) / 2.0f;
		ImageLoader.preload("/gameplay/black.png");
	}

	public static void startRace() {
		Camera.cameraX = 0.0f;
		Camera.cameraY = -250.0f;
		RaceGame.phase = 0;
		RaceGame.elapsed = 0;
		SpriteRenderer.scrollOffset = 0;
		Display2.getLabel(1).setText(String.valueOf(0));
		Camera.paused = false;
		RaceGame.finished = false;
		RaceGame.carX = 400.0f;
		RaceGame.playerCar = new Car();
		RaceGame.playerCar.setup(CareerData.selectedCar, RaceGame.carX, 470.0f, false);
		int power = CareerData.getSelectedCar().getScore(0);
		int weight = CareerData.getSelectedCar().getScore(ProgressionTable.SLOT_1);
		int grip = CareerData.getSelectedCar().getScore(ProgressionTable.SLOT_2);
		int gearbox = CareerData.getSelectedCar().getScore(ProgressionTable.SLOT_3);
		// For example, a fitted level of 0 gives 1.0 and level 2 gives 2.0.
		float nitroDuration = 1.0f + CareerData.getSelectedCar().getFittedLevel(ProgressionTable.FIELD_1) / 2.0f;
		RaceGame.playerCar.physics.setInputs(power, gearbox, weight, grip, 1.0f, nitroDuration);
		// The opponent is the next car in sequence, wrapping at 12, so car 11 faces car 0.
		RaceGame.opponentCarId = (CareerData.selectedCar + 1) % 12;
		RaceGame.opponentCar = new Car();
		RaceGame.opponentCar.setup(RaceGame.opponentCarId, RaceGame.carX - 120.0f, 430.0f, true);
		// With the default tuning of 1.0, the values passed are 1, 0, 0, 0, 0, 0.
		RaceGame.opponentCar.physics.setTuning(RaceGame.opponentTuning, 1.0f - RaceGame.opponentTuning, 1.0f - RaceGame.opponentTuning, 1.0f - RaceGame.opponentTuning, 0.0f, 0.0f);
		AchievementStore.release();
		RaceGame.nitroUnused = true;
		RaceGame.perfectStartCount = 0;
		RaceGame.goodShiftCount = 0;
		RaceGame.perfectShiftCount = 0;
		RaceGame.winCount = 0;
		RaceGame.shiftCount = 0;
		FeedbackEffect.loadImages();
		System.out.println("LOAD 2 OK !!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!");
	}

	public static int getVersion() {
		return 1;
	}

	public static void spawnResultEffects() {
		// Achievement 0 is unlocked for every finished race, win or lose.
		AchievementStore.unlock(0);
		// A finished opponent is treated as a loss. Every other outcome takes the win branch.
		if (RaceGame.opponentCar.physics.isFinished()) {
			FeedbackEffect.spawn(FeedbackEffects.TYPE_LOSE, 1000, Display2.width / 2, Display2.height / 2);
		}
		else {
			AchievementStore.unlock(1);
			if (RaceGame.stageType == 0) {
				AchievementStore.unlock(9);
				// A career win counts only on the last lap index, which is battleCount - 1 = 7.
				if (RaceGame.lapIndex == CareerData.battleCount - 1) {
					AchievementStore.unlock(10);
					if (RaceGame.tierIndex == 0) {
						AchievementStore.unlock(12);
					}
					else if (RaceGame.tierIndex == 1) {
						AchievementStore.unlock(13);
					}
					else if (RaceGame.tierIndex == 2) {
						AchievementStore.unlock(11);
					}
				}
			}
			else if (RaceGame.stageType == CareerData.stageLadder && RaceGame.levelIndex == CareerData.ladderLength - 1) {
				AchievementStore.unlock(14);
				if (RaceGame.tierIndex == 2) {
					AchievementStore.unlock(15);
				}
			}
			FeedbackEffect.spawn(FeedbackEffects.TYPE_WIN, 1000, Display2.width / 2, Display2.height / 2);
			if (RaceGame.stageType == 0) {
				FeedbackEffect.spawn(FeedbackEffects.TYPE_LEVEL_UP, 1000, Display2.width / 2, 3 * Display2.height / 4);
			}
		}
	}

	public static void update(int deltaTime) {
		if (Camera.paused) {
			return;
		}
		RaceGame.lastStep = deltaTime;
		RaceGame.elapsed += deltaTime;
		if (RaceGame.phase == 0) {
			RaceGame.playerCar.advance(RaceGame.lastStep);
			// Each time check fires only on the frame whose step crosses the mark. For example,
			// with lastStep 40 and elapsed 920, 880 < 900 and 920 >= 900.
			if (CareerData.tutorialStep == 0 && RaceGame.elapsed - RaceGame.lastStep < 900 && RaceGame.elapsed >= 900) {
				ui.Screen.getInstance().trigger(5);
				CareerData.tutorialStep = 1;
			}
			if (RaceGame.elapsed - RaceGame.lastStep < 2000 && RaceGame.elapsed >= 2000) {
				FeedbackEffect.spawn(FeedbackEffects.TYPE_STAGE_3, 800, Display2.width / 2, Display2.height / 2);
			}
			else if (RaceGame.elapsed - RaceGame.lastStep < 3000 && RaceGame.elapsed >= 3000) {
				FeedbackEffect.spawn(FeedbackEffects.TYPE_STAGE_2, 800, Display2.width / 2, Display2.height / 2);
			}
			else if (RaceGame.elapsed - RaceGame.lastStep < 4000 && RaceGame.elapsed >= 4000) {
				FeedbackEffect.spawn(FeedbackEffects.TYPE_STAGE_1, 800, Display2.width / 2, Display2.height / 2);
			}
			// Fires on the first frame at or past 5000 ms and resets elapsed, so phase 1 timing
			// starts from zero.
			if (RaceGame.elapsed >= 5000) {
				FeedbackEffect.spawn(FeedbackEffects.TYPE_STAGE_GO, 800, Display2.width / 2, Display2.height / 2);
				RaceGame.phase = 1;
				RaceGame.elapsed = 0;
				RaceGame.playerCar.reset();
				RaceGame.opponentCar.reset();
				ui.Screen.getInstance().trigger(1);
			}
		}
		else if (RaceGame.phase == 1) {
			if (CareerData.tutorialStep == 1) {
				if (RaceGame.elapsed - RaceGame.lastStep < 500 && RaceGame.elapsed >= 500) {
					ui.Screen.getInstance().trigger(6);
					CareerData.tutorialStep = 2;
				}
			}
			else if (RaceGame.nitroUnused && CareerData.tutorialStep == 2 && RaceGame.elapsed - RaceGame.lastStep < 7000 && RaceGame.elapsed >= 7000) {
				ui.Screen.getInstance().trigger(7);
				CareerData.tutorialStep = 3;
			}
			RaceGame.playerCar.advance(RaceGame.lastStep);
			RaceGame.opponentCar.advance(RaceGame.lastStep);
			RaceGame.carX = RaceGame.playerCar.posX;
			// Both cars must run past the finish: the player by 2000 units and the opponent by
			// 1000.
			if (RaceGame.playerCar.posX > RaceGame.maxDistance + 2000.0f && RaceGame.opponentCar.posX > RaceGame.maxDistance + 1000.0f && RaceGame.phase != 2) {
				RaceGame.phase = 2;
				RaceGame.elapsed = 0;
			}
		}
		else if (RaceGame.phase == 2 && RaceGame.elapsed >= 2000 && !RaceGame.finished) {
			RaceGame.finished = true;
			Display2.screenState = 3;
			ui.Screen.show(new RaceResultScreen());
		}
		// Effects advance on every unpaused frame, whatever the phase.
		FeedbackEffect.update(deltaTime);
	}

	public static void render() {
		if (Camera.paused) {
			return;
		}
		// backdropColors is indexed by tierIndex, so only the range 0 to 2 is valid.
		Graphics2.setColor(RaceGame.backdropColors[RaceGame.tierIndex]);
		Graphics2.fillRect(0, 0, Display2.width, 3 * Display2.height / 4);
		if (RaceGame.scene != null) {
			for (int layerIdx = 1; layerIdx < 5; ++layerIdx) {
				// The camera sits 240 units left of the car, half of the 480-wide view, and is
				// capped at maxDistance.
				Camera.cameraX = RaceGame.carX - 240.0f;
				if (Camera.cameraX > RaceGame.maxDistance) {
					Camera.cameraX = RaceGame.maxDistance;
				}
				// The camera is scaled by the layer's factor and split into 256-unit slabs, with
				// four slabs kept on each side. For example, carX 10240 on layer 3 gives cameraX
				// 10000, slab 39 and range 35 to 43.
				int slabIndex = (int)(Camera.cameraX *= RaceGame.parallaxFactors[layerIdx]) / 256;
				int slabStart = Math.max(slabIndex - 4, 0);
				int slabEnd = Math.min(slabIndex + 4, 99);
				RaceGame.scene.getLayer(layerIdx).updateRange(slabStart, slabEnd);
			}
		}
		// The loop left cameraX scaled, so it is recomputed unscaled before the cars are drawn.
		Camera.cameraX = RaceGame.carX - 240.0f;
		if (Camera.cameraX > RaceGame.maxDistance) {
			Camera.cameraX = RaceGame.maxDistance;
		}
		RaceGame.opponentCar.draw();
		RaceGame.playerCar.draw();
		FeedbackEffect.render();
	}

	static {
		// maxDistance is set before parallaxFactors, because the factors divide by it.
		RaceGame.maxDistance = 18000.0f;
		RaceGame.parallaxFactors = new float[] {
			100.0f / RaceGame.maxDistance,
			4000.0f / RaceGame.maxDistance,
			15000.0f / RaceGame.maxDistance,
			1.0f,
			1.0f
		};
		RaceGame.tierIndex = 1;
		RaceGame.stageType = CareerData.stageRegulation;
		RaceGame.lapIndex = 0;
		RaceGame.levelIndex = 0;
		RaceGame.regulationRank = 0;
		RaceGame.opponentTuning = 1.0f;
		RaceGame.opponentCarId = 1;
		RaceGame.phase = 1;
		RaceGame.elapsed = 0;
		RaceGame.lastStep = 0;
		RaceGame.finished = false;
		RaceGame.carX = 400.0f;
		RaceGame.perfectStartCount = 0;
		RaceGame.goodShiftCount = 0;
		RaceGame.perfectShiftCount = 0;
		RaceGame.winCount = 0;
		RaceGame.nitroUnused = true;
		// Three packed RGB backdrop colours, one per tier.
		RaceGame.backdropColors = new int[] {
			5064549,
			13172733,
			13172733
		};
	}
}
