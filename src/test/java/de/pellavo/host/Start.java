package de.pellavo.host;

import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Assume;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start: starts the activity named by start.activity and runs the steps of the file
 * start.steps on it (see README.md, "Starts"). Skipped without start.activity.
 */
@RunWith(AppRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
// instrumented, so that System.currentTimeMillis() in the games is the clock the frames move on
@Config(instrumentedPackages = { "de.pellavo.eagle", "de.pellavo.eagleandroid", "de.pellavo.tatanka" })
public class Start {

	@Test
	public void start() throws Exception {
		String name = System.getProperty("start.activity", "");
		Assume.assumeFalse(name.isEmpty());
		String[] size = System.getProperty("start.size", "768x1024").split("x");
		Host host = new Host(name, Integer.parseInt(size[0]), Integer.parseInt(size[1]));
		host.run(Files.readAllLines(Paths.get(System.getProperty("start.steps"))).toArray(new String[0]));
	}
}
