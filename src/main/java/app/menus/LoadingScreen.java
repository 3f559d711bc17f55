/*
 * Shows a loading bar that grows by one step per update call and loads the map for RaceGame's tier
 * in stages at fixed step counts. Once 50 steps are reached, it ends the load, sets the display
 * state to 4 and marks the screen done. The background flag is off, so StatusScreen paints black
 * behind the bar.
 */
package app.menus;

import engine.Display2;
import engine.Painter;
import gfx.Graphics2;
import app.core2.ImageAssets;
import app.core2.OptionsScreen;
import game.RaceGame;
import javax.microedition.lcdui.Graphics;

public final class LoadingScreen extends StatusScreen
{
	private int barColor;
	private int barHeight;
	private int fillColor;
	private int innerHeight;
	private int progress;
	private int frameCount;
	private String loadingText;

	public final void onDestroy()
	{
	}

	public final void onStop()
	{
	}

	public LoadingScreen()
	{
		barColor = 1454379;
		barHeight = 30;
		fillColor = -15622800;
		innerHeight = 22;
		progress = 0;
		frameCount = 0;
		showBackground = false;
		Display2.sound.reset();
		progress = 0;
		loadingText = Display2.strings.getString(OptionsScreen.languageId, "TID_LOADING");
	}

	public final void onUpdate()
	{
		// The bar ends half a soft key height above the bottom. With heights of 30 and 22, the two
		// border strips are each (30 - 22) / 2 = 4 pixels tall, and the fill sits between them.
		int barY = Display2.height - ImageAssets.sbOk.height() / 2 - barHeight;
		Graphics2.setColor(barColor);
		Graphics2.fillRect(0, barY, Display2.width, (barHeight - innerHeight) / 2);
		Graphics2.fillRect(0, barY + barHeight - (barHeight - innerHeight) / 2, Display2.width, (barHeight - innerHeight) / 2);
		Graphics2.setColor(fillColor);
		int fillY = barY + (barHeight - innerHeight) / 2;
		// The fill grows linearly to the full width at 50 steps. At step 25 on a 240-wide display
		// it is 25 * 240 / 50 = 120 pixels.
		Graphics2.fillRect(0, fillY, progress * Display2.width / 50, innerHeight);
		Painter.drawString(loadingText, Display2.width / 2, fillY + innerHeight / 2, Graphics.HCENTER | Graphics.VCENTER, 0);
		String mapName = "/map1.lrs";
		if (RaceGame.tierIndex == 1)
			mapName = "/map2.lrs";
		else if (RaceGame.tierIndex == 2)
			mapName = "/map3.lrs";
		// The map is loaded in stages on particular frames while the bar fills up
		if (progress == 3) Display2.mapLoader.reset();
		// A stage runs only if a frame is painted while progress holds exactly that value.
		// stepLoading is called four times with the same map name, after the reset at step 3.
		if (progress == 5) Display2.mapLoader.stepLoading(mapName);
		if (progress == 6) Display2.mapLoader.stepLoading(mapName);
		if (progress == 8) Display2.mapLoader.stepLoading(mapName);
		if (progress == 10) Display2.mapLoader.stepLoading(mapName);
		if (progress >= 50)
		{
			Display2.mapLoader.endLoading();
			Display2.screenState = 4;
			done = true;
		}
	}

	/**
	 * The amount passed in is ignored and each call counts as one step, so the load's length
	 * follows the number of update calls, not elapsed time.
	 */
	public final void update(int amount)
	{
		progress++;
	}
}
