package de.pellavo.host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import de.pellavo.eagle.Modell;
import de.pellavo.tatanka.WranglerModell;

/**
 * Cowhands on its GL activity, started as the host starts it.
 */
@RunWith(AppRunner.class)
@Config(instrumentedPackages = { "de.pellavo.eagle", "de.pellavo.eagleandroid", "de.pellavo.tatanka" })
public class WranglerActivityGLTest {

	@Test
	public void startsToTheMainMenuAndItsButtonsLead() throws Exception {
		Host host = new Host("WranglerActivityGL", 768, 1024);
		assertEquals(21, host.run("wait 200"));
		assertEquals(26, host.run("tap 384 550"));
	}

	@Test
	public void barrelRacingIsRiddenAroundTheBarrelsForATime() throws Exception {
		Host host = new Host("WranglerActivityGL", 768, 1024);
		assertEquals(27, host.run("wait 200", "tap 384 440"));
		// the stick (the host drops the first move): up through the start line, right round barrel
		// 1, left round barrel 2, left round barrel 3 and back down over the start line
		host.run("down 640 916", "move 640 900", "move 640 876", "wait 1780", "move 668 888", "wait 2180",
				"move 620 916", "wait 280", "move 680 919", "wait 1480", "move 620 911", "wait 2780",
				"move 660 916", "wait 380", "move 600 916", "wait 1180", "move 668 888", "wait 1000", "up 668 888");
		long best = ((WranglerModell) Modell.themodell).barrelRacingHighscore;
		assertTrue(best + " ms", best > 9000 && best < 11000);
		assertEquals(21, host.run("tap 688 64"));
	}
}
