/*
 * Drives the Cowhands Pro GL activity through Host: the events submenu, a full roundup, pro
 * options and levels, themes, paged highscores, reloaded progress and personalization. Some tests
 * write model fields or statics directly, then check how the screens show or keep them. Starting a
 * second Host checks what an earlier start saved. Statics persist between tests, so each assertion
 * is chosen to hold whatever an earlier test left.
 */
package de.pellavo.host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import de.pellavo.eagle.Globals;
import de.pellavo.eagle.Modell;
import de.pellavo.eagle.Screen;
import de.pellavo.tatanka.WranglerModell;
import de.pellavo.tatanka.WranglerOptions;
import de.pellavo.tatanka.WranglerPersonalization;
import de.pellavo.tatanka.WranglerScreen;

/**
 * Cowhands Pro on its GL activity, started as the host starts it.
 */
@RunWith(AppRunner.class)
@Config(instrumentedPackages = { "de.pellavo.eagle", "de.pellavo.eagleandroid", "de.pellavo.tatanka" })
public class WranglerProActivityGLTest {

	@Test
	public void startOpensTheSubMenuOfTheEvents() throws Exception {
		Host host = new Host("WranglerProActivityGL", 768, 1024);
		assertTrue(Globals.isPro());
		assertEquals(21, host.run("wait 200", "tap 384 320"));
		assertEquals("roundup.png", Modell.themodell.getImageName(4));
		assertEquals(21, host.run("tap 384 976"));
		assertEquals("options.png", Modell.themodell.getImageName(4));
		assertEquals(27, host.run("tap 384 320", "tap 384 440"));
		assertEquals(22, host.run("tap 688 64", "tap 384 320", "tap 384 320"));
	}

	@Test
	public void roundupIsPlayedToItsEnd() throws Exception {
		Host host = new Host("WranglerProActivityGL", 768, 1024);
		// a new roundup, where one saved before may be continued instead
		assertEquals(47, host.run("wait 200", "tap 384 320", "tap 384 540", "wait 100", "tap 384 320"));
		// fills the corral cell by cell, level after level, until the summary's back leads home
		int screen = 47;
		// Rounds are capped at 20, so a roundup that never leads home fails at the assertion below
		// instead of looping.
		for (int round = 0; round < 20 && screen != 21; round++) {
			// The 49 cells form a 7x7 grid with an 87 px pitch from 122,87. Cells 5 and 6 of the
			// first row are skipped, so each round taps 47 cells. Cell 8, for example, is tapped
			// at 209 174.
			for (int c = 0; c < 49; c++)
				if (c % 7 < 5 || c > 6)
					host.run("tap " + (122 + c % 7 * 87) + " " + (87 + c / 7 * 87));
			// After a pause, the two taps move past the level's end. The returned id decides
			// whether another round follows.
			screen = host.run("wait 1200", "tap 384 560", "tap 384 976");
		}
		assertEquals(21, screen);
	}

	@Test
	public void proOptionsLeadToLevelsAndBack() throws Exception {
		Host host = new Host("WranglerProActivityGL", 768, 1024);
		assertEquals(142, host.run("wait 200", "tap 384 540"));
		String box = Modell.themodell.getImageName(6);
		host.run("tap 544 680");
		assertNotEquals("the joystick side toggles", box, Modell.themodell.getImageName(6));
		// a fast time good for bronze opens the second page, where hard is chosen; then easy again
		((WranglerModell) Modell.themodell).fastHighscore = 15000;
		WranglerScreen.hard = WranglerScreen.fast = false;
		assertEquals(143, host.run("tap 384 320"));
		assertEquals("easy, the one level open at first", "x.png", Modell.themodell.getImageName(2));
		// "tap 576 976" opens the second page and "tap 544 320" picks hard there. Later "tap 128
		// 976" returns to the first page, where the same spot picks easy.
		host.run("tap 576 976", "tap 544 320");
		assertTrue(WranglerScreen.hard);
		assertEquals("x.png", Modell.themodell.getImageName(2));
		host.run("tap 128 976", "tap 544 320");
		assertTrue(WranglerScreen.simple && !WranglerScreen.hard);
		assertEquals("x.png", Modell.themodell.getImageName(2));
		assertEquals(142, host.run("tap 128 976"));
		assertEquals(21, host.run("tap 384 976"));
	}

	@Test
	public void themeChangesTheBackgroundAndTheMusic() throws Exception {
		Host host = new Host("WranglerProActivityGL", 768, 1024);
		assertEquals(166, host.run("wait 200", "tap 384 540", "tap 384 440"));
		// Texas, then Arizona: one of them is a change whatever theme an earlier test left
		host.run("tap 512 712");
		assertEquals("tx8.jpg", Modell.themodell.getImageName(0));
		host.run("tap 512 612");
		assertEquals("tonto6.jpg", Modell.themodell.getImageName(0));
		// Volume index 1 is expected at full after the Arizona theme is picked.
		assertEquals(1f, Modell.getVolume(1), 0);
		assertEquals(21, host.run("tap 384 976", "tap 384 976"));
		assertEquals("tonto2.jpg", Modell.themodell.getImageName(0));
	}

	@Test
	public void proAchievementsAndHighscoresPageAndLeadBack() throws Exception {
		Host host = new Host("WranglerProActivityGL", 768, 1024);
		assertEquals(152, host.run("wait 200", "tap 384 760"));
		assertEquals(152, host.run("tap 576 976"));
		assertEquals("hh16.png", Modell.themodell.getImageName(3));
		assertEquals(21, host.run("tap 192 976", "tap 192 976"));
		// times whose hundredths are below ten, on the three highscore screens
		WranglerModell m = (WranglerModell) Modell.themodell;
		// The times are in milliseconds with a leading zero in the hundredths. 12045 ms is 12 s
		// and 45 ms, or 4 hundredths, so the screen must show "12.04".
		m.highscore = 12045;
		m.simpleHighscore = 11050;
		m.barrelRacingHighscore = 30010;
		m.fastHighscore = 13060;
		m.fastAndEasyHighscore = 14070;
		m.hardHighscore = 15080;
		m.fastAndHardHighscore = 16090;
		m.realthingwithrethrowHighscore = 17030;
		m.realthingHighscore = 18020;
		assertEquals(23, host.run("tap 384 650"));
		// shown lists "text X" for each text of each visible thing, so these checks read what the
		// screen draws.
		assertTrue(Host.shown().containsAll(List.of("text 12.04", "text 11.05", "text 30.01")));
		assertEquals(231, host.run("tap 576 976"));
		assertTrue(Host.shown().containsAll(List.of("text 13.06", "text 14.07", "text 15.08", "text 16.09")));
		assertEquals(164, host.run("tap 576 976"));
		assertTrue(Host.shown().containsAll(List.of("text 17.03", "text 18.02")));
		assertEquals(21, host.run("tap 192 976", "tap 192 976", "tap 192 976"));
	}

	@Test
	public void progressIsLoadedAgainWhenTheAppStartsAgain() throws Exception {
		WranglerScreen.fast = WranglerOptions.joystickLeft = false;
		Host host = new Host("WranglerProActivityGL", 768, 1024);
		// the last achievement, one of the two that pro adds
		WranglerModell.achievements[WranglerModell.THEREALTHINGWITHRETHROW] = 1;
		// the joystick side, saved as the pro options are left
		assertEquals(21, host.run("wait 200", "tap 384 540", "tap 544 680", "tap 384 976"));
		// joystickLeft is cleared again so that true after the restart can only come from the
		// save. fast was cleared before the first start and must stay false.
		WranglerOptions.joystickLeft = false;
		new Host("WranglerProActivityGL", 768, 1024);
		assertTrue(WranglerOptions.joystickLeft);
		assertFalse(WranglerScreen.fast);
		// The achievement written straight into the static array must survive the save and reload.
		assertEquals(1, WranglerModell.achievements[WranglerModell.THEREALTHINGWITHRETHROW]);
	}

	@Test
	public void personalizationKeepsTheChosenHorse() throws Exception {
		Host host = new Host("WranglerProActivityGL", 768, 1024);
		assertEquals(141, host.run("wait 200", "tap 384 540", "tap 384 560"));
		assertEquals(142, host.run("tap 608 608", "tap 640 960"));
		// The fifth value of screen 141 must keep the choice made by "tap 608 608" after the
		// screen is left.
		assertEquals(1, ((WranglerPersonalization) Screen.getScreen(141)).getValues()[4]);
	}
}
