/*
 * Tests single game classes without an activity: Prairie's tiles scrolling and wrapping, a Calf's
 * leg animation under animate and stopWalk, a barrel-racing MountedWrangler's gait count as its
 * speed rises, and a Rope's collision handler reporting the Calf its loop reaches. Globals.set
 * fixes the 768x1024 screen these classes measure against.
 */
package de.pellavo.tatanka;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import org.junit.Test;

import de.pellavo.eagle.Globals;
import de.pellavo.eagle.Part;
import de.pellavo.eagle.Thing;

public class GameClassesTest {

	@Test
	public void prairieWrapsItsTilesAsItScrolls() {
		Globals.set(768, 1024);
		Prairie prairie = new Prairie("valleygras512.png", 512);
		Thing[] all = new Thing[4];
		// addThings returns how many Things it put into the array, two tiles here.
		assertEquals(2, prairie.addThings(all, 0, 0));
		prairie.update(0, 600);
		assertEquals(600, all[0].getY(), 1e-3);
		prairie.update(0, 600);
		// The second update brings the first tile to 600 + 600 = 1200, past the 1024 screen
		// height, so it wraps to 1200 - 1024 = 176, and the other tile sits one screen height
		// above it.
		assertEquals(176, all[0].getY(), 1e-3);
		assertEquals(176 - 1024, all[1].getY(), 1e-3);
	}

	@Test
	public void calfLegsMoveWhileItRunsAndStopWhenItStops() throws InterruptedException {
		Calf calf = new Calf(1, 0);
		Part leg = calf.getByName("LeftForeleg");
		float rest = leg.getY();
		// The leg only moves once time has passed, so the test sleeps before calling animate.
		Thread.sleep(200);
		calf.animate();
		assertNotEquals(rest, leg.getY(), 1e-3);

		// stopWalk puts the leg back at its rest position at once, and later animate calls leave
		// it there.
		calf.getAnimation().stopWalk();
		assertEquals(rest, leg.getY(), 1e-3);
		Thread.sleep(100);
		calf.animate();
		assertEquals(rest, leg.getY(), 1e-3);
	}

	@Test
	public void barrelRacerStandsWithoutInputAndQuickensHisGaitAsHeSpeedsUp() {
		Globals.set(768, 1024);
		MountedWrangler mw = new MountedWrangler(0xFF800000, 0, 0, true);
		mw.start();
		mw.update360(0);
		assertFalse(mw.horse.animation.isRunning());
		// small steps up to speed 4.25 pass the thresholds 2 and 4
		for (int i = 0; i < 85; i++)
			mw.update360(0.05f);
		// Eighty-five steps of 0.05 add up to 4.25.
		assertEquals(2, mw.stepCount);
	}

	@Test
	public void ropeLoopReportsTheCalfItReaches() {
		Globals.set(768, 1024);
		Calf calf = new Calf(1, 0);
		Rope rope = new Rope();
		Thing[] things = { calf, rope };
		LakotaCollisionHandler handler = new LakotaCollisionHandler(rope, things, 0, 2);
		rope.setCollisionHandler(handler);
		// getThingData records where the calf's bounding circles are, which the handler compares
		// the loop against, so it has to run before the rope is checked.
		calf.getThingData();

		// the loop's circle sits 39 to the left of the rope's hand: put it on the calf's head
		rope.translate(39, -68.8f, 0);
		rope.getThingData();
		// A hit gives 0 and no hit gives -1. getCollBC 0 is the first of the calf's bounding
		// circles, the one the loop was placed on.
		assertEquals(0, handler.collisionHappend());
		assertSame(calf, handler.getCollThing());
		assertEquals(0, handler.getCollBC());

		// The earlier hit is cleared first so that it cannot be reported again after the rope
		// moves 300 to the right, off the calf.
		handler.clearCollision();
		rope.translate(300, 0, 0);
		rope.getThingData();
		assertEquals(-1, handler.collisionHappend());
		assertNull(handler.getCollThing());
	}
}
