/*
 * Builds an animated animal figure out of Bone and Ellipse parts and picks one of several body
 * plans from the constructor's variant argument. Each build nests Ellipse parts in Bones and calls
 * setupDone on each bone before attaching it to its parent. It then adds bounding circles to the
 * Thing itself, scales the root and starts an AnimalAnimation. Afterwards, animate() drives motion
 * by forwarding to that animation. The didc flag is stored separately and read back through
 * didCollide and setDidCollide.
 */
package de.pellavo.tatanka;

import de.pellavo.eagle.Bone;
import de.pellavo.eagle.BoundingCircle;
import de.pellavo.eagle.CoordinateTapImpl;
import de.pellavo.eagle.Ellipse;
import de.pellavo.eagle.Part;
import de.pellavo.eagle.Thing;

public class Calf extends Thing {
	/**
	 * Starts true, so didCollide() reports true until setDidCollide(false) is called; no other
	 * code in this class writes it.
	 */
	protected boolean didc = true;
	/**
	 * Set to true only by elefant(); the calf, longhorn and legacy builds leave it false.
	 */
	protected boolean isElefant = false;
	/**
	 * Every build assigns fresh taps to both fields while creating the head and heel bounding
	 * circles, so they always refer to the circles of the most recent build. They have package
	 * access, so other classes in this package can read them.
	 */
	CoordinateTapImpl headtap, heelstap;
	/**
	 * Created and started at the end of every build; it is null only before a build has finished
	 * or after finalize has cleared it.
	 */
	protected AnimalAnimation animation;
	/**
	 * Each build resets this to 0; no code in this class reads it.
	 */
	protected float speed;

	/**
	 * Chooses a body plan from variant: 1 builds the elephant, any value above 1 builds the
	 * longhorn, and 0 or any negative value falls through to the plain calf built inline below.
	 * For example, variant 3 goes to longhorn and variant -1 builds the calf.
	 */
	public Calf(float scale, int variant) {
		// The base Thing is constructed with 13 before the variant is examined, so every body plan
		// starts from the same base setup.
		super(13);
		
		if(variant == 1) {
			elefant(scale);
			// Returning here keeps the inline calf build from running as well, which would
			// otherwise add a second set of bones and circles to the same Thing.
			return;
		}

		if (variant > 1) {
			longhorn(scale, variant);
			return;
		}

		// Plain calf build: this root tap is installed before any parts are added.
		setCoordinateTap(new CoordinateTapImpl());
		setName("Calf");

		// The head bone collects the muzzle, skull, ears and horns. setupDone is called only after
		// the last part is added, and rotate(0) then sets the head's angle to zero before the head
		// is nested in the rest bone further down.
		Bone head = new Bone(0, -42, 16, 0, 8);
		head.setName("Head");
		Ellipse schnauze = new Ellipse(16, 14, 0, -46, 0, -2,
				Ellipse.TRIANGLES8, 0xff000000);
		schnauze.setName("Schnauze");
		head.addPart(schnauze);
		Ellipse skull = new Ellipse(20, 36, 0, -16, -1, 0,
				Ellipse.TRIANGLES10, 0xff814906);
		skull.setName("Schaedel");
		head.addPart(skull);
		Ellipse leftear = new Ellipse(14, 8, -32, -8, -1, 20,
				Ellipse.TRIANGLES8, 0xff76450c);
		leftear.setName("LinkesOhr");
		head.addPart(leftear);
		Ellipse lefthorn = new Ellipse(8, 3, -24, -22, 0, 15,
				Ellipse.TRIANGLES8, 0xfffcf6ea);
		lefthorn.setName("LinkesHorn");
		head.addPart(lefthorn);
		Ellipse rightear = new Ellipse(14, 8, 32, -8, -1, -15,
				Ellipse.TRIANGLES8, 0xff76450c);
		rightear.setName("RechtesOhr");
		head.addPart(rightear);
		Ellipse righthorn = new Ellipse(8, 3, 24, -22, 0, -30,
				Ellipse.TRIANGLES8, 0xfffcf6ea);
		righthorn.setName("RechtesHorn");
		head.addPart(righthorn);
		head.setupDone();
		head.rotate(0);

		// The body bone holds four leg bones and the trunk ellipses. Each leg gets setupDone
		// before body.addPart, and the body gets its own setupDone only after its last part.
		Bone body = new Bone(0, 0, 0, 0, 9);
		body.setName("Body");
		Bone leftforeleg = new Bone(0, -38, 0, 0, 2);
		leftforeleg.setName("LeftForeleg");
		// Left and right limbs mirror each other by the sign of the third Ellipse argument: -25.6
		// and -24 on the left, 25.6 and 24 on the right.
		Ellipse lfelp1 = new Ellipse(8, 8, -25.6f, -6, -1, 0, Ellipse.TRIANGLES8, 0xff000000);
		leftforeleg.addPart(lfelp1);
		lfelp1.setName("LeftForelegPart1");
		Ellipse lfelp2 = new Ellipse(8, 10, -24, 0, 0, 0, Ellipse.TRIANGLES8, 0xff76450c);
		leftforeleg.addPart(lfelp2);
		lfelp2.setName("LeftForelegPart2");
		leftforeleg.setupDone();
		body.addPart(leftforeleg);

		Bone rightforeleg = new Bone(0, -37, 0, 0, 2);
		rightforeleg.setName("RightForeleg");
		Ellipse rfelp1 = new Ellipse(8, 8, 25.6f, -6, -1, 0, Ellipse.TRIANGLES8, 0xff000000);
		rightforeleg.addPart(rfelp1);
		rfelp1.setName("RightForelegPart1");
		Ellipse rfelp2 = new Ellipse(8, 10, 24, 0, 0, 0, Ellipse.TRIANGLES8, 0xff76450c);
		rightforeleg.addPart(rfelp2);
		rfelp2.setName("RightForelegPart2");
		rightforeleg.setupDone();
		body.addPart(rightforeleg);

		// Both hind leg bones share the same offset (0, 66); they differ only in the signs of
		// their ellipses.
		Bone righthindleg = new Bone(0, 66, 0, 0, 2);
		righthindleg.setName("RightHindleg");
		Ellipse rhlp1 = new Ellipse(8, 8, 25.6f, 0, -1, 0, Ellipse.TRIANGLES8, 0xff000000);
		righthindleg.addPart(rhlp1);
		rhlp1.setName("RightHindlegPart1");
		Ellipse rhlp2 = new Ellipse(8, 10, 24, 6, 0, 0, Ellipse.TRIANGLES8, 0xff76450c);
		righthindleg.addPart(rhlp2);
		rhlp2.setName("RightHindlegPart2");
		righthindleg.setupDone();
		body.addPart(righthindleg);

		Bone lefthindleg = new Bone(0, 66, 0, 0, 2);
		lefthindleg.setName("LeftHindleg");
		Ellipse lhlp1 = new Ellipse(8, 8, -25.6f, 0, -1, 0, Ellipse.TRIANGLES8, 0xff000000);
		lefthindleg.addPart(lhlp1);
		lhlp1.setName("LeftHindlegPart1");
		Ellipse lhlp2 = new Ellipse(8, 10, -24, 6, 0, 0, Ellipse.TRIANGLES8, 0xff76450c);
		lefthindleg.addPart(lhlp2);
		lhlp2.setName("LeftHindlegPart2");
		lefthindleg.setupDone();
		body.addPart(lefthindleg);

		// Three trunk ellipses all carry the name "Rumpf", so that name does not identify any one
		// of them.
		Ellipse rump = new Ellipse(28, 56, 0, -10, 0, 0, Ellipse.TRIANGLES10, 0xff814906);
		rump.setName("Rumpf");
		body.addPart(rump);
		Ellipse rump1 = new Ellipse(22, 40, 0, 50, 0, 0, Ellipse.TRIANGLES10, 0xff814906);
		rump1.setName("Rumpf");
		body.addPart(rump1);

		Ellipse rump2 = new Ellipse(24, 20, 0, 80, 0, 0, Ellipse.TRIANGLES10, 0xff814906);
		rump2.setName("Rumpf");
		body.addPart(rump2);

		Ellipse rump3 = new Ellipse(6, 20, 0, 90, 0, 0, Ellipse.TRIANGLES8, 0xff814906);
		rump3.setName("Tail");
		body.addPart(rump3);

		body.setupDone();

		// In this build the rest bone holds only the head, so the head reaches the Thing through
		// rest rather than directly.
		Bone rest = new Bone(0, -30, 0, 0, 4);
		rest.setName("Rest");

		rest.addPart(head);
		rest.setupDone();

		// Six bounding circles are added besides the body and rest bones, and each gets a fresh
		// tap. The same six appear in every build; only the heel circle changes.
		Part boundhead = new BoundingCircle(28, 0, -86, 0);
		boundhead.setCoordinateTap(headtap = new CoordinateTapImpl());
		addPart(boundhead);

		Part boundheels = new BoundingCircle(36, 0, 64, 0);
		boundheels.setCoordinateTap(heelstap = new CoordinateTapImpl());
		addPart(boundheels);

		Part boundsideleft = new BoundingCircle(15, 22, -2, 0);
		boundsideleft.setCoordinateTap(new CoordinateTapImpl());
		addPart(boundsideleft);

		Part boundsideright = new BoundingCircle(15, -22, -2, 0);
		boundsideright.setCoordinateTap(new CoordinateTapImpl());
		addPart(boundsideright);

		Part boundhindleg = new BoundingCircle(34, 0, 38, 0);
		boundhindleg.setCoordinateTap(new CoordinateTapImpl());
		addPart(boundhindleg);

		Part boundfrontleg= new BoundingCircle(36, 0, -30, 0);
		boundfrontleg.setCoordinateTap(new CoordinateTapImpl());
		addPart(boundfrontleg);

		// Body and rest are added after the six bounding circles, so the circles come first in the
		// Thing's part order.
		addPart(body);
		addPart(rest);
		// The calf is drawn at 0.8 of the requested scale; for example, scale 1.5 gives a root
		// scale of 1.2 on both axes.
		this.scaleRoot(scale * 0.8f, scale * 0.8f);
		// The third argument is getRandom(0, 400) shifted by -200 and then by +1200. A draw of 150
		// gives 150 - 200 + 1200 = 1150, so separate calves get different values.
		animation = new AnimalAnimation(this, 16, Part.getRandom(0, 400) - 200
				+ 1200);
		animation.startRun();
		speed = 0;
		// Finishes the Thing last, after the parts are attached, the root is scaled and the
		// animation has started.
		setupDone();
	}
	
	/**
	 * Returns the stored flag only; no collision test is performed here.
	 */
	public boolean didCollide() {
		return didc;
	}

	public void setDidCollide(boolean didc) {
		this.didc = didc;
	}
	
	/**
	 * Clears the animation reference during finalization; animate() checks for null, so any later
	 * call to it does nothing.
	 */
	@Override
	protected void finalize() throws Throwable {
		animation = null;
	}


	/**
	 * Elephant build, reached from the constructor when variant is 1. It differs from the calf in
	 * part layout: the head is added straight to the Thing, and rest carries only a neck.
	 */
	public void elefant(float scale) {
		isElefant = true;
		setName("Elefant");

		// The head bone sits at (0, 12) and holds the trunk, both tusks, the skull and both ears,
		// all at y offsets near -90 to -120.
		Bone head = new Bone(0, 12, 0, 0, 6);
		head.setName("Head");
		Ellipse ruessel = new Ellipse(12, 20, 0, -120, 0, -2,
				Ellipse.TRIANGLES12, 0xff69be28);
		ruessel.setName("Ruessel");
		head.addPart(ruessel);
		Ellipse rstosszahn = new Ellipse(3, 32, 12, -120, -1, 12,
				Ellipse.TRIANGLES12, 0xfff4e7d1);
		rstosszahn.setName("LinkerStosszahn");
		head.addPart(rstosszahn);
		Ellipse lstosszahn = new Ellipse(3, 32, -12, -120, -1, -12,
				Ellipse.TRIANGLES12, 0xfff4e7d1);
		lstosszahn.setName("RechterStosszahn");
		head.addPart(lstosszahn);
		Ellipse skull = new Ellipse(30, 24, 0, -90, 0, 0, Ellipse.TRIANGLES12,
				0xff69be28);
		skull.setName("Schaedel1");
		head.addPart(skull);
		Ellipse lohr = new Ellipse(40, 5, -28, -86, 10, -40, Ellipse.TRIANGLES12,
				0xff69be28);
		lohr.setName("LinkesOhr");
		head.addPart(lohr);
		Ellipse rohr  = new Ellipse(40,5, 28, -86, 10, 40, Ellipse.TRIANGLES12,
				0xff69be28);
		rohr.setName("RechtesOhr");
		head.addPart(rohr);
		head.setupDone();
		head.rotate(0);

		// The body's four leg bones are offset by ±6 in their first argument, and the foot and leg
		// ellipses sit at ±34.
		Bone body = new Bone(0, 0, 0, 0, 10);
		body.setName("Body");
		Bone leftforeleg = new Bone(6, -36, 0, 0, 2);
		leftforeleg.setName("LeftForeleg");
		Ellipse lfelp1 = new Ellipse(14, 8, -34, -8, -1, 0, Ellipse.TRIANGLES10, 0xffa6987e);
		leftforeleg.addPart(lfelp1);
		lfelp1.setName("LeftForelegPart1");
		Ellipse lfelp2 = new Ellipse(12, 12, -34, 0, 0, 0, Ellipse.TRIANGLES10,
				0xff64ab2e);
		leftforeleg.addPart(lfelp2);
		lfelp2.setName("LeftForelegPart2");
		leftforeleg.setupDone();
		body.addPart(leftforeleg);

		Bone rightforeleg = new Bone(-6, -36, 0, 0, 2);
		rightforeleg.setName("RightForeleg");
		Ellipse rfelp1 = new Ellipse(14, 8, 34, -8, -1, 0, Ellipse.TRIANGLES10, 0xffa6987e);
		rightforeleg.addPart(rfelp1);
		rfelp1.setName("RightForelegPart1");
		Ellipse rfelp2 = new Ellipse(12, 12, 34, 0, 0, 0, Ellipse.TRIANGLES10,
				0xff64ab2e);
		rightforeleg.addPart(rfelp2);
		rfelp2.setName("RightForelegPart2");
		rightforeleg.setupDone();
		body.addPart(rightforeleg);

		Bone righthindleg = new Bone(-6, 22, 0, 0, 2);
		righthindleg.setName("RightHindleg");
		Ellipse rhlp1 = new Ellipse(14, 8, 34, 0, -1, 0, Ellipse.TRIANGLES10,
				0xffa6987e);
		righthindleg.addPart(rhlp1);
		rhlp1.setName("RightHindlegPart1");
		Ellipse rhlp2 = new Ellipse(12, 12, 34, 8, 0, 0, Ellipse.TRIANGLES10,
				0xff64ab2e);
		righthindleg.addPart(rhlp2);
		rhlp2.setName("RightHindlegPart2");
		righthindleg.setupDone();
		body.addPart(righthindleg);

		Bone lefthindleg = new Bone(6, 22, 0, 0, 2);
		lefthindleg.setName("LeftHindleg");
		Ellipse lhlp1 = new Ellipse(14, 8, -34, 0, -1, 0, Ellipse.TRIANGLES10, 0xffa6987e);
		lefthindleg.addPart(lhlp1);
		lhlp1.setName("LeftHindlegPart1");
		Ellipse lhlp2 = new Ellipse(12, 12, -34, 8, 0, 0, Ellipse.TRIANGLES10, 0xff64ab2e);
		lefthindleg.addPart(lhlp2);
		lhlp2.setName("LeftHindlegPart2");
		lefthindleg.setupDone();
		body.addPart(lefthindleg);

		// Three overlapping trunk ellipses at y offsets 0, 32 and -32 form the torso, with a
		// narrow spine ellipse along the middle.
		Ellipse rump = new Ellipse(28, 40, 0, 0, 0, 0, Ellipse.TRIANGLES20, 0xff69be28);
		rump.setName("Rumpf");
		body.addPart(rump);

		Ellipse rump1 = new Ellipse(36, 28, 0, 32, 0, 0, Ellipse.TRIANGLES20,
				0xff69be28);
		rump1.setName("Rumpf1");
		body.addPart(rump1);

		Ellipse rump2 = new Ellipse(33, 24, 0, -32, 0, 0, Ellipse.TRIANGLES20,
				0xff69be28);
		rump2.setName("Rumpf2");
		body.addPart(rump2);

		Ellipse spine = new Ellipse(4, 60, 0,0 ,0 ,0, Ellipse.TRIANGLES12, 0xff64ab2e);
		spine.setName("Rueckrat");
		body.addPart(spine);
		
		Ellipse tail = new Ellipse(6, 8, 0, 68, 0, 0, Ellipse.TRIANGLES12, 0xff64ab2e);
		tail.setName("Tail");
		body.addPart(tail);
		body.setupDone();
		// The body is scaled by 1 and 1.2 on its two axes after its setupDone, so the stretch is
		// applied to the finished body bone.
		body.scale(1, 1.2f);

		// In this build the rest bone holds only the neck ellipse, not the head.
		Bone rest = new Bone(0, -30, 0, 0, 1);
		rest.setName("Rest");

		Ellipse neck = new Ellipse(12, 20, 0, -40, -2, 0,
				Ellipse.TRIANGLES8, 0xff64ab2e);
		neck.setName("Throat");

		rest.addPart(neck);
		rest.setupDone();
		// The order here is rest, then body, then head. All three are added before the bounding
		// circles, the reverse of the calf build.
		addPart(rest);

		addPart(body);
		// The head is added to the Thing directly instead of being nested in rest.
		addPart(head);

		Part boundhead = new BoundingCircle(28, 0, -86, 0);
		boundhead.setCoordinateTap(headtap = new CoordinateTapImpl());
		addPart(boundhead);

		Part boundheels = new BoundingCircle(36, 0, 36, 0);
		boundheels.setCoordinateTap(heelstap = new CoordinateTapImpl());
		addPart(boundheels);

		Part boundsideleft = new BoundingCircle(15, 22, -2, 0);
		boundsideleft.setCoordinateTap(new CoordinateTapImpl());
		addPart(boundsideleft);

		Part boundsideright = new BoundingCircle(15, -22, -2, 0);
		boundsideright.setCoordinateTap(new CoordinateTapImpl());
		addPart(boundsideright);

		Part boundhindlegs = new BoundingCircle(34, 0, 38, 0);
		boundhindlegs.setCoordinateTap(new CoordinateTapImpl());
		addPart(boundhindlegs);

		Part boundfrontlegs = new BoundingCircle (36, 0, -30, 0);
		boundfrontlegs.setCoordinateTap(new CoordinateTapImpl());
		addPart(boundfrontlegs);

		// Unlike the other builds, setupDone runs here before the animation is created and before
		// scaleRoot.
		setupDone();

		// Same random third argument as the calf: for example, a draw of 0 gives 1000 and a draw
		// of 400 gives 1400.
		animation = new AnimalAnimation(this, 16, Part.getRandom(0, 400) - 200
				+ 1200);
		animation.startRun();
		// The elephant is drawn at 1.4 times the requested scale; for example, scale 0.5 gives
		// 0.7.
		this.scaleRoot(scale * 1.4f, scale * 1.4f);
		speed = 0;
	}

	/**
	 * Longhorn build, reached for every variant above 1. It uses the calf's body layout with
	 * longer multi-segment horns, a second body color and extra patch ellipses.
	 */
	public void longhorn(float scale, int variant) {
		setCoordinateTap(new CoordinateTapImpl());

		Part.getRandom(0, 4);
		// The net root scale is s * 0.8 = scale * 1.2 * 0.8 = scale * 0.96; for example, scale 1
		// gives 0.96, slightly larger than the plain calf's 0.8.
		float s = scale * 1.2f;

		setName("Calf");

		// This head holds ten parts: the muzzle, three horn segments on each side with growing x
		// offsets (24, 56, 72), the skull and two ears.
		Bone head = new Bone(0, -42, 16, 0, 12);
		head.setName("Head");
		Ellipse schnauze = new Ellipse(16, 14, 0, -46, 0, -2,
				Ellipse.TRIANGLES8, 0xff000000);
		schnauze.setName("Schnauze");
		head.addPart(schnauze);
		Ellipse lefthorn = new Ellipse(32, 5, -24, -22, 0, 0,
				Ellipse.TRIANGLES8, 0xffded1be);
		lefthorn.setName("LinkesHorn");
		head.addPart(lefthorn);
		Ellipse lefthorn2 = new Ellipse(12, 4, -56, -30, 0, 45,
				Ellipse.TRIANGLES8, 0xffded1be);
		lefthorn2.setName("LinkesHorn2");
		head.addPart(lefthorn2);
		Ellipse lefthorn3 = new Ellipse(12, 3, -72, -36, 0, 10,
				Ellipse.TRIANGLES8, 0xffded1be);
		lefthorn3.setName("LinkesHorn3");
		head.addPart(lefthorn3);
		Ellipse righthorn = new Ellipse(32, 5, 24, -22, 0, 0, Ellipse.TRIANGLES8,
				0xffded1be);
		righthorn.setName("RechtesHorn");
		head.addPart(righthorn);
		Ellipse righthorn2 = new Ellipse(12, 4, 56, -30, 0, -45,
				Ellipse.TRIANGLES8, 0xffded1be);
		righthorn2.setName("RechtesHorn2");
		head.addPart(righthorn2);
		Ellipse righthorn3 = new Ellipse(12, 3, 72, -38, 0, -10,
				Ellipse.TRIANGLES8, 0xffded1be);
		righthorn3.setName("RechtesHorn3");
		head.addPart(righthorn3);
		Ellipse skull = new Ellipse(20, 36, 0, -16, -1, 0, Ellipse.TRIANGLES10,
				0xfffef2e1);
		skull.setName("Schaedel");
		head.addPart(skull);
		Ellipse leftear = new Ellipse(14, 8, -32, -8, -1, 20,
				Ellipse.TRIANGLES8, 0xfffef2e1);
		leftear.setName("LinkesOhr");
		head.addPart(leftear);
		Ellipse rightear = new Ellipse(14, 8, 32, -8, -1, -15,
				Ellipse.TRIANGLES8, 0xfffef2e1);
		rightear.setName("RechtesOhr");
		head.addPart(rightear);
		head.setupDone();
		head.rotate(0);

		Bone body = new Bone(0, 0, 0, 0, 13);
		body.setName("Body");
		Bone leftforeleg = new Bone(0, -38, 0, 0, 2);
		leftforeleg.setName("LeftForeleg");
		Ellipse lfelp1 = new Ellipse(8, 8, -25.6f, -6, -1, 0,
				Ellipse.TRIANGLES8, 0xff000000);
		leftforeleg.addPart(lfelp1);
		lfelp1.setName("LeftForelegPart1");
		Ellipse lfelp2 = new Ellipse(8, 10, -24, 0, 0, 0, Ellipse.TRIANGLES8,
				0xfffef2e1);
		leftforeleg.addPart(lfelp2);
		lfelp2.setName("LeftForelegPart2");
		leftforeleg.setupDone();
		body.addPart(leftforeleg);

		Bone rightforeleg = new Bone(0, -37, 0, 0, 2);
		rightforeleg.setName("RightForeleg");
		Ellipse rfelp1 = new Ellipse(8, 8, 25.6f, -6, -1, 0,
				Ellipse.TRIANGLES8, 0xff000000);
		rightforeleg.addPart(rfelp1);
		rfelp1.setName("RightForelegPart1");
		Ellipse rfelp2 = new Ellipse(8, 10, 24, 0, 0, 0, Ellipse.TRIANGLES8,
				0xfffef2e1);
		rightforeleg.addPart(rfelp2);
		rfelp2.setName("RightForelegPart2");
		rightforeleg.setupDone();
		body.addPart(rightforeleg);

		Bone righthindleg = new Bone(0, 66, 0, 0, 2);
		righthindleg.setName("RightHindleg");
		Ellipse rhlp1 = new Ellipse(8, 8, 25.6f, 0, -1, 0, Ellipse.TRIANGLES8,
				0xff000000);
		righthindleg.addPart(rhlp1);
		rhlp1.setName("RightHindlegPart1");
		Ellipse rhlp2 = new Ellipse(8, 10, 24, 6, 0, 0, Ellipse.TRIANGLES8,
				0xfffef2e1);
		righthindleg.addPart(rhlp2);
		rhlp2.setName("RightHindlegPart2");
		righthindleg.setupDone();
		body.addPart(righthindleg);

		Bone lefthindleg = new Bone(0, 66, 0, 0, 2);
		lefthindleg.setName("LeftHindleg");
		Ellipse lhlp1 = new Ellipse(8, 8, -25.6f, 0, -1, 0, Ellipse.TRIANGLES8,
				0xff000000);
		lefthindleg.addPart(lhlp1);
		lhlp1.setName("LeftHindlegPart1");
		Ellipse lhlp2 = new Ellipse(8, 10, -24, 6, 0, 0, Ellipse.TRIANGLES8,
				0xfffef2e1);
		lefthindleg.addPart(lhlp2);
		lhlp2.setName("LeftHindlegPart2");
		lefthindleg.setupDone();
		body.addPart(lefthindleg);

		Ellipse rump = new Ellipse(28, 56, 0, -10, 0, 0, Ellipse.TRIANGLES10,
				0xfffef2e1);
		rump.setName("Rumpf");
		body.addPart(rump);
		Ellipse rump1 = new Ellipse(22, 40, 0, 50, 0, 0, Ellipse.TRIANGLES10,
				0xfffef2e1);
		rump1.setName("Rumpf");
		body.addPart(rump1);

		Ellipse rump2 = new Ellipse(24, 20, 0, 80, 0, 0, Ellipse.TRIANGLES10,
				0xfffef2e1);
		rump2.setName("Rumpf");
		body.addPart(rump2);

		// These four ellipses use a second color and lie over the trunk as patches; they are added
		// before the tail so the tail stays last among the body parts.
		Ellipse lrump1 = new Ellipse(16, 10, 8, 10, 0, 60, Ellipse.TRIANGLES10,
				0xff814906);
		lrump1.setName("Rumpf");
		body.addPart(lrump1);
		Ellipse lrump1s1 = new Ellipse(4, 3, -8, 40, 0, -30,
				Ellipse.TRIANGLES10, 0xff814906);
		lrump1s1.setName("Rumpf");
		body.addPart(lrump1s1);

		Ellipse lrump1s2 = new Ellipse(3, 4, -10, 60, 0, -30,
				Ellipse.TRIANGLES10, 0xff814906);
		lrump1s2.setName("Rumpf");
		body.addPart(lrump1s2);

		Ellipse lrump1s3 = new Ellipse(5, 4, -4, -30, 0, 10,
				Ellipse.TRIANGLES10, 0xff814906);
		lrump1s3.setName("Rumpf");
		body.addPart(lrump1s3);

		Ellipse rump3 = new Ellipse(6, 20, 0, 90, 0, 0, Ellipse.TRIANGLES8,
				0xfffef2e1);
		rump3.setName("Tail");
		body.addPart(rump3);

		body.setupDone();

		// As in the calf, the rest bone holds only the head.
		Bone rest = new Bone(0, -30, 0, 0, 4);
		rest.setName("Rest");
		
		rest.addPart(head);
		rest.setupDone();

		Part boundhead = new BoundingCircle(28, 0, -86, 0);
		boundhead.setCoordinateTap(headtap = new CoordinateTapImpl());
		addPart(boundhead);

		Part boundheels = new BoundingCircle(36, 0, 64, 0);
		boundheels.setCoordinateTap(heelstap = new CoordinateTapImpl());
		addPart(boundheels);

		Part boundsideleft = new BoundingCircle(15, 22, -2, 0);
		boundsideleft.setCoordinateTap(new CoordinateTapImpl());
		addPart(boundsideleft);

		Part boundsideright = new BoundingCircle(15, -22, -2, 0);
		boundsideright.setCoordinateTap(new CoordinateTapImpl());
		addPart(boundsideright);

		Part boundhindlegs = new BoundingCircle(34, 0, 38, 0);
		boundhindlegs.setCoordinateTap(new CoordinateTapImpl());
		addPart(boundhindlegs);

		Part boundfrontlegs = new BoundingCircle (36, 0, -30, 0);
		boundfrontlegs.setCoordinateTap(new CoordinateTapImpl());
		addPart(boundfrontlegs);

		addPart(body);
		addPart(rest);
		this.scaleRoot(s * 0.8f, s * 0.8f);
		// The third animation argument is fixed at 500 here instead of the random 1000 to 1400
		// value used by the calf and elephant.
		animation = new AnimalAnimation(this, 16, 500);

		animation.startRun();

		speed = 0;
		setupDone();
	}

	/**
	 * Alternative calf build with a tongue, two-segment horns, and shoulder and neck ellipses on
	 * the rest bone. The constructor does not select it for any variant.
	 */
	public void legacy(float scale) {
		setCoordinateTap(new CoordinateTapImpl());
		setName("Calf");

		// The head carries a small tongue ellipse, the muzzle, two horn segments on each side and
		// a large skull.
		Bone head = new Bone(0, -42, 16, 0, 8);
		head.setName("Head");
		Ellipse tongue = new Ellipse(1, 1, 0, -20, -3, 0, Ellipse.TRIANGLES8,
				0xff9f0609);
		tongue.setName("Tongue");
		head.addPart(tongue);
		Ellipse schnauze = new Ellipse(14, 12, 0, -34, 0, -2,
				Ellipse.TRIANGLES8, 0xff000000);
		schnauze.setName("Schnauze");
		head.addPart(schnauze);
		Ellipse lefthorn = new Ellipse(14, 5, -32, -12, -1, 20,
				Ellipse.TRIANGLES8, 0xff666666);
		lefthorn.setName("LinkesHorn1");
		head.addPart(lefthorn);
		Ellipse lefthorn2 = new Ellipse(4, 8, -41, -22, 0, 15,
				Ellipse.TRIANGLES8, 0xff666666);
		lefthorn2.setName("LinkesHorn2");
		head.addPart(lefthorn2);
		Ellipse righthorn = new Ellipse(14, 5, 32, -12, -1, -20,
				Ellipse.TRIANGLES8, 0xff666666);
		righthorn.setName("RechtesHorn1");
		head.addPart(righthorn);
		Ellipse righthorn2 = new Ellipse(4, 8, 41, -22, 0, -15,
				Ellipse.TRIANGLES8, 0xff666666);
		righthorn2.setName("RechtesHorn2");
		head.addPart(righthorn2);
		Ellipse skull = new Ellipse(28, 32, 0, -10, -1, 0, Ellipse.TRIANGLES10,
				0xff190d01);
		skull.setName("Schaedel");
		head.addPart(skull);
		head.setupDone();
		head.rotate(0);

		// The legs here are longer than in the calf (12 instead of 10 in the second argument), and
		// the hind legs are at y 38 instead of 66.
		Bone body = new Bone(0, 0, 0, 0, 9);
		body.setName("Body");
		Bone leftforeleg = new Bone(0, -40, 0, 0, 2);
		leftforeleg.setName("LeftForeleg");
		Ellipse lfelp1 = new Ellipse(8, 12, -32, -6, -1, 0,
				Ellipse.TRIANGLES8, 0xff000000);
		leftforeleg.addPart(lfelp1);
		lfelp1.setName("LeftForelegPart1");
		Ellipse lfelp2 = new Ellipse(8, 12, -30, 0, 0, 0, Ellipse.TRIANGLES8,
				0x0ff190d1);
		leftforeleg.addPart(lfelp2);
		lfelp2.setName("LeftForelegPart2");
		leftforeleg.setupDone();
		body.addPart(leftforeleg);

		Bone rightforeleg = new Bone(0, -40, 0, 0, 2);
		rightforeleg.setName("RightForeleg");
		Ellipse rfelp1 = new Ellipse(8, 12, 32, -6, -1, 0,
				Ellipse.TRIANGLES8, 0xff000000);
		rightforeleg.addPart(rfelp1);
		rfelp1.setName("RightForelegPart1");
		Ellipse rfelp2 = new Ellipse(8, 12, 30, 0, 0, 0, Ellipse.TRIANGLES8,
				0x0ff190d1);
		rightforeleg.addPart(rfelp2);
		rfelp2.setName("RightForelegPart2");
		rightforeleg.setupDone();
		body.addPart(rightforeleg);

		Bone righthindleg = new Bone(0, 38, 0, 0, 2);
		righthindleg.setName("RightHindleg");
		Ellipse rhlp1 = new Ellipse(8, 12, 28, 0, -1, 0, Ellipse.TRIANGLES8,
				0xff190d01);
		righthindleg.addPart(rhlp1);
		rhlp1.setName("RightHindlegPart1");
		Ellipse rhlp2 = new Ellipse(8, 12, 26, 6, 0, 0, Ellipse.TRIANGLES8,
				0xff3a270c);
		righthindleg.addPart(rhlp2);
		rhlp2.setName("RightHindlegPart2");
		righthindleg.setupDone();
		body.addPart(righthindleg);

		Bone lefthindleg = new Bone(0, 38, 0, 0, 2);
		lefthindleg.setName("LeftHindleg");
		Ellipse lhlp1 = new Ellipse(8, 12, -28, 0, -1, 0, Ellipse.TRIANGLES8,
				0xff190d01);
		lefthindleg.addPart(lhlp1);
		lhlp1.setName("LeftHindlegPart1");
		Ellipse lhlp2 = new Ellipse(8, 12, -26, 6, 0, 0, Ellipse.TRIANGLES8,
				0xff3a270c);
		lefthindleg.addPart(lhlp2);
		lhlp2.setName("LeftHindlegPart2");
		lefthindleg.setupDone();
		body.addPart(lefthindleg);

		// Two large trunk ellipses at y -10 and 32 form the torso, with a third at -20 and a short
		// tail at 76.
		Ellipse rump = new Ellipse(36, 44, 0, -10, 0, 0, Ellipse.TRIANGLES10,
				0xff3a270c);
		rump.setName("Rumpf");
		body.addPart(rump);
		Ellipse rump1 = new Ellipse(32, 44, 0, 32, 0, 0, Ellipse.TRIANGLES10,
				0xff3a270c);
		rump1.setName("Rumpf");
		body.addPart(rump1);

		Ellipse rump2 = new Ellipse(20, 36, 0, -20, 0, 0, Ellipse.TRIANGLES10,
				0xff190d01);
		rump2.setName("Rumpf");
		body.addPart(rump2);

		Ellipse rump3 = new Ellipse(6, 10, 0, 76, 0, 0, Ellipse.TRIANGLES8,
				0xff190d01);
		rump3.setName("Tail");
		body.addPart(rump3);

		body.setupDone();

		// The rest bone carries the head plus two shoulder ellipses and the neck, so in this build
		// all of them hang from rest.
		Bone rest = new Bone(0, -30, 0, 0, 4);
		rest.setName("Rest");

		rest.addPart(head);
		Ellipse shoulders2 = new Ellipse(36, 22, 0, -12, -2, 0,
				Ellipse.TRIANGLES10, 0xff190d01);
		shoulders2.setName("Shoulders2");

		rest.addPart(shoulders2);
		Ellipse shoulders = new Ellipse(38, 16, 0, -12, -2, 0,
				Ellipse.TRIANGLES10, 0x0ff190d1);
		shoulders.setName("Shoulders");

		rest.addPart(shoulders);
		Ellipse neck = new Ellipse(16, 36, 0, -4, -2, 0,
				Ellipse.TRIANGLES10, 0x0ff190d1);
		neck.setName("Throat");

		rest.addPart(neck);
		Ellipse rl = new Ellipse(12, 50, 0, 60, -2, 0,
				Ellipse.TRIANGLES10, 0xff9f0609);
		rl.setName("RumpfLinie");
		body.addPart(rl);

		rest.setupDone();

		Part boundhead = new BoundingCircle(28, 0, -86, 0);
		boundhead.setCoordinateTap(headtap = new CoordinateTapImpl());
		addPart(boundhead);

		Part boundheels = new BoundingCircle(40, 0, 42, 0);
		boundheels.setCoordinateTap(heelstap = new CoordinateTapImpl());
		addPart(boundheels);

		Part boundsideleft = new BoundingCircle(15, 22, -2, 0);
		boundsideleft.setCoordinateTap(new CoordinateTapImpl());
		addPart(boundsideleft);

		Part boundsideright = new BoundingCircle(15, -22, -2, 0);
		boundsideright.setCoordinateTap(new CoordinateTapImpl());
		addPart(boundsideright);

		Part boundhindlegs = new BoundingCircle(34, 0, 38, 0);
		boundhindlegs.setCoordinateTap(new CoordinateTapImpl());
		addPart(boundhindlegs);

		Part boundfrontlegs = new BoundingCircle (36, 0, -30, 0);
		boundfrontlegs.setCoordinateTap(new CoordinateTapImpl());
		addPart(boundfrontlegs);

		// As in the calf, body and rest are added after the bounding circles.
		addPart(body);
		addPart(rest);
		// The requested scale is used unchanged, with no extra factor as in the other builds.
		this.scaleRoot(scale, scale);
		// The second argument scales with size and is truncated to int: scale 1.5 gives 24, and
		// scale 0.9 gives 14 because 14.4 is truncated.
		animation = new AnimalAnimation(this, (int) (16 * scale), Part
				.getRandom(0, 400)
				- 200 + 1200);
		animation.startRun();
		speed = 0;
		setupDone();
	}

	/**
	 * Forwards to the animation when one exists, so calling it before a build finishes or after
	 * finalize is a no-op.
	 */
	public void animate() {
		if (animation != null) {
			animation.animate();
		}
	}

	/**
	 * Returns the live animation object, or null if no build has created one yet.
	 */
	public AnimalAnimation getAnimation() {
		return animation;
	}

	/**
	 * Every body plan returns the same code 111, so this value does not tell the elephant,
	 * longhorn and calf apart; isElefant and the name set by each build carry that difference.
	 */
	@Override
	public int getType() {
		return 111;
	}
}
