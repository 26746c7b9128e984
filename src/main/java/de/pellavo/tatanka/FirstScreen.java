/*
 * Builds the main menu by filling the shared Thing array from slot 0 with a background, pictures,
 * the name banner, three buttons and the edge ribbons. The buttons lie in consecutive slots
 * starting at first, in the order of screens, texture and texturel, so menu index i maps to slot
 * first + i and target screens[i]. A click or a tap on a button sets nextscreen to that entry's
 * target.
 */
package de.pellavo.tatanka;

import de.pellavo.eagle.Globals;
import de.pellavo.eagle.ImageThing;
import de.pellavo.eagle.Screen;
import de.pellavo.eagle.Thing;

/**
 * The first screen: hunt (to the hunt chooser), options and more, in consecutive slots from hunt
 * on, in the order of the menu. MoreScreen is the same menu with its own buttons.
 */
public class FirstScreen extends Screen {
	/**
	 * For each entry, texture holds the image of the selected look and texturel the image of the
	 * unselected look.
	 */
	final String[] texture, texturel;
	private final int[] screens;

	/**
	 * The slot of the first button: 5 normally, 4 on Fire TV, where one picture fewer is placed.
	 */
	private int first;

	public FirstScreen() {
		this(0, new String[] { "hunt.png", "options.png", "more.png" }, new String[] { "huntl.png", "optionsl.png", "morel.png" },
				new int[] { 153, 18, 2 });
	}

	/**
	 * Lets another screen reuse this menu with its own id, images and targets. All three arrays
	 * must be the same length and match the buttons that addButtons places.
	 */
	FirstScreen(int id, String[] texture, String[] texturel, int[] screens) {
		this.id = id;
		this.texture = texture;
		this.texturel = texturel;
		this.screens = screens;
	}

	@Override
	public void handleMenu(int last, int current) {
		// Moving down from 0 sets slot first to huntl.png and slot first + 1 to options.png.
		Thing things[] = Globals.getAllThings();
		((ImageThing) things[first + last]).setTexName(texturel[last]);
		((ImageThing) things[first + current]).setTexName(texture[current]);
	}

	@Override
	public void activate() {
		super.activate();
		int c = 0;
		resetMenu();
		setMaxMenu(screens.length);
		Thing things[] = Globals.getAllThings();
		things[c++] = new ImageThing("background.png", Globals.getWidth(), Globals.getHeight());
		if (isFireTV()) {
			things[c] = new ImageThing("t19.jpg", (int) (Globals.getWidth() * 0.8f), (int) (Globals.getWidth() * 0.8f));
			// Moving the picture up by half its size from the bottom edge puts its lower edge on
			// the bottom of the screen.
			things[c++].translate(0, Globals.getH2() - Globals.getWidth() * 0.8f / 2, 0);
			things[c] = new ImageThing("gradientall.png", (int) (Globals.getWidth() * 0.8f), (int) (Globals.getWidth() * 0.8f));
			things[c++].translate(0, Globals.getH2() - Globals.getWidth() * 0.8f / 2, 0);
		} else {
			things[c] = new ImageThing("t19.jpg", (int) (720 * Globals.getScale()), (int) (720 * Globals.getScale()));
			// With a centre 300 * scale above the bottom and a half height of 360 * scale, the
			// lower 60 * scale of the picture lie below the screen.
			things[c++].translate(0, Globals.getH2() - 300 * Globals.getScale(), 0);
			things[c] = new ImageThing("gradientall.png", (int) (720 * Globals.getScale()), (int) (720 * Globals.getScale()));
			things[c++].translate(0, Globals.getH2() - 300 * Globals.getScale(), 0);
			things[c] = new ImageThing("mountain2.png", (int) (720 * Globals.getScale()), (int) (1440 * Globals.getScale()));
			things[c++].translate(0, Globals.getH2() - 720 * Globals.getScale(), 0);
		}
		things[c] = new ImageThing("name.png", (int) (460.8f * Globals.getScale()), (int) (230.4f * Globals.getScale()));
		things[c++].translate(0, -Globals.getH2() + 156 * Globals.getScale(), 0);

		first = c;
		// After the three buttons and two ribbons, numberOfThings is 10, or 9 on Fire TV.
		numberOfThings = addRibbons(things, addButtons(things, c));
	}

	/**
	 * The buttons of the menu from slot c on; returns the next free slot.
	 */
	int addButtons(Thing[] things, int c) {
		things[c] = new ImageThing("hunt.png", (int) (512 * Globals.getScale()), (int) (128 * Globals.getScale()));
		things[c++].translate(0, -Globals.getH2() + 320 * Globals.getScale(), 0);
		// On Fire TV every button except hunt starts in the unselected look, which matches menu 0
		// after resetMenu.
		things[c] = new ImageThing(isFireTV() ? "optionsl.png" : "options.png", (int) (256 * Globals.getScale()),
				(int) (128 * Globals.getScale()));
		things[c++].translate(0, -Globals.getH2() + 440 * Globals.getScale(), 0);
		things[c] = new ImageThing(isFireTV() ? "morel.png" : "more.png", (int) (256 * Globals.getScale()),
				(int) (128 * Globals.getScale()));
		things[c++].translate(0, -Globals.getH2() + 550 * Globals.getScale(), 0);
		return c;
	}

	/**
	 * The back button at the bottom in slot c; returns the next free slot.
	 */
	static int addBack(Thing[] things, int c, boolean fireTV) {
		things[c] = new ImageThing(fireTV ? "backl.png" : "back.png", (int) (256 * Globals.getScale()),
				(int) (128 * Globals.getScale()));
		// The button's centre sits half its height, 64 * scale, above the bottom, so its lower
		// edge lies on the screen edge.
		things[c++].translate(0, Globals.getH2() - 64 * Globals.getScale(), 0);
		return c;
	}

	/**
	 * The ribbons at the right and left edge in slots c and c + 1; returns the next free slot.
	 */
	static int addRibbons(Thing[] things, int c) {
		things[c] = new ImageThing("ribbonright.png", 128 * Globals.getScale(), Globals.getHeight());
		// The centre sits half the ribbon width in from the edge, shifted by 2, so the ribbon's
		// outer edge ends 2 past the right edge; the left ribbon ends 1 past the left edge.
		things[c++].translate(Globals.getW2() - 128 * Globals.getScale() / 2 + 2, 0, 0);
		things[c] = new ImageThing("ribbonleft.png", 128 * Globals.getScale(), Globals.getHeight());
		things[c++].translate(-Globals.getW2() + 128 * Globals.getScale() / 2 - 1, 0, 0);
		return c;
	}

	@Override
	public void menuClick() {
		nextscreen = screens[menu];
	}

	@Override
	public boolean touchStart(int x, int y) {
		Thing things[] = Globals.getAllThings();
		for (int i = 0; i < screens.length; i++) {
			// The loop does not stop at a hit, so if buttons overlap, the last one hit decides.
			if (things[first + i].isIn(x, y)) {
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
