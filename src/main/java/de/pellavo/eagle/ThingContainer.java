package de.pellavo.eagle;

/**
 * A group of Things that move, turn, scale and take part in transactions together. Its Things are
 * drawn on their own: addThings puts them into the screen's array, layer by layer.
 */
public class ThingContainer extends Thing {
	protected Thing[] things;
	protected int n;

	public ThingContainer() {
		super(0);
	}

	public void init(int n) {
		this.n = n;
		things = new Thing[n];
	}

	/**
	 * Puts the Things of the given layer into all from index pos on and returns how many there
	 * were.
	 */
	public int addThings(Thing[] all, int pos, int layer) {
		int count = 0;
		for (int i = 0; i < n; i++) {
			if (things[i] != null && things[i].getLayer() == layer)
				all[pos + count++] = things[i];
		}
		return count;
	}

	@Override
	public void translate(float x, float y, float z) {
		super.translate(x, y, z);
		for (int i = 0; i < n; i++)
			things[i].translate(x, y, z);
	}

	@Override
	public void translateRoot(float x, float y, float z) {
		super.translateRoot(x, y, z);
		for (int i = 0; i < n; i++)
			things[i].translateRoot(x, y, z);
	}

	@Override
	public void rotate(float phi) {
		super.rotate(phi);
		for (int i = 0; i < n; i++)
			things[i].rotate(phi);
	}

	@Override
	public void rotateRoot(float phi) {
		super.rotateRoot(phi);
		for (int i = 0; i < n; i++)
			things[i].rotateRoot(phi);
	}

	@Override
	public void scale(float sx, float sy) {
		super.scale(sx, sy);
		for (int i = 0; i < n; i++)
			things[i].scale(sx, sy);
	}

	@Override
	public void scaleRoot(float sx, float sy) {
		super.scaleRoot(sx, sy);
		for (int i = 0; i < n; i++)
			things[i].scaleRoot(sx, sy);
	}

	@Override
	public void setVisibility(boolean visible) {
		super.setVisibility(visible);
		for (int i = 0; i < n; i++)
			things[i].setVisibility(visible);
	}

	@Override
	public void beginTX() {
		super.beginTX();
		for (int i = 0; i < n; i++)
			things[i].beginTX();
	}

	@Override
	public void commitTX() {
		super.commitTX();
		for (int i = 0; i < n; i++)
			things[i].commitTX();
	}

	@Override
	public void rollbackTX() {
		super.rollbackTX();
		for (int i = 0; i < n; i++)
			things[i].rollbackTX();
	}

	@Override
	public int getType() {
		return Types.THINGCONTAINER;
	}
}
