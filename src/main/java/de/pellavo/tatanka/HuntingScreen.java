package de.pellavo.tatanka;

import de.pellavo.eagle.Globals;
import de.pellavo.eagle.ImageThing;
import de.pellavo.eagle.Part;
import de.pellavo.eagle.Screen;
import de.pellavo.eagle.Thing;

/**
 * The hunt. TatankaLevelManager sets what a level has: lives, arrows, the buffalo to hunt, the
 * size of the herd and how it runs (0 TatankaHerd, 1 Stampede, 2 TatankaLeftRight), and bow or
 * tomahawk. A touch shoots an arrow at that point, or swings the tomahawk; the stick rides. A
 * herd hunted down comes again while buffalo remain to hunt. Killing the last buffalo to hunt
 * ends the level; each run-in with a living buffalo costs a life, and running out of lives, or
 * of arrows with the bow, ends the hunt.
 */
public class HuntingScreen extends Screen {
	static int lives = 3;
	static int arrows = 30;
	static int tatankasToHunt = 1;
	static int tatankas = 1;
	static int herdModell = 0;
	static boolean hasBow = true;
	static boolean joystickleft = false;

	private Prairie prairie;
	private TatankaHerd herd;
	private MountedLakota lakota;
	private JoystickImpl joy;
	private Texts texts;
	private int quit;
	private int livesLeft, arrowsLeft;
	private float gas;
	private int turn;

	public HuntingScreen() {
		id = 1;
	}

	public static void setLives(int l) {
		lives = l;
	}

	public static void setArrows(int a) {
		arrows = a;
	}

	public static void setTatankasToHunt(int t) {
		tatankasToHunt = t;
	}

	public static void setTatankas(int t) {
		tatankas = t;
	}

	public static void setHerdModell(int m) {
		herdModell = m;
	}

	@Override
	public void activate() {
		super.activate();
		Thing[] all = Globals.getAllThings();
		float scale = Globals.getScale();
		int i = 0;
		livesLeft = lives;
		arrowsLeft = arrows;

		prairie = new Prairie("valleygras512.png", (int) (512 * scale));
		i += prairie.addThings(all, i, 0);
		lakota = new MountedLakota(0, (int) (320 * scale), true, hasBow);
		if (herdModell == 1)
			herd = new Stampede(tatankas, lakota.lakota);
		else if (herdModell == 2)
			herd = new TatankaLeftRight(tatankas, lakota.lakota);
		else
			herd = new TatankaHerd(tatankas, lakota.lakota);
		i += herd.addThings(all, i, 1);
		for (int j = 0; j < 1000; j++) {
			i += lakota.addThings(all, i, j);
		}

		// the stick at the side the options chose, the texts at the other
		joy = new JoystickImpl(lakota, 0, true);
		float jx = Globals.getW2() - 128 * scale;
		joy.translate(joystickleft ? -jx : jx, Globals.getH2() - 108 * scale, 0);
		all[i++] = joy;
		texts = new Texts();
		texts.translate(joystickleft ? Globals.getW2() - 96 * scale : -Globals.getW2() + 16 * scale, Globals.getH2(), 0);
		texts.setArrows(arrowsLeft);
		texts.setLakotas(livesLeft);
		all[i++] = texts;
		quit = i;
		all[i] = new ImageThing("quit.png", (int) (256 * scale), (int) (128 * scale));
		all[i++].translate(Globals.getW2() - 80 * scale, -Globals.getH2() + 64 * scale, 0);
		numberOfThings = i;
		lakota.start();
	}

	@Override
	public boolean update(long now) {
		texts.update(now);
		joy.update(turn);
		turn = 0;
		int fps = getFps() > 0 ? getFps() : 30;
		lakota.update360((float) (joy.getRadius() * 2) / 20 / fps * 0.33f + gas);
		gas = 0;

		// Above the middle of the screen the rider stays and the prairie and the herd move down.
		float dy = Math.max(0, -(lakota.lakota.getY() + lakota.lakota.getRy()));
		lakota.translate(0, dy, 0);
		prairie.update(0, dy);
		herd.update(0, dy, lakota.lakota);

		if (livesLeft != lives - lakota.faults) {
			livesLeft = lives - lakota.faults;
			texts.setLakotas(livesLeft);
		}
		if (lakota.kills >= tatankasToHunt) {
			// a level of the hunt leads to the next one, a single hunt back to its chooser
			if (TatankaLevelManager.currentLevel > 0) {
				TatankaLevelManager.levelDone(TatankaLevelManager.currentLevel, arrowsLeft, lakota.kills);
				nextscreen = 39;
			} else {
				nextscreen = 16;
			}
			return true;
		}
		boolean alive = false;
		for (int k = 0; k < tatankas; k++) {
			alive |= herd.isAlive(k);
		}
		if (!alive) {
			herd.unkill();
			herd.moveUp();
		}
		boolean flying = false;
		for (Arrow a : lakota.arrows) {
			flying |= a.flying;
		}
		if (livesLeft <= 0 || (hasBow && arrowsLeft == 0 && !flying)) {
			nextscreen = TatankaLevelManager.currentLevel > 0 ? 153 : 16;
		}
		return true;
	}

	private void hunt(int x, int y) {
		if (!hasBow) {
			lakota.useTomahawk();
		} else if (arrowsLeft > 0 && lakota.shoot(x, y)) {
			arrowsLeft--;
			texts.setArrows(arrowsLeft);
		}
	}

	@Override
	public boolean touchStart(int x, int y) {
		if (Globals.getAllThings()[quit].isIn(x, y)) {
			nextscreen = 0;
			return true;
		}
		if (joy.isIn(x, y)) {
			joy.down(x, y);
		} else {
			hunt(x, y);
		}
		return true;
	}

	@Override
	public void touch(int x, int y) {
		joy.move(x, y);
	}

	@Override
	public boolean touchStop(int x, int y) {
		joy.up();
		return true;
	}

	/**
	 * The gamepad's button: shoots straight ahead of the rider.
	 */
	@Override
	public void menuClick() {
		Sioux s = lakota.lakota;
		int phi = Part.calcPhi(s.getRotation());
		hunt((int) (Globals.getW2() + s.getX() + s.getRx() - Part.mysin[phi] * 100),
				(int) (Globals.getH2() + s.getY() + s.getRy() - Part.mycos[phi] * 100));
	}

	@Override
	public void menuBack() {
		nextscreen = 0;
	}

	/**
	 * Gamepad: turns the rider, roll from -1 to 1.
	 */
	public void rotateLakota(float roll) {
		lakota.rotate(-roll * 45);
	}

	/**
	 * Gamepad: speeds the rider up, or slows him down below 0, in the next frame.
	 */
	public void accelerate(float a) {
		gas += a / 10;
	}

	/**
	 * Gamepad: turns the rider through the stick in the next frame.
	 */
	public void rotate(float yaw) {
		turn += (int) (yaw * 45);
	}
}
