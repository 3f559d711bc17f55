/*
 * Keeps 18 achievement flags in memory and persists them as an "Achievements" record of 18
 * booleans in index order. unlock sets a flag and shows the popup only the first time. save does
 * nothing until load has run, so the all-false defaults cannot replace a stored record before it
 * is read.
 */
package app.drag;

import app.core2.SaveStore;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public final class AchievementStore {

	private static boolean[] unlocked = new boolean[18];
	private static boolean loaded = false;

	public static void clearAll() {
		for( int i = 0; i < unlocked.length; i++ ) {
			unlocked[i] = false;
		}
	}

	public static void unlock(int achId) {
		// Repeat unlocks are ignored, so each popup appears once per flag. An id outside 0 to 17
		// throws.
		if( unlocked[achId] == false ) {
			unlocked[achId] = true;
			AchievementPopup.show(achId);
		}
	}

	public static boolean isUnlocked(int achId) {
		return unlocked[achId];
	}

	public static void load() {
		SaveStore rs;
		if( (rs = SaveStore.openRead("Achievements")) == null ) {
			System.out.println("No Achievements store!!!!!!!!!!!!!!!!!!!!!!!");
			loaded = true;
			return;
		}
		try {
			DataInputStream data;
			if( ((data = rs.openInput()) != null) && (data.available() > 0) ) {
				for( int i = 0; i < unlocked.length; i++ ) {
					unlocked[i] = data.readBoolean();
				}
			}
			rs.close();
			loaded = true;
		} catch( Exception e ) {
			rs.close();
			clearAll();
			loaded = true;
			return;
		}
	}

	public static void save() {
		if( !loaded ) {
			System.out.println("No Achievements loaded!!!!!!!!!!!!!!!!!!!!!!!");
			return;
		}
		SaveStore rs;
		if( (rs = SaveStore.openWrite("Achievements")) == null ) {
			return;
		}
		try {
			final DataOutputStream data = rs.openOutput();
			for( int i = 0; i < unlocked.length; i++ ) {
				data.writeBoolean(unlocked[i]);
			}
			data.flush();
			rs.close();
		} catch( IOException e ) {
			return;
		}
	}

}
