/*
 * Checks that WranglerModell.save writes both highscores and the static option flags of
 * WranglerScreen and WranglerOptions into a long array, and that load on a fresh model restores
 * them, even though the flags were changed between the two calls.
 */
package de.pellavo.tatanka;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import de.pellavo.eagle.Globals;

public class CowhandsRulesTest {

	@Test
	public void saveThenLoadGivesBackScoresAndOptions() {
		Globals.set(768, 1024);
		WranglerModell m = new WranglerModell();
		m.setup();
		m.highscore = 12345;
		m.barrelRacingHighscore = 23456;
		WranglerScreen.fast = true;
		WranglerScreen.hard = false;
		WranglerScreen.simple = true;
		WranglerOptions.joystickLeft = true;
		long[] state = new long[1024];
		m.save(state);

		// The flags are flipped before loading, so the asserts below can only pass if load puts
		// the saved values back.
		WranglerScreen.fast = false;
		WranglerScreen.simple = false;
		WranglerOptions.joystickLeft = false;
		WranglerModell loaded = new WranglerModell();
		loaded.setup();
		loaded.load(state);
		assertEquals(12345, loaded.highscore);
		assertEquals(23456, loaded.barrelRacingHighscore);
		assertTrue(WranglerScreen.fast);
		assertTrue(WranglerScreen.simple);
		assertFalse(WranglerScreen.hard);
		assertTrue(WranglerOptions.joystickLeft);
		assertFalse(WranglerModell.doload);

		// hard mode, which is not simple, comes back as it was saved
		WranglerScreen.hard = true;
		// Simple is still true from the load above when this save runs, so the asserts show that
		// with hard set, simple comes back false.
		m.save(state);
		loaded.load(state);
		assertTrue(WranglerScreen.hard);
		assertFalse(WranglerScreen.simple);
	}
}
