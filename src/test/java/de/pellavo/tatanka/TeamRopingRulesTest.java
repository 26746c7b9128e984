package de.pellavo.tatanka;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import de.pellavo.eagle.Globals;
import de.pellavo.eagle.ImageThing;
import de.pellavo.eagle.Screen;

/**
 * Team roping played on WranglerScreen with the touches a player makes. A class of its own: a
 * screen of another model, once collected, clears slots of the shared Things in its finalize.
 */
public class TeamRopingRulesTest {
	private long t = System.currentTimeMillis();

	/**
	 * Frames of 20 ms as the host runs them: the model is updated, then its Things are drawn,
	 * which records where their bounding circles are.
	 */
	private void frames(WranglerModell m, int n) {
		for (int i = 0; i < n; i++) {
			t += 20;
			m.update(t);
			for (int k = 0; k < m.getNumberOfThings(); k++)
				m.getData(k);
		}
	}

	/**
	 * One round, the screen shown at t: the left rider rides up on his stick and his rope heels
	 * the calf, then the right rider, brought up to the caught calf, heads it. Returns the text
	 * shown at the finish.
	 */
	private String rope(WranglerModell m) {
		return rope(m, 171, 58, 122);
	}

	/**
	 * The round with the frames before the stick, before the left throw and before the right one.
	 */
	private String rope(WranglerModell m, int ride, int heel, int head) {
		WranglerScreen s = (WranglerScreen) Screen.getScreen(22);
		s.activate();
		s.start = t;
		frames(m, ride);
		m.touchStart(128, 916);
		frames(m, 2);
		m.touch(128, 860);
		frames(m, heel);
		m.touchStart(200, 500);
		frames(m, 1);
		m.touchStop(200, 500);
		frames(m, head);
		m.touchStart(600, 400);
		frames(m, 1);
		m.touchStop(600, 400);
		frames(m, 30);
		// the round is over: quit became "rope again"
		assertEquals("ropeagain.png", ((ImageThing) Globals.getAllThings()[s.quit]).getTexName());
		String shown = null;
		for (int k = 0; k < m.getNumberOfThings(); k++)
			if (m.isVisible(k) && m.getTextAndFont(k).length > 0 && m.getTextAndFont(k)[0].endsWith("s"))
				shown = m.getTextAndFont(k)[0];
		return shown;
	}

	private static String time(long ms) {
		return String.format("%d.%02ds", ms / 1000, ms % 1000 / 10);
	}

	@Test
	public void aCaughtCalfEndsTheRunWithItsTimeWhichBecomesTheHighscoreOfItsModeIfBetter() {
		Globals.set(768, 1024);
		WranglerModell m = new WranglerModell();
		m.setup();
		WranglerScreen.simple = true;
		WranglerScreen.fast = WranglerScreen.hard = false;
		String shown = rope(m);
		assertTrue(m.simpleHighscore < 10000);
		assertEquals(time(m.simpleHighscore), shown);
		// the best moves the player on to standard, yet the medal and the count are the easy ones
		assertEquals(1, WranglerModell.achievements[WranglerModell.GOLDEASY]);
		assertEquals(0, WranglerModell.achievements[WranglerModell.GOLD]);
		assertEquals(1, WranglerModell.neasy);
		assertEquals(0, WranglerModell.nstandard);

		// a better score stays
		m.simpleHighscore = 1000;
		WranglerScreen.simple = true;
		assertEquals(shown, rope(m));
		assertEquals(1000, m.simpleHighscore);

		// fast and easy, where standard leads, has no score yet in a new model
		WranglerScreen.fast = true;
		assertEquals(shown, rope(m));
		assertEquals(shown, time(m.fastAndEasyHighscore));

		// a later throw: the time's hundredths keep their leading zero
		WranglerScreen.simple = true;
		WranglerScreen.fast = false;
		assertEquals("5.02s", rope(m, 176, 59, 140));
	}
}
