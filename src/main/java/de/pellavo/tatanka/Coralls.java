/*
 * Builds a gate from four round posts, two side rails and a door bone that carries one bar. open()
 * sets up and starts a PartAnimation on the door. update() has to be called every frame to drive
 * that animation, and it drops the animation once it stops running.
 */
package de.pellavo.tatanka;

import de.pellavo.eagle.Bone;
import de.pellavo.eagle.Ellipse;
import de.pellavo.eagle.PartAnimation;
import de.pellavo.eagle.Rectangle;
import de.pellavo.eagle.Thing;

public class Coralls extends Thing {

	PartAnimation ani;
	Bone door;
	
	public Coralls() {
		super(9);

		// Posts sit at x ±64 (size*8) and at y 0 or y 128.
		float size=8;
		
		addPart(new Ellipse(size, size, size*8, 0, 0, 0, Ellipse.TRIANGLES10, 0xffae9879));
		addPart(new Ellipse(size, size, -size*8, 0, 0, 0, Ellipse.TRIANGLES10, 0xffae9879));
		door = new Bone(size*8,0,0,0, 1);
		Rectangle bar = new Rectangle(14*8, 6, -size*8, 0, 0, 0, 0xff997959);
		door.addPart(bar);
		door.setupDone();
		addPart(door);

		addPart(new Ellipse(size, size, -size*8, size*8*2, 0, 0, Ellipse.TRIANGLES10, 0xffae9879));
		addPart(new Ellipse(size, size, size*8, size*8*2, 0, 0, Ellipse.TRIANGLES10, 0xffae9879));
		addPart(new Rectangle(6, size*8*4, -size*8, size*8*2, 0, 0, 0xff997959));
		addPart(new Rectangle(6, size*8*4, size*8, size*8*2, 0, 0, 0xff997959));

		
		setupDone();
	}

	public void open() {
		System.out.println("Gate open");
		if(ani==null) {
			ani = new PartAnimation();
		}
		// The same animation object is re-initialised on each call, so calling open again restarts
		// it from its start values.
		ani.init(door, 0, 0, -135, 1, 1, 500, false);
		ani.start();
		
	}
	
	
	public void update() {
		if(ani==null) {
			return;
		}
		ani.animate();
		if(!ani.isRunning()) {
			// Clearing ani makes update return early until the next open.
			ani=null;
		}
	}

}
