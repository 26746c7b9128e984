package de.pellavo.tatanka;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;

import de.pellavo.eagle.Globals;
import de.pellavo.eagle.Thing;

public class HuntRulesTest {

	@Before
	public void emptyScreen() {
		Globals.set(768, 1024);
		Arrays.fill(Globals.getAllThings(), null);
	}

	/**
	 * One frame as the host runs it: the screen's Things are drawn (which records where their
	 * bounding circles are), then the screen is updated.
	 */
	private static void frame(HuntingScreen screen) {
		Thing[] all = Globals.getAllThings();
		for (int i = 0; i < screen.numberOfThings; i++)
			all[i].getData();
		screen.update(System.currentTimeMillis());
	}

	private static Tatanka buffalo() {
		for (Thing t : Globals.getAllThings())
			if (t instanceof Tatanka)
				return (Tatanka) t;
		return null;
	}

	/**
	 * The hunt of the given level, with lives and arrows set after the level's own.
	 */
	private static HuntingScreen hunt(int level, int lives, int arrows) {
		TatankaLevelManager.setStartLevel(level);
		HuntingScreen.setLives(lives);
		HuntingScreen.setArrows(arrows);
		HuntingScreen.hasBow = true;
		HuntingScreen screen = new HuntingScreen();
		screen.activate();
		return screen;
	}

	@Test
	public void anArrowThatReachesABuffaloKillsIt() {
		Thing[] all = Globals.getAllThings();
		MountedLakota rider = new MountedLakota(0, 300, true, true);
		int n = 0;
		for (int layer = 0; layer < 1000; layer++)
			n += rider.addThings(all, n, layer);
		Tatanka target = new Tatanka(1);
		target.translate(100, -200, 0);
		Tatanka aside = new Tatanka(1);
		aside.translate(-250, -200, 0);
		all[n++] = target;
		all[n++] = aside;
		target.getData();
		aside.getData();

		assertTrue(rider.shoot(384 + 100, 512 - 200));
		for (int i = 0; i < 40 && !target.isKilled(); i++)
			rider.update360(0);

		assertTrue(target.isKilled());
		assertFalse(aside.isKilled());
		assertEquals(1, rider.kills);
		assertFalse(rider.arrows[0].flying);
	}

	@Test
	public void theLastBuffaloToHuntEndsTheLevel() {
		HuntingScreen screen = hunt(1, 3, 30);
		Tatanka t = buffalo();
		frame(screen);

		screen.touchStart((int) (384 + t.getX() + t.getRx()), (int) (512 + t.getY() + t.getRy()));
		for (int i = 0; i < 60 && screen.nextscreen == -1; i++)
			frame(screen);

		assertTrue(t.isKilled());
		assertEquals(39, screen.nextscreen);
		assertEquals(2, TatankaLevelManager.currentLevel);
	}

	@Test
	public void noArrowsLeftEndsTheHunt() {
		HuntingScreen screen = hunt(1, 3, 1);
		frame(screen);

		// shot to the bottom left corner, away from the buffalo
		screen.touchStart(10, 1000);
		frame(screen);
		assertEquals(-1, screen.nextscreen);
		for (int i = 0; i < 60 && screen.nextscreen == -1; i++)
			frame(screen);

		assertEquals(153, screen.nextscreen);
	}

	@Test
	public void noLivesLeftEndsTheHunt() {
		HuntingScreen screen = hunt(1, 1, 30);
		Tatanka t = buffalo();
		Thing horse = null;
		for (Thing th : Globals.getAllThings())
			if (th instanceof Mustang)
				horse = th;
		frame(screen);
		assertEquals(-1, screen.nextscreen);

		// the buffalo stands in the rider's way
		t.translate(horse.getX() + horse.getRx() - t.getX() - t.getRx(), horse.getY() + horse.getRy() - t.getY() - t.getRy(), 0);
		frame(screen);

		assertFalse(t.isKilled());
		assertEquals(153, screen.nextscreen);
	}

	@Test
	public void aRevivedBearIsKilledAgainByItsHits() {
		Bear bear = new Bear(1);
		// at least three hits kill it each time, twelve or more in all
		for (int life = 0; life < 4; life++) {
			for (int i = 0; i < 4 && !bear.killed; i++)
				bear.hit(2);
			assertTrue(bear.killed);
			bear.setKilled(false);
		}
	}

	@Test
	public void aBuffaloKeepsToItsHerdAndAKilledOneMovesOnlyWithTheScroll() {
		TatankaHerd herd = new TatankaHerd(2, new Sioux(false));
		Thing[] all = Globals.getAllThings();
		herd.addThings(all, 0, 1);
		Tatanka b = (Tatanka) all[0];
		// b, spawned at x -200, stands 100 to the left of the other one and 100 below it
		b.translateRoot(-200 - b.getRx(), 0, 0);
		b.translate(all[1].getX() + all[1].getRx() - 100 - b.getX() - b.getRx(), all[1].getY() + all[1].getRy() + 100 - b.getY() - b.getRy(), 0);
		TatankaPoint c = herd.cohesion(new TatankaPoint(), b);
		assertTrue(c.x > 0 && c.y < 0);

		TatankaHerd.setLevelCorrection(1);
		b.setKilled(true);
		float x = b.getX(), y = b.getY();
		herd.update(5, 10, new Sioux(false));
		assertEquals(x + 5, b.getX(), 0.001);
		assertEquals(y + 10, b.getY(), 0.001);
	}
}
