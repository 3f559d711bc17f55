/*
 * Plain record of one object definition; ObjectDefRegistry.load sets every field, so these
 * defaults hold only for instances built without it.
 */
package game;

public final class ObjectDef {
	public String name;
	public String secondImageName;
	public int categoryId;
	public int width;
	public int layer;
	public int frameCount = 1;
	public int columns = 1;
	public int rows = 1;
	public int frameDelay = 40;
	public int pauseFrames = 0;
	public int randomStart = 0;
	public int linkedId = -1;
	public int flagsMask = 0;
	public int holdLastFrame = 0;
	public float speed = 0.0F;

	public ObjectDef() {
	}
}
