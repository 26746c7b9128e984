package de.pellavo.eagle;

import java.util.HashMap;
import java.util.Map;

/**
 * One screen of a game. activate fills Globals.getAllThings() and sets numberOfThings; a screen
 * that sets nextscreen is left for the screen of that id. Screens with a D-pad menu keep the
 * selected entry in menu, from 0 to the number set with setMaxMenu.
 */
public class Screen {
	private static Map<Integer, Screen> screens = new HashMap<Integer, Screen>();
	private static Screen active;
	public static int activeScreen = -1;
	static int fps;

	public int id;
	public int nextscreen = -1;
	public int numberOfThings;
	protected int menu;
	protected int maxMenu;

	public static void registerScreen(Screen s) {
		screens.put(s.id, s);
	}

	public static Screen getScreen(int id) {
		return screens.get(id);
	}

	public static Screen getActiveScreen() {
		return active;
	}

	public int getScreenID() {
		return id;
	}

	/**
	 * Frames drawn in the last second.
	 */
	public int getFps() {
		return fps;
	}

	public boolean isFireTV() {
		return false;
	}

	public void activate() {
		active = this;
		activeScreen = id;
		nextscreen = -1;
	}

	/**
	 * The renderer deletes all textures on a switch, so no Thing keeps one.
	 */
	public void deactivate() {
		Thing[] things = Globals.getAllThings();
		for (int i = 0; i < things.length; i++) {
			if (things[i] instanceof ImageThing)
				((ImageThing) things[i]).setTexID(0);
		}
	}

	public boolean update(long t) {
		return false;
	}

	public void touch(int x, int y) {
	}

	public boolean touchStart(int x, int y) {
		return false;
	}

	public boolean touchStop(int x, int y) {
		return false;
	}

	public int getBackgroundColor() {
		return 0xff000000;
	}

	public void setMaxMenu(int max) {
		maxMenu = max;
	}

	public void resetMenu() {
		menu = 0;
	}

	/**
	 * Called when the selection moves from entry old to entry current.
	 */
	public void handleMenu(int old, int current) {
	}

	public void menuUp() {
		if (maxMenu <= 0)
			return;
		int old = menu;
		menu = (menu + maxMenu - 1) % maxMenu;
		handleMenu(old, menu);
	}

	public void menuDown() {
		if (maxMenu <= 0)
			return;
		int old = menu;
		menu = (menu + 1) % maxMenu;
		handleMenu(old, menu);
	}

	public void menuClick() {
	}

	public void menuBack() {
	}
}
