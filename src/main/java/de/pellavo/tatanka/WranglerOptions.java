/*
 * Builds the options menu in the shared sprite array from Globals and reacts to taps on it.
 * activate fills slots upward from zero and records the index of each tappable sprite in a field.
 * It then sets numberOfThings to the count of filled slots. touchStart looks up those same fields,
 * so activate must run first. A tap sets nextscreen, toggles the simple flag, or toggles music,
 * and the toggles set WranglerModell.dosave.
 */
package de.pellavo.tatanka;

import de.pellavo.eagle.Globals;
import de.pellavo.eagle.ImageThing;
import de.pellavo.eagle.Modell;
import de.pellavo.eagle.Screen;
import de.pellavo.eagle.Thing;

public class WranglerOptions extends Screen {
	public static boolean joystickLeft = false;

	public WranglerOptions() {
		super();
		id = 24;
	}

	/**
	 * Slot indices into the shared array: activate writes them and touchStart reads them. simple,
	 * personalization and advanced are assigned only when their row is built.
	 */
	int advanced;
	int simple;
	int back;
	int personalization;
	int integrated;
	int music;


	@Override
	public void activate() {
		super.activate();

		Thing[] allThings = Globals.getAllThings();
		// Theme 1 in a pro build gets a full-size background. Otherwise the background is narrowed
		// by 96*scale, the width of each log strip.
		if(Globals.isPro() && WranglerAdvanced.getTheme() == 1) {
			allThings[0] = new ImageThing("tonto4.jpg", Globals.getWidth(),
					Globals.getHeight());
		}
		else {
			allThings[0] = new ImageThing("range2.jpg", Globals.getWidth()-96*Globals.getScale(),
				Globals.getHeight());
		}
		// The size is scaled, then divided by 1.33. At scale 1 the int casts give 346 by 173.
		allThings[1] = new ImageThing("cowhands.png", (int) (460.8f * Globals
				.getScale() / 1.33f), (int) (230.4f * Globals
				.getScale() / 1.33f));
		// Vertical offsets are measured in from the edge at -H2. Later rows step further in, at
		// 320, 400, 520 and 600 scaled units.
		allThings[1].translate(0f, -Globals.getH2() + 156 * Globals.getScale(),
				0f);

		allThings[2] = new ImageThing("audio.png",
				(int) (256f * Globals.getScale()), (int) (128f * Globals
						.getScale()));
		allThings[2].translate(0f, -Globals.getH2() + 320 * Globals.getScale(),
				0f);

		allThings[3] = new ImageThing("music.png",
				(int) (168.96f * Globals.getScale()),
				(int) (84.48f * Globals.getScale()));
		allThings[3].translate(-128 * Globals.getScale(), -Globals.getH2()
				+ 400 * Globals.getScale(), 0f);
		// The music checkbox is always slot 4, ahead of the conditional rows. Its index therefore
		// never moves.
		music = 4;
		// The box starts ticked if either sound channel has a volume above zero.
		if ((Modell.themodell.getVolume(0) > 0)
				|| (Modell.themodell.getVolume(1) > 0)) {
			allThings[4] = new ImageThing("x.png",
					(int) (128f * Globals.getScale()),
					(int) (128f * Globals.getScale()));
		} else {
			allThings[4] = new ImageThing("nox.png",
					(int) (128f * Globals.getScale()),
					(int) (128f * Globals.getScale()));
		}
		allThings[4].translate(128 * Globals.getScale(), -Globals.getH2()
				+ 400 * Globals.getScale(), 0f);

		allThings[5] = new ImageThing("difficulty.png",
				(int) (256f * Globals.getScale()), (int) (128f * Globals
						.getScale()));
		allThings[5].translate(0f, -Globals.getH2() + 520 * Globals.getScale(),
				0f);

		// The slots from here on are conditional, so later indices shift. In hard mode without pro
		// in a light build, back lands at slot 6.
		int next = 6;

		// simple ends up pointing at the checkbox, one slot after its label.
		if (!WranglerScreen.hard) {
			allThings[next] = new ImageThing("simple.png",
					(int) (168.96f * Globals.getScale()),
					(int) (84.48f * Globals.getScale()));
			allThings[next].translate(-128 * Globals.getScale(), -Globals.getH2()
					+ 600 * Globals.getScale(), 0f);
			simple = next + 1;
			if (WranglerScreen.simple) {
				allThings[next+1] = new ImageThing("x.png",
						(int) (128f * Globals.getScale()),
						(int) (128f * Globals.getScale()));
			} else {
				allThings[next+1] = new ImageThing("nox.png",
						(int) (128f * Globals.getScale()),
						(int) (128f * Globals.getScale()));
			}
			allThings[next+1].translate(128 * Globals.getScale(), -Globals.getH2()
					+ 600 * Globals.getScale(), 0f);
			next += 2;			
		}
		
		if(Globals.isPro()) {
			personalization = next;
		
			allThings[next] = new ImageThing("personalization.png",
					(int) (512f * Globals.getScale()),
					(int) (128f * Globals.getScale()));
			allThings[next].translate(0f, Globals.getH2()
					- 272 * Globals.getScale(), 0f);
			next++;
		}
		
		if(!Globals.isLight()) {
			advanced = next;
			allThings[next] = new ImageThing("advanced.png",
					(int) (256f * Globals.getScale()),
					(int) (128f * Globals.getScale()));
			allThings[next].translate(0f, Globals.getH2()
					- 160 * Globals.getScale(), 0f);
			next++;
		}
		// With every optional row present (not hard, pro, not light), the slots run: simple label
		// 6, checkbox 7, personalization 8, advanced 9, back 10, logs 11 and 12. numberOfThings
		// then becomes 13.
		back = next;
		allThings[next] = new ImageThing("wback.png",
				(int) (256f * Globals.getScale()),
				(int) (128f * Globals.getScale()));
		next++;
		allThings[next - 1].translate(0f, Globals.getH2() - 48f
				* Globals.getScale(), 0f);
		allThings[next] = new ImageThing("logsright.png", 96f
				* Globals.getScale(), Globals.getHeight());
		next++;
		// Each log strip is centred 48*scale in from a side edge, plus one unit outward. Each
		// strip therefore ends one unit past the screen edge.
		allThings[next - 1].translate(Globals.getW2() - (96f * Globals.getScale() / 2.0f) + 1f,
				0f, 0f);
		allThings[next] = new ImageThing("logsleft.png", 96f
				* Globals.getScale(), Globals.getHeight());
		next++;
		allThings[next - 1].translate(-Globals.getW2() + (96f * Globals.getScale() / 2.0f) - 1f,
				0f, 0f);
		
		// next-1 is the left strip and next-2 the right one.
		if(Globals.isPro() && WranglerAdvanced.getTheme() == 1) {
			allThings[next-1].setVisibility(false);
			allThings[next-2].setVisibility(false);
		}
		
		numberOfThings = next;
	}

	@Override
	public boolean touchStart(int x, int y) {
		Thing[] allThings = Globals.getAllThings();
		// The checks are independent, so a later match overwrites nextscreen.
		if (allThings[back].isIn(x, y)) {
			nextscreen = 21;
		}
		if (allThings[advanced].isIn(x, y) && !Globals.isLight()) {
			nextscreen = 124;
		}
		if (Globals.isPro() && allThings[personalization].isIn(x, y)) {
			nextscreen = 141;
		}	
		// Toggling simple swaps the tick texture and returns straight away, so the music check
		// below is skipped for that tap.
		if (!WranglerScreen.hard && allThings[simple].isIn(x, y)) {
			if (WranglerScreen.simple) {
				WranglerScreen.simple = false;
				((ImageThing) allThings[simple]).setTexName("nox.png");
			} else {
				WranglerScreen.simple = true;
				WranglerScreen.hard = false;
				((ImageThing) allThings[simple]).setTexName("x.png");
			}
			WranglerModell.dosave = true;
			return true;
		}
		if (allThings[music].isIn(x, y)) {
			// In pro theme 1, channel 0 is always silenced and channel 1 is toggled. The tick and
			// playmusic follow channel 1's volume. Otherwise only channel 0 is toggled.
			if (Globals.isPro() && WranglerAdvanced.getTheme() == 1) {
				if (Modell.themodell.getVolume(1) > 0) {
					Modell.themodell.playSound(0, false, true);
					Modell.themodell.playSound(1, false,
							true);
					Modell.themodell.setVolume(0, 0f);
					Modell.themodell.setVolume(1, 0f);
					WranglerModell.playmusic = 0;
					((ImageThing) allThings[music]).setTexName("nox.png");
				} else {
					Modell.themodell.playSound(0, false, true);
					Modell.themodell.playSound(1, true,
							true);
					Modell.themodell.setVolume(0, 0f);
					Modell.themodell.setVolume(1, 1f);
					WranglerModell.playmusic = 1;
					((ImageThing) allThings[music]).setTexName("x.png");
				}
			}
			else {
				if (Modell.themodell.getVolume(0) > 0) {
					Modell.themodell.setVolume(0, 0f);
					WranglerModell.playmusic = 0;
					Modell.themodell.playSound(0, false, true);
					((ImageThing) allThings[music]).setTexName("nox.png");
				} else {
					WranglerModell.playmusic = 1;
					Modell.themodell.setVolume(
							0, 1f);
					Modell.themodell.playSound(0, true, true);
					((ImageThing) allThings[music]).setTexName("x.png");
				}
			}
			WranglerModell.dosave = true;
		}
		return true;
	}

	@Override
	public int getBackgroundColor() {
		return 0xff009c5a;
	}
}
