/*
 * A base menu screen that paints a full-screen background, an optional grey money bar and an
 * optional centred logo. It turns released key events with ids of 1000 or more into onCommand
 * calls carrying the id minus 1000. Subclasses choose what is painted by setting the three
 * protected flags, which start with the background and money bar on and the logo off.
 */
package app.menus;

import javax.microedition.lcdui.Graphics;

import engine.Display2;
import engine.Painter;
import ui.MenuScreen;
import gfx.Graphics2;
import app.core2.ImageAssets;
import game.CareerData;

public class BackgroundScreen extends MenuScreen
{
	public void onCommand(int commandId)
	{
	}

	public void paint()
	{
		if (useBackground && ImageAssets.menuBackground != null)
			Graphics2.drawImage(ImageAssets.menuBackground, 0, 0, Graphics.TOP | Graphics.LEFT);
		else
		{
			Graphics2.setColor(0);
			Graphics2.fillRect(0, 0, Display2.width, Display2.height);
		}
		if (showMoney)
		{
			Graphics2.setColor(6710886);
			// The grey bar spans the full width and is three pixels taller than the font's top bar
			// height. The total score is drawn right-aligned, two pixels in from the right edge,
			// at its top.
			Graphics2.fillRect(0, 0, Display2.width, Display2.font.getTopBarHeight() + 3);
			int moneyX = Display2.width - 2;
			int moneyY = 0;
			Painter.drawString(Display2.font.formatText("" + CareerData.totalScore + " $"), moneyX, moneyY, Graphics.TOP | Graphics.RIGHT, 0);
		}
		if (showLogo && ImageAssets.logo != null)
			Graphics2.drawImage(ImageAssets.logo, Display2.width / 2, 0, Graphics.TOP | Graphics.HCENTER);
	}

	protected boolean showLogo;
	protected boolean useBackground;
	protected boolean showMoney;

	public final void onStop()
	{
	}

	public boolean handleKeyEvent(int eventId, boolean pressed)
	{
		// For example, releasing event 1003 calls onCommand(3). Presses, and releases with lower
		// ids, go to the MenuScreen handling.
		if (!pressed)
		{
			// Ids from 1000 upward are menu item commands
			if (eventId >= 1000)
			{
				onCommand(eventId - 1000);
				return true;
			}
			return super.handleKeyEvent(eventId, pressed);
		}
		return super.handleKeyEvent(eventId, pressed);
	}

	public BackgroundScreen()
	{
		showLogo = false;
		useBackground = true;
		showMoney = true;
	}
}
