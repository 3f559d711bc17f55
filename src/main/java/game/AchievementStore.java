/*
 * Keeps unlock flags for 18 achievements in memory and persists them as 18 booleans in the
 * "Achievements" save store. unlock sets a flag only once and passes each new unlock to
 * AchievementNotifier for display. save refuses to write until loaded is true. load sets that flag
 * on every path, including a missing store or a read failure, which also clears all flags.
 */
package game;

import app.core2.SaveStore;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public final class AchievementStore {
	private static final int ACHIEVEMENT_COUNT = 18;
	private static boolean[] unlocked = new boolean[ACHIEVEMENT_COUNT];
	private static boolean loaded = false;

	public static void resetAll() {
		for (int i = 0; i < ACHIEVEMENT_COUNT; i++) {
			unlocked[i] = false;
		}
	}

	public static void unlock(int id) {
		// A repeat unlock does nothing, so each achievement is queued for display at most once.
		// Ids outside 0 to 17 throw.
		if (!unlocked[id]) {
			unlocked[id] = true;
			AchievementNotifier.enqueue(id);
		}
	}

	public static boolean isUnlocked(int id) {
		return unlocked[id];
	}

	public static void load() {
		SaveStore store = SaveStore.openRead("Achievements");
		if (store == null) {
			System.out.println("No Achievements store!!!!!!!!!!!!!!!!!!!!!!!");
			loaded = true;
			return;
		}
		try {
			DataInputStream in = store.openInput();
			// An empty stream leaves the in-memory flags unchanged.
			if (in != null && in.available() > 0) {
				for (int i = 0; i < ACHIEVEMENT_COUNT; i++) {
					unlocked[i] = in.readBoolean();
				}
			}
			store.close();
			loaded = true;
		} catch (Exception e) {
			store.close();
			resetAll();
			loaded = true;
		}
	}

	public static void save() {
		if (!loaded) {
			System.out.println("No Achievements loaded!!!!!!!!!!!!!!!!!!!!!!!");
			return;
		}
		SaveStore store = SaveStore.openWrite("Achievements");
		if (store == null) return;
		try {
			DataOutputStream out = store.openOutput();
			for (int i = 0; i < ACHIEVEMENT_COUNT; i++) {
				// The write order matches the read loop in load, one boolean per achievement.
				out.writeBoolean(unlocked[i]);
			}
			out.flush();
			store.close();
		} catch (IOException e) {
			store.close();
		}
	}

	public static void release() {
	}
}
