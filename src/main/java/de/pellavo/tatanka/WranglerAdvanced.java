/*
 * Builds and runs an options screen whose widgets live in the shared array from
 * Globals.getAllThings. activate fills that array slot by slot and records the slot of each
 * checkbox and button in the int fields; touchStart later hit-tests those same slots. Each
 * checkbox shows x.png or nox.png to mirror a static flag held in WranglerScreen, WranglerOptions
 * or the theme field here. A touch on a checkbox flips its flag, swaps the texture and sets
 * WranglerModell.dosave. activate must run before touchStart, since the slot fields only point at
 * the right widgets after it.
 */
package de.pellavo.tatanka;

import de.pellavo.eagle.Globals;
import de.pellavo.eagle.ImageThing;
import de.pellavo.eagle.Modell;
import de.pellavo.eagle.Screen;
import de.pellavo.eagle.Thing;

public class WranglerAdvanced extends Screen {

	/**
	 * Slot indices into the shared things array, assigned by activate; wyoming and arizona are
	 * assigned only when Globals.isPro() holds.
	 */
	int hard, fast, wyoming, arizona, back, logs, left;
	/**
	 * Static, so the choice outlives any screen instance and other screens can read it through
	 * getTheme. Here 0 selects range2.jpg with visible logs, and 1 selects tonto.jpg with the logs
	 * hidden. setTheme stores any int unchecked.
	 */
	static int theme=0;
	
	
	public WranglerAdvanced() {
		super();
		id = 124;
	}
	public static void setTheme(int t) {
		theme=t;
	}
	public static int getTheme() {
		return theme;
	}
	public void activate() {
		super.activate();
		// The array is shared, so every slot written here replaces whatever was there before.
		// numberOfThings is set at the end to one past the last slot written.
		Thing screenthings[] = Globals.getAllThings();

		// Slot 0 holds the background. tonto.jpg is screen width wide and twice that tall, while
		// range2.jpg is narrowed by 96*scale, the width of one log strip added below.
		if (theme == 1) {
			screenthings[0] = new ImageThing("tonto.jpg", Globals.getWidth(),
					Globals.getWidth() * 2);
		} else {
			screenthings[0] = new ImageThing("range2.jpg", Globals.getWidth() - 96
					* Globals.getScale(), Globals.getHeight());
		}
		screenthings[1] = new ImageThing("difficulty.png",
				(int) (256 * Globals.getScale()), (int) (128 * Globals.getScale()));

		// Rows are placed by offsets from -H2, so each sits a fixed scaled distance from that
		// edge. The title is at 120*scale and the option rows follow at 200, 300 and 400.
		screenthings[1].translate(0f, -Globals.getH2() + 120 * Globals.getScale(), 0f);

		screenthings[2] = new ImageThing("hard.png",
				(int) (168.96f * Globals.getScale()),
				(int) (84.48f * Globals.getScale()));
		// Labels go at x = -128*scale and their checkboxes at +128*scale on the same y, so each
		// pair forms one row.
		screenthings[2].translate(-128 * Globals.getScale(), -Globals.getH2() + 200
				* Globals.getScale(), 0f);

		// Without pro the slots are hard=3, fast=5, left=7, back=8 and logs=9. Pro inserts five
		// theme slots, which moves back to 13.
		int index = 3;
		hard = index;
		// The checkbox reflects the flag as it is when the screen is activated, so a value changed
		// elsewhere is picked up each time activate runs.
		if (WranglerScreen.hard) {
			screenthings[index] = new ImageThing("x.png",
					(int) (128 * Globals.getScale()),
					(int) (128 * Globals.getScale()));
		} else {
			screenthings[index] = new ImageThing("nox.png",
					(int) (128 * Globals.getScale()),
					(int) (128 * Globals.getScale()));
		}
		screenthings[index].translate(128 * Globals.getScale(), -Globals.getH2() + 200
				* Globals.getScale(), 0f);

		index++;
		// Label slots are not stored in fields because touchStart only hit-tests the checkboxes
		// and the back button.
		screenthings[index] = new ImageThing("fast.png",
				(int) (168.96f * Globals.getScale()),
				(int) (84.48f * Globals.getScale()));
		screenthings[index].translate(-128 * Globals.getScale(), -Globals.getH2() + 300
				* Globals.getScale(), 0f);

		index++;
		fast = index;
		if (WranglerScreen.fast) {
			screenthings[index] = new ImageThing("x.png",
					(int) (128 * Globals.getScale()),
					(int) (128 * Globals.getScale()));
		} else {
			screenthings[index] = new ImageThing("nox.png",
					(int) (128 * Globals.getScale()),
					(int) (128 * Globals.getScale()));
		}

		screenthings[index].translate(128 * Globals.getScale(), -Globals.getH2() + 300
				* Globals.getScale(), 0f);

		index++;
		screenthings[index] = new ImageThing("joystickleft.png",
				(int) (337.92f * Globals.getScale()),
				(int) (84.48f * Globals.getScale()));
		screenthings[index].translate(-128 * Globals.getScale(), -Globals.getH2() + 400
				* Globals.getScale(), 0f);

		index++;
		left = index;
		if (WranglerOptions.joystickLeft) {
			screenthings[index] = new ImageThing("x.png",
					(int) (128 * Globals.getScale()),
					(int) (128 * Globals.getScale()));
		} else {
			screenthings[index] = new ImageThing("nox.png",
					(int) (128 * Globals.getScale()),
					(int) (128 * Globals.getScale()));
		}
		screenthings[index].translate(128 * Globals.getScale(), -Globals.getH2() + 400
				* Globals.getScale(), 0f);

		// The two theme checkboxes act as a radio pair: exactly one shows x.png, since wyoming is
		// checked when theme is 0 and arizona whenever it is not.
		if (Globals.isPro()) {
			index++;
			screenthings[index] = new ImageThing("theme.png",
					(int) (256 * Globals.getScale()),
					(int) (128 * Globals.getScale()));

			screenthings[index].translate(0f, -Globals.getH2() + 520 * Globals.getScale(), 0f);

			index++;
			screenthings[index] = new ImageThing("wyoming.png",
					(int) (168.96f * Globals.getScale()),
					(int) (84.48f * Globals.getScale()));
			screenthings[index].translate(-128 * Globals.getScale(), -Globals.getH2() + 620
					* Globals.getScale(), 0f);

			index++;
			wyoming = index;
			if (theme == 0) {
				screenthings[index] = new ImageThing("x.png",
						(int) (128 * Globals.getScale()),
						(int) (128 * Globals.getScale()));
			} else {
				screenthings[index] = new ImageThing("nox.png",
						(int) (128 * Globals.getScale()),
						(int) (128 * Globals.getScale()));
			}
			screenthings[index].translate(128 * Globals.getScale(), -Globals.getH2() + 620
					* Globals.getScale(), 0f);

			index++;
			screenthings[index] = new ImageThing("arizona.png",
					(int) (168.96f * Globals.getScale()),
					(int) (84.48f * Globals.getScale()));
			screenthings[index].translate(-128 * Globals.getScale(), -Globals.getH2() + 720
					* Globals.getScale(), 0f);

			index++;
			arizona = index;
			if (theme != 0) {
				screenthings[index] = new ImageThing("x.png",
						(int) (128 * Globals.getScale()),
						(int) (128 * Globals.getScale()));
			} else {
				screenthings[index] = new ImageThing("nox.png",
						(int) (128 * Globals.getScale()),
						(int) (128 * Globals.getScale()));
			}
			screenthings[index].translate(128 * Globals.getScale(), -Globals.getH2() + 720
					* Globals.getScale(), 0f);
		}

		index++;
		Modell.themodell.setIntegration(true);
		// The back button sits at H2 - 48*scale, near the edge opposite the one the option rows
		// are measured from.
		back = index;
		screenthings[index] = new ImageThing("wback.png",
				(int) (256.0 * Globals.getScale()),
				(int) (128.0f * Globals.getScale()));

		screenthings[index].translate(0f, Globals.getH2() - 48 * Globals.getScale(),
				0f);
		index++;
		// Two 96*scale-wide strips fill the full height at each side. logs holds the right strip
		// and the left one is always logs+1, which the hiding code relies on. With scale 1 and W2
		// = 400, the right strip is centred at 400 - 48 + 1 = 353, so its outer edge lands one
		// unit past 400.
		logs = index;
		screenthings[index] = new ImageThing("logsright.png",
				96f * Globals.getScale(), Globals.getHeight());
		screenthings[index].translate(Globals.getW2() - 96f * Globals.getScale() / 2
				+ 1, 0f, 0f);
		index++;
		screenthings[index] = new ImageThing("logsleft.png",
				96f * Globals.getScale(), Globals.getHeight());
		screenthings[index].translate(-Globals.getW2() + 96f * Globals.getScale() / 2
				- 1, 0f, 0f);

		// Any non-zero theme hides both strips, matching what touchStart does when arizona is
		// chosen.
		if(theme != 0) {
			screenthings[logs].setVisibility(false);
			screenthings[logs+1].setVisibility(false);			
		}
		
		// Pre-increment turns the last slot into a count: 16 with pro, 11 without.
		numberOfThings = ++index;
	}

	/**
	 * Touches are tested in order: back, joystick side, hard, fast, then the two theme boxes. back
	 * only sets nextscreen and falls through, while the joystick and hard toggles return at once.
	 * fast does not return, so the theme checks still run after it. Every path returns true.
	 */
	public boolean touchStart(int touchx, int touchy) {
		Thing screenthings[] = Globals.getAllThings();
		if (screenthings[back].isIn(touchx, touchy)) {
			nextscreen = 24;
		}
		// Each toggle follows the same pattern: flip the static flag, set the matching texture,
		// and mark WranglerModell.dosave.
		if(screenthings[left].isIn(touchx, touchy)) {
			if (WranglerOptions.joystickLeft) {
				WranglerOptions.joystickLeft = false;
				((ImageThing) screenthings[left]).setTexName("nox.png");
			} else {
				WranglerOptions.joystickLeft = true;
				((ImageThing) screenthings[left]).setTexName("x.png");
			}
			WranglerModell.dosave = true;
			return true;
		}
		if (screenthings[hard].isIn(touchx, touchy)) {
			if (WranglerScreen.hard) {
				WranglerScreen.hard = false;
				((ImageThing) screenthings[hard]).setTexName("nox.png");
			} else {
				// Turning hard on also clears WranglerScreen.simple; turning it off leaves simple
				// as it is.
				WranglerScreen.hard = true;
				WranglerScreen.simple = false;
				((ImageThing) screenthings[hard]).setTexName("x.png");
			}
			WranglerModell.dosave = true;
			return true;
		}

		if (screenthings[fast].isIn(touchx, touchy)) {
			if (WranglerScreen.fast) {
				WranglerScreen.fast = false;
				// The speed factor is written along with the flag: 1f when off and
				// WranglerScreen.FASTSPEED when on.
				WranglerScreen.speed = 1f;
				((ImageThing) screenthings[fast]).setTexName("nox.png");
			} else {
				WranglerScreen.fast = true;
				WranglerScreen.speed = WranglerScreen.FASTSPEED;
				((ImageThing) screenthings[fast]).setTexName("x.png");
			}
			WranglerModell.dosave = true;
		}

		// isPro is tested first so that, without pro, the wyoming and arizona fields, which
		// activate does not assign, are never used as slots.
		if (Globals.isPro() && screenthings[wyoming].isIn(touchx, touchy)) {
			// Tapping the box that is already selected does nothing, so a theme is never
			// deselected. Switching resets slot 0 to the image and size activate would use, shows
			// the logs again, and makes sound 0 audible while silencing sound 1.
			if (theme != 0) {
				theme = 0;
				((ImageThing) screenthings[wyoming]).setTexName("x.png");
				((ImageThing) screenthings[arizona]).setTexName("nox.png");
				((ImageThing) screenthings[0]).setTexName("range2.jpg");
				((ImageThing) screenthings[0]).setDimension(Globals.getWidth() - 96
						* Globals.getScale(), Globals.getHeight());
				screenthings[logs].setVisibility(true);
				screenthings[logs+1].setVisibility(true);			
				WranglerModell.dosave = true;
				Modell.themodell.playSound(0, true, true); 
				Modell.themodell.playSound(1, false, true);
				Modell.themodell.setVolume(0, 1.0f);
				Modell.themodell.setVolume(1, 0.0f);

				}
		}
		// Mirrors the wyoming branch: theme 1, tonto.jpg at width by twice the width, logs hidden,
		// and sound 1 made audible while sound 0 is silenced.
		if (Globals.isPro() && screenthings[arizona].isIn(touchx, touchy)) {
			if (theme == 0) {
				theme = 1;
				((ImageThing) screenthings[arizona]).setTexName("x.png");
				((ImageThing) screenthings[wyoming]).setTexName("nox.png");
				((ImageThing) screenthings[0]).setTexName("tonto.jpg");
				((ImageThing) screenthings[0]).setDimension(
						Globals.getWidth(), Globals.getWidth() * 2);
				screenthings[logs].setVisibility(false);
				screenthings[logs+1].setVisibility(false);			
				WranglerModell.dosave = true;
				Modell.themodell.playSound(1, true, true); 
				Modell.themodell.playSound(0, false, true);
				Modell.themodell.setVolume(1, 1.0f);
				Modell.themodell.setVolume(0, 0.0f);

				}
		}
		return true;
	}

	public int getBackgroundColor() {
		return 0xff009c5a;
	}
}
