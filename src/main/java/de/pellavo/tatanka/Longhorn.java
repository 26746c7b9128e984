/*
 * Builds a cattle-like figure as a Thing and drives it with an AnimalAnimation. The constructor
 * assembles a head bone from ellipses and a body bone with four legs, three rump segments and a
 * tail, and hangs the head on a separate "Rest" bone. It adds six bounding circles, scales the
 * root and starts the animation, whose period is randomized. animate() forwards each call to that
 * animation, and a collision flag is read and set through didCollide and setDidCollide.
 */
package de.pellavo.tatanka;

import de.pellavo.eagle.Bone;
import de.pellavo.eagle.BoundingCircle;
import de.pellavo.eagle.CoordinateTapImpl;
import de.pellavo.eagle.Ellipse;
import de.pellavo.eagle.Part;
import de.pellavo.eagle.Thing;

public class Longhorn extends Thing {

	/**
	 * didc starts true, so didCollide reports a collision until setDidCollide(false) is called.
	 */
	protected boolean didc = true, isElefant = false;
	/**
	 * Holds the tap of the bounding circle centred at y -86; heelstap holds the one at y 64, and
	 * the other four circles' taps are not kept in fields.
	 */
	CoordinateTapImpl headtap;
	CoordinateTapImpl heelstap;
	protected float speed;
	protected AnimalAnimation animation;

	public boolean didCollide() {
		return didc;
	}
	public void setDidCollide(boolean didc) {
		this.didc = didc;
	}
	/**
	 * sc is the base scale: it is multiplied by 0.8 before scaleRoot, so sc 1 gives 0.8 on both
	 * axes.
	 */
	public Longhorn(float sc, int sex) {
		super(13);
		setCoordinateTap(new CoordinateTapImpl());
		setName("Calf");

		Bone head = new Bone(0, -42, 16, 0, 8);

		head.setName("Head");
		Ellipse snout = new Ellipse(16, 14, 0, -46, 0, -2, Ellipse.TRIANGLES8, 0xff000000);
		snout.setName("Schnauze");
		head.addPart(snout);		
		Ellipse skull = new Ellipse(20, 36, 0, -16, -1, 0, Ellipse.TRIANGLES10, 0xff814906);
		skull.setName("Schaedel");
		head.addPart(skull);
		Ellipse ear = new Ellipse(14, 8, -32, -8, -1, 20, Ellipse.TRIANGLES8, 0xff76450c);
		ear.setName("LinkesOhr");
		head.addPart(ear);
		Ellipse horn = new Ellipse(32, 3, -24, -22, 0, 15, Ellipse.TRIANGLES8, 0xfffcf6ea);
		horn.setName("LinkesHorn");
		head.addPart(horn);

		ear = new Ellipse(14, 8, 32, -8, -1, -15, Ellipse.TRIANGLES8, 0xff76450c);
		ear.setName("RechtesOhr");
		head.addPart(ear);
		horn = new Ellipse(32, 3, 24, -22, 0, -30, Ellipse.TRIANGLES8, 0xfffcf6ea);
		horn.setName("RechtesHorn");
		head.addPart(horn);

		// Each bone gets setupDone only after all of its parts are added, and the same order is
		// kept for the legs, body, rest and finally the Thing itself.
		head.setupDone();
		head.rotate(0);

		Bone body = new Bone(0, 0, 0, 0, 9);
		body.setName("Body");
		// Left and right forelegs mirror each other's part x offsets, with 25.6 against -25.6 and
		// 24 against -24; their bones sit at y -38 and -37.
		Bone leg = new Bone(0, -38, 0, 0, 2);
		leg.setName("LeftForeleg");
		Ellipse part1 = new Ellipse(8, 8, -25.6f, -6, -1, 0, Ellipse.TRIANGLES8, 0xff000000);
		leg.addPart(part1);
		part1.setName("LeftForelegPart1");
		Ellipse part2= new Ellipse(8,10,-24,0, 0,0,Ellipse.TRIANGLES8, 0xff76450c);
		leg.addPart(part2);
		part2.setName("LeftForelegPart2");
		leg.setupDone();
		body.addPart(leg);

		leg = new Bone(0, -37, 0, 0, 2);
		leg.setName("RightForeleg");
		part1 = new Ellipse(8, 8, 25.6f, -6, -1, 0, Ellipse.TRIANGLES8, 0xff000000);
		leg.addPart(part1);
		part1.setName("RightForelegPart1");
		part2= new Ellipse(8,10,24,0, 0,0,Ellipse.TRIANGLES8, 0xff76450c);
		leg.addPart(part2);
		part2.setName("RightForelegPart2");
		leg.setupDone();
		body.addPart(leg);
		
		// Both hindlegs sit at y 66, with their parts shifted down by 6 compared with the
		// forelegs.
		leg = new Bone(0, 66, 0, 0, 2);
		leg.setName("RightHindleg");
		part1 = new Ellipse(8, 8, 25.6f, 0, -1, 0, Ellipse.TRIANGLES8, 0xff000000);
		leg.addPart(part1);
		part1.setName("RightHindlegPart1");
		part2= new Ellipse(8,10,24,6, 0,0,Ellipse.TRIANGLES8, 0xff76450c);
		leg.addPart(part2);
		part2.setName("RightHindlegPart2");
		leg.setupDone();
		body.addPart(leg);
		
		leg = new Bone(0, 66, 0, 0, 2);
		leg.setName("LeftHindleg");
		part1 = new Ellipse(8, 8, -25.6f, 0, -1, 0, Ellipse.TRIANGLES8, 0xff000000);
		leg.addPart(part1);
		part1.setName("LeftHindlegPart1");
		part2= new Ellipse(8,10,-24,6, 0,0,Ellipse.TRIANGLES8, 0xff76450c);
		leg.addPart(part2);
		part2.setName("LeftHindlegPart2");
		leg.setupDone();
		body.addPart(leg);
		
		// Three rump segments run along the centre line at y -10, 50 and 80, and all of them carry
		// the name Rumpf.
		Ellipse rump = new Ellipse(28, 56, 0, -10, 0,0, Ellipse.TRIANGLES10, 0xff814906);
		rump.setName("Rumpf");
		body.addPart(rump);

		rump = new Ellipse(22, 40, 0, 50, 0,0, Ellipse.TRIANGLES10, 0xff814906);
		rump.setName("Rumpf");
		body.addPart(rump);

		rump = new Ellipse(24, 20, 0, 80, 0,0, Ellipse.TRIANGLES10, 0xff814906);
		rump.setName("Rumpf");
		body.addPart(rump);

		Ellipse tail = new Ellipse(6, 20, 0, 90, 0,0, Ellipse.TRIANGLES8, 0xff814906);
		tail.setName("Tail");
		body.addPart(tail);

		body.setupDone();
		// The head is not added to body; it hangs on its own Rest bone at y -30, which is added to
		// the Thing after body.
		Bone rest = new Bone(0, -30, 0, 0, 4);
		rest.setName("Rest");
		rest.addPart(head);
		rest.setupDone();

		Part p= new BoundingCircle(28,0,-86,0);
		p.setCoordinateTap(headtap=new CoordinateTapImpl());
		addPart(p);

		p= new BoundingCircle(36,0,64,0);		
		p.setCoordinateTap(heelstap=new CoordinateTapImpl());
		addPart(p);

		// Two small circles sit at x 22 and -22 near y -2, and the rest lie on the centre line.
		p= new BoundingCircle(15,22,-2,0);
		p.setCoordinateTap(new CoordinateTapImpl());
		addPart(p);
		
		p= new BoundingCircle(15,-22,-2,0);		
		p.setCoordinateTap(new CoordinateTapImpl());
		addPart(p);

		p= new BoundingCircle(34,0,38,0);		
		p.setCoordinateTap(new CoordinateTapImpl());
		addPart(p);

		p= new BoundingCircle(36,0,-30,0);		
		p.setCoordinateTap(new CoordinateTapImpl());
		addPart(p);

		addPart(body);
		addPart(rest);
		// For example, sc 1.5 becomes 1.2 here.
		sc *= 0.4f*2;
		scaleRoot(sc, sc);
		// Animation period is 1200 shifted by getRandom(0, 400) - 200; a random value of 0 gives
		// 1000 and 399 gives 1399, so herd members do not move in step.
		animation = new AnimalAnimation(this, 16, Part.getRandom(0, 400)-200+1200);
		animation.startRun();
		speed = 0;

		setupDone();
	}

	protected void finalize() throws Throwable {
		animation = null;
	}
	public int getType() {
		return 111;
	}
	
	/**
	 * Does nothing once finalize has set animation to null.
	 */
	public void animate() {
		if (animation != null)
			animation.animate();
	}

	/**
	 * Returns null after finalize has run.
	 */
	public AnimalAnimation getAnimation() {
		return animation;
	}
}
