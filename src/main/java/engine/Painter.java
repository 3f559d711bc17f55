package engine;

import gfx.Graphics2;

import java.util.Vector;

/**
 * Draws texts in the game's font and wraps them to a width.
 */
public class Painter {
	/** Line breaks inside a text. */
	public static final char NEW_LINE = '\u00ff';

	public static void drawText(String text, int x, int y, int anchor, int fontIndex) {
		// A null text draws nothing.
		if (text == null)
			return;
		// The font is set first because Graphics2.drawString centres vertically by the target's
		// font height.
		Graphics2.getTarget().setFont(Display2.font.font);
		// White letters with a dark outline read on light and dark backgrounds alike.
		Graphics2.setColor(0x202020);
		Graphics2.drawString(text, x - 1, y, anchor);
		Graphics2.drawString(text, x + 1, y, anchor);
		Graphics2.drawString(text, x, y - 1, anchor);
		Graphics2.drawString(text, x, y + 1, anchor);
		// White goes last so it lies over the four offset copies.
		Graphics2.setColor(0xFFFFFF);
		Graphics2.drawString(text, x, y, anchor);
	}

	public static void drawString(String text, int x, int y, int anchor, int fontIndex) {
		drawText(text, x, y, anchor, fontIndex);
	}

	public static void draw(String text, int x, int y, int anchor, int fontIndex) {
		drawText(text, x, y, anchor, fontIndex);
	}

	/**
	 * Splits the text at the separator and at line breaks, then each part into lines no wider than
	 * the width.
	 */
	public static Vector wrapText(String text, String separator, int width, int fontIndex) {
		Vector lines = new Vector();
		if (text == null)
			return lines;
		// Both kinds of break become '\n' so one loop splits them.
		text = text.replace(NEW_LINE, '\n');
		// An empty separator is skipped: indexOf("") always finds 0 and the loop would not end.
		if (separator != null && separator.length() > 0) {
			int at;
			while ((at = text.indexOf(separator)) >= 0)
				text = text.substring(0, at) + '\n' + text.substring(at + separator.length());
		}
		int start = 0;
		// "<=" gives a text ending in a break a last empty line, and an empty text one empty line.
		while (start <= text.length()) {
			int end = text.indexOf('\n', start);
			if (end < 0)
				end = text.length();
			wrapLine(text.substring(start, end), width, lines);
			start = end + 1;
		}
		return lines;
	}

	public static Vector splitText(String text, String separator, int width, int fontIndex) {
		return wrapText(text, separator, width, fontIndex);
	}

	private static void wrapLine(String line, int width, Vector lines) {
		String current = "";
		int start = 0;
		// Words split at single spaces; a run of spaces gives empty words that are joined back
		// with one space.
		while (start < line.length()) {
			int end = line.indexOf(' ', start);
			if (end < 0)
				end = line.length();
			String word = line.substring(start, end);
			String joined = current.length() == 0 ? word : current + " " + word;
			// The first word of a line always stays, even when it is wider than the width; words
			// are never cut.
			if (current.length() > 0 && Display2.font.stringWidth(joined) > width) {
				lines.addElement(current);
				current = word;
			} else {
				current = joined;
			}
			start = end + 1;
		}
		// An empty line still adds an empty entry, keeping blank lines in place.
		lines.addElement(current);
	}
}
