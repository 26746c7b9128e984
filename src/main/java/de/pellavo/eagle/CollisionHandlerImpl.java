package de.pellavo.eagle;

/**
 * Finds the first visible Thing among things[from] to things[to - 1] one of whose bounding circles
 * overlaps one of the owner's, where both were last drawn. Things that watch for collisions
 * themselves (riders, ropes) are no obstacles. The last hit stays until clearCollision.
 */
public class CollisionHandlerImpl implements CollisionHandler {
	protected Thing owner;
	protected Thing[] things;
	protected int from;
	protected int to;
	protected int collision = -1;
	protected int collBC = -1;

	public CollisionHandlerImpl(Thing owner, Thing[] things, int from, int to) {
		this.owner = owner;
		this.things = things;
		this.from = from;
		this.to = to;
	}

	@Override
	public void check() {
		BoundingCircle[] own = owner.getBCs();
		for (int k = from; k < to && k < things.length; k++) {
			Thing t = things[k];
			if (t == null || t == owner || !t.isVisible() || t.getCollisionHandler() != null)
				continue;
			BoundingCircle[] other = t.getBCs();
			for (int j = 0; j < other.length; j++) {
				CoordinateTap b = other[j].getCoordinateTap();
				if (b == null || b.getR() <= 0)
					continue;
				for (BoundingCircle bc : own) {
					CoordinateTap a = bc.getCoordinateTap();
					if (a == null || a.getR() <= 0)
						continue;
					float dx = a.getX() - b.getX();
					float dy = a.getY() - b.getY();
					float rr = a.getR() + b.getR();
					if (dx * dx + dy * dy < rr * rr) {
						collision = k;
						collBC = j;
						return;
					}
				}
			}
		}
	}

	@Override
	public int collisionHappend() {
		return collision;
	}

	@Override
	public void clearCollision() {
		collision = -1;
		collBC = -1;
	}

	@Override
	public Thing getOther() {
		return collision == -1 ? null : things[collision];
	}

	/**
	 * The index, in the other Thing's getBCs(), of the bounding circle that was hit.
	 */
	public int getCollBC() {
		return collBC;
	}
}
