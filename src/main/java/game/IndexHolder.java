/*
 * Mutable holder for one int index, starting at -1.
 */
package game;

public final class IndexHolder {
	public int index = -1;

	public IndexHolder() {
	}
}
