package engine;

/**
 * Rendition B's name for the Painter.
 */
public class TextRenderer extends Painter {
}
