package de.pellavo.host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import de.pellavo.eagle.Modell;
import de.pellavo.eagle.Thing;
import de.pellavo.tatanka.Mustang;
import de.pellavo.tatanka.Tatanka;
import de.pellavo.tatanka.Texts;

/**
 * Tatanka on its GL activity, started as the host starts it: D-pad, back key and gamepad.
 */
@RunWith(AppRunner.class)
@Config(instrumentedPackages = { "de.pellavo.eagle", "de.pellavo.eagleandroid", "de.pellavo.tatanka" })
public class TatankaActivityGLTest {

	@Test
	public void dpadAndBackKeysLeadThroughTheMenus() throws Exception {
		Host host = new Host("TatankaActivityGL", 768, 1024);
		assertEquals(0, host.run("wait 200"));
		assertEquals(18, host.run("key DPAD_DOWN", "key DPAD_CENTER", "key DPAD_CENTER"));
		assertEquals(0, Modell.getVolume(0), 0);
		assertEquals(0, host.run("key BACK"));
		assertEquals(2, host.run("key DPAD_UP", "key DPAD_CENTER"));
		assertEquals(15, host.run("key BUTTON_A"));
		assertEquals(14, host.run("key DPAD_DOWN", "key DPAD_CENTER"));
		assertEquals(15, host.run("key BACK"));
		assertEquals(2, host.run("key BACK"));
		assertEquals(3, host.run("key DPAD_UP", "key DPAD_UP", "key DPAD_CENTER"));
		assertEquals(0, host.run("key BACK", "key BACK"));
		// the hunt chooser's third item: the single hunts
		assertEquals(16, host.run("key DPAD_CENTER", "key DPAD_UP", "key DPAD_CENTER"));
	}

	/**
	 * Rides the hunter at the buffalo on the gamepad: X turns him toward it, RZ speeds him up.
	 */
	static String gamepad() {
		Thing b = TatankaActivityTest.all(Tatanka.class).get(0), h = TatankaActivityTest.all(Mustang.class).get(0);
		double d = Math.toDegrees(Math.atan2(h.getX() + h.getRx() - b.getX() - b.getRx(), h.getY() + h.getRy() - b.getY() - b.getRy()));
		d = (d - h.getRotation() + 540) % 360 - 180;
		return Math.abs(d) > 3 ? "axis " + (d > 0 ? -1 : 1) + " 0 0 0" : "axis 0 0 0 1";
	}

	@Test
	public void gamepadRidesTheHunterIntoTheBuffaloUntilNoLivesAreLeft() throws Exception {
		Host host = new Host("TatankaActivityGL", 768, 1024);
		// the hunt chooser's first item: a new hunt
		assertEquals(1, host.run("tap 384 320", "key DPAD_CENTER", "wait 2200"));
		// Z turns him to the right, where the button shoots, away from the buffalo
		for (int i = 0; i < 20; i++)
			host.run("axis 0 0 1 0");
		assertEquals(270, TatankaActivityTest.all(Mustang.class).get(0).getRotation(), 0.01);
		host.run("key BUTTON_A");
		assertEquals(29, TatankaActivityTest.all(Texts.class).get(0).getArrows());
		for (int i = 0; i < 500 && host.run(gamepad()) == 1; i++)
			;
		assertEquals(153, host.run("wait 20"));
		assertEquals(1, host.run("tap 384 440", "wait 2200"));
		assertEquals(0, host.run("key BACK"));
	}
}
