package gfx;

import java.util.Hashtable;

/**
 * Loads images from the resources and keeps them by path until the cache is cleared. A missing file
 * gives an empty image, so a screen still lays out.
 */
public final class ImageLoader {
	private static Hashtable cache = new Hashtable();

	public static Image load(String path) {
		// A failed load is stored as an empty image too, so a missing path is tried once until the
		// cache is cleared.
		Image image = (Image) cache.get(path);
		if (image == null) {
			javax.microedition.lcdui.Image loaded = null;
			try {
				loaded = javax.microedition.lcdui.Image.createImage(path);
			} catch (Exception e) {
				System.out.println("image missing: " + path);
			}
			image = new GameImage(loaded);
			cache.put(path, image);
		}
		return image;
	}

	public static Image loadImage(String path) {
		return load(path);
	}

	public static void preload(String path) {
		load(path);
	}

	/**
	 * Removes every path that maps to this same object.
	 */
	public static void release(Image image) {
		java.util.Enumeration keys = cache.keys();
		while (keys.hasMoreElements()) {
			Object key = keys.nextElement();
			if (cache.get(key) == image)
				cache.remove(key);
		}
	}

	/**
	 * The next load reads the files again; images already handed out stay usable.
	 */
	public static void clearCache() {
		cache.clear();
	}

	public static void clear() {
		clearCache();
	}

	public static void reset() {
		clearCache();
	}

	public static void init() {
		clearCache();
	}
}
