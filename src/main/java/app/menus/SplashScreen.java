/*
 * The first splash screen. Each frame paints black, the centred splash logo and a loading label,
 * ticks the display, and in demo mode overlays a trial notice. The second painted frame calls
 * Display2.onReady. Once more than three seconds of update time have passed, it clears the current
 * screen, initialises and resets the game, and starts sound when the game view is not visible. In
 * demo mode it also reads the time and game limits.
 */
package app.menus;

import engine.Display2;
import engine.Painter;
import ui.Screen;
import gfx.Graphics2;
import gfx.Image;
import gfx.ImageLoader;
import app.core2.GameMidlet;
import app.core2.GameView;
import app.core2.OptionsScreen;
import javax.microedition.lcdui.Graphics;

public final class SplashScreen extends Screen
{
	public final void paint()
	{
	}

	public final void onStop()
	{
	}

	private Image logo;
	private int elapsedMs;
	private int frames;

	public SplashScreen()
	{
		logo = null;
		elapsedMs = 0;
		frames = 0;
		logo = ImageLoader.loadImage("/splash.png");
		elapsedMs = 0;
	}

	public final void onUpdate()
	{
		Graphics2.setColor(0);
		Graphics2.fillRect(0, 0, Display2.width, Display2.height);
		if (logo != null)
			Graphics2.drawImage(logo, Display2.width / 2, Display2.height / 2, Graphics.HCENTER | Graphics.VCENTER);
		int lineHeight = Display2.font.getLineHeight();
		Painter.drawString(Display2.strings.getString(OptionsScreen.languageId, "TID_LOADING"), Display2.width / 2, Display2.height - lineHeight - lineHeight / 2, Graphics.TOP | Graphics.HCENTER, 0);
		Display2.tick();
		if (Display2.demoMode)
		{
			Graphics2.setColor(-1);
			Graphics2.fillRect(0, Display2.height / 2, Display2.width, lineHeight);
			Painter.drawString(Display2.strings.getString(OptionsScreen.languageId, "ID_FREE_TRIAL"), Display2.width / 2, Display2.height / 2, 17, 0);
		}
		frames++;
		// The equality test makes onReady run on the second frame only, not on later ones.
		if (frames == 2)
			Display2.onReady();
	}

	public final void update(int deltaTime)
	{
		elapsedMs += deltaTime;
		// The test is strict, so at exactly 3000 ms nothing happens yet.
		if (elapsedMs > 3000)
		{
			Screen.setScreen(null);
			Display2.initGameState();
			Display2.resetGame();
			if (!((GameView)GameMidlet.gameContext).visible)
				Display2.sound.start();
			if (Display2.demoMode)
			{
				// Demo limits are read from the application properties; the time limit is given in seconds
				if (Display2.demoTimeLimit == -1)
				{
					// A missing property keeps -1 and leaves the time limit off. A value of 30
					// becomes 30000 milliseconds.
					Display2.demoTimeLimit = GameMidlet.getInstance().getIntProperty("DemoTimeLimit", -1);
					if (Display2.demoTimeLimit != -1)
					{
						Display2.timeLimitEnabled = true;
						Display2.demoTimeLimit *= 1000;
					}
				} else
				{
					// A limit already set on an earlier pass is reused without reading the
					// property again.
					Display2.timeLimitEnabled = true;
				}
				if (Display2.demoGameLimit == -1)
				{
					// The game limit is a plain count and is not scaled.
					Display2.demoGameLimit = GameMidlet.getInstance().getIntProperty("DemoGameLimit", -1);
					if (Display2.demoGameLimit != -1)
						Display2.gameLimitEnabled = true;
				} else
				{
					Display2.gameLimitEnabled = true;
				}
			}
		}
	}
}
