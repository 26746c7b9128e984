/*
 * Builds a riding motion for a Sioux figure: ride puts one forward step that moves both legs, both
 * moccasins and the head into slot 0, its reverse into slot 1, and starts playback.
 * PartAnimation.animations goes up in the constructor and down in finalize, so it tracks instances
 * not yet collected.
 */
package de.pellavo.tatanka;

import de.pellavo.eagle.CompositeAnimation;
import de.pellavo.eagle.PartAnimation;

public class RidingAnimation extends CompositeAnimation {
	Sioux sioux;
	public RidingAnimation(Sioux sioux) {
		super("RidingAnimation", 2, 1, true);
		this.sioux = sioux;
		PartAnimation.animations++;
	}

	@Override
	protected void finalize() throws Throwable {
		PartAnimation.animations--;
	}

	public void ride() {
		CompositeAnimation a1 = new CompositeAnimation("1", 1, 5, false);
		// All five part moves share this one value in the same argument place, so they stay in
		// step.
		int f = 300;
		PartAnimation pa = new PartAnimation();
		pa
				.init(sioux.getByName("RechtesBein"), 4.f, 0.f, 10.f, 1.f, 1.2f, f,
						false);
		a1.addAnimation(pa, 0);
		pa = new PartAnimation();
		pa.init(sioux.getByName("RechterMokasin"), 8.f, 0.f, 0.f, 1.f, 1.f, f,
				false);
		a1.addAnimation(pa, 0);
		pa = new PartAnimation();
		// The left side mirrors the right: 4 and 10 become -4 and -10, and the moccasin's 8
		// becomes -8.
		pa.init(sioux.getByName("LinkesBein"), -4.f, 0.f, -10.f, 1.f, 1.2f, f,
				false);
		a1.addAnimation(pa, 0);
		pa = new PartAnimation();
		pa.init(sioux.getByName("LinkerMokasin"), -8.f, 0.f, 0.f, 1.f, 1.f, f,
				false);
		a1.addAnimation(pa, 0);
		pa = new PartAnimation();
		pa.init(sioux.getByName("Head"), 0.f, -4.f, 0.f, 1.05f, 1.05f, f, false);
		a1.addAnimation(pa, 0);
		addAnimation(a1, 0);
		// Playing the reverse in slot 1 after the forward step in slot 0 brings each part back to
		// where it started.
		addAnimation(a1.createReverseAnimation(), 1);
		start();
	}
}
