/*
 * Draws an on-screen joystick as a base disc and a movable stick disc, and turns stick movement
 * into wrangler rotation. down starts a press if the touch lies near the stick. move places the
 * stick and stores a signed radius, and up stops the wrangler's rotation and animates the stick
 * back to centre. update runs that animation and, in directRotate mode, applies the rotation every
 * frame instead of on each move.
 */
package de.pellavo.tatanka;

import de.pellavo.eagle.Ellipse;
import de.pellavo.eagle.Globals;
import de.pellavo.eagle.Joystick;
import de.pellavo.eagle.Part;
import de.pellavo.eagle.PartAnimation;
import de.pellavo.eagle.Thing;

public class WranglerStick extends Thing implements Joystick {
	/**
	 * r is the stick deflection in unscaled units. It is negated when the stick's y is positive
	 * and set to -10 after release.
	 */
	private int touchx, touchy, touchphi, r = 0;
	private boolean pressed = false;
	private PartAnimation ani = new PartAnimation();
	boolean directRotate;
	private Part stick;
	private MountedWrangler wrangler;
	
	public WranglerStick(MountedWrangler wrangler, boolean directRotate) {
		super(2);
		this.directRotate = directRotate;
		setName("Joystick");
		Ellipse base = new Ellipse(48f, 48f, 0f, 0f, -3.0f, 0f, Ellipse.TRIANGLES20, 0x40000000);
		addPart(base);

		stick = new Ellipse(20f, 20f, 0f, 0f, -3.0f, 0f, Ellipse.TRIANGLES20,
				0x80000000);
		addPart(stick);
		scaleRoot(2f*Globals.getScale(), 2f*Globals.getScale());
		setupDone();
		this.wrangler = wrangler;
	}

	protected void finalize() throws Throwable {
		ani = null;
	}

	/**
	 * Touch coordinates are shifted by half the screen size into the thing's centred system. A hit
	 * means the touch is within 64 units of the centre (64 squared is 4096).
	 */
	public boolean isIn(int x, int y) {
		if (((x - Globals.getW2() - getX() - getRx()) * (x - Globals.getW2() - getX() - getRx()))
				+ ((y - Globals.getH2() - getY() - getRy()) * (y - Globals
						.getH2()
						- getY() - getRy())) < 4096)
			return true;
		return false;
	}

	public void up() {
		if (!pressed)
			return;
		r = -10;
		wrangler.stopRotate();
		pressed = false;
		// Animates the stick by its current negated offset, which returns it to the centre.
		ani.init(stick, -stick.getX(), -stick.getY(), 0, 1f, 1f, 1000, false);
		ani.start();
	}

	public boolean down(int x, int y) {
		boolean b = convert(x, y);
		if (b) {
			pressed = true;
			ani.stop();
		}

		return b;
	}

	public boolean convert(int x, int y) {
		touchx = (int) (x - Globals.getW2() - this.x - stick.getX());
		touchy = (int) (y - Globals.getH2() - this.y - stick.getY());
		// The hit radius is 84*scale, since 84*42*2 equals 84 squared. The angle is taken with y
		// negated, then mapped from radians to 0..360 degrees.
		boolean b = touchx * touchx + touchy * touchy < Globals.getScale()*84.f*42.f*2*Globals.getScale();

		// angle of the touch in degrees, 0..360
		float phi = Part.myatan2(-touchy, touchx);
		if (phi < 0)
			phi = (float) (phi + Math.PI * 2);
		phi = (float) (phi * 360f / (Math.PI * 2));
		while (phi > 360)
			phi -= 360;
		touchphi = (int) phi;

		return b;
	}

	public void move(int x, int y) {
		if (!pressed)
			return;
		// Adding the stick offset back cancels its subtraction in convert, so touchx and touchy
		// are measured from the joystick centre.
		convert((int) (x + stick.getX()), (int) (y + stick.getY()));

		// Deflection is capped at 40 unscaled units, the square root of 1600.
		r = (int) Math.sqrt(Math.min(1600.0f, ((touchx * touchx) + (touchy * touchy))/Globals.getScale()/Globals.getScale()));

		int cs = Part.calcPhi(touchphi);
		float s = mysin[cs];
		float c = mycos[cs];
		float ns = -s;

		stick.beginTX();
		stick.translate(((int) (r * c)) - stick.getX(), ((int) (r * ns))
				- stick.getY(), 0);
		// If the new stick offset lies beyond 72*scale, the move is undone and the stick is placed
		// at that radius along the same angle.
		if (stick.getX() * stick.getX() + stick.getY() * stick.getY() > 72 * Globals.getScale()* 72* Globals.getScale()) {
			stick.rollbackTX();
			// clamp the stick to the maximum radius
			r = (int) (72 * Globals.getScale());
			stick.translate(((int) (c * r)) - stick.getX(), ((int) (ns * r))
					- stick.getY(), 0);
		}
		else
			stick.commitTX();
		if(!directRotate) {
		// Rotates by -45 degrees per 40 units of stick x; for example, x = 20 gives -22.5.
		wrangler.rotate(-stick.getX() / 40f * 45f);
		}
		if (stick.getY() > 0)
			r = -r;
	}

	public void update() {
		ani.animate();
		if(directRotate) {
			wrangler.rotate(-stick.getX() / 40f * 45f);	
		}

	}

	public int getRadius() {
		return r;
	}
}
