package game;

/**
 * Template for a placeable object as read by ObjectDefRegistry; defaults hold only for fields the
 * loader does not overwrite.
 */
public final class ObjectDef {
	public String name;
	public String label;
	public int categoryId;
	public int imageId;
	public int layer;
	public int frameCount = 1;
	public int columns = 1;
	public int rows = 1;
	public int frameDelay = 40;
	public int offsetX = 0;
	public int offsetY = 0;
	public int linkedId = -1;
	public int flagsMask = 0;
	public int extra = 0;
	public float speed = 0.0F;

	public ObjectDef() {
	}
}
