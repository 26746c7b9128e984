/*
 * Shows a promotion screen with two promo images between a title banner and a back button, framed
 * by log strips. Each activate increments the model's abouts counter and rebuilds slots 0 to 6 of
 * the shared thing array. Touching either promo image asks Modell to open a store address chosen
 * by Modell.OS, and touching back switches to screen 21.
 */
package de.pellavo.tatanka;

import de.pellavo.eagle.Globals;
import de.pellavo.eagle.ImageThing;
import de.pellavo.eagle.Modell;
import de.pellavo.eagle.Screen;
import de.pellavo.eagle.Thing;

public class ProAdd extends Screen 
{
	/**
	 * Slot indices set in activate; proadd + 1 holds the second promo image, so touchStart needs
	 * activate to have run first.
	 */
	int proadd, back;

	public ProAdd() {
		id = 139;
	}

	@Override
	public void activate() {
		super.activate();

		Thing[] t = Globals.getAllThings();

		((WranglerModell) Modell.themodell).abouts++;
		t[0] = new ImageThing("imawrangler.jpg", Globals.getWidth()
				- Globals.getScale() * 96, Globals.getHeight());
		t[1] = new ImageThing("cowhands.png",
				(int) (Globals.getScale() * 460.8f / 1.33f),
				(int) (Globals.getScale() * 230.4f / 1.33f));
		t[1].translate(0, -Globals.getH2() + Globals.getScale() * 156.0f, 0);

		proadd = 2;
		t[proadd] = new ImageThing("proadd.png",
				(int) (Globals.getScale() * 460.8f), (int) (Globals.getScale() * 460.8f));
		t[proadd].translate(0, Globals.getScale() * 256.0f, 0);
		t[proadd+1] = new ImageThing("proadd2.png",
				(int) (Globals.getScale() * 460.8f), (int) (Globals.getScale() * 460.8f));
		t[proadd+1].translate(0, Globals.getScale() * -128.0f, 0);

		back = proadd + 2;
		t[back] = new ImageThing("wback.png", (int) (Globals.getScale() * 256),
				(int) (Globals.getScale() * 128));
		t[back].translate(0, Globals.getH2() - Globals.getScale() * 48, 0.0f);

		t[5] = new ImageThing("logsright.png",
				Globals.getScale() * 96, Globals.getHeight());
		t[5].translate(Globals.getW2() - Globals.getScale() * 96 / 2.0f
				+ 1.0f, 0, 0.0f);

		t[6] = new ImageThing("logsleft.png",
				Globals.getScale() * 96, Globals.getHeight());
		t[6].translate(-Globals.getW2() + Globals.getScale() * 96 / 2.0f
				- 1.0f, 0, 0.0f);

		numberOfThings = 7;
	}

	@Override
	public boolean touchStart(int x, int y) {
		Thing[] thing = Globals.getAllThings();

		if (thing[back].isIn(x, y))
			nextscreen = 21;
		// Only values 6, 2 and 1 of Modell.OS set an address; any other value opens nothing. The
		// back and promo checks are separate, and every touch is reported as handled.
		if (thing[proadd].isIn(x, y) || thing[proadd+1].isIn(x, y)) {
			if (Modell.OS == 6) 
				Modell
						.setURLToOpen("http://www.amazon.com/examplestudio-Cowhands/dp/B00HH4WWR6/ref=sr_1_1?ie=UTF8&qid=1413047473&sr=8-1&keywords=cowhands");

			if (Modell.OS == 2)
				Modell
						.setURLToOpen("market://details?id=de.pellavo.eagleandroid.cowhands.pro");
			if (Modell.OS == 1)
				Modell.setURLToOpen("ITUNESURL");
		}
		return true;
	}

	@Override
	public int getBackgroundColor() {
		return 0xff009c5a;
	}
}
