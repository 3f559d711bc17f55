package engine;

import java.util.Hashtable;

/**
 * The game's texts by key, one column a language.
 */
public final class TextTable {
	private final Hashtable rows = new Hashtable();

	/**
	 * Filled only through TextLoader in this package.
	 */
	final void put(String key, String[] texts) {
		rows.put(key, texts);
	}

	/** A missing key answers with the key itself; a missing language with English. */
	public final String getText(int language, String key) {
		String[] texts = (String[]) rows.get(key);
		if (texts == null)
			return key;
		// An empty cell counts as missing: language 2 of {"Yes", "Ja"} and an empty cell both give
		// the column-0 text.
		if (language < 0 || language >= texts.length || texts[language].length() == 0)
			language = 0;
		return texts[language];
	}

	public final String get(int language, String key) {
		return getText(language, key);
	}

	public final String getString(int language, String key) {
		return getText(language, key);
	}

	public final String lookup(int language, String key) {
		return getText(language, key);
	}
}
