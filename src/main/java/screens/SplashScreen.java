/*
 * Startup splash that shows an image and a loading label, then after a fixed time clears the
 * current screen and initialises the game. paint drives the engine tick and, on its second call,
 * GameContext.onReady, while update accumulates time and, once past 3000, runs game setup and
 * settles the demo limits. In demo mode a trial banner is painted across the middle.
 */
package screens;

import engine.GameContext;
import engine.TextRenderer;
import ui.ScreenManager;
import gfx.Graphics2;
import javax.microedition.lcdui.Graphics;
import gfx.Image;
import gfx.ImageLoader;
import app.core2.GameMidlet;
import app.core2.GameView;
import app.core2.OptionsScreen;

public final class SplashScreen extends ScreenManager
{
    private Image splashImage;
    private int elapsed;
    private int frameCount;

    public SplashScreen()
    {
        elapsed = 0;
        frameCount = 0;
        splashImage = ImageLoader.load("/splash.png");
        elapsed = 0;
    }

    public final void render()
    {
    }

    public final void onHide()
    {
    }

    public final void paint()
    {
        Graphics2.setColor(0);
        Graphics2.fillRect(0, 0, GameContext.width, GameContext.height);
        if(splashImage != null)
            Graphics2.drawImage(splashImage, GameContext.width / 2, GameContext.height / 2, Graphics.HCENTER | Graphics.VCENTER);
        int lh = GameContext.font.lineHeight();
        // The loading label is placed one and a half line heights from the top.
        TextRenderer.drawText(GameContext.strings.getText(OptionsScreen.languageId, "TID_LOADING"), GameContext.width / 2, (lh * 3) / 2, Graphics.TOP | Graphics.HCENTER, 0);
        // GameContext.tick runs from paint, so the splash only advances while it is being drawn.
        GameContext.tick();
        if(GameContext.demoMode)
        {
            Graphics2.setColor(-1);
            Graphics2.fillRect(0, GameContext.height / 2, GameContext.width, lh);
            TextRenderer.drawText(GameContext.strings.getText(OptionsScreen.languageId, "ID_FREE_TRIAL"), GameContext.width / 2, GameContext.height / 2, 17, 0);
        }
        frameCount++;
        // frameCount only grows, so onReady runs once, on the second painted frame.
        if(frameCount == 2)
        {
            GameContext.onReady();
        }
    }

    public final void update(int delta)
    {
        elapsed += delta;
        if(elapsed > 3000)
        {
            ScreenManager.setScreen(null);
            GameContext.initGameState();
            GameContext.resetGame();
            // Sound is started only when the game view's visible flag is false.
            if(!((GameView)GameMidlet.gameContext).visible)
                GameContext.sound.start();
            if(GameContext.demoMode)
            {
                // -1 means the limit is not set yet, so it is read through getIntProperty under
                // DemoTimeLimit. A value found there enables the limit and is multiplied by 1000,
                // so 60 becomes 60000, while a limit already set just re-enables the flag.
                if(GameContext.demoTimeLimit == -1)
                {
                    GameContext.demoTimeLimit = GameMidlet.getInstance().getIntProperty("DemoTimeLimit", -1);
                    if(GameContext.demoTimeLimit != -1)
                    {
                        GameContext.timeLimitEnabled = true;
                        GameContext.demoTimeLimit *= 1000;
                    }
                } else
                {
                    GameContext.timeLimitEnabled = true;
                }
                // The game limit follows the same rule, without the scaling.
                if(GameContext.demoGameLimit == -1)
                {
                    GameContext.demoGameLimit = GameMidlet.getInstance().getIntProperty("DemoGameLimit", -1);
                    if(GameContext.demoGameLimit != -1)
                        GameContext.gameLimitEnabled = true;
                } else
                {
                    GameContext.gameLimitEnabled = true;
                }
            }
        }
    }
}
