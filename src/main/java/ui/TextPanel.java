package ui;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import engine.Display2;
import engine.Painter;
import gfx.Graphics2;

/**
 * A text wrapped to its box; a text taller than the box scrolls up slowly and starts again.
 */
public class TextPanel
{
	public int x;
	public int y;
	public int width;
	public int height;
	private String text;
	private Vector lines = new Vector();
	private int scrolled;

	public void setBounds(boolean framed, int x, int y, int width, int height)
	{
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
		// The current text is wrapped again to the new width.
		setText(text);
	}

	public void setText(String text)
	{
		this.text = text;
		lines = Painter.wrapText(text, null, width, 0);
		// A new text starts from the top.
		scrolled = 0;
	}

	/** Moves the text on by the given time in milliseconds. */
	public void scroll(int amount)
	{
		scrolled += amount;
	}

	public void scrollText(int amount)
	{
		scroll(amount);
	}

	public void paint()
	{
		int lineHeight = Display2.font.getLineHeight();
		int overflow = lines.size() * lineHeight - height;
		int top = 0;
		if (overflow > 0)
		{
			// 20 pixels a second, with a short stop at each end.
			top = scrolled / 50 % (overflow + 2 * lineHeight) - lineHeight;
			top = Math.max(0, Math.min(overflow, top));
		}
		Graphics g = Graphics2.getTarget();
		g.setClip(x, y, width, height);
		for (int i = 0; i < lines.size(); i++)
		{
			int lineY = y + i * lineHeight - top;
			// Only lines that overlap the box are drawn.
			if (lineY + lineHeight > y && lineY < y + height)
				Painter.drawText((String)lines.elementAt(i), x + width / 2, lineY, 17, 0);
		}
		// The clip goes back to the whole display, not to what it was before.
		g.setClip(0, 0, Display2.width, Display2.height);
	}

	public void paintText()
	{
		paint();
	}

	public void draw()
	{
		paint();
	}
}
