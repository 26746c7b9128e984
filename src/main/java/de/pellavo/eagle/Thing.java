package de.pellavo.eagle;

import java.util.ArrayList;
import java.util.List;

/**
 * One object of a screen, built from up to n parts. getData writes the records of all its parts,
 * which the renderer draws, and runs the collision handler on the new positions.
 */
public class Thing extends Bone {
	/**
	 * Marks a Thing whose look was changed; its records are written anew each frame anyway.
	 */
	protected boolean changed = true;
	protected int layer;
	protected float[] data;
	protected CollisionHandler collisionHandler;

	public Thing(int n) {
		super(0, 0, 0, 0, n);
	}

	public void change() {
		changed = true;
	}

	public void setLayer(int layer) {
		this.layer = layer;
	}

	public int getLayer() {
		return layer;
	}

	public void setCollisionHandler(CollisionHandler collisionHandler) {
		this.collisionHandler = collisionHandler;
	}

	public CollisionHandler getCollisionHandler() {
		return collisionHandler;
	}

	@Override
	public void setColor(int color) {
		super.setColor(color);
		for (int i = 0; i < nparts; i++)
			parts[i].setColor(color);
	}

	/**
	 * Hides or shows the whole Thing; its parts keep their own visibility.
	 */
	@Override
	public void setVisibility(boolean visible) {
		this.visible = visible;
	}

	/**
	 * The parts go back to the pose they were built in; the Thing stays where it is.
	 */
	@Override
	public void reset() {
		for (int i = 0; i < nparts; i++)
			parts[i].reset();
	}

	@Override
	public int getType() {
		return Types.THING;
	}

	/**
	 * The records of all parts on the screen, centred, y down; the collision handler is run on
	 * them.
	 */
	public float[] getData() {
		int n = getNumberOfData();
		if (data == null || data.length != n)
			data = new float[n];
		getData(data, 0, 0, 0, 1, 1, 0, 0, 1);
		if (collisionHandler != null)
			collisionHandler.check();
		return data;
	}

	public float[] getThingData() {
		return getData();
	}

	/**
	 * The bounding circles of all parts, in the order they were added.
	 */
	public BoundingCircle[] getBCs() {
		List<BoundingCircle> bcs = new ArrayList<BoundingCircle>();
		collectBCs(bcs);
		return bcs.toArray(new BoundingCircle[bcs.size()]);
	}



	/**
	 * Text and font of each text record, in the order of the records.
	 */
	public String[] getTextAndFont() {
		List<Text> texts = new ArrayList<Text>();
		collectTexts(texts);
		String[] tf = new String[texts.size() * 2];
		for (int i = 0; i < texts.size(); i++) {
			tf[2 * i] = texts.get(i).text;
			tf[2 * i + 1] = texts.get(i).font;
		}
		return tf;
	}

	/**
	 * Whether the screen point x, y (from the top left corner) lies in one of the bounding circles
	 * where they were last drawn.
	 */
	public boolean isIn(int x, int y) {
		float px = x - Globals.getW2();
		float py = y - Globals.getH2();
		for (BoundingCircle bc : getBCs()) {
			CoordinateTap t = bc.getCoordinateTap();
			if (t != null && (px - t.getX()) * (px - t.getX()) + (py - t.getY()) * (py - t.getY()) < t.getR() * t.getR())
				return true;
		}
		return false;
	}
}
