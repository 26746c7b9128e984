package de.pellavo.tatanka;

import de.pellavo.eagle.Globals;
import de.pellavo.eagle.ImageThing;
import de.pellavo.eagle.PartAnimation;
import de.pellavo.eagle.Screen;
import de.pellavo.eagle.Thing;

/**
 * The photographs of the gallery chooser's first entry: img0.png to img29.png, the next one every
 * two seconds, and back to the chooser.
 */
public class GalleryScreen extends Screen {
	private int back, img;
	private int n;
	private long start;

	public GalleryScreen() {
		id = 4;
	}

	@Override
	public boolean update(long t) {
		long now = PartAnimation.currentTimeMillis();
		if (now - start >= 2000) {
			n = (n + 1) % 30;
			((ImageThing) Globals.getAllThings()[img]).setTexName("img" + n + ".png");
			start = now;
		}
		return super.update(t);
	}

	@Override
	public void activate() {
		super.activate();
		resetMenu();
		setMaxMenu(1);
		start = PartAnimation.currentTimeMillis();
		n = 0;
		Thing things[] = Globals.getAllThings();
		things[0] = new ImageThing("background.png", Globals.getWidth(), Globals.getHeight());
		img = 1;
		things[1] = new ImageThing("img0.png", (int) (640 * Globals.getScale()), (int) (640 * Globals.getScale()));
		things[1].translate(0, Globals.getH2() - 320 * Globals.getScale() - 128 * Globals.getScale(), 0);
		things[2] = new ImageThing("name.png", (int) (460.8f * Globals.getScale()), (int) (230.4f * Globals.getScale()));
		things[2].translate(0, -Globals.getH2() + 156 * Globals.getScale(), 0);
		back = 3;
		things[3] = new ImageThing("back.png", (int) (256 * Globals.getScale()), (int) (128 * Globals.getScale()));
		things[3].translate(0, Globals.getH2() - 64 * Globals.getScale(), 0);
		things[4] = new ImageThing("ribbonright.png", 128 * Globals.getScale(), Globals.getHeight());
		things[4].translate(Globals.getW2() - 128 * Globals.getScale() / 2 + 2, 0, 0);
		things[5] = new ImageThing("ribbonleft.png", 128 * Globals.getScale(), Globals.getHeight());
		things[5].translate(-Globals.getW2() + 128 * Globals.getScale() / 2 - 1, 0, 0);
		numberOfThings = 6;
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
		if (Globals.getAllThings()[back].isIn(x, y)) {
			nextscreen = 15;
		}
		return true;
	}

	@Override
	public int getBackgroundColor() {
		return 0xff009c5a;
	}
}
