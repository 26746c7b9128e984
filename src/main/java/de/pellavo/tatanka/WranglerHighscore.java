/*
 * Builds a read-only high-score screen in the shared Globals.getAllThings array. activate lays out
 * a background and a title, then label-plus-text pairs for the standard and easy results, and for
 * barrel racing unless Globals.isLight() holds. Navigation buttons and log strips follow. Each
 * result shows either a synced text from the static strings or the local score from
 * WranglerModell, formatted as seconds and hundredths. touchStart only hit-tests the back and more
 * buttons whose slots activate recorded, so activate must run first.
 */
package de.pellavo.tatanka;

import de.pellavo.eagle.Globals;
import de.pellavo.eagle.ImageThing;
import de.pellavo.eagle.Modell;
import de.pellavo.eagle.Screen;
import de.pellavo.eagle.TextThing;
import de.pellavo.eagle.Thing;

public class WranglerHighscore extends Screen {
	/**
	 * Slots recorded by activate; advanced is set only when Globals.isLight() is false.
	 */
	int back, advanced;
	/**
	 * A score at or above this counts as no result and shows "Try harder!", unless a synced text
	 * exists and Modell.allSynced holds.
	 */
	public static final long MAXSCORE = 100000000l;

	public WranglerHighscore() {
		super();
		id = 23;
		// Creating a screen clears the static synced texts, so nothing synced is shown until they
		// are set again.
		easy = null;
		standard = null;
		barrelracing = null;
	}

	public static String easy = null;
	public static String standard = null;
	public static String barrelracing = null;
	
	public void activate() {
		super.activate();
		Thing screenthings[] = Globals.getAllThings();
		// Theme backgrounds apply only with pro and use the full width. Otherwise openrange.jpg is
		// narrowed by 96*scale, the width of one log strip.
		if(Globals.isPro() && WranglerAdvanced.getTheme() == 1)
			screenthings[0] = new ImageThing("tonto3.jpg", Globals.getWidth(),
							Globals.getHeight());
		else
		if(Globals.isPro() && WranglerAdvanced.getTheme() == 2)
			screenthings[0] = new ImageThing("tx9.jpg", Globals.getWidth(),
						Globals.getHeight());
		else
		screenthings[0] = new ImageThing("openrange.jpg", Globals.getWidth() - 96
				* Globals.getScale(), Globals.getHeight());

		// When everything is synced, the title is yourhighscores.png, twice the width of
		// highscore.png at the same height.
		if (Modell.allSynced) {
			screenthings[1] = new ImageThing("yourhighscores.png",
					(int) (921.6f * Globals.getScale() / 1.33f),
					(int) (230.4f * Globals.getScale() / 1.33f));
		} else {
			screenthings[1] = new ImageThing("highscore.png",
					(int) (460.8f * Globals.getScale() / 1.33f),
					(int) (230.4f * Globals.getScale() / 1.33f));
		}
		screenthings[1].translate(0f, -Globals.getH2() + 156 * Globals.getScale(), 0f);

		screenthings[2] = new ImageThing("standard.png",
				(int) (256 * Globals.getScale()), (int) (128 * Globals.getScale()));

		screenthings[2].translate(0f, -Globals.getH2() + 500 * Globals.getScale(), 0f);

		screenthings[3] = new TextThing("", 0f, 0f, 2,
				(int) (64 * Globals.getScale()), 0xFF000000);
		screenthings[3].translate(0f, -Globals.getH2() + 580 * Globals.getScale(), 0f);

		if (((WranglerModell) Modell.themodell).highscore >= MAXSCORE
				&& (standard == null || !Modell.allSynced))
			((TextThing) screenthings[3]).setText("Try harder!");
		else {
			// The score is split into whole seconds and hundredths. For example, 12345 gives sec
			// 12 with 345 left, which becomes 34 hundredths and is shown as 12.34; 12045 leaves 4
			// hundredths, which is padded to 12.04.
			int sec = (int) (((WranglerModell) Modell.themodell).highscore / 1000);
			int msec = (int) ((((WranglerModell) Modell.themodell).highscore - sec * 1000) / 10);
			if (standard != null && Modell.allSynced)
				((TextThing) screenthings[3]).setText(standard);
			else
				((TextThing) screenthings[3]).setText(sec + "." + (msec < 10 ? "0" : "") + msec);
			
		}
			
		screenthings[4] = new ImageThing("easy.png",
				(int) (256 * Globals.getScale()), (int) (128 * Globals.getScale()));

		screenthings[4].translate(0f, -Globals.getH2() + 300 * Globals.getScale(), 0f);

		screenthings[5] = new TextThing("", 0f, 0f, 2,
				(int) (64 * Globals.getScale()), 0xFF000000);
		screenthings[5].translate(0f, -Globals.getH2() + 380 * Globals.getScale(), 0f);

		if (((WranglerModell) Modell.themodell).simpleHighscore >= MAXSCORE
				&& (easy == null || !Modell.allSynced))
			((TextThing) screenthings[5]).setText("Try harder!");
		else {
			int sec = (int) ((((WranglerModell) Modell.themodell).simpleHighscore) / 1000);
			int msec = (int) ((((WranglerModell) Modell.themodell).simpleHighscore - sec * 1000) / 10);
			if (easy != null && Modell.allSynced)
				((TextThing) screenthings[5]).setText(easy);
			else
				((TextThing) screenthings[5]).setText(sec + "." + (msec < 10 ? "0" : "") + msec);			
		}
		// index starts at 5, the last fixed slot, and each further widget pre-increments it.
		int index = 5;

		if (!Globals.isLight()) {
			index++;
			screenthings[index] = new ImageThing("barrelracinghighscore.png",
					(int) (512 * Globals.getScale()), (int) (128 * Globals.getScale()));

			screenthings[index].translate(0f, -Globals.getH2() + 700 * Globals.getScale(), 0f);
			index++;
			screenthings[index] = new TextThing("", 0f, 0f, 2,
					(int) (64 * Globals.getScale()), 0xFF000000);
			screenthings[index].translate(0f, -Globals.getH2() + 780 * Globals.getScale(), 0f);

			if (((WranglerModell) Modell.themodell).barrelRacingHighscore >= MAXSCORE
					&& (barrelracing == null || !Modell.allSynced))
				((TextThing) screenthings[index]).setText("Try harder!");
			else {
				int sec = (int) ((((WranglerModell) Modell.themodell).barrelRacingHighscore) / 1000);
				int msec = (int) ((((WranglerModell) Modell.themodell).barrelRacingHighscore - sec * 1000) / 10);
				if (barrelracing != null && Modell.allSynced)
					((TextThing) screenthings[index]).setText(barrelracing);
				else
					((TextThing) screenthings[index]).setText(sec + "." + (msec < 10 ? "0" : "") + msec);
			}
		}

		index++;
		// back is slot 6 in light mode and 8 otherwise.
		back = index;
		// Every theme except 1 uses wback.png and more.png, with back centred in light mode and at
		// the left otherwise. Theme 1 uses wazback.png and wazmore.png and always puts back at the
		// left.
		if (WranglerAdvanced.getTheme() != 1) {
			screenthings[index] = new ImageThing("wback.png",
								(int) (256.0 * Globals.getScale()),
								(int) (128.0f * Globals.getScale()));
			index++;
			screenthings[back].translate(Globals.isLight() ? 0f : -Globals.getW2() + 192 * Globals.getScale(),
									Globals.getH2() - 48 * Globals.getScale(), 0f);
		
			if(!Globals.isLight()) {
			advanced = index;	
			screenthings[index] = new ImageThing("more.png",
								(int) (256.0 * Globals.getScale()),
								(int) (128.0f * Globals.getScale()));
			}
	} else {
			screenthings[index] = new ImageThing("wazback.png",
							(int) (256.0 * Globals.getScale()),
							(int) (128.0f * Globals.getScale()));
			index++;
			screenthings[back].translate(-Globals.getW2() + 192 * Globals.getScale(),
								Globals.getH2() - 48 * Globals.getScale(), 0f);
			if(!Globals.isLight()) {
			advanced = index;	
			screenthings[index] = new ImageThing("wazmore.png",
							(int) (256.0 * Globals.getScale()),
							(int) (128.0f * Globals.getScale()));

				}
		}
		// Only the more button, at the slot index now holds, is moved to the right side, and index
		// then moves past it.
		if(!Globals.isLight()) {
			screenthings[index].translate(Globals.getW2() - 192 * Globals.getScale(),
								Globals.getH2() - 48 * Globals.getScale(), 0f);
			index++;
		}
					
		// The log strips take the next two slots: 7 and 8 in light mode and 10 and 11 otherwise,
		// giving counts of 9 and 12.
		screenthings[index] = new ImageThing("logsright.png",
							96f * Globals.getScale(), Globals.getHeight());

		screenthings[index].translate(Globals.getW2() - 96f * Globals.getScale() / 2
							+ 1, 0f, 0f);
		index++;
		screenthings[index] = new ImageThing("logsleft.png",
				96f * Globals.getScale(), Globals.getHeight());
		screenthings[index].translate(-Globals.getW2() + 96f * Globals.getScale() / 2
				- 1, 0f, 0f);

		// With pro, both strips are hidden for any non-zero theme.
		if(Globals.isPro() && WranglerAdvanced.getTheme() != 0) {			
			screenthings[index].setVisibility(false);
			screenthings[index-1].setVisibility(false);
		}
		numberOfThings = ++index;
	}

	/**
	 * back leads to screen 21 and more to 231. isLight is tested first because advanced is never
	 * assigned in light mode. Every path returns true.
	 */
	public boolean touchStart(int touchx, int touchy) {
		Thing screenthings[] = Globals.getAllThings();
		if (screenthings[back].isIn(touchx, touchy)) {
			nextscreen = 21;
		}
		if(!Globals.isLight() && screenthings[advanced].isIn(touchx, touchy)) {
			nextscreen = 231;
			
		}
		return true;
	}

	public int getBackgroundColor() {
		return 0xff009c5a;
	}
}
