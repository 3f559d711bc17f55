/*
 * Tests the career jobs by calling the screens' handlers directly (onConfirm, onSelect,
 * selectNext, nextMode, nextOption) instead of pressing keys. The checks then read CareerData,
 * AchievementStore and RaceGame. Before each test, the career and achievements are reset on the
 * shared booted game, so one test's cash, cars or unlocks don't reach the next. The save tests go
 * through Display2 and SaveStore, the same paths the engine uses.
 */
package app.menus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.microedition.rms.RecordStore;

import app.TestHost;
import app.core2.OptionsScreen;
import app.core2.SaveStore;
import engine.Display2;
import game.AchievementStore;
import game.CareerData;
import game.ProgressionTable;
import game.RaceGame;
import org.junit.Before;
import org.junit.Test;
import ui.Screen;

/** The career jobs, run through the screens' own handlers on the booted game. */
public class CareerJobsTest {
	/**
	 * This is the part slot whose price curve and bought level the upgrade and save tests use.
	 */
	private static final int ENGINE = ProgressionTable.FIELD_4;

	@Before
	public void boot() throws Exception {
		TestHost.boot();
		// The reset is needed because the booted game is shared, and earlier tests change cash,
		// owned cars and progress.
		CareerData.resetCareer();
		AchievementStore.resetAll();
	}

	@Test
	public void buyAnUpgradeThenBeRefusedTheNext() {
		ProgressionTable car = CareerData.getSelectedCar();
		int price = car.partCurves[ENGINE].getPrice(0);
		int power = car.getStat(0);
		// Cash is set to exactly the first stage's price, so a successful purchase must leave 0.
		CareerData.totalScore = price;
		UpgradeScreen screen = new UpgradeScreen(ENGINE);
		assertTrue(screen.onConfirm());
		assertEquals(0, CareerData.totalScore);
		// After the first purchase, the bought level for the slot reads 0, so stage indices start
		// at 0.
		assertEquals(0, car.boughtLevels[ENGINE]);
		assertTrue(car.getStat(0) > power);
		// Stage 2 costs more than the cash left: nothing is bought and the message is shown.
		screen.onConfirm();
		assertEquals(0, car.boughtLevels[ENGINE]);
		assertEquals(0, CareerData.totalScore);
		// The refusal is shown on a screens.AbortGameDialog, which becomes the current screen.
		assertTrue(Screen.current() instanceof screens.AbortGameDialog);
	}

	@Test
	public void resetDataErasesTheCareerAndAchievements() {
		CareerData.totalScore = 5000;
		CareerData.unlockedCars[3] = true;
		AchievementStore.unlock(5);
		// Confirming the reset screen must clear cash, unlocked cars and unlocked achievements all
		// together.
		new ResetConfirmScreen().onConfirm();
		assertEquals(0, CareerData.totalScore);
		assertFalse(CareerData.unlockedCars[3]);
		assertFalse(AchievementStore.isUnlocked(5));
	}

	@Test
	public void aSavedCareerIsReadBack() {
		CareerData.totalScore = 1234;
		CareerData.unlockedCars[2] = true;
		CareerData.selectedCar = 2;
		CareerData.bestTime = 11500;
		CareerData.getCar(2).boughtLevels[ENGINE] = 1;
		AchievementStore.unlock(3);
		// Saved as the engine saves, read back as a restart reads.
		Display2.saveState();
		CareerData.resetCareer();
		AchievementStore.resetAll();
		// The fields checked below were cleared in memory first, so each value can only come from
		// the saved stores.
		Display2.initGameState();
		assertEquals(1234, CareerData.totalScore);
		assertEquals(2, CareerData.selectedCar);
		assertTrue(CareerData.unlockedCars[2]);
		assertEquals(11500, CareerData.bestTime);
		assertEquals(1, CareerData.getCar(2).boughtLevels[ENGINE]);
		assertTrue(AchievementStore.isUnlocked(3));
	}

	@Test
	public void aShortSaveIsDroppedAndItsStoreClosed() throws Exception {
		// A single boolean is written to each of these stores, which is too short for a full
		// record, so each load must reject it.
		String[] names = { "UserCareer", "Achievements", "Configuration" };
		for (int i = 0; i < names.length; i++) {
			SaveStore store = SaveStore.openWrite(names[i]);
			java.io.DataOutputStream out = store.openOutput();
			out.writeBoolean(true);
			out.flush();
			store.close();
		}
		CareerData.totalScore = 77;
		CareerData.loadCareer();
		AchievementStore.load();
		assertFalse(OptionsScreen.loadConfig());
		// The cash falls from 77 to 0, so a rejected career load also resets the career in memory.
		assertEquals(0, CareerData.totalScore);
		// A store left open can't be deleted.
		for (int i = 0; i < names.length; i++)
			RecordStore.deleteRecordStore("/" + names[i]);
	}

	@Test
	public void aLockedTierOrAFinishedModeCannotStart() {
		TierSelectScreen screen = new TierSelectScreen();
		screen.selectNext();
		// Tier 1 is still locked after the reset, so the first selectNext lands on a tier that
		// cannot start.
		assertFalse(screen.onSelect());
		CareerData.unlockedTracks[1] = true;
		// Setting battle progress to battleCount marks the first mode as finished, so only the
		// other mode (reached by nextMode) can start.
		CareerData.battleProgress[1] = CareerData.battleCount;
		screen = new TierSelectScreen();
		screen.selectNext();
		assertFalse(screen.onSelect());
		screen.nextMode();
		assertTrue(screen.onSelect());
		assertEquals(1, RaceGame.tierIndex);
		// Starting a race copies the tier and that tier's ladder progress into RaceGame.
		assertEquals(CareerData.ladderProgress[1], RaceGame.levelIndex);
	}

	@Test
	public void carSelectPagesOnlyOwnedCarsAndKeepsTheChoice() {
		CareerData.unlockedCars[5] = true;
		CareerData.unlockedCars[9] = true;
		CareerData.selectedCar = 5;
		CarSelectScreen screen = new CarSelectScreen();
		// Cars 5 and 9 are owned and 5 is selected, so the next car is 9; from 9 the next one
		// wraps to car 0, skipping the locked cars between.
		screen.nextOption();
		screen.onConfirm();
		assertEquals(9, CareerData.selectedCar);
		screen = new CarSelectScreen();
		screen.nextOption();
		screen.onConfirm();
		assertEquals(0, CareerData.selectedCar);
	}
}
