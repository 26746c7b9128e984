/*
 * Builds the high-score screen in the global thing array from a background, a back button and two
 * side ribbons, and returns to screen 2 from the back button or the menu.
 */
package de.pellavo.tatanka;

import de.pellavo.eagle.Globals;
import de.pellavo.eagle.ImageThing;
import de.pellavo.eagle.Screen;
import de.pellavo.eagle.Thing;

public class TatankaHighscore extends Screen {

	private int back;
	
	public TatankaHighscore() {
		id = 19;
	}

	public void activate() {
		super.activate();
		Thing things[] = Globals.getAllThings();
		int c = 0;

		things[c] = new ImageThing("background.png", Globals.getWidth(),
				Globals.getHeight());
		c++;
		
		// Index of the back button, kept so touchStart can hit-test it.
		back = c;
		things[c] = new ImageThing("back.png",(int) (256 * Globals.getScale()),
				(int) (128 * Globals.getScale()));
		things[c].translate(0, -Globals.getH2() + 770*Globals.getScale(), 0);
		c++;
		
				
		things[c] = new ImageThing("ribbonright.png", 128 * Globals.getScale(),
				Globals.getHeight());
		things[c].translate(Globals.getW2() - 128 * Globals.getScale() / 2 + 1, 0, 0);
		c++;
		
		things[c] = new ImageThing("ribbonleft.png", 128 * Globals.getScale(),
				Globals.getHeight());
		things[c].translate(-Globals.getW2() + 128 * Globals.getScale() / 2 - 1, 0, 0);
		c++;
		
		numberOfThings = c;
	}

	public void menuClick() {
		menuBack();
	}
	
	public void menuBack() {
		nextscreen = 2;
	}
	
	public boolean touchStart(int x, int y) {
		Thing things[] = Globals.getAllThings();
		if(things[back].isIn(x, y)) {
			nextscreen = 2;
		}
		// Touches are reported as handled whether or not they hit the button.
		return true;
	}
}
