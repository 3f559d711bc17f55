/*
 * Drives key and pointer input through the shared Screen base into small screens from the
 * app.menus and screens packages, each of which counts the hook calls it receives. TestHost.press
 * sends a press and then a release, as the arrow test shows, so each assertion checks that one
 * full press reaches its hook exactly once.
 */
package ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Canvas;

import app.TestHost;
import app.core2.ImageAssets;
import app.core2.OptionsScreen;
import app.menus.MainMenuScreen;
import app.menus.StatsScreen;
import org.junit.Before;
import org.junit.Test;

/** The base's key dispatch reaches the hooks of both screen packages, once per key. */
public class ScreenDispatchTest {
	@Before
	public void boot() throws Exception {
		TestHost.boot();
	}

	@Test
	public void aMenuItemReachesItsCommand() {
		// A: the second item of the main menu opens the profile.
		Screen.show(new MainMenuScreen());
		// Down and then fire select the second item: MainMenuScreen leads to StatsScreen, and
		// screens.MainMenuScreen leads to OptionsScreen.
		TestHost.press(0, Canvas.DOWN);
		TestHost.press(0, Canvas.FIRE);
		assertTrue(Screen.current() instanceof StatsScreen);
		// B: the pause menu's second item opens the options.
		Screen.show(new screens.MainMenuScreen());
		TestHost.press(0, Canvas.DOWN);
		TestHost.press(0, Canvas.FIRE);
		assertTrue(Screen.current() instanceof OptionsScreen);
	}

	@Test
	public void aDialogsSoftKeysReachConfirmAndCancel() {
		Dialog dialog = new Dialog();
		Screen.show(dialog);
		TestHost.press(Screen.KEY_SOFT_LEFT, 0);
		TestHost.press(Screen.KEY_SOFT_RIGHT, 0);
		TestHost.press(0, Canvas.FIRE);
		// The left soft key and fire both confirm, which gives 2; the right soft key cancels once.
		assertEquals(2, dialog.confirmed);
		assertEquals(1, dialog.cancelled);
		// Without a back image the right soft key does nothing.
		dialog.setSoftKeys(ImageAssets.sbOk, ImageAssets.sbOkSelected, null, null);
		TestHost.press(Screen.KEY_SOFT_RIGHT, 0);
		assertEquals(1, dialog.cancelled);
	}

	@Test
	public void theBackHookOfEachScreenPackageIsCalled() {
		BackA a = new BackA();
		Screen.show(a);
		// BackA overrides goBack and BackB overrides onBack, so one press of the right soft key
		// must reach whichever hook its package uses.
		TestHost.press(Screen.KEY_SOFT_RIGHT, 0);
		assertEquals(1, a.backs);
		BackB b = new BackB();
		Screen.show(b);
		TestHost.press(Screen.KEY_SOFT_RIGHT, 0);
		assertEquals(1, b.backs);
	}

	@Test
	public void anArrowActsOnceWhenItsKeyIsReleased() {
		Arrows screen = new Arrows();
		Screen.show(screen);
		// A press alone leaves pages at 0; the release moves it to -1, and a full press of right
		// brings it back to 0.
		Screen.keyPressed(0, Canvas.LEFT);
		assertEquals(0, screen.pages);
		Screen.keyReleased(0, Canvas.LEFT);
		assertEquals(-1, screen.pages);
		TestHost.press(0, Canvas.RIGHT);
		assertEquals(0, screen.pages);
	}

	@Test
	public void aTappedMenuItemReachesItsCommandOnce() {
		Menu menu = new Menu();
		Screen.show(menu);
		// One frame at time 0 runs before the tap; pointer events 0 and then 1 at the middle of
		// the menu must give exactly one command 1 and leave the menu shown.
		TestHost.frame(0);
		int y = menu.height / 2;
		Screen.pointer(0, menu.width / 2, y);
		Screen.pointer(1, menu.width / 2, y);
		assertEquals(1, menu.commands);
		assertSame(menu, Screen.current());
	}

	private static final class Dialog extends app.menus.BoxPanel {
		int confirmed;
		int cancelled;

		Dialog() {
			// Sets images for both soft keys, so the left and right keys each have a hook to
			// reach.
			super(10, 10, 100, 100, false);
			setSoftkeys(ImageAssets.sbOk, ImageAssets.sbOkSelected, ImageAssets.sbCancel, ImageAssets.sbCancelSelected);
		}

		public boolean onConfirm() {
			confirmed++;
			return true;
		}

		public boolean onCancel() {
			cancelled++;
			return true;
		}
	}

	private static final class BackA extends app.menus.StatusScreen {
		int backs;

		BackA() {
			// Only the right soft key gets images, the back button ones.
			setSoftKeys(null, null, ImageAssets.sbBack, ImageAssets.sbBackSelected);
		}

		public boolean goBack() {
			backs++;
			return true;
		}
	}

	private static final class BackB extends screens.BackgroundScreen {
		int backs;

		BackB() {
			setButtons(null, null, ImageAssets.sbBack, ImageAssets.sbBackSelected);
		}

		public boolean onBack() {
			backs++;
			return true;
		}
	}

	private static final class Arrows extends app.menus.StatusScreen {
		int pages;

		Arrows() {
			// Two arrow buttons with ids 100 and 101; focusLeft and focusRight highlight the
			// matching button by id.
			addControl(new ImageButton(0, 0, ImageAssets.scrollLeft, ImageAssets.scrollLeftWhite, 100));
			addControl(new ImageButton(50, 0, ImageAssets.scrollRight, ImageAssets.scrollRightWhite, 101));
		}

		public boolean focusLeft() {
			findControl(100).setHighlighted(true);
			return true;
		}

		public boolean focusRight() {
			findControl(101).setHighlighted(true);
			return true;
		}

		public boolean onButton(int id, boolean pressed) {
			// Ignores the event when the base class handles it or when it is a press, so only a
			// release changes pages: -1 for id 100 and +1 otherwise, after clearInput.
			if (super.onButton(id, pressed) || pressed)
				return false;
			clearInput();
			pages += id == 100 ? -1 : 1;
			return true;
		}
	}

	private static final class Menu extends app.menus.BackgroundScreen {
		int commands;

		Menu() {
			addItem("one");
			addItem("two");
			addItem("three");
			buildMenu();
		}

		/**
		 * Only command 1 is counted, so a tap that lands on another item leaves commands at 0.
		 */
		public void onCommand(int command) {
			if (command == 1)
				commands++;
		}
	}
}
