package game;

import gfx.GameImage;
import gfx.ImageLoader;
import platform.ProgressionGame;
import java.io.DataInputStream;
import java.io.IOException;
import java.util.Vector;

public final class ObjectCell {
	//Vector<CarStats>
	private Vector items = new Vector();

	/**
	 * Object ids are signed bytes, so only definitions 0..127 are reachable. Unknown ids are
	 * logged and skip the record without reading its two power and position ints, which misaligns
	 * the rest of the stream.
	 */
	public final int load(DataInputStream stream) throws IOException {
		this.items.removeAllElements();
		int count = stream.readInt();

		for (int i = 0; i < count; i++) {
			int id;
			ObjectDef def;
			if ((def = ObjectDefRegistry.getDef(id = stream.readByte())) == null) {
				System.out.println(new StringBuffer("ERROR: Bad object ID (").append(id).append(")").toString());
			} else {
				new String(def.name);
				CarStats data = new CarStats();
				ObjectDef source;
				if ((source = ObjectDefRegistry.getDef(id)) == null) {
					System.out.println(new StringBuffer("ERROR: Bad object ID (").append(id).append(")").toString());
				}

				data.power = stream.readInt();
				data.weight = stream.readInt();
				data.imageNames = new String[2];
				data.imageNames[0] = source.name;
				data.imageNames[1] = source.label;
				data.gearbox = source.imageId;
				data.categoryId = source.categoryId;
				data.layer = source.layer;
				data.tireLevel = source.frameCount;
				data.columns = source.columns;
				data.rows = source.rows;
				data.rowHeight = source.frameDelay;
				data.offsetX = source.offsetX;
				data.offsetY = 0;
				if (source.offsetY > 0) {
					// Random start frame in 0..frameCount-1 when the definition asks for one.
					data.offsetY = ProgressionGame.nextInt(data.tireLevel);
				}

				data.ratio = source.speed;
				data.minIndex = source.linkedId;
				data.bonus = source.extra;
				data.images = new GameImage[2];
				String path = new StringBuffer("/gameplay/").append(data.imageNames[0]).toString();
				data.images[0] = ImageLoader.loadImage(path);
				String path2 = new StringBuffer("/gameplay/").append(data.imageNames[1]).toString();
				data.images[1] = ImageLoader.loadImage(path2);

				// swap layers 1 and 2, map any other non-zero layer to 3
				if (data.layer != 0) {
					if (data.layer == 1) {
						data.layer = 2;
					} else if (data.layer == 2) {
						data.layer = 1;
					} else {
						data.layer = 3;
					}
				} else {
					data.layer = 0;
				}

				// Random timer offset, between -999 and 999 if next() can be negative.
				data.price = ProgressionGame.next() % 1000;
				if (data.images[0] != null) {
					data.images[0].getWidth();
					data.images[0].getHeight();
				} else if (data.images[1] != null) {
					data.images[1].getWidth();
					data.images[1].getHeight();
				}

				this.items.addElement(data);
			}
		}

		return 1;
	}

	public final void add(CarStats data) {
		this.items.addElement(data);
	}

	public final int size() {
		return this.items.size();
	}

	public final CarStats get(int lvl) {
		return (CarStats) this.items.elementAt(lvl);
	}

	public final void removeAt(int lvl) {
		this.items.removeElementAt(lvl);
	}

	public final void clear() {
		this.items.removeAllElements();
	}

	public final void update() {
		int size = this.items.size();

		for (int i = 0; i < size; i++) {
			CarStats data = (CarStats) this.items.elementAt(i);
			float prog;
			if (data.ratio != 0.0F) {
				// lastStep is taken as milliseconds, so ratio is movement per second.
				prog = data.ratio * RaceGame.lastStep / 1000.0F;
				// The part of a unit left over is kept for the next frame, so slow objects move too.
				float x = (float)data.power + data.fraction + prog;
				data.power = (int)Math.floor(x);
				data.fraction = x - (float)data.power;
				// Wraps around: moving right past 580 re-enters at minus the gearbox value; moving
				// left past that minus 100 re-enters at 580.
				if (prog > 0.0F && data.power > 580) {
					data.power = -data.gearbox;
				} else if (prog < 0.0F && data.power < -data.gearbox - 100) {
					data.power = 580;
				}
			}

			if (data.tireLevel > 1) {
				// Linked items play once when maxIndex is started (non-negative) and then reset to
				// -1, or hold the last frame if bonus is non-zero.
				if (data.minIndex >= 0) {
					if (data.maxIndex < 0) {
						data.level = 0;
					} else {
						data.maxIndex += RaceGame.lastStep;
						data.level = data.maxIndex / data.rowHeight;
						if (data.level >= data.tireLevel) {
							if (data.bonus == 0) {
								data.level = 0;
								data.maxIndex = -1;
							} else {
								data.level = data.tireLevel - 1;
							}
						}
					}
				} else {
					data.price += RaceGame.lastStep;
					data.level = data.price / data.rowHeight;
					data.level += data.offsetY;
					// Looping frames cycle over frameCount + offsetX steps; steps past the real
					// frames skip drawing, giving a pause between loops.
					data.level %= data.tireLevel + data.offsetX;
					if (data.level >= data.tireLevel) {
						continue;
					}
				}
			}

			SpriteRenderer.drawSprite(data);
		}

	}
}
