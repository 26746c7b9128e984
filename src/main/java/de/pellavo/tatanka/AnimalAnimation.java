package de.pellavo.tatanka;

import de.pellavo.eagle.Bone;
import de.pellavo.eagle.CompositeAnimation;
import de.pellavo.eagle.Ellipse;
import de.pellavo.eagle.Part;
import de.pellavo.eagle.PartAnimation;
import de.pellavo.eagle.Thing;

/**
 * The gait of a four-legged animal: in each half of dur milliseconds the legs swing by offsetx,
 * fore and hind legs and left and right the opposite way, again and again. rotate turns the whole
 * animal gradually.
 */
public class AnimalAnimation extends CompositeAnimation {
	protected Thing animal;
	protected PartAnimation dir;
	protected int dur;
	protected Part[] legs;

	public AnimalAnimation(Thing animal, int offsetx, int dur) {
		super("AnimalAnimation", 2, 4, true);
		this.animal = animal;
		this.dur = dur;
		legs = new Part[] { leg("LeftForeleg", "LeftForeLeg"), leg("RightForeleg", "RightForeLeg"),
				leg("LeftHindleg", "LeftHindLeg"), leg("RightHindleg", "RightHindLeg") };
		CompositeAnimation step = new CompositeAnimation("Step", 1, 4, false);
		for (int i = 0; i < legs.length; i++) {
			PartAnimation a = new PartAnimation();
			// left fore and right hind legs swing forward while the other two swing back
			a.init(legs[i], 0, (i == 0 || i == 3) ? -offsetx : offsetx, 0, 1, 1, dur / 2, false);
			step.addAnimation(a, 0);
		}
		addAnimation(step, 0);
		addAnimation(step.createReverseAnimation(), 1);
	}

	/**
	 * Adds the four legs the gait moves to the animal: hooves of radii r1, r2 at x to the left and
	 * right, fore at y fore and hind at y hind.
	 */
	public static void addLegs(Thing animal, float x, float fore, float hind, float r1, float r2, int color) {
		String[] names = { "LeftForeleg", "RightForeleg", "LeftHindleg", "RightHindleg" };
		for (int i = 0; i < 4; i++) {
			Bone leg = new Bone(i % 2 == 0 ? -x : x, i < 2 ? fore : hind, 0, 0, 1);
			leg.setName(names[i]);
			leg.addPart(new Ellipse(r1, r2, 0, 0, 0, 0, Ellipse.TRIANGLES8, color));
			leg.setupDone();
			animal.addPart(leg);
		}
	}

	private Part leg(String name, String other) {
		Part p = animal.getByName(name);
		return p != null ? p : animal.getByName(other);
	}

	/**
	 * Starts the gait, if it is not running, at the normal pace.
	 */
	public void startRun() {
		if (!isRunning())
			start();
	}

	/**
	 * Stops the gait and puts the legs back where they stand.
	 */
	public void stopWalk() {
		fullstop();
		for (Part p : legs) {
			if (p != null)
				p.reset();
		}
	}

	/**
	 * Turns the animal by phi degrees within a quarter of the gait.
	 */
	public void rotate(float phi) {
		dir = new PartAnimation();
		dir.init(animal, 0, 0, phi, 1, 1, dur / 4, false);
		dir.start();
	}

	@Override
	public float animate() {
		if (dir != null && dir.isRunning())
			dir.animate();
		return super.animate();
	}
}
