/*
 * Drives whole and partial races through the static RaceGame and CareerData state: a full race to
 * the result screen, launch and shift quality by revs, payouts for battle, ladder and regulation
 * races, the profile totals, the pause menu, and the achievement popup queue. Boot runs once for
 * the whole class, so each test sets the fields it reads. load and frame repeat the loading steps
 * and the per-frame steps of the game. pay rebuilds the result screen with chosen finish times and
 * returns the money it added.
 */
package game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;

import org.junit.BeforeClass;
import org.junit.Test;

import app.TestHost;
import app.core2.OptionsScreen;
import app.menus.MainMenuScreen2;
import app.menus.RaceResultScreen;
import app.menus.StatsScreen;
import engine.Display2;
import ui.Screen;

public class RaceTest {
	@BeforeClass
	public static void boot() throws Exception {
		TestHost.boot();
	}

	/** Loads the map of the difficulty in the steps LoadingScreen takes and shows the HUD. */
	private static void load(int stageType, int difficulty) {
		// Difficulty 0 loads /map1.lrs: four stepLoading calls on that file, then endLoading.
		RaceGame.stageType = stageType;
		RaceGame.tierIndex = difficulty;
		CareerData.tutorialStep = 3;
		Display2.mapLoader.reset();
		for (int i = 0; i < 4; i++)
			Display2.mapLoader.stepLoading("/map" + (difficulty + 1) + ".lrs");
		Display2.mapLoader.endLoading();
	}

	private static void frame() {
		// Each frame advances 20 ms; the map updates and runs only while the HUD is the current
		// screen, so menus shown over it stop the race.
		Screen.updateCurrent(20);
		if (Screen.current() == RaceGame.hud) {
			Display2.mapLoader.update(20);
			Display2.mapLoader.runFrame();
		}
		Screen.paintCurrent();
	}

	@Test
	public void aWholeRaceFinishesAndPaysTheWinner() {
		// The last car races the first one, which is slower.
		CareerData.selectedCar = 11;
		// Stage type 0 at difficulty 0, and lapIndex 0 picks battle 0, whose progress and low
		// prize are checked at the end.
		load(0, 0);
		RaceGame.lapIndex = 0;
		int money = CareerData.totalScore;
		int wins = CareerData.battleProgress[0];
		assertTrue(RaceGame.scene.getLayer(1) != null);
		Car car = RaceGame.playerCar;
		// Gives up after 5000 frames of 20 ms, which is 100 s of race time, and stops early once
		// the result screen appears.
		for (int i = 0; i < 5000 && !(Screen.current() instanceof RaceResultScreen); i++) {
			// Holds the pedal to the launch band, then shifts at the green lamp and fires nitro.
			if (car.isReady() && car.getRpm() < 4600)
				Screen.keyPressed(-6, 0);
			else if (!car.isReady() && car.getRpm() >= 7450 && car.getGear() < 5)
				Screen.keyPressed(-6, 0);
			else
				Screen.keyReleased(-6, 0);
			// From 1500 ms on the car's clock, key 110 is sent on every frame.
			if (car.getTime() > 1500)
				Screen.current().handleKeyEvent(110, true);
			frame();
		}
		assertTrue(Screen.current() instanceof RaceResultScreen);
		int myTime = car.getTime();
		int rivalTime = RaceGame.opponentCar.getTime();
		assertTrue(myTime + " < " + rivalTime, myTime < rivalTime);
		assertEquals(1, RaceGame.perfectStartCount);
		// The payout adds 50 per perfect start, 200 per perfect shift and 400 per good shift to
		// the low battle prize.
		int bonus = RaceGame.perfectStartCount * 50 + RaceGame.perfectShiftCount * 200 + RaceGame.goodShiftCount * 400;
		assertEquals(money + CareerData.battlePrizeLow[0] + bonus, CareerData.totalScore);
		assertEquals(wins + 1, CareerData.battleProgress[0]);
		// Puts the selected car back, because the other tests share this static state.
		CareerData.selectedCar = 0;
	}

	@Test
	public void launchQualityFollowsTheRpmBands() {
		float[] rpm = { 3500, 4500, 6000, 7000 };
		// Only 4500 rpm counts as a perfect start, with speed 6; 3500 gives 3.5, while 6000 and
		// 7000 give 2 and 1, so too many revs cost more than too few.
		float[] speed = { 3.5f, 6, 2, 1 };
		for (int i = 0; i < rpm.length; i++) {
			CarPhysics physics = new CarPhysics();
			physics.init();
			RaceGame.perfectStartCount = 0;
			physics.rpm.current = rpm[i];
			physics.start();
			assertEquals(speed[i], physics.getSpeed(), 0.001f);
			assertEquals(i == 1 ? 1 : 0, RaceGame.perfectStartCount);
		}
	}

	@Test
	public void shiftsCountByTheRpmBands() {
		load(0, 0);
		Car car = RaceGame.playerCar;
		car.reset();
		// Runs 1.2 s of physics before shifting; each onFire call below must then return true and
		// count as a shift.
		car.physics.update(1.2f);
		float[] rpm = { 7500, 7200, 7800, 7900 };
		for (int i = 0; i < rpm.length; i++) {
			car.physics.rpm.current = rpm[i];
			assertTrue(RaceGame.hud.onFire());
		}
		// Four shifts take the car from gear 1 to gear 5; of the four rev values, one counts as
		// perfect, two as good and one as neither.
		assertEquals(4, RaceGame.shiftCount);
		assertEquals(1, RaceGame.perfectShiftCount);
		assertEquals(2, RaceGame.goodShiftCount);
		assertEquals(5, car.getGear());
	}

	/** Runs both cars' clocks to the given times and builds the result screen. */
	private static int pay(int myMs, int rivalMs) {
		// Resetting each car and then running its physics for the given seconds sets its clock, so
		// 9000 against 10000 is a win for the player.
		RaceGame.playerCar.reset();
		RaceGame.playerCar.physics.update(myMs / 1000.0f);
		RaceGame.opponentCar.reset();
		RaceGame.opponentCar.physics.update(rivalMs / 1000.0f);
		// Zeroing the start and shift counts keeps bonuses out, so the return value is the prize
		// alone.
		RaceGame.perfectStartCount = 0;
		RaceGame.perfectShiftCount = 0;
		RaceGame.goodShiftCount = 0;
		int money = CareerData.totalScore;
		// The result screen pays out when it is built, and the change in totalScore is that
		// payout.
		new RaceResultScreen();
		return CareerData.totalScore - money;
	}

	@Test
	public void theLadderPaysItsLevelPrizeAndCountsAMedal() {
		load(CareerData.stageLadder, 1);
		RaceGame.levelIndex = 2;
		int medals = CareerData.ladderProgress[1];
		// A win at level 2 pays ladderPrizeMid[2] and adds a medal for difficulty 1; a loss pays a
		// tenth and adds no medal.
		assertEquals(CareerData.ladderPrizeMid[2], pay(9000, 10000));
		assertEquals(medals + 1, CareerData.ladderProgress[1]);
		assertEquals(CareerData.ladderPrizeMid[2] / 10, pay(10000, 9000));
		assertEquals(medals + 1, CareerData.ladderProgress[1]);
	}

	@Test
	public void theRegulationRacePaysTheChosenPrize() {
		load(CareerData.stageRegulation, 2);
		RaceGame.regulationRank = 1;
		// For regulation races, rank 1 selects regulationPrizeHigh[1], and a loss pays a tenth of
		// it.
		assertEquals(CareerData.regulationPrizeHigh[1], pay(9000, 10000));
		assertEquals(CareerData.regulationPrizeHigh[1] / 10, pay(10000, 9000));
	}

	@Test
	public void theProfileShowsWhatAPaidRaceAdded() {
		load(0, 0);
		RaceGame.lapIndex = 0;
		CareerData.finishedTracks = 6;
		CareerData.totalDistance = 1000;
		CareerData.totalEarned = 3000;
		int paid = pay(9000, 10000);
		Screen.show(new StatsScreen());
		Vector shown = TestHost.drawn();
		// 6 finished tracks become 7, the distance set as 1000 shows as 1250, and earnings show as
		// 3000 plus the payout.
		assertTrue(shown.contains("7"));
		assertTrue(shown.contains("1250"));
		assertTrue(shown.contains(String.valueOf(3000 + paid)));
	}

	@Test
	public void thePauseMenuResumesTheRaceOrQuitsItUnpaid() {
		load(0, 0);
		Display2.screenState = 4;
		int money = CareerData.totalScore;
		// The right soft key during the race opens the pause menu from the screens package.
		TestHost.press(Screen.KEY_SOFT_RIGHT, 0);
		assertTrue(Screen.current() instanceof screens.MainMenuScreen);
		RaceGame.lastStep = 0;
		// While the pause menu is shown, update leaves lastStep at 0; after fire resumes the HUD,
		// one 20 ms frame records 20.
		RaceGame.update(20);
		assertEquals(0, RaceGame.lastStep);
		TestHost.press(0, Canvas.FIRE);
		assertTrue(Screen.current() == RaceGame.hud);
		frame();
		assertEquals(20, RaceGame.lastStep);
		TestHost.press(Screen.KEY_SOFT_RIGHT, 0);
		// Up and then fire pick the quit item; the left soft key confirms, which returns to the
		// main menu with state 3 and no money paid.
		TestHost.press(0, Canvas.UP);
		TestHost.press(0, Canvas.FIRE);
		assertTrue(Screen.current() instanceof screens.QuitDialog);
		TestHost.press(Screen.KEY_SOFT_LEFT, 0);
		assertTrue(Screen.current() instanceof MainMenuScreen2);
		assertEquals(3, Display2.screenState);
		assertEquals(money, CareerData.totalScore);
	}

	private static Field notifier(String name) throws Exception {
		Field field = AchievementNotifier.class.getDeclaredField(name);
		field.setAccessible(true);
		return field;
	}

	private static String title(int achievement) {
		return Display2.strings.get(OptionsScreen.languageId, "TID_ACHIEVEMENT_" + (achievement + 1));
	}

	@Test
	public void aFinishedRaceShowsItsAchievementAndTheNextWaitsItsTurn() throws Exception {
		AchievementStore.resetAll();
		// After init, the private pending queue is cleared by reflection, so popups left over from
		// earlier tests do not come first.
		AchievementNotifier.init();
		((Vector) notifier("pending").get(null)).removeAllElements();
		load(0, 0);
		// The player crosses the line while the rival has not: a finish and a win.
		RaceGame.playerCar.posX += RaceGame.maxDistance;
		RaceGame.update(20);
		assertTrue(AchievementStore.isUnlocked(0));
		assertTrue(AchievementStore.isUnlocked(1));
		// The title of achievement 0 shows first and is still shown after one render; title reads
		// the text in the current language.
		assertEquals(title(0), notifier("popupText").get(null));
		AchievementNotifier.render();
		assertEquals(title(0), notifier("popupText").get(null));
		// Two seconds on, the next one is shown.
		notifier("startTime").setLong(null, Display2.currentTime() - 2001);
		// startTime has been moved back 2001 ms, just past two seconds, so this render takes
		// achievement 1 from the queue.
		AchievementNotifier.render();
		assertEquals(title(1), notifier("popupText").get(null));
	}
}
