package de.pellavo.tatanka;

import de.pellavo.eagle.Globals;
import de.pellavo.eagle.ImageThing;
import de.pellavo.eagle.Screen;
import de.pellavo.eagle.Thing;

/**
 * More: gallery, highscore, fact sheet, about and back to the first screen, in consecutive slots
 * from gallery on, in the order of the menu. The fact sheet button has no "l" image.
 */
public class MoreScreen extends Screen {
	private static final String[] texture = { "gallery.png", "thighscore.png", "factsheet.png", "about.png", "back.png" };
	private static final String[] texturel = { "galleryl.png", "thighscorel.png", "factsheet.png", "aboutl.png", "backl.png" };
	private static final int[] screens = { 15, 19, 129, 3, 0 };

	private int gallery;

	public MoreScreen() {
		id = 2;
	}

	@Override
	public void handleMenu(int last, int current) {
		Thing things[] = Globals.getAllThings();
		((ImageThing) things[gallery + last]).setTexName(texturel[last]);
		((ImageThing) things[gallery + current]).setTexName(texture[current]);
	}

	@Override
	public void activate() {
		super.activate();
		int c = 0;
		resetMenu();
		setMaxMenu(5);
		Thing things[] = Globals.getAllThings();
		things[c++] = new ImageThing("background.png", Globals.getWidth(), Globals.getHeight());
		if (isFireTV()) {
			things[c] = new ImageThing("t19.jpg", (int) (Globals.getWidth() * 0.8f), (int) (Globals.getWidth() * 0.8f));
			things[c++].translate(0, Globals.getH2() - Globals.getWidth() * 0.8f / 2, 0);
			things[c] = new ImageThing("gradientall.png", (int) (Globals.getWidth() * 0.8f), (int) (Globals.getWidth() * 0.8f));
			things[c++].translate(0, Globals.getH2() - Globals.getWidth() * 0.8f / 2, 0);
		} else {
			things[c] = new ImageThing("t19.jpg", (int) (720 * Globals.getScale()), (int) (720 * Globals.getScale()));
			things[c++].translate(0, Globals.getH2() - 300 * Globals.getScale(), 0);
			things[c] = new ImageThing("gradientall.png", (int) (720 * Globals.getScale()), (int) (720 * Globals.getScale()));
			things[c++].translate(0, Globals.getH2() - 300 * Globals.getScale(), 0);
			things[c] = new ImageThing("mountain2.png", (int) (720 * Globals.getScale()), (int) (1440 * Globals.getScale()));
			things[c++].translate(0, Globals.getH2() - 720 * Globals.getScale(), 0);
		}
		things[c] = new ImageThing("name.png", (int) (460.8f * Globals.getScale()), (int) (230.4f * Globals.getScale()));
		things[c++].translate(0, -Globals.getH2() + 156 * Globals.getScale(), 0);

		gallery = c;
		int[] ys = { 320, 430, 540, 650 };
		for (int i = 0; i < ys.length; i++) {
			things[c] = new ImageThing(isFireTV() && i > 0 ? texturel[i] : texture[i], (int) (256 * Globals.getScale()),
					(int) (128 * Globals.getScale()));
			things[c++].translate(0, -Globals.getH2() + ys[i] * Globals.getScale(), 0);
		}
		things[c] = new ImageThing(isFireTV() ? "backl.png" : "back.png", (int) (256 * Globals.getScale()),
				(int) (128 * Globals.getScale()));
		things[c++].translate(0, Globals.getH2() - 64 * Globals.getScale(), 0);

		things[c] = new ImageThing("ribbonright.png", 128 * Globals.getScale(), Globals.getHeight());
		things[c++].translate(Globals.getW2() - 128 * Globals.getScale() / 2 + 2, 0, 0);
		things[c] = new ImageThing("ribbonleft.png", 128 * Globals.getScale(), Globals.getHeight());
		things[c++].translate(-Globals.getW2() + 128 * Globals.getScale() / 2 - 1, 0, 0);
		numberOfThings = c;
	}

	@Override
	public void menuClick() {
		nextscreen = screens[menu];
	}

	@Override
	public void menuBack() {
		nextscreen = 0;
	}

	@Override
	public boolean touchStart(int x, int y) {
		Thing things[] = Globals.getAllThings();
		for (int i = 0; i < screens.length; i++) {
			if (things[gallery + i].isIn(x, y)) {
				nextscreen = screens[i];
			}
		}
		return true;
	}

	@Override
	public int getBackgroundColor() {
		return 0xff009c5a;
	}
}
