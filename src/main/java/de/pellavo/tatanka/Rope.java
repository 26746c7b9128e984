/*
 * Builds the lasso as one container bone holding a small knot ellipse, a large loop, and a
 * bounding circle used for hits, then scales the whole shape to 0.3. The knot's coordinate tap is
 * kept in the field rope so its position can be read later.
 */
package de.pellavo.tatanka;

import de.pellavo.eagle.Bone;
import de.pellavo.eagle.BoundingCircle;
import de.pellavo.eagle.CoordinateTap;
import de.pellavo.eagle.CoordinateTapImpl;
import de.pellavo.eagle.Ellipse;
import de.pellavo.eagle.Loop;
import de.pellavo.eagle.Thing;

public class Rope extends Thing {
	public static int color = 0xff8e7859;
	public static int color2 = 0xff5e4829;
	CoordinateTap rope;

	public Rope() {
		super(2);
		name = "Rope";
		Bone start = new Bone(0, 0, 0, 0, 3);
		start.setName("container");
		
		Loop e1 = new Loop(140, 100, 130, 90, -135, 0, 0, 0, Ellipse.TRIANGLES24, color);

		Ellipse e2 = new Ellipse(12, 16, 0, 0, 0, 0, Ellipse.TRIANGLES10, color2);

		// Kept in the field so the knot's position can be read after setup.
		e2.setCoordinateTap(rope=new CoordinateTapImpl("RopeCoordTap"));
		start.addPart(e2);
		start.addPart(e1);
		float off=1.0f;
		// Texas halves the hit circle's radius: 48 instead of 96, before the 0.3 scale.
		if(WranglerAdvanced.getTheme()==2)
			off=0.5f;
		BoundingCircle bb = new BoundingCircle(off*96, -130, 0, 0);
		bb.setCoordinateTap(new CoordinateTapImpl());
		start.addPart(bb);

		start.setupDone();
		addPart(start);
		setupDone();
		scale(0.3f, 0.3f);
	}

	@Override
	public int getType() {
		// Same type number as RopeLine.
		return 104;
	}
}
