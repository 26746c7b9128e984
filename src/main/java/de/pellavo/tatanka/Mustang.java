package de.pellavo.tatanka;

import de.pellavo.eagle.BoundingCircle;
import de.pellavo.eagle.CoordinateTapImpl;
import de.pellavo.eagle.Ellipse;
import de.pellavo.eagle.Part;
import de.pellavo.eagle.Thing;

/**
 * The horse under a rider, seen from above with its head to the top. Its animation is the gait;
 * its bounding circles at the head and the body are what it stops at.
 */
public class Mustang extends Thing {
	private static final int dark = 0xff3b2414;
	/**
	 * The four coats a rider can choose: bay, black, grey and chestnut.
	 */
	private static final int[] colors = { 0xff8b5a2b, 0xff222222, 0xffc8c8c0, 0xffb5651d };
	protected AnimalAnimation animation;
	private Ellipse[] coat;

	public Mustang() {
		super(11);
		setName("Mustang");
		AnimalAnimation.addLegs(this, 16, -30, 32, 6, 10, dark);
		coat = new Ellipse[] { new Ellipse(22, 48, 0, 0, 0, 0, Ellipse.TRIANGLES20, 0),
				new Ellipse(10, 20, 0, -46, 0, 0, Ellipse.TRIANGLES12, 0),
				new Ellipse(9, 18, 0, -68, 0, 0, Ellipse.TRIANGLES12, 0) };
		addPart(new Ellipse(4, 16, 0, 56, 0, 0, Ellipse.TRIANGLES8, dark));
		for (Ellipse e : coat)
			addPart(e);
		addPart(new Ellipse(3, 24, 0, -44, 0, 0, Ellipse.TRIANGLES8, dark));
		setColor(0);

		Part head = new BoundingCircle(14, 0, -56, 0);
		head.setCoordinateTap(new CoordinateTapImpl());
		addPart(head);
		Part body = new BoundingCircle(22, 0, 0, 0);
		body.setCoordinateTap(new CoordinateTapImpl());
		addPart(body);
		setupDone();
		animation = new AnimalAnimation(this, 10, 600);
	}

	/**
	 * Gives the horse coat index (0 to 3) of colors; mane, tail and hooves stay dark.
	 */
	@Override
	public void setColor(int index) {
		for (Ellipse e : coat)
			e.setColor(colors[index]);
	}

	public void animate() {
		animation.animate();
	}

	@Override
	public int getType() {
		return 203;
	}
}
