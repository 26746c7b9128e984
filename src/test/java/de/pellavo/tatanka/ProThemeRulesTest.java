package de.pellavo.tatanka;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import de.pellavo.eagle.Globals;
import de.pellavo.eagle.Modell;

/**
 * Pro only (Globals.setPro() lasts), so a class of its own.
 */
public class ProThemeRulesTest {

	@Test
	public void aThemeSwitchesTheMusicVolumes() {
		Globals.setPro();
		Globals.set(768, 1024);
		new WranglerModell();
		ProTheme theme = new ProTheme();
		theme.activate();
		// the checkboxes of Texas, Arizona and Wyoming and the track each one plays
		int[] ys = { 712, 612, 812 };
		int[] tracks = { 2, 1, 0 };
		for (int k = 0; k < 3; k++) {
			theme.touchStart(512, ys[k]);
			for (int i = 0; i < 3; i++)
				assertEquals(i == tracks[k] ? 1f : 0f, Modell.getVolume(i), 0);
		}
	}
}
