package resources;

import java.io.InputStream;

/**
 * Opens the game's resources from the application jar.
 */
public final class ResourceLoader {
	public static InputStream open(String path) {
		// Paths start at the jar root; a missing file gives null.
		return ResourceLoader.class.getResourceAsStream(path);
	}

	/** There is no second place to read from, so the fallback opens nothing. */
	public static InputStream openFallback() {
		return null;
	}
}
