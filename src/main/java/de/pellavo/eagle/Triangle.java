/*
 * Draws a triangle from three corners given relative to the part's position, scaled and written as
 * a polygon record.
 */
package de.pellavo.eagle;

/**
 * A filled triangle with corners (x1, y1), (x2, y2), (x3, y3) around its position.
 */
public class Triangle extends Rectangle {
	protected float[] corners;

	public Triangle(float x, float y, float z, float x1, float y1, float x2, float y2, float x3, float y3, float rot, int color) {
		// Width and height are 0 because the corners alone give the shape.
		super(0, 0, x, y, z, rot, color);
		corners = new float[] { x1, y1, x2, y2, x3, y3 };
	}

	@Override
	public int getType() {
		return Types.TRIANGLE;
	}

	@Override
	public int getNumberOfData() {
		return 12;
	}

	@Override
	public int getData(float[] data, int idx, float offsetx, float offsety, float scale, float ax, float ay, float bx, float by) {
		// The corners are scaled by the part and root scales into a new array, so the stored
		// corners keep their built values from frame to frame.
		float[] c = new float[6];
		for (int i = 0; i < 6; i += 2) {
			c[i] = corners[i] * sx * rsx;
			c[i + 1] = corners[i + 1] * sy * rsy;
		}
		return writePolygon(data, idx, c, offsetx, offsety, ax, ay, bx, by);
	}
}
