/*
 * Holds the game's shared images in static fields, which one call to loadImages fills before
 * screens draw them; until then every public field is null. loadImages fetches each resource by
 * path through ImageLoader. Some results go into fields or fixed-size arrays, and others are
 * loaded without being kept here.
 */
package app.core2;

import gfx.Image;
import gfx.ImageLoader;

public final class ImageAssets {
	public static Image logo = null;
	public static Image menuBackground = null;
	public static Image sbBack = null;
	public static Image sbBackSelected = null;
	public static Image sbOk = null;
	public static Image sbOkSelected = null;
	public static Image sbCancel = null;
	public static Image sbCancelSelected = null;
	public static Image sbPause = null;
	public static Image sbPauseSelected = null;
	/**
	 * Indexed by place, as set in loadImages: 0 gold, 1 silver, 2 bronze.
	 */
	private static Image[] medalImages = new Image[3];
	public static Image scrollLeft = null;
	public static Image scrollRight = null;
	public static Image scrollLeftWhite = null;
	public static Image scrollRightWhite = null;
	public static Image buttonGrey = null;
	public static Image buttonSelected = null;
	public static Image scrollUp = null;
	public static Image scrollUpWhite = null;
	public static Image scrollDown = null;
	public static Image scrollDownWhite = null;
	/**
	 * Created in loadImages with index 0 holding the grey image and 1 the selected one.
	 * carSettingsRectangle below follows the same pattern, with white at 0 and purple at 1.
	 */
	private static Image[] carSettingsVertical = null;
	private static Image[] carSettingsRectangle = null;
	/**
	 * Index 0 holds the gold achievement image and 1 the grey one.
	 */
	private static Image[] achievementImages = new Image[2];
	/**
	 * Each touch array, here and in the next three fields, gets the same resource in both slots.
	 */
	private static Image[] touchLeft = new Image[2];
	private static Image[] touchRight = new Image[2];
	private static Image[] touchBrake = new Image[2];
	private static Image[] touchAccel = new Image[2];
	/**
	 * Slots follow the load order: easy, hard and turn hints as left/right pairs in 0 to 5, then
	 * the bridge at 6 and the jump at 7.
	 */
	private static Image[] hudImages = new Image[8];

	/**
	 * Always returns true, since no result is checked here and how a failed load is handled is
	 * left to ImageLoader. Calling it again replaces every field and array slot with the result of
	 * a new load call.
	 */
	public static boolean loadImages() {
		sbBack = ImageLoader.load("/sb_back.png");
		sbBackSelected = ImageLoader.load("/sb_back_s.png");
		sbOk = ImageLoader.load("/sb_ok.png");
		sbOkSelected = ImageLoader.load("/sb_ok_s.png");
		sbCancel = ImageLoader.load("/sb_cancel.png");
		sbCancelSelected = ImageLoader.load("/sb_cancel_s.png");
		sbPause = ImageLoader.load("/sb_pause.png");
		sbPauseSelected = ImageLoader.load("/sb_pause_s.png");
		buttonSelected = ImageLoader.load("/button_s.png");
		buttonGrey = ImageLoader.load("/button_grey.png");
		scrollUp = ImageLoader.load("/scrollUp.png");
		scrollUpWhite = ImageLoader.load("/scrollUpW.png");
		scrollDown = ImageLoader.load("/scrollDown.png");
		scrollDownWhite = ImageLoader.load("/scrollDownW.png");
		ImageLoader.load("/menu_strip_1.png");
		ImageLoader.load("/menu_strip_2.png");
		ImageLoader.load("/menu_strip_3.png");
		ImageLoader.load("/nitro_active.png");
		menuBackground = ImageLoader.load("/menu_bg.png");
		ImageLoader.load("/footerImage.png");
		logo = ImageLoader.load("/logo.png");
		ImageLoader.load("/hud_ico_money.png");
		ImageLoader.load("/keyboard.png");
		ImageLoader.load("/keyboard_a.png");
		ImageLoader.load("/select.png");
		ImageLoader.load("/car_select_bar.png");
		carSettingsVertical = new Image[2];
		carSettingsVertical[0] = ImageLoader.load("/car_settings_grey_vertical.png");
		carSettingsVertical[1] = ImageLoader.load("/car_settings_select_vertical.png");
		carSettingsRectangle = new Image[2];
		carSettingsRectangle[0] = ImageLoader.load("/car_settings_white_rectangle.png");
		carSettingsRectangle[1] = ImageLoader.load("/car_settings_purple_rectangle.png");
		// These four paths were already loaded into the scroll fields above, and the results here
		// are not kept.
		ImageLoader.load("/scrollUp.png");
		ImageLoader.load("/scrollDown.png");
		ImageLoader.load("/scrollDownW.png");
		ImageLoader.load("/scrollUpW.png");
		scrollLeft = ImageLoader.load("/scroll_left.png");
		scrollRight = ImageLoader.load("/scroll_right.png");
		scrollLeftWhite = ImageLoader.load("/scroll_leftW.png");
		scrollRightWhite = ImageLoader.load("/scroll_rightW.png");
		ImageLoader.load("/set_left.png");
		ImageLoader.load("/set_right.png");
		ImageLoader.load("/set_up.png");
		ImageLoader.load("/set_down.png");
		ImageLoader.load("/flag_double.png");
		ImageLoader.load("/lock.png");
		ImageLoader.load("/line.png");
		medalImages[0] = ImageLoader.load("/gold_medal.png");
		medalImages[1] = ImageLoader.load("/silver_medal.png");
		medalImages[2] = ImageLoader.load("/bronze_medal.png");
		ImageLoader.load("/menu_redSquare.png");
		ImageLoader.load("/menu_whiteSquare.png");
		achievementImages[0] = ImageLoader.load("/achievement_gold.png");
		achievementImages[1] = ImageLoader.load("/achievement_grey.png");
		ImageLoader.load("/achievement_bg.png");
		ImageLoader.load("/race_gradient.png");
		ImageLoader.load("/weather_gradient.png");
		ImageLoader.load("/alarmClock.png");
		ImageLoader.load("/redTime.png");
		ImageLoader.load("/greenTime.png");
		hudImages[0] = ImageLoader.load("/hud_easy_left.png");
		hudImages[1] = ImageLoader.load("/hud_easy_right.png");
		hudImages[2] = ImageLoader.load("/hud_hard_left.png");
		hudImages[3] = ImageLoader.load("/hud_hard_right.png");
		hudImages[4] = ImageLoader.load("/hud_turn_left.png");
		hudImages[5] = ImageLoader.load("/hud_turn_right.png");
		hudImages[6] = ImageLoader.load("/hud_bridge.png");
		hudImages[7] = ImageLoader.load("/hud_jump.png");
		touchLeft[0] = ImageLoader.load("/Touch_left.png");
		touchLeft[1] = ImageLoader.load("/Touch_left.png");
		touchRight[0] = ImageLoader.load("/Touch_right.png");
		touchRight[1] = ImageLoader.load("/Touch_right.png");
		touchBrake[0] = ImageLoader.load("/Touch_Brake.png");
		touchBrake[1] = ImageLoader.load("/Touch_Brake.png");
		touchAccel[0] = ImageLoader.load("/Touch_accel.png");
		touchAccel[1] = ImageLoader.load("/Touch_accel.png");
		return true;
	}
}
