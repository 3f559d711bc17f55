package ui;

import java.util.Vector;

import javax.microedition.lcdui.Canvas;

import engine.Display2;
import engine.KeyEvent;
import engine.Painter;
import engine.PointerEvent;
import gfx.Image;

/**
 * The one base of the screens of app.menus and of the screens package. It holds the shown screen,
 * draws it each frame and hands it the keys and the pointer through the hooks that each package's
 * screens override: app.menus paints the background in paint() and the content in
 * onUpdate()/paintContent(); the screens package paints the background in
 * render()/paintBackground() and the content in paint()/onTick(). Hooks answer
 * true when they used the input.
 */
public class Screen
{
	/** Id of the left soft key button (the race's pedal). */
	public static final int PEDAL_ID = 90;
	/** Id of the right soft key button. */
	public static final int BACK_ID = 91;
	/**
	 * Canvas key codes of the soft keys; game actions are not checked for these.
	 */
	public static final int KEY_SOFT_LEFT = -6;
	public static final int KEY_SOFT_RIGHT = -7;

	/**
	 * The one shown screen. Every static entry point reads it once and works on that screen.
	 */
	private static Screen current;

	public int id;
	public boolean finished;
	public boolean done;
	public boolean loadDone;
	public int width;
	public int height;
	public int scrollOffset;
	public int offset;
	public int timer;
	protected TextLabel header;
	protected Vector widgets = new Vector();
	/**
	 * Set by show() only when empty and cleared when this screen is left, so at most one step back
	 * is kept.
	 */
	private Screen previous;
	private Button leftKey;
	private Button rightKey;
	// The widget a left/right key focused, and what the pointer holds down.
	private Gauge keyWidget;
	private Gauge pointerWidget;
	/**
	 * KEY_SOFT_LEFT or KEY_SOFT_RIGHT while a touch holds that soft key, 0 otherwise.
	 */
	private int pointerKey;
	/**
	 * Index of the list item a touch went down on; -1 when none.
	 */
	private int pointerItem = -1;

	public Screen()
	{
		// Taken once from the display, so a screen built before a size change keeps the old size.
		width = Display2.width;
		height = Display2.height;
	}

	// ---- the shown screen ----

	/** Makes the screen (or null) the shown one; a screen shown from another one remembers it. */
	public static void show(Screen screen)
	{
		Screen old = current;
		// Example: A shown, then B: B.previous becomes A and A's is cleared; showing A again makes
		// A.previous B. A previous set by setPrevious is kept.
		if (screen != null && screen != old && screen.previous == null)
			screen.previous = old;
		// Only the last step is kept, so old screens are not held in a chain.
		if (old != null && old != screen)
			old.previous = null;
		// Showing null leaves nothing shown; the frame, key and pointer entry points then do
		// nothing.
		current = screen;
	}

	public static void setScreen(Screen screen)
	{
		show(screen);
	}

	public static void changeScreen(Screen screen)
	{
		show(screen);
	}

	public static void showScreen(Screen screen)
	{
		show(screen);
	}

	public static void setCurrent(Screen screen)
	{
		show(screen);
	}

	public static Screen current()
	{
		return current;
	}

	public static Screen getCurrent()
	{
		return current;
	}

	public static Screen getActiveScreen()
	{
		return current;
	}

	public static Screen getInstance()
	{
		return current;
	}

	public static Screen getSound()
	{
		return current;
	}

	public Screen getPrevious()
	{
		return previous;
	}

	public Screen previousScreen()
	{
		return previous;
	}

	public Screen getPreviousScreen()
	{
		return previous;
	}

	public void setPrevious(Screen screen)
	{
		previous = screen;
	}

	public void setParent(Screen screen)
	{
		previous = screen;
	}

	public void setListener(Screen screen)
	{
		previous = screen;
	}

	// ---- commands to the shown screen ----

	public void onCommand(int command)
	{
	}

	public void trigger(int command)
	{
		onCommand(command);
	}

	public void notifyEvent(int command)
	{
		onCommand(command);
	}

	public void onEvent(int command)
	{
		onCommand(command);
	}

	public void play(int command)
	{
		onCommand(command);
	}

	// ---- the frame ----

	/** Called by the engine every frame with the elapsed milliseconds. */
	public static void updateCurrent(int deltaTime)
	{
		// Read once, so if a hook shows another screen, the remaining hooks of this frame still
		// run on this one.
		Screen screen = current;
		if (screen == null)
			return;
		screen.update(deltaTime);
		screen.tick(deltaTime);
		// The scroll hooks also get the elapsed milliseconds, not a distance.
		screen.scroll(deltaTime);
		screen.addScroll(deltaTime);
		screen.scrollBy(deltaTime);
	}

	/** Draws the shown screen: background, content, then its list, widgets, header and soft keys. */
	public static void paintCurrent()
	{
		Screen screen = current;
		if (screen == null)
			return;
		// The cursor is synced before any hook draws, so everything painted this frame agrees on
		// it.
		screen.syncCursor();
		screen.render();
		screen.paintBackground();
		screen.paint();
		screen.onUpdate();
		screen.paintContent();
		screen.onTick();
		screen.paintList();
		screen.paintTitle();
		// Widgets are painted in the order added, so later ones cover earlier ones; the overlay
		// comes after all of them.
		for (int i = 0; i < screen.widgets.size(); i++)
			((Gauge)screen.widgets.elementAt(i)).paint();
		screen.paintOverlay();
	}

	public void update(int deltaTime)
	{
	}

	public void tick(int deltaTime)
	{
	}

	public void scroll(int amount)
	{
	}

	public void addScroll(int amount)
	{
	}

	public void scrollBy(int amount)
	{
	}

	public void render()
	{
	}

	public void paintBackground()
	{
	}

	public void paint()
	{
	}

	public void onUpdate()
	{
	}

	public void paintContent()
	{
	}

	public void onTick()
	{
	}

	public void paintOverlay()
	{
	}

	/** The menu's items or the dialog's box; drawn after the content. */
	void paintList()
	{
	}

	void paintTitle()
	{
		if (header != null)
			Painter.drawText(header.text, width / 2, 2, 17, 0);
	}

	// ---- lifecycle hooks (the screens' own) ----

	public void onShow()
	{
	}

	public void onHide()
	{
	}

	public void onStop()
	{
	}

	public void onEnter()
	{
	}

	public void init()
	{
	}

	public void initLayout()
	{
	}

	// ---- widgets, header, soft keys ----

	/** A TextLabel becomes the header, a widget is added, a text goes to the list or the message. */
	public void addItem(Object item)
	{
		// A later TextLabel replaces the header; null and other types are ignored. A widget added
		// twice is painted twice.
		if (item instanceof TextLabel)
			header = (TextLabel)item;
		else if (item instanceof Gauge)
			widgets.addElement(item);
		else if (item instanceof String)
			addText((String)item);
	}

	void addText(String text)
	{
	}

	public void addControl(Gauge widget)
	{
		addItem(widget);
	}

	public void addButton(Gauge widget)
	{
		addItem(widget);
	}

	public void addWidget(Object item)
	{
		addItem(item);
	}

	public void setHeader(TextLabel header)
	{
		this.header = header;
	}

	public Gauge findItem(int id)
	{
		for (int i = 0; i < widgets.size(); i++)
		{
			Gauge widget = (Gauge)widgets.elementAt(i);
			// First match wins. The soft keys are in the list too, so PEDAL_ID and BACK_ID find
			// them.
			if (widget.id == id)
				return widget;
		}
		return null;
	}

	public Gauge findControl(int id)
	{
		return findItem(id);
	}

	public Button findButton(int id)
	{
		Gauge widget = findItem(id);
		return widget instanceof Button ? (Button)widget : null;
	}

	/** The soft keys: left (OK) bottom-left, right (back) bottom-right; a null image leaves that key out. */
	public void setSoftKeys(Image okImage, Image okSelectedImage, Image backImage, Image backSelectedImage)
	{
		// The old keys are taken out first so repeated calls don't stack them; removing a null key
		// does nothing.
		widgets.removeElement(leftKey);
		widgets.removeElement(rightKey);
		leftKey = null;
		rightKey = null;
		if (okImage != null)
		{
			// Flush with the bottom-left corner by the image size; the off image doubles as the
			// disabled one.
			leftKey = new Button(0, height - okImage.getHeight(), okImage, okSelectedImage, okImage, PEDAL_ID);
			widgets.addElement(leftKey);
		}
		if (backImage != null)
		{
			rightKey = new Button(width - backImage.getWidth(), height - backImage.getHeight(), backImage, backSelectedImage, backImage, BACK_ID);
			widgets.addElement(rightKey);
		}
	}

	public void setSoftkeys(Image okImage, Image okSelectedImage, Image backImage, Image backSelectedImage)
	{
		setSoftKeys(okImage, okSelectedImage, backImage, backSelectedImage);
	}

	public void setButtonImages(Image okImage, Image okSelectedImage, Image backImage, Image backSelectedImage)
	{
		setSoftKeys(okImage, okSelectedImage, backImage, backSelectedImage);
	}

	public void setButtons(Image okImage, Image okSelectedImage, Image backImage, Image backSelectedImage)
	{
		setSoftKeys(okImage, okSelectedImage, backImage, backSelectedImage);
	}

	public boolean supportsBack()
	{
		return rightKey != null;
	}

	// ---- input helpers ----

	/** Drops the focus and hold of the widgets (not of the soft keys). */
	public void releaseKey()
	{
		for (int i = 0; i < widgets.size(); i++)
		{
			Gauge widget = (Gauge)widgets.elementAt(i);
			// Soft keys are skipped so a held soft key stays pressed until its own release.
			if (widget != leftKey && widget != rightKey)
				widget.release();
		}
	}

	public void clearInput()
	{
		releaseKey();
	}

	public void clearPressed()
	{
		releaseKey();
	}

	public void resetInput()
	{
		releaseKey();
	}

	public void resetHold()
	{
		releaseKey();
	}

	public void unfocusAll()
	{
		releaseKey();
	}

	public boolean releaseBoost()
	{
		return true;
	}

	public boolean releaseMenu()
	{
		// Only the right key's pressed flag is cleared; the answer is always true.
		if (rightKey != null)
			rightKey.pressed = false;
		return true;
	}

	public void playClick()
	{
	}

	// ---- hooks of the app.menus screens (defaults: not used) ----

	public boolean goBack()
	{
		return false;
	}

	public boolean onCancel()
	{
		return false;
	}

	public boolean onSelect()
	{
		return false;
	}

	public boolean onConfirm()
	{
		return false;
	}

	public boolean confirm()
	{
		return false;
	}

	public boolean onFire()
	{
		return false;
	}

	public boolean onLeftKey()
	{
		return false;
	}

	public boolean onRightKey()
	{
		return false;
	}

	public boolean focusLeft()
	{
		return false;
	}

	public boolean focusRight()
	{
		return false;
	}

	public boolean activateLeft()
	{
		return false;
	}

	public boolean activateRight()
	{
		return false;
	}

	public boolean selectNext()
	{
		return false;
	}

	public boolean selectPrevious()
	{
		return false;
	}

	public boolean nextOption()
	{
		return false;
	}

	public boolean previousOption()
	{
		return false;
	}

	public boolean nextMode()
	{
		return false;
	}

	public boolean prevMode()
	{
		return false;
	}

	public boolean onKey(KeyEvent event)
	{
		return false;
	}

	public boolean onPointer(PointerEvent event)
	{
		return false;
	}

	/** A widget's or a menu item's id (items from 1000); pressed is false on release. */
	public boolean handleKeyEvent(int id, boolean pressed)
	{
		// Pointer releases on list items arrive here as 1000 plus the item index.
		return onKey(id, pressed);
	}

	// ---- hooks of the screens package ----

	public boolean onBack()
	{
		return false;
	}

	public boolean openBack()
	{
		return false;
	}

	public boolean onEscape()
	{
		return false;
	}

	public boolean onAccept()
	{
		return false;
	}

	public boolean onAction()
	{
		return false;
	}

	public boolean onLeftButton()
	{
		return false;
	}

	public boolean onRightButton()
	{
		return false;
	}

	public boolean activateLeftArrow()
	{
		return false;
	}

	public boolean activateRightArrow()
	{
		return false;
	}

	public boolean pressLeft()
	{
		return false;
	}

	public boolean pressRight()
	{
		return false;
	}

	public boolean onNext()
	{
		return false;
	}

	public boolean onPrevious()
	{
		return false;
	}

	public boolean showNext()
	{
		return false;
	}

	public boolean showPrevious()
	{
		return false;
	}

	public boolean previousMode()
	{
		return false;
	}

	public boolean onTouch(KeyEvent event)
	{
		return false;
	}

	public boolean onKey(int key)
	{
		return false;
	}

	/** B's name for handleKeyEvent. */
	public boolean onKey(int id, boolean pressed)
	{
		return onButton(id, pressed);
	}

	/** The end of the widget chain: a mode or rank button that is enabled counts as used. */
	public boolean onButton(int id, boolean pressed)
	{
		Gauge widget = findItem(id);
		// Only an enabled Button with choice set counts as used; any other id falls through as
		// unused.
		return widget instanceof Button && ((Button)widget).choice && widget.enabled;
	}

	// ---- key and pointer dispatch ----

	/** The canvas' key press; soft keys are key codes -6 and -7, the rest go by game action. */
	public static void keyPressed(int keyCode, int gameAction)
	{
		key(keyCode, gameAction, true, false);
	}

	public static void keyReleased(int keyCode, int gameAction)
	{
		key(keyCode, gameAction, false, false);
	}

	public static void keyRepeated(int keyCode, int gameAction)
	{
		key(keyCode, gameAction, true, true);
	}

	private static Screen keyOwner;

	private static void key(int keyCode, int gameAction, boolean pressed, boolean held)
	{
		Screen screen = current;
		// A release reaches only the screen that had the press, so a key that changes the screen
		// does not act on the next one too.
		if (pressed)
			keyOwner = screen;
		// A repeat also counts as a press and takes ownership. Example: fire on A shows B; fire's
		// release then finds B current with A as owner and is dropped.
		if (screen == null || screen != keyOwner)
			return;
		screen.syncCursor();
		KeyEvent event = new KeyEvent(keyCode, gameAction, pressed, held);
		// onTouch is asked only when onKey did not use the event.
		if (screen.onKey(event) || screen.onTouch(event))
			return;
		if (held)
		{
			// Repeats only move the cursor one row, for up and down; other repeats do nothing
			// here.
			if (keyCode != KEY_SOFT_LEFT && keyCode != KEY_SOFT_RIGHT && (gameAction == Canvas.UP || gameAction == Canvas.DOWN))
				screen.moveCursor(gameAction == Canvas.DOWN ? 1 : -1);
		} else if (pressed)
			screen.press(keyCode, gameAction);
		else
			screen.release(keyCode, gameAction);
	}

	private void press(int keyCode, int gameAction)
	{
		if (keyCode == KEY_SOFT_LEFT)
		{
			// A hidden or disabled soft key ignores the key; pressed is set before the hook runs.
			if (leftKey != null && leftKey.enabled && leftKey.visible)
			{
				leftKey.pressed = true;
				confirmKey();
			}
		} else if (keyCode == KEY_SOFT_RIGHT)
		{
			if (rightKey != null && rightKey.enabled && rightKey.visible)
			{
				rightKey.pressed = true;
				backKey();
			}
		} else if (gameAction == Canvas.FIRE)
			confirmKey();
		else if (gameAction == Canvas.UP)
		{
			// Up and down move the cursor first; only when moveCursor answers false do the mode
			// hooks run.
			if (!moveCursor(-1) && !prevMode())
				previousMode();
		} else if (gameAction == Canvas.DOWN)
		{
			if (!moveCursor(1))
				nextMode();
		} else if (gameAction == Canvas.LEFT || gameAction == Canvas.RIGHT)
			sideKey(gameAction == Canvas.RIGHT);
	}

	private void release(int keyCode, int gameAction)
	{
		if (keyCode == KEY_SOFT_LEFT)
		{
			// Cleared even if the key became disabled while held.
			if (leftKey != null)
				leftKey.pressed = false;
		} else if (keyCode == KEY_SOFT_RIGHT)
		{
			if (rightKey != null)
				rightKey.pressed = false;
		} else if (gameAction == Canvas.LEFT || gameAction == Canvas.RIGHT)
		{
			Gauge widget = keyWidget;
			// Cleared before the release event goes out, so a handler that calls back finds no
			// focused widget.
			keyWidget = null;
			if (widget != null)
			{
				// Read before release() so the event follows the state the widget had while held.
				boolean enabled = widget.enabled;
				widget.release();
				if (enabled)
					widgetEvent(widget.id, false);
			}
		}
	}

	/** Fire and the left soft key: the first confirm hook that answers, else the menu's item. */
	private void confirmKey()
	{
		// Hooks run in this order and the first to answer true stops the rest; chooseItem runs
		// only if none does.
		if (onSelect() || onConfirm() || confirm() || onFire() || onAccept() || onAction())
			return;
		chooseItem();
	}

	/** The right soft key: the first back hook that answers. */
	private void backKey()
	{
		// onEscape is the last resort and its answer is not used.
		if (!goBack() && !onCancel() && !onBack() && !openBack())
			onEscape();
	}

	/** Left/right focus the arrow widget (its id goes out on press and release), else change the choice. */
	private void sideKey(boolean right)
	{
		// Cleared first so only a widget a hook marks during this call is taken, and cleared after
		// so it does not leak to the next key.
		Gauge.activated = null;
		boolean focused = right
			? onRightKey() || focusRight() || activateRight() || activateRightArrow() || onRightButton() || pressRight()
			: onLeftKey() || focusLeft() || activateLeft() || activateLeftArrow() || onLeftButton() || pressLeft();
		Gauge widget = Gauge.activated;
		Gauge.activated = null;
		if (focused)
		{
			// A widget outside this screen's list is not focused and sends nothing.
			if (widget != null && widgets.contains(widget))
			{
				keyWidget = widget;
				if (widget.enabled)
					widgetEvent(widget.id, true);
			}
		} else if (right)
		{
			// When no hook focused a widget, the choice hooks run in order until one answers.
			if (!nextOption() && !selectNext() && !onNext())
				showNext();
		} else if (!previousOption() && !selectPrevious() && !onPrevious())
			showPrevious();
	}

	private void widgetEvent(int id, boolean pressed)
	{
		handleKeyEvent(id, pressed);
	}

	/** The canvas' pointer: type 0 press, 1 release, 2 drag. */
	public static void pointer(int type, int x, int y)
	{
		Screen screen = current;
		if (screen == null)
			return;
		screen.syncCursor();
		if (screen.onPointer(new PointerEvent(type, x, y)))
			return;
		screen.touch(type, x, y);
	}

	private void touch(int type, int x, int y)
	{
		// Only press (0) and release (1) are handled; a drag leaves the hold as it was.
		if (type == 0)
		{
			if (leftKey != null && leftKey.contains(x, y))
				pointerKey = KEY_SOFT_LEFT;
			else if (rightKey != null && rightKey.contains(x, y))
				pointerKey = KEY_SOFT_RIGHT;
			if (pointerKey != 0)
			{
				// Game action 0 is none of the Canvas actions, so only the soft key branches can
				// run.
				press(pointerKey, 0);
				return;
			}
			// Scanned last to first so the widget painted on top gets the touch; disabled widgets
			// are passed over.
			for (int i = widgets.size() - 1; i >= 0; i--)
			{
				Gauge widget = (Gauge)widgets.elementAt(i);
				if (widget.enabled && widget.contains(x, y))
				{
					pointerWidget = widget;
					widget.pressed = true;
					widgetEvent(widget.id, true);
					return;
				}
			}
			// Example: cursor at 1 and a touch on item 4 moves the cursor by 3.
			pointerItem = itemAt(x, y);
			if (pointerItem >= 0)
				moveCursor(pointerItem - cursorIndex());
		} else if (type == 1)
		{
			if (pointerKey != 0)
			{
				// Goes straight to release(), not key(), so the key ownership rule does not apply
				// to touches.
				release(pointerKey, 0);
				pointerKey = 0;
			} else if (pointerWidget != null)
			{
				Gauge widget = pointerWidget;
				pointerWidget = null;
				widget.release();
				// Released outside the widget, the hold ends without a release event.
				if (widget.contains(x, y))
					widgetEvent(widget.id, false);
			} else if (pointerItem >= 0)
			{
				int item = pointerItem;
				pointerItem = -1;
				// The item fires only if the release lands on the same item as the press.
				if (itemAt(x, y) == item)
					handleKeyEvent(1000 + item, false);
			}
		}
	}

	// ---- what a menu adds ----

	void syncCursor()
	{
	}

	/**
	 * These defaults describe a screen with no list: no cursor move, cursor 0, no item under any
	 * point.
	 */
	boolean moveCursor(int step)
	{
		return false;
	}

	int cursorIndex()
	{
		return 0;
	}

	int itemAt(int x, int y)
	{
		return -1;
	}

	/** Fire on a menu whose screen has no confirm hook: the item at the cursor, as on release. */
	void chooseItem()
	{
	}
}
