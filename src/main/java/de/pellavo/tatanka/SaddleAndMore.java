/*
 * Draws a saddle with a bedroll and saddlebags as one scaled figure made of shape parts grouped on
 * bones. The constructor fills three bones and finishes each with setupDone after its parts and
 * any scaling are set. It hangs them under a root bone at y -8, then adds the root to the thing,
 * finishes the thing and shrinks the whole figure to 0.2 by 0.18.
 */
package de.pellavo.tatanka;

import de.pellavo.eagle.Bone;
import de.pellavo.eagle.Ellipse;
import de.pellavo.eagle.Rectangle;
import de.pellavo.eagle.Thing;
import de.pellavo.eagle.Triangle;

public class SaddleAndMore extends Thing {
	int color1 = 0xff4a342e;
	/**
	 * color and color2 hold the same value, and color is also reused for the two bedroll straps.
	 */
	int color = (int)(0xff4a342e*1.1f);
	int color2 = (int)(0xff4a342e*1.1f);
	int color4 = 0xffb17a10;
	
	Bone saddle, bedroll, saddlebags;
	
	public int getType() {
		return 104;
	}

	public SaddleAndMore() {
		super(1);
		name = "Rope";

		Bone root = new Bone(0, -8, 0, 0, 20);
		root.setName("container");
		
		saddle=new Bone(0, 0, 0, 0, 20);
		// The saddle is four ellipses centred along y at 70, -50, 0 and -120.
		Ellipse e = new Ellipse(76, 60, 0, 70, 0, 0,
				Ellipse.TRIANGLES20, color);
		saddle.addPart(e);
		e = new Ellipse(80, 60, 0, -50, 0, 0,
				Ellipse.TRIANGLES20, color1);
		saddle.addPart(e);
		e = new Ellipse(108, 60, 0, 0, 0, 0,
				Ellipse.TRIANGLES20, color1);
		saddle.addPart(e);
		e = new Ellipse(16, 32, 0, -120, 0, 0,
				Ellipse.TRIANGLES20, color2);
		saddle.addPart(e);
		
		saddle.setupDone();
		root.addPart(saddle);
		
		bedroll=new Bone(0, 40, 0, 0, 20);
		Rectangle r4=new Rectangle(40, 80, -80,80,0, 0,  0xffa0a0a0);
		bedroll.addPart(r4);

		r4=new Rectangle(40, 80, 80,80,0, 0,  0xffa0a0a0);
		bedroll.addPart(r4);

		// The grey roll is a middle block spanning x -40 to 40 and two end blocks spanning 60 to
		// 100 on each side, with the straps at x ±50 between them.
		r4=new Rectangle(80, 80, 0,80,0, 0,  0xffa0a0a0);		
		bedroll.addPart(r4);		

		r4=new Rectangle(10, 60, -50,80,0, 0,  color);		
		bedroll.addPart(r4);
		
		r4=new Rectangle(10, 60, 50,80,0, 0,  color);		
		bedroll.addPart(r4);
		// Squashes the bedroll to two thirds of its height before setupDone.
		bedroll.scale(1, 0.66f);
		bedroll.setupDone();
		
		saddlebags=new Bone(0, 80, 0, 0, 20);
		
		r4=new Rectangle(100, 40, 0,0,0, 0,  color4);		
		saddlebags.addPart(r4);

		r4=new Rectangle(60, 80, 70,18,0, 0,  color4);		
		saddlebags.addPart(r4);

		r4=new Rectangle(60, 80, -70,18,0,0,  color4);		
		saddlebags.addPart(r4);
			
		Triangle t=new Triangle(0, 0,  0, -40, 48, -40, 20, -10, 20, 0, color4);
		saddlebags.addPart(t);

		t=new Triangle(0, 0,  0, 40, 48, 40, 20, 10, 20, 0, color4);
		saddlebags.addPart(t);

		// Thin dark red lines, two on each bag at x ±78 and y 42 and -6.
		r4=new Rectangle(32, 1, 78,42,0, 0,  0xff800000);		
		saddlebags.addPart(r4);

		r4=new Rectangle(32, 1, 78,-6,0, 0,  0xff800000);		
		saddlebags.addPart(r4);

		r4=new Rectangle(32, 1, -78,42,0,0,  0xff800000);		
		saddlebags.addPart(r4);

		r4=new Rectangle(32, 1, -78,-6,0,0,  0xff800000);		
		saddlebags.addPart(r4);

		// Widens the bags by 1.3, so bag centres at x ±70 move to x ±91.
		saddlebags.scale(1.3f,1);
		saddlebags.setupDone();
		root.addPart(saddlebags);

		// The bedroll is attached last, after the saddlebags.
		root.addPart(bedroll);
		
		root.setupDone();		
				
		addPart(root);
		setupDone();
		// The whole figure is shrunk after setup, slightly more in y than in x.
		scale(0.2f, 0.18f);
	}
}
