package game;

import gfx.Image;

/**
 * One scenery object of a track: its place and size in world units, its images and its animation;
 * linkedId and playTimer use -1 to mean unset.
 */
public final class CarStats {
	public int x;
	public int y;
	public int height;
	public int width;
	public int nitro;
	public int frameCount = 1;
	public int bodyLevel = 1;
	public int engineLevel = 1;
	public int frameDuration = 40;
	public int pauseFrames = 0;
	public int startFrame = 0;
	public Image[] images;
	public String[] labels;
	public String[] imageNames;
	public int categoryId;
	public int layer;
	public int columns;
	public int rows;
	public int loopTimer = 0;
	public int frame = 0;
	public int holdLastFrame = 0;
	public float speed = 0.0f;
	public float xFraction = 0.0f;
	public int linkedId = -1;
	public int playTimer = -1;
}
