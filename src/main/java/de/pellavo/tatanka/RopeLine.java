/*
 * A single straight line in the rope colour, 6*scale thick, with all four coordinates starting at
 * zero; it has the same type number as Rope.
 */
package de.pellavo.tatanka;

import de.pellavo.eagle.Globals;
import de.pellavo.eagle.Line;
import de.pellavo.eagle.Thing;

public class RopeLine extends Thing {
	Line line;

	public RopeLine() {
		super(1);
	
		line = new Line(0, 0, 0, 0, (int) (Globals.getScale()*6), 0, Rope.color);
		addPart(line);
		setupDone();

	}
	@Override
	public int getType() {
		return 104;
	}

}
