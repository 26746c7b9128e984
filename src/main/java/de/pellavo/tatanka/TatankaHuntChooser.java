/*
 * Builds the hunt menu with three buttons: new hunt, continue and single. Touching a button or
 * picking it through the menu sets the start level in TatankaLevelManager and the next screen,
 * which is 39 for a hunt and 16 for the single choice. The layout depends on isFireTV and on
 * Globals.onWearOrWatch; on a wear or watch device only the new hunt button shows, enlarged and
 * centred. handleMenu swaps textures by index, so the three buttons must stay in consecutive
 * slots.
 */
package de.pellavo.tatanka;

import de.pellavo.eagle.Globals;
import de.pellavo.eagle.ImageThing;
import de.pellavo.eagle.Screen;
import de.pellavo.eagle.Thing;

public class TatankaHuntChooser extends Screen {

	private int cont, newhunt, chooser;

	public TatankaHuntChooser() {
		id = 153;
	}

	@Override
	public void handleMenu(int last, int current) {

		Thing things[] = Globals.getAllThings();

		String texture[] = { "newhunt.png", "conthunt.png", "single.png" };
		String texturel[] = { "newhuntl.png", "conthuntl.png", "singlel.png" };

		((ImageThing) things[newhunt + last]).setTexName(texturel[last]);
		((ImageThing) things[newhunt + current]).setTexName(texture[current]);
	}

	public void activate() {
		super.activate();
		int c = 0;
		resetMenu();
		setMaxMenu(3);

		Thing things[] = Globals.getAllThings();
		things[c] = new ImageThing("background.png", Globals.getWidth(),
				Globals.getHeight());
		c++;
		// On Fire TV the picture is sized from 0.8 of the screen width and shifted so that one
		// edge lies at y = H2.
		if (isFireTV()) {
			things[c] = new ImageThing("t19.jpg",
					(int) (Globals.getWidth() * 0.8f),
					(int) (Globals.getWidth() * 0.8f));
			things[c].translate(
					0,
					Globals.getH2() - Globals.getWidth() * 0.8f / 2,
					0);
			c++;

			things[c] = new ImageThing("gradientall.png",
					(int) (Globals.getWidth() * 0.8f),
					(int) (Globals.getWidth() * 0.8f));
			things[c].translate(
					0,
					Globals.getH2() - Globals.getWidth() * 0.8f / 2,
					0);
			c++;

		} else {
			things[c] = new ImageThing("t19.jpg", (int) (720 * Globals.getScale()),
					(int) (720 * Globals.getScale()));
			things[c].translate(0,
					Globals.getH2() + (-300 * Globals.getScale()), 0);
			c++;

			things[c] = new ImageThing("gradientall.png", (int) (720
					* Globals.getScale()), (int) (720 * Globals.getScale()));
			things[c].translate(0,
					Globals.getH2() + (-300 * Globals.getScale()), 0);
			c++;

			things[c] = new ImageThing("mountain2.png", (int) (720 * Globals
					.getScale()), (int) (1440 * Globals.getScale()));
			things[c].translate(0, Globals.getH2() - 720 * Globals.getScale(),
					0);
			c++;

		}
		things[c] = new ImageThing("name.png", (int) (460.8f * Globals.getScale()),
				(int) (230.4f * Globals.getScale()));
		things[c].translate(0, -Globals.getH2() + 156 * Globals.getScale(), 0);
		c++;

		newhunt = c;

		things[c] = new ImageThing("newhunt.png", (int) (512 * Globals.getScale()
				* (Globals.onWearOrWatch() ? 2 : 1)), (int) (128 * Globals.getScale()
				* (Globals.onWearOrWatch() ? 2 : 1)));
		// On wear or watch the button is centred at -H2 + H2 = 0 and drawn twice as large.
		things[c].translate(0, -Globals.getH2()
				+ ((Globals.onWearOrWatch()) ? Globals.getH2()
						: (320 * Globals.getScale())), 0);
		c++;
		cont = c;

		// On Fire TV the other two buttons start with their l textures, the same textures
		// handleMenu gives items that are not current.
		String t = isFireTV() ? "conthuntl.png" : "conthunt.png";
		things[c] = new ImageThing(t, (int) (512 * Globals.getScale()),
				(int) (128 * Globals.getScale()));
		things[c].translate(0, -Globals.getH2() + 440 * Globals.getScale(), 0);
		c++;
		if (Globals.onWearOrWatch()) {
			things[c - 1].setVisibility(false);
		}

		chooser = c;

		t = isFireTV() ? "singlel.png" : "single.png";
		things[c] = new ImageThing(t, (int) (512 * Globals.getScale()),
				(int) (128 * Globals.getScale()));
		things[c].translate(0, -Globals.getH2() + 550 * Globals.getScale(), 0);
		c++;
		if (Globals.onWearOrWatch()) {
			things[c - 1].setVisibility(false);
		}

		things[c] = new ImageThing("ribbonright.png",
								128 * Globals.getScale(), Globals.getHeight());
		things[c].translate(Globals.getW2() - 128 * Globals.getScale() / 2 + 2, 0,
				0);
		

		c++;

		things[c] = new ImageThing("ribbonleft.png",
				128 * Globals.getScale(), Globals.getHeight());
		things[c].translate(-Globals.getW2() + 128 * Globals.getScale() / 2 - 1, 0,
				0);
		c++;
		numberOfThings = c;
	}

	public void menuClick() {
		// Each item leads where a touch on its button does.
		if (menu < 2) {
			// Item 0 starts at level 1 and item 1 at levelReached; item 2 leaves the start level
			// unchanged.
			TatankaLevelManager.setStartLevel(menu == 0 ? 1 : TatankaLevelManager.levelReached);
		}
		nextscreen = menu == 2 ? 16 : 39;
	}

	public boolean touchStart(int x, int y) {
		Thing things[] = Globals.getAllThings();

		if (things[newhunt].isIn(x, y)) {
			TatankaLevelManager.setStartLevel(1);
			nextscreen = 39;
			return true;
		}
		// A hit on new hunt returns at once; cont and chooser are both tested, so if both are hit,
		// the later screen 16 wins.
		if (things[cont].isIn(x, y)) {
			TatankaLevelManager.setStartLevel(TatankaLevelManager.levelReached);
			nextscreen = 39;
		}
		if (things[chooser].isIn(x, y)) {
			nextscreen = 16;
		}
		return true;
	}

	public int getBackgroundColor() {
		return 0xff009c5a;
	}
}
