/*
 * Runs a roping round. activate fills the global Thing array in sequence: prairie, calf, cowboy,
 * timer text, then the quit, question, yes and no images, and it keeps their indices. update moves
 * the prairie and calf until the calf is caught. touchStart handles the quit dialog and otherwise
 * throws the rope.
 */
package de.pellavo.tatanka;

import de.pellavo.eagle.Globals;
import de.pellavo.eagle.ImageThing;
import de.pellavo.eagle.PartAnimation;
import de.pellavo.eagle.Screen;
import de.pellavo.eagle.TextThing;
import de.pellavo.eagle.Thing;

public class DummyRopingScreen extends Screen {
	
	SimpleCowboy mw;
	SimplePrairie prairie;
	Calf calf, calf2;
	boolean isCatched;
	TextThing time;
	long start, timer;
	/**
	 * Slot count used to place the calf horizontally; the spawn formula divides the usable width
	 * by 15.
	 */
	public static int csn = 15;
	float r;
	/**
	 * Indices into Globals.getAllThings(), assigned in activate.
	 */
	int quit, quitq, yes, no;
	
	public DummyRopingScreen() {
		id = 0;
	}
	
	public boolean update(long gd) {
		Thing[] allthings = Globals.getAllThings();
		// While the quit question is visible, the frame returns false early, so neither the cowboy
		// nor super.update advances.
		if(allthings[quitq].isVisible()) {
			return false;
		}
		if (!isCatched) {
			prairie.update(9);
			calf.animate();
		}
		mw.update();
		n++;
		return super.update(gd);
	}

	int n = 0;

	public void menuUp() {
		mw.rope.rotate(6);
		System.out.println("Rotation: " + mw.rope.getRotation());
	}

	public void menuDown() {
		mw.rope.rotate(-6);
		System.out.println("Rotation: " + mw.rope.getRotation());
	}

	public void menuClick() {
		activate();
		// activate rebuilds the whole scene, then the new rope is turned by r, the rotation saved
		// at the last throw.
		mw.rope.rotate(r);
		System.out.println("Rotation: " + mw.rope.getRotation());
	}

	public void activate() {
		super.activate();
		Thing[] allthings = Globals.getAllThings();
		start = 0;
		prairie = new SimplePrairie("valleygras512.png", (int) (Globals
				.getScale() * 512));

		int k = 0;
		// k adds up the counts returned by addThings, so each call writes right after the previous
		// entries.
		for (int i = 0; i < 1000; i++) {
			k += prairie.addThings(allthings, k, i);
		}
		calf = new Calf(0.4f, 2);
		calf.scaleRoot(Globals.getScale() * 2.448f, Globals.getScale() * 2.448f);
		// Width minus a 160*scale margin, split into 15 slots; with width 960, scale 1 and csn 15
		// this gives round(15 * 800/15) = 800.
		int spawnright = (int) Math
				.round(csn
						* ((Globals.getWidth() - Globals.getScale() * 80 * 2) / 15.0));
		calf.translate(spawnright - Globals.getW2() + Globals.getScale() * 40,
				-332 * Globals.getScale(), 0);
		calf.animation.startRun();
		int nextt = k + 1;
		allthings[k] = calf;
		mw = new SimpleCowboy(0xff800000, 0, 0);
		// Passes k and k+1: the calf's slot and the one after it.
		mw.setCatchables(allthings, nextt - 1, nextt);
		mw.translate(-256 * Globals.getScale(), 64 * Globals.getScale(), 0);
		mw.wrangler.getThingData();
		for (int i = 0; i < 1000; i++) {
			nextt += mw.addThings(allthings, nextt, i);
		}
		time = new TextThing("0.0s", 0 * Globals.getScale(), 560 * Globals
				.getScale(), 2, (int) (148 * Globals.getScale()),
				0xff23130a);
		allthings[nextt++] = time;
		allthings[nextt] = new ImageThing("quit.png", 256 * Globals.getScale()
				* 2, 128 * Globals.getScale() * 2);
		allthings[nextt].translate(Globals.getW2() - 128 * Globals.getScale(),
				Globals.getH2() - 128 * Globals.getScale(), 0);
		quit = nextt;
		nextt++;
		allthings[nextt] = new ImageThing("quitq.png", 512 * Globals.getScale()
				* 2, 128 * Globals.getScale() * 2);
		allthings[nextt].translate(0, -160 * Globals.getScale(), 0);
		quitq = nextt;
		nextt++;
		allthings[nextt] = new ImageThing("yes.png", 256 * Globals.getScale() * 1.6f,
				128 * Globals.getScale() * 1.6f);
		yes = nextt;
		nextt++;
		allthings[nextt] = new ImageThing("no.png", 256 * Globals.getScale() * 1.6f,
				128 * Globals.getScale() * 1.6f);
		allthings[nextt].translate(0, 160 * Globals.getScale(), 0);
		no = nextt;
		// The quit dialog starts hidden.
		setQ(false);
		isCatched = false;
		start = PartAnimation.currentTimeMillis();
		timer = 0;
		// nextt+1 slots are filled; subtracting 5 leaves out the timer text and the four images
		// appended last.
		numberOfThings = nextt+1-5;
	}

	public boolean touchStart(int x, int y) {
		Thing[] allthings = Globals.getAllThings();
		// The quit image is hit-tested without checking its visibility.
		if(allthings[quit].isIn(x, y)) {
			setQ(true);
			allthings[quit].setVisibility(false);
			return true;
		}
		if(allthings[yes].isIn(x, y) && allthings[yes].isVisible()) {
			// After a catch, yes restarts the round; otherwise it requests screen 2.
			if(isCatched) {
				activate();
				return true;
			}
			nextscreen=2;
			return true;
		}
		if(allthings[no].isIn(x, y) && allthings[no].isVisible()) {
			if(isCatched) {
				nextscreen=2;
				return true;
			}			
			setQ(false);
			allthings[quit].setVisibility(true);
		}
		else {
			// Any touch not handled above, including one on a hidden yes or no, saves the rope
			// rotation and throws the rope.
			r = mw.rope.getRotation();
			mw.throwRope();
		}
		return true;
	}

	public void setQ(boolean q) {
		Thing[] allthings = Globals.getAllThings();		
		allthings[quitq].setVisibility(q);
		allthings[yes].setVisibility(q);
		allthings[no].setVisibility(q);
	}
	
	public int getBackgroundColor() {
		return 0x009c5a;
	}
}
