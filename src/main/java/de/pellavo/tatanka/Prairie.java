package de.pellavo.tatanka;

/**
 * The scrolling ground of the riding screens: tiles of the image that wrap as they scroll.
 */
public class Prairie extends SimplePrairie {

	public Prairie(String image, int size) {
		super(image, size);
	}

	public void update(int dx, float dy) {
		translate(dx, 0, 0);
		update(dy);
	}
}
