/*
 * Runs the settings screen where the player picks one of three themes and switches music on or
 * off. activate fills slots 0 to 13 of the shared things array with the background, labels, check
 * boxes, the back button and two side logs, and records the slot numbers it uses in fields.
 * touchStart hit-tests those slots and rewrites textures, log visibility, track volumes and
 * WranglerAdvanced.theme, then sets WranglerModell.dosave. touchStart reads the index fields,
 * which are assigned only in activate, so activate must run first.
 */
package de.pellavo.tatanka;

import de.pellavo.eagle.Globals;
import de.pellavo.eagle.ImageThing;
import de.pellavo.eagle.Modell;
import de.pellavo.eagle.Screen;
import de.pellavo.eagle.Thing;

public class ProTheme extends Screen {
	/**
	 * Slot numbers into the shared things array, assigned in activate and used by touchStart to
	 * find its sprites.
	 */
	int arizonaIndex, texasIndex, wyomingIndex, back, music, logs, mt;
	public ProTheme() {
		// Screen number of this screen; the back button asks for screen 142.
		id = 166;
	}
	@Override
	public void activate() {
		super.activate();
		Thing[] things = Globals.getAllThings();
		 
		// The full-width theme backgrounds need both the pro flag and theme 1 or 2; every other
		// case, including a non-pro player with a saved theme, gets the open range background.
		if(Globals.isPro()&&WranglerAdvanced.getTheme() == 1) {
			things[0] = new ImageThing("tonto6.jpg", Globals.getWidth(),
					 Globals.getHeight());			
		} else	if(Globals.isPro()&&WranglerAdvanced.getTheme() == 2) {
			things[0] = new ImageThing("tx8.jpg", Globals.getWidth(),
					 Globals.getHeight());			
		} else {
			// Narrowed by one log width, 96*scale, because the log strips frame this background;
			// at scale 1.5 on a 1080-wide screen it is 936 wide.
			things[0] = new ImageThing("openrange.jpg", Globals.getWidth() - Globals.getScale() * 96,
				 Globals.getHeight());
		}
		things[1] = new ImageThing("music.png", (int) (Globals.getScale()*256), (int) (Globals.getScale()*128));
		things[1].translate(0, Globals.getScale()*-456, 0);
		
		things[2]= new ImageThing("on.png", (int) (Globals.getScale()*204.8f), (int) (Globals.getScale()*102.4f));

		things[2].translate(0, Globals.getScale()*-256, 0);
		// The music check box in slot 3 shows checked when any of the three tracks has a volume
		// above zero.
		music=3;
		if(WranglerModell.getVolume(0)>0||WranglerModell.getVolume(1)>0||WranglerModell.getVolume(2)>0) {
			things[3] = new ImageThing("x.png", (int) (Globals.getScale()*128), (int) (Globals.getScale()*128));			
		} else {
			things[3] = new ImageThing("nox.png", (int) (Globals.getScale()*128), (int) (Globals.getScale()*128));
		}
		
		things[3].translate(Globals.getScale()*128, Globals.getScale()*-256, 0);

		things[4]= new ImageThing("theme.png", (int) (Globals.getScale()*256), (int) (Globals.getScale()*128));
		things[4].translate(0, Globals.getScale()*-64, 0);

		things[5]= new ImageThing("arizona.png", (int) (Globals.getScale()*204.8f), (int) (Globals.getScale()*102.4f));
		things[5].translate(0, Globals.getScale()*100, 0);

		things[6]= new ImageThing("texas.png", (int) (Globals.getScale()*409.6f), (int) (Globals.getScale()*102.4f));
		things[6].translate(0, Globals.getScale()*216, 0);

		things[7]= new ImageThing("wyoming.png", (int) (Globals.getScale()*204.8f), (int) (Globals.getScale()*102.4f));
		things[7].translate(0, Globals.getScale()*316, 0);
		// Each theme has a check box: slot 8 for theme 0, slot 9 for theme 2, slot 10 for theme 1;
		// only the box for the current theme gets "x.png".
		wyomingIndex=8;
		if (WranglerAdvanced.theme == 0) {
			things[8] = new ImageThing("x.png", (int) (Globals.getScale()*128), (int) (Globals.getScale()*128));

		} else {
			things[8] = new ImageThing("nox.png", (int) (Globals.getScale()*128), (int) (Globals.getScale()*128));
		}
		// Check boxes sit 128*scale right of the centre, beside their labels.
		things[8].translate(Globals.getScale()*128, Globals.getScale()*300, 0);

		texasIndex=9;
		if (WranglerAdvanced.theme == 2) {
			things[9] = new ImageThing("x.png", (int) (Globals.getScale()*128), (int) (Globals.getScale()*128));

		} else {
			things[9] = new ImageThing("nox.png", (int) (Globals.getScale()*128), (int) (Globals.getScale()*128));
		}
		things[9].translate(Globals.getScale()*128, Globals.getScale()*200, 0);

		arizonaIndex=10;
		if (WranglerAdvanced.theme == 1) {
			things[10] = new ImageThing("x.png", (int) (Globals.getScale()*128), (int) (Globals.getScale()*128));
		} else {
			things[10] = new ImageThing("nox.png", (int) (Globals.getScale()*128), (int) (Globals.getScale()*128));
		}
		things[10].translate(Globals.getScale()*128, Globals.getScale()*100, 0);

		back = 11;
		things[back] = new ImageThing("wback.png", (int) (256. * Globals.getScale()),
				(int) (Globals.getScale()*128));
		// Offset from getH2 by 48*scale, placing the back button near that edge.
		things[back].translate(0, Globals.getH2()  - Globals.getScale()*48, 0);

		things[12] = new ImageThing("logsright.png", Globals.getScale()*96, 
				Globals.getHeight());
		// The extra 1 moves each log one unit outward, and the sign of W2 picks the right or left
		// side.
		things[12].translate(Globals.getW2() - Globals.getScale()*96/2 + 1, 0, 0);

		things[13] = new ImageThing("logsleft.png", Globals.getScale()*96,
				Globals.getHeight());
		things[13].translate(-Globals.getW2() + Globals.getScale()*96/2 - 1,
				0, 0);
		// Only slot 12 is stored; touchStart reaches the left log as logs+1, so the two logs must
		// stay in adjacent slots.
		logs=12;
		// The logs frame only the open range background, so they are hidden whenever activate
		// chose a full-width one.
		if(Globals.isPro()&&WranglerAdvanced.getTheme()!=0) {
			things[13].setVisibility(false);
			things[12].setVisibility(false);
		}
		// Covers slots 0 to 13 filled above.
		numberOfThings = 14;
	}

	@Override
	public int getBackgroundColor() {
		// Opaque green in ARGB.
		return 0xff009c5a;
	}

	@Override
	public boolean touchStart(int xx, int yy) {
		// Each hit test below runs on its own with no early return, so one touch on overlapping
		// sprites could trigger several of them; the method always reports the touch as handled.
		Thing[] things = Globals.getAllThings();
		if (things[back].isIn(xx, yy)) {
			// Only requests the change of screen; the remaining tests still run for this touch.
			nextscreen = 142;
		}
		if (things[wyomingIndex].isIn(xx, yy)) {
			// Tapping the theme already chosen does nothing; a change updates the three check
			// boxes, the background and its size, shows the logs, checks the music box, makes
			// track 0 the only audible one and flags a save.
			if (WranglerAdvanced.theme != 0) {
				WranglerAdvanced.theme = 0;
				((ImageThing) things[wyomingIndex]).setTexName("x.png");
				((ImageThing) things[arizonaIndex]).setTexName("nox.png");
				((ImageThing) things[texasIndex]).setTexName("nox.png");
				((ImageThing) things[0]).setTexName("openrange.jpg");
				((ImageThing) things[0]).setDimension(Globals.getWidth()- Globals.getScale() * 96,
						Globals.getHeight());
				things[logs].setVisibility(true);
				things[logs+1].setVisibility(true);
				WranglerModell.dosave = true;
				((ImageThing) things[music]).setTexName("x.png");
				Modell.playSound(0, true, true);
				Modell.playSound(1, false, true);
				Modell.playSound(2, false, true);
				
				Modell.setVolume(0, 1.0f);
				Modell.setVolume(1, 0.0f);
				Modell.setVolume(2, 0.0f);
			}
		}

		if (things[arizonaIndex].isIn(xx, yy)) {
			// Same as the theme 0 switch, but with the tonto6 background at full width, hidden
			// logs and track 1 as the only audible one.
			if (WranglerAdvanced.theme != 1) {
				WranglerAdvanced.theme = 1;
				((ImageThing) things[arizonaIndex]).setTexName("x.png");
				((ImageThing) things[wyomingIndex]).setTexName("nox.png");
				((ImageThing) things[texasIndex]).setTexName("nox.png");
				((ImageThing) things[0]).setTexName("tonto6.jpg");
				((ImageThing) things[0]).setDimension(Globals.getWidth(),
						Globals.getHeight());
				things[logs].setVisibility(false);
				things[logs+1].setVisibility(false);
				WranglerModell.dosave = true;
				((ImageThing) things[music]).setTexName("x.png");
				Modell.playSound(1, true, true);
				Modell.playSound(0, false, true);
				Modell.playSound(2, false, true);
				
				Modell.setVolume(1, 1.0f);
				Modell.setVolume(0, 0.0f);
				Modell.setVolume(2, 0.0f);
			}
		}
		if (things[texasIndex].isIn(xx, yy)) {
			// Same pattern for theme 2: tx8 background at full width, logs hidden, only track 2
			// audible.
			if (WranglerAdvanced.theme != 2) {
				WranglerAdvanced.theme = 2;
				((ImageThing) things[texasIndex]).setTexName("x.png");
				((ImageThing) things[arizonaIndex]).setTexName("nox.png");
				((ImageThing) things[wyomingIndex]).setTexName("nox.png");
				((ImageThing) things[0]).setTexName("tx8.jpg");
				((ImageThing) things[0]).setDimension(Globals.getWidth(),
						Globals.getHeight());
				things[logs].setVisibility(false);
				things[logs + 1].setVisibility(false);
				WranglerModell.dosave = true;
				((ImageThing) things[music]).setTexName("x.png");
				Modell.playSound(2, true, true);
				Modell.playSound(0, false, true);
				Modell.playSound(1, false, true);
				
				Modell.setVolume(1, 0.0f);
				Modell.setVolume(0, 0.0f);
				Modell.setVolume(2, 1.0f);
	
			}
		}
		if (things[music].isIn(xx, yy)) {
			// The current theme's track decides the toggle: a positive volume turns all music off
			// and unchecks the box; otherwise only that track is started at volume 1. Theme 1 is
			// handled only for pro players; with theme 1 and no pro flag neither inner branch
			// matches and only dosave is set.
			if (Globals.isPro() && WranglerAdvanced.getTheme() == 1) {
				if (WranglerModell.getVolume(1) > 0) {
					Modell.playSound(0, false, true);
					Modell.playSound(1, false, true);
					Modell.playSound(2, false, true);
					Modell.setVolume(0, 0.0f);
					Modell.setVolume(1, 0.0f);
					Modell.setVolume(2, 0.0f);
					// playmusic records the toggle as 0 for off and 1 for on.
					WranglerModell.playmusic = 0;
					((ImageThing) things[music]).setTexName("nox.png");
				} else {
					Modell.playSound(0, false, true);
					Modell.playSound(1, true, true);
					Modell.playSound(2, false, true);
					Modell.setVolume(0, 0.0f);
					Modell.setVolume(1, 1.0f);
					Modell.setVolume(2, 0.0f);
					WranglerModell.playmusic = 1;
					((ImageThing) things[music]).setTexName("x.png");
				}
			} else {
				if (WranglerAdvanced.getTheme() == 0) {
					if (WranglerModell.getVolume(0) > 0) {
						// For themes 0 and 2 the theme's own track is set through
						// WranglerModell.setVolume and the other tracks through Modell.setVolume.
						WranglerModell.setVolume(0, 0.0f);
						Modell.setVolume(1, 0.0f);
						Modell.setVolume(2, 0.0f);
						WranglerModell.playmusic = 0;
						Modell.playSound(0, false, true);
						((ImageThing) things[music]).setTexName("nox.png");
					} else {
						WranglerModell.playmusic = 1;
						WranglerModell.setVolume(0, 1.0f);
						Modell.setVolume(1, 0.0f);
						Modell.setVolume(2, 0.0f);
						Modell.playSound(0, true, true);
						Modell.playSound(1, false, true);
						Modell.playSound(2, false, true);
						((ImageThing) things[music]).setTexName("x.png");
					}

				}
				if (WranglerAdvanced.getTheme() == 2) {
					if (WranglerModell.getVolume(2) > 0) {
						WranglerModell.setVolume(2, 0.0f);
						Modell.setVolume(1, 0.0f);
						Modell.setVolume(0, 0.0f);
						WranglerModell.playmusic = 0;
						Modell.playSound(2, false, true);
						((ImageThing) things[music]).setTexName("nox.png");
					} else {
						WranglerModell.playmusic = 1;
						WranglerModell.setVolume(2, 1.0f);
						Modell.setVolume(0, 0.0f);
						Modell.setVolume(1, 0.0f);
						Modell.playSound(2, true, true);
						Modell.playSound(0, false, true);
						Modell.playSound(1, false, true);
						((ImageThing) things[music]).setTexName("x.png");
					}

				}
			}
			// Any tap on the music box marks the settings for saving, even when nothing changed.
			WranglerModell.dosave = true;
		}
			
		return true;
	}
}
