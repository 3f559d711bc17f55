/*
 * Reads a text resource whole into bytes, decodes it as UTF-8 and fills a TextTable. Each line
 * that is neither blank nor starting with # is split at tabs: the first cell becomes the key and
 * the rest its texts, in column order. Any failure, such as a missing resource, prints the path
 * and returns the rows read up to then.
 */
package engine;

import java.io.InputStream;

/**
 * Reads the text table: UTF-8 lines of a key and its texts, one a language, split by tabs; lines
 * that start with # are comments.
 */
public final class TextLoader {
	public static int currentLanguage = 0;

	public static TextTable load(String path, int language) {
		TextTable table = new TextTable();
		currentLanguage = language;
		try {
			InputStream in = TextLoader.class.getResourceAsStream(path);
			java.io.ByteArrayOutputStream bytes = new java.io.ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			int count;
			while ((count = in.read(buffer)) > 0)
				bytes.write(buffer, 0, count);
			in.close();
			String text = new String(bytes.toByteArray(), "UTF-8");
			int start = 0;
			while (start < text.length()) {
				int end = text.indexOf('\n', start);
				if (end < 0)
					end = text.length();
				String line = text.substring(start, end);
				// Drops the carriage return of a CRLF line end, so the last text of a row carries
				// none.
				if (line.endsWith("\r"))
					line = line.substring(0, line.length() - 1);
				start = end + 1;
				if (line.length() == 0 || line.charAt(0) == '#')
					continue;
				java.util.Vector cells = new java.util.Vector();
				int from = 0, tab;
				while ((tab = line.indexOf('\t', from)) >= 0) {
					cells.addElement(line.substring(from, tab));
					from = tab + 1;
				}
				cells.addElement(line.substring(from));
				// A line with no tab gives its key an empty array of texts.
				String[] texts = new String[cells.size() - 1];
				for (int i = 0; i < texts.length; i++)
					texts[i] = (String) cells.elementAt(i + 1);
				table.put((String) cells.elementAt(0), texts);
			}
		} catch (Exception e) {
			System.out.println("texts not read: " + path);
		}
		return table;
	}
}
