/*
 * Builds a three-entry menu screen from image sprites in the shared Globals thing array, and sends
 * each choice to another screen id through nextscreen. activate fills the array from slot 0
 * upward, records which slots hold the three entries, and sets numberOfThings. handleMenu,
 * menuClick and touchStart then read those recorded slots, so activate must run before any of
 * them. When the menu position changes, an entry swaps between its plain texture and its "l"
 * texture.
 */
package de.pellavo.tatanka;

import de.pellavo.eagle.Globals;
import de.pellavo.eagle.ImageThing;
import de.pellavo.eagle.PartAnimation;
import de.pellavo.eagle.Screen;
import de.pellavo.eagle.Thing;

public class GalleryChooser extends Screen {

	/**
	 * These are array slots written by activate. They are always consecutive, so curtis plus a
	 * menu index from 0 to 2 reaches the matching entry.
	 */
	private int curtis, tatankas, back;

	private int count = 0;

	private long start;

	public GalleryChooser() {
		id = 15;
	}

	/**
	 * The entry at old gets its "l" texture and the entry at menu gets its plain one. Example:
	 * moving from 0 to 1 sets slot curtis to curtisl.png and slot curtis+1 to tatankas.png. An
	 * index outside 0..2 would overrun both texture arrays.
	 */
	public void handleMenu(int old, int menu) {
		Thing[] allThings = Globals.getAllThings();
		String[] texture = { "curtis.png", "tatankas.png", "back.png" };
		String[] texturel = { "curtisl.png", "tatankasl.png", "backl.png" };
		((ImageThing) allThings[curtis + old]).setTexName(texturel[old]);
		((ImageThing) allThings[curtis + menu]).setTexName(texture[menu]);
	}

	public void activate() {
		super.activate();
		resetMenu();
		setMaxMenu(3);
		start = PartAnimation.currentTimeMillis();
		Thing[] allThings = Globals.getAllThings();

		allThings[0] = new ImageThing("background.png",
				Globals.getWidth(), Globals.getHeight());
		// p is the next free slot. Slot 0 holds the background and slot 1 the picture, so counting
		// starts at 2.
		int p = 2;
		if (isFireTV()) {
			allThings[p - 1] = new ImageThing("img29.png",
					(int) (Globals.getWidth() * 0.8f),
					(int) (Globals.getWidth() * 0.8f));
			allThings[p - 1].translate(0, 0, 0);
		} else {
			allThings[p - 1] = new ImageThing("t19.jpg",
					(int) (Globals.getScale() * 720),
					(int) (Globals.getScale() * 720));
			allThings[p - 1].translate(
					0,
					Globals.getH2() + (-300) * Globals.getScale(), 0);
			// gradient
			allThings[p] = new ImageThing("gradientall.png",
					(int) (Globals.getScale() * 720),
					(int) (Globals.getScale() * 720));
			allThings[p].translate(0,
					Globals.getH2() + (-300) * Globals.getScale(), 0);
			p++;
			allThings[p] = new ImageThing("mountain2.png",
					(int) (Globals.getScale() * 720),
					(int) (Globals.getScale() * 1440));
			allThings[p].translate(0,
					Globals.getH2() - (720) * Globals.getScale(), 0);
			p++;
		}

		allThings[p] = new ImageThing("name.png",
				(int) (Globals.getScale() * 460.8f),
				(int) (Globals.getScale() * 230.4f));
		allThings[p].translate(0, -Globals.getH2() + (156) * Globals.getScale(),
				0);
		p++;
		// Example: off FireTV this gives curtis 5, tatankas 6, back 7, the ribbons 8 and 9, and
		// numberOfThings 10. On FireTV it gives curtis 3, tatankas 4, back 5, and numberOfThings
		// 8.
		curtis = p;

		allThings[p] = new ImageThing("curtis.png",
				(int) (Globals.getScale() * 307.2f),
				(int) (Globals.getScale() * 153.6f));
		allThings[p].translate(0, -Globals.getH2() + (320) * Globals.getScale(),
				0);
		p++;
		tatankas = p;

		// On FireTV the second and third entries start with their "l" textures while curtis starts
		// plain, which is the same pairing handleMenu applies.
		allThings[p] = new ImageThing((isFireTV() ? "tatankasl.png"
				: "tatankas.png"), (int) (Globals.getScale() * 307.2f),
				(int) (Globals.getScale() * 153.6f));
		allThings[p].translate(0, -Globals.getH2() + (440) * Globals.getScale(),
				0);
		p++;
		back = p;
		
		allThings[p] = new ImageThing((isFireTV() ? "backl.png"
				: "back.png"), (int) (Globals.getScale() * 256f),
				(int) (Globals.getScale() * 128f));
		allThings[p].translate(0, Globals.getH2() - 64 * Globals.getScale(), 0);
		p++;
		
		// Each ribbon is one ribbon width wide and full height. Offsetting by half that width from
		// W2 sets it against the screen edge, nudged by 2 and 1 pixels.
		allThings[p] = new ImageThing("ribbonright.png", (128) * Globals.getScale(),
				Globals.getHeight());
		allThings[p].translate(Globals.getW2() - (128) * Globals.getScale()/2 + 2, 0, 0);

		p++;
		allThings[p] = new ImageThing("ribbonleft.png", (128) * Globals.getScale(),
				Globals.getHeight());
		allThings[p].translate(-Globals.getW2() + (128) * Globals.getScale()/2 - 1, 0, 0);

		p++;

		// p has been incremented after every placed sprite, so it equals the count of filled
		// slots.
		numberOfThings = p;

	}

	/**
	 * The menu indexes follow the order curtis, tatankas, back. Any other value leaves nextscreen
	 * unchanged.
	 */
	public void menuClick() {
		if (menu == 0)
			nextscreen = 4;
		if (menu == 1)
			nextscreen = 14;
		if (menu == 2)
			nextscreen = 2;
	}

	public void menuBack() {
		nextscreen = 2;
	}

	/**
	 * Every hit test runs, so if areas overlap, the last match decides nextscreen. The method
	 * returns true even when nothing is hit.
	 */
	public boolean touchStart(int x, int y) {
		Thing[] allThings = Globals.getAllThings();
		if (allThings[curtis].isIn(x, y)) {
			nextscreen = 4;
		}
		if (allThings[tatankas].isIn(x, y)) {
			nextscreen = 14;
		}
		if (allThings[back].isIn(x, y)) {
			nextscreen = 2;
		}
		return true;
	}

	public int getBackgroundColor() {
		return 0xFF009C5A;
	}
}
