/*
 * Groups child parts so that each call on the group reaches them. Setup, reset, transaction and
 * visibility calls act on the group itself first, then on each child in the order added. Drawing
 * writes only the children's records, placed through the group's own position, turn and scale.
 */
package de.pellavo.eagle;

/**
 * A joint that holds up to n parts and moves, turns and scales them together.
 */
public class Bone extends Part {
	protected Part[] parts;
	protected int nparts;

	public Bone(float x, float y, float z, float rot, int n) {
		this.x = x;
		this.y = y;
		this.z = z;
		this.rot = rot;
		parts = new Part[n];
	}

	public void addPart(Part p) {
		// Slots fill in order; adding more than the n given to the constructor throws
		// ArrayIndexOutOfBoundsException.
		parts[nparts++] = p;
	}

	@Override
	public Part getByName(String name) {
		// Depth-first: the group's own name wins, then the first child, in the order added, whose
		// subtree matches.
		if (name.equals(this.name))
			return this;
		for (int i = 0; i < nparts; i++) {
			Part p = parts[i].getByName(name);
			if (p != null)
				return p;
		}
		return null;
	}

	@Override
	public void setupDone() {
		super.setupDone();
		for (int i = 0; i < nparts; i++)
			parts[i].setupDone();
	}

	@Override
	public void reset() {
		super.reset();
		for (int i = 0; i < nparts; i++)
			parts[i].reset();
	}

	@Override
	public void beginTX() {
		super.beginTX();
		for (int i = 0; i < nparts; i++)
			parts[i].beginTX();
	}

	@Override
	public void commitTX() {
		super.commitTX();
		for (int i = 0; i < nparts; i++)
			parts[i].commitTX();
	}

	@Override
	public void rollbackTX() {
		super.rollbackTX();
		for (int i = 0; i < nparts; i++)
			parts[i].rollbackTX();
	}

	@Override
	public void setVisibility(boolean visible) {
		super.setVisibility(visible);
		for (int i = 0; i < nparts; i++)
			parts[i].setVisibility(visible);
	}

	@Override
	public int getType() {
		return Types.BONE;
	}

	@Override
	public int getNumberOfData() {
		// The group writes no header of its own, so its size is just its children's, and 0 when
		// empty, matching what getData writes.
		int n = 0;
		for (int i = 0; i < nparts; i++)
			n += parts[i].getNumberOfData();
		return n;
	}

	@Override
	public int getData(float[] data, int idx, float offsetx, float offsety, float scale, float ax, float ay, float bx, float by) {
		// The incoming scale is not passed on; writeChildren derives the children's scale from the
		// composed map.
		return writeChildren(parts, nparts, data, idx, offsetx, offsety, ax, ay, bx, by);
	}

	@Override
	protected void collectBCs(java.util.List<BoundingCircle> bcs) {
		for (int i = 0; i < nparts; i++)
			parts[i].collectBCs(bcs);
	}

	@Override
	protected void collectTexts(java.util.List<Text> texts) {
		for (int i = 0; i < nparts; i++)
			parts[i].collectTexts(texts);
	}
}
