/*
 * Builds a static calf figure from a head bone and a body bone, plus two bounding circles, then
 * scales the whole figure evenly. The head bone holds a tongue, a snout, four horn ellipses and a
 * skull. The body bone is made only of rectangles. Each bounding circle gets its own coordinate
 * tap, kept in headtap and heelstap. A collision flag starts true and can be read or set from
 * outside, and getType reports a fixed code.
 */
package de.pellavo.tatanka;

import de.pellavo.eagle.Bone;
import de.pellavo.eagle.BoundingCircle;
import de.pellavo.eagle.CoordinateTapImpl;
import de.pellavo.eagle.Ellipse;
import de.pellavo.eagle.Rectangle;
import de.pellavo.eagle.Thing;

public class CalfDummy extends Thing {
	protected AnimalAnimation animation;
	protected float speed;
	/**
	 * Starts true; didCollide returns it and setDidCollide overwrites it.
	 */
	protected boolean didc = true;

	/**
	 * Assigned in the constructor: headtap to the circle at y -52, heelstap to the circle at y
	 * 126.
	 */
	CoordinateTapImpl headtap, heelstap;
	
	public CalfDummy(float scale) {
		super(4);
		// The root's own tap is set before any part is added.
		setCoordinateTap(new CoordinateTapImpl());
		setName("CalfDummy");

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
		Ellipse horn1 = new Ellipse(14, 5, -32, -12, -1, 20,
				Ellipse.TRIANGLES8, 0xff666666);
		horn1.setName("LinkesHorn1");
		head.addPart(horn1);
		Ellipse horn2 = new Ellipse(4, 8, -41, -22, 0, 15, Ellipse.TRIANGLES8,
				0xff666666);
		horn2.setName("LinkesHorn2");
		head.addPart(horn2);
		Ellipse horn3 = new Ellipse(14, 5, 32, -12, -1, -20,
				Ellipse.TRIANGLES8, 0xff666666);
		horn3.setName("RechtesHorn1");
		head.addPart(horn3);
		Ellipse horn4 = new Ellipse(4, 8, 41, -22, 0, -15, Ellipse.TRIANGLES8,
				0xff666666);
		horn4.setName("RechtesHorn2");
		head.addPart(horn4);
		Ellipse schaedel = new Ellipse(28, 32, 0, -10, -1, 0,
				Ellipse.TRIANGLES10, 0xff190d01);
		schaedel.setName("Schaedel");
		head.addPart(schaedel);
		// The bone is finished with setupDone only after its last part is added, and the body bone
		// and the root follow the same order.
		head.setupDone();
		head.rotate(0);

		Bone body = new Bone(0, 0, 0, 0, 9);
		body.setName("Body");
		Rectangle rleg = new Rectangle(8, 140, 0, 48, 0, 0, 0xff000060);
		body.addPart(rleg);
		body.addPart(new Rectangle(80, 6, 0, 80, 0, 0, 0xff000060));
		body.addPart(new Rectangle(80, 6, 0, -8, 0, 0, 0xff000060));
		body.addPart(new Rectangle(64, 6, 0, 112, 0, 0, 0xff600000));
		body.addPart(new Rectangle(4, 24, -32, 124, 0, 0, 0xff600000));
		body.addPart(new Rectangle(4, 24, 32, 124, 0, 0, 0xff600000));
		body.addPart(new Rectangle(64, 2, 0, 136, 0, 0, 0xff600000));
		body.setupDone();
	
		BoundingCircle bc = new BoundingCircle(28, 0, -52, 0);
		bc.setCoordinateTap(headtap=new CoordinateTapImpl());
		
		addPart(bc);
		 // Reassigning bc does not touch the first circle, which is already added as a part.
		 bc = new BoundingCircle(24, 0, 126, 0);
		 bc.setCoordinateTap(heelstap=new CoordinateTapImpl());
		// The root receives four parts in this order: head circle, heel circle, head bone, body
		// bone.
		addPart(bc);
		addPart(head);
		addPart(body);
		setupDone();

		// Scaling comes last, after setupDone, with the same factor on both axes.
		scaleRoot(scale, scale);
	}

	public boolean didCollide() {
		return didc;
	}
	public void setDidCollide(boolean didc) {
		this.didc = didc;
	}

	public int getType() {
		return 111;
	}
}
