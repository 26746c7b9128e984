package de.pellavo.eagle;

/**
 * A filled ellipse with radii r1, r2, drawn as a fan of triangles around its centre.
 */
public class Ellipse extends Part {
	public static final int TRIANGLES8 = 8;
	public static final int TRIANGLES10 = 10;
	public static final int TRIANGLES12 = 12;
	public static final int TRIANGLES20 = 20;
	public static final int TRIANGLES24 = 24;

	protected float r1;
	protected float r2;
	protected int triangles;
	protected int maxEff;

	public Ellipse(float r1, float r2, float x, float y, float z, float rot, int triangles, int color) {
		this.r1 = r1;
		this.r2 = r2;
		this.x = x;
		this.y = y;
		this.z = z;
		this.rot = rot;
		this.triangles = triangles;
		this.maxEff = triangles;
		setColor(color);
	}

	/**
	 * Draws only the first n triangles of the fan, which the renderer closes to the first corner.
	 */
	public void setMaxEff(int n) {
		maxEff = Math.min(n, triangles);
	}

	public int getNumberOfTriangles() {
		return maxEff;
	}

	public float getR1() {
		return r1 * sx * rsx;
	}

	public float getR2() {
		return r2 * sy * rsy;
	}

	@Override
	public int getType() {
		return Types.ELLIPSE;
	}

	@Override
	public int getNumberOfData() {
		return 6 + 2 * getNumberOfTriangles();
	}

	/**
	 * Writes the header and the corners. The tap records the centre and the first radius on the
	 * screen.
	 */
	@Override
	public int getData(float[] data, int idx, float offsetx, float offsety, float scale, float ax, float ay, float bx, float by) {
		idx = writeHeader(data, idx, getNumberOfTriangles(), getR1() * scale, offsetx, offsety, ax, ay, bx, by);
		writeCorners(data, idx, offsetx, offsety, ax, ay, bx, by);
		return getNumberOfData();
	}

	protected void writeCorners(float[] data, int idx, float offsetx, float offsety, float ax, float ay, float bx, float by) {
		int phi = calcPhi(rot + rrot);
		float cphi = mycos[phi];
		float sphi = mysin[phi];
		float xi = rx + x;
		float yi = ry + y;
		int kp = getNumberOfTriangles();
		for (int t = 0; t < kp; t++) {
			float xt = mysin[mycs[triangles] * 24 + t];
			float yt = mycos[mycs[triangles] * 24 + t];
			float px = getR1() * yt * cphi + getR2() * xt * sphi + xi;
			float py = -getR1() * yt * sphi + getR2() * xt * cphi + yi;
			data[idx++] = px * ax + py * bx + offsetx;
			data[idx++] = px * ay + py * by + offsety;
		}
	}
}
