/*
 * Tests of the eagle engine, each building small Things directly and checking what they produce:
 * the float records of getData, hit tests in screen pixels, bounding-circle collisions,
 * transactions on a container, animation timing, screen switching and menu wrapping. The disc
 * helper gives the collision and transaction tests a Thing with a bounding circle.
 */
package de.pellavo.eagle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class EngineTest {

	/**
	 * A two-part Thing: a filled ellipse and a bounding circle of the same radius with a
	 * coordinate tap, set up and then moved to x, y.
	 */
	private static Thing disc(float r, float x, float y) {
		Thing t = new Thing(2);
		t.addPart(new Ellipse(r, r, 0, 0, 0, 0, Ellipse.TRIANGLES8, 0xff102030));
		BoundingCircle bc = new BoundingCircle(r, 0, 0, 0);
		bc.setCoordinateTap(new CoordinateTapImpl());
		t.addPart(bc);
		t.setupDone();
		t.translate(x, y, 0);
		return t;
	}

	@Test
	public void recordsFollowTranslateRotateAndScale() {
		Thing t = new Thing(1);
		Bone arm = new Bone(10, 0, 0, 0, 1);
		arm.addPart(new Ellipse(4, 2, 5, 0, 0, 0, Ellipse.TRIANGLES8, 0x80ff0000));
		t.addPart(arm);
		t.setupDone();
		t.translate(100, 50, 0);
		t.rotate(90);
		t.scaleRoot(2, 2);

		float[] d = t.getData();
		// One ellipse of eight corners gives 6 header floats plus 8 x, y pairs, so 6 + 16 = 22
		// floats.
		assertEquals(6 + 2 * 8, d.length);
		assertEquals(Types.ELLIPSE, (int) d[0]);
		assertEquals(8, (int) d[1]);
		assertEquals(0x80ff0000, (int) d[2]);
		// centre (10 + 5) * 2 = 30 along x, turned counter-clockwise by 90 degrees to -y, then moved
		assertEquals(100, d[4], 1e-3);
		assertEquals(20, d[5], 1e-3);
		// first corner: radius 4 along the ellipse's x, scaled and turned the same way
		assertEquals(100, d[6], 1e-3);
		// The first corner lies 4 * 2 = 8 further along -y from the centre: 20 - 8 = 12.
		assertEquals(12, d[7], 1e-3);
	}

	@Test
	public void textRecordsCarryTheirStrings() {
		TextThing t = new TextThing("Version:", 10, -20, 2, 64, 0xffead9bb);
		float[] d = t.getData();
		assertEquals(Types.TEXT, (int) d[0]);
		assertEquals(10, d[4], 1e-3);
		assertEquals(-20, d[5], 1e-3);
		assertEquals(64, d[6], 1e-3);
		assertEquals(2, (int) d[7]);
		t.setInteger(42);
		assertEquals("42", t.getTextAndFont()[0]);
	}

	@Test
	public void imageHitTestUsesScreenPixels() {
		// With 768 by 1024, the screen centre is 384, 512, and a screen point 120 right and 60
		// below the button's centre at y 400 lies within its half size of 128 by 64; the screen
		// centre does not.
		Globals.set(768, 1024);
		ImageThing button = new ImageThing("back.png", 256, 128);
		button.translate(0, 400, 0);
		assertTrue(button.isIn(384 + 120, 512 + 400 + 60));
		assertFalse(button.isIn(384, 512));
		float[] d = button.getData();
		// The smallest corner coordinates, -128 and 400 - 64 = 336, show the 256 by 128 button
		// centred on its position.
		assertEquals(-128, GLMin(d[6], d[8], d[10], d[12]), 1e-3);
		assertEquals(400 - 64, GLMin(d[7], d[9], d[11], d[13]), 1e-3);
	}

	private static float GLMin(float a, float b, float c, float d) {
		return Math.min(Math.min(a, b), Math.min(c, d));
	}

	@Test
	public void boundingCirclesCollideOnlyWhenTheyOverlap() {
		Thing rope = disc(10, 0, 0);
		Thing near = disc(10, 15, 0);
		Thing far = disc(10, 100, 0);
		// near overlaps rope (15 < 10 + 10) while far does not (100 > 20); far comes first, so the
		// reported index 2 is near's.
		Thing[] things = { rope, far, near };
		far.getData();
		near.getData();
		CollisionHandlerImpl h = new CollisionHandlerImpl(rope, things, 0, 3);
		rope.setCollisionHandler(h);
		rope.getThingData();
		assertEquals(2, h.collisionHappend());
		assertSame(near, h.getOther());
		assertEquals(0, h.getCollBC());

		// After clearCollision, an invisible near is no longer hit: -1 and null.
		h.clearCollision();
		near.setVisibility(false);
		rope.getThingData();
		assertEquals(-1, h.collisionHappend());
		assertNull(h.getOther());
	}

	@Test
	public void rolledBackTransactionRestoresThePosition() {
		ThingContainer group = new ThingContainer();
		group.init(1);
		Thing t = disc(5, 10, 20);
		group.things[0] = t;
		// The rollback undoes both the move (10 + 30 = 40) and the turn; after commitTX a later
		// rollback keeps the committed x of 11.
		group.beginTX();
		group.translate(30, 40, 0);
		group.rotate(45);
		assertEquals(40, t.getX(), 1e-3);
		group.rollbackTX();
		assertEquals(10, t.getX(), 1e-3);
		assertEquals(20, t.getY(), 1e-3);
		assertEquals(0, t.getRotation(), 1e-3);
		group.beginTX();
		group.translate(1, 0, 0);
		group.commitTX();
		group.rollbackTX();
		assertEquals(11, t.getX(), 1e-3);
	}

	@Test
	public void animationsReachTheirEndStateByTheirDuration() {
		Thing t = disc(5, 0, 0);
		PartAnimation move = new PartAnimation();
		// The sequence runs the move for 500 ms, then its reverse: at 1250 it is halfway (x 15),
		// at 1500 at its end state yet still running, at 2000 back at the start and stopped.
		move.init(t, 30, -10, 90, 2, 2, 500, false);
		CompositeAnimation seq = new CompositeAnimation("seq", 2, 1, false);
		seq.addAnimation(move, 0);
		seq.addAnimation(move.createReverseAnimation(), 1);
		seq.start(1000);
		seq.animate(1250);
		assertEquals(15, t.getX(), 1e-3);
		seq.animate(1500);
		assertEquals(30, t.getX(), 1e-3);
		assertEquals(-10, t.getY(), 1e-3);
		assertEquals(90, t.getRotation(), 1e-3);
		assertEquals(2, t.getSx(), 1e-3);
		assertTrue(seq.isRunning());
		seq.animate(2000);
		assertEquals(0, t.getX(), 1e-3);
		assertEquals(1, t.getSx(), 1e-3);
		assertFalse(seq.isRunning());

		RectangleThing r = new RectangleThing(0, 0, 10, 10, 0, 0xff000000);
		PartAnimation fade = new PartAnimation(r.rect, 0, 500);
		fade.start(0);
		fade.animate(500);
		// The alpha, the top byte of the colour in d[2], has reached 0 after 500 ms.
		assertEquals(0, (int) r.getData()[2] >>> 24);
	}

	@Test
	public void screenThatSetsNextscreenIsActivatedNext() {
		Modell m = new Modell(16, 1);
		Screen first = new Screen() {
			public boolean touchStart(int x, int y) {
				nextscreen = 7;
				return true;
			}
		};
		first.id = 6;
		Screen second = new Screen();
		second.id = 7;
		Screen.registerScreen(first);
		Screen.registerScreen(second);
		m.showScreen(6);
		assertSame(first, Screen.getActiveScreen());
		// moveToOtherScreen gives -1 until a screen sets nextscreen, then that id once, then -1
		// again.
		assertEquals(-1, m.moveToOtherScreen());
		m.touchStart(10, 10);
		assertEquals(7, m.moveToOtherScreen());
		assertEquals(-1, m.moveToOtherScreen());
		Screen.getScreen(7).activate();
		assertSame(second, Screen.getActiveScreen());
		assertEquals(7, Screen.activeScreen);
	}

	@Test
	public void menuWrapsAndReportsTheMove() {
		final int[] moved = new int[2];
		Screen s = new Screen() {
			public void handleMenu(int old, int current) {
				moved[0] = old;
				moved[1] = current;
			}
		};
		// With four entries, menuUp from 0 wraps to 3 and menuDown from 3 wraps to 0; handleMenu
		// receives the old and new entry.
		s.setMaxMenu(4);
		s.menuUp();
		assertEquals(0, moved[0]);
		assertEquals(3, moved[1]);
		s.menuDown();
		assertEquals(0, moved[1]);
	}
}
