/*
 * Global list of object definitions read from a binary stream. A definition's id is its position
 * in the list, and getDef looks it up; clear empties the list.
 */
package game;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.Vector;

public final class ObjectDefRegistry {
	//Vector<ObjectDef>
	private static Vector objects = new Vector();

	static void clear() {
		objects.removeAllElements();
	}

	static ObjectDef getDef(int index) {
		// Negative ids and ids at or past the size both give null.
		return index >= 0 && index < objects.size() ? (ObjectDef)objects.elementAt(index) : null;
	}

	/**
	 * Appends without clearing, so indices continue after earlier loads. Each record: name and
	 * second image name as length-prefixed single-byte strings, then fixed fields in exactly the
	 * order read below.
	 */
	public static int load(DataInputStream stream) throws IOException {
		int count = stream.readInt();
		System.out.println("TmpObjects = " + count);

		for (int i = 0; i < count; i++) {
			String name = "";
			String secondImageName = "";
			char[] buffer = null;

			int len;
			int j;
			// A length of zero or below reads no bytes and yields an empty name.
			if ((len = stream.readInt()) > 0) {
				buffer = new char[len];

				for (j = 0; j < len; j++) {
					// Each byte is cast to one char, so names are single-byte text.
					buffer[j] = (char) stream.readByte();
				}

				name = new String(buffer);
			} else {
				name = new String("");
			}

			if ((len = stream.readInt()) > 0) {
				buffer = new char[len];

				for (j = 0; j < len; j++) {
					buffer[j] = (char) stream.readByte();
				}

				secondImageName = new String(buffer);
			} else {
				secondImageName = new String("");
			}

			ObjectDef def;
			(def = new ObjectDef()).name = new String(name);
			def.secondImageName = new String(secondImageName);
			def.width = stream.readInt();
			def.categoryId = stream.readInt();
			// layer is a single signed byte and speed a four-byte float, while every other numeric
			// field is a four-byte int.
			def.layer = stream.readByte();
			def.frameCount = stream.readInt();
			def.columns = stream.readInt();
			def.rows = stream.readInt();
			def.frameDelay = stream.readInt();
			def.pauseFrames = stream.readInt();
			def.randomStart = stream.readInt();
			def.speed = stream.readFloat();
			def.linkedId = stream.readInt();
			def.holdLastFrame = stream.readInt();
			def.flagsMask = stream.readInt();
			objects.addElement(def);
		}

		return 1;
	}
}
