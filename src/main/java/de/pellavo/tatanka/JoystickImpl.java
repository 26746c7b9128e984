package de.pellavo.tatanka;

import de.pellavo.eagle.Ellipse;
import de.pellavo.eagle.Globals;
import de.pellavo.eagle.Joystick;
import de.pellavo.eagle.Part;
import de.pellavo.eagle.PartAnimation;
import de.pellavo.eagle.Thing;

/**
 * On-screen stick of the mounted Lakota. getRadius is how far the knob is pushed (up to 40):
 * positive above the centre, negative below it, and -10 once let go, so the rider slows down.
 * Its sideways offset turns him: every frame in update with directRotate, otherwise as he moves
 * it, to a heading of up to 45 degrees either side.
 */
public class JoystickImpl extends Thing implements Joystick {
	private int r = 0;
	private boolean pressed = false;
	private PartAnimation ani = new PartAnimation();
	private boolean directRotate;
	private Part stick;
	private MountedLakota lakota;

	public JoystickImpl(MountedLakota lakota, int layer, boolean directRotate) {
		super(2);
		this.lakota = lakota;
		this.directRotate = directRotate;
		setName("Joystick");
		setLayer(layer);
		addPart(new Ellipse(48f, 48f, 0f, 0f, -3.0f, 0f, Ellipse.TRIANGLES20, 0x40000000));
		stick = new Ellipse(20f, 20f, 0f, 0f, -3.0f, 0f, Ellipse.TRIANGLES20, 0x80000000);
		addPart(stick);
		scaleRoot(2f * Globals.getScale(), 2f * Globals.getScale());
		setupDone();
	}

	/**
	 * Whether the screen point x, y (from the top left) lies on the stick's base.
	 */
	@Override
	public boolean isIn(int x, int y) {
		float dx = x - Globals.getW2() - getX() - getRx();
		float dy = y - Globals.getH2() - getY() - getRy();
		float radius = 96 * Globals.getScale();
		return dx * dx + dy * dy < radius * radius;
	}

	public boolean down(int x, int y) {
		// stops the knob springing back under the finger
		ani.stop();
		pressed = isIn(x, y);
		move(x, y);
		return pressed;
	}

	public void move(int x, int y) {
		if (!pressed)
			return;
		float s = 2f * Globals.getScale();
		float dx = (x - Globals.getW2() - getX() - getRx()) / s;
		float dy = (y - Globals.getH2() - getY() - getRy()) / s;
		float d = (float) Math.sqrt(dx * dx + dy * dy);
		if (d > 40) {
			dx = dx * 40 / d;
			dy = dy * 40 / d;
			d = 40;
		}
		stick.translate(dx - stick.getX(), dy - stick.getY(), 0);
		r = (int) (dy > 0 ? -d : d);
		if (!directRotate)
			lakota.rotate(-stick.getX() / 40f * 45f);
	}

	public void up() {
		if (!pressed)
			return;
		pressed = false;
		r = -10;
		ani.init(stick, -stick.getX(), -stick.getY(), 0, 1f, 1f, 1000, false);
		ani.start();
	}

	/**
	 * One frame: the knob springs back if let go; with directRotate the rider turns by the
	 * stick's offset plus turn degrees (from a gamepad).
	 */
	public void update(int turn) {
		ani.animate();
		if (directRotate)
			lakota.rotate(-stick.getX() / 40f * 45f - turn);
	}

	public int getRadius() {
		return r;
	}
}
