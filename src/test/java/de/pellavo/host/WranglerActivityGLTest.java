package de.pellavo.host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.IOException;
import java.util.Random;
import java.util.stream.LongStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import de.pellavo.eagle.Globals;
import de.pellavo.eagle.Modell;
import de.pellavo.eagle.Part;
import de.pellavo.eagle.Screen;
import de.pellavo.eagle.Thing;
import de.pellavo.eagleandroid.Texture;
import de.pellavo.stubs.StubGL10;
import de.pellavo.tatanka.Wrangler;
import de.pellavo.tatanka.WranglerModell;
import de.pellavo.tatanka.WranglerOptions;
import de.pellavo.tatanka.WranglerScreen;

/**
 * Cowhands on its GL activity, started as the host starts it.
 */
@RunWith(AppRunner.class)
@Config(instrumentedPackages = { "de.pellavo.eagle", "de.pellavo.eagleandroid", "de.pellavo.tatanka" })
public class WranglerActivityGLTest {

	@Test
	public void teamRopingHeadsAndHeelsTheCalfAndItsTimeBecomesTheHighscore() throws Exception {
		// the modes of a first start: statics outlive a test in this JVM
		WranglerScreen.fast = WranglerScreen.hard = WranglerOptions.joystickLeft = false;
		WranglerScreen.speed = 1;
		Host host = new Host("WranglerActivityGL", 768, 1024);
		// the left rider rides up on his stick and heels the calf, the right one comes up and heads it
		assertEquals(22, host.run("wait 200", "tap 384 320", "wait 3400", "down 128 916", "move 128 880", "move 128 860",
				"wait 1140", "tap 200 500", "wait 2420", "tap 600 400", "wait 600"));
		long best = ((WranglerModell) Modell.themodell).simpleHighscore;
		String time = String.format("%d.%02d", best / 1000, best % 1000 / 10);
		assertTrue(Host.shown().contains("text " + time + "s"));
		assertTrue(LongStream.of(WranglerModell.achievements).sum() > 0);
		// rope again, quit, then the highscores and their second page
		assertEquals(22, host.run("tap 608 64"));
		assertEquals(21, host.run("tap 688 64"));
		assertEquals(23, host.run("tap 384 770"));
		assertTrue(Host.shown().contains("text " + time));
		assertEquals(231, host.run("tap 576 976"));
		assertEquals(23, host.run("tap 384 976"));
		assertEquals(21, host.run("tap 192 976"));
	}

	@Test
	public void inTheRealThingTheLeftHeelerLetsGoOfHisRopeWhileTheHeaderKeepsTheHead() throws Exception {
		WranglerScreen.fast = WranglerScreen.hard = false;
		WranglerScreen.realthing = WranglerOptions.joystickLeft = true;
		Host host = new Host("WranglerActivityGL", 768, 1024);
		host.run("wait 200");
		WranglerScreen.simple = false;
		// the calf turns at random in this mode: a fixed draw
		ReflectionHelpers.setStaticField(Part.class, "random", new Random(1));
		// the header rides up on the right stick, heads the calf, pulls his rope tight and wraps it
		host.run("tap 384 320", "wait 3400", "down 640 916", "move 640 880", "move 640 860", "wait 340", "tap 600 400",
				"wait 760", "down 600 300", "move 600 300");
		for (int y = 310; y <= 500; y += 10)
			host.run("move 600 " + y);
		host.run("move 640 816", "move 553 866", "move 553 966", "move 640 1016", "move 727 966", "move 727 866",
				"move 640 816", "up 640 816");
		// the heeler rides up on the left stick and heels it, starts to pull, and lets go
		host.run("down 128 916", "move 128 880", "move 128 860", "wait 1080", "tap 200 500", "wait 300");
		assertTrue(Host.shown().contains("image pull.png"));
		host.run("down 200 300", "up 200 300", "tap 200 300");
		assertFalse(Host.shown().contains("image pull.png"));
		assertTrue(ReflectionHelpers.getField(Screen.getScreen(22), "headed"));
		// statics outlive a test in this JVM: the others start in the modes of a first start
		WranglerScreen.realthing = WranglerOptions.joystickLeft = false;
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
		// a tap beside the stick as it springs back leaves it to reach the centre: the rider stops turning
		host.run("tap 100 500", "wait 1000");
		float heading = rider().getRotation();
		host.run("wait 500");
		assertEquals(heading, rider().getRotation(), 0);
		assertEquals(21, host.run("tap 688 64"));
	}

	@Test
	public void startsWhenASoundOrAnImageCannotBeLoaded() throws Exception {
		// as on a device, a player that got no data source can't be prepared
		ShadowMediaPlayer.setCreateListener((player, shadow) -> shadow.setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE));
		ShadowMediaPlayer.addException(DataSource.toDataSource("android.resource://de.pellavo.eagleandroid.cowhands/raw/ontherange"), new IOException());
		Host host = new Host("WranglerActivityGL", 768, 1024);
		assertEquals(21, host.run("wait 200"));
		assertTrue(Texture.loadTexture(new StubGL10(), host.activity, "nosuchimage.png", 64, 64) > 0);
	}

	static Thing rider() {
		for (Thing t : Globals.getAllThings())
			if (t instanceof Wrangler)
				return t;
		return null;
	}
}
