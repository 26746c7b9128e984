package de.pellavo.tatanka;

import de.pellavo.eagle.Bone;
import de.pellavo.eagle.BoundingCircle;
import de.pellavo.eagle.CoordinateTapImpl;
import de.pellavo.eagle.Ellipse;
import de.pellavo.eagle.Part;
import de.pellavo.eagle.Thing;

/**
 * A buffalo of the herd, seen from above with its head to the top. The herd steers it through v
 * (its velocity) and a; its bounding circles at the head, the hump and the body are where arrows
 * and the horse meet it. A killed buffalo stops running.
 */
public class Tatanka extends Thing {
	private static final int fur = 0xff5a3a1e;
	private static final int mane = 0xff3a2412;
	private static final int dark = 0xff21150b;
	private static final int horn = 0xffd9d0bc;

	TatankaPoint a = new TatankaPoint();
	TatankaPoint v = new TatankaPoint();
	protected AnimalAnimation animation;
	private boolean killed = false;

	public Tatanka(int size) {
		super(11);
		setName("Tatanka");
		AnimalAnimation.addLegs(this, 24, -24, 46, 8, 12, dark);
		addPart(new Ellipse(4, 16, 0, 78, 0, 0, Ellipse.TRIANGLES8, dark));
		addPart(new Ellipse(28, 44, 0, 30, 0, 0, Ellipse.TRIANGLES20, fur));
		addPart(new Ellipse(36, 34, 0, -20, 0, 0, Ellipse.TRIANGLES20, mane));

		Bone head = new Bone(0, -58, 0, 0, 3);
		head.setName("Head");
		head.addPart(new Ellipse(15, 18, 0, 0, 0, 0, Ellipse.TRIANGLES12, dark));
		head.addPart(new Ellipse(3, 9, -16, -4, 0, 30, Ellipse.TRIANGLES8, horn));
		head.addPart(new Ellipse(3, 9, 16, -4, 0, -30, Ellipse.TRIANGLES8, horn));
		head.setupDone();
		addPart(head);

		Part bc = new BoundingCircle(18, 0, -58, 0);
		bc.setCoordinateTap(new CoordinateTapImpl());
		addPart(bc);
		bc = new BoundingCircle(34, 0, -20, 0);
		bc.setCoordinateTap(new CoordinateTapImpl());
		addPart(bc);
		bc = new BoundingCircle(28, 0, 32, 0);
		bc.setCoordinateTap(new CoordinateTapImpl());
		addPart(bc);

		scaleRoot(size, size);
		setupDone();
		animation = new AnimalAnimation(this, 12, Part.getRandom(0, 200) - 100 + 700);
		animation.startRun();
	}

	public void animate() {
		animation.animate();
	}

	/**
	 * The square of the distance to the other Thing, both where they stand on the screen.
	 */
	public float distanceTo(Thing t) {
		float dx = t.getX() + t.getRx() - getX() - getRx();
		float dy = t.getY() + t.getRy() - getY() - getRy();
		return dx * dx + dy * dy;
	}

	public boolean isKilled() {
		return killed;
	}

	/**
	 * A killed buffalo stands still; brought back, it runs again.
	 */
	public void setKilled(boolean killed) {
		this.killed = killed;
		if (killed) {
			v.set(0, 0);
			animation.stopWalk();
		} else {
			animation.startRun();
		}
	}

	@Override
	public int getType() {
		return killed ? TatankaTypes.TATANKA_KILLED : TatankaTypes.TATANKA;
	}
}
