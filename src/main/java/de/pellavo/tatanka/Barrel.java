/*
 * Builds a barrel marker from parts: four small direction markers around a larger ring, a number
 * label, an optional start-line bar and a bounding circle, and then scales the whole thing. light
 * and the up, down, left and right methods pick which marker shows by recolouring parts 0 to 3, so
 * those four must stay the first parts added.
 */
package de.pellavo.tatanka;

import de.pellavo.eagle.BoundingCircle;
import de.pellavo.eagle.CoordinateTapImpl;
import de.pellavo.eagle.Ellipse;
import de.pellavo.eagle.Globals;
import de.pellavo.eagle.Part;
import de.pellavo.eagle.Rectangle;
import de.pellavo.eagle.Text;
import de.pellavo.eagle.Thing;

public class Barrel extends Thing {
	Ellipse ldown;
	Ellipse lleft;
	Ellipse lright;
	Ellipse lup;
	CoordinateTapImpl barreltap;
	
	public Barrel(String number, float scale, boolean startLine) {
		// Eight part slots hold the four markers, the ring, the label, the optional start bar and
		// the bounding circle; without the start bar only seven are used.
		super(8);
		setCoordinateTap(new CoordinateTapImpl());
		// Markers start with a zero top colour byte, the same value allOff restores, while a lit
		// marker uses 0xFFFFFFFF.
		Ellipse down = new Ellipse(4.0f, 4.0f, 0.0f, 12.0f, 0.0f, -1,
				Ellipse.TRIANGLES8, 0x00FFFFFF);
		down.setName("down");
		addPart(down);

		Ellipse up = new Ellipse(4.0f, 4.0f, 0.0f, -12.0f, 0.0f, -1,
				Ellipse.TRIANGLES8, 0x00FFFFFF);
		up.setName("up");
		addPart(up);

		Ellipse left = new Ellipse(4.0f, 4.0f, -12.0f, 0.0f, 0.0f, -1,
				Ellipse.TRIANGLES8, 0x00FFFFFF);
		left.setName("left");
		addPart(left);

		Ellipse right = new Ellipse(4.0f, 4.0f, 12.0f, 0.0f, 0.0f, -1,
				Ellipse.TRIANGLES8, 0x00FFFFFF);
		right.setName("right");
		addPart(right);

		Ellipse ring = new Ellipse(12.0f, 12.0f, 0.0f, 0.0f, 0.0f, -1,
				Ellipse.TRIANGLES20, 0xFF000080);
		ring.setName("barrel");
		addPart(ring);

		Text t = new Text(number, 0.0f, 0.0f, 0xFFBBBBBB);
		addPart(t);

		if (startLine) {
			Rectangle r = new Rectangle(4.0f * Globals.getWidth() * scale, 1f
					* scale, 0.0f, 80.0f * Globals.getScale(), 0.0f, 0, 0xFFA00000);
			addPart(r);
		}

		Part bt = new BoundingCircle(14f	, 0.0f, -1, 0.0f);
		// The bounding circle gets its own tap, kept in barreltap, separate from the tap set on
		// the barrel itself.
		barreltap = new CoordinateTapImpl();
		bt.setCoordinateTap(barreltap);

		addPart(bt);
		scaleRoot(scale, scale);
		setupDone();
	}
	public void light(int dir) {
		switch(dir) {
		case BarrelRacing.DOWN:
			down();
			break;				
		case BarrelRacing.UP:
			up();
			break;				
		case BarrelRacing.LEFT:
			left();
			break;				
		case BarrelRacing.RIGHT:
			right();
			break;				
		// Any value other than the four directions, such as ALLOFF (4), leaves every marker unlit.
		default:
			allOff();
		}
	}
	public void allOff() {
		for(int i=0; i< 4; i++) {
			parts[i].setColor(0x00FFFFFF);
		}
	}
	public void up() {
		allOff();	
		parts[1].setColor(0xFFFFFFFF);
	}
	public void down() {
		allOff();	
		parts[0].setColor(0xFFFFFFFF);
	}
	public void left() {
		allOff();	
		parts[2].setColor(0xFFFFFFFF);
	}
	public void right() {
		allOff();	
		parts[3].setColor(0xFFFFFFFF);
	}
	@Override
	public int getType() {
		return 165;
	}
}
