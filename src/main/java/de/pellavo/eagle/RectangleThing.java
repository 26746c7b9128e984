package de.pellavo.eagle;

/**
 * A Thing of one rectangle of width w and height h at x, y.
 */
public class RectangleThing extends Thing {
	protected Rectangle rect;

	public RectangleThing(float x, float y, float w, float h, float z, int color) {
		super(1);
		rect = new Rectangle(w, h, 0, 0, z, 0, color);
		addPart(rect);
		translate(x, y, 0);
		setupDone();
	}

	@Override
	public int getType() {
		return Types.RECTANGLETHING;
	}
}
