/*
 * Runs a bear hunt screen with a mounted Lakota. activate fills the shared global thing array with
 * the prairie, the rider, the bear, a timer text, a joystick, a quit button and hidden result
 * images, and records the count in numberOfThings. update animates the bear, refreshes the elapsed
 * time and moves the rider by the joystick radius scaled by frame rate. Touches hit-test quit,
 * then the joystick, and otherwise attack.
 */
package de.pellavo.tatanka;

import de.pellavo.eagle.Globals;
import de.pellavo.eagle.ImageThing;
import de.pellavo.eagle.Screen;
import de.pellavo.eagle.TextThing;
import de.pellavo.eagle.Thing;

public class BearHunt extends Screen {
	private Prairie prairie;
	private MountedLakota lakota;
	private TextThing time;
	private Bear bear;
	/**
	 * Negative skips all game updates; activate sets 1, and the timer text is shown only for 1 to
	 * 99.
	 */
	private int state = 0;
	private long timer;
	private long start;

	private int quit;
	private JoystickImpl joy;
	private ImageThing aimg, aimg2;
	private ImageThing fgimg;
	private TextThing fgtxt;
	private float speed = 0.2f;
	static boolean hasBow = true;
	private int lastLineCrossed = -1;

	public BearHunt() {
		id = 28;
	}

	@Override
	public boolean update(long millis) {
		if (state < 0) {
			return super.update(millis);
		}
		long t1;
		bear.animate();

		if (state > 0 && state < 100) {
			t1 = millis - start;
			// Text is redrawn at most every 100 time units; for example t1 = 2345 gives b = 2, w =
			// 3 and "2.3s".
			if (t1 >= 100 + timer) {
				timer = t1;
				long b = (t1 / 1000);
				long w = (t1 - b * 1000) / 100;
				time.setText("" + (int) (b) + "." + (int) (w) + "s");
			}
		}
		joy.update(0);
		int fps = getFps();
		// Movement per frame is radius * 2 / 20 / fps * speed, using 30 when fps is 0; for example
		// radius 50 at 30 fps with speed 0.33 gives about 0.055.
		if (fps > 0) {
			lakota.update360(((float) (joy.getRadius() * 2) / 20 / fps)* speed);
		} else {
			lakota.update360(((float) (joy.getRadius() * 2) / 20 / 30)* speed);
		}
		return super.update(millis);
	}

	@Override
	public void activate() {
		int i = 0;
		super.activate();
		state = 1;
		lastLineCrossed = -1;
		timer = 0;
		start = System.currentTimeMillis();
		// i is the next free slot in the shared array and ends as numberOfThings.
		Thing[] all = Globals.getAllThings();
		prairie = new Prairie("valleygras512.png", (int) (512 * Globals
				.getScale()));
		lakota = new MountedLakota(0, 0, true, hasBow);
		lakota.scaleRoot(1.1f, 1.1f);
		lakota.translate(0, 400 * Globals.getScale(), 0);
		lakota.speed = 0.5f;
		int j = 0;
		// Each addThings call returns how many things it stored, which advances i.
		for (j = 0; j < 1000; j++) {
			i += prairie.addThings(all, i, j);
		}
		for (j = 0; j < 1000; j++) {
			i += lakota.addThings(all, i, j);
		}
		// The bear is turned around and placed above the rider, whom it faces.
		bear = new Bear(0.8f * 1.6f * Globals.getScale());
		bear.rotate(180);
		bear.translate(0, -200 * Globals.getScale(), 0);
		all[i++] = bear;
		time = new TextThing("0.0s", -Globals.getW2() + 100 * Globals.getScale(),
				(int) (-Globals.getH2() + 64 * Globals.getScale()), 2, (int) (48 * Globals
						.getScale()), 0x80000000);
		all[i++] = time;
		joy = new JoystickImpl(lakota, 0, true);
		all[i++] = joy;
		joy.translate(Globals.getW2() - 128 * Globals.getScale(), Globals.getH2()
				- 108 * Globals.getScale(), 0);
		all[i] = new ImageThing("quit.png", (int) (256 * Globals.getScale()),
				(int) (128 * Globals.getScale()));
		// Remembered so touchStart can hit-test the quit button.
		quit = i;
		i++;
		all[i - 1].translate(Globals.getW2() - 80 * Globals.getScale(), -Globals.getH2()
				+ 64 * Globals.getScale(), 0);
		fgimg = new ImageThing("yourtime.png",
				(int) (512 * Globals.getScale()), (int) (256 * Globals.getScale()));
		fgimg.setVisibility(false);
		all[i++] = fgimg;
		all[i - 1].translate(0, -320 * Globals.getScale(), 0);
		fgtxt = new TextThing("Test", 0, (int) (-200 * Globals.getScale()), 2,
				(int) (64 * Globals.getScale()), 0x80000000);
		fgtxt.setVisibility(false);
		all[i++] = fgtxt;
		aimg = new ImageThing("achievement.png", (int) (512 * Globals.getScale()),
				(int) (256 * Globals.getScale()));
		aimg.setVisibility(false);
		all[i++] = aimg;
		all[i - 1].translate(0, 128 * Globals.getScale(), 0);
		aimg2 = new ImageThing("wagold.png", (int) (192 * Globals.getScale()),
				(int) (192 * Globals.getScale()));
		aimg2.setVisibility(false);
		all[i++] = aimg2;
		all[i - 1].translate(0, 280 * Globals.getScale(), 0);

		numberOfThings = i;
		lakota.start();
		lakota.lakota.getData();
		// Replaces the field's initial 0.2 for the movement formula in update.
		speed = 0.33f;
	}

	@Override
	public boolean touchStart(int x, int y) {
		// Every touch starts or restarts the bear's rise before the controls are checked.
		bear.animation.up();
		Thing all[] = Globals.getAllThings();
		// Quit is checked first; setting nextscreen to 0 ends the hunt.
		if (all[quit].isIn(x, y)) {
			nextscreen = 0;
			return true;
		}
		if (joy.isIn(x, y)) {
			joy.down(x, y);
		} else {
			if (hasBow)
				lakota.shoot(x, y);
			if(!hasBow)
				lakota.useTomahawk();
		}
		return true;
	}

	@Override
	protected void finalize() throws Throwable {

		prairie = null;

		lakota = null;
	}

	@Override
	public void touch(int x, int y) {
		// Drag and release feed the joystick, which update reads each frame.
		joy.move(x, y);
	}

	@Override
	public boolean touchStop(int x, int y) {
		joy.up();
		return true;
	}
}
