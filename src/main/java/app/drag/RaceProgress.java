package app.drag;

/**
   Race progress counter, reset when a level starts.
 */
public final class RaceProgress {
	/**
	 * initLevel() sets this to zero.
	 */
	public static int progress;
}
