/*
 * Options menu with screen id 142 that fills ten fixed slots of the shared Globals.getAllThings()
 * array and turns taps into screen changes or a joystick-side toggle. activate() builds slots 0 to
 * 9 and stores the tappable ones in fields, and touchStart() tests those fields against the tap.
 * Difficulty leads to 143, theme to 166, personalization to 141 and back to 21, while the joystick
 * checkbox flips WranglerOptions.joystickLeft and sets WranglerModell.dosave.
 */
package de.pellavo.tatanka;

import de.pellavo.eagle.Globals;
import de.pellavo.eagle.ImageThing;
import de.pellavo.eagle.Screen;
import de.pellavo.eagle.Thing;

public class ProOptions extends Screen {
	
	int difficulty;
	int personalization;
	int back;
	int theme;
	int joystick;

	public ProOptions() {
		id =142;
	}

	public void activate() {
		super.activate();
		Thing things[] = Globals.getAllThings();
		if(Globals.isPro() && WranglerAdvanced.getTheme()==1)
			things[0] = new ImageThing("tonto4.jpg",
				Globals.getWidth(), Globals.getHeight());
		else if(Globals.isPro() && WranglerAdvanced.getTheme()==2)
			things[0] = new ImageThing("tx7.jpg",
					Globals.getWidth(), Globals.getHeight());

		else
			things[0] = new ImageThing("range2.jpg",
			Globals.getWidth()-96*Globals.getScale(), Globals.getHeight());
		
		// The header is shrunk by 1.33; at scale 1, 460.8/1.33 and 230.4/1.33 give 346 by 173
		// after the int casts.
		things[1] = new ImageThing("cowhands.png", (int) (Globals.getScale() * 460.8f / 1.33f), (int) (Globals.getScale() * 230.4f / 1.33f));
		things[1].translate(0, -Globals.getH2() + 156 * Globals.getScale(), 0);

		difficulty=2;
		things[2] = new ImageThing("difficulty.png", (int) (256 * Globals.getScale()), (int) (128 * Globals.getScale()));
		// Buttons and the joystick row sit 120 scaled units apart, at 320, 440, 560 and 680 from
		// -getH2().
		things[2].translate(0, -Globals.getH2() + 320 * Globals.getScale(), 0);
		theme=3;
		things[3] = new ImageThing("theme.png", (int) (256 * Globals.getScale()), (int) (128 * Globals.getScale()));
		things[3].translate(0, -Globals.getH2() + 440 * Globals.getScale(), 0);

		personalization=4;
		things[4] = new ImageThing("personalization.png", (int) (512 * Globals.getScale()), (int) (128 * Globals.getScale()));
		things[4].translate(0, -Globals.getH2() + 560 * Globals.getScale(), 0);
		things[5] = new ImageThing("joystickleft.png", (int) (512 * Globals.getScale()), (int) (128 * Globals.getScale()));
		things[5].translate(-80 * Globals.getScale(), -Globals.getH2() + 680 * Globals.getScale(), 0);
		joystick=6;
		// The checkbox starts from the stored flag, so it matches the setting each time the screen
		// is entered.
		if(WranglerOptions.joystickLeft)
			things[6] = new ImageThing("x.png", (int) (128 * Globals.getScale()), (int) (128 * Globals.getScale()));
		else
			things[6] = new ImageThing("nox.png", (int) (128 * Globals.getScale()), (int) (128 * Globals.getScale()));
		things[6].translate(160 * Globals.getScale(), -Globals.getH2() + 680 * Globals.getScale(), 0);
		back=7;
		things[7] = new ImageThing("wback.png", (int) (256.0 * Globals.getScale()), (int) (128 * Globals.getScale()));
		things[7].translate(0, Globals.getH2() - 48 * Globals.getScale(), 0);
		things[8] = new ImageThing("logsright.png", 96 * Globals.getScale(), Globals.getHeight());
		things[8].translate(Globals.getW2() - 96 * Globals.getScale() / 2 + 1, 0, 0);
		things[9] = new ImageThing("logsleft.png", 96 * Globals.getScale(), Globals.getHeight());
		things[9].translate(-Globals.getW2() + 96 * Globals.getScale() / 2 - 1, 0, 0);
		// Both log borders are hidden for pro themes other than 0.
		if(Globals.isPro() && WranglerAdvanced.getTheme()!=0) {
			things[9].setVisibility(false);
			things[8].setVisibility(false);
		}
		
		// Matches the ten slots filled above.
		numberOfThings = 10;
	}
	
	public boolean touchStart(int x, int y) {
		Thing things[] = Globals.getAllThings();
		// Tests are separate ifs with no visibility check; if two regions overlapped, the last
		// match would decide nextscreen.
		if(things[back].isIn(x, y))
			nextscreen = 21;

		if(things[difficulty].isIn(x, y))
			nextscreen = 143;

		if(things[personalization].isIn(x, y))
			nextscreen= 141;
		if(things[theme].isIn(x, y))
			nextscreen= 166;
		// Flips the left-joystick flag and its checkbox texture together, then flags the model to
		// save.
		if(things[joystick].isIn(x, y)) {
			if(WranglerOptions.joystickLeft) {
				WranglerOptions.joystickLeft=false;
				((ImageThing)things[joystick]).setTexName("nox.png");
			} else {
				WranglerOptions.joystickLeft=true;
				((ImageThing)things[joystick]).setTexName("x.png");
			}		
			WranglerModell.dosave=true;
		}
		
		return true;
	}

	public int getBackgroundColor() {
		return 0xff009c5a;
	}
}
