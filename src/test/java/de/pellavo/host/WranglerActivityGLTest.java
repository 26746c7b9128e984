package de.pellavo.host;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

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
}
