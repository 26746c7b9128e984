package de.pellavo.eagle;

/**
 * An invisible circle for collisions: its tap holds where it was last drawn and its radius on the
 * screen. Its record has one more header entry, the radius, and carries corners only while
 * bounding circles are shown.
 */
public class BoundingCircle extends Ellipse {
	private static boolean visibleboundingcircle = false;

	public BoundingCircle(float r, float x, float y, float z) {
		super(r, r, x, y, z, 0, TRIANGLES12, 0x80ff0000);
	}

	public static boolean isVisibleboundingcircle() {
		return visibleboundingcircle;
	}

	@Override
	public int getType() {
		return Types.BOUNDINGCIRCLE;
	}

	@Override
	public int getNumberOfData() {
		return visibleboundingcircle ? 7 + 2 * getNumberOfTriangles() : 7;
	}

	@Override
	public int getData(float[] data, int idx, float offsetx, float offsety, float scale, float ax, float ay, float bx, float by) {
		idx = writeHeader(data, idx, visibleboundingcircle ? getNumberOfTriangles() : 0, getR1() * scale, offsetx,
				offsety, ax, ay, bx, by);
		data[idx++] = getR1() * scale;
		if (visibleboundingcircle)
			writeCorners(data, idx, offsetx, offsety, ax, ay, bx, by);
		return getNumberOfData();
	}

	@Override
	protected void collectBCs(java.util.List<BoundingCircle> bcs) {
		bcs.add(this);
	}
}
