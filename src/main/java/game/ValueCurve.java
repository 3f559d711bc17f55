/*
 * Six rows of five per-level values; getPrice reads row 4 at the given level.
 */
package game;

public final class ValueCurve {
	int[][] table = new int[ProgressionTable.SLOT_6][ProgressionTable.LEVEL_COUNT];

	public ValueCurve(ProgressionTable owner) {
	}

	public final int getPrice(int level) {
		return this.table[ProgressionTable.SLOT_4][level];
	}

	/**
	 * Adds row slot's entries 0..level; a level of -1 gives 0.
	 */
	public final int sumUpTo(int slot, int level) {
		int sum = 0;

		for (int i = 0; i <= level; i++) {
			sum += this.table[slot][i];
		}

		return sum;
	}
}
