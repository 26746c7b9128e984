package de.pellavo.eagle;

/**
 * A filled rectangle of width w and height h around its position.
 */
public class Rectangle extends Part {
	protected float w;
	protected float h;

	public Rectangle(float w, float h, float x, float y, float z, float rot, int color) {
		this.w = w;
		this.h = h;
		this.x = x;
		this.y = y;
		this.z = z;
		this.rot = rot;
		setColor(color);
	}

	@Override
	public int getType() {
		return Types.RECTANGLE;
	}

	@Override
	public int getNumberOfData() {
		return 14;
	}

	/**
	 * Type, 4, colour (transparent while hidden), 1.0, the centre and the four corners in order.
	 */
	@Override
	public int getData(float[] data, int idx, float offsetx, float offsety, float scale, float ax, float ay, float bx, float by) {
		float w2 = w * sx * rsx / 2;
		float h2 = h * sy * rsy / 2;
		return writePolygon(data, idx, new float[] { -w2, -h2, w2, -h2, w2, h2, -w2, h2 },
				offsetx, offsety, ax, ay, bx, by);
	}

	/**
	 * Writes the header and the corners, rotated by the part's rotation and moved to its position.
	 */
	protected int writePolygon(float[] data, int idx, float[] corners, float offsetx, float offsety, float ax, float ay, float bx, float by) {
		int start = idx;
		idx = writeHeader(data, idx, corners.length / 2, 0, offsetx, offsety, ax, ay, bx, by);
		int phi = calcPhi(rot + rrot);
		float cphi = mycos[phi];
		float sphi = mysin[phi];
		float xi = rx + x;
		float yi = ry + y;
		for (int i = 0; i < corners.length; i += 2) {
			float px = corners[i] * cphi + corners[i + 1] * sphi + xi;
			float py = -corners[i] * sphi + corners[i + 1] * cphi + yi;
			data[idx++] = px * ax + py * bx + offsetx;
			data[idx++] = px * ay + py * by + offsety;
		}
		return idx - start;
	}
}
