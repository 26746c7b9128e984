/*
 * Builds the options screen with three toggles and a back entry: music (volume 0), sound (volumes
 * 1 and 2 together) and the joystick side (HuntingScreen.joystickleft). activate places a label
 * and a check image for each toggle and remembers their array slots. Both menuClick and touchStart
 * route to the same handlers, which flip the setting, swap the check image between x.png and
 * nox.png and set dosave. handleMenu swaps label textures as the selection moves.
 */
package de.pellavo.tatanka;

import de.pellavo.eagle.Globals;
import de.pellavo.eagle.ImageThing;
import de.pellavo.eagle.Modell;
import de.pellavo.eagle.Screen;
import de.pellavo.eagle.Thing;

public class TatankaOptions extends Screen {
	/**
	 * music, sound and joy are slots of the check images, not the labels; back is the slot of the
	 * back label itself.
	 */
	private int music, sound, joy, back;

	public TatankaOptions() {
		id = 18;
	}

	@Override
	public void handleMenu(int oldMenu, int newMenu) {
		Thing[] t = Globals.getAllThings();
		String texnames[] = { "tmusic.png", "tsound.png", "joystickleft.png", "back.png" };
		String ltexnames[] = { "tmusicl.png", "tsoundl.png", "joystickleftl.png", "backl.png" };
		((ImageThing) t[music + oldMenu * 2 - 1]).setTexName(ltexnames[oldMenu]);
		((ImageThing) t[music + newMenu * 2 - 1]).setTexName(texnames[newMenu]);
	}

	@Override
	public void activate() {
		super.activate();
		resetMenu();

		setMaxMenu(4);
		Thing[] t = Globals.getAllThings();
		// Non-Fire TV screens fill slots 1 to 3 with the backdrop, so content starts at 4; Fire TV
		// uses only slot 1 and starts at 2.
		int count = 4;
		t[0] = new ImageThing("background.png", Globals.getWidth(), Globals.getHeight());
		if (isFireTV()) {
			t[1] = new ImageThing("t7.jpg", (int) (Globals.getWidth() * 0.8f), (int) (Globals.getWidth() * 0.8f));
			t[1].translate(0, 0, 0);
			count = 2;
		} else {
			t[1] = new ImageThing("t19.jpg", (int) (Globals.getScale() * 720), (int) (Globals.getScale() * 720));
			t[1].translate(0, Globals.getH2() + Globals.getScale() * (-300), 0);

			t[2] = new ImageThing("gradientall.png", (int) (Globals.getScale() * 720),
					(int) (Globals.getScale() * 720));
			t[2].translate(0, Globals.getH2() + Globals.getScale() * (-300), 0);

			t[3] = new ImageThing("mountain2.png", (int) (Globals.getScale() * 720), (int) (Globals.getScale() * 1440));
			t[3].translate(0, Globals.getH2() - Globals.getScale() * (720), 0);
		}
		t[count] = new ImageThing("name.png", (int) (Globals.getScale() * 460.8f), (int) (Globals.getScale() * 230.4f));
		t[count++].translate(0, -Globals.getH2() + Globals.getScale() * (156), 0);

		t[count] = new ImageThing("tmusic.png", (int) (Globals.getScale() * 256f), (int) (Globals.getScale() * 128f));
		t[count++].translate(Globals.getScale() * (-128), -Globals.getH2() + Globals.getScale() * (320), 0);
		// Taken after the increment, so it points at the check image placed next.
		music = count;

		// The check shows x.png whenever the volume is above zero.
		String texname = Modell.themodell.getVolume(0) > 0 ? "x.png" : "nox.png";
		t[count] = new ImageThing(texname, (int) (Globals.getScale() * 128), (int) (Globals.getScale() * 128));
		t[count++].translate(Globals.getScale() * 128, -Globals.getH2() + Globals.getScale() * (330), 0);

		// On Fire TV, entries 1 to 3 start with their l textures, matching what handleMenu gives
		// an entry that is not selected.
		texname = isFireTV() ? "tsoundl.png" : "tsound.png";
		t[count] = new ImageThing(texname, (int) (Globals.getScale() * 256f), (int) (Globals.getScale() * 128f));
		t[count++].translate(Globals.getScale() * (-128), -Globals.getH2() + Globals.getScale() * (435), 0);
		sound = count;

		texname = Modell.themodell.getVolume(1) > 0 ? "x.png" : "nox.png";
		t[count] = new ImageThing(texname, (int) (Globals.getScale() * 128), (int) (Globals.getScale() * 128));
		t[count++].translate(Globals.getScale() * 128, -Globals.getH2() + Globals.getScale() * (435), 0);

		texname = isFireTV() ? "joystickleftl.png" : "joystickleft.png";
		t[count] = new ImageThing(texname, (int) (Globals.getScale() * 256f), (int) (Globals.getScale() * 256f));
		t[count++].translate(Globals.getScale() * (-128), -Globals.getH2() + Globals.getScale() * (540) + Globals.getScale() * 64, 0);
		joy = count;

		texname = HuntingScreen.joystickleft ? "x.png" : "nox.png";
		t[count] = new ImageThing(texname, (int) (Globals.getScale() * 128), (int) (Globals.getScale() * 128));
		t[count++].translate(Globals.getScale() * 128, -Globals.getH2() + Globals.getScale() * (550), 0);

	 
		texname = isFireTV() ? "backl.png" : "back.png";
		// Taken before the increment, unlike the other three slots.
		back = count;
		t[count] = new ImageThing(texname, (int) (Globals.getScale() * 256f), (int) (Globals.getScale() * 128f));
		t[count++].translate(0, Globals.getH2() - Globals.getScale() * (48), 0);

		t[count] = new ImageThing("ribbonright.png", Globals.getScale() * 128, Globals.getHeight());
		t[count++].translate(Globals.getW2() - Globals.getScale() * 128 / 2 + 1, 0, 0);
		t[count] = new ImageThing("ribbonleft.png", Globals.getScale() * 128, Globals.getHeight());
		t[count++].translate(-Globals.getW2() + Globals.getScale() * 128 / 2 - 1, 0, 0);
		numberOfThings = count;

	}

	@Override
	public void menuBack() {
		nextscreen = 0;
	}

	@Override
	public void menuClick() {
		if (menu == 1) {
			handleSound();
		}

		if (menu == 0) {
			handleMusic();
		}
		if (menu == 2) {
			handleJoystick();
		}

		if (menu == 3) {
			nextscreen = 0;
		}
	}

	private void handleSound() {
		Thing[] t = Globals.getAllThings();
		// The state is read from volume 1 only, but volumes 1 and 2 are always set together.
		if (Modell.themodell.getVolume(1) > 0) {
			Modell.themodell.setVolume(1, 0);
			Modell.themodell.setVolume(2, 0);
			((ImageThing) t[sound]).setTexName("nox.png");
		} else {
			Modell.themodell.setVolume(1, 1);
			Modell.themodell.setVolume(2, 1);
			((ImageThing) t[sound]).setTexName("x.png");
		}
		Modell.themodell.dosave = true;
	}

	private void handleMusic() {
		Thing[] t = Globals.getAllThings();
		if (Modell.themodell.getVolume(0) > 0) {
			Modell.themodell.setVolume(0, 0);
			((ImageThing) t[music]).setTexName("nox.png");
		} else {
			Modell.themodell.setVolume(0, 1);
			((ImageThing) t[music]).setTexName("x.png");
		}

		Modell.themodell.dosave = true;
	}

	private void handleJoystick() {
		Thing[] t = Globals.getAllThings();

		// The texture follows the value after the flip below: true now means nox.png.
		if (HuntingScreen.joystickleft) {
			((ImageThing) t[joy]).setTexName("nox.png");
		} else {
			((ImageThing) t[joy]).setTexName("x.png");
		}

		HuntingScreen.joystickleft = !HuntingScreen.joystickleft;

		Modell.themodell.dosave = true;
	}

	@Override
	public boolean touchStart(int x, int y) {
		Thing[] t = Globals.getAllThings();
		// Only the check images and the back label react to touch; the toggle labels do not.
		if (t[sound].isIn(x, y)) {
			handleSound();
		}
		if (t[music].isIn(x, y)) {
			handleMusic();
		}

		if (t[joy].isIn(x, y)) {
			handleJoystick();
		}
		if (t[back].isIn(x, y)) {
			nextscreen = 0;
		}

		return true;
	}
}
