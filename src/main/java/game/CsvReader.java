/*
 * Loads a text resource into a list of lines, then serves semicolon-separated cells by row and
 * column. load must run first; getCell and getInt read only the stored lines, so a row or column
 * that does not exist gives an empty cell or 0.
 */
package game;

import java.io.IOException;
import java.io.InputStream;
import java.util.Vector;
import resources.ResourceLoader;

public final class CsvReader {
	private Vector lines = new Vector();

	public final int load(String path) {
		this.lines.removeAllElements();

		try {
			InputStream input;
			// If the named resource cannot be opened, a fallback resource from ResourceLoader is
			// read in its place.
			if ((input = ResourceLoader.open(path)) == null) {
				input = ResourceLoader.openFallback();
			}

			if (input == null) {
				System.out.println("Error0 CSV " + path + " reading");
				return 0;
			} else {
				StringBuffer raw = new StringBuffer();

				int c;
				// Each byte becomes one char, so multi-byte text encodings are not decoded.
				while ((c = input.read()) != -1) {
					raw.append((char) c);
				}

				StringBuffer line = new StringBuffer();
				int count = raw.length();

				for (int i = 0; i < count; i++) {
					char ch;
					if ((ch = raw.charAt(i)) != '\r' && ch != '\n') {
						line.append(ch);
					} else {
						this.lines.addElement(line.toString());
						line.delete(0, raw.length());
						// Skips the LF of a CRLF; a bare LF ends a line alone, and a blank line is
						// still stored as an empty row.
						if (ch == '\r' && i + 1 < count && raw.charAt(i + 1) == '\n') {
							++i;
						}
					}
				}

				// A final line without a trailing line break is still kept, but an empty tail adds
				// no row.
				if (line.length() > 0) {
					this.lines.addElement(line.toString());
					line.delete(0, raw.length());
				}

				input.close();
				return 1;
			}
		} catch (IOException e) {
			System.out.println("Error1 CSV " + path + " reading");
			e.printStackTrace();
			return 0;
		}
	}

	/**
	 * Returns the index just after the col-th semicolon, or -1 if there are fewer; e.g. "a;b;c"
	 * with col 2 gives 4, and col 0 always gives -1.
	 */
	private static int columnStart(String line, int col) {
		int pos = 0;

		for (int i = 0; i < col; i++) {
			int next;
			if ((next = line.indexOf(';', pos)) < 0) {
				return -1;
			}

			pos = next + 1;
			if (i == col - 1) {
				return pos;
			}
		}

		return -1;
	}

	public final String getCell(int row, int col) {
		if (row >= this.lines.size()) {
			return new String("");
		} else {
			String line = (String) this.lines.elementAt(row);
			if (col == 0) {
				// An empty row has an empty first cell.
				if (line.length() == 0 || line.charAt(0) == ';') {
					return new String("");
				}

				int end;
				if ((end = line.indexOf(';', 0)) == -1) {
					return new String(line);
				}

				return line.substring(0, end);
			} else {
				int start;
				if ((start = columnStart(line, col)) >= 0 && start < line.length()) {
					// The end is one before the next column's start, which is the next semicolon;
					// e.g. "a;b;c" col 1 gives start 2, end 3, "b". A -1 from columnStart means
					// this is the last column.
					int end = columnStart(line, col + 1) - 1;
					if (end < 0) {
						return line.substring(start);
					} else {
						return end <= start ? new String("") : line.substring(start, end);
					}
				} else {
					return new String("");
				}
			}
		}
	}

	public final int getInt(int row, int col) {
		String cell;
		if ((cell = this.getCell(row, col)) != null && cell.length() > 0) {
			// A lone "x" reads as 0; any other text goes to Integer.parseInt, which throws
			// NumberFormatException if it is not a number.
			return cell.length() == 1 && cell.charAt(0) == 'x' ? 0 : Integer.parseInt(cell);
		} else {
			return 0;
		}
	}
}
