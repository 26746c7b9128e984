package de.pellavo.tatanka;

import de.pellavo.eagle.CollisionHandlerImpl;
import de.pellavo.eagle.Thing;

/**
 * The collision handler of ropes and horses: the Thing that was hit is the one to catch or to stop
 * at.
 */
public class LakotaCollisionHandler extends CollisionHandlerImpl {

	public LakotaCollisionHandler(Thing owner, Thing[] things, int from, int to) {
		super(owner, things, from, to);
	}

	public Thing getCollThing() {
		return getOther();
	}
}
