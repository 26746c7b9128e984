/*
 * A herd whose animals start above the screen and are pushed down it. rule5 keeps them inside the
 * horizontal bounds; once one passes two thirds of twice the screen height, it is sent back three
 * screen heights with a random x and wave is incremented. When n is 1, the single animal is
 * enlarged, placed at the Sioux's x and steered toward the Sioux by rule4; otherwise rule4 pushes
 * the animals away from a nearby Sioux.
 */
package de.pellavo.tatanka;

import de.pellavo.eagle.Globals;
import de.pellavo.eagle.Part;

public class Stampede extends TatankaHerd {
	protected int wave=0;
	public Stampede(int no, Sioux lakota) {
		super(no, lakota);
		if(no==1)
			things[0].scaleRoot(1.2f, 1.2f);
	}

	protected void place(int idx, int off) {
		int w2=Globals.getW2();
		int h2=Globals.getH2();

		// x spans the screen width; y lies between a quarter and half the screen height above the
		// centre.
		float x=-w2+Part.getRandom(0,w2*2);
		float y=-Globals.getH2()/2-Part.getRandom(0,h2/2);
		if(n==1) {
			things[0].translate(lakota.getX(), -Globals.getHeight(), 0);
		}
		else {
			things[idx].translate(x, y, 0);
		}
		// The heading is a few degrees past 180 on the left half and a few short of it on the
		// right.
		if(x<0)
			things[idx].rotate(Part.getRandom(1,3)+180);
		else
			things[idx].rotate(180-Part.getRandom(1,3));
		
	}


	TatankaPoint rule4(TatankaPoint result, Tatanka b, Sioux lakota) {
		result.set(lakota.getX()+lakota.getRx(), lakota.getY()+lakota.getRy());
		// The threshold is (320*tsize) squared; the offset is clamped to ±1 on each axis before it
		// is normalized.
		if (b.distanceTo(lakota) < tsize*320f*320f*tsize) {
			result.x = (float) Math.max(Math.min(result.x - b.getX() - b.getRx(), 1.0), -1.0);
			result.y = (float) Math.max(Math.min(result.y - b.getY() - b.getRy(), 1.0), -1.0);
			result.normalize();
			if(n==1)
				result.mul(0.24f);
			else 
				result.mul(-0.8f);
		} else
			result.set(0, 0);
		return result;
	}
	TatankaPoint rule6(TatankaPoint result, Tatanka b) {
		result.set(0, Globals.getHeight()*2);
		// x stays 0, so the only pull is downward; for example a far target clamps y to 1, which
		// normalizes to (0,1) and is scaled to (0,0.5).
		result.y = (float) Math.max(Math.min(result.y - b.getY() - b.getRy(), 1.0), -1.0);
		result.normalize();
		result.mul(0.5f);
		return result;
	}

	
	TatankaPoint rule5(TatankaPoint result, Tatanka b) {
		float x=0;
		float upleft=-Globals.getWidth();
		float y=0;
		float topscreen=-Globals.getHeight();
		float sy=Globals.getHeight()*2;

		if(b.getX()<upleft)
			x=1;
		else if(b.getX()>-upleft)
			x=-1;
		
		if(b.getY()<topscreen) {
			y=1;
		}
		else if(b.getY()>sy*0.66) {		
			// The -getX() term cancels the current x, so the new x is random across the screen
			// width.
			b.translate(-b.getX()-Globals.getW2()+Part.getRandom(0, Globals.getWidth()),-3*Globals.getHeight(),0);
			wave++;
		}
		result.set(x, y);
		return result;
	}
	protected float speedInY(float factor2, float dy) {
		return factor2 + dy - topspd;
	}
	public void moveUp() {
		for(int i=0;i<n;i++)
			place(i, -Globals.getHeight());
	}
	/**
	 * Horizontal speed ignores dx, while speedInY adds dy and subtracts topspd.
	 */
	protected float speedInX(float factor1, float dx) {
		return factor1;
	}
}
