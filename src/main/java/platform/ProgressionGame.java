package platform;

import java.util.Random;

/**
 * The game's seeded random numbers.
 */
public final class ProgressionGame {
	private static Random random;

	public static void init() {
		random = new Random();
	}

	public static void seed(int seed) {
		// init must run first; one seed always gives the same sequence.
		random.setSeed(seed);
	}

	public static int next() {
		return random.nextInt();
	}

	/** A number from 0 to bound - 1; 0 when the bound is not above 0. */
	public static int nextInt(int bound) {
		// The mask drops the sign, so the remainder stays from 0 to bound - 1: bound 6 and 20 give
		// 2.
		return bound > 0 ? (random.nextInt() & 0x7fffffff) % bound : 0;
	}
}
