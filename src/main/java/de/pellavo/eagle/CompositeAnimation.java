package de.pellavo.eagle;

import java.util.ArrayList;
import java.util.List;

/**
 * Plays its phases one after the other; the animations of one phase run together, and the phase
 * ends when all of them have. A looping composite starts again with the first phase.
 */
public class CompositeAnimation extends PartAnimation {
	protected String name;
	protected List<List<PartAnimation>> phases;
	protected int phase;

	public CompositeAnimation(String name, int nphases, int perPhase, boolean loop) {
		this.name = name;
		this.loop = loop;
		phases = new ArrayList<List<PartAnimation>>();
		for (int i = 0; i < nphases; i++)
			phases.add(new ArrayList<PartAnimation>(perPhase));
	}

	public void addAnimation(PartAnimation a, int phase) {
		phases.get(phase).add(a);
	}

	@Override
	public void start(long t) {
		running = true;
		startPhase(0, t);
	}

	private void startPhase(int p, long t) {
		while (p < phases.size() && phases.get(p).isEmpty())
			p++;
		if (p >= phases.size()) {
			running = false;
			return;
		}
		phase = p;
		for (PartAnimation a : phases.get(p)) {
			a.speed = speed;
			a.start(t);
		}
	}

	/**
	 * Stops this and every animation in it.
	 */
	public void fullstop() {
		running = false;
		for (List<PartAnimation> l : phases)
			for (PartAnimation a : l) {
				if (a instanceof CompositeAnimation)
					((CompositeAnimation) a).fullstop();
				else
					a.stop();
			}
	}

	@Override
	public void animate(long t) {
		if (!running)
			return;
		boolean any = false;
		for (PartAnimation a : phases.get(phase)) {
			a.animate(t);
			any |= a.isRunning();
		}
		if (!any) {
			int next = phase + 1;
			if (next >= phases.size() && loop)
				next = 0;
			if (next >= phases.size())
				running = false;
			else
				startPhase(next, t);
		}
	}

	public void faster() {
		setSpeed(speed * 1.25f);
	}

	public void slower() {
		setSpeed(speed / 1.25f);
	}

	private void setSpeed(float s) {
		speed = s;
		for (List<PartAnimation> l : phases)
			for (PartAnimation a : l) {
				if (a instanceof CompositeAnimation)
					((CompositeAnimation) a).setSpeed(s);
			}
	}

	/**
	 * Its phases in the opposite order, each animation reversed.
	 */
	@Override
	public CompositeAnimation createReverseAnimation() {
		CompositeAnimation r = new CompositeAnimation(name, phases.size(), 1, loop);
		for (int p = 0; p < phases.size(); p++)
			for (PartAnimation a : phases.get(p))
				r.addAnimation(a.createReverseAnimation(), phases.size() - 1 - p);
		return r;
	}
}
