package app.menus;

import app.core2.ImageAssets;
import app.core2.OptionsScreen;
import engine.Display2;
import engine.TextLoader;

/**
 * A simple selection screen that lists supported languages and
 * applies the chosen one by reloading localized texts.
 */
public final class LanguageScreen extends BackgroundScreen {

    public LanguageScreen() {
        this.useBackground = false;
        this.showMoney = false;
        // Starts the cursor on the screen's default entry rather than on the current language.
        this.selectedIndex = defaultIndex; 

        // Build list items in the current language
        addItem(Display2.texts.getText(OptionsScreen.languageId, "TID_LANGUAGE_ENGLISH"));
        addItem(Display2.texts.getText(OptionsScreen.languageId, "TID_LANGUAGE_GERMAN"));
        addItem(Display2.texts.getText(OptionsScreen.languageId, "TID_LANGUAGE_SPANISH"));
        addItem(Display2.texts.getText(OptionsScreen.languageId, "TID_LANGUAGE_ITALIAN"));
        addItem(Display2.texts.getText(OptionsScreen.languageId, "TID_LANGUAGE_FRENCH"));
        addItem(Display2.texts.getText(OptionsScreen.languageId, "TID_LANGUAGE_PORTUGUESE"));
        buildItems();
		setSoftKeys(ImageAssets.sbOk, ImageAssets.sbOkSelected, null, null);
    }

    // Loads target language and refreshes UI texts
    public final void onCommand(int commandId) {
        // Reload texts store from resources
        Display2.texts = TextLoader.load("/gameTexts.EEE", commandId);
        // Remember the choice for other screens
        app.core2.OptionsScreen.languageId = commandId;

        // Runs after languageId is stored, so the refresh reads the new language.
        Display2.refreshTexts();
    }

    public final boolean handleKeyEvent(int keyCode, boolean isRepeat) {
    	// Key codes from 1000 upward carry a list index offset by 1000 and are handled as a direct
    	// pick.
    	if (keyCode >= 1000) {
            onCommand(keyCode - 1000);
            return true;
        } else {
            return super.handleKeyEvent(keyCode, isRepeat);
        }
    	
    }

    public final boolean goBack() {
        return false;
    }

    public final boolean confirm() {
        // The cursor index is used directly as the language id.
        onCommand(cursor);
        return true;
    }
}
