/*
 * Runs a colour animation on a rectangle: the constructor and reset prepare it toward 255, reverse
 * toward 0, kill starts it, update steps it and isDone reports when it has stopped.
 */
package de.pellavo.tatanka;

import de.pellavo.eagle.PartAnimation;
import de.pellavo.eagle.RectangleThing;

public class Blackout extends RectangleThing {

	PartAnimation pa;
	public Blackout(float x, float y, float w, float h, float z, int color) {
		super(x, y, w, h, z, color);
		pa = new PartAnimation(rect, 255, 500);
	}

	public void reverse() {
		rect.setColor(0xff000000);
		pa.initColorAnim(rect, 0, 500);
	}

	@Override
	public void reset() {
		setVisibility(false);
		pa.stop();
		rect.setColor(0xff000000);
		pa.initColorAnim(rect, 255, 500);
	}
	
	public void update(long millis) {
		pa.animate();
	}
	
	public void kill() {
		pa.start();
	}
	
	public boolean isDone() {
		return !pa.isRunning();
	}
}
