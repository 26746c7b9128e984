/*
 * Two square tiles are stacked, each with a side equal to the larger screen dimension. update
 * scrolls both by delta and shifts them back one tile whenever the first passes that size, giving
 * endless scrolling.
 */
package de.pellavo.tatanka;

import de.pellavo.eagle.Globals;
import de.pellavo.eagle.ImageThing;
import de.pellavo.eagle.ThingContainer;

public class SimplePrairie extends ThingContainer{
	int imgdim = Globals.getWidth()>Globals.getHeight()?Globals.getWidth():Globals.getHeight();
	
	public SimplePrairie(String image, int size) {
		super();
		
		init(2);
		for(int i=0;i<2;i++) {
			things[i] = new ImageThing(image, imgdim, imgdim);
			things[i].setName("Prairie");
			things[i].translate(0, -imgdim*i, 0);
		}
	}

	public void update(float delta) {
		translate(0, delta, 0);
		
		if(things[0].getY()>=imgdim) {
			translate(0, -imgdim, 0);
		}
	}
}
