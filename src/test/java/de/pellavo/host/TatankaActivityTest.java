/*
 * Drives the Tatanka Canvas activity through Host with scripted taps, waits and presses on a
 * 768x1024 screen, and asserts the screen id that each run returns. Each test starts its own Host.
 * Between runs, tests read the things of the active screen through all, or read image names from
 * the model. tap turns a thing's position into a tap step, so a test can hit a thing wherever it
 * happens to stand.
 */
package de.pellavo.host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import de.pellavo.eagle.Globals;
import de.pellavo.eagle.Modell;
import de.pellavo.eagle.Screen;
import de.pellavo.eagle.TextThing;
import de.pellavo.eagle.Thing;
import de.pellavo.tatanka.JoystickImpl;
import de.pellavo.tatanka.Mustang;
import de.pellavo.tatanka.Tatanka;
import de.pellavo.tatanka.Texts;

/**
 * Tatanka on its Canvas activity, started as the host starts it.
 */
@RunWith(AppRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(instrumentedPackages = { "de.pellavo.eagle", "de.pellavo.eagleandroid", "de.pellavo.tatanka" })
public class TatankaActivityTest {

	/**
	 * The Things of that class on the active screen.
	 */
	static <T> List<T> all(Class<T> c) {
		// The result keeps the order of the global array, so get(0) is the first match. The list
		// is empty when nothing matches, and the call throws if no screen is active.
		List<T> l = new ArrayList<T>();
		// Only the first numberOfThings entries of the global array count as the active screen's
		// things, so entries beyond that bound are never checked.
		for (int i = 0; i < Screen.getActiveScreen().numberOfThings; i++)
			if (c.isInstance(Globals.getAllThings()[i]))
				l.add(c.cast(Globals.getAllThings()[i]));
		return l;
	}

	// Model coordinates are relative to the screen centre, and 384 and 512 are half of the
	// 768x1024 screen that every test here starts. A thing at x -100 with rx 20 and y 50 with ry
	// 10 gives "tap 304 572". The int cast truncates toward zero.
	static String tap(Thing t) {
		return "tap " + (int) (384 + t.getX() + t.getRx()) + " " + (int) (512 + t.getY() + t.getRy());
	}

	// Each assertion checks only the screen active after the last step of its run. The taps hit
	// buttons at fixed pixel positions, so moving a button breaks these numbers.
	@Test
	public void firstScreenMoreAndAboutLeadWhereTheirButtonsSay() throws Exception {
		Host host = new Host("TatankaActivity", 768, 1024);
		assertEquals(0, host.run("wait 200"));
		assertEquals(18, host.run("tap 384 440"));
		assertEquals(0, host.run("tap 384 976"));
		assertEquals(2, host.run("tap 384 550"));
		assertEquals(19, host.run("tap 384 430"));
		assertEquals(2, host.run("tap 384 770"));
		assertEquals(3, host.run("tap 384 650"));
		assertEquals(2, host.run("tap 384 960"));
		assertEquals(0, host.run("tap 384 960"));
		assertEquals(153, host.run("tap 384 320"));
	}

	@Test
	public void galleryChooserShowsTheGalleryAndTheGalleryScreen() throws Exception {
		Host host = new Host("TatankaActivity", 768, 1024);
		assertEquals(15, host.run("tap 384 550", "tap 384 320"));
		// frames runs in 20 ms frames, so "wait 2100" lets 105 frames pass before the screen id is
		// read.
		assertEquals(4, host.run("tap 384 320", "wait 2100"));
		assertEquals("img1.png", Modell.themodell.getImageName(1));
		assertEquals(14, host.run("tap 384 960", "tap 384 440"));
		assertEquals(2, host.run("tap 384 960", "tap 384 960"));
	}

	@Test
	public void factSheetStepsThroughItsSheets() throws Exception {
		Host host = new Host("TatankaActivity", 768, 1024);
		// The asserted image names fit "tap 512 960" stepping one sheet forward and "tap 256 960"
		// one back. Two forward and one back leave sheet 2, and three more forward reach sheet 5.
		assertEquals(129, host.run("tap 384 550", "tap 384 540", "tap 512 960", "tap 512 960", "tap 256 960"));
		assertEquals("tatankafactsheet2.png", Modell.themodell.getImageName(2));
		assertEquals(129, host.run("tap 512 960", "tap 512 960", "tap 512 960"));
		assertEquals("tatankafactsheet5.png", Modell.themodell.getImageName(2));
		assertEquals(2, host.run("tap 384 960"));
	}

	@Test
	public void optionsSwitchTheMusicAndTheJoystickSide() throws Exception {
		Host host = new Host("TatankaActivity", 768, 1024);
		assertEquals(18, host.run("tap 384 440", "tap 512 330", "tap 512 550"));
		assertEquals(0, Modell.getVolume(0), 0);
		assertEquals(1, host.run("tap 384 976", "tap 384 320", "tap 384 320", "wait 2200"));
		// Because x is measured from the centre, a negative x means the joystick now stands in the
		// left half.
		assertTrue(all(JoystickImpl.class).get(0).getX() < 0);
		assertEquals(18, host.run("tap 688 64", "tap 384 440", "tap 512 550"));
	}

	@Test
	public void newAndContinuedHuntGoThroughTheLevels() throws Exception {
		Host host = new Host("TatankaActivity", 768, 1024);
		// after a single hunt with the tomahawk
		assertEquals(0, host.run("tap 384 320", "tap 384 550", "tap 384 440", "wait 2200", "tap 688 64"));
		assertEquals(39, host.run("tap 384 320", "tap 384 320"));
		assertEquals(1, host.run("wait 2200"));
		// level 1: one buffalo, standing, to hunt
		host.run(tap(all(Tatanka.class).get(0)));
		// One shot at the buffalo leaves 29 of the 30 arrows that the single hunt below uses up.
		assertEquals(29, all(Texts.class).get(0).getArrows());
		assertEquals(39, host.run("wait 800"));
		// The first text of the first TextThing on the active screen is the shown level number.
		assertEquals("2", all(TextThing.class).get(0).getTextAndFont()[0]);
		assertEquals(1, host.run("wait 2200"));
		assertEquals(0, host.run("tap 688 64"));
		assertEquals(39, host.run("tap 384 320", "tap 384 440"));
		assertEquals("2", all(TextThing.class).get(0).getTextAndFont()[0]);
		// a single hunt with the tomahawk in between: continue leads to level 2 again, with the bow
		assertEquals(0, host.run("wait 2200", "tap 688 64", "tap 384 320", "tap 384 550", "tap 384 440", "wait 2200", "tap 688 64"));
		assertEquals(39, host.run("tap 384 320", "tap 384 440"));
		assertEquals("2", all(TextThing.class).get(0).getTextAndFont()[0]);
		host.run("wait 2200", "tap 384 600");
		assertEquals(29, all(Texts.class).get(0).getArrows());
	}

	@Test
	public void singleHuntsStartTheirModesAndEndAtTheChooser() throws Exception {
		Host host = new Host("TatankaActivity", 768, 1024);
		// page, button, screen of the hunt, buffalo: bow, tomahawk, bear with tomahawk, stampede,
		// time challenge, avoid tatanka, passing by
		int[][] modes = { { 0, 320, 1, 8 }, { 0, 440, 1, 8 }, { 0, 550, 28, 0 }, { 1, 320, 1, 8 }, { 1, 440, 1, 8 },
				{ 1, 660, 1, 1 }, { 1, 550, 1, 6 } };
		// Each row is page, button y, expected hunt screen and buffalo count. A second-page row
		// adds "tap 384 960", and the others add "wait 20", a single frame that keeps each run at
		// three steps.
		for (int[] m : modes) {
			assertEquals(16, host.run("tap 384 320", "tap 384 550", m[0] == 1 ? "tap 384 960" : "wait 20"));
			assertEquals(39, host.run("tap 384 " + m[1]));
			assertEquals(m[2], host.run("wait 2200"));
			assertEquals(m[3], all(Tatanka.class).size());
			if (m[2] == 28) {
				// the bear hunt: ride up with the stick, swing the tomahawk
				float y = all(Mustang.class).get(0).getY();
				// The stick is pressed, dragged upward and held for 500 ms, so the rider's y must
				// drop. The tap at 100 100 then swings the tomahawk.
				host.run("down 640 916", "move 640 900", "move 640 880", "wait 500", "up 640 880", "tap 100 100");
				assertTrue(all(Mustang.class).get(0).getY() < y);
				assertNotEquals("0.0s", all(TextThing.class).get(0).getTextAndFont()[0]);
			}
			assertEquals(0, host.run("tap 688 64"));
		}
		// bow and arrow again, all 30 arrows shot away from the herd
		host.run("tap 384 320", "tap 384 550", "tap 384 320", "wait 2200");
		// Taps at 10 1000 sit in the bottom-left corner, and each is followed by 100 ms, so every
		// shot can leave before the next.
		for (int i = 0; i < 30; i++)
			host.run("tap 10 1000", "wait 100");
		// Once all arrows are gone, 600 more milliseconds lead back to the chooser, screen 16.
		assertEquals(16, host.run("wait 600"));
		// a bear mode's get-ready image leads to the bear hunt
		assertEquals(28, host.run("tap 384 550", "tap 384 704"));
	}
}
