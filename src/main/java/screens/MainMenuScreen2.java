/*
 * Main menu with five entries (play, profile, achievements, options and exit), each opening its
 * own screen. The constructor clears the image cache, loads the menu background into the shared
 * ImageAssets slot that BaseScreen.render draws, adds the items in the same order as the index
 * fields and lays them out. A selection arrives through BaseScreen.onKey or onConfirm and is
 * routed by onMenuItem, while Back returns false.
 */
package screens;

import engine.GameContext;
import ui.Header;
import ui.ScreenManager;
import gfx.ImageLoader;
import app.core2.ImageAssets;
import app.core2.OptionsScreen;

public final class MainMenuScreen2 extends BaseScreen
{
    /**
     * These item indices must match the order of the addItem calls, since onMenuItem compares
     * against them.
     */
    private int playItem;
    private int profileItem;
    private int achievementsItem;
    private int optionsItem;
    private int exitItem;

    public MainMenuScreen2()
    {
        playItem = 0;
        profileItem = 1;
        achievementsItem = 2;
        optionsItem = 3;
        exitItem = 4;
        ImageLoader.clearCache();
        useBackground = true;
        showLogo = true;
        ImageAssets.menuBackground = ImageLoader.load("/menu_bg.png");
        addItem(GameContext.strings.getText(OptionsScreen.languageId, "TID_PLAY"));
        addItem(GameContext.strings.getText(OptionsScreen.languageId, "TID_PROFILE"));
        addItem(GameContext.strings.getText(OptionsScreen.languageId, "TID_ACHIEVEMENTS"));
        addItem(GameContext.strings.getText(OptionsScreen.languageId, "TID_OPTIONS"));
        addItem(GameContext.strings.getText(OptionsScreen.languageId, "TID_EXIT"));
        layout();
        setSoftKeys(ImageAssets.sbOk, ImageAssets.sbOkSelected, null, null);
        setHeader(new Header(GameContext.strings.getText(OptionsScreen.languageId, "ID_MAIN_MENU")));
    }

    public final void render()
    {
        super.render();
    }

    public final void onMenuItem(int index)
    {
        // Play is matched against the literal 0 rather than playItem; both are 0.
        if(index == 0)
        {
            ScreenManager.setScreen(new MainMenuScreen3());
            return;
        }
        if(index == profileItem)
        {
            ScreenManager.setScreen(new StatsScreen());
            return;
        }
        if(index == achievementsItem)
        {
            ScreenManager.setScreen(new AchievementScreen());
            return;
        }
        if(index == optionsItem)
        {
            ScreenManager.setScreen(new OptionsScreen());
            return;
        }
        if(index == exitItem)
            ScreenManager.setScreen(new ExitDialog());
    }

    public final boolean onConfirm()
    {
        onMenuItem(selectedIndex);
        return true;
    }

    public final boolean onBack()
    {
        return false;
    }
}
