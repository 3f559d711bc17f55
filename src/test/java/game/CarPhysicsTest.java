/*
 * Tests the gearbox tracker and the car physics on their own, with no booted game: shifting up and
 * rescaling the revs, first gear from neutral, how grip changes the first step after launch, and
 * nitro being allowed once per race.
 */
package game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class CarPhysicsTest {
	@Test
	public void gearboxShiftsAtTheTopAndKeepsTheRevsInRatio() {
		Throttle gauge = new Throttle();
		ComboTracker box = new ComboTracker();
		box.gauge = gauge;
		box.activate();
		box.update(7000.0f, 0.1f);
		assertEquals(1, box.stage);
		gauge.current = 7600.0f;
		box.update(7600.0f, 0.1f);
		assertEquals(2, box.stage);
		// After the shift the revs scale by the gear ratio: 7600 × 1.1 / 1.7 ≈ 4917.6, accepted
		// within 1 rpm.
		assertEquals(7600.0f * 1.1f / 1.7f, gauge.current, 1.0f);
	}

	@Test
	public void firstGearFromNeutralKeepsTheRevs() {
		for (int manual = 0; manual < 2; manual++) {
			Throttle gauge = new Throttle();
			ComboTracker box = new ComboTracker();
			box.gauge = gauge;
			// The loop runs once with the tracker enabled and driven by update, and once disabled
			// and set by applyStage; both must land in stage 1 with the revs still at 7600.
			box.enabled = manual == 0;
			gauge.current = 7600.0f;
			if (box.enabled)
				box.update(7600.0f, 0.1f);
			else
				box.applyStage();
			assertEquals(1, box.stage);
			assertEquals(7600.0f, gauge.current, 0.0f);
		}
	}

	@Test
	public void gripHelpsMostFromAStandstill() {
		float[] gain = new float[2];
		for (int grip = 0; grip < 2; grip++) {
			CarPhysics physics = new CarPhysics();
			physics.setTuning(0.0f, 0.0f, 0.0f, grip, 0.0f, 0.0f);
			physics.init();
			physics.start();
			float before = physics.getSpeed();
			// One 0.01 s step right after start; the speed gained is compared between grip 0 and
			// grip 1, and the 1.8 factor leaves some margin below the expected ratio.
			physics.update(0.01f);
			gain[grip] = physics.getSpeed() - before;
		}
		// At speed 2 a grip of 1 almost doubles the push (1 + 38/40).
		assertTrue(gain[1] > 1.8f * gain[0]);
	}

	@Test
	public void nitroFiresOnceAfterTheStart() {
		CarPhysics physics = new CarPhysics();
		physics.init();
		// Before start the boost is refused; after start the first call fires and a second one
		// returns 0.
		assertEquals(0, physics.tryBoost());
		physics.rpm.current = 2000.0f;
		physics.start();
		assertEquals(1, physics.tryBoost());
		assertEquals(0, physics.tryBoost());
	}
}
