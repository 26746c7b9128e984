/*
 * Line part that keeps two local endpoints and a width. getData rotates and offsets the endpoints,
 * maps them to screen, and writes a fixed nine-float record. beginTX and rollbackTX also save and
 * restore the geometry.
 */
package de.pellavo.eagle;

public class Line extends Part {
	float x1;
	float y1;
	float x2;
	float y2;
	int w;

	public Line(float x1, float y1, float x2, float y2, int lw, float a, int color) {
		super();
		
		setRoot(0, 0, 0, a);
		setColor(color);

		this.x1 = x1;
		this.y1 = y1;
		this.x2 = x2;
		this.y2 = y2;
		this.w = lw;
	}
	
	public void set(float x1, float y1, float x2, float y2) {
		this.x1 = x1;
		this.y1 = y1;
		this.x2 = x2;
		this.y2 = y2;
		// Marks the cached data stale so the new endpoints get written out again.
		invalidateData();
	}
	
	/**
	 * Snapshot taken by beginTX and restored by rollbackTX. Without it a rollback would keep
	 * edited endpoints.
	 */
	float tx_x1;
	float tx_y1;
	float tx_x2;
	float tx_y2;
	int tx_w;

	@Override
	public void beginTX() {
		super.beginTX();
		tx_x1 = x1;
		tx_y1 = y1;
		tx_x2 = x2;
		tx_y2 = y2;
		tx_w = w;
	}
	
	@Override
	public void rollbackTX() {
		super.rollbackTX();
		x1 = tx_x1;
		y1 = tx_y1;
		x2 = tx_x2;
		y2 = tx_y2;
		w = tx_w;
	}

	@Override
	public int getNumberOfData() {
		// Type, 3, colour, 1.0, x1, y1, x2, y2, width.
		return 9;
	}

	@Override
	public int getType() {
		return Types.LINE;
	}

	@Override
	public int getData(float[] data, int idx, float xoffset, float yoffset, float scale, float ax, float ay, float bx, float by) {
		data[idx++] = getType();
		data[idx++] =  3;

		// Packs the ARGB channels into one int, stored as a float.
		int c = (a << 24) | (r << 16) | (g << 8) |  b;
		data[idx++] = c;
		
		data[idx++] = 1.0f;
		int phi = calcPhi(rot + rrot);
		float cphi = mycos[phi];
		float sphi = mysin[phi];
		// Rotates the endpoint by phi around the part origin, then adds root (rx, ry) and
		// position. The ax/ay/bx/by matrix and offsets map it to rounded screen coordinates.
		float x = x1 * cphi - y1 * sphi + rx + this.x;
		float y = x1 * sphi + y1 * cphi + ry + this.y;

		data[idx++] = Math.round(x * ax + y * bx + xoffset);
		data[idx++] = Math.round(x * ay + y * by + yoffset);
		x = x2 * cphi - y2 * sphi + rx + this.x;
		y = x2 * sphi + y2 * cphi + ry + this.y;

		data[idx++] = Math.round(x * ax + y * bx + xoffset);
		data[idx++] = Math.round(x * ay + y * by + yoffset);
		data[idx++] = w * sx;
		// idx now points past the width, so idx-5 to idx-2 hold the two transformed endpoints.
		if (coordtap != null)
			coordtap.save(0, 0, 0, data[idx - 5], data[idx - 4], data[idx - 3],
					data[idx - 2]);

		return getNumberOfData();
	}
}
