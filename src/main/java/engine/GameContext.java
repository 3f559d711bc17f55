package engine;

/**
 * Display2 under the name that the screens and app.drag packages import.
 */
public class GameContext extends Display2 {
}
