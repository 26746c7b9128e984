package de.pellavo.host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import de.pellavo.eagle.Globals;

/**
 * Cowhands Pro on its GL activity, started as the host starts it.
 */
@RunWith(AppRunner.class)
@Config(instrumentedPackages = { "de.pellavo.eagle", "de.pellavo.eagleandroid", "de.pellavo.tatanka" })
public class WranglerProActivityGLTest {

	@Test
	public void startsToTheProMainMenu() throws Exception {
		Host host = new Host("WranglerProActivityGL", 768, 1024);
		assertEquals(21, host.run("wait 200"));
		assertTrue(Globals.isPro());
	}
}
