package de.pellavo.eagle;

/**
 * What all screens share: the array of Things that is drawn, the screen size (its half, w2 and h2,
 * is where the centred coordinates start) and the scale against the default size, and which app
 * runs.
 */
public class Globals {
	public static boolean isTatanka = false;

	private static Thing[] allThings = new Thing[256];
	private static int width = 768, height = 1024;
	private static int defaultWidth = 768, defaultHeight = 1024;
	private static float scale = 1;
	private static boolean pro = false;

	static void setAllThings(Thing[] things) {
		allThings = things;
	}

	public static Thing[] getAllThings() {
		return allThings;
	}

	public static int getMaxThing() {
		return allThings.length;
	}

	public static void setDefaults(int w, int h) {
		defaultWidth = w;
		defaultHeight = h;
	}

	/**
	 * The screen is w by h pixels; the scale fits the default size into it.
	 */
	public static void set(int w, int h) {
		width = w;
		height = h;
		scale = Math.min((float) w / defaultWidth, (float) h / defaultHeight);
	}

	public static int getWidth() {
		return width;
	}

	public static int getHeight() {
		return height;
	}

	public static int getW2() {
		return width / 2;
	}

	public static int getH2() {
		return height / 2;
	}

	public static float getScale() {
		return scale;
	}

	public static void setPro() {
		pro = true;
	}

	public static boolean isPro() {
		return pro;
	}

	/**
	 * The light edition, without barrel racing; these apps are not it.
	 */
	public static boolean isLight() {
		return false;
	}

	public static boolean onAndroidWear() {
		return false;
	}

	public static boolean onAppleWatch() {
		return false;
	}

	public static boolean onWearOrWatch() {
		return onAndroidWear() || onAppleWatch();
	}
}
