/*
 * Shows the player's best results for three modes, each as a caption image with a text line under
 * it, plus a back button and edge log strips. activate rebuilds slots 0 to 11 of the shared thing
 * array, and for each result writes "Try harder!" when there is none, otherwise a string from the
 * static fields when Modell.allSynced holds and that string is set, or else a value formatted from
 * the model. Constructing a ProHighscores clears all three static strings, so each must be set
 * again before it can show.
 */
package de.pellavo.tatanka;

import de.pellavo.eagle.Globals;
import de.pellavo.eagle.ImageThing;
import de.pellavo.eagle.Modell;
import de.pellavo.eagle.Screen;
import de.pellavo.eagle.TextThing;
import de.pellavo.eagle.Thing;

public class ProHighscores extends Screen {
	/**
	 * Preformatted scores that replace the model's own value while set and Modell.allSynced holds;
	 * null means the model's number is shown.
	 */
	public static String realthingwithrethrow = null;
	public static String realthing = null;
	public static String roundup = null;
	int back;
	int next;

	public ProHighscores() {
		id = 164;
		realthing = null;
		realthingwithrethrow = null;
		roundup = null;
	}

	@Override
	public void activate() {
		super.activate();
		Thing[] t = Globals.getAllThings();

		if (Globals.isPro() && WranglerAdvanced.getTheme() == 1) {
			t[0] = new ImageThing("tonto6.jpg", Globals.getWidth(), Globals
					.getHeight());
		} else {
			if (Globals.isPro() && WranglerAdvanced.getTheme() == 2) {
				t[0] = new ImageThing("tx5.jpg", Globals.getWidth(), Globals
						.getHeight());
			} else {
				t[0] = new ImageThing("openrange.jpg", Globals.getWidth()
						- Globals.getScale() * 96, Globals.getHeight());
			}
		}

		// The title choice tests WranglerModell.allSynced, while the score lines below test
		// Modell.allSynced.
		if (WranglerModell.allSynced)
			t[1] = new ImageThing("yourhighscores.png",
					(int) (Globals.getScale() * 921.6f / 1.33f),
					(int) (Globals.getScale() * 230.4f / 1.33f));
		else
			t[1] = new ImageThing("highscore.png",
					(int) (Globals.getScale() * 460.8f / 1.33f),
					(int) (Globals.getScale() * 230.4f / 1.33f));

		t[1]
				.translate(0, -Globals.getH2() + Globals.getScale() * 156.0f, 0);

		t[2] = new ImageThing("realthingwithrethrow.png",
				(int) (Globals.getScale() * 512.0f),
				(int) (Globals.getScale() * 128.0f));
		t[2]
				.translate(0, -Globals.getH2() + Globals.getScale() * 280.0f, 0);

		t[3] = new TextThing("", 0, 0, 2, (int) (Globals
				.getScale() * 64.0f), 0xff000000);
		t[3]
				.translate(0, -Globals.getH2() + Globals.getScale() * 360.0f, 0);

		// A score of 100000000 or more means no score. It shows "Try harder!" unless a synced
		// string exists and Modell.allSynced holds.
		if (((WranglerModell) Modell.themodell).realthingwithrethrowHighscore >= WranglerHighscore.MAXSCORE
				&& (realthingwithrethrow == null || !Modell.allSynced)) {
			((TextThing) t[3]).setText("Try harder!");
		} else {
			// Splits the score into whole thousands and hundredths: 12345 gives i = 12 and f = 34,
			// shown as "12.34". An f below 10 gets a leading zero, so 12056 shows "12.05"; the
			// last digit is dropped, not rounded.
			int i = (int) (((WranglerModell) Modell.themodell).realthingwithrethrowHighscore / 1000);
			int f = (int) ((((WranglerModell) Modell.themodell).realthingwithrethrowHighscore - i * 1000) / 10);
			if (realthingwithrethrow == null || !Modell.allSynced)
				((TextThing) t[3]).setText("" + i + "." + (f < 10 ? "0" : "") + f);
			else
				((TextThing) t[3]).setText(realthingwithrethrow);
		}

		t[4] = new ImageThing("realthing.png",
				(int) (Globals.getScale() * 512.0f),
				(int) (Globals.getScale() * 128.0f));
		t[4]
				.translate(0, -Globals.getH2() + Globals.getScale() * 460.0f, 0);

		t[5] = new TextThing("", 0, 0, 2, (int) (Globals
				.getScale() * 64.0f), 0xff000000);
		t[5]
				.translate(0, -Globals.getH2() + Globals.getScale() * 540.0f, 0);

		// The second score follows the same missing-score rule and formatting as the first.
		if (((WranglerModell) Modell.themodell).realthingHighscore >= WranglerHighscore.MAXSCORE
				&& (realthing == null || !Modell.allSynced)) {
			((TextThing) t[5]).setText("Try harder!");
		} else {
			int i = (int) (((WranglerModell) Modell.themodell).realthingHighscore / 1000);
			int f = (int) ((((WranglerModell) Modell.themodell).realthingHighscore - i * 1000) / 10);
			if (realthing == null || !Modell.allSynced)
				((TextThing) t[5]).setText("" + i + "." + (f < 10 ? "0" : "") + f);
			else
				((TextThing) t[5]).setText(realthing);
		}

		t[6] = new ImageThing("roundup.png",
				(int) (Globals.getScale() * 256.0f),
				(int) (Globals.getScale() * 128));
		t[6]
				.translate(0, -Globals.getH2() + Globals.getScale() * 640.0f, 0);
		
		t[7] = new ImageThing("dollars.png",
				(int) (Globals.getScale() * 256.0f),
				(int) (Globals.getScale() * 128));
		t[7]
				.translate(0, -Globals.getH2() + Globals.getScale() * 800.0f, 0);

		t[8] = new TextThing("", 0, 0, 2, (int) (Globals
				.getScale() * 64.0f), 0xff000000);
		// The value text sits at 720 * scale, between the round-up caption at 640 and the dollars
		// image at 800, although it takes the later slot.
		t[8]
				.translate(0, -Globals.getH2() + Globals.getScale() * 720.0f, 0);

		// The round-up score also counts as missing when it is exactly 0, and then the dollars
		// image is hidden; otherwise it shows as a plain integer or the synced string.
		if ((((WranglerModell) Modell.themodell).roundupHighscore >= WranglerHighscore.MAXSCORE && (roundup == null || !Modell.allSynced)) || ((WranglerModell) Modell.themodell).roundupHighscore == 0) {
			((TextThing) t[8]).setText("Try harder!");
			t[7].setVisibility(false);
		} else {
			if (roundup == null || !Modell.allSynced)
				((TextThing) t[8]).setInteger((int) ((WranglerModell) Modell.themodell).roundupHighscore);
			else
				((TextThing) t[8]).setText(roundup);
		}

		back = 9;
		t[back] = new ImageThing("wback.png", (int) (Globals.getScale() * 256),
				(int) (Globals.getScale() * 128));
		t[back].translate(-Globals.getW2() + Globals.getScale() * 192.0f,
				Globals.getH2() - Globals.getScale() * 48, 0.0f);

		t[10] = new ImageThing("logsright.png",
				Globals.getScale() * 96, Globals.getHeight());
		t[10].translate(Globals.getW2() - Globals.getScale() * 96 / 2.0f
				+ 1.0f, 0, 0.0f);

		t[11] = new ImageThing("logsleft.png",
				Globals.getScale() * 96, Globals.getHeight());
		t[11].translate(-Globals.getW2() + Globals.getScale() * 96 / 2.0f
				- 1.0f, 0, 0.0f);
		// Here the log strips are hidden only when Pro and the theme is not 0.
		if (Globals.isPro() && WranglerAdvanced.getTheme() != 0) {
			t[11].setVisibility(false);
			t[10].setVisibility(false);
		}

		numberOfThings = 12;
	}

	@Override
	public boolean touchStart(int x, int y) {
		Thing[] thing = Globals.getAllThings();
		// Back leads to screen 231; every touch is reported as handled.
		if (thing[back].isIn(x, y))
			nextscreen = 231;
		return true;
	}

	@Override
	public int getBackgroundColor() {
		return 0xff009c5a;
	}

}
