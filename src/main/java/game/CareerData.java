/*
 * Holds the whole career as static state: one ProgressionTable per car, unlocked cars and tracks,
 * score totals, mode progress, the tutorial step, and the fixed prize and difficulty tables for
 * the battle, ladder and regulation stages. resetCareer rebuilds the car tables from /carN.csv
 * resources and sets fresh-career values. loadCareer calls it and then overwrites the fields from
 * the "UserCareer" store, and saveCareer writes them back in the same order. The stream has no
 * tags, so both field sequences must change together. saveCareer does nothing until loadCareer has
 * run.
 */
package game;

import app.core2.SaveStore;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public final class CareerData {
	/**
	 * Set to 12 in the static block. It sizes cars and unlockedCars and bounds every per-car loop.
	 */
	public static int carCount;
	/**
	 * Null until resetCareer runs, so getCar and getSelectedCar need resetCareer or loadCareer to
	 * have run first.
	 */
	private static ProgressionTable[] cars;
	public static int selectedCar;
	public static boolean[] unlockedCars;
	/**
	 * Stage type ids 0, 1 and 2, compared against RaceGame.stageType.
	 */
	public static int stageBattle;
	public static int stageLadder;
	public static int stageRegulation;
	/**
	 * Number of ladder levels. RaceGame treats levelIndex 17 as the last level.
	 */
	public static int ladderLength;
	/**
	 * Each battle prize and difficulty table has 8 entries, matching battleCount.
	 */
	public static int[] battlePrizeLow;
	public static int[] battlePrizeMid;
	public static int[] battlePrizeHigh;
	public static int[] battleDifficultyLow;
	public static int[] battleDifficultyMid;
	public static int[] battleDifficultyHigh;
	/**
	 * -1 means no time has been recorded yet.
	 */
	public static int bestTime;
	public static int totalScore;
	/**
	 * Only positive additions count here; see addScore.
	 */
	public static int totalEarned;
	private static int streakCount;
	private static int retryCount;
	private static int perfectCount;
	public static int totalDistance;
	public static int finishedTracks;
	public static int[] ladderPrizeLow;
	public static int[] ladderPrizeMid;
	public static int[] ladderPrizeHigh;
	public static int[] ladderDifficultyLow;
	public static int[] ladderDifficultyMid;
	public static int[] ladderDifficultyHigh;
	public static int[] regulationPrizeLow;
	public static int[] regulationPrizeMid;
	public static int[] regulationPrizeHigh;
	public static int[] regulationLevelLow;
	public static int[] regulationLevelMid;
	public static int[] regulationLevelHigh;
	public static int battleCount;
	public static int maxRank;
	public static int rankCount;
	public static int starCount;
	public static boolean[] unlockedTracks;
	/**
	 * Three counters each, reset, stored and loaded together with ladderProgress.
	 */
	public static int[] battleProgress;
	public static int[] ladderProgress;
	/**
	 * Advanced by RaceGame from 0 to 3 as tutorial prompts are triggered.
	 */
	public static int tutorialStep;
	/**
	 * Clamped to 0 to 2 when loaded.
	 */
	private static int difficulty;
	private static boolean loaded;

	public static ProgressionTable getCar(final int index) {
		return CareerData.cars[index];
	}

	public static ProgressionTable getSelectedCar() {
		return CareerData.cars[CareerData.selectedCar];
	}

	public static void resetCareer() {
		CareerData.cars = new ProgressionTable[CareerData.carCount];
		for (int i = 0; i < CareerData.carCount; ++i) {
			ProgressionTable car = CareerData.cars[i] = new ProgressionTable();
			car.sequence = i;
			// Cars are grouped in fours: cars 0 to 3 get 0, cars 4 to 7 get 1, and cars 8 to 11
			// get 2.
			car.index = i / 4;
			// Resource and key names are 1-based, so i = 0 loads /car1.csv and uses
			// TID_CAR_NAME_1.
			car.load("/car" + (i + 1) + ".csv");
			car.nameKey = "TID_CAR_NAME_" + (i + 1);
		}
		CareerData.selectedCar = 0;
		CareerData.unlockedCars = new boolean[CareerData.carCount];
		CareerData.unlockedCars[CareerData.selectedCar] = true;
		for (int i = 1; i < CareerData.carCount; ++i) {
			CareerData.unlockedCars[i] = false;
		}
		CareerData.bestTime = -1;
		CareerData.totalScore = 0;
		CareerData.totalEarned = 0;
		CareerData.streakCount = 0;
		CareerData.retryCount = 0;
		CareerData.perfectCount = 0;
		CareerData.totalDistance = 0;
		CareerData.finishedTracks = 0;
		// New arrays replace the ones from the static block, so earlier references to them stop
		// tracking the career.
		CareerData.unlockedTracks = new boolean[3];
		CareerData.unlockedTracks[0] = true;
		CareerData.unlockedTracks[1] = false;
		CareerData.unlockedTracks[2] = false;
		CareerData.difficulty = 0;
		CareerData.battleProgress = new int[3];
		CareerData.ladderProgress = new int[3];
		CareerData.battleProgress[0] = (CareerData.battleProgress[1] = (CareerData.battleProgress[2] = 0));
		CareerData.ladderProgress[0] = (CareerData.ladderProgress[1] = (CareerData.ladderProgress[2] = 0));
		CareerData.tutorialStep = 0;
	}

	public static void loadCareer() {
		// Resetting first means a missing store or empty stream leaves fresh defaults. It also
		// creates cars, which readState below needs.
		resetCareer();
		// Set before the store check, so a fresh career with no saved data can still be saved.
		CareerData.loaded = true;
		final SaveStore store = SaveStore.openRead("UserCareer");
		if (store == null) {
			return;
		}
		try {
			final DataInputStream in = store.openInput();
			if (in != null && in.available() > 0) {
				CareerData.selectedCar = in.readInt();
				CareerData.unlockedCars = new boolean[CareerData.carCount];
				CareerData.unlockedCars[CareerData.selectedCar] = true;
				for (int i = 0; i < CareerData.carCount; ++i) {
					CareerData.unlockedCars[i] = in.readBoolean();
				}
				CareerData.bestTime = in.readInt();
				CareerData.totalScore = in.readInt();
				CareerData.totalEarned = in.readInt();
				CareerData.retryCount = in.readInt();
				CareerData.streakCount = in.readInt();
				CareerData.perfectCount = in.readInt();
				CareerData.totalDistance = in.readInt();
				CareerData.finishedTracks = in.readInt();
				CareerData.unlockedTracks[0] = in.readBoolean();
				CareerData.unlockedTracks[1] = in.readBoolean();
				CareerData.unlockedTracks[2] = in.readBoolean();
				CareerData.difficulty = in.readInt();
				// Out-of-range values are pulled into 0 to 2. For example, a stored 5 becomes 2
				// and -1 becomes 0.
				CareerData.difficulty = ((CareerData.difficulty < 0) ? 0 : ((CareerData.difficulty > 2) ? 2 : CareerData.difficulty));
				CareerData.battleProgress[0] = in.readInt();
				CareerData.battleProgress[1] = in.readInt();
				CareerData.battleProgress[2] = in.readInt();
				CareerData.ladderProgress[0] = in.readInt();
				CareerData.ladderProgress[1] = in.readInt();
				CareerData.ladderProgress[2] = in.readInt();
				CareerData.tutorialStep = in.readInt();
				// Per-car state follows the fixed fields, in car order, using ProgressionTable's
				// own layout.
				for (int i = 0; i < CareerData.carCount; ++i) {
					CareerData.cars[i].readState(in);
				}
			}
			store.close();
		}
		catch (Exception ignored) {
			store.close();
			CareerData.resetCareer();
		}
	}

	public static void saveCareer() {
		// Without this guard, a save before loading would overwrite stored progress with reset
		// defaults.
		if (!CareerData.loaded) {
			return;
		}
		final SaveStore store = SaveStore.openWrite("UserCareer");
		if (store == null) {
			return;
		}
		try {
			final DataOutputStream out = store.openOutput();
			// The write order must match loadCareer field for field, because the reader has no way
			// to detect misalignment.
			out.writeInt(CareerData.selectedCar);
			for (int i = 0; i < CareerData.carCount; ++i) {
				out.writeBoolean(CareerData.unlockedCars[i]);
			}
			out.writeInt(CareerData.bestTime);
			out.writeInt(CareerData.totalScore);
			out.writeInt(CareerData.totalEarned);
			out.writeInt(CareerData.retryCount);
			out.writeInt(CareerData.streakCount);
			out.writeInt(CareerData.perfectCount);
			out.writeInt(CareerData.totalDistance);
			out.writeInt(CareerData.finishedTracks);
			out.writeBoolean(CareerData.unlockedTracks[0]);
			out.writeBoolean(CareerData.unlockedTracks[1]);
			out.writeBoolean(CareerData.unlockedTracks[2]);
			out.writeInt(CareerData.difficulty);
			out.writeInt(CareerData.battleProgress[0]);
			out.writeInt(CareerData.battleProgress[1]);
			out.writeInt(CareerData.battleProgress[2]);
			out.writeInt(CareerData.ladderProgress[0]);
			out.writeInt(CareerData.ladderProgress[1]);
			out.writeInt(CareerData.ladderProgress[2]);
			out.writeInt(CareerData.tutorialStep);
			for (int i = 0; i < CareerData.carCount; ++i) {
				CareerData.cars[i].writeState(out);
			}
			out.flush();
			store.close();
		}
		catch (IOException ignored) {
			store.close();
		}
	}

	/**
	 * Negative values lower totalScore but never totalEarned. For example, addScore(200) then
	 * addScore(-50) gives a score of 150 and earnings of 200.
	 */
	public static void addScore(final int value) {
		CareerData.totalScore += value;
		if (value > 0) {
			CareerData.totalEarned += value;
		}
	}

	public static int countUnlockedCars() {
		int unlocked = 0;
		for (int i = 0; i < CareerData.carCount; ++i) {
			if (CareerData.unlockedCars[i]) {
				++unlocked;
			}
		}
		return unlocked;
	}

	static {
		// Runs once on first use of the class, so the tables and defaults exist before any reset
		// or load.
		CareerData.carCount = 12;
		CareerData.stageBattle = 0;
		CareerData.stageLadder = 1;
		CareerData.stageRegulation = 2;
		CareerData.ladderLength = 18;
		// Battle prize rows are indexed by battle 0 to 7. For example, the last low-tier battle
		// pays 15000.
		CareerData.battlePrizeLow = new int[] { 500, 600, 700, 800, 900, 2000, 5000, 15000 };
		CareerData.battlePrizeMid = new int[] { 1000, 1100, 1200, 1300, 1400, 4000, 10000, 30000 };
		CareerData.battlePrizeHigh = new int[] { 1500, 1600, 1700, 1800, 1900, 8000, 20000, 60000 };
		CareerData.battleDifficultyLow = new int[] { 0, 0, 0, 0, 1, 2, 2, 2 };
		CareerData.battleDifficultyMid = new int[] { 1, 1, 1, 1, 2, 3, 3, 3 };
		CareerData.battleDifficultyHigh = new int[] { 2, 2, 2, 2, 3, 3, 3, 3 };
		final float[] lowScale = { 0.0f, 0.05f, 0.05f, 0.1f, 0.15f, 0.2f, 0.25f, 0.3f };
		final float[] midScale = { 0.4f, 0.45f, 0.45f, 0.5f, 0.55f, 0.6f, 0.65f, 0.7f };
		final float[] highScale = { 0.8f, 0.8f, 0.85f, 0.85f, 0.85f, 0.9f, 0.95f, 1.0f };
		// These 18-entry tables match ladderLength, with one entry per level.
		CareerData.ladderPrizeLow = new int[] { 100, 110, 120, 130, 140, 150, 160, 170, 180, 190, 200, 210, 220, 230, 240, 250, 260, 270 };
		CareerData.ladderPrizeMid = new int[] { 300, 310, 320, 330, 340, 350, 360, 370, 380, 390, 400, 410, 420, 430, 440, 450, 460, 470 };
		CareerData.ladderPrizeHigh = new int[] { 500, 510, 520, 530, 540, 550, 560, 570, 580, 590, 600, 610, 620, 630, 640, 650, 660, 670 };
		CareerData.ladderDifficultyLow = new int[] { 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 1, 1, 1, 1, 1, 1 };
		CareerData.ladderDifficultyMid = new int[] { 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 2, 2, 2, 2, 2, 2 };
		CareerData.ladderDifficultyHigh = new int[] { 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 3, 3, 3, 3, 3, 3 };
		final float[] rowLow = { 0.0f, 0.01f, 0.02f, 0.04f, 0.06f, 0.08f, 0.1f, 0.11f, 0.12f, 0.14f, 0.16f, 0.18f, 0.2f, 0.22f, 0.24f, 0.26f, 0.28f, 0.3f };
		final float[] rowMid = { 0.4f, 0.41f, 0.42f, 0.44f, 0.46f, 0.48f, 0.5f, 0.51f, 0.52f, 0.54f, 0.56f, 0.58f, 0.6f, 0.62f, 0.64f, 0.66f, 0.68f, 0.7f };
		final float[] rowHigh = { 0.8f, 0.81f, 0.82f, 0.83f, 0.84f, 0.85f, 0.86f, 0.87f, 0.88f, 0.89f, 0.9f, 0.91f, 0.92f, 0.93f, 0.94f, 0.95f, 0.96f, 0.97f };
		// Regulation tables have three entries each.
		CareerData.regulationPrizeLow = new int[] { 50, 70, 90 };
		CareerData.regulationPrizeMid = new int[] { 200, 240, 280 };
		CareerData.regulationPrizeHigh = new int[] { 400, 440, 480 };
		CareerData.regulationLevelLow = new int[] { 0, 1, 2 };
		CareerData.regulationLevelMid = new int[] { 0, 1, 2 };
		CareerData.regulationLevelHigh = new int[] { 1, 2, 3 };
		// Matches the 8-entry battle tables. RaceGame treats lapIndex 7 as the final battle.
		CareerData.battleCount = 8;
		CareerData.maxRank = 20;
		CareerData.rankCount = 10;
		CareerData.starCount = 5;
		final float[] threatLow = { 0.1f, 0.2f, 0.3f };
		final float[] threatMid = { 0.4f, 0.5f, 0.7f };
		final float[] threatHigh = { 0.8f, 0.9f, 1.0f };
		// These defaults make the fields usable before resetCareer, which replaces these arrays.
		CareerData.unlockedTracks = new boolean[] { true, false, false };
		CareerData.battleProgress = new int[3];
		CareerData.ladderProgress = new int[3];
		CareerData.tutorialStep = 0;
		CareerData.loaded = false;
	}
}
