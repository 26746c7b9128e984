/*
 * Ring-shaped Ellipse part, with outer radii r1/r2 and inner radii ri1/ri2. getData writes a
 * header, then the outer outline, then the inner outline in reverse.
 */
package de.pellavo.eagle;

public class Loop extends Ellipse {
	protected float ri1;
	protected float ri2;

	public Loop(float r1, float r2, float ri1, float ri2, float x, float y, float z, float rot, int triangles, int color) {
		super(r1, r2, x, y, z, rot, triangles, color);
		this.ri1 = ri1;
		this.ri2 = ri2;
	}

	@Override
	public int getNumberOfData() {
		// A 6-float header, then two closed rings of kp+1 points each. With kp=12 this gives
		// 4*13+6=58.
		return 4 * (getNumberOfTriangles() + 1) + 6;
	}

	@Override
	public int getData(float[] data, int idx, float offsetx, float offsety, float scale, float ax, float ay, float bx, float by) {

		// When the data is still valid, nothing is written, but the size is still returned so
		// callers can advance their index.
		if(!invaliddata) return getNumberOfData();
		invaliddata = false;
		int t = 0;

		data[idx++] = getType();
		data[idx++] = getNumberOfTriangles();
		
		int c = (a << 24) | (r << 16) | (g << 8) |  b;

		data[idx++] = c;
		data[idx++] = 1.0f;
		int phi = calcPhi(rot + rrot);
		float cphi = mycos[phi];
		float sphi = mysin[phi];
		float xi = rx + x;
		float yi = ry + y;

		// The centre is floored, not rounded as in Line.
		data[idx++] = (float)Math.floor(xi * ax + yi * bx + offsetx);
		data[idx++] = (float)Math.floor(xi * ay + yi * by + offsety);
		// outer ring, closed with its first point
		int first = idx;
		int kp = getNumberOfTriangles();
		for (t = 0; t < kp; t++) {
			float xt = mysin[mycs[triangles] * 24 + t];
			float yt = mycos[mycs[triangles] * 24 + t];
			// Takes a unit point from the angle tables, scales it by r1/r2, rotates it by phi and
			// moves it to the centre.
			float x = getR1() * yt * cphi - getR2() * xt * sphi + xi;
			float y = getR1() * yt * sphi + getR2() * xt * cphi + yi;
			data[idx + t * 2] = (float)Math.floor(x * ax + y * bx + offsetx);
			data[idx + t * 2 + 1] = (float)Math.floor(x * ay + y * by + offsety);
		}
		// Repeats the first outer point, so the outline closes and fills kp+1 slots.
		data[idx + t * 2] = data[first];
		data[idx + t * 2 + 1] = data[first + 1];

		// inner ring in reverse order, closed with its first point
		idx += (kp + 1) * 2;
		first = idx;
		for (t = kp - 1; t >= 0; t--) {
			float xt = mysin[mycs[triangles] * 24 + t];
			float yt = mycos[mycs[triangles] * 24 + t];
			float x = ri1 * yt * cphi - ri2 * xt * sphi + xi;
			float y = ri1 * yt * sphi + ri2 * xt * cphi + yi;
			// t runs downward, so kp-1-t fills the slots from 0 upward. This stores the inner ring
			// in reverse winding.
			data[idx + (kp - 1 - t) * 2] = (float)Math.floor(x * ax + y * bx + offsetx);
			data[idx + (kp - 1 - t) * 2 + 1] = (float)Math.floor(x * ay + y * by + offsety);
		}
		data[idx + kp * 2] = data[first];
		data[idx + kp * 2 + 1] = data[first + 1];
		return getNumberOfData();
	}

	@Override
	public int getType() {
		return Types.LOOP;
	}
}
