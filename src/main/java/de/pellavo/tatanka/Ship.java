/*
 * Draws a ship as one thing whose parts all hang on a single root bone, with a coordinate tap
 * attached. The constructor adds the gold and brown ellipses, the grey side triangles and the grey
 * body with brown edge strips. It then finishes the bone and the thing and scales both axes by
 * size.
 */
package de.pellavo.tatanka;

import de.pellavo.eagle.Bone;
import de.pellavo.eagle.CoordinateTapImpl;
import de.pellavo.eagle.Ellipse;
import de.pellavo.eagle.Rectangle;
import de.pellavo.eagle.Thing;
import de.pellavo.eagle.Triangle;

public class Ship extends Thing {

	public Ship(float size) {
		super(13);
		setCoordinateTap(new CoordinateTapImpl());
		setName("Ship");
		Bone root=new Bone(0, 0, 16, 0, 20);
		root.setName("Rumpf");
		int gold=0xffe1cd5d;
		int brown=0xff76450c;
		int grey=0xffae9879;
		
		Ellipse e=new Ellipse(6, 8, 0, -20,0,-2,Ellipse.TRIANGLES20, gold);
		e.setName("");
		e.setMaxEff(13);
		root.addPart(e);
		
		
		e=new Ellipse(16, 28, 0, -46,0,-2,Ellipse.TRIANGLES24, brown);
		e.setName("Bug");
		e.setMaxEff(13);
		root.addPart(e);

		// Bug2 has the same centre as Bug and is 3 units smaller in each size, leaving a brown
		// rim.
		e=new Ellipse(13, 26, 0, -46,0,-2,Ellipse.TRIANGLES24, grey);
		e.setName("Bug2");
		e.setMaxEff(13);
		root.addPart(e);
		
		Rectangle r=new Rectangle(2,36,0,-8,0,0,brown);
		root.addPart(r);
		
		Triangle t=new Triangle(0, 0, 0, -13.5f, -40, -11.5f ,-40, -11.5f ,-80, 0, grey);
		root.addPart(t);
		
		t=new Triangle(0, 0, 0, 13.5f, -40, 11.5f ,-40, 11.5f ,-80, 0, grey);
		root.addPart(t);
		
		// The 27-wide body is centred at x 0, so it spans x -13.5 to 13.5, which is where the two
		// brown strips below sit.
		r=new Rectangle(27,66,0,-79,0,0, grey);
		root.addPart(r);
		
		r=new Rectangle(1.5f, 66, 13.5f, -79,0,-2,brown);
		root.addPart(r);
		
		r=new Rectangle(1.5f, 66, -13.5f, -79,0,2,brown);
		root.addPart(r);
		
		root.setupDone();
		addPart(root);
		setupDone();
		
		// The scaling is uniform and comes after setupDone, so a size of 0.5 halves both axes.
		scale(size,size);
	}
}
