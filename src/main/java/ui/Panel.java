package ui;

import engine.Display2;
import engine.Painter;
import gfx.Graphics2;

/**
 * A dialog box over the screen, framed when asked: a header at its top and a message wrapped
 * inside it, which scrolls when it is taller than the box. Fire and the left soft key confirm
 * (onConfirm), the right soft key cancels (onCancel).
 */
public class Panel extends Screen
{
	public int boxX;
	public int boxY;
	public int boxWidth;
	public int boxHeight;
	protected TextPanel message = new TextPanel();
	private boolean border;

	public Panel(int x, int y, int width, int height, boolean border)
	{
		boxX = x;
		boxY = y;
		boxWidth = width;
		boxHeight = height;
		this.border = border;
		// Laid out again on every init, layout and show, since it follows the box and the font
		// height.
		layoutContent();
	}

	/** Places the message under the header line, inside the box. */
	public void layoutContent()
	{
		int lineHeight = Display2.font.getLineHeight();
		int margin = lineHeight / 2;
		// An 18-pixel line gives a 9-pixel margin: the message starts 36 below the box top, 18
		// narrower and 45 shorter than the box.
		message.setBounds(false, boxX + margin, boxY + 2 * lineHeight, boxWidth - 2 * margin, boxHeight - 2 * lineHeight - margin);
	}

	public void init()
	{
		layoutContent();
	}

	public void initLayout()
	{
		layoutContent();
	}

	public void layout()
	{
		layoutContent();
	}

	public void onShow()
	{
		layoutContent();
	}

	public void setText(String text)
	{
		message.setText(text);
	}

	public void setMessage(String text)
	{
		setText(text);
	}

	void addText(String text)
	{
		// Replaces the message; a panel holds one text.
		setText(text);
	}

	public void update(int deltaTime)
	{
		message.scroll(deltaTime);
	}

	void paintList()
	{
		// The box is filled first; the border lies one pixel inside its edges, and the message is
		// drawn over both.
		Graphics2.setColor(0x202020);
		Graphics2.fillRect(boxX, boxY, boxWidth, boxHeight);
		if (border)
		{
			Graphics2.setColor(0xA0A0A0);
			Graphics2.fillRect(boxX, boxY, boxWidth, 1);
			Graphics2.fillRect(boxX, boxY + boxHeight - 1, boxWidth, 1);
			Graphics2.fillRect(boxX, boxY, 1, boxHeight);
			Graphics2.fillRect(boxX + boxWidth - 1, boxY, 1, boxHeight);
		}
		message.paint();
	}

	void paintTitle()
	{
		if (header != null)
			Painter.drawText(header.text, boxX + boxWidth / 2, boxY + Display2.font.getLineHeight() / 2, 17, 0);
	}
}
