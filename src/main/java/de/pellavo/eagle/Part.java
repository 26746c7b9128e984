package de.pellavo.eagle;

import java.util.Random;

/**
 * Base of everything that is drawn: a position (x, y plus the root offset rx, ry), a rotation in
 * degrees (rot plus the root rotation rrot; positive turns counter-clockwise on the screen, as the
 * riders and animals move), a scale (sx, sy times the root scale rsx, rsy), a
 * colour, a name and an optional coordinate tap. getData writes the part's records; the affine map
 * ax, ay, bx, by with the offsets takes the part's coordinates to screen coordinates, centred and
 * with y pointing down.
 */
public class Part {
	/**
	 * Rows 0 to 14 (360 entries) hold sine and cosine per degree; the row mycs[n] holds the n
	 * corner angles of a polygon with n triangles, 24 entries a row.
	 */
	public static float[] mysin = new float[360 + 24 * 25];
	public static float[] mycos = new float[360 + 24 * 25];
	public static int[] mycs = new int[25];

	private static Random random = new Random();

	static {
		for (int i = 0; i < 360; i++) {
			mysin[i] = (float) Math.sin(Math.toRadians(i));
			mycos[i] = (float) Math.cos(Math.toRadians(i));
		}
		for (int n = 1; n < 25; n++) {
			mycs[n] = 15 + n - 1;
			for (int t = 0; t < n; t++) {
				mysin[mycs[n] * 24 + t] = (float) Math.sin(2 * Math.PI * t / n);
				mycos[mycs[n] * 24 + t] = (float) Math.cos(2 * Math.PI * t / n);
			}
		}
	}

	protected String name;
	protected float x, y, z;
	protected float rx, ry, rz;
	protected float rot, rrot;
	protected float sx = 1, sy = 1;
	protected float rsx = 1, rsy = 1;
	protected int a = 0xff, r, g, b;
	protected boolean visible = true;
	/**
	 * Set by the parent before each write (writeChildren), as a part's place on the screen
	 * follows its parents; a part that caches its records (Loop) reads it.
	 */
	protected boolean invaliddata = true;
	protected CoordinateTap coordtap;

	private float[] tx;
	private boolean intx;
	private float[] initial;

	public static int calcPhi(float phi) {
		int p = Math.round(phi) % 360;
		return p < 0 ? p + 360 : p;
	}

	public static int calcPhi(int phi) {
		int p = phi % 360;
		return p < 0 ? p + 360 : p;
	}

	public static float myatan2(float y, float x) {
		return (float) Math.atan2(y, x);
	}

	/**
	 * A whole number from min up to, but not including, max.
	 */
	public static int getRandom(int min, int max) {
		if (max <= min)
			return min;
		return min + random.nextInt(max - min);
	}

	/**
	 * A number from 0 up to, but not including, 1.
	 */
	public static float myrand() {
		return random.nextFloat();
	}

	public void setName(String name) {
		this.name = name;
	}

	public Part getByName(String name) {
		return name.equals(this.name) ? this : null;
	}

	public void setColor(int color) {
		a = (color >>> 24) & 0xff;
		r = (color >> 16) & 0xff;
		g = (color >> 8) & 0xff;
		b = color & 0xff;
	}

	/**
	 * Writes the header of a record: type, count n, colour (transparent while hidden), 1.0 and the
	 * part's position on the screen, which the tap records with the radius r. Returns the index
	 * after it.
	 */
	protected int writeHeader(float[] data, int idx, int n, float r, float offsetx, float offsety, float ax, float ay, float bx, float by) {
		data[idx++] = getType();
		data[idx++] = n;
		data[idx++] = visible ? (a << 24) | (this.r << 16) | (g << 8) | b : 0;
		data[idx++] = 1.0f;
		float xi = rx + x;
		float yi = ry + y;
		data[idx++] = xi * ax + yi * bx + offsetx;
		data[idx++] = xi * ay + yi * by + offsety;
		if (coordtap != null)
			coordtap.save(data[idx - 2], data[idx - 1], r, 0, 0, 0, 0);
		return idx;
	}

	public void setRoot(int x, int y, int z, float phi) {
		rx = x;
		ry = y;
		rz = z;
		rrot = phi;
	}

	public void invalidateData() {
		invaliddata = true;
	}

	public void setCoordinateTap(CoordinateTap tap) {
		coordtap = tap;
	}

	public CoordinateTap getCoordinateTap() {
		return coordtap;
	}

	public void translate(float x, float y, float z) {
		this.x += x;
		this.y += y;
		this.z += z;
	}

	public void translateRoot(float x, float y, float z) {
		rx += x;
		ry += y;
		rz += z;
	}

	/**
	 * Turns by phi degrees; the rotation stays from 0 up to 360.
	 */
	public void rotate(float phi) {
		rot = (rot + phi) % 360;
		if (rot < 0)
			rot += 360;
	}

	public void rotateRoot(float phi) {
		rrot += phi;
	}

	public void scale(float sx, float sy) {
		this.sx *= sx;
		this.sy *= sy;
	}

	public void scaleRoot(float sx, float sy) {
		rsx *= sx;
		rsy *= sy;
	}

	public float getX() {
		return x;
	}

	public float getY() {
		return y;
	}

	public float getRx() {
		return rx;
	}

	public float getRy() {
		return ry;
	}

	public float getRotation() {
		return rot;
	}

	public float getSx() {
		return sx;
	}

	public float getSy() {
		return sy;
	}

	public void setVisibility(boolean visible) {
		this.visible = visible;
	}

	public boolean isVisible() {
		return visible;
	}

	private float[] state() {
		return new float[] { x, y, z, rx, ry, rz, rot, rrot, sx, sy, rsx, rsy };
	}

	private void restore(float[] s) {
		x = s[0];
		y = s[1];
		z = s[2];
		rx = s[3];
		ry = s[4];
		rz = s[5];
		rot = s[6];
		rrot = s[7];
		sx = s[8];
		sy = s[9];
		rsx = s[10];
		rsy = s[11];
	}

	public void beginTX() {
		tx = state();
		intx = true;
	}

	public void commitTX() {
		tx = null;
		intx = false;
	}

	public void rollbackTX() {
		if (tx != null)
			restore(tx);
		intx = false;
	}

	public boolean isInTx() {
		return intx;
	}

	/**
	 * Remembers the part as built, for reset.
	 */
	public void setupDone() {
		initial = state();
	}

	public void reset() {
		if (initial != null)
			restore(initial);
	}

	public int getType() {
		return Types.PART;
	}

	public int getNumberOfData() {
		return 0;
	}

	public int getData(float[] data, int idx, float offsetx, float offsety, float scale, float ax, float ay, float bx, float by) {
		return 0;
	}

	/**
	 * Writes the records of the first n children, mapped through this part's position, rotation
	 * and scale and then through the given map. Returns how many entries were written.
	 */
	protected int writeChildren(Part[] parts, int n, float[] data, int idx, float offsetx, float offsety, float ax, float ay, float bx, float by) {
		int phi = calcPhi(rot + rrot);
		float c = mycos[phi];
		float s = mysin[phi];
		float scx = sx * rsx;
		float scy = sy * rsy;
		float xi = rx + x;
		float yi = ry + y;
		float nax = scx * (ax * c - bx * s);
		float nay = scx * (ay * c - by * s);
		float nbx = scy * (ax * s + bx * c);
		float nby = scy * (ay * s + by * c);
		float ox = xi * ax + yi * bx + offsetx;
		float oy = xi * ay + yi * by + offsety;
		float scale = (float) Math.sqrt(Math.abs(nax * nby - nay * nbx));
		int start = idx;
		for (int i = 0; i < n; i++) {
			parts[i].invalidateData();
			idx += parts[i].getData(data, idx, ox, oy, scale, nax, nay, nbx, nby);
		}
		return idx - start;
	}

	protected void collectBCs(java.util.List<BoundingCircle> bcs) {
	}

	protected void collectTexts(java.util.List<Text> texts) {
	}
}
