package engine;

/**
 * Rendition B's name for Display2.
 */
public class GameContext extends Display2 {
}
