/*
 * Keeps the values last given to save and hands back the centre and radius. reset zeroes all
 * seven, so a reset tap has radius 0, which CollisionHandlerImpl skips.
 */
package de.pellavo.eagle;

public class CoordinateTapImpl implements CoordinateTap {
	protected String name;
	protected float x, y, r, x1, y1, x2, y2;

	public CoordinateTapImpl() {
		this("");
	}

	public CoordinateTapImpl(String name) {
		this.name = name;
	}

	@Override
	public void save(float x, float y, float r, float x1, float y1, float x2, float y2) {
		this.x = x;
		this.y = y;
		this.r = r;
		this.x1 = x1;
		this.y1 = y1;
		this.x2 = x2;
		this.y2 = y2;
	}

	@Override
	public float getX() {
		return x;
	}

	@Override
	public float getY() {
		return y;
	}

	@Override
	public float getR() {
		return r;
	}

	@Override
	public void reset() {
		save(0, 0, 0, 0, 0, 0, 0);
	}
}
