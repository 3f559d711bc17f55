package game;

import java.io.DataInputStream;
import java.io.IOException;

public final class PartTable {
	private ObjectGrid[] parts = null;
	
	/**
	 * Reads the object definitions and then exactly ten grids from the stream in that order; the
	 * definitions are cleared again once the grids are read.
	 */
	public final int load(DataInputStream stream) throws IOException {
		if (parts != null) {
			for (int i = 0; i < 10; i++) {
				if (parts[i] != null) {
					parts[i].clear();
					parts[i] = null;
				}
			}

			parts = null;
		}
		
		ObjectDefRegistry.clear();
		ObjectDefRegistry.load(stream);
		
		parts = new ObjectGrid[10];
		parts[0] = new ObjectGrid();
		
		for (int i = 0; i < 10; i++) {
			parts[i] = new ObjectGrid();
			parts[i].load(stream);
		}
		
		ObjectDefRegistry.clear();
		 return 1;
	}
	
	/**
	 * No bounds check: valid indices are 0 to 9, and calls made before load() meet a null array.
	 */
	public final ObjectGrid getPart(int i) {
		return parts[i];
	}
}
