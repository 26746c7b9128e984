/*
 * Screen 3 shows the background, a mountain picture, the name banner, a back button and the edge
 * ribbons. A D-pad click, the back key or a tap on the back button all lead to screen 2.
 */
package de.pellavo.tatanka;

import de.pellavo.eagle.Globals;
import de.pellavo.eagle.ImageThing;
import de.pellavo.eagle.Screen;
import de.pellavo.eagle.Thing;

/**
 * About: the name and back to more.
 */
public class AboutScreen extends Screen {
	private int back;

	public AboutScreen() {
		id = 3;
	}

	@Override
	public void activate() {
		super.activate();
		int c = 0;
		resetMenu();
		// With one entry the menu index stays at 0, because (0 + 1 - 1) % 1 is 0.
		setMaxMenu(1);
		Thing things[] = Globals.getAllThings();
		things[c++] = new ImageThing("background.png", Globals.getWidth(), Globals.getHeight());
		things[c] = new ImageThing("mountain2.png", (int) (720 * Globals.getScale()), (int) (1440 * Globals.getScale()));
		things[c++].translate(0, Globals.getH2() - 720 * Globals.getScale(), 0);
		things[c] = new ImageThing("name.png", (int) (460.8f * Globals.getScale()), (int) (230.4f * Globals.getScale()));
		things[c++].translate(0, -Globals.getH2() + 156 * Globals.getScale(), 0);

		// addBack puts the back button in slot 3, and touchStart tests that slot. The ribbons take
		// slots 4 and 5, so numberOfThings ends at 6.
		back = c;
		numberOfThings = FirstScreen.addRibbons(things, FirstScreen.addBack(things, c, isFireTV()));
	}

	@Override
	public void menuClick() {
		menuBack();
	}

	@Override
	public void menuBack() {
		nextscreen = 2;
	}

	@Override
	public boolean touchStart(int x, int y) {
		if (Globals.getAllThings()[back].isIn(x, y)) {
			nextscreen = 2;
		}
		// The touch is reported as handled even when it misses the button.
		return true;
	}

	@Override
	public int getBackgroundColor() {
		return 0xff009c5a;
	}
}
