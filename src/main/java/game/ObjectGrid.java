package game;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.Vector;

public final class ObjectGrid {
	private ObjectCell[] cells = null;
	private int cellCount = 0;

	public ObjectGrid() {
	}

	/**
	 * Cells are first read from the stream, then all items are moved into 99 fresh cells chosen by
	 * x / 256, so the stream's own grouping is discarded.
	 */
	public final int load(DataInputStream stream) throws IOException {
		this.clear();
		this.cellCount = stream.readInt();
		this.cells = new ObjectCell[this.cellCount];

		for (int i = 0; i < this.cellCount; i++) {
			this.cells[i] = new ObjectCell();
			this.cells[i].load(stream);
		}

		//Vector<CarStats>
		Vector sprites = new Vector();

		int size;
		int j;
		CarStats sprite;
		for (int i = 0; i < this.cellCount; i++) {
			for (j = (size = this.cells[i].size()) - 1; j >= 0; --j) {
				sprite = this.cells[i].get(j);
				this.cells[i].removeAt(j);
				sprites.addElement(sprite);
			}
		}

		this.cellCount = 99;
		this.cells = new ObjectCell[this.cellCount];

		for (int i = 0; i < 99; i++) {
			this.cells[i] = new ObjectCell();
		}

		size = sprites.size();

		for (int i = 0; i < size; i++) {
			sprite = (CarStats) sprites.elementAt(i);
			// An x of 600 goes to cell 2; a negative x or one of 99 * 256 or more indexes
			// outside the array.
			int cellIndex = (int)(sprite.x / 256.0F);
			this.cells[cellIndex].add(sprite);
		}

		sprites.removeAllElements();
		return 1;
	}

	/**
	 * Bounds are clamped to the existing cells, so out-of-range arguments are safe for indexing.
	 */
	public final void updateRange(int from, int to) {
		if (from < 0) {
			from = 0;
		}

		if (to >= this.cellCount) {
			to = this.cellCount - 1;
		}

		for (int i = from; i <= to; i++) {
			this.cells[i].update();
		}

	}

	public final void clear() {
		if (this.cells != null) {
			for (int i = 0; i < this.cellCount; i++) {
				if (this.cells[i] != null) {
					this.cells[i].clear();
					this.cells[i] = null;
				}
			}

			this.cells = null;
		}

		this.cellCount = 0;
	}
}
