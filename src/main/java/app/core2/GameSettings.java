package app.core2;

/**
 * Settings that the options store keeps.
 */
public final class GameSettings {
	/**
	 * Starts at 100 until the options store sets another value.
	 */
	public static int volume = 100;
}
