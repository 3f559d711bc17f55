package game;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Per-item progression data loaded from a semicolon-separated sheet: four base scores, a price
 * and seven value curves, plus per-part bought and fitted levels that are saved and restored as
 * game state.
 */
public final class ProgressionTable {
	public static int SLOT_0 = 0;
	public static int SLOT_1 = 1;
	public static int SLOT_2 = 2;
	public static int SLOT_3 = 3;
	public static int SLOT_4 = 4;
	private static int SLOT_5 = 5;
	public static int SLOT_6 = 6;
	public static int FIELD_0 = 0;
	public static int FIELD_1 = 1;
	public static int FIELD_2 = 2;
	public static int FIELD_3 = 3;
	public static int FIELD_4 = 4;
	public static int FIELD_5 = 5;
	public static int FIELD_6 = 6;
	private static int SLOT_COUNT = 7;
	public static int LEVEL_COUNT = 5;
	public int sequence;
	public int index;
	/**
	 * Sized SLOT_3 + 1, so only slots 0..3 have a base score; getScore or sumScores with a higher
	 * slot throws.
	 */
	private int[] baseScores = new int[(ProgressionTable.SLOT_3 + 1)];
	public ValueCurve[] partCurves = new ValueCurve[SLOT_COUNT];
	public int[] boughtLevels = new int[SLOT_COUNT];
	public int[] fittedLevels = new int[SLOT_COUNT];
	public String nameKey;
	public int price;
	public int rating;

	public ProgressionTable() {
	}

	/**
	 * Base score for the slot plus, for each field whose fitted level is non-negative, that curve's row
	 * summed over levels 0..fitted level. A fitted level of -1 adds nothing.
	 */
	public final int getScore(int slot) {
		int score = this.baseScores[slot];

		for (int i = 0; i <= FIELD_6; i++) {
			if (this.fittedLevels[i] >= 0) {
				score += this.partCurves[i].sumUpTo(slot, this.fittedLevels[i]);
			}
		}

		return score;
	}

	public final int getStat(int slot) {
		return this.getScore(slot);
	}

	/**
	 * Same sum as getScore, but with caller-supplied levels; levels must hold at least seven
	 * entries.
	 */
	public final int sumScores(int slot, int[] levels) {
		int sum = this.baseScores[slot];

		for (int i = 0; i <= FIELD_6; i++) {
			if (levels[i] >= 0) {
				sum += this.partCurves[i].sumUpTo(slot, levels[i]);
			}
		}

		return sum;
	}

	/**
	 * Each part owns five consecutive sheet rows starting at 4 + part * 5, e.g. part 2 reads rows
	 * 14..18; columns 2..7 fill curve rows 0..5.
	 */
	private void loadCurve(CsvReader csv, int part) {
		int base = 4 + part * 5;
		this.partCurves[part].table[0][0] = csv.getInt(base, 2);
		this.partCurves[part].table[0][1] = csv.getInt(base + 1, 2);
		this.partCurves[part].table[0][2] = csv.getInt(base + 2, 2);
		this.partCurves[part].table[0][3] = csv.getInt(base + 3, 2);
		this.partCurves[part].table[0][4] = csv.getInt(base + 4, 2);
		this.partCurves[part].table[SLOT_1][0] = csv.getInt(base, 3);
		this.partCurves[part].table[SLOT_1][1] = csv.getInt(base + 1, 3);
		this.partCurves[part].table[SLOT_1][2] = csv.getInt(base + 2, 3);
		this.partCurves[part].table[SLOT_1][3] = csv.getInt(base + 3, 3);
		this.partCurves[part].table[SLOT_1][4] = csv.getInt(base + 4, 3);
		this.partCurves[part].table[SLOT_2][0] = csv.getInt(base, 4);
		this.partCurves[part].table[SLOT_2][1] = csv.getInt(base + 1, 4);
		this.partCurves[part].table[SLOT_2][2] = csv.getInt(base + 2, 4);
		this.partCurves[part].table[SLOT_2][3] = csv.getInt(base + 3, 4);
		this.partCurves[part].table[SLOT_2][4] = csv.getInt(base + 4, 4);
		this.partCurves[part].table[SLOT_3][0] = csv.getInt(base, 5);
		this.partCurves[part].table[SLOT_3][1] = csv.getInt(base + 1, 5);
		this.partCurves[part].table[SLOT_3][2] = csv.getInt(base + 2, 5);
		this.partCurves[part].table[SLOT_3][3] = csv.getInt(base + 3, 5);
		this.partCurves[part].table[SLOT_3][4] = csv.getInt(base + 4, 5);
		this.partCurves[part].table[SLOT_4][0] = csv.getInt(base, 6);
		this.partCurves[part].table[SLOT_4][1] = csv.getInt(base + 1, 6);
		this.partCurves[part].table[SLOT_4][2] = csv.getInt(base + 2, 6);
		this.partCurves[part].table[SLOT_4][3] = csv.getInt(base + 3, 6);
		this.partCurves[part].table[SLOT_4][4] = csv.getInt(base + 4, 6);
		this.partCurves[part].table[SLOT_5][0] = csv.getInt(base, 7);
		this.partCurves[part].table[SLOT_5][1] = csv.getInt(base + 1, 7);
		this.partCurves[part].table[SLOT_5][2] = csv.getInt(base + 2, 7);
		this.partCurves[part].table[SLOT_5][3] = csv.getInt(base + 3, 7);
		this.partCurves[part].table[SLOT_5][4] = csv.getInt(base + 4, 7);
	}

	/**
	 * Returns 0 when the sheet cannot be read, leaving earlier state untouched; on success every
	 * bought and fitted level is reset to -1.
	 */
	public final int load(String path) {
		CsvReader csv = new CsvReader();
		if (csv.load(path) <= 0) {
			return 0;
		} else {
			this.nameKey = csv.getCell(1, 0);
			this.baseScores[SLOT_0] = csv.getInt(2, 2);
			this.baseScores[SLOT_1] = csv.getInt(2, 3);
			this.baseScores[SLOT_2] = csv.getInt(2, 4);
			this.baseScores[SLOT_3] = csv.getInt(2, 5);
			this.price = csv.getInt(2, 6);
			this.rating = csv.getInt(2, 7);
			// Curves are rebuilt so no values from an earlier load survive.
			this.partCurves = new ValueCurve[SLOT_COUNT];

			for (int i = 0; i < SLOT_COUNT; i++) {
				this.partCurves[i] = new ValueCurve(this);
			}

			this.loadCurve(csv, SLOT_0);
			this.loadCurve(csv, FIELD_1);
			this.loadCurve(csv, FIELD_2);
			this.loadCurve(csv, FIELD_3);
			this.loadCurve(csv, FIELD_4);
			this.loadCurve(csv, FIELD_5);
			this.loadCurve(csv, FIELD_6);

			for (int i = 0; i < SLOT_COUNT; i++) {
				this.boughtLevels[i] = -1;
				this.fittedLevels[i] = -1;
			}

			return 1;
		}
	}

	public final int getFittedLevel(int field) {
		return this.fittedLevels[field];
	}

	/**
	 * Reads seven (bought, fitted) int pairs in the same order writeState writes them; on failure
	 * earlier entries are already overwritten.
	 */
	public final int readState(DataInputStream input) {
		try {
			for (int i = 0; i < SLOT_COUNT; i++) {
				this.boughtLevels[i] = input.readInt();
				this.fittedLevels[i] = input.readInt();
			}

			return 1;
		} catch (IOException e) {
			return 0;
		}
	}

	public final int writeState(DataOutputStream output) {
		try {
			for (int i = 0; i < SLOT_COUNT; i++) {
				output.writeInt(this.boughtLevels[i]);
				output.writeInt(this.fittedLevels[i]);
			}

			return 1;
		} catch (IOException e) {
			return 0;
		}
	}

	/**
	 * True only when every bought level is at least LEVEL_COUNT - 1, i.e. 4; the -1 set by load counts as
	 * incomplete.
	 */
	public final boolean isComplete() {
		for (int i = 0; i < SLOT_COUNT; i++) {
			if (this.boughtLevels[i] < LEVEL_COUNT - 1) {
				return false;
			}
		}

		return true;
	}
}
