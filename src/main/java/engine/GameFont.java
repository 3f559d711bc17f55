package engine;

import javax.microedition.lcdui.Font;

/**
 * The game's font, on the MIDP system font: its heights, and the text preparation that readies a
 * string for drawing.
 */
public final class GameFont {
	public final Font font;
	public final Font smallFont;

	public GameFont() {
		// Texts are drawn and measured in this bold font; the small font only gives a height.
		font = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD, Font.SIZE_MEDIUM);
		smallFont = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN, Font.SIZE_SMALL);
	}

	public final int getHeight() {
		return font.getHeight();
	}

	public final int getLineHeight() {
		// Two pixels of spacing under each line: a 16-pixel font gives 18.
		return font.getHeight() + 2;
	}

	/**
	 * Aliases below answer the same values under the names other callers use.
	 */
	public final int lineHeight() {
		return getLineHeight();
	}

	public final int textHeight() {
		return getHeight();
	}

	/**
	 * The top bar is one font height, without the line spacing.
	 */
	public final int getTopBarHeight() {
		return getHeight();
	}

	public final int getSmallHeight() {
		return smallFont.getHeight();
	}

	/**
	 * Measured in the same font Painter draws with, so wrapped lines fit what is drawn.
	 */
	public final int stringWidth(String text) {
		return font.stringWidth(text);
	}

	/** Texts come from the table ready to draw, so a built string needs no change. */
	public final String formatText(String text) {
		return text;
	}

	/**
	 * Like formatText, these return the text unchanged.
	 */
	public final String format(String text) {
		return text;
	}

	public final String encode(String text) {
		return text;
	}

	public final String toText(String text) {
		return text;
	}

	public final String fit(String text) {
		return text;
	}
}
