package de.pellavo.eagle;

/**
 * Moves a part by dx, dy, turns it by drot degrees and scales it by sx, sy over dur milliseconds,
 * or fades its colour's alpha; each animate call applies the share of the way that the time since
 * start gives, so the part ends exactly the whole way along. A looping animation then plays back
 * and forth until it is stopped.
 */
public class PartAnimation {
	public static int animations;

	protected Part part;
	protected float dx, dy, drot, sx = 1, sy = 1;
	protected int dur;
	protected boolean loop;
	protected boolean colorAnim;
	protected int alpha;
	protected float speed = 1;
	protected boolean running;
	protected long start;
	protected float done;
	protected boolean back;

	public PartAnimation() {
	}

	public PartAnimation(Part part, int alpha, int dur) {
		initColorAnim(part, alpha, dur);
	}

	public static long currentTimeMillis() {
		return System.currentTimeMillis();
	}

	public void init(Part part, float dx, float dy, float drot, float sx, float sy, int dur, boolean loop) {
		this.part = part;
		this.dx = dx;
		this.dy = dy;
		this.drot = drot;
		this.sx = sx;
		this.sy = sy;
		this.dur = dur;
		this.loop = loop;
		colorAnim = false;
	}

	/**
	 * Fades the part's alpha from 255 - alpha to alpha.
	 */
	public void initColorAnim(Part part, int alpha, int dur) {
		this.part = part;
		this.alpha = alpha;
		this.dur = dur;
		colorAnim = true;
	}

	public void start() {
		start(currentTimeMillis());
	}

	public void start(long t) {
		start = t;
		done = 0;
		back = false;
		running = true;
	}

	public void stop() {
		running = false;
	}

	public boolean isRunning() {
		return running;
	}

	/**
	 * Animates to now and returns the share of the way done.
	 */
	public float animate() {
		animate(currentTimeMillis());
		return done;
	}

	public void animate(long t) {
		if (!running)
			return;
		float f = dur <= 0 ? 1 : (t - start) * speed / dur;
		if (f > 1)
			f = 1;
		if (f < 0)
			f = 0;
		apply(back ? 1 - f : f);
		if (f >= 1) {
			if (loop) {
				back = !back;
				start = t;
			} else {
				running = false;
			}
		}
	}

	/**
	 * Takes the part from the share done of the way to the share f.
	 */
	protected void apply(float f) {
		if (part != null) {
			if (colorAnim) {
				int from = 255 - alpha;
				part.a = Math.round(from + (alpha - from) * f);
			} else {
				part.translate(dx * (f - done), dy * (f - done), 0);
				part.rotate(drot * (f - done));
				part.scale((1 + (sx - 1) * f) / (1 + (sx - 1) * done), (1 + (sy - 1) * f) / (1 + (sy - 1) * done));
			}
		}
		done = f;
	}

	/**
	 * The same move the other way: it takes the part back to where this one started it.
	 */
	public PartAnimation createReverseAnimation() {
		PartAnimation r = new PartAnimation();
		if (colorAnim) {
			r.initColorAnim(part, 255 - alpha, dur);
		} else {
			r.init(part, -dx, -dy, -drot, 1 / sx, 1 / sy, dur, loop);
		}
		return r;
	}
}
