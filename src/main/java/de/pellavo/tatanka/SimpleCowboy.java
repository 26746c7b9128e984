/*
 * Holds a horse, saddle, rider, rope and rope line, and drives a lasso throw. The throwrope
 * counter is the throw state: at zero the rope spins at the rider's hand, and above zero it counts
 * steps as the rope flies out and back. setCatchables installs the collision handler that update
 * queries during a throw. A hit with collision box index zero marks a catch, after which the rope
 * shrinks and follows the caught thing. Every container transform is bracketed by a transaction on
 * the rope line.
 */
package de.pellavo.tatanka;

import de.pellavo.eagle.CollisionHandlerImpl;
import de.pellavo.eagle.Globals;
import de.pellavo.eagle.Part;
import de.pellavo.eagle.Thing;
import de.pellavo.eagle.ThingContainer;

public class SimpleCowboy extends ThingContainer {
	int counter = 0;
	boolean catchdone = false;
	Mustang horse;
	SaddleAndMore saddle;
	Wrangler wrangler;
	Rope rope;
	RopeLine ropeline;
	/**
	 * throwrope is 0 while the rope spins and counts steps from 1 during a throw; ropesteps is the
	 * length of a whole throw.
	 */
	int throwrope, ropesteps;
	/**
	 * The per-step movement vector is fixed when the throw starts, so the rope keeps a straight
	 * path while it turns.
	 */
	float throwdir, sinStep, cosStep;
	Thing catchedThing;

	public SimpleCowboy(int wranglerStyle, int xpos, int ypos) {
		super();
		init(5);

		things[0] = horse = new Mustang();
		horse.setLayer(200);
		things[1]= saddle = new SaddleAndMore();
		saddle.setLayer(204);
		saddle.translate(0, 2, 0);

		things[2]= wrangler = new Wrangler(wranglerStyle, false);
		wrangler.setLayer(210);
		wrangler.translateRoot(0, 2, 0);

		things[3] = rope = new Rope();
		things[4] = ropeline = new RopeLine();
		
		rope.setLayer(220);
		ropeline.setLayer(230);

		// Scale factor is getScale times 1.92 after doubling, so a global scale of 1 gives 1.92.
		float s = Globals.getScale() * 1.2f * 0.8f;

		s *= 2;
		horse.translateRoot(xpos, ypos, 0);
		horse.scaleRoot(s, s);
		wrangler.translateRoot(xpos, ypos, 0);
		wrangler.scaleRoot(s, s);
		saddle.translateRoot(xpos, ypos, 0);
		saddle.scaleRoot(s, s);

		rope.scaleRoot(s, s);
		// Each step moves 10 times getScale, so the outward half covers about 1.6 times getH2;
		// with getH2 400 and scale 1 this gives 128 steps and 640 units out.
		ropesteps = (int) (3.2f * Globals.getH2() / (10 * Globals.getScale()));
		start();
	}

	public void throwRope() {
		// A throw already in progress ignores further calls.
		if (throwrope != 0) {
			return;
		}
		throwrope = 1;
		throwdir = rope.getRotation();

		sinStep = Part.mysin[Part.calcPhi(throwdir)] * 10 * Globals.getScale();
		cosStep = Part.mycos[Part.calcPhi(throwdir)] * 10 * Globals.getScale();

	}

	public void catched() {
		catchdone = true;
		// A catch reported while idle leaves the spinning state, so update no longer snaps the
		// rope back to the hand.
		if (throwrope == 0)
			throwrope = 1;
		stop();
	}

	public boolean isCatched() {
		return catchdone;
	}

	public void stop() {
		horse.animation.fullstop();
		horse.animation.stopWalk();
		wrangler.ani.fullstop();
		wrangler.reset();
	}

	public void start() {
		horse.animation.start();
		horse.animation.startRun();
		wrangler.reset();
		wrangler.ani.start();
	}

	public void update() {
		if (!catchdone) {
			wrangler.ani.animate();
			horse.animation.animate();
		}

		if (throwrope == 0) {
			rope.rotate(6);
			rope.translate(-rope.getX() + wrangler.hand.getX(), -rope.getY()
					+ wrangler.hand.getY(), 0);
		} else if (throwrope > 0 && !catchdone) {
			// Once the throw has run its full length, the counter resets and the return skips this
			// frame's movement; the next update reattaches the rope to the hand.
			if (throwrope >= ropesteps) {
				throwrope = 0;
				return;
			}

			// The rope keeps turning 6 degrees per frame until its angle index matches the throw
			// direction plus 90.
			if (Part.calcPhi(rope.getRotation()) != Part.calcPhi(throwdir + 90)) {
				rope.rotate(6);
			}
			// first half of the throw flies out, second half comes back
			if (throwrope < ropesteps / 2) {
				rope.translate(sinStep, cosStep, 0);
			} else {
				rope.translate(-sinStep, -cosStep, 0);
			}
			// Stale collision state is cleared before the rope and rider data are refreshed and
			// the line is redrawn from hand to rope tip.
			rope.getCollisionHandler().clearCollision();
			rope.getThingData();
			wrangler.getData();
			ropeline.line.set(wrangler.hand.getX(), wrangler.hand.getY(), rope.rope.getX(), rope.rope.getY());
			throwrope++;
			// Any collision records the other thing, but only collision box 0 counts as a catch;
			// other hits let the throw continue.
			if (!catchdone && rope.getCollisionHandler().collisionHappend() != -1) {
				int c = ((CollisionHandlerImpl)rope.getCollisionHandler()).getCollBC();
				catchedThing = rope.getCollisionHandler().getOther();
				if (c == 0) {
					catched();
				}
			}
		}
		else if(catchdone && catchedThing!= null){
			// The rope shrinks by a factor of 0.9 per frame until its x scale is no more than
			// 0.05.
			if(rope.getSx()>0.05)
				rope.scale(0.9f, 0.9f);
			// Translating by the difference pins the rope to the first collision box's tap point
			// on the caught thing.
			rope.translate(-rope.getX() + catchedThing.getBCs()[0].getCoordinateTap().getX(), 
						-rope.getY() + catchedThing.getBCs()[0].getCoordinateTap().getY(), 0);
			rope.getData();
			ropeline.line.set(wrangler.hand.getX(), wrangler.hand.getY(), rope.rope.getX(), rope.rope.getY());
		}
	}

	public void setCatchables(Thing t[], int from, int to) {
		rope.setCollisionHandler(new CollisionHandlerImpl(rope, t, from, to));
	}

	// the rope line is excluded from container transformations
	@Override
	public void translate(float x, float y, float z) {
		// The rope line is set from absolute hand and rope coordinates in update, so the
		// container's transform is rolled back on it.
		ropeline.beginTX();
		super.translate(x, y, z);
		ropeline.rollbackTX();
	}

	@Override
	public void rotate(float phi) {
		ropeline.beginTX();
		super.rotate(phi);
		ropeline.rollbackTX();
	}

	@Override
	public void scale(float sx, float sy) {
		ropeline.beginTX();
		super.scale(sx, sy);
		ropeline.rollbackTX();
	}

	@Override
	public void translateRoot(float x, float y, float z) {
		ropeline.beginTX();
		super.translateRoot(x, y, z);
		ropeline.rollbackTX();
	}

	@Override
	public void rotateRoot(float phi) {
		ropeline.beginTX();
		super.rotateRoot(phi);
		ropeline.rollbackTX();
	}

	@Override
	public void scaleRoot(float sx, float sy) {
		ropeline.beginTX();
		super.scaleRoot(sx, sy);
		ropeline.rollbackTX();
	}

}
