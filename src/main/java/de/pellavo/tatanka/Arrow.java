package de.pellavo.tatanka;

import de.pellavo.eagle.BoundingCircle;
import de.pellavo.eagle.CoordinateTapImpl;
import de.pellavo.eagle.Ellipse;
import de.pellavo.eagle.Globals;
import de.pellavo.eagle.Part;
import de.pellavo.eagle.Rectangle;
import de.pellavo.eagle.Thing;

/**
 * An arrow with its tip to the top; the bounding circle "BC" sits at the tip. Shot, it flies
 * straight on until it reaches a Thing or leaves the screen; a living buffalo that it reaches is
 * killed. Its collision handler (set by whoever shoots it) finds what it reaches.
 */
public class Arrow extends Thing {
	static final float SPEED = 24;

	float dx, dy;
	boolean flying = false;

	public Arrow() {
		super(5);
		setName("Arrow");
		setCoordinateTap(new CoordinateTapImpl());
		addPart(new Rectangle(2, 56, 0, 0, 0, 0, 0xff8b6b3d));
		addPart(new Ellipse(3, 7, 0, -30, 0, 0, Ellipse.TRIANGLES8, 0xff4a4a4a));
		addPart(new Ellipse(2, 8, -3, 24, 0, 20, Ellipse.TRIANGLES8, 0xfff4f0e6));
		addPart(new Ellipse(2, 8, 3, 24, 0, -20, Ellipse.TRIANGLES8, 0xfff4f0e6));
		Part bc = new BoundingCircle(6, 0, -30, 0);
		bc.setName("BC");
		bc.setCoordinateTap(new CoordinateTapImpl());
		addPart(bc);
		setupDone();
	}

	/**
	 * Hides or shows the arrow with its parts, so that it is hidden also as a part of another
	 * Thing.
	 */
	@Override
	public void setVisibility(boolean visible) {
		super.setVisibility(visible);
		for (int i = 0; i < nparts; i++)
			parts[i].setVisibility(visible);
	}

	/**
	 * Sends the arrow from x, y toward tx, ty (centred screen coordinates), tip ahead.
	 */
	public void shoot(float x, float y, float tx, float ty) {
		float phi = (float) Math.toDegrees(Math.atan2(x - tx, y - ty));
		translate(x - getX() - getRx(), y - getY() - getRy(), 0);
		rotate(phi - getRotation());
		int p = calcPhi(phi);
		dx = -mysin[p] * SPEED * Globals.getScale();
		dy = -mycos[p] * SPEED * Globals.getScale();
		flying = true;
		setVisibility(true);
	}

	/**
	 * One step of the flight. Returns the buffalo that the arrow killed, or null.
	 */
	public Tatanka update() {
		if (!flying)
			return null;
		translate(dx, dy, 0);
		collisionHandler.clearCollision();
		getThingData();
		Thing other = collisionHandler.getOther();
		float x = getX() + getRx();
		float y = getY() + getRy();
		if (other != null || x < -Globals.getW2() || x > Globals.getW2() || y < -Globals.getH2() || y > Globals.getH2()) {
			flying = false;
			setVisibility(false);
		}
		if (other instanceof Tatanka && !((Tatanka) other).isKilled()) {
			((Tatanka) other).setKilled(true);
			return (Tatanka) other;
		}
		return null;
	}
}
