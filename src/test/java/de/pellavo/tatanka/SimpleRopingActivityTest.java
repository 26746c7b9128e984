/*
 * Runs SimpleRopingActivity through Host: it opens the quit question and declines it, ropes the
 * calf, then checks that the question shows again after the catch and what host.run returns for
 * each answer. throwAtCalf is shared with DummyRopingActivityTest.
 */
package de.pellavo.tatanka;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import de.pellavo.eagle.CoordinateTap;
import de.pellavo.eagle.Globals;
import de.pellavo.eagle.Part;
import de.pellavo.eagle.Screen;
import de.pellavo.host.AppRunner;
import de.pellavo.host.Host;

/**
 * Simple roping, started as the host starts it.
 */
@RunWith(AppRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(instrumentedPackages = { "de.pellavo.eagle", "de.pellavo.eagleandroid", "de.pellavo.tatanka" })
public class SimpleRopingActivityTest {

	/**
	 * Waits until the rope swinging at the hand points at the calf's head, then throws.
	 */
	static void throwAtCalf(Host host, SimpleCowboy mw, Calf calf) throws Exception {
		CoordinateTap head = calf.getBCs()[0].getCoordinateTap();
		// The arguments are (dx, dy) rather than (dy, dx), so the angle is measured from the y
		// axis, the way it is compared with the rope's rotation. For example, a head straight
		// below the hand gives atan2(0, 100) = 0 degrees, and one level to the right gives 90.
		float aim = (float) Math.toDegrees(Math.atan2(head.getX() - mw.wrangler.hand.getX(), head.getY() - mw.wrangler.hand.getY()));
		// Waits at most 60 × 20 ms = 1.2 s for the rope to come within 3 degrees of the aim; if it
		// never does, the throw still happens.
		for (int i = 0; i < 60 && Math.abs(Part.calcPhi(mw.rope.getRotation() - aim + 180) - 180) > 3; i++)
			host.run("wait 20");
		// The tap throws, and the 2000 ms wait lets the throw finish before the caller checks
		// isCatched.
		host.run("tap 200 200", "wait 2000");
	}

	@Test
	public void ropingACalfAndTheQuitQuestion() throws Exception {
		Host host = new Host("SimpleRopingActivity", 768, 1024);
		assertEquals(0, host.run("tap 384 500"));
		SimpleRopingScreen s = (SimpleRopingScreen) Screen.getActiveScreen();
		Part question = Globals.getAllThings()[s.quitq];
		host.run("tap 640 896");
		assertTrue(question.isVisible());
		assertEquals(0, host.run("tap 384 672"));
		assertFalse(question.isVisible());

		throwAtCalf(host, s.mw, s.calf);
		assertTrue(s.mw.isCatched());
		assertTrue(question.isVisible());
		// After the catch, answering no gives run the result 2 instead of 0.
		assertEquals(2, host.run("tap 384 672"));
		assertEquals(0, host.run("tap 384 500", "tap 640 896"));
		// Starting again and opening the question, answering yes also gives 2.
		assertEquals(2, host.run("tap 384 512"));
	}
}
