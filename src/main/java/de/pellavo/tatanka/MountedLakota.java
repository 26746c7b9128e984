package de.pellavo.tatanka;

import de.pellavo.eagle.CompositeAnimation;
import de.pellavo.eagle.Globals;
import de.pellavo.eagle.Part;
import de.pellavo.eagle.PartAnimation;
import de.pellavo.eagle.Thing;
import de.pellavo.eagle.ThingContainer;

/**
 * A Lakota on his horse with his quiver of arrows. update360 rides him in any direction at his
 * speed; the horse stops at whatever it runs into, and each run-in with a living buffalo counts as
 * a fault (one a second at most). Arrows and the tomahawk count the buffalo they kill in kills.
 */
public class MountedLakota extends ThingContainer {
	static final int MAXARROWS = 6;

	Sioux lakota;
	Mustang horse;
	Arrow[] arrows = new Arrow[MAXARROWS];
	float speed;
	int kills = 0;
	int faults = 0;
	boolean directRotate;
	private CompositeAnimation swing;
	private long lastCollision = -1;

	/**
	 * The rider stands at x, y. With directRotate, rotate turns him by a tenth of its angle each
	 * call, otherwise to that heading. Without a bow he carries a tomahawk.
	 */
	public MountedLakota(int x, int y, boolean directRotate, boolean hasBow) {
		init(2 + MAXARROWS);
		this.directRotate = directRotate;

		horse = new Mustang();
		things[0] = horse;
		horse.setLayer(200);
		horse.setCollisionHandler(new LakotaCollisionHandler(horse, Globals.getAllThings(), 0, Globals.getMaxThing()));
		lakota = new Sioux(hasBow);
		things[1] = lakota;
		lakota.setLayer(210);
		for (int i = 0; i < MAXARROWS; i++) {
			arrows[i] = new Arrow();
			arrows[i].setVisibility(false);
			arrows[i].setLayer(220);
			arrows[i].setCollisionHandler(new LakotaCollisionHandler(arrows[i], Globals.getAllThings(), 0, Globals.getMaxThing()));
			things[2 + i] = arrows[i];
		}
		if (!hasBow) {
			swing = new CompositeAnimation("Tomahawk", 2, 1, false);
			PartAnimation pa = new PartAnimation();
			pa.init(lakota.getByName("ArmRight"), 0, 0, 80, 1, 1, 150, false);
			swing.addAnimation(pa, 0);
			swing.addAnimation(pa.createReverseAnimation(), 1);
		}

		float scale = Globals.getScale();
		translateRoot(x, y, 0);
		scaleRoot(scale * 0.96f, scale * 0.96f);
	}

	public void start() {
		horse.animation.startRun();
		lakota.reset();
		lakota.ani.start();
	}

	void stop() {
		horse.animation.stopWalk();
		lakota.ani.fullstop();
		lakota.reset();
	}

	@Override
	public void rotate(float r) {
		if (directRotate) {
			r = r / 10;
		} else {
			// the turn still needed to the heading r, from -180 to 180
			r = r - horse.getRotation();
			while (r < -180)
				r += 360;
			while (r > 180)
				r -= 360;
		}
		horse.rotate(r);
		lakota.rotate(r);
	}

	/**
	 * Shoots a free arrow from the rider toward the screen point x, y (from the top left). False
	 * while all arrows fly.
	 */
	public boolean shoot(int x, int y) {
		for (Arrow a : arrows) {
			if (!a.flying) {
				a.shoot(lakota.getX() + lakota.getRx(), lakota.getY() + lakota.getRy(), x - Globals.getW2(), y - Globals.getH2());
				return true;
			}
		}
		return false;
	}

	/**
	 * Swings the tomahawk, unless it is still swinging: a living buffalo within reach is killed.
	 */
	public void useTomahawk() {
		if (swing.isRunning())
			return;
		swing.start();
		Thing[] all = Globals.getAllThings();
		float reach = 120 * Globals.getScale();
		for (int i = 0; i < all.length; i++) {
			if (all[i] instanceof Tatanka && !((Tatanka) all[i]).isKilled()
					&& ((Tatanka) all[i]).distanceTo(lakota) < reach * reach) {
				((Tatanka) all[i]).setKilled(true);
				kills++;
				return;
			}
		}
	}

	/**
	 * One frame: speedN changes the speed (0 to 8), the rider moves along his heading and the
	 * arrows fly on.
	 */
	public void update360(float speedN) {
		horse.animate();
		lakota.ani.animate();
		if (swing != null)
			swing.animate();

		speed = Math.max(0, Math.min(8, speed + speedN));
		if (speed == 0 && horse.animation.isRunning())
			stop();
		if (speed > 0 && !horse.animation.isRunning())
			start();

		int phi = Part.calcPhi(horse.getRotation());
		float dx = -Part.mysin[phi] * speed * 2 * Globals.getScale();
		float dy = -Part.mycos[phi] * speed * 2 * Globals.getScale();
		horse.beginTX();
		lakota.beginTX();
		horse.translate(dx, dy, 0);
		lakota.translate(dx, dy, 0);
		horse.getCollisionHandler().clearCollision();
		horse.getThingData();
		Thing other = horse.getCollisionHandler().getOther();
		float x = lakota.getX() + lakota.getRx();
		float y = lakota.getY() + lakota.getRy();
		if (other != null || x < -Globals.getW2() || x > Globals.getW2() || y < -Globals.getH2() || y > Globals.getH2()) {
			horse.rollbackTX();
			lakota.rollbackTX();
			speed = 0;
			stop();
			long t = PartAnimation.currentTimeMillis();
			if (other instanceof Tatanka && !((Tatanka) other).isKilled() && t - lastCollision > 1000) {
				lastCollision = t;
				faults++;
			}
		} else {
			horse.commitTX();
			lakota.commitTX();
		}

		for (Arrow a : arrows) {
			if (a.update() != null)
				kills++;
		}
	}
}
