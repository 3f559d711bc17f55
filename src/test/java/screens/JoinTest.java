/*
 * Runs two paths against a freshly booted game and a reset career. A gang battle picked from the
 * tier list shows its reward, then leads back to the list or on to loading. The dealer sells a car
 * only when the career cash covers its price.
 */
package screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.TestHost;
import app.menus.LoadingScreen;
import app.menus.TierSelectScreen;
import game.CareerData;
import game.RaceGame;
import java.lang.reflect.Field;
import org.junit.Before;
import org.junit.Test;
import ui.Screen;

/** The B screens that A shows read and write A's career and lead to A's screens. */
public class JoinTest {
	@Before
	public void boot() throws Exception {
		TestHost.boot();
		CareerData.resetCareer();
	}

	@Test
	public void aGangBattleShowsItsRewardAndLeadsToTheLoadingScreen() throws Exception {
		CareerData.unlockedTracks[1] = true;
		// With track 1 unlocked and two battles won there, selectNext moves to that track, and the
		// battle opened is number 2; its private reward field is read by reflection.
		CareerData.battleProgress[1] = 2;
		TierSelectScreen tiers = new TierSelectScreen();
		tiers.selectNext();
		assertTrue(tiers.onSelect());
		assertTrue(Screen.current() instanceof GangBattleScreen);
		GangBattleScreen battle = (GangBattleScreen) Screen.current();
		assertEquals(2, RaceGame.lapIndex);
		Field reward = GangBattleScreen.class.getDeclaredField("reward");
		reward.setAccessible(true);
		assertEquals(CareerData.battlePrizeMid[2], reward.getInt(battle));
		// The same battle object is used twice: back returns to the tier list, and fire then goes
		// on to the loading screen.
		battle.onBack();
		assertTrue(Screen.current() instanceof TierSelectScreen);
		battle.onFire();
		assertTrue(Screen.current() instanceof LoadingScreen);
	}

	@Test
	public void theDealerSellsACarOutOfTheCareerCash() {
		int price = CareerData.getCar(1).price;
		CareerData.totalScore = price + 100;
		CarUpgradeScreen dealer = new CarUpgradeScreen();
		Screen.show(dealer);
		// onNext moves to car 1, and buying it with price + 100 in cash leaves exactly 100.
		dealer.onNext();
		assertTrue(dealer.onFire());
		assertTrue(CareerData.unlockedCars[1]);
		assertEquals(100, CareerData.totalScore);
		// A car the cash cannot pay for is not sold; the message returns to the dealer.
		dealer.onNext();
		// One short of the price of car 2.
		CareerData.totalScore = CareerData.getCar(2).price - 1;
		dealer.onFire();
		assertFalse(CareerData.unlockedCars[2]);
		assertTrue(Screen.current() instanceof AbortGameDialog);
		Screen.current().onFire();
		assertTrue(Screen.current() == dealer);
	}
}
