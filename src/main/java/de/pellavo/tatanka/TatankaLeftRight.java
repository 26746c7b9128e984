/*
 * Runs the herd sideways: all bison start past one horizontal side and run toward the other, in
 * the direction held in the static tdir. Once a bison passes half of the wide x bounds in its
 * running direction, moveUp flips tdir and places every living bison again on the new starting
 * side. The Sioux push is switched off, and the drift is fully scaled by levelCorrection.
 */
package de.pellavo.tatanka;

import de.pellavo.eagle.Globals;
import de.pellavo.eagle.Part;

public class TatankaLeftRight extends TatankaHerd {

	protected int wave = 0;

	public TatankaLeftRight(int n, Sioux lakota) {
		super(n, lakota);
		if (n == 1) {
			things[0].scaleRoot(1.2f, 1.2f);
		}
		levelCorrection *= 0.2f;
	}

	/**
	 * Static, so all instances share it; 0 means no direction has been chosen yet, and place then
	 * picks 1 or -1 at random.
	 */
	static int tdir = 0;

	public int getTatankaDir() {
		return tdir;
	}

	protected void place(int i, int off) {
		if (getTatankaDir() == 0) {
			if (Part.getRandom(0, 100) < 50) {
				tdir = 1;
			}
			else {
				tdir = -1;
			}
		}

		int w2 = Globals.getWidth() * 2;
		int h2 = Globals.getH2();

		things[i].translate(-things[i].getX(), -things[i].getY(), 0);
		float delta = Part.getRandom(0, (int) (320 * Globals.getScale()));

		// The starting side is opposite the direction: with tdir 1, x is -2*width plus up to
		// 320*scale, so the herd runs right.
		float posx = tdir * (-w2 + delta);
		float posy = -Part.getRandom(0, (int) (h2 / 1.5f));

		things[i].translate(posx, posy, 0);

		if (posx < 0) {
			things[i].rotate(80 + Part.getRandom(1, 3));
		}
		else {
			things[i].rotate(80 - Part.getRandom(1, 3));

		}
	}

	TatankaPoint rule4(TatankaPoint r, Tatanka b, Sioux lakota) {
		r.set(0, 0);
		return r;
	}

	TatankaPoint rule6(TatankaPoint r, Tatanka b) {
		r.set(2 * Globals.getWidth() * getTatankaDir(), 0);
		r.x = Math.max(Math.min(r.x - b.getX() - b.getRx(), 1), -1);

		r.normalize();
		r.mul(0.5f);

		return r;
	}

	TatankaPoint rule5(TatankaPoint r, Tatanka b) {
		float upleft = -Globals.getWidth() * 4;
		float upright = -upleft;

		float x = 0;

		if (b.getX() < upleft) {
			x = 1;
		}
		else if (b.getX() > upright) {
			x = -1;
		}
		r.set(x, 0);

		if (b.getX() < upleft / 2 && getTatankaDir() == -1) {
			moveUp();
			r.set(0, 0);
		}
		if (b.getX() > upright / 2 && getTatankaDir() == 1) {
			moveUp();
			r.set(0, 0);
		}

		return r;
	}

	protected float speedInX(float factor1, float dx) {
		return (factor1 + dx) * levelCorrection;
	}

	protected float speedInY(float factor2, float dy) {
		return (factor2 + dy) * levelCorrection;
	}

	public void moveUp() {
		if (tdir < 0) {
			tdir = 1;
		}
		else {
			tdir = -1;
		}

		for (int i = 0; i < n; i++) {
			if (((Tatanka) things[i]).isKilled()) {
				continue;
			}
			place(i, -Globals.getHeight());

		}
	}
	
	public int getMinDistance() {
		return 160;
	}
}
