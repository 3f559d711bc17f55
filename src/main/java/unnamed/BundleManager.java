package unnamed;

/**
 * Names of the application properties: a key is asked for as it is written.
 */
public final class BundleManager {
	/**
	 * The key comes back unchanged, so the property is read under exactly that name.
	 */
	public static String rewriteJadParam2(String key) {
		return key;
	}
}
