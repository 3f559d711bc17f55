/*
 * Walks every car in a freshly reset career. It checks each car's name key, and that its four
 * stats stay inside the physics ranges both stock and with every part fitted at its top level. It
 * then reads a small sheet saved with bare line feeds.
 */
package game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The twelve car sheets as ProgressionTable reads them. */
public class CarSheetTest {

	@Test
	public void everyCarStaysInThePhysicsRangesFromStockToFullyUpgraded() {
		CareerData.resetCareer();
		for (int i = 0; i < CareerData.carCount; i++) {
			ProgressionTable car = CareerData.getCar(i);
			assertEquals("TID_CAR_NAME_" + (i + 1), car.nameKey);
			checkRanges(car);
			// Part indexes run up to FIELD_6 inclusive, and LEVEL_COUNT - 1 is the top level;
			// every part's first price must be positive.
			for (int part = 0; part <= ProgressionTable.FIELD_6; part++) {
				car.fittedLevels[part] = ProgressionTable.LEVEL_COUNT - 1;
				assertTrue(car.partCurves[part].getPrice(0) > 0);
			}
			checkRanges(car);
		}
		// The first car costs nothing, and car 11 costs more than car 4.
		assertEquals(0, CareerData.getCar(0).price);
		assertTrue(CareerData.getCar(11).price > CareerData.getCar(4).price);
	}

	@Test
	public void aSheetWithBareLineFeedsReadsWhole() {
		CsvReader sheet = new CsvReader();
		// load returns 1 for this sheet, and an empty cell reads as an empty string rather than
		// null.
		assertEquals(1, sheet.load("/lf.csv"));
		assertEquals("b", sheet.getCell(1, 0));
		assertEquals(2, sheet.getInt(1, 1));
		assertEquals("", sheet.getCell(2, 0));
		assertEquals(3, sheet.getInt(3, 1));
	}

	private static void checkRanges(ProgressionTable car) {
		// CarPhysics.setInputs: power 175..1400, weight 1200..4850, grip 3100..15500, gearbox 0..600.
		assertTrue(car.getStat(0) >= 175 && car.getStat(0) <= 1400);
		assertTrue(car.getStat(1) >= 1200 && car.getStat(1) <= 4850);
		assertTrue(car.getStat(2) >= 3100 && car.getStat(2) <= 15500);
		assertTrue(car.getStat(3) >= 0 && car.getStat(3) <= 600);
	}
}
