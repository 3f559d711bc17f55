/*
 * Runs the game's MIDlet lifecycle. The constructor creates the shared controller. startApp sizes
 * the Display2 surface from the canvas, makes the canvas current and starts a thread whose run
 * loop calls Display2.update every 20 ms until Display2.running turns false. pauseApp and the
 * canvas's hideNotify both set GameView.paused, and while it is set, startApp only clears
 * Display2.pendingResume and returns. The property helpers read JAD attributes after passing each
 * key through BundleManager's rewriting.
 */
package app.core2;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

import unnamed.BundleManager;

import engine.Display2;
import engine.GameController;
import ui.Screen;
import gfx.Graphics2;

public class GameMidlet extends MIDlet implements Runnable {
	private static GameMidlet instance = null;
	public static GameController gameContext = null;

	public static GameMidlet getInstance() {
		return instance;
	}
	  

	public GameMidlet() {
		// Set before the controller is created, so getInstance returns this object from then on.
		instance = this;

		// Create the main game controller
		gameContext = new GameController();

		getStringProperty("MIDlet-Version", "1.0.0");
	}

	public void startApp() {
	    if (GameView.paused) {
	        Display2.pendingResume = false;
	        return;
	    }
	    try {
	        Display2.width = ((GameView)gameContext).getWidth2();
	        Display2.height = ((GameView)gameContext).getHeight2();
	        // When isPortrait reports true, the sizes are swapped, so a 240x320 canvas leaves
	        // Display2 with width 320 and height 240.
	        if (Display2.isPortrait()) {
	            Display2.height = ((GameView)gameContext).getWidth2();
	            Display2.width  = ((GameView)gameContext).getHeight2();
	        }
	        Graphics2.setTarget(((GameView)gameContext).getGraphics2());
	        Display.getDisplay(this).setCurrent(gameContext);
	        Display2.initGame();
	        // One update thread is started per successful start, and it ends in run once
	        // Display2.running is false.
	        new Thread(this).start();
	    } catch (Exception e) {
	    }
	}
	
	
	  public void pauseApp() {
		  GameView.paused = true;
		    try {
		        System.out.println("               !!!!!!11pauseApp() ");
		        Display2.pauseGame();
		    } catch (Exception ex) {
		    }
		    ((GameView)gameContext).visible = false;
		    // Uses the same save rule as GameView.hideNotify: state is saved only when screenState
		    // is not 3 and the current screen has id 1001.
		    if (Display2.screenState != 3 
		        && Screen.current() != null 
		        && Screen.current().id == 1001) {
		        Display2.saveState();
		    }
		    // Clear the held-input flags
		    GameView view = (GameView) gameContext;
		    // The held-input flags are cleared so that no key still reads as held after a resume.
		    view.keyHeldFlag = view.actionHeld = view.leftHeld = false;
		    view.pendingFlag = false;
		    if (Display2.sound != null) {
		        Display2.sound.stop();
		    }
		    GameView.paused = true;
		}

	public void destroyApp(boolean unconditional) {
		try {
			Display2.shutdown();
		} catch (Exception ex) {
			
		}
	}
	
	
	
    public final boolean getBooleanProperty(String key, boolean defaultValue) {
        String value = getProperty(key);
        // Only the exact, case-sensitive text "true" gives true; any other value, or a missing
        // key, gives false.
        if (value != null && value.compareTo("true") == 0) {  
            return true;
        }
        return false;
    }

    public final int getIntProperty(String key, int defaultValue) {
        String value = getProperty(key);
        // A missing key gives -1, and a value that is not an integer makes parseInt throw
        // NumberFormatException to the caller.
        if (value == null)
            return -1;
        return Integer.parseInt(value);
    }

    public final String getStringProperty(String key, String defaultValue) {
        String value = getProperty(key);
        if (value == null) {
            return defaultValue;
        }
        return value;
    }

    private String getProperty(String key) {
        try {
            // Any exception from key rewriting or lookup is caught here and treated as a missing
            // key.
            return getAppProperty(BundleManager.rewriteJadParam2(key));
        } catch (Exception ex) {
        }
        return null;
    }
    
    
    

	public void run() {
	    try {
	        while (Display2.running) {
	            Display2.update();
	            Thread.sleep(20L);
	        }
	        // Reached only after the loop ends normally; an exception skips shutdown and
	        // notifyDestroyed and only prints its message.
	        Display2.shutdown();
	        instance.notifyDestroyed();
	        instance = null;
	    } catch (Exception e) {
	        System.out.println("run: Exception on update thread! " + e.getMessage());
	    }
	}
}
