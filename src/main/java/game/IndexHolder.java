package game;

/**
 * Holds one index, -1 until assigned.
 */
final class IndexHolder {
	public int index = -1;

	IndexHolder() {
	}
}
