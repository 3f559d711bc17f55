package app.menus;

import engine.Display2;
import engine.Painter;
import ui.Screen;
import gfx.Graphics2;
import app.core2.ImageAssets;
import game.CareerData;

/**
 * Base for simple screens: paints the background or black, plus the money bar unless a subclass
 * switches it off.
 */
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
			Graphics2.drawImage(ImageAssets.menuBackground, 0, 0, 20);
		else
		{
			Graphics2.setColor(0);
			Graphics2.fillRect(0, 0, Display2.width, Display2.height);
		}
		if (showMoney)
		{
			Graphics2.setColor(6710886);
			Graphics2.fillRect(0, 0, Display2.width, Display2.font.getTopBarHeight() + 3);
			int moneyX = Display2.width - 2;
			int moneyY = 0;
			int moneyAnchor = 24;
			Painter.drawString(Display2.font.formatText(new StringBuffer().append(CareerData.totalScore).append(" $").toString()), moneyX, moneyY, moneyAnchor, 0);
		}
	}
}
