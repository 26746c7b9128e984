/*
 * Builds the main menu from sprites in the shared Globals thing array and turns taps into a
 * nextscreen id. activate lays out the buttons, and the layout depends on pro, light, watch and
 * theme flags. It stores button slots in static fields that touchStart and the static highscore
 * toggles read afterwards. In the pro layout, touchStart can switch to a second page: it
 * re-textures and repositions the same sprites, and tracks which page is showing in the static
 * screen field.
 */
package de.pellavo.tatanka;

import de.pellavo.eagle.Globals;
import de.pellavo.eagle.ImageThing;
import de.pellavo.eagle.Modell;
import de.pellavo.eagle.Screen;
import de.pellavo.eagle.Thing;

public class GoWranglerGo extends Screen {

	/**
	 * These are static slot indexes shared by every instance and by the static methods. activate
	 * sets them, and touchStart, disableHighscore and enableHighscore read them.
	 */
	private static int practice, gopro, barrel, pro, achievements;

	private static int opts, scores, about, cont;

	/**
	 * Only activate and enableHighscore clear this flag, and activate never sets it back to true.
	 * Once cleared, it stays cleared until disableHighscore is called.
	 */
	private static boolean disabledHighscore = true;

	private static int screen, more, wrangle;

	public GoWranglerGo() {
		id = 21;
	}

	public void activate() {
		super.activate();
		if (Globals.isPro())
			disabledHighscore = false;
		screen = 0;
		// Any OS value other than 1 or 2 also clears the flag, even when not pro.
		if (Modell.OS != 1 && Modell.OS != 2) {
			disabledHighscore = false;
		}
		Thing[] th = Globals.getAllThings();

		// Each activation on a watch rotates the theme once. theme is read a single time, so the
		// later checks compare the old value: 0 becomes 2, 2 becomes 1, and 1 becomes 0.
		if (Globals.onWearOrWatch()) {
			int theme = WranglerAdvanced.getTheme();
			if (theme == 0)
				WranglerAdvanced.setTheme(2);
			if (theme == 2)
				WranglerAdvanced.setTheme(1);
			if (theme == 1)
				WranglerAdvanced.setTheme(0);

		}

		int p = 0;
		if (Globals.isPro() && WranglerAdvanced.getTheme() == 1) {
			th[p] = new ImageThing("tonto2.jpg", Globals.getWidth(),
					Globals.getHeight());
		} else if (Globals.isPro() && WranglerAdvanced.getTheme() == 2) {
			th[p] = new ImageThing("tx4.jpg", Globals.getWidth(),
					Globals.getHeight());
		} else
			if (Globals.onWearOrWatch())
				th[p] = new ImageThing("imawrangler.jpg",
						Globals.getWidth(),
						Globals.getWidth() * 2);
			else
				th[p] = new ImageThing("imawrangler.jpg", Globals.getWidth()
				- Globals.getScale() * 96, Globals.getHeight());

		p++;

		th[p] = new ImageThing("cowhands.png",
				(int) (Globals.getScale() * 460.8f / 1.33f),
				(int) (Globals.getScale() * 230.4f / 1.33f));
		th[p].translate(0, -Globals.getH2() + (156) * Globals.getScale(), 0);
		p++;

		wrangle = p;

		// vertical offset of the buttons below the first ones
		int del = 0;
		// Pro shows a single start button at 320 and moves the rows below up by 120. Non-pro light
		// does the same, because it has no barrel row.
		if (Globals.isPro()) {
			th[p] = new ImageThing("start.png",
					(int) (Globals.getScale() * 256f),
					(int) (Globals.getScale() * 128f));
			th[p].translate(0, -Globals.getH2() + (320) * Globals.getScale(), 0);
			del = -120;

		}

		else {

			th[p] = new ImageThing("teamroping.png",
					(int) (Globals.getScale() * 512f),
					(int) (Globals.getScale() * 128f));
			th[p].translate(0, -Globals.getH2() + (320) * Globals.getScale(), 0);
			del = 0;
			if (!Globals.isLight()) {

				p++;
				barrel = p;
				th[p] = new ImageThing("barrelracing.png",
						(int) (Globals.getScale() * 512f),
						(int) (Globals.getScale() * 128f));
				th[p].translate(0, -Globals.getH2() + (440) * Globals.getScale(),
						0);
			} else
				del = -120;

		}

		p++;
		// Example slots: pro gives wrangle 2, practice 3, opts 4, scores 5, about 6, logs 7 and 8,
		// pro 9, achievements 10. Non-pro, non-light adds barrel at 3, which shifts everything
		// after it by one. touchStart's offsets wrangle+1 to +8 assume the pro layout.
		practice = p;
		int pp = 550;
		th[p] = new ImageThing("practice.png",
				(int) (Globals.getScale() * 512.0),
				(int) (Globals.getScale() * 128f));
		th[p].translate(0, -Globals.getH2() + (pp + del) * Globals.getScale(),
				0);

		p++;
		opts = p;
		pp = 660;
		th[p] = new ImageThing("options.png",
				(int) (Globals.getScale() * 256f),
				(int) (Globals.getScale() * 128f));
		th[p].translate(0, -Globals.getH2() + (pp + del) * Globals.getScale(),
				0);

		p++;
		scores = p;
		pp = 770;
		if (disabledHighscore)
			th[p] = new ImageThing("highscoredisabled.png",
					(int) (Globals.getScale() * 256f),
					(int) (Globals.getScale() * 128f));
		else
			th[p] = new ImageThing("highscore.png",
					(int) (Globals.getScale() * 256f),
					(int) (Globals.getScale() * 128f));
		th[p].translate(0, -Globals.getH2() + (pp + del) * Globals.getScale(),
				0);

		p++;
		about = p;
		pp = 880;
		th[p] = new ImageThing("about.png",
				(int) (Globals.getScale() * 256f),
				(int) (Globals.getScale() * 128f));
		// In pro, about moves down by 110. Its row becomes 880 − 120 + 110 = 870, which leaves row
		// 760 to achievements.
		th[p].translate(
				0,
				-Globals.getH2()
						+ (pp + del)
						* Globals.getScale()
						+ (Globals.isPro() ? (Globals.getScale() * 110f)
								: 0), 0);

		p++;

		th[p] = new ImageThing("logsright.png", Globals.getScale() * 96,
				Globals.getHeight());

		th[p].translate(Globals.getW2() - (96) * Globals.getScale() / 2 + 1, 0,
				0);
		p++;

		th[p] = new ImageThing("logsleft.png", Globals.getScale() * 96,
				Globals.getHeight());

		th[p].translate(-Globals.getW2() + (96) * Globals.getScale() / 2 - 1,
				0, 0);

		p++;

		// p-1 and p-2 are the two log sprites, hidden for any theme other than 0.
		if (Globals.isPro() && WranglerAdvanced.getTheme() != 0) {
			th[p - 1].setVisibility(false);
			th[p - 2].setVisibility(false);
		}
		if (Globals.isPro()) {
			pro = p;

			if (WranglerAdvanced.getTheme() == 2) {

				// lonestar gets a 12-unit nudge before the shared translate below, which moves
				// whichever logo was built toward the top right.
				th[p] = new ImageThing("lonestar.png", 384 * Globals.getScale(),
						256 * Globals.getScale() * 1.5f);
				th[p].translate(12 * Globals.getScale(),
						-12 * Globals.getScale(), 0);
			} else {
				th[p] = new ImageThing("pro.png", Globals.getScale() * 384,
						Globals.getScale() * 256 * 1.5f);
			}
			p++;

			th[p - 1].translate(
					Globals.getW2() - (96) * Globals.getScale(),
					-Globals.getH2() + (96) * Globals.getScale(), 0);
		}

		// achievements and gopro share one slot, and only one of them is built. gopro sits a row
		// lower at pp 1000, giving y 1000, or 880 in light where del is −120.
		achievements = p;
		if (Globals.isPro()) {
			th[p] = new ImageThing("achievements.png",
					(int) (Globals.getScale() * 512f),
					(int) (Globals.getScale() * 128f));
			th[p].translate(0, -Globals.getH2() + (pp + del) * Globals.getScale(), 0);

		} else {
			gopro = p;
			pp += 120;
			th[p] = new ImageThing("gopro.png",
					(int) (Globals.getScale() * 256f),
					(int) (Globals.getScale() * 128f));
			th[p].translate(0, -Globals.getH2() + (pp + del) * Globals.getScale(),
					0);

		}
		// On a watch only the first button stays visible. Translating by minus its y centres it
		// vertically, and it is scaled to double size.
		if (Globals.onWearOrWatch()) {
			th[achievements].setVisibility(false);
			th[scores].setVisibility(false);
			th[about].setVisibility(false);
			th[opts].setVisibility(false);
			th[practice].setVisibility(false);
			th[wrangle].translate(0, -th[wrangle].getY(), 0);
			th[wrangle].scale(2f, 2f);
		}
		// The final slot is not followed by p++, hence the +1.
		numberOfThings = p + 1;
	}

	/**
	 * This can be called while another screen is showing. The sprite is only re-textured when
	 * activeScreen is 21, this screen's id; otherwise the next activate picks the texture from the
	 * flag. The early return makes repeated calls do nothing.
	 */
	public static void disableHighscore() {
		if (GoWranglerGo.disabledHighscore)
			return;
		GoWranglerGo.disabledHighscore = true;
		if (activeScreen == 21
				&& Globals.getAllThings()[scores] != null)
			((ImageThing) Globals.getAllThings()[scores])
					.setTexName("highscoredisabled.png");
	}

	public static void enableHighscore() {
		if (!GoWranglerGo.disabledHighscore)
			return;
		GoWranglerGo.disabledHighscore = false;
		if (activeScreen == 21)
			((ImageThing) Globals.getAllThings()[scores])
					.setTexName("highscore.png");
	}

	public boolean touchStart(int x, int y) {
		Thing[] th = Globals.getAllThings();
		// screen 1 is the second page, which only opens in pro off a watch. Offsets follow the pro
		// layout: +1 practice, +2 opts, +3 scores, +4 about, +8 achievements.
		if (screen == 1) {
			if (th[wrangle].isIn(x, y))
				nextscreen = 22;
			if (th[wrangle + 1].isIn(x, y)) {
				nextscreen = 27;
			}
			if (th[wrangle + 2].isIn(x, y)) {
				nextscreen = 144;
			}

			// The back button restores the first page. It returns at once so the same tap is not
			// handled again by the screen 0 checks below, now that screen is 0 again.
			if (th[wrangle + 8].isIn(x, y)) {
				((ImageThing) th[wrangle]).setTexName("start.png");
				((ImageThing) th[wrangle])
						.setDimension(
								(int) (256f * Globals.getScale()),
								(int) (128f * Globals.getScale()));

				((ImageThing) th[wrangle + 1]).setTexName("practice.png");

				((ImageThing) th[wrangle + 2]).setTexName("options.png");
				for (int p = 3; p < 5; p++) {
					th[wrangle + p].setVisibility(true);
				}
				((ImageThing) th[wrangle + 8]).setTexName("achievements.png");
				((ImageThing) th[wrangle + 8]).setDimension(
						(int) (512f * Globals.getScale()),
						(int) (128f * Globals.getScale()));

				// Subtracting the current x and y places the sprite at an absolute spot. −H2 + 760
				// is achievements' row from activate (880 − 120).
				th[wrangle + 8].translate(-th[wrangle + 8].getX(), -th[wrangle
						+ 8].getY()
						- Globals.getH2() + 760 * Globals.getScale(), 0);
				screen = 0;
				return true;
			}

		}
		if (screen == 0 && th[wrangle].isIn(x, y)) {
			// Pro opens the second page in place by reusing the sprites. Other cases go straight
			// to 22.
			if (Globals.isPro() && !Globals.onWearOrWatch()) {
				((ImageThing) th[wrangle]).setTexName("teamroping.png");
				((ImageThing) th[wrangle]).setDimension(
						(int) (512f * Globals.getScale()),
						(int) (128f * Globals.getScale()));

				((ImageThing) th[wrangle + 1]).setTexName("barrelracing.png");

				((ImageThing) th[wrangle + 2]).setTexName("roundup.png");
				for (int p = 3; p < 5; p++) {
					th[wrangle + p].setVisibility(false);
				}
				((ImageThing) th[wrangle + 8]).setTexName("wback.png");
				((ImageThing) th[wrangle + 8]).setDimension(
						(int) (256f * Globals.getScale()),
						(int) (128f * Globals.getScale()));

				th[wrangle + 8].translate(-th[wrangle + 8].getX(), -th[wrangle
						+ 8].getY()
						+ Globals.getH2() - 48 * Globals.getScale(), 0);

				// From here on screen is 1, so the later screen 0 checks skip this tap.
				screen = 1;
			} else {
				nextscreen = 22;
			}
		}
		// On a watch only the first button responds.
		if (Globals.onWearOrWatch())
			return true;
		if (screen == 0 && !disabledHighscore && th[scores].isIn(x, y)) {
			nextscreen = 23;
		}
		if (screen == 0 && th[opts].isIn(x, y)) {
			if (!Globals.isPro())
				nextscreen = 24;
			else
				nextscreen = 142;
		}
		// gopro is only assigned in the non-pro layout, so the isPro guard keeps this from reading
		// a stale slot. barrel likewise needs non-pro and non-light.
		if (screen == 0 && !Globals.isPro() && th[gopro].isIn(x, y)) {
			nextscreen = 139;
		}

		if (screen == 0 && th[practice].isIn(x, y)) {
			nextscreen = 26;

		}
		if (screen == 0 && th[about].isIn(x, y)) {
			nextscreen = 28;

		}
		if (screen == 0 && !Globals.isPro() && !Globals.isLight()
				&& th[barrel].isIn(x, y)) {
			nextscreen = 27;

		}
		if (screen == 0 && Globals.isPro() && th[achievements].isIn(x, y)) {
			nextscreen = 152;
		}

		// The method returns true whether or not anything was hit.
		return true;

	}

	public int getBackgroundColor() {
		return 0xFF009C5A;
	}

}
