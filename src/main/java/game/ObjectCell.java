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
				System.out.println("ERROR: Bad object ID (" + id + ")");
			} else {
				CarStats sprite = new CarStats();
				ObjectDef source;
				if ((source = ObjectDefRegistry.getDef(id)) == null) {
					System.out.println("ERROR: Bad object ID (" + id + ")");
				}

				sprite.power = stream.readInt();
				sprite.weight = stream.readInt();
				sprite.imageNames = new String[2];
				sprite.imageNames[0] = source.name;
				sprite.imageNames[1] = source.secondImageName;
				sprite.gearbox = source.width;
				sprite.categoryId = source.categoryId;
				sprite.layer = source.layer;
				sprite.tireLevel = source.frameCount;
				sprite.columns = source.columns;
				sprite.rows = source.rows;
				sprite.rowHeight = source.frameDelay;
				sprite.offsetX = source.pauseFrames;
				sprite.offsetY = 0;
				if (source.randomStart > 0) {
					// Random start frame in 0..frameCount-1 when the definition asks for one.
					sprite.offsetY = ProgressionGame.nextInt(sprite.tireLevel);
				}

				sprite.ratio = source.speed;
				sprite.minIndex = source.linkedId;
				sprite.bonus = source.holdLastFrame;
				sprite.images = new GameImage[2];
				sprite.images[0] = ImageLoader.loadImage("/gameplay/" + sprite.imageNames[0]);
				sprite.images[1] = ImageLoader.loadImage("/gameplay/" + sprite.imageNames[1]);

				// swap layers 1 and 2, map any other non-zero layer to 3
				if (sprite.layer != 0) {
					if (sprite.layer == 1) {
						sprite.layer = 2;
					} else if (sprite.layer == 2) {
						sprite.layer = 1;
					} else {
						sprite.layer = 3;
					}
				} else {
					sprite.layer = 0;
				}

				// Random timer offset, between -999 and 999 if next() can be negative.
				sprite.price = ProgressionGame.next() % 1000;
				this.items.addElement(sprite);
			}
		}

		return 1;
	}

	public final void add(CarStats sprite) {
		this.items.addElement(sprite);
	}

	public final int size() {
		return this.items.size();
	}

	public final CarStats get(int index) {
		return (CarStats) this.items.elementAt(index);
	}

	public final void removeAt(int index) {
		this.items.removeElementAt(index);
	}

	public final void clear() {
		this.items.removeAllElements();
	}

	public final void update() {
		int size = this.items.size();

		for (int i = 0; i < size; i++) {
			CarStats sprite = (CarStats) this.items.elementAt(i);
			float delta;
			if (sprite.ratio != 0.0F) {
				// lastStep is taken as milliseconds, so ratio is movement per second.
				delta = sprite.ratio * RaceGame.lastStep / 1000.0F;
				// The part of a unit left over is kept for the next frame, so slow objects move too.
				float x = (float)sprite.power + sprite.fraction + delta;
				sprite.power = (int)Math.floor(x);
				sprite.fraction = x - (float)sprite.power;
				// Wraps around: moving right past 580 re-enters at minus the gearbox value; moving
				// left past that minus 100 re-enters at 580.
				if (delta > 0.0F && sprite.power > 580) {
					sprite.power = -sprite.gearbox;
				} else if (delta < 0.0F && sprite.power < -sprite.gearbox - 100) {
					sprite.power = 580;
				}
			}

			if (sprite.tireLevel > 1) {
				// Linked items play once when maxIndex is started (non-negative) and then reset to
				// -1, or hold the last frame if bonus is non-zero.
				if (sprite.minIndex >= 0) {
					if (sprite.maxIndex < 0) {
						sprite.level = 0;
					} else {
						sprite.maxIndex += RaceGame.lastStep;
						sprite.level = sprite.maxIndex / sprite.rowHeight;
						if (sprite.level >= sprite.tireLevel) {
							if (sprite.bonus == 0) {
								sprite.level = 0;
								sprite.maxIndex = -1;
							} else {
								sprite.level = sprite.tireLevel - 1;
							}
						}
					}
				} else {
					sprite.price += RaceGame.lastStep;
					sprite.level = sprite.price / sprite.rowHeight;
					sprite.level += sprite.offsetY;
					// Looping frames cycle over frameCount + offsetX steps; steps past the real
					// frames skip drawing, giving a pause between loops.
					sprite.level %= sprite.tireLevel + sprite.offsetX;
					if (sprite.level >= sprite.tireLevel) {
						continue;
					}
				}
			}

			SpriteRenderer.drawSprite(sprite);
		}

	}
}
