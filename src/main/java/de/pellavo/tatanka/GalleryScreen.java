package de.pellavo.tatanka;

import de.pellavo.eagle.Globals;
import de.pellavo.eagle.ImageThing;
import de.pellavo.eagle.PartAnimation;

/**
 * The photographs of the gallery chooser's first entry: the gallery's screen showing img0.png to
 * img29.png, the next one every two seconds.
 */
public class GalleryScreen extends TatankaGallery {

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
		return false;
	}

	@Override
	public void activate() {
		super.activate();
		n = 0;
		((ImageThing) Globals.getAllThings()[img]).setTexName("img0.png");
	}
}
