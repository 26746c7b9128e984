/*
 * Runs a practice round in which a mounted wrangler swings a rope and the player taps to throw it
 * at a calf dummy. activate builds the scene into the shared Globals thing array and sets state to
 * -7. touchStart walks state through the instruction pages and then starts throws, while update
 * animates the rope from the throwrope frame counter and state. Catches are detected through the
 * rope's LakotaCollisionHandler, and a head or heel catch pins the rope to the calf until the next
 * touch. activate must run before update or touchStart, since both use the objects it creates.
 */
package de.pellavo.tatanka;

import de.pellavo.eagle.Globals;
import de.pellavo.eagle.ImageThing;
import de.pellavo.eagle.Modell;
import de.pellavo.eagle.Part;
import de.pellavo.eagle.Screen;
import de.pellavo.eagle.Thing;

public class WranglerPractiseScreen extends Screen {
	Prairie prairie;
	MountedWrangler mw;
	Rope rope;
	CalfDummy calf;
	/**
	 * throwrope is 0 while the rope swings and counts frames 1..ropesteps during a throw. After a
	 * catch it is 1024 or 1025, so throwrope - 1024 indexes the calf part holding the rope.
	 */
	int throwrope, ropestate, ropesteps, quit;
	long start;
	float throwdir;
	RopeLine ropeline;
	private boolean heeled, headed;
	private ImageThing fgimg, aimg, aimg2, instrimg, nextimg, ximg;

	/**
	 * Values from -7 up to 4 are instruction pages, 32 is play, and 10000 suppresses catch
	 * detection for the rest of a throw after a catch is released.
	 */
	private int state = 0;

	/**
	 * Rope scale saved at activation, so touchStart can restore it after the catch animation has
	 * shrunk it.
	 */
	float ropesx, ropesy;

	public WranglerPractiseScreen() {
		id = 26;
	}

	public boolean update(long time) {
		// While instruction pages below zero are shown, all rope logic is skipped.
		if (state < 0)
			return super.update(time);

		super.update(time);

		// The colour is reset every frame, so the green aiming hint below lasts only while its
		// condition holds.
		rope.setColor(0xff5e4829);
		if (throwrope == 0) {

			if(WranglerScreen.simple) {

				// In simple mode the rope rotation + 90 is compared with the angle from the rope
				// to the calf's head. When that angle is below 180 and the two differ by 130 to
				// 185 degrees, the rope turns green and slows to 1 degree per frame; otherwise it
				// spins at 4.8.
				float dx = rope.rope.getX() - calf.headtap.getX();
				float dy = rope.rope.getY() - calf.headtap.getY();
				int angle;
				if (rope.rope.getX() > calf.headtap.getX()) {
					// rope on the right hand side
					angle = (int) (180 - (Math.atan(dy / dx) * 360 / 2 / Math.PI))
							% 360;
				} else {
					angle = (int) ((-1 * (Math.atan(dy / dx) * 360 / 2 / Math.PI)))
							% 360;
				}
				int rotation = (int) (rope.getRotation() + 90f) % 360;
				if (angle < 180 && Math.abs(rotation - angle) > 130 &&
						Math.abs(rotation - angle) < 185) {
					rope.setColor(0xff009000);
					rope.rotate(1f);
				} else {
					rope.rotate(4.8f);
				}
				rope.getData();
			}
			else {
				rope.rotate(4.8f);
				rope.getData();

			}
			// While swinging, the rope is re-anchored to the hand every frame. throwdir keeps the
			// latest rotation, which becomes the throw direction on the next tap.
			ropeline.line.set(mw.wrangler.hand.getX(), mw.wrangler.hand.getY(),
					rope.rope.getX(), rope.rope.getY());

			rope.translate(-rope.getX() + mw.wrangler.hand.getX(), -rope.getY()
					+ mw.wrangler.hand.getY(), 0);
			rope.getData();
			throwdir = rope.getRotation();
		}

		if (throwrope > 0) {
			if (throwrope < 1024) {

				// A throw lasts ropesteps frames. At the end the counter returns to 0 and state to
				// 32, which also clears the 10000 marker.
				if (throwrope >= ropesteps) {
					throwrope = 0;
					state = 32;
					return super.update(time);
				}
				// Keeps turning the rope by 6 degrees per frame until its rotation is within 3
				// degrees of throwdir + 90.
				if (Math.abs((rope.getRotation() - throwdir + 360f) % 360f - 90f) > 3f)
					rope.rotate(6f);

				// For the first half of the frames the rope moves 10*scale per frame outward along
				// throwdir, and for the second half it moves back. With H2 = 400 and scale 1,
				// ropesteps is 80, so the rope goes 400 units out and 400 back.
				if (throwrope < (ropesteps / 2)) {
					rope.translate(
							-(float) Math
									.sin((throwdir / 360) * 2 * Math.PI
											+ Math.PI) * 10 * Globals.getScale(),
							-(float) Math
									.cos((throwdir / 360) * 2 * Math.PI
											+ Math.PI) * 10 * Globals.getScale(),
							0);
				} else {
					rope.translate(
							(float) Math.sin((throwdir / 360) * 2 * Math.PI
									+ Math.PI) * 10 * Globals.getScale(),
							(float) Math.cos((throwdir / 360) * 2 * Math.PI
									+ Math.PI) * 10 * Globals.getScale(),
							0);
					rope.getCollisionHandler().clearCollision();
				}
				rope.getData();
				
				// getCollBC reports which calf part was hit: 0 sets headed and 1 sets heeled, each
				// only if not already set. The counter is set to 1023 or 1024, so the increment
				// below lands on 1024 (head part) or 1025 (heel part).
				if (state < 10000 && rope.getCollisionHandler().collisionHappend() != -1
						&& ((LakotaCollisionHandler) rope.getCollisionHandler())
								.getCollThing().getType() == TatankaTypes.CALF) {
					int b = ((LakotaCollisionHandler) rope.getCollisionHandler())
							.getCollBC();
					if (b == 0 && !headed) {
						throwrope = 1023;
						mw.stop();
						mw.setHeadedOrHeeled(true);
						headed = true;
						fgimg.setTexName("headed.png");
						fgimg.setVisibility(true);
						

					}
					if (b == 1 && !heeled) {
						throwrope = 1024;
						mw.stop();
						mw.setHeadedOrHeeled(true);
						heeled = true;
						fgimg.setTexName("heeled.png");
						fgimg.setVisibility(true);

					}
					// The achievement is recorded only the first time it is earned, and the model
					// is flagged to save. When both flags are set, the heel achievement is chosen.
					int achievementIndex; 
					if(heeled) 
						achievementIndex = WranglerModell.HEELED;
					else 
						achievementIndex = WranglerModell.HEADED;
					if((heeled || headed) && (WranglerModell.achievements[achievementIndex] == 0)) {
						WranglerModell.achievements[achievementIndex] = 1;
						WranglerModell.dosave = true;
						aimg.setVisibility(true);
						aimg2.setVisibility(true);
						if(heeled) {
							aimg2.setTexName("waheeled.png");
							((WranglerModell)Modell.themodell).achievement = 15;
						}
						else {
							aimg2.setTexName("waheaded.png");
							((WranglerModell)Modell.themodell).achievement = 16;
						}
					}
				}
				ropeline.line.set(mw.wrangler.hand.getX(), mw.wrangler.hand
						.getY(), rope.rope.getX(), rope.rope.getY());
				throwrope++;
			}
		}
		// After a catch the counter stays frozen. The rope shrinks by 5 percent per frame until
		// its scale reaches about 0.01, and it stays pinned to the caught calf part's tap point,
		// offset by 16*scale in y.
		if ((headed || heeled) && throwrope >= 1024) {
			if (rope.getSx() > .01)
				rope.scale(.95f, .95f);
			rope.translate(
					-rope.getX()
							+ calf.getBCs()[throwrope - 1024].getCoordinateTap().getX(),
					-rope.getY()
							+ calf.getBCs()[throwrope - 1024].getCoordinateTap()
									.getY() + 16f * Globals.getScale(), 0);
			rope.getData();
			ropeline.line.set(mw.wrangler.hand.getX(), mw.wrangler.hand.getY(),
					rope.rope.getX(), rope.rope.getY());

		}
		return super.update(time);
	}

	public void activate() {
		super.activate();
		Thing[] allthings;

		state = -7;

		// All scene objects go into the shared Globals thing array, and numberOfThings ends as the
		// count of used slots.
		allthings = Globals.getAllThings();
		if (Part.myrand() < .5f)
			prairie = new Prairie("valleygras512.png",
					(int) (512.f * Globals.getScale()));
		else
			prairie = new Prairie("sand2.png",
					(int) (512.f * Globals.getScale()));

		rope = new Rope();
		heeled = false;
		headed = false;
		ropeline = new RopeLine();
		// The wrangler's x is random across the screen width, keeping 128*scale clear at each
		// side.
		mw = new MountedWrangler(0xff800000, (-Globals.getW2() + 128
				* Globals.getScale() + (Part.myrand() * (Globals.getWidth() - 256f* Globals.getScale())))
				, Globals.getScale() * 128f, false);
		mw.scaleRoot(1.33f, 1.33f);
		ropestate = 0;
		throwrope = 0;
		throwdir = 0;
		heeled = false;
		headed = false;
		Modell.themodell.shallLoad();
		calf = new CalfDummy(Globals.getScale() / 2);
		calf.translate(0, -Globals.getH2() + 180 * Globals.getScale(), 0);
		calf.scaleRoot(1.2f, 1.2f);
		calf.rotate(Part.myrand() * -60 + 30);
		numberOfThings = 0;
		// The prairie and the wrangler add their things for each l from 0 to 999, interleaved in
		// that order.
		for (int l = 0; l < 1000; l++) {
			numberOfThings += prairie.addThings(allthings, numberOfThings, l);
			numberOfThings += mw.addThings(allthings, numberOfThings, l);
		}
		allthings[numberOfThings++] = calf;
		allthings[numberOfThings++] = rope;
		rope.scaleRoot(1.6f * Globals.getScale() * 0.8f, 1.6f * Globals.getScale() * 0.8f);
		// The collision handler gets the range filled so far: prairie, wrangler, calf and rope,
		// but not the line and images added after it.
		rope.setCollisionHandler(new LakotaCollisionHandler(rope, allthings, 0,
				numberOfThings));
		rope.getThingData();

		allthings[numberOfThings++] = ropeline;

		// Frames per throw, chosen so that half of them at 10*scale per frame cover H2.
		ropesteps = (int) (2f * Globals.getH2() / (10f * Globals.getScale()));

		allthings[numberOfThings] = new ImageThing("quit.png",
				(int) (256 * Globals.getScale()), (int) (128 * Globals.getScale()));
		allthings[numberOfThings].setVisibility(false);
		// quit keeps the slot index, so touchStart can hit-test the quit button later.
		quit = numberOfThings++;
		allthings[quit].translate(Globals.getW2() - 80 * Globals.getScale(), -Globals.getH2() + 64
				* Globals.getScale(), 0);
		fgimg = new ImageThing("ready.png", (int) (512 * Globals.getScale()),
				(int) (256 * Globals.getScale()));
		fgimg.setVisibility(false);
		allthings[numberOfThings++] = fgimg;
		allthings[numberOfThings-1].translate(0, -64 * Globals.getScale(), 0);
		aimg = new ImageThing("achievement.png", (int) (512 * Globals.getScale()),
				(int) (256 * Globals.getScale()));
		aimg.setVisibility(false);
		allthings[numberOfThings++] = aimg;
		allthings[numberOfThings-1].translate(0, +128 * Globals.getScale(), 0);
		aimg2 = new ImageThing("wa.png", (int) (192 * Globals.getScale()),
				(int) (192 * Globals.getScale()));
		aimg2.setVisibility(false);
		allthings[numberOfThings++] = aimg2;
		allthings[numberOfThings-1].translate(0, +256 * Globals.getScale(), 0);
		allthings[numberOfThings++] =instrimg = 
			new ImageThing("wi1.png", (int) (512 * Globals.getScale()),
					(int) (1024 * Globals.getScale()));
		allthings[numberOfThings-1].translate(0, 0 * Globals.getScale(), 0);
		allthings[numberOfThings++] =ximg = 
			new ImageThing("onlyx.png", (int) (128 * Globals.getScale()),
					(int) (128 * Globals.getScale()));
		allthings[numberOfThings-1].translate(+224 * Globals.getScale(), -448 * Globals.getScale(), 0);
		allthings[numberOfThings++] =nextimg = 
			new ImageThing("next.png", (int) (128 * Globals.getScale()),
					(int) (128 * Globals.getScale()));
		allthings[numberOfThings-1].translate(+224 * Globals.getScale(), +448 * Globals.getScale(), 0);
		
		// Game objects start hidden, and touchStart shows them when the instructions end.
		rope.setVisibility(false);
		ropeline.setVisibility(false);
		calf.setVisibility(false);
		mw.setVisibilty(false);
		ropesx = rope.getSx();
		ropesy = rope.getSy();
		mw.wrangler.getData();
	}

	public boolean touchStart(int x, int y) {
		// Before play, touches only page through instructions and return without throwing. In
		// non-pro mode any touch once state is above -2 jumps to 30; in pro mode this happens once
		// state reaches 4. The next button then starts play.
		if (state < 32) {
			if (!Globals.isPro() && state > -2) {
				state = 30;
			}
			if (Globals.isPro() && state >= 4) {
				state = 30;
			}
		
			// Each next press shows the page for the current state and then increments it. In pro
			// mode, starting from -7, it shows wi2 to wi6, then wi8 to wi12, then wi7, ending at
			// state 4; in non-pro mode the pages end after wi7 at state -2.
			if(nextimg.isIn(x, y)) {
				switch(state) {
			case 3: instrimg.setTexName("wi7.png");break;
			case 2: instrimg.setTexName("wi12.png");break;
			case 1: instrimg.setTexName("wi11.png");break;
			case 0: instrimg.setTexName("wi10.png");break;
			case -1: instrimg.setTexName("wi9.png");break;
			case -2: if(!Globals.isPro())
					instrimg.setTexName("wi7.png");
				else 
					instrimg.setTexName("wi8.png");
						break;
			case -3: instrimg.setTexName("wi6.png");break;
			// In light mode the state is incremented twice here, which skips the wi6 page.
			case -4: instrimg.setTexName("wi5.png");
				if(Globals.isLight())
					state++;
				break;
			case -5: instrimg.setTexName("wi4.png");break;
			case -6: instrimg.setTexName("wi3.png");break;
			case -7: instrimg.setTexName("wi2.png");break;
			// This case sets 31, so the increment below leaves state at 32.
			case 30:
				ximg.setVisibility(false);
				nextimg.setVisibility(false);
				instrimg.setVisibility(false);
				rope.setVisibility(true);
				ropeline.setVisibility(true);
				calf.setVisibility(true);
				mw.setVisibilty(true);
				Globals.getAllThings()[quit]
				        							.setVisibility(true);
				state = 31;
				break;
				}


				state++;
			}

			
			// The x button skips the remaining pages and goes straight into play.
			if(ximg.isIn(x, y)) {
				ximg.setVisibility(false);
				nextimg.setVisibility(false);
				instrimg.setVisibility(false);
				rope.setVisibility(true);
				ropeline.setVisibility(true);
				calf.setVisibility(true);
				mw.setVisibilty(true);
				Globals.getAllThings()[quit]
						.setVisibility(true);
				state = 32;
			}
			return true;
		}
		// A touch after a catch releases the calf. The throw resumes one frame before its return
		// half, so the rope travels back to the hand. State 10000 blocks a new catch, and
		// multiplying by the saved-to-current ratio restores the rope's scale.
		if (headed || heeled) {
			headed = false;
			heeled = false;
			throwrope = ropesteps / 2 -1;
			state = 10000;
			rope.scale(ropesx / rope.getSx(), ropesy / rope.getSy());
			fgimg.setVisibility(false);
			aimg.setVisibility(false);
			aimg2.setVisibility(false);
			rope.getCollisionHandler().clearCollision();
		}

		// Touching the quit button switches to screen 21 instead of throwing.
		if (Globals.getAllThings()[quit].isIn(x, y)) {
			nextscreen = 21;
			return true;
		}
		// A throw starts only while the rope is swinging, so taps during a throw or right after a
		// release start nothing.
		if (throwrope == 0)
			throwrope = 1;
		return true;
	}

	/**
	 * Drops the references to the scene objects when the screen object is finalized.
	 */
	protected void finalize() throws Throwable {
		prairie = null;
		mw = null;
		rope = null;
		ropeline = null;
		fgimg = null;
		instrimg = null;
		nextimg = null;
		ximg = null;
	}
}
