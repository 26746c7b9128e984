/*
 * Builds a bear figure and tracks its health. allFour assembles a tree of bones carrying ellipse
 * shapes, adds four named bounding circles and ten hidden arrows, scales the whole figure, then
 * creates and starts a BearAnimation. Each stored hit lowers health until setKilled(true) switches
 * the type, and setKilled(false) revives the bear with full health and no stored hits.
 */
package de.pellavo.tatanka;

import de.pellavo.eagle.Bone;
import de.pellavo.eagle.BoundingCircle;
import de.pellavo.eagle.CoordinateTapImpl;
import de.pellavo.eagle.Ellipse;
import de.pellavo.eagle.Part;
import de.pellavo.eagle.Thing;

public class Bear extends Thing {
	/**
	 * Created at the end of allFour; animate does nothing while it is null.
	 */
	protected BearAnimation animation;
	protected float speed;
	static final public int MAXHEALTH = 100;
	static final public int MAXARROWS = 10;

	int type;
	protected int health = MAXHEALTH;
	protected int hits = 0;

	boolean killed = false;
	/**
	 * Part index of each stored hit, written at position hits, so it holds at most MAXARROWS
	 * entries, one per hidden arrow part.
	 */
	int hitparts[] = new int[MAXARROWS];

	public Bear(float scale) {
		super(23);
		allFour(scale);
	}

	@Override
	protected void finalize() throws Throwable {
		animation = null;
	}

	public void allFour(float scale) {
		Bone head;
		Ellipse ell0, ell1, nose, leye, reye, leftear, rightear;
		Bone leftForeLeg = null, hindLeg = null;
		Bone rightForeLeg = null;
		// Scale applied once by scaleRoot after every part is added; for example scale 1.28 gives
		// s 1.024.
		float s = 0.8f * scale;
		setCoordinateTap(new CoordinateTapImpl());
		setName("Bear");
		// Every bone here gets all its parts before setupDone is called, and the same order is
		// kept for each bone below.
		head = new Bone(0, -12, 16, 0, 8);
		head.setName("Head");

		ell0 = new Ellipse(18, 26, 0, -32, -1, 0, Ellipse.TRIANGLES20,
				-6461657);
		ell0.setName("Schaedel0");
		head.addPart(ell0);
		ell1 = new Ellipse(32, 26, 0, -16, -1, 0, Ellipse.TRIANGLES20, -8763638);
		ell1.setName("Schaedel1");
		head.addPart(ell1);
		nose = new Ellipse(8, 6, 0, -56, 0, -2, Ellipse.TRIANGLES12, -16777216);
		nose.setName("Nose");
		head.addPart(nose);

		leye = new Ellipse(6, 3, 20, -24, 0, -2, Ellipse.TRIANGLES12, -16777216);
		leye.setName("LeftEye");
		head.addPart(leye);
		reye = new Ellipse(6, 3, -20, -24, 0, -2, Ellipse.TRIANGLES12,
				-16777216);
		reye.setName("RightEye");
		head.addPart(reye);

		leftear = new Ellipse(14, 8, -32, -12, -1, 20, Ellipse.TRIANGLES8,
				-8763638);
		leftear.setName("LinkesOhr");
		head.addPart(leftear);

		rightear = new Ellipse(14, 8, 32, -8, -12, -20, Ellipse.TRIANGLES8,
				-8763638);
		rightear.setName("RechtesOhr");
		head.addPart(rightear);

		head.setupDone();
		head.rotate(0);

		// Body carries the four leg bones followed by the torso, neck and tail ellipses.
		Bone body = new Bone(0, 0, 0, 0, 10);
		body.setName("Body");

		hindLeg = new Bone(0, 48, 0, 0, 2);
		hindLeg.setName("LeftHindleg");
		ell0 = new Ellipse(16, 16, -36, 4, -1, 0, Ellipse.TRIANGLES12, -10470900);
		hindLeg.addPart(ell0);
		ell0.setName("LeftHindlegPart1");
		ell1 = new Ellipse(14, 16, -36, 10, 0, 0, Ellipse.TRIANGLES12, -8763638);
		hindLeg.addPart(ell1);
		ell1.setName("LeftHindlegPart2");
		hindLeg.setupDone();
		body.addPart(hindLeg);

		// The variable is reused for the right leg; body already holds the left one.
		hindLeg = new Bone(0, 48, 0, 0, 2);
		hindLeg.setName("RightHindleg");
		ell0 = new Ellipse(16, 16, 36, 4, -1, 0, Ellipse.TRIANGLES12, -10470900);
		hindLeg.addPart(ell0);
		ell0.setName("RightHindlegPart1");
		ell1 = new Ellipse(14, 16, 36, 10, 0, 0, Ellipse.TRIANGLES12, -8763638);
		hindLeg.addPart(ell1);
		ell1.setName("RightHindlegPart2");
		hindLeg.setupDone();
		body.addPart(hindLeg);

		leftForeLeg = new Bone(4, -38, 0, 0, 2);
		leftForeLeg.setName("LeftForeLeg");
		ell0 = new Ellipse(16, 16, -38, 4, -1, 40, Ellipse.TRIANGLES12, -8763638);
		leftForeLeg.addPart(ell0);
		ell0.setName("LeftForelegPart1");
		ell1 = new Ellipse(15.2f, 16, -36, 10, 0, 0, Ellipse.TRIANGLES12,
				-8763638);
		leftForeLeg.addPart(ell1);
		ell1.setName("LeftForelegPart2");
		leftForeLeg.setupDone();
		body.addPart(leftForeLeg);

		rightForeLeg = new Bone(-4, -38, 0, 0, 2);
		rightForeLeg.setName("RightForeLeg");
		ell0 = new Ellipse(16, 16, 38, 4, -1, 0, Ellipse.TRIANGLES12, -8763638);
		rightForeLeg.addPart(ell0);
		ell0.setName("RightForelegPart1");
		ell1 = new Ellipse(15.2f, 16, 36, 10, 0, 0, Ellipse.TRIANGLES12,
				-8763638);
		rightForeLeg.addPart(ell1);
		ell1.setName("RightForelegPart2");
		rightForeLeg.setupDone();
		body.addPart(rightForeLeg);

		ell0 = new Ellipse(44, 30, 0, -10, 0, 0, Ellipse.TRIANGLES24, -6461657);
		ell0.setName("Rumpf1");
		body.addPart(ell0);

		ell1 = new Ellipse(32, 28, 0, -36, 1, 0, Ellipse.TRIANGLES12, -7512280);
		ell1.setName("Hals");
		body.addPart(ell1);

		ell0 = new Ellipse(36, 40, 0, 40, 0, 0, Ellipse.TRIANGLES24, -6461657);
		ell0.setName("Rumpf2");
		body.addPart(ell0);

		ell0 = new Ellipse(48, 32, 0, 80, 0, 0, Ellipse.TRIANGLES24, -6461657);
		ell0.setName("Rumpf3");
		body.addPart(ell0);

		ell0 = new Ellipse(10, 20, 0, 110, 0, 0, Ellipse.TRIANGLES8, -6461657);
		ell0.setName("Tail");
		body.addPart(ell0);
		body.setupDone();

		// Head is nested under a separate Rest bone, which is added to the figure after body.
		Bone rest = new Bone(0, -30, 0, 0, 4);
		rest.setName("Rest");
		rest.addPart(head);
		rest.setupDone();

		addPart(body);
		addPart(rest);

		// BearAnimation looks up bc0, bc1 and bc2 by these names, so renaming them breaks those
		// lookups.
		Part bc = new BoundingCircle(15, 26, 2, 0);
		bc.setName("bc0");
		bc.setCoordinateTap(new CoordinateTapImpl());
		addPart(bc);

		bc = new BoundingCircle(15, -26, 2, 0);
		bc.setName("bc1");
		bc.setCoordinateTap(new CoordinateTapImpl());
		addPart(bc);

		bc = new BoundingCircle(50, 0, 60, 0);
		bc.setCoordinateTap(new CoordinateTapImpl());
		bc.setName("bc3");
		addPart(bc);

		bc = new BoundingCircle(48, 0, -32, 0);
		bc.setName("bc2");
		bc.setCoordinateTap(new CoordinateTapImpl());
		addPart(bc);

		Arrow arrow;
		// One hidden arrow per possible stored hit, named arrow0 to arrow9; the arrow and its "BC"
		// part get no coordinate tap.
		for (int i = 0; i < MAXARROWS; i++) {
			arrow = new Arrow();
			arrow.setCoordinateTap(null);
			arrow.getByName("BC").setCoordinateTap(null);
			arrow.setName("arrow" + i);
			arrow.setVisibility(false);
			addPart(arrow);
		}
		// Scaling comes after every part, arrows and circles included, has been added, so all of
		// them are scaled.
		scaleRoot(s, s);

		// Offset is truncated to int, for example 32 * 1.28 = 40.96 gives 40; the duration is
		// randomized around 1200, for example a random value of 100 gives 1100.
		animation = new BearAnimation(this, (int) (32 * scale),
				Part.getRandom(0, 400) - 200 + 1200);
		animation.startRun();
		speed = 0;
		setupDone();
	}

	public void animate() {
		if (animation != null) {
			animation.animate();
		}
	}

	public AnimalAnimation getAnimation() {
		return animation;
	}

	public void tomahawkHit() {
	}

	/**
	 * Reviving refills health to MAXHEALTH and clears the hits. The type field switches between
	 * 108 and 110.
	 */
	public void setKilled(boolean b) {
		killed = b;
		if (!killed){
			type = TatankaTypes.BEAR;
			health = MAXHEALTH;
			hits = 0;
		} else {
			type = TatankaTypes.BEAR_KILLED;
			System.out.println("Bear killed");
		}
			
	}

	/**
	 * Only the first MAXARROWS hits since the last revival are stored and do damage; later ones
	 * do nothing.
	 */
	public void hit(int part) {
		if(hits<MAXARROWS) {
		hitparts[hits++] = part;
		// hits on the first two parts do more damage
		if (part < 2) {
			// For example part 1 with a random value of 20 takes 100, emptying full health in one
			// hit; part 5 with 5 takes 35, so three such hits leave -5 and kill.
			health -= getRandom(0, 40) + 80;
		} else {
			health -= getRandom(0, 10) + 30;
		}
		// Health is not reset on death; only revival through setKilled(false) restores it.
		if (health <= 0) {
			setKilled(true);
		}
		}
	}

	@Override
	public int getType() {
		return TatankaTypes.BEAR;
	}

}
