package view;

/**
 * The race camera: the scale and offsets that map the 480x800 virtual layout to the display, the
 * world position the view starts at, and whether the race is paused.
 */
public class Camera {
	/**
	 * Scale 1 with zero offsets draws the virtual layout unscaled at the top left.
	 */
	public static float scale = 1.0f;
	public static float offsetX;
	public static float offsetY;
	public static float cameraX;
	public static float cameraY;
	public static boolean paused;
}
