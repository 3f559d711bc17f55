package engine;

import java.io.InputStream;

import javax.microedition.media.Manager;
import javax.microedition.media.Player;

import app.core2.OptionsScreen;

/**
 * Music through MMAPI. Where the host has no audio device the player is not made, and the on/off
 * state (OptionsScreen.soundEnabled) is kept all the same.
 */
public final class Sound {
	private Player player;
	/**
	 * playMusic replaces this, so start() plays again whatever track was played last.
	 */
	private String music = "/mainmenu.mid";

	public final boolean isSoundOn() {
		return OptionsScreen.soundEnabled;
	}

	public final void enable() {
		OptionsScreen.soundEnabled = true;
		start();
	}

	public final void disable() {
		OptionsScreen.soundEnabled = false;
		reset();
	}

	/** Starts the menu music when sound is on and music may play. */
	public final void start() {
		if (Display2.isMusicAllowed())
			playMusic(music);
	}

	public final void playMusic(String path) {
		// The old player is closed before a new one is made.
		reset();
		// Kept before the attempt, so start() tries the same track again after a failure.
		music = path;
		try {
			InputStream in = Sound.class.getResourceAsStream(path);
			player = Manager.createPlayer(in, "audio/midi");
			// -1 loops without end.
			player.setLoopCount(-1);
			player.start();
		} catch (Throwable e) {
			player = null;
		}
	}

	public final void play() {
		try {
			if (player != null)
				player.start();
		} catch (Throwable e) {
		}
	}

	public final void pause() {
		stop();
	}

	public final void stop() {
		try {
			if (player != null)
				player.stop();
		} catch (Throwable e) {
		}
	}

	/** Stops the music and lets the player go. */
	public final void reset() {
		stop();
		// Closing after the stop gives the audio device back.
		if (player != null)
			player.close();
		player = null;
	}
}
