/*
 * Moves a herd of Tatanka objects each update using flocking-style steering: separation, alignment
 * and cohesion among neighbours, an optional push away from the Sioux, a pull back inside bounds
 * and a steady pull toward negative y. Every rule writes into the shared steering point, and
 * update adds each result to the velocity before the next rule runs, so that order must be kept.
 * The velocity is capped, scaled by the static levelCorrection and applied together with a forward
 * drift taken from each bison's rotation. Subclasses override the placement, the rules and the
 * drift.
 */
package de.pellavo.tatanka;

import de.pellavo.eagle.Globals;
import de.pellavo.eagle.Part;
import de.pellavo.eagle.ThingContainer;

public class TatankaHerd extends ThingContainer {

	float topspd = 4;
	float maxa = 1;
	float tspeed = 1;
	protected Sioux lakota;
	/**
	 * Static, so every herd shares it; the TatankaLeftRight constructor multiplies it in place.
	 */
	protected static float levelCorrection;

	TatankaPoint steering, offset;
	float tsize;

	public TatankaHerd(int n, Sioux lakota) {
		super();
		init(n);
		this.lakota = lakota;
		float scale = Globals.getScale();

		steering = new TatankaPoint();
		offset = new TatankaPoint();
		tsize = scale * 0.7f;
		topspd = 4;
		// With scale 1, tsize is 0.7 and maxa is 0.056, the cap on the steering change that seek
		// and align may apply per update.
		maxa = 0.08f * tsize;

		for (int i = 0; i < n; i++) {
			float fact = (Part.getRandom(0, 20) / 100f) + .9f;
			things[i] = new Tatanka(1);
			things[i].scaleRoot(0.8f * scale * fact, 0.8f * scale * fact);
			things[i].setLayer(1);
			things[i].setName("Tatanka" + i);
			place(i, 0);
		}
	}
	
	public static void setLevelCorrection(float lc) {
		levelCorrection = lc;
	}

	protected void place(int i, int off) {
		int w2 = Globals.getW2();
		int h2 = Globals.getH2();
		// x runs from -w2 upward by getRandom(0, 2*w2), and y from -h2/2 upward by up to h2/2;
		// bison on the left turn one way and those on the right the other.
		float posx = -w2 + (float) Part.getRandom(0, w2 * 2);
		float posy = -Globals.getH2() / 2 + Part.getRandom(0, h2 / 2);

		things[i].translateRoot(posx, posy, 0);
		if (posx < 0) {
			things[i].rotate(Part.getRandom(1, 3));
		} else {
			things[i].rotate(-Part.getRandom(1, 3));
		}
	}

	/**
	 * Returns in r the velocity toward the target at topspd, minus the current velocity, capped at
	 * maxa; the target values are read before r is overwritten, so r may also hold them.
	 */
	TatankaPoint seek(TatankaPoint r, Tatanka b, float targetX, float targetY) {
		r.set(targetX, targetY);
		offset.set(b.getX() + b.getRx(), b.getY() + b.getRy());
		r.subtract(offset);
		r.normalize();

		r.mul(topspd);
		r.subtract(b.v);
		r.limit(maxa);

		return r;
	}

	TatankaPoint cohesion(TatankaPoint r, Tatanka b) {
		float neighbordist = 20408 * tsize;
		r.set(0, 0);

		int count = 0;
		for (int i = 0; i < n; i++) {
			Tatanka other = (Tatanka) things[i];
			if (other == b) {
				continue;
			}
			float dist = other.distanceTo(b);
			if (dist > neighbordist * neighbordist) {
				continue;
			}

			r.add(other.getX() + other.getRx(), other.getY() + other.getRy());
			count++;
		}
		if (count == 0) {
			return r;
		}
		r.mul(1f / count);
		return seek(r, b, r.x, r.y);
	}

	TatankaPoint seperate(TatankaPoint r, Tatanka b) {
		r.set(0, 0);
		int count = 0;

		for (int i = 0; i < n; i++) {

			Tatanka other = (Tatanka) things[i];
			if (other == b) {
				continue;
			}
			float dist = other.distanceTo(b);
			if (dist < getMinDistance() * tsize
					* (getMinDistance() * tsize)) {
				offset.set(-other.getX() - other.getRx() + b.getX() + b.getRx(),
						-other.getY() - other.getRy() + b.getY() + b.getRy());
				offset.normalize();
				// Dividing by dist weights closer neighbours more.
				offset.mul(1f / dist);
				r.add(offset);
				count++;
			}
		}

		if (count > 0) {
			r.mul(1f / count);
		}

		// The averaged push is rescaled to length topspd*2 and capped at maxa*16; a zero sum stays
		// zero.
		if (r.length() > 0) {
			r.normalize();
			r.mul(topspd * 2);
			r.limit(maxa * 16);
		}
		return r;
	}

	TatankaPoint align(TatankaPoint r, Tatanka b) {
		int count = 0;
		float neighbordist = 3840 * tsize * 3840 * tsize;
		r.set(0, 0);
		for (int i = 0; i < n; i++) {
			Tatanka other = (Tatanka) things[i];
			if ((other == b) || (other.distanceTo(b) > neighbordist)) {
				continue;
			}
			r.add(other.v);
			count++;
		}
		if (count > 0) {
			r.mul(1f / count);
			r.normalize();
			r.mul(topspd);
			r.subtract(b.v);
			r.limit(maxa);
			return r;

		}
		else {
			r.set(0, 0);
		}
		return r;
	}

	TatankaPoint rule4(TatankaPoint r, Tatanka b, Sioux lakota) {
		// Push away from the Sioux when he is close
		r.set(lakota.getX() + lakota.getRx(), lakota.getY() + lakota.getRy());
		float dist = b.distanceTo(lakota);
		// Example: an offset of (40, -0.3) clamps to (1, -0.3), normalizes to (0.958, -0.287) and
		// becomes (-0.479, 0.144), a push of fixed size away from the Sioux.
		if (dist < tsize * 320f * 320f * tsize) {
			r.x = Math.max(Math.min(r.x - b.getX() - b.getRx(), 1), -1);
			r.y = Math.max(Math.min(r.y - b.getY() - b.getRy(), 1), -1);
			r.normalize();
			r.mul(-0.5f);
		}
		else {
			r.set(0, 0);
		}

		return r;
	}

	TatankaPoint rule5(TatankaPoint r, Tatanka b) {
		// Bounds are -width..width in x and -height..0 in y; outside them the result is a unit
		// step back toward the range on that axis, and inside them it is zero.
		float upleft = -Globals.getWidth();
		float upright = -upleft;
		float topscreen = -Globals.getHeight();

		if (b.isKilled()) {
			r.set(0, 0);
			return r;
		}
		float x = 0;
		float y = 0;

		if (b.getX() < upleft) {
			x = 1;
		}
		else if (b.getX() > upright) {
			x = -1;
		}
		if (b.getY() < topscreen) {
			y = 1;
		}
		else if (b.getY() > 0) {
			y = -1;
		}
		r.set(x, y);
		return r;
	}

	TatankaPoint rule6(TatankaPoint r, Tatanka b) {
		r.set(0, Globals.getHeight() * -3);
		// With x at zero the result lies along y: height 1280 and a bison at y 0 with Ry 0 clamp
		// -3840 to -1, which gives (0, -0.5).
		r.y = Math.max(Math.min(r.y - b.getY() - b.getRy(), 1), -1);
		r.normalize();
		r.mul(0.5f);

		return r;
	}

	public void update(float dx, float dy, Sioux lakota) {
		// tspeed grows by 0.01 per update until it reaches 3.5, which takes 250 updates from its
		// start of 1.
		if (tspeed < 3.5) {
			tspeed += 0.01;
		}

		int phi;
		float factor1, factor2, sinphi, cosphi;

		for (int i = 0; i < n; i++) {
			Tatanka b = (Tatanka) things[i];
			if (levelCorrection > 0) {
				b.animate();
			}
			phi = Part.calcPhi(b.getRotation() + (90));
			sinphi = Part.mysin[phi];
			cosphi = -Part.mycos[phi];
			factor1 = -cosphi * tspeed * 2 * Globals.getScale();
			factor2 = -sinphi * tspeed * 2 * Globals.getScale();

			if (!b.isKilled()) {
				b.a.x = 0;
				b.a.y = 0;
				b.v.add(align(steering, b));
				b.v.add(seperate(steering, b).mul(1.5f));
				b.v.add(cohesion(steering, b));
				if (lakota.hasBow) {
					b.v.add(rule4(steering, b, lakota));
				}
				b.v.add(rule5(steering, b));
				b.v.add(rule6(steering, b));
				b.v.limit(topspd);
			}

			if (b.isKilled()) {
				b.translate(dx, dy, 0);
				continue;
			}

			b.v.x *= levelCorrection;
			b.v.y *= levelCorrection;
			if (!(b.v.x == 0 && b.v.y == 0)) {
				// Face the direction of movement
				b.rotate(-b.getRotation());
				b.rotate(Part.calcPhi((float) (Math.atan2(-b.v.y, b.v.x) / (2 * Math.PI) * 360 - 90)));
			}

			b.translate(b.v.x + speedInX(factor1, dx), b.v.y + speedInY(factor2, dy), 0);
		}
	}

	protected float speedInX(float factor1, float dx) {
		return factor1 * levelCorrection + dx;
	}

	protected float speedInY(float factor2, float dy) {
		// Adds a constant topspd*levelCorrection along y, for example 4 * 0.5 = 2 per update.
		return factor2 * levelCorrection + dy + topspd * levelCorrection;
	}

	public int getTX(int i) {
		return (int) (things[i].getX() + things[i].getRx());
	}

	public int getTY(int i) {
		return (int) (things[i].getY() + things[i].getRy());
	}

	public void moveUp() {
		for (int i = 0; i < n; i++) {
			if (((Tatanka) things[i]).isKilled()) {
				continue;
			}
			place(i, -(int) (400 * Globals.getScale()));
		}
	}

	public void unkill() {
		for (int i = 0; i < n; i++) {
			((Tatanka) things[i]).setKilled(false);
		}
	}

	public boolean isAlive(int i) {
		return !((Tatanka) things[i]).isKilled();
	}
	
	public int getMinDistance() {
		return 160;
	}
}
