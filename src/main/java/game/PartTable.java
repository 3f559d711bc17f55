/*
 * Loads ten object layers from a stream. Any previous layers are cleared, ObjectDefRegistry reads
 * its definitions first, and then ten ObjectGrids read in index order. The registry is cleared
 * again afterwards, and getLayer returns a layer by index 0 to 9.
 */
package game;

import java.io.DataInputStream;
import java.io.IOException;

public final class PartTable {
	private ObjectGrid[] layers = null;
	
	public final int load(DataInputStream stream) throws IOException {
		if (layers != null) {
			for (int i = 0; i < 10; i++) {
				if (layers[i] != null) {
					layers[i].clear();
					layers[i] = null;
				}
			}

			layers = null;
		}
		
		ObjectDefRegistry.clear();
		ObjectDefRegistry.load(stream);
		
		layers = new ObjectGrid[10];
		
		for (int i = 0; i < 10; i++) {
			layers[i] = new ObjectGrid();
			layers[i].load(stream);
		}
		
		ObjectDefRegistry.clear();
		 return 1;
	}
	
	public final ObjectGrid getLayer(int layer) {
		return layers[layer];
	}
}
