/*
 * Shows a slide show screen. activate lays out a background, a photo with a gradient overlay, a
 * name banner, a back button and side ribbons in the shared thing array. update swaps the photo's
 * texture every two seconds. The slot indices are kept in img and back, which update and
 * touchStart read later, and each exit path sets nextscreen to 15.
 */
package de.pellavo.tatanka;

import de.pellavo.eagle.Globals;
import de.pellavo.eagle.ImageThing;
import de.pellavo.eagle.Part;
import de.pellavo.eagle.PartAnimation;
import de.pellavo.eagle.Screen;
import de.pellavo.eagle.Thing;

public class TatankaGallery extends Screen {

	/**
	 * Slot indices into the global array, set in activate before update or touchStart read them.
	 */
	protected int back, img;
	/**
	 * Time of the last image change, taken from PartAnimation's clock.
	 */
	protected long start;
	/**
	 * activate never resets n, so the slide show continues from the previous number.
	 */
	protected int n=0;

	public TatankaGallery() {
		super();
		id = 14;
	}

	@Override
	public boolean update(long millis) {
		long now = PartAnimation.currentTimeMillis();

		// show the next gallery image every two seconds
		if (now - start < 2000)
			return super.update(millis);
		Thing[] things = Globals.getAllThings();
		// Counts up to 24 and then wraps to 0, so names run t1.jpg to t24.jpg, then t0.jpg, and
		// repeat; e.g. n 24 becomes 25 and is reset to 0.
		n++;
		if(n==25)
			n=0;
		((ImageThing) things[img]).setTexName("t"+n+".jpg");
		// Restarting the timer from now means a late frame delays the later changes instead of
		// catching up.
		start = now;

		return super.update(millis);
	}

	public void activate() {
		super.activate();
		resetMenu();
		setMaxMenu(1);

		start = PartAnimation.currentTimeMillis();

		Thing[] things = Globals.getAllThings();

		things[0] = new ImageThing("background.png", Globals.getWidth(),
				Globals.getHeight());

		img = 1;

		// The first photo is picked at random and has no link to n, so the first timed change
		// shows t(n+1).jpg.
		String imgn = "t"+Part.getRandom(0, 18)+".jpg";

		// On Fire TV, slot 1 gets img29.png sized to 80% of the screen width instead of the random
		// photo; update still retextures it.
		if (isFireTV()) {
			things[1] = new ImageThing("img29.png",
					(int) (Globals.getWidth() * 0.8f),
					(int) (Globals.getWidth() * 0.8f));
			things[1].translate(0, 0, 0);
			things[2] = new ImageThing("gradientall.png",
					(int) (Globals.getWidth() * 0.8f),
					(int) (Globals.getWidth() * 0.8f));
			// H2 minus half of the 0.8*width height puts one edge of the gradient at distance H2
			// from the center.
			things[2].translate(0, Globals.getH2()- Globals.getWidth()*0.8f/2f, 0);
		} else {
			things[1] = new ImageThing(imgn,	(int) (640.0 * Globals.getScale()),
					(int) (640.0 * Globals.getScale()));
			// Offsets the photo by H2 less half its 640*scale height and another 128*scale; the
			// gradient below uses the same values, so it covers the photo exactly.
			things[1].translate(0,	Globals.getH2() + (-320 * Globals.getScale())- 128*Globals.getScale(), 0);
			
			things[2] = new ImageThing("gradientall.png",	(int) (640.0 * Globals.getScale()),
					(int) (640.0 * Globals.getScale()));
			things[2].translate(0,	Globals.getH2() + (-320 * Globals.getScale())- 128*Globals.getScale(), 0);
		}
		things[3] = new ImageThing("name.png", (int) (460.8f * Globals.getScale()),
				(int) (230.4f * Globals.getScale()));
		things[3].translate(0, -Globals.getH2() + 156 * Globals.getScale(), 0);

		back = 4;
		things[back] = new ImageThing("back.png",
				(int) (256 * Globals.getScale()), (int) (128 * Globals.getScale()));
		things[back].translate(0, Globals.getH2() - 64 * Globals.getScale(), 0);
		// On Fire TV the button is hidden, and leaving goes through menuClick or menuBack.
		if (isFireTV())
			things[back].setVisibility(false);

		things[5] = new ImageThing("ribbonright.png",
				128 * Globals.getScale(), Globals.getHeight());
		things[5].translate(
				Globals.getW2() - (128f * Globals.getScale()) / 2f + 2, 0, 0);
		things[6] = new ImageThing("ribbonleft.png",
				128 * Globals.getScale(), Globals.getHeight());
		things[6].translate(
				-Globals.getW2() + (128f * Globals.getScale()) / 2f - 1, 0,
				0);

		numberOfThings = 7;
	}

	@Override
	public void menuClick() {
		menuBack();
	}

	@Override
	public void menuBack() {
		nextscreen = 15;
	}

	@Override
	public boolean touchStart(int x, int y) {
		// The hit-test reads the slot index back that activate set.
		if (Globals.getAllThings()[back].isIn(x, y)) {
			nextscreen = 15;
		}
		return true;
	}

	@Override
	public int getBackgroundColor() {
		return 0xFF009C5A;
	}
}
