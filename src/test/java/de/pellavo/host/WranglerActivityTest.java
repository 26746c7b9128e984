package de.pellavo.host;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Cowhands on its Canvas activity, started as the host starts it.
 */
@RunWith(AppRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(instrumentedPackages = { "de.pellavo.eagle", "de.pellavo.eagleandroid", "de.pellavo.tatanka" })
public class WranglerActivityTest {

	@Test
	public void startsToTheMainMenuAndItsButtonsLead() throws Exception {
		Host host = new Host("WranglerActivity", 768, 1024);
		assertEquals(21, host.run("wait 200"));
		assertEquals(24, host.run("tap 384 655"));
		assertEquals(21, host.run("tap 384 975"));
		assertEquals(28, host.run("tap 384 880"));
	}
}
