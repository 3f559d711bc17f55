package ui;

import java.util.Vector;

import app.core2.ImageAssets;
import engine.Display2;
import engine.Painter;
import gfx.Graphics2;
import gfx.Image;

/**
 * A screen with a list of texts, drawn centred one under another with the item at the cursor
 * highlighted. The cursor is one index under the names that both screen packages read.
 */
public class MenuScreen extends Screen
{
	/**
	 * setCursor keeps all four names equal; lastCursor holds their last value so syncCursor sees
	 * which one a subclass changed.
	 */
	public int cursor;
	public int selectedIndex;
	public int selected;
	public int selectedItem;
	public int defaultIndex;
	protected Vector items = new Vector();
	private int lastCursor;
	private int listTop;
	private int rowHeight;

	void addText(String text)
	{
		items.addElement(text);
	}

	public void addMenuItem(String text)
	{
		addItem(text);
	}

	public void clearItems()
	{
		items.removeAllElements();
		setCursor(0);
	}

	/** The items are placed when drawn; these keep the cursor on an item. */
	public void buildMenu()
	{
		setCursor(cursor);
	}

	public void layoutItems()
	{
		buildMenu();
	}

	public void buildItems()
	{
		buildMenu();
	}

	public void layout()
	{
		buildMenu();
	}

	public void refresh()
	{
		buildMenu();
	}

	/** Takes up a cursor name that a subclass wrote, and keeps every name on it. */
	void syncCursor()
	{
		int index = cursor;
		// If several names changed, the first in this order wins; otherwise cursor is taken.
		if (selectedIndex != lastCursor)
			index = selectedIndex;
		else if (selected != lastCursor)
			index = selected;
		else if (selectedItem != lastCursor)
			index = selectedItem;
		setCursor(index);
	}

	private void setCursor(int index)
	{
		// An empty list puts the cursor at 0.
		if (index >= items.size())
			index = items.size() - 1;
		if (index < 0)
			index = 0;
		cursor = selectedIndex = selected = selectedItem = lastCursor = index;
	}

	boolean moveCursor(int step)
	{
		if (items.size() == 0)
			return false;
		int size = items.size();
		// Wraps both ways: with 4 items, step -1 from 0 gives 3.
		setCursor(((cursor + step) % size + size) % size);
		return true;
	}

	int cursorIndex()
	{
		return cursor;
	}

	int itemAt(int x, int y)
	{
		// rowHeight is 0 until the first paint, so nothing is hit before the list is drawn.
		if (rowHeight <= 0 || y < listTop)
			return -1;
		// listTop 40 and rowHeight 30 put y 100 on item 2.
		int index = (y - listTop) / rowHeight;
		return index < items.size() ? index : -1;
	}

	void chooseItem()
	{
		if (items.size() > 0)
			handleKeyEvent(1000 + cursor, false);
	}

	void paintList()
	{
		Image plain = ImageAssets.buttonGrey;
		Image lit = ImageAssets.buttonSelected;
		// Images are used only when both are present and not empty; otherwise filled boxes stand
		// in.
		boolean images = plain != null && plain.getHeight() > 0 && lit != null && lit.getHeight() > 0;
		int itemHeight = images ? plain.getHeight() : Display2.font.getLineHeight() + 6;
		// A quarter of the item height is added as a gap: a 40-high item gives 50-high rows.
		rowHeight = itemHeight + itemHeight / 4;
		// The list is centred vertically; a list taller than the screen starts above the top.
		listTop = (height - items.size() * rowHeight) / 2;
		int itemWidth = images ? plain.getWidth() : width * 2 / 3;
		for (int i = 0; i < items.size(); i++)
		{
			int centreY = listTop + i * rowHeight + rowHeight / 2;
			if (images)
				Graphics2.drawImage(i == cursor ? lit : plain, width / 2, centreY, 3);
			else
			{
				Graphics2.setColor(i == cursor ? 0xC04000 : 0x404040);
				Graphics2.fillRect((width - itemWidth) / 2, centreY - itemHeight / 2, itemWidth, itemHeight);
			}
			Painter.drawText((String)items.elementAt(i), width / 2, centreY, 3, 0);
		}
	}

	/** The header sits just above the list. */
	void paintTitle()
	{
		if (header != null)
			Painter.drawText(header.text, width / 2, listTop - Display2.font.getLineHeight() / 2, 33, 0);
	}
}
