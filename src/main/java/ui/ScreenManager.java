package ui;

/**
 * Rendition B's name for the Screen.
 */
public class ScreenManager extends Screen
{
}
