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
	 * logged and skip the record without reading its two position ints, which misaligns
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

				sprite.x = stream.readInt();
				sprite.y = stream.readInt();
				sprite.imageNames = new String[2];
				sprite.imageNames[0] = source.name;
				sprite.imageNames[1] = source.secondImageName;
				sprite.width = source.width;
				sprite.categoryId = source.categoryId;
				sprite.layer = source.layer;
				sprite.frameCount = source.frameCount;
				sprite.columns = source.columns;
				sprite.rows = source.rows;
				sprite.frameDuration = source.frameDelay;
				sprite.pauseFrames = source.pauseFrames;
				sprite.startFrame = 0;
				if (source.randomStart > 0) {
					// Random start frame in 0..frameCount-1 when the definition asks for one.
					sprite.startFrame = ProgressionGame.nextInt(sprite.frameCount);
				}

				sprite.speed = source.speed;
				sprite.linkedId = source.linkedId;
				sprite.holdLastFrame = source.holdLastFrame;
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
				sprite.loopTimer = ProgressionGame.next() % 1000;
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
			if (sprite.speed != 0.0F) {
				// lastStep is taken as milliseconds, so speed is movement per second.
				delta = sprite.speed * RaceGame.lastStep / 1000.0F;
				// The part of a unit left over is kept for the next frame, so slow objects move too.
				float x = (float)sprite.x + sprite.xFraction + delta;
				sprite.x = (int)Math.floor(x);
				sprite.xFraction = x - (float)sprite.x;
				// Wraps around: moving right past 580 re-enters at minus the width; moving
				// left past that minus 100 re-enters at 580.
				if (delta > 0.0F && sprite.x > 580) {
					sprite.x = -sprite.width;
				} else if (delta < 0.0F && sprite.x < -sprite.width - 100) {
					sprite.x = 580;
				}
			}

			if (sprite.frameCount > 1) {
				// Linked items play once when playTimer is started (non-negative) and then reset to
				// -1, or hold the last frame if holdLastFrame is non-zero.
				if (sprite.linkedId >= 0) {
					if (sprite.playTimer < 0) {
						sprite.frame = 0;
					} else {
						sprite.playTimer += RaceGame.lastStep;
						sprite.frame = sprite.playTimer / sprite.frameDuration;
						if (sprite.frame >= sprite.frameCount) {
							if (sprite.holdLastFrame == 0) {
								sprite.frame = 0;
								sprite.playTimer = -1;
							} else {
								sprite.frame = sprite.frameCount - 1;
							}
						}
					}
				} else {
					sprite.loopTimer += RaceGame.lastStep;
					sprite.frame = sprite.loopTimer / sprite.frameDuration;
					sprite.frame += sprite.startFrame;
					// Looping frames cycle over frameCount + pauseFrames steps; steps past the real
					// frames skip drawing, giving a pause between loops.
					sprite.frame %= sprite.frameCount + sprite.pauseFrames;
					if (sprite.frame >= sprite.frameCount) {
						continue;
					}
				}
			}

			SpriteRenderer.drawSprite(sprite);
		}

	}
}
