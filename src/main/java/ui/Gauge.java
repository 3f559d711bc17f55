package ui;

/**
 * Base of the widgets a screen holds: position, id and the states the screens set. A screen
 * finds it by id; key and pointer input reach the screen as the widget's id.
 */
public class Gauge
{
	/** The widget a key hook focused last; the screen sends that widget's id on the key's release. */
	static Gauge activated;

	public int x;
	public int y;
	public int width;
	public int height;
	public int id;
	public boolean enabled = true;
	public boolean selected;
	public boolean focused;
	public boolean pressed;
	public boolean visible = true;
	protected Screen listener;
	boolean focusedBySelect;

	public void setEnabled(boolean enabled)
	{
		this.enabled = enabled;
	}

	public void setSelected(boolean selected)
	{
		this.selected = selected;
		if (selected)
		{
			// Selecting also marks the focus as given by select, so release() clears selected as
			// well.
			activated = this;
			focusedBySelect = true;
		}
	}

	public void setChecked(boolean checked)
	{
		// Unlike setSelected, a checked widget keeps its state through release().
		this.selected = checked;
	}

	public void setFocused(boolean focused)
	{
		this.focused = focused;
		if (focused)
			activated = this;
	}

	public void setHighlighted(boolean highlighted)
	{
		setFocused(highlighted);
	}

	public void setPressed(boolean pressed)
	{
		setFocused(pressed);
	}

	public boolean isHeld()
	{
		return pressed;
	}

	public void setVisible(boolean visible)
	{
		this.visible = visible;
	}

	public void setListener(Screen listener)
	{
		this.listener = listener;
	}

	public boolean contains(int px, int py)
	{
		// Hidden widgets take no hits; right and bottom edges are outside: x 10, width 20 hits 10
		// to 29.
		return visible && px >= x && py >= y && px < x + width && py < y + height;
	}

	/** Drops the focus and the hold a key or the pointer gave. */
	void release()
	{
		focused = false;
		pressed = false;
		if (focusedBySelect)
			selected = false;
		focusedBySelect = false;
	}

	public void paint()
	{
	}
}
