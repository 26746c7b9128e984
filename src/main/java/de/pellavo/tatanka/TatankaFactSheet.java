/*
 * Shows a five-page fact sheet screen. activate fills the first seven slots of the shared global
 * thing array with a background, a mountain, the sheet image, two buttons and two side ribbons.
 * touchStart pages through the sheets with the back and more buttons, and setFacts swaps the
 * texture of the one sheet image. The field n holds the current page, from 0 to nmax, and leaving
 * the screen works by setting nextscreen.
 */
package de.pellavo.tatanka;

import de.pellavo.eagle.Globals;
import de.pellavo.eagle.ImageThing;
import de.pellavo.eagle.Screen;
import de.pellavo.eagle.Thing;

public class TatankaFactSheet extends Screen {
	/**
	 * img is the same object as things[2]; back and more are kept so touchStart can hit-test and
	 * retexture them.
	 */
	ImageThing back, more, img;
	/**
	 * n is the index of the sheet shown; nmax 4 is the last page, matching the five cases in
	 * setFacts.
	 */
	int n, nmax = 4;

	public TatankaFactSheet() {
		super();
		id = 129;
	}

	public void activate() {
		super.activate();
		resetMenu();
		setMaxMenu(5);
		// Each activation starts again on the first page.
		n = 0;
		Thing[] things = Globals.getAllThings();
		things[0] = new ImageThing("background.png", Globals.getWidth(),
				Globals.getHeight());
		things[1] = new ImageThing("mountain2.png",
				(int) (720 * Globals.getScale()),
				(int) (1440 * Globals.getScale()));
		// Shifts the mountain by H2 minus half its 1440*scale height, so one edge of it lies at
		// distance H2 from the center.
		things[1].translate(
				0,
				Globals.getH2()
						- 720 * Globals.getScale(),
				0);

		if (isFireTV()) {
			things[2] = new ImageThing("tatankafactsheet1.png",
					(int) (580 * Globals.getScale()),
					(int) (580 * Globals.getScale()));
		} else {
			things[2] = new ImageThing("tatankafactsheet1.png",
					(int) (580 * Globals.getScale()),
					(int) (580 * Globals.getScale()));
			// Only outside Fire TV is the sheet moved 12*scale sideways and 128*scale vertically.
			things[2].translate(12 * Globals.getScale(),
					-128 * Globals.getScale(), 0);
		}
		img = (ImageThing) things[2];
		back = new ImageThing(isFireTV() ? "backl.png" : "back.png",
				(int) (256 * Globals.getScale()),
				(int) (128 * Globals.getScale()));

		things[3] = back;
		// Both buttons are 256*scale wide, so x offsets of -128*scale and +128*scale place back
		// and more edge to edge, meeting at the center.
		things[3].translate(-128 * Globals.getScale(), Globals.getH2()
				- 64 * Globals.getScale(), 0);
		things[4] = more = new ImageThing(isFireTV() ? "morel.png"
				: "more.png", (int) (256 * Globals.getScale()),
				(int) (128 * Globals.getScale()));
		things[4].translate(128 * Globals.getScale(),
				Globals.getH2() - 64 * Globals.getScale(), 0);

		things[5] = new ImageThing("ribbonright.png",
				128 * Globals.getScale(), Globals.getHeight());
		things[5]
				.translate(
						
						Globals.getW2() - (128 * Globals.getScale()) / 2f
								+ 2, 0, 0);
		things[6] = new ImageThing("ribbonleft.png",
				128 * Globals.getScale(), Globals.getHeight());
		things[6].translate(
				
				-Globals.getW2()
						+ (128f * Globals.getScale()) / 2f - 1,
				0, 0);

		// Tells the screen how many slots of the shared array belong to it.
		numberOfThings = 7;
	}

	@Override
	public void menuClick() {
		// Menu entry 2, or any other value, leaves nextscreen unchanged.
		switch (menu) {
		case 0:
			nextscreen = 15;
			break;
		case 1:
			nextscreen = 3;
			break;
		case 3:
			nextscreen = 19;
			break;
		case 4:
			nextscreen = 0;
			break;
		}
	}

	@Override
	public void menuBack() {
		nextscreen = 0;
	}

	@Override
	public boolean touchStart(int x, int y) {
		if (back.isIn(x, y)) {
			// On the first or last page, back leaves to screen 2; otherwise it steps one sheet
			// back, e.g. from n 2 to sheet index 1.
			if (n == 0)
				nextscreen = 2;
			else if (n == nmax) {
				nextscreen = 2;
			} else {
				setFacts(--n);
			}
			// Shows more again after stepping back from a page where it was hidden.
			if (n < nmax) {
				more.setVisibility(true);
			}
		}
		if (more.isIn(x, y)) {
			if (n < nmax) {
				setFacts(++n);
			}
			// last sheet reached: hide "more" and turn "back" into a centered "ok"
			if (n == nmax) {
				more.setVisibility(false);
				back.setTexName("ok.png");
				// Subtracting the current x moves the button to x 0, e.g. from -128*scale to the
				// center.
				back.translate(-back.getX(), 0, 0);
			}
		}
		return true;
	}

	/**
	 * Maps pages 0 to 4 onto sheet textures 1 to 5; any other value leaves the image as it is.
	 */
	private void setFacts(int n) {
		switch (n) {
		case 0:
			img.setTexName("tatankafactsheet1.png");
			break;
		case 1:
			img.setTexName("tatankafactsheet2.png");
			break;
		case 2:
			img.setTexName("tatankafactsheet3.png");
			break;
		case 3:
			img.setTexName("tatankafactsheet4.png");
			break;
		case 4:
			img.setTexName("tatankafactsheet5.png");
			break;

		}
	}

	@Override
	public int getBackgroundColor() {
		return 0xFF009C5A;
	}

	@Override
	public void handleMenu(int x, int y) {
	}
}
