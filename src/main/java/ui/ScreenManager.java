package ui;

/**
 * The Screen under the name that the screens and app.drag packages import.
 */
public class ScreenManager extends Screen
{
}
