package de.pellavo.tatanka;

import de.pellavo.eagle.Globals;
import de.pellavo.eagle.ImageThing;
import de.pellavo.eagle.Thing;

/**
 * More: gallery, highscore, fact sheet, about and back to the first screen, in consecutive slots
 * from gallery on, in the order of the menu. The fact sheet button has no "l" image.
 */
public class MoreScreen extends FirstScreen {

	public MoreScreen() {
		super(2, new String[] { "gallery.png", "thighscore.png", "factsheet.png", "about.png", "back.png" },
				new String[] { "galleryl.png", "thighscorel.png", "factsheet.png", "aboutl.png", "backl.png" },
				new int[] { 15, 19, 129, 3, 0 });
	}

	@Override
	int addButtons(Thing[] things, int c) {
		int[] ys = { 320, 430, 540, 650 };
		for (int i = 0; i < ys.length; i++) {
			things[c] = new ImageThing(isFireTV() && i > 0 ? texturel[i] : texture[i], (int) (256 * Globals.getScale()),
					(int) (128 * Globals.getScale()));
			things[c++].translate(0, -Globals.getH2() + ys[i] * Globals.getScale(), 0);
		}
		return addBack(things, c, isFireTV());
	}

	@Override
	public void menuBack() {
		nextscreen = 0;
	}
}
