package engine;

/**
 * The Painter under the name that the screens and app.drag packages import.
 */
public class TextRenderer extends Painter {
}
