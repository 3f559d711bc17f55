package game;

/**
 * Holds no state; the constructor ignores its owner.
 */
public final class ProgressionLink {
	public ProgressionLink(ProgressionTable owner) {
	}
}
