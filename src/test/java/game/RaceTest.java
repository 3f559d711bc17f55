package game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;

import app.TestHost;
import app.menus.RaceResultScreen;
import engine.Display2;
import ui.Screen;

public class RaceTest {
	@BeforeClass
	public static void boot() throws Exception {
		TestHost.boot();
	}

	/** Loads the map of the difficulty in the steps LoadingScreen takes and shows the HUD. */
	private static void load(int stageType, int difficulty) {
		RaceGame.stageType = stageType;
		RaceGame.difficultyIndex = difficulty;
		CareerData.gameCount = 3;
		Display2.mapLoader.reset();
		for (int i = 0; i < 4; i++)
			Display2.mapLoader.stepLoading("/map" + (difficulty + 1) + ".lrs");
		Display2.mapLoader.endLoading();
	}

	private static void frame() {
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
		load(0, 0);
		RaceGame.lapIndex = 0;
		int money = CareerData.totalScore;
		int wins = CareerData.rankCounts[0];
		assertTrue(RaceGame.scene.getPart(1) != null);
		Car car = RaceGame.carSprite;
		for (int i = 0; i < 5000 && !(Screen.current() instanceof RaceResultScreen); i++) {
			// Holds the pedal to the launch band, then shifts at the green lamp and fires nitro.
			if (car.isReady() && car.getPosX() < 4600)
				Screen.keyPressed(-6, 0);
			else if (!car.isReady() && car.getPosX() >= 7450 && car.getGear() < 5)
				Screen.keyPressed(-6, 0);
			else
				Screen.keyReleased(-6, 0);
			if (car.getTime() > 1500)
				Screen.current().handleKeyEvent(110, true);
			frame();
		}
		assertTrue(Screen.current() instanceof RaceResultScreen);
		int myTime = car.getTime();
		int rivalTime = RaceGame.gaugeSprite.getTime();
		assertTrue(myTime + " < " + rivalTime, myTime < rivalTime);
		assertEquals(1, RaceGame.perfectCount);
		int bonus = RaceGame.perfectCount * 50 + RaceGame.lateCount * 200 + RaceGame.goodCount * 400;
		assertEquals(money + CareerData.tierLow[0] + bonus, CareerData.totalScore);
		assertEquals(wins + 1, CareerData.rankCounts[0]);
		CareerData.selectedCar = 0;
	}

	@Test
	public void launchQualityFollowsTheRpmBands() {
		float[] rpm = { 3500, 4500, 6000, 7000 };
		float[] speed = { 3.5f, 6, 2, 1 };
		for (int i = 0; i < rpm.length; i++) {
			CarPhysics physics = new CarPhysics();
			physics.init();
			RaceGame.perfectCount = 0;
			physics.tank.current = rpm[i];
			physics.start();
			assertEquals(speed[i], physics.getSpeed(), 0.001f);
			assertEquals(i == 1 ? 1 : 0, RaceGame.perfectCount);
		}
	}

	@Test
	public void shiftsCountByTheRpmBands() {
		load(0, 0);
		Car car = RaceGame.carSprite;
		car.reset();
		car.physics.update(1.2f);
		float[] rpm = { 7500, 7200, 7800, 7900 };
		for (int i = 0; i < rpm.length; i++) {
			car.physics.tank.current = rpm[i];
			assertTrue(RaceGame.hud.onFire());
		}
		assertEquals(4, RaceGame.shiftCount);
		assertEquals(1, RaceGame.lateCount);
		assertEquals(2, RaceGame.goodCount);
		assertEquals(5, car.getGear());
	}

	/** Runs both cars' clocks to the given times and builds the result screen. */
	private static int pay(int myMs, int rivalMs) {
		RaceGame.carSprite.reset();
		RaceGame.carSprite.physics.update(myMs / 1000.0f);
		RaceGame.gaugeSprite.reset();
		RaceGame.gaugeSprite.physics.update(rivalMs / 1000.0f);
		RaceGame.perfectCount = 0;
		RaceGame.lateCount = 0;
		RaceGame.goodCount = 0;
		int money = CareerData.totalScore;
		new RaceResultScreen();
		return CareerData.totalScore - money;
	}

	@Test
	public void theLadderPaysItsLevelPrizeAndCountsAMedal() {
		load(CareerData.difficultyMedium, 1);
		RaceGame.levelIndex = 2;
		int medals = CareerData.medalCounts[1];
		assertEquals(CareerData.rpmMid[2], pay(9000, 10000));
		assertEquals(medals + 1, CareerData.medalCounts[1]);
		assertEquals(CareerData.rpmMid[2] / 10, pay(10000, 9000));
		assertEquals(medals + 1, CareerData.medalCounts[1]);
	}

	@Test
	public void theRegulationRacePaysTheChosenPrize() {
		load(CareerData.difficultyHard, 2);
		RaceGame.attempts = 1;
		assertEquals(CareerData.upgradeHigh[1], pay(9000, 10000));
		assertEquals(CareerData.upgradeHigh[1] / 10, pay(10000, 9000));
	}
}
