package de.pellavo.eagle;

/**
 * Watches a Thing for collisions; a Thing runs check each time its data is computed.
 */
public interface CollisionHandler {
	/**
	 * The index of the Thing that was hit, or -1 while there was no hit since clearCollision.
	 */
	public int collisionHappend();

	public void clearCollision();

	public Thing getOther();

	public void check();
}
