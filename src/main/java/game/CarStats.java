package game;

import gfx.Image;

/**
 * Plain data holder; tier levels start at 1, and minIndex and maxIndex use -1 to mean unset.
 */
public final class CarStats {
	public int power;
	public int weight;
	public int grip;
	public int gearbox;
	public int nitro;
	public int tireLevel = 1;
	public int bodyLevel = 1;
	public int engineLevel = 1;
	public int rowHeight = 40;
	public int offsetX = 0;
	public int offsetY = 0;
	public Image[] images;
	public String[] labels;
	public String[] imageNames;
	public int categoryId;
	public int layer;
	public int columns;
	public int rows;
	public int price = 0;
	public int level = 0;
	public int bonus = 0;
	public float ratio = 0.0f;
	public float fraction = 0.0f;
	public int minIndex = -1;
	public int maxIndex = -1;
} // end of class game.CarStats
