/*
 * Drives the Cowhands Canvas activity through Host: menu navigation, an ad that starts a store
 * link, options that outlive a restart, and a practice throw. Game modes live in static fields
 * that persist between tests in this JVM, so tests that depend on them set them first. Persistence
 * is checked by starting a second Host after clearing the statics, so the asserted values can only
 * come from what that start loads.
 */
package de.pellavo.host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;

import java.util.Random;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

import de.pellavo.eagle.Globals;
import de.pellavo.eagle.Modell;
import de.pellavo.eagle.Part;
import de.pellavo.tatanka.WranglerAdvanced;
import de.pellavo.tatanka.WranglerModell;
import de.pellavo.tatanka.WranglerOptions;
import de.pellavo.tatanka.WranglerScreen;

/**
 * Cowhands on its Canvas activity, started as the host starts it.
 */
@RunWith(AppRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(instrumentedPackages = { "de.pellavo.eagle", "de.pellavo.eagleandroid", "de.pellavo.tatanka" })
public class WranglerActivityTest {

	@Test
	public void mainMenuButtonsLeadToTheirScreensAndBack() throws Exception {
		Host host = new Host("WranglerActivity", 768, 1024);
		assertEquals(21, host.run("wait 200"));
		assertEquals(24, host.run("tap 384 655"));
		assertEquals(21, host.run("tap 384 975"));
		assertEquals(23, host.run("tap 384 770"));
		assertEquals(231, host.run("tap 576 976"));
		assertEquals(23, host.run("tap 384 976"));
		assertEquals(21, host.run("tap 192 976"));
		assertEquals(28, host.run("tap 384 880"));
		// Reads the first text of the fifth entry in the global thing array on screen 28.
		assertEquals("2.023001", Globals.getAllThings()[4].getTextAndFont()[0]);
		assertEquals(21, host.run("tap 384 975"));
		assertEquals(26, host.run("tap 384 550"));
	}

	@Test
	public void goProAdOpensItsUrl() throws Exception {
		Host host = new Host("WranglerActivity", 768, 1024);
		assertEquals(139, host.run("tap 384 1000"));
		host.run("tap 384 768");
		// Host.report drains every started intent after each step into started, so get(0) is the
		// first activity the app opened.
		assertEquals("market://details?id=de.pellavo.eagleandroid.cowhands.pro", host.started.get(0));
	}

	@Test
	public void optionsAreSavedAndLoadedAgain() throws Exception {
		Host host = new Host("WranglerActivity", 768, 1024);
		assertEquals(24, host.run("tap 384 655"));
		host.run("tap 512 400");
		assertEquals(0, Modell.getVolume(0), 0);
		assertEquals(124, host.run("tap 384 864"));
		host.run("tap 512 300", "tap 512 400");
		assertTrue(WranglerScreen.fast);
		assertTrue(WranglerOptions.joystickLeft);
		assertEquals("the themes are Cowhands Pro's", 0, WranglerAdvanced.getTheme());
		assertEquals(21, host.run("tap 384 976", "tap 384 976"));
		// save.bin in the files directory is the file Host.report watches and reports on.
		assertTrue(new File(host.activity.getFilesDir(), "save.bin").exists());

		// Both flags are cleared so that only the second start, reading save.bin, can make them
		// true again.
		WranglerScreen.fast = false;
		WranglerOptions.joystickLeft = false;
		new Host("WranglerActivity", 768, 1024);
		assertTrue(WranglerScreen.fast);
		assertTrue(WranglerOptions.joystickLeft);
		assertEquals(0, Modell.getVolume(0), 0);
		assertFalse(Modell.doload);
	}

	@Test
	public void practiceCatchesTheDummy() throws Exception {
		// a first start's simple mode (statics outlive a test in this JVM)
		WranglerScreen.simple = true;
		Host host = new Host("WranglerActivity", 768, 1024);
		host.run("wait 200");
		// the places of rider and dummy are drawn at random: a fixed draw
		ReflectionHelpers.setStaticField(Part.class, "random", new Random(1));
		// past the instructions, then a throw while the rope points at the dummy
		assertEquals(26, host.run("tap 384 550", "tap 608 64", "wait 1280", "tap 384 600", "wait 700"));
		// The fixed Random(1) draw makes this single throw land, counting one HEELED achievement.
		assertEquals(1, WranglerModell.achievements[WranglerModell.HEELED]);
		assertEquals(21, host.run("tap 608 64"));
	}
}
