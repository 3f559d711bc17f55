/*
 * A base for screens that draw their content in onUpdate. Its final paint first lays down the
 * shared menu background or black. Unless switched off, it then adds a grey top bar with the total
 * score right-aligned. Subclasses switch either part off by clearing the two protected flags in
 * their constructors.
 */
package app.menus;

import engine.Display2;
import engine.Painter;
import ui.Screen;
import gfx.Graphics2;
import app.core2.ImageAssets;
import game.CareerData;
import javax.microedition.lcdui.Graphics;

public class StatusScreen extends Screen
{
	protected boolean showBackground;
	protected boolean showMoney;

	public void onStop()
	{
	}

	public StatusScreen()
	{
		showBackground = true;
		showMoney = true;
	}

	public void onUpdate()
	{
	}

	public final void paint()
	{
		if (showBackground && ImageAssets.menuBackground != null)
			Graphics2.drawImage(ImageAssets.menuBackground, 0, 0, Graphics.TOP | Graphics.LEFT);
		else
		{
			Graphics2.setColor(0);
			Graphics2.fillRect(0, 0, Display2.width, Display2.height);
		}
		if (showMoney)
		{
			Graphics2.setColor(6710886);
			Graphics2.fillRect(0, 0, Display2.width, Display2.font.getTopBarHeight() + 3);
			Painter.drawString(Display2.font.formatText("" + CareerData.totalScore + " $"), Display2.width - 2, 0, Graphics.TOP | Graphics.RIGHT, 0);
		}
	}
}
