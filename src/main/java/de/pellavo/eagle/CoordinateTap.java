package de.pellavo.eagle;

/**
 * Receives where a part was last drawn on the screen (centred, y down): its centre x, y, its
 * radius r, and for a line its two end points.
 */
public interface CoordinateTap {
	public void save(float x, float y, float r, float x1, float y1, float x2, float y2);

	public float getX();

	public float getY();

	public float getR();

	public void reset();
}
