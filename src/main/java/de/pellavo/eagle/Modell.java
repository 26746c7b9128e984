package de.pellavo.eagle;

/**
 * A game: its screens, its sounds and their volumes, and what the host shall do next (load, save,
 * open a URL, switch screens). The host reads the Things of the active screen through it, by
 * index into Globals.getAllThings().
 */
public class Modell {
	public static Modell themodell;
	public static int OS;
	public static boolean allSynced;
	public static boolean doload;
	public static boolean dosave;
	public static boolean integrated;

	protected static String[] sounds;
	private static float[] volumes;
	private static boolean[] loops;
	private static boolean volumeChanged;
	private static String url;
	private static boolean openURL;
	private static float version;

	private long fpsStart;
	private int frames;

	public Modell(int maxThings, int nsounds) {
		themodell = this;
		Screen.fps = 0;
		Globals.setAllThings(new Thing[maxThings]);
		sounds = new String[nsounds];
		volumes = new float[nsounds];
		loops = new boolean[nsounds];
	}

	/**
	 * Registers the screens and shows the first; done by each game.
	 */
	public void setup() {
	}

	/**
	 * Called once the host runs the model; nothing needs to start before the first frame.
	 */
	public void start() {
	}

	public void setOS(int os) {
		OS = os;
	}

	public void setIntegration(boolean integrated) {
		Modell.integrated = integrated;
	}

	public static void setVersionNumber(float v) {
		version = v;
	}

	public static float getVersion() {
		return version;
	}

	/**
	 * Activates the first screen at once, so that a load finds it showing.
	 */
	public void showScreen(int id) {
		Screen.getScreen(id).activate();
	}

	/**
	 * The id of the screen to go to, once; -1 while the active screen stays.
	 */
	public int moveToOtherScreen() {
		Screen s = Screen.getActiveScreen();
		if (s == null || s.nextscreen == -1)
			return -1;
		int next = s.nextscreen;
		s.nextscreen = -1;
		return next;
	}

	public void update(long now) {
		frames++;
		if (now - fpsStart >= 1000) {
			Screen.fps = fpsStart == 0 ? 0 : frames;
			fpsStart = now;
			frames = 0;
		}
		Screen s = Screen.getActiveScreen();
		if (s != null)
			s.update(now);
	}

	public void touch(int x, int y) {
		Screen s = Screen.getActiveScreen();
		if (s != null)
			s.touch(x, y);
	}

	public void touchStart(int x, int y) {
		Screen s = Screen.getActiveScreen();
		if (s != null)
			s.touchStart(x, y);
	}

	public void touchStop(int x, int y) {
		Screen s = Screen.getActiveScreen();
		if (s != null)
			s.touchStop(x, y);
	}

	public boolean shallLoad() {
		return doload;
	}

	public boolean shallSave() {
		return dosave;
	}

	public void load(long[] state) {
		doload = false;
	}

	public void save(long[] state) {
		dosave = false;
	}

	public static void setURLToOpen(String u) {
		url = u;
		openURL = true;
	}

	/**
	 * True once for each URL set to open.
	 */
	public static boolean shallOpenURL() {
		boolean o = openURL;
		openURL = false;
		return o;
	}

	public static String getURL() {
		return url;
	}

	public int getNumberOfSounds() {
		return sounds.length;
	}

	public static String getSoundFileName(int i) {
		return sounds[i];
	}

	/**
	 * Sound i loops or not; whether it is heard is its volume.
	 */
	public static void playSound(int i, boolean play, boolean loop) {
		loops[i] = loop;
		volumeChanged = true;
	}

	public static boolean shallLoopSound(int i) {
		return loops[i];
	}

	public static void setVolume(int i, float v) {
		volumes[i] = v;
		volumeChanged = true;
	}

	public static float getVolume(int i) {
		return volumes[i];
	}

	/**
	 * True once after each change of a volume.
	 */
	public boolean volumeHasChanged() {
		boolean c = volumeChanged;
		volumeChanged = false;
		return c;
	}

	public int getNumberOfThings() {
		Screen s = Screen.getActiveScreen();
		return s == null ? 0 : s.numberOfThings;
	}

	public Thing[] getThings() {
		return Globals.getAllThings();
	}

	public boolean isVisible(int i) {
		return getThings()[i] != null && getThings()[i].isVisible();
	}

	public int getType(int i) {
		return getThings()[i].getType();
	}

	public float[] getData(int i) {
		return getThings()[i].getData();
	}

	public int getNumberOfData(int i) {
		return getThings()[i].getNumberOfData();
	}

	public String[] getTextAndFont(int i) {
		return getThings()[i].getTextAndFont();
	}

	private ImageThing image(int i) {
		return getThings()[i] instanceof ImageThing ? (ImageThing) getThings()[i] : null;
	}

	public String getImageName(int i) {
		return image(i) == null ? null : image(i).getTexName();
	}

	public int getImageWidth(int i) {
		return image(i).getImageWidth();
	}

	public int getImageHeight(int i) {
		return image(i).getImageHeight();
	}

	public float[] getTexCoords(int i) {
		return ((ImageAtlasThing) getThings()[i]).getTexCoords();
	}

	public int getTexID(int i) {
		return image(i) == null ? 0 : image(i).getTexID();
	}

	public void setTexID(int i, int id) {
		image(i).setTexID(id);
	}

	public boolean isTexIDSet(int i) {
		return image(i) != null && image(i).isTexIDSet();
	}

	public boolean imageNameChanged(int i) {
		return image(i) != null && image(i).imageNameChanged();
	}
}
