/*
 * Holds the career state as static fields: tuning tables for the three stage kinds, the car
 * progression tables, currency and progress counters, and the tutorial step. resetCareer builds a
 * fresh career, loading each car's table from its CSV resource. loadCareer resets first and then
 * overlays the "UserCareer" record. saveCareer writes the same fields in the same order, followed
 * by each car's own state. getCar, getSelectedCar and countUnlockedCars read arrays that
 * resetCareer allocates, so resetCareer or loadCareer must run before them.
 */
package app.drag;

import app.core2.SaveStore;
import game.ProgressionTable;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public final class CareerData {

	/**
	 * Must match the number of /carN.csv resources, since resetCareer loads one per index.
	 */
	public static int carCount = 12;
	/**
	 * Stage kind ids; RaceScreen compares its stageType with these.
	 */
	public static int stageBattle = 0;
	public static int stageLadder = 1;
	public static int stageRegulation = 2;
	public static int ladderLength = 18;
	public static int battleCount = 8;
	public static int maxPoints = 20;
	public static int gearCount = 10;
	public static int shiftCount = 5;
	/**
	 * Battle tables have battleCount (8) entries, one per battle. The Low, Mid and High arrays are
	 * parallel variants indexed the same way.
	 */
	public static int[] battlePrizeLow = {500, 600, 700, 800, 900, 2000, 5000, 15000};
	public static int[] battlePrizeMid = {1000, 1100, 1200, 1300, 1400, 4000, 10000, 30000};
	public static int[] battlePrizeHigh = {1500, 1600, 1700, 1800, 1900, 8000, 20000, 60000};
	public static int[] battleDifficultyLow = {0, 0, 0, 0, 1, 2, 2, 2};
	public static int[] battleDifficultyMid = {1, 1, 1, 1, 2, 3, 3, 3};
	public static int[] battleDifficultyHigh = {2, 2, 2, 2, 3, 3, 3, 3};
	/**
	 * There are 18 entries, one per track step, matching ladderLength.
	 */
	public static int[] ladderPrizeLow = {100, 110, 120, 130, 140, 150, 160, 170, 180, 190, 200, 210, 220, 230, 240, 250, 260, 270};
	public static int[] ladderPrizeMid = {300, 310, 320, 330, 340, 350, 360, 370, 380, 390, 400, 410, 420, 430, 440, 450, 460, 470};
	public static int[] ladderPrizeHigh = {500, 510, 520, 530, 540, 550, 560, 570, 580, 590, 600, 610, 620, 630, 640, 650, 660, 670};
	public static int[] ladderDifficultyLow = {0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 1, 1, 1, 1, 1, 1};
	public static int[] ladderDifficultyMid = {1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 2, 2, 2, 2, 2, 2};
	public static int[] ladderDifficultyHigh = {2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 3, 3, 3, 3, 3, 3};
	/**
	 * Regulation tables have three entries each, the same length as unlockedTracks.
	 */
	public static int[] regulationPrizeLow = {50, 70, 90};
	public static int[] regulationPrizeMid = {200, 240, 280};
	public static int[] regulationPrizeHigh = {400, 440, 480};
	public static int[] regulationLevelLow = {0, 1, 2};
	public static int[] regulationLevelMid = {0, 1, 2};
	public static int[] regulationLevelHigh = {1, 2, 3};
	public static boolean[] unlockedTracks = {true, false, false};
	private static ProgressionTable[] cars;
	public static int selectedCar;
	public static boolean[] unlockedCars;
	/**
	 * -1 is the reset value.
	 */
	public static int bestTime;
	public static int totalScore;
	public static int totalEarned;
	private static int coins;
	private static int coinsSpent;
	private static int gems;
	public static int totalDistance;
	public static int finishedTracks;
	/**
	 * Kept within 0 to 2 when loaded.
	 */
	private static int difficulty;
	/**
	 * Three entries each, read and written at indices 0 to 2.
	 */
	public static int[] battleProgress = new int[3];
	public static int[] ladderProgress = new int[3];
	public static int tutorialStep;
	private static boolean careerLoaded;

	static {
		float[] tierFactorsLow = {0.0F, 0.05F, 0.05F, 0.1F, 0.15F, 0.2F, 0.25F, 0.3F};
		float[] tierFactorsMid = {0.4F, 0.45F, 0.45F, 0.5F, 0.55F, 0.6F, 0.65F, 0.7F};
		float[] tierFactorsHigh = {0.8F, 0.8F, 0.85F, 0.85F, 0.85F, 0.9F, 0.95F, 1.0F};
		float[] rankFactorsLow = {0.0F, 0.01F, 0.02F, 0.04F, 0.06F, 0.08F, 0.1F, 0.11F, 0.12F, 0.14F, 0.16F, 0.18F, 0.2F, 0.22F,
				0.24F, 0.26F, 0.28F, 0.3F};
		float[] rankFactorsMid = {0.4F, 0.41F, 0.42F, 0.44F, 0.46F, 0.48F, 0.5F, 0.51F, 0.52F, 0.54F, 0.56F, 0.58F, 0.6F, 0.62F,
				0.64F, 0.66F, 0.68F, 0.7F};
		float[] rankFactorsHigh = {0.8F, 0.81F, 0.82F, 0.83F, 0.84F, 0.85F, 0.86F, 0.87F, 0.88F, 0.89F, 0.9F, 0.91F, 0.92F, 0.93F,
				0.94F, 0.95F, 0.96F, 0.97F};
		float[] bonusFactorsLow = {0.1F, 0.2F, 0.3F};
		float[] bonusFactorsMid = {0.4F, 0.5F, 0.7F};
		float[] bonusFactorsHigh = {0.8F, 0.9F, 1.0F};
	}

	public static ProgressionTable getCar(int index) {
		return cars[index];
	}

	public static ProgressionTable getSelectedCar() {
		return cars[selectedCar];
	}

	public static void resetCareer() {
		// Rebuilding the tables discards any per-car state loaded earlier. Car i reads
		// /car(i+1).csv; for example, index 0 reads /car1.csv and gets the name key
		// TID_CAR_NAME_1.
		cars = new ProgressionTable[carCount];
		for( int i = 0; i < carCount; i++ ) {
			cars[i] = new ProgressionTable();
			cars[i].index = i;
			cars[i].load("/car" + (i + 1) + ".csv");
			cars[i].nameKey = "TID_CAR_NAME_" + (i + 1);
		}
		selectedCar = 0;
		unlockedCars = new boolean[carCount];
		// Only the first car starts unlocked.
		unlockedCars[selectedCar] = true;
		for( int i = 1; i < carCount; i++ ) {
			unlockedCars[i] = false;
		}
		bestTime = -1;
		totalScore = 0;
		totalEarned = 0;
		coinsSpent = 0;
		coins = 0;
		gems = 0;
		totalDistance = 0;
		finishedTracks = 0;
		unlockedTracks = new boolean[3];
		unlockedTracks[0] = true;
		unlockedTracks[1] = false;
		unlockedTracks[2] = false;
		difficulty = 0;
		battleProgress = new int[3];
		ladderProgress = new int[3];
		battleProgress[2] = 0;
		battleProgress[1] = 0;
		battleProgress[0] = 0;
		ladderProgress[2] = 0;
		ladderProgress[1] = 0;
		ladderProgress[0] = 0;
		tutorialStep = 0;
	}

	public static void loadCareer() {
		// Resetting first means an absent or empty record leaves a fresh career. It also rebuilds
		// the cars before readState runs.
		resetCareer();
		careerLoaded = true;
		SaveStore rs;
		// With no record, the fresh career from resetCareer stays. careerLoaded is already true,
		// so later saves create the record.
		if( (rs = SaveStore.openRead("UserCareer")) == null ) {
			return;
		}
		try {
			DataInputStream data;
			if( ((data = rs.openInput()) != null) && (data.available() > 0) ) {
				// Fields are read in the exact order saveCareer writes them, so any change to one
				// side must be mirrored on the other.
				selectedCar = data.readInt();
				unlockedCars = new boolean[carCount];
				unlockedCars[selectedCar] = true;
				for( int i = 0; i < carCount; i++ ) {
					unlockedCars[i] = data.readBoolean();
				}
				bestTime = data.readInt();
				totalScore = data.readInt();
				totalEarned = data.readInt();
				coinsSpent = data.readInt();
				coins = data.readInt();
				gems = data.readInt();
				totalDistance = data.readInt();
				finishedTracks = data.readInt();
				unlockedTracks[0] = data.readBoolean();
				unlockedTracks[1] = data.readBoolean();
				unlockedTracks[2] = data.readBoolean();
				difficulty = data.readInt();
				// Out-of-range values are clamped; for example, 5 becomes 2 and -1 becomes 0.
				if( difficulty < 0 ) {
					difficulty = 0;
				} else if( difficulty > 2 ) {
					difficulty = 2;
				}
				battleProgress[0] = data.readInt();
				battleProgress[1] = data.readInt();
				battleProgress[2] = data.readInt();
				ladderProgress[0] = data.readInt();
				ladderProgress[1] = data.readInt();
				ladderProgress[2] = data.readInt();
				tutorialStep = data.readInt();
				// Each car's data follows the header in index order. It must match the writeState
				// order exactly.
				for( int i = 0; i < carCount; i++ ) {
					cars[i].readState(data);
				}
			}
			rs.close();
		} catch( Exception e ) {
			// Any failure part-way, including a record shorter than expected, discards what was
			// read and falls back to a fresh career.
			rs.close();
			resetCareer();
			return;
		}
	}

	public static void saveCareer() {
		// Skipping until loadCareer has run keeps the reset defaults from replacing a stored
		// career.
		if( !careerLoaded ) {
			return;
		}
		SaveStore rs;
		if( (rs = SaveStore.openWrite("UserCareer")) == null ) {
			return;
		}
		try {
			final DataOutputStream data = rs.openOutput();
			// Layout: the selected car, carCount unlock flags, eight ints, three track flags,
			// difficulty, six progress ints, the tutorial step, then each car's state.
			data.writeInt(selectedCar);
			for( int i = 0; i < carCount; i++ ) {
				data.writeBoolean(unlockedCars[i]);
			}
			data.writeInt(bestTime);
			data.writeInt(totalScore);
			data.writeInt(totalEarned);
			data.writeInt(coinsSpent);
			data.writeInt(coins);
			data.writeInt(gems);
			data.writeInt(totalDistance);
			data.writeInt(finishedTracks);
			data.writeBoolean(unlockedTracks[0]);
			data.writeBoolean(unlockedTracks[1]);
			data.writeBoolean(unlockedTracks[2]);
			data.writeInt(difficulty);
			data.writeInt(battleProgress[0]);
			data.writeInt(battleProgress[1]);
			data.writeInt(battleProgress[2]);
			data.writeInt(ladderProgress[0]);
			data.writeInt(ladderProgress[1]);
			data.writeInt(ladderProgress[2]);
			data.writeInt(tutorialStep);
			for( int i = 0; i < carCount; i++ ) {
				cars[i].writeState(data);
			}
			data.flush();
			rs.close();
		} catch( IOException e ) {
			return;
		}
	}

	public static void addScore(int amount) {
		// For example, amounts of 300 then -100 raise totalScore by 200 and totalEarned by 300.
		totalScore += amount;
		// Negative amounts reduce totalScore but never totalEarned, so totalEarned only accumulates
		// gains.
		if( amount > 0 ) {
			totalEarned += amount;
		}
	}

	public static int countUnlockedCars() {
		// Counts the true flags over carCount entries; unlockedCars must already be allocated.
		int n = 0;
		for( int i = 0; i < carCount; i++ ) {
			if( unlockedCars[i] ) {
				n++;
			}
		}
		return n;
	}

}
