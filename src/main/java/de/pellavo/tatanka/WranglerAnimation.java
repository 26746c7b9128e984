/*
 * Drives a two-stage riding pose for a Wrangler figure. ride gathers the animations of seven named
 * body parts into one composite, puts it in slot 0 of this animation and its reverse in slot 1,
 * then starts. The constructor and finalize keep PartAnimation.animations counting live instances.
 */
package de.pellavo.tatanka;

import de.pellavo.eagle.CompositeAnimation;
import de.pellavo.eagle.PartAnimation;

public class WranglerAnimation extends CompositeAnimation {
	Wrangler wrangler;
	
	public WranglerAnimation(Wrangler w) {
		super("WranglerAnimation", 2, 1, true);
		this.wrangler = w;
		PartAnimation.animations++;

	}
	protected void finalize() 
    throws Throwable
	{
		PartAnimation.animations--;
	}
	public void ride() {
		// left leg, right leg, at the same time up and out
		int duration = 300;

		// Seven parts are added below, matching the 7 passed here, and all of them use slot 0 and
		// the same duration value.
		CompositeAnimation legs = new CompositeAnimation("1", 1, 7, false);
		
		PartAnimation part = new PartAnimation();
		// Right-side parts get positive values and left-side parts the negated ones, so the pose
		// is mirrored. Head is the only part with a vertical offset.
		part.init(wrangler.getByName("RechtesBein"), 4f, 0, 10f, 1f, 1.2f, duration, false);
		legs.addAnimation(part, 0);

		part = new PartAnimation();
		part.init(wrangler.getByName("RechterBoot"), 8f, 0, 0f, 1f, 1f, duration, false);
		legs.addAnimation(part, 0);
		
		part = new PartAnimation();
		part.init(wrangler.getByName("rightstirup"), 8f, 0, 0f, 1f, 1f, duration, false);
		legs.addAnimation(part, 0);
		
		part = new PartAnimation();
		part.init(wrangler.getByName("LinkesBein"), -4f, 0, -10f, 1f, 1.2f, duration, false);
		legs.addAnimation(part, 0);

		part = new PartAnimation();
		part.init(wrangler.getByName("LinkerBoot"), -8f, 0, 0f, 1f, 1f, duration, false);
		legs.addAnimation(part, 0);
		
		part = new PartAnimation();
		part.init(wrangler.getByName("leftstirup"), -8f, 0, 0f, 1f, 1f, duration, false);
		legs.addAnimation(part, 0);
		
		part = new PartAnimation();
		part.init(wrangler.getByName("Head"), 0, -4, 0f, 1.05f, 1.05f, duration, false);
		legs.addAnimation(part, 0);
		
		addAnimation(legs, 0);

		addAnimation(legs.createReverseAnimation(), 1);

		start();
	}

}
