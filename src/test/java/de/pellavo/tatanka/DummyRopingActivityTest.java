/*
 * Starts DummyRopingActivity through Host on a 768x1024 screen, ropes the calf with the helper
 * from SimpleRopingActivityTest and checks that the activity only starts finishing once quitting
 * is answered with yes.
 */
package de.pellavo.tatanka;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import de.pellavo.eagle.Screen;
import de.pellavo.host.AppRunner;
import de.pellavo.host.Host;

/**
 * The dummy roping screen, started as the host starts it.
 */
@RunWith(AppRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(instrumentedPackages = { "de.pellavo.eagle", "de.pellavo.eagleandroid", "de.pellavo.tatanka" })
public class DummyRopingActivityTest {

	@Test
	public void ropingACalfAndLeaving() throws Exception {
		Host host = new Host("DummyRopingActivity", 768, 1024);
		// These are the same taps that open the quit question and answer no in
		// SimpleRopingActivityTest, and run is expected to report 0.
		assertEquals(0, host.run("wait 100", "tap 640 896", "tap 384 672"));
		DummyRopingScreen s = (DummyRopingScreen) Screen.getActiveScreen();
		SimpleRopingActivityTest.throwAtCalf(host, s.mw, s.calf);
		assertTrue(s.mw.isCatched());
		// Catching the calf alone does not finish the activity.
		assertFalse(host.activity.isFinishing());
		// yes to quitting leaves, as this model has no screen 2
		host.run("tap 640 896", "tap 384 512");
		assertTrue(host.activity.isFinishing());
	}
}
