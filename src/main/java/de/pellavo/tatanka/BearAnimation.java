/*
 * Plays a rear-up sequence on a bear on top of the inherited animal animation. up builds the
 * sequence once, looking parts up by the names Bear.allFour assigns: the body rises, the left
 * foreleg kicks and returns, the right foreleg kicks and returns, then the rise is reversed. Later
 * calls to up only restart the cached sequence. animate runs the direction animation, then the
 * sequence while it runs, and falls back to the base animation otherwise.
 */
package de.pellavo.tatanka;

import de.pellavo.eagle.CompositeAnimation;
import de.pellavo.eagle.Part;
import de.pellavo.eagle.PartAnimation;

public class BearAnimation extends AnimalAnimation {
	/**
	 * Null until the first up call, then reused.
	 */
	CompositeAnimation sequence;

	public BearAnimation(Bear b, int offsetx, int dur) {
		super(b, offsetx, dur);
	}

	public void up() {
		PartAnimation bca;
		Part part;

		// The figure is reset before every start, so a restarted sequence begins from the rest
		// pose.
		animal.reset();

		if (sequence != null) {
			sequence.start();
			return;
		}

		float s = 1f;

		sequence = new CompositeAnimation("UpAnimation", 10, 1, false);

		CompositeAnimation up = new CompositeAnimation("UpAnimation1", 1, 12,
				false);
		
		// Each part of the rise uses the full duration; the kicks use half of it, for example 1100
		// gives 550.
		int d = dur;
		bca = new PartAnimation();
		bca.init(animal.getByName("Head"), 0, 112,
				0, 1.2f, 1.2f, d, false);
		up.addAnimation(bca, 0);

		bca = new PartAnimation();
		bca.init(animal.getByName("Tail"), 0, -6,
				0, 1, 1, d, false);
		up.addAnimation(bca, 0);

		bca = new PartAnimation();
		bca.init(animal.getByName("Rumpf2"), 0, 40, 0,
				1, 1, d, false);
		up.addAnimation(bca, 0);

		bca = new PartAnimation();
		bca.init(animal.getByName("Rumpf1"), 0, 90, 0,
				1, 1, d, false);
		up.addAnimation(bca, 0);

		bca = new PartAnimation();
		bca.init(animal.getByName("Hals"), 0, 112, 0,
				s, s, d, false);
		up.addAnimation(bca, 0);

		bca = new PartAnimation();
		bca.init(animal.getByName("RightForeLeg"), 10, 100,
				0, s, s, d, false);
		up.addAnimation(bca, 0);

		bca = new PartAnimation();
		bca.init(animal.getByName("LeftForeLeg"), -10,
				100, 0, s, s, d, false);
		up.addAnimation(bca, 0);

		bca = new PartAnimation();
		// The bounding circles are moved along with the raised body parts.
		bca.init(animal.getByName("bc0"), 15, 70, 0, s,
				s, d, false);
		up.addAnimation(bca, 0);

		bca = new PartAnimation();
		bca.init(animal.getByName("bc1"), -15, 70, 0, s,
				s, d, false);
		up.addAnimation(bca, 0);

		bca = new PartAnimation();
		bca.init(animal.getByName("bc2"), 0, 120, 0, s,
				s, d, false);
		up.addAnimation(bca, 0);

		// The slot indexes 0 to 5 order the phases: rise, left kick, its reverse, right kick, its
		// reverse, lowering.
		sequence.addAnimation(up, 0);

		CompositeAnimation kickleft = new CompositeAnimation(
				"UpAnimation2", 1, 3, false);
		bca = new PartAnimation();
		part = animal.getByName("LeftForeLeg");
		bca.init(part, -10, -60, 0, 1, 2.5f, dur / 2, false);
		kickleft.addAnimation(bca, 0);

		bca = new PartAnimation();
		part = animal.getByName("LeftForelegPart1");
		bca.init(part, 5, -10, 0, .8f, 1, dur / 2, false);
		kickleft.addAnimation(bca, 0);

		bca = new PartAnimation();
		part = animal.getByName("bc1");
		bca.init(part, -10, -104, 0, 1, 1, dur / 2, false);
		kickleft.addAnimation(bca, 0);

		CompositeAnimation kickright = new CompositeAnimation(
				"UpAnimation3", 1, 3, false);
		bca = new PartAnimation();
		part = animal.getByName("RightForeLeg");
		bca.init(part, 0, -60, 0, 1, 2.5f, dur / 2, false);
		kickright.addAnimation(bca, 0);

		bca = new PartAnimation();
		part = animal.getByName("RightForelegPart1");
		bca.init(part, 0, -10, 0, .8f, 1, dur / 2, false);
		kickright.addAnimation(bca, 0);

		bca = new PartAnimation();
		part = animal.getByName("bc0");
		bca.init(part, 10, -104, 0, 1, 1, dur / 2, false);
		kickright.addAnimation(bca, 0);

		sequence.addAnimation(kickleft, 1);
		sequence.addAnimation(kickleft.createReverseAnimation(), 2);

		sequence.addAnimation(kickright, 3);
		sequence.addAnimation(kickright.createReverseAnimation(), 4);
		sequence.addAnimation(up.createReverseAnimation(), 5);
		sequence.start();
	}

	@Override
	public float animate() {
		long t1;

		t1 = PartAnimation.currentTimeMillis();
		// The direction animation keeps running even while the sequence plays.
		if (dir != null && dir.isRunning()) {
			dir.animate(t1);
		}
		if (sequence != null && sequence.isRunning()) {
			sequence.animate(t1);
			// Returning 0 here skips the base animation for as long as the sequence runs.
			return 0;
		}
		return super.animate();
	}
}
