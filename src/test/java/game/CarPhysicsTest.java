package game;

import static org.junit.Assert.assertEquals;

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
		assertEquals(7600.0f * 1.1f / 1.7f, gauge.current, 1.0f);
	}

	@Test
	public void nitroFiresOnceAfterTheStart() {
		CarPhysics physics = new CarPhysics();
		physics.init();
		assertEquals(0, physics.tryBoost());
		physics.tank.current = 2000.0f;
		physics.start();
		assertEquals(1, physics.tryBoost());
		assertEquals(0, physics.tryBoost());
	}
}
