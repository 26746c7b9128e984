package de.pellavo.tatanka;

import de.pellavo.eagle.Bone;
import de.pellavo.eagle.Ellipse;
import de.pellavo.eagle.Rectangle;
import de.pellavo.eagle.Thing;

/**
 * The Lakota hunter on his horse, seen from above with his head to the top, holding a bow in the
 * left hand or a tomahawk in the right ("ArmRight"). RidingAnimation moves the parts named
 * "RechtesBein", "RechterMokasin", "LinkesBein", "LinkerMokasin" and "Head". He has no bounding
 * circle: the horse under him is what meets the others.
 */
public class Sioux extends Thing {
	private static final int skin = 0xffa0643c;
	private static final int hair = 0xff141414;
	private static final int buckskin = 0xffc49a6c;
	private static final int moccasin = 0xff8b6239;
	private static final int wood = 0xff6b4423;

	boolean hasBow;
	RidingAnimation ani;

	public Sioux(boolean hasBow) {
		super(3);
		this.hasBow = hasBow;
		setName("Sioux");

		Bone legs = new Bone(0, 0, 0, 0, 4);
		Ellipse e = new Ellipse(8, 22, 14, -8, 0, 30, Ellipse.TRIANGLES10, buckskin);
		e.setName("RechtesBein");
		legs.addPart(e);
		e = new Ellipse(5, 8, 24, -31, 0, 15, Ellipse.TRIANGLES8, moccasin);
		e.setName("RechterMokasin");
		legs.addPart(e);
		e = new Ellipse(8, 22, -14, -8, 0, -30, Ellipse.TRIANGLES10, buckskin);
		e.setName("LinkesBein");
		legs.addPart(e);
		e = new Ellipse(5, 8, -24, -31, 0, -15, Ellipse.TRIANGLES8, moccasin);
		e.setName("LinkerMokasin");
		legs.addPart(e);
		legs.setupDone();

		Bone body = new Bone(0, 0, 0, 0, 3);
		body.setName("Body");
		body.addPart(new Ellipse(22, 12, 0, 0, 0, 0, Ellipse.TRIANGLES10, buckskin));
		Bone left = new Bone(-22, 0, 0, -20, 2);
		left.setName("ArmLeft");
		left.addPart(new Ellipse(5, 16, 0, -10, 0, 0, Ellipse.TRIANGLES10, skin));
		if (hasBow) {
			left.addPart(new Ellipse(26, 3, 0, -26, 0, 0, Ellipse.TRIANGLES10, wood));
		}
		left.setupDone();
		body.addPart(left);
		Bone right = new Bone(22, 0, 0, 20, 3);
		right.setName("ArmRight");
		right.addPart(new Ellipse(5, 16, 0, -10, 0, 0, Ellipse.TRIANGLES10, skin));
		if (!hasBow) {
			right.addPart(new Rectangle(3, 24, 0, -30, 0, 0, wood));
			right.addPart(new Ellipse(7, 4, 6, -40, 0, 0, Ellipse.TRIANGLES8, 0xff9a9a9a));
		}
		right.setupDone();
		body.addPart(right);
		body.setupDone();

		Bone head = new Bone(0, 0, 0, 0, 3);
		head.setName("Head");
		head.addPart(new Ellipse(13, 14, 0, 0, 0, 0, Ellipse.TRIANGLES12, hair));
		head.addPart(new Ellipse(4, 9, 0, 16, 0, 0, Ellipse.TRIANGLES8, hair));
		head.addPart(new Ellipse(3, 12, 0, 22, 0, 0, Ellipse.TRIANGLES8, 0xfff4f0e6));
		head.setupDone();

		addPart(legs);
		addPart(body);
		addPart(head);
		setupDone();
		ani = new RidingAnimation(this);
		ani.ride();
	}
}
