/*
 * A rodeo team-roping screen in which two riders throw ropes at a running calf and the time to
 * catch it is scored. activate fills the global thing array with the background, riders, calf,
 * ropes, rope lines, corrals, sticks, quit button, texts and images. update then runs each frame:
 * the ready/steady/go countdown, rider and calf movement, rope swinging, flight and catching, and
 * scoring once the run is finished. The touch methods steer the sticks, start throws and, in the
 * realthing modes, read downward swipes that tighten a caught rope and circular drags that
 * complete the wrap. throwropes, the head/heel flags and state are shared between the touch
 * methods and update, and the static mode flags choose the scoring bucket for each run.
 */
package de.pellavo.tatanka;

import de.pellavo.eagle.Globals;
import de.pellavo.eagle.ImageThing;
import de.pellavo.eagle.Modell;
import de.pellavo.eagle.Part;
import de.pellavo.eagle.PartAnimation;
import de.pellavo.eagle.Screen;
import de.pellavo.eagle.TextThing;
import de.pellavo.eagle.Thing;

public class WranglerScreen extends Screen {
	/**
	 * Static mode flags shared by every instance. The scoring code in update changes them after a
	 * new best time, so the next run plays another mode. On a wearable or watch, activate forces
	 * realthingwithrethrow on and simple off.
	 */
	public static boolean simple = true, fast = false, hard = false,
			realthing = false, realthingwithrethrow = false;
	/**
	 * Multiplies the rider steps, the rope rotation and flight steps, and the calf speed, and
	 * divides ropesteps.
	 */
	public static float speed = 1f;
	public static float FASTSPEED = 1.25f;
	/**
	 * Size of each swipe point array. touch writes a point only while the count is below MAXSWIPES
	 * - 1, so indices 0 to 30 are used.
	 */
	static final int MAXSWIPES = 32;
	/**
	 * Frames one throw lasts: the first half flies outward and the second half flies back. See
	 * activate for how it is derived.
	 */
	int ropesteps;
	/**
	 * Rotation each rope had while it swung at the hand. A throw flies along this direction.
	 */
	float[] throwdir;
	/**
	 * Per-rope counter. 0 means the rope swings at the hand, 1 up to ropesteps - 1 means it is in
	 * flight, and GOTTHECALF or more means it is attached. In that last case throwropes -
	 * GOTTHECALF indexes the calf collider it follows: 0 for the head, 1 for the heels.
	 */
	int[] throwropes;
	int[] ropestate;
	MountedWrangler[] mw;
	WranglerStick[] joy;
	RopeLine[] ropelines;
	Rope[] ropes;
	/**
	 * Index of the quit/rope-again button in the global thing array.
	 */
	int quit;
	Coralls coralls;
	/**
	 * Time base for the countdown and the run clock. It is reset to the frame of "go", so scores
	 * count from the gate opening.
	 */
	long start;
	/**
	 * Catch marker. A head catch stores GOTTHECALF - 1 and a heel catch stores GOTTHECALF. Both
	 * are then incremented in the same frame, so subtracting GOTTHECALF gives collider 0 or 1.
	 */
	public static final int GOTTHECALF = 1024;

	/**
	 * Elapsed milliseconds at the last refresh of the running clock. It throttles the clock text
	 * to one update per 100 ms.
	 */
	long timer;
	Prairie prairie;
	private TextThing fgtxt;
	private TextThing time;
	Calf calf;
	Longhorn longhorn;
	private ImageThing fgimg;
	private ImageThing aimg;
	private ImageThing aimg2;
	private ImageThing headerimg;
	private ImageThing heelerimg;
	/**
	 * True while the head rope (headed) or the heel rope (heeled) holds the calf.
	 */
	private boolean headed, heeled;
	/**
	 * lost marks a rope that was let go after catching. complete marks a finished wrap. tight
	 * marks a rope pulled tight enough to start the wrap.
	 */
	boolean headlost, heelslost, headcomplete, heelscomplete,
			tightLeft, tightRight, forcedstop;
	/**
	 * Touch points of the current downward swipe per side. Index 0 is the touch that began the
	 * swipe.
	 */
	int[] swipeleftX, swipeleftY;
	int[] swiperightX, swiperightY;
	/**
	 * Highest 60-degree sector reached in order during the wrap drag, or -1 when none. Completion
	 * needs it to reach 5.
	 */
	int lastsectorLeft, lastsectorRight;
	int leftwrap, rightwrap;
	/**
	 * nswipe counts the accepted swipe points per side. effsteps keeps the throw step count at
	 * which that side's rope caught, and is used to send the rope back if it is let go.
	 */
	int nswiperight, nswipeleft, effstepsleft, effstepsright;
	/**
	 * Time of the catch on each side. It is set to 0 while a rope flies outward. update lets go of
	 * a caught rope that is not tight 1000 ms after this time.
	 */
	long swipestartleft, swipestartright;
	boolean fault = false, expectSwipeLeft, expectSwipeRight;
	int frames = 0;
	float calfspeed = 3.8f;
	/**
	 * Run phase: 0 ready, 1 steady, 2 clock running, 3 go image hidden, 99 watch catch shown, 100
	 * finished or fault.
	 */
	private int state = 0;
	/**
	 * Guards the achievement and run-count block so it runs once per finished run, although state
	 * 100 persists over many frames.
	 */
	private boolean persisted = false;
	boolean movedleft = false, movedright = false;
	boolean second = false, tx = true;
	public boolean gateopen = false;

	/**
	 * Returns the angle in whole degrees of a touch around the centre of the stick on its half of
	 * the screen. That centre is 128*scale in from the nearer side edge, and its y is the screen
	 * height minus 108*scale. The y difference is negated. On a wearable or watch the angle is
	 * taken around the screen centre instead.
	 */
	public int calcPhi(int x, int y) {
		boolean left = (x < Globals.getW2());
		float angle;
		if (!Globals.onWearOrWatch())
			angle = Part.myatan2(
					-((float) y - Globals.getH2() - Globals.getH2() + (Globals
							.getScale() * 108)),
					left ? ((float) x - Globals.getW2()
							+ Globals.getW2() - Globals.getScale() * 128)
							: ((float) x - Globals.getW2() - Globals.getW2() + Globals
									.getScale() * 128));
		else
			angle = Part.myatan2(-((float) y - Globals.getH2()),
					(float) x - Globals.getW2());
		// A negative angle is shifted by a full turn before conversion. For example, -π/2 becomes
		// 3π/2, which gives 270.
		if (angle < 0) {
			angle += Math.PI * 2;
		}
		return (int) ((float) (angle * 360f / (Math.PI * 2)));
	}

	/**
	 * Every new instance zeroes the global highscores of the roping modes.
	 */
	public WranglerScreen() {
		super();
		// This id is also used as nextscreen to restart the screen after a finished run.
		id = 22;
		WranglerModell.gFastAndEasyHighscore = 0l;
		WranglerModell.gFastHighscore = 0l;
		WranglerModell.gSimpleHighscore = 0l;
		WranglerModell.gFastAndHardHighscore = 0l;
		WranglerModell.gHardHighscore = 0l;
		WranglerModell.gHighscore = 0l;
		WranglerModell.gRealthingwithrethrowHighscore = 0l;
		WranglerModell.gRealthingHighscore = 0l;
		// The swipe arrays are allocated once per instance and reused by every run. activate only
		// resets the counts.
		swipeleftX = new int[MAXSWIPES];
		swipeleftY = new int[MAXSWIPES];
		swiperightX = new int[MAXSWIPES];
		swiperightY = new int[MAXSWIPES];
	}

	/**
	 * The header (head true) or the heeler lets go of his rope: its catch is lost and its image
	 * hidden.
	 */
	private void letGo(boolean head) {
		if (head) {
			headed = false;
			headlost = true;
			headerimg.setVisibility(false);
		} else {
			heeled = false;
			heelslost = true;
			heelerimg.setVisibility(false);
		}
	}

	@Override
	public boolean touchStart(int touchx, int touchy) {
		// On Apple Watch the quit button is hidden. While the result text shows, any touch resets
		// both ropes and riders, then restarts this screen if the run finished (state 100) or
		// leaves to screen 21. Unlike the quit branch below, this branch does not return.
		if (Globals.onAppleWatch() && fgtxt.isVisible()) {
			ropes[0].getCollisionHandler().clearCollision();
			ropes[1].getCollisionHandler().clearCollision();
			heelscomplete = false;
			headcomplete = false;
			throwropes[0] = 0;
			throwropes[1] = 0;
			mw[0].wrangler.translate(-mw[1].wrangler.getX(), -mw[1].wrangler
					.getY(), 0);
			mw[1].wrangler.translate(-mw[1].wrangler.getX(), -mw[1].wrangler
					.getY(), 0);
			mw[0].wrangler.hand.reset();
			mw[1].wrangler.hand.reset();
			mw[1].wrangler.reset();
			mw[0].wrangler.reset();
			ropes[0].rope.reset();
			ropes[1].rope.reset();
			ropes[0].reset();
			ropes[1].reset();
			ropelines[0].reset();
			ropelines[1].reset();
			if (state == 100)
				nextscreen = id;
			else
				nextscreen = 21;
		}

		// On a wearable or watch a right-half touch is mirrored to the left half, so the single
		// rider is steered from anywhere.
		if (Globals.onWearOrWatch()) {
			if (touchx > Globals.getW2()) {
				touchx = Globals.getWidth() - touchx;
			}
		}
		boolean left = touchx < Globals.getW2();
		// In the realthing modes the side is chosen by which rider needs input, not by where the
		// touch lands. left is true exactly when headed equals WranglerOptions.joystickLeft.
		if (realthing || realthingwithrethrow) {
			left = !(headed ^ WranglerOptions.joystickLeft);
		}
		// hand tells whether the left rope currently holds its catch. That is the header's catch
		// normally, and the heeler's when the left stick belongs to the heeler.
		boolean hand = headed;
		if (WranglerOptions.joystickLeft)
			hand = heeled;
		// A new touch while the left rope holds its catch, with a swipe begun but not yet tight,
		// lets go. The rope resumes flight from the same distance. With ropesteps 80, a catch at
		// step 20 (outward) becomes 60, which is 20 steps from home on the way back. A catch at
		// step 50 stays 50.
		if ((hand) && (nswipeleft != 0) && (!tightLeft)) {
			throwropes[0] = effstepsleft;
			if (effstepsleft < ropesteps / 2) {
				throwropes[0] = ropesteps - effstepsleft;
			}
			mw[0].start();
			if (!headed) {
				mw[1].start();
			}
			mw[0].setHeadedOrHeeled(false);
			letGo(!WranglerOptions.joystickLeft);
			// The factor 0.3 / getSx() brings the loop back to 0.3, the size the tightening
			// formula starts from.
			ropes[0].scale(0.3f / ropes[0].getSx(), 0.3f / ropes[0].getSy());
			// The calf regains full speed only when neither rope holds it.
			if (!headed && !heeled)
				calfspeed = speed * 3.8f;

			nswipeleft = 0;
		}
		hand = heeled;
		if (WranglerOptions.joystickLeft)
			hand = headed;

		// The right rope can only be let go this way in the realthing modes.
		if ((realthing || realthingwithrethrow)
				&& ((nswiperight != 0) && (hand) && (!tightRight))) {
			throwropes[1] = effstepsright;
			if (effstepsright < ropesteps / 2)
				throwropes[1] = ropesteps - effstepsright;
			mw[1].start();
			if (!heeled) {
				mw[0].start();
			}
			mw[1].setHeadedOrHeeled(false);
			letGo(WranglerOptions.joystickLeft);
			ropes[1].scale(0.3f / ropes[1].getSx(), 0.3f / ropes[1].getSy());
			if (!headed && !heeled)
				calfspeed = speed * 3.8f;

			nswiperight = 0;
		}
		// In the realthing modes a touch starts a new swipe and stores its first point. The swipe
		// goes to the left side if that side expects one and either the head is not complete or
		// the left stick is the heeler's. Otherwise it goes to the right side if that side expects
		// one.
		if (realthing || realthingwithrethrow) {
			if ((!headcomplete || (WranglerOptions.joystickLeft && headcomplete))
					&& expectSwipeLeft) {
				swipeleftX[0] = touchx;
				swipeleftY[0] = touchy;
				nswipeleft = 1;
			} else if (expectSwipeRight) {
				swiperightX[0] = touchx;
				swiperightY[0] = touchy;
				nswiperight = 1;
			}
		}
		Thing[] allthings = Globals.getAllThings();
		// The quit button resets both ropes, riders and lines the same way as the watch branch
		// above. It returns at once, so this touch cannot also start a throw.
		if (allthings[quit].isIn(touchx, touchy)) {
			ropes[0].getCollisionHandler().clearCollision();
			ropes[1].getCollisionHandler().clearCollision();
			heelscomplete = false;
			headcomplete = false;
			throwropes[0] = 0;
			throwropes[1] = 0;
			mw[0].wrangler.translate(-mw[1].wrangler.getX(), -mw[1].wrangler
					.getY(), 0);
			mw[1].wrangler.translate(-mw[1].wrangler.getX(), -mw[1].wrangler
					.getY(), 0);
			mw[0].wrangler.hand.reset();
			mw[1].wrangler.hand.reset();
			mw[1].wrangler.reset();
			mw[0].wrangler.reset();
			ropes[0].rope.reset();
			ropes[1].rope.reset();
			ropes[0].reset();
			ropes[1].reset();
			ropelines[0].reset();
			ropelines[1].reset();
			if (state == 100)
				nextscreen = id;
			else
				nextscreen = 21;
			return true;
		}

		// A touch outside the left stick throws the swinging left rope, but only once the gate is
		// open. In the realthing modes, if the left rope is the heeler's (joystickLeft), the head
		// must be complete first. Setting the counter to 1 starts the flight, and clearing the
		// collision keeps an old hit from counting.
		if (!joy[0].isIn(touchx, touchy) && (left || realthing || realthingwithrethrow)) {
			if (throwropes[0] == 0) {
				if (gateopen
						&& (((!realthingwithrethrow && !realthing) || !WranglerOptions.joystickLeft) || headcomplete)) {
					throwropes[0] = 1;
					tightLeft = false;
					if (WranglerOptions.joystickLeft) {
						heelslost = false;
						heelscomplete = false;

					} else {
						headlost = false;
						headcomplete = false;
					}
					lastsectorLeft = -1;
					ropes[0].getCollisionHandler().clearCollision();
				}
			}
		}
		// The same rule applies to the right rope. In the realthing modes it is the heeler's rope
		// unless joystickLeft is set, so heels can only be thrown after the head is complete.
		if (!joy[1].isIn(touchx, touchy)
				&& (!left || realthing || realthingwithrethrow)) {
			if (throwropes[1] == 0) {
				if (gateopen && 
						(((!realthingwithrethrow && !realthing) || WranglerOptions.joystickLeft) || headcomplete)) {
					throwropes[1] = 1;
					tightRight = false;
					if (WranglerOptions.joystickLeft) {
						headlost = false;
						headcomplete = false;
					} else {
						heelslost = false;
						heelscomplete = false;
					}
					lastsectorRight = -1;
					ropes[1].getCollisionHandler().clearCollision();
				}
			}
		}
		// The stick press always goes to the half that was touched, whatever side was chosen
		// above.
		if (touchx < Globals.getW2()) {
			joy[0].down(touchx, touchy);
			movedleft = false;
		} else {
			joy[1].down(touchx, touchy);
			movedright = false;
		}
		return true;
	}

	@Override
	public void touch(int touchx, int touchy) {

		// The circle is split into six 60-degree sectors. For example, phi 200 gives sector 3.
		// oldsector is the sector just before it, and it wraps from 0 to 5.
		int phi = calcPhi(touchx, touchy);
		int sector = phi / 60;
		// Here a right-half touch on a wearable is shifted by half the width, rather than mirrored
		// as in touchStart. phi was already computed from the unshifted point.
		if (Globals.onWearOrWatch()) {
			if (touchx > Globals.getW2()) {
				touchx -= Globals.getW2();
			}
		}
		boolean left = (touchx < Globals.getW2());
		if ((realthing || realthingwithrethrow) && !tightLeft && !tightRight) {
			left = !(headed ^ WranglerOptions.joystickLeft);
		}
		int oldsector = sector - 1;
		if (oldsector < 0)
			oldsector = 5;
		if (left) {
			// While tight, lastsector advances only when oldsector is exactly one above it. A drag
			// through sectors 1, 2, 3, 4, 5 and 0 therefore raises it from -1 to 5, and moving on
			// into sector 1 (oldsector 0) completes the wrap. Skipping or reversing a sector
			// stalls the progress.
			if (tightLeft) {
				if ((lastsectorLeft == 5) && (oldsector == 0)) {
					if (WranglerOptions.joystickLeft) {
						heelscomplete = true;
						heelerimg.setVisibility(false);
					} else {
						headcomplete = true;
						headerimg.setVisibility(false);
						// A wearable has a single rider, so finishing the head also finishes the
						// heels. On Apple Watch both ropes are also marked tight.
						if (Globals.onWearOrWatch()) {
							heelscomplete = true;
							if(Globals.onAppleWatch()) {
								tightLeft = true;
								tightRight = true;
							}
						}
					}
				} else {
					if (oldsector == (lastsectorLeft + 1)) {
						lastsectorLeft = oldsector;
					}
				}
			}
		} else {
			if (tightRight) {
				if ((lastsectorRight == 5) && (oldsector == 0)) {
					if (WranglerOptions.joystickLeft) {
						headcomplete = true;
						headerimg.setVisibility(false);
					} else {
						heelscomplete = true;
						heelerimg.setVisibility(false);
					}
				} else {
					if (oldsector == (lastsectorRight + 1)) {
						lastsectorRight = oldsector;
					}
				}
			}
		}

		boolean hand = headed;
		if (WranglerOptions.joystickLeft)
			hand = heeled;
		if (realthing || realthingwithrethrow) {
			// A swipe point is accepted only if it lies more than 8*scale below the last accepted
			// one. Only a continuing downward drag grows the swipe.
			if ((nswipeleft < (MAXSWIPES - 1)) && (nswipeleft > 0)
					&& expectSwipeLeft && !tightLeft) {
				if (swipeleftY[nswipeleft - 1] < touchy - Globals.getScale()
						* 8) {
					swipeleftX[nswipeleft] = touchx;
					swipeleftY[nswipeleft] = touchy;
					if (hand) {
						// While the header holds the calf, each accepted point turns the calf by 3
						// degrees. The sign depends on whether the rider's centre is right or left
						// of the calf's centre.
						if (headed) {
							int rotate = 3;
							if (mw[0].wrangler.getX() + mw[0].wrangler.getRx() > calf.getX()
									+ calf.getRx())
								rotate = -3;
							calf.rotate(rotate);
						}
						// negative coordinates are clamped to zero
						int y1 = swipeleftY[0];
						if (y1 < 0)
							y1 -= y1;
						if (touchy < 0)
							touchy -= touchy;
						// pull is the downward distance from the first swipe point, capped at
						// maxdelta = 200 * scale.
						int pull = touchy - y1;
						// The loop scale falls linearly from 0.3 at pull 0 to 0.01 at maxdelta.
						// With scale 1, a pull of 100 gives 0.15 + 0.005 = 0.155. The 0.05
						// threshold below is reached at a pull of about 173.
						float maxdelta = Globals.getScale() * 200;
						if (pull > maxdelta)
							pull = (int) maxdelta;

						ropes[0].scale(1 / ropes[0].getSx(), 1 / ropes[0].getSy());
						ropes[0]
								.scale(
										((maxdelta - pull) * 0.3f / (maxdelta)
												+ pull / (maxdelta) * 0.01f),
										((maxdelta - pull) * 0.3f / (maxdelta)
												+ pull / (maxdelta) * 0.01f));
						// Going tight starts the wrap phase and shows the wrap image on the
						// holder's side. On Apple Watch the image stays hidden and lastsector
						// starts at 5, so a single drag into sector 1 completes the wrap.
						if (ropes[0].getSx() <= 0.05f && !tightLeft) {
							tightLeft = true;
							lastsectorLeft = -1;
							if (!WranglerOptions.joystickLeft) {
								headerimg.setTexName("wrap.png");
								headerimg.setVisibility(true);
								if (Globals.onAppleWatch()) {
									headerimg.setVisibility(false);
									lastsectorLeft = 5;
								}
							} else {
								heelerimg.setTexName("wrap.png");
								heelerimg.setVisibility(true);
							}
						}
					}
					// The count grows only for accepted points, and the accepted points are also
					// what gets tested against the MAXSWIPES - 1 limit.
					nswipeleft++;
				}
			}
		}

		hand = heeled;
		if (WranglerOptions.joystickLeft)
			hand = headed;

		// The right-side swipe follows the same acceptance, calf turn and tightening rules as the
		// left side, using the right rope and the right arrays.
		if ((realthing || realthingwithrethrow)
				&& ((nswiperight < MAXSWIPES - 1) && (nswiperight > 0))
				&& expectSwipeRight && !tightRight) {
			if ( (swiperightY[nswiperight - 1] < touchy - Globals.getScale()
					* 8)) {
				swiperightX[nswiperight] = touchx;
				swiperightY[nswiperight] = touchy;
				if (hand) {
					if (headed) {
						int rotate = 3;
						if (mw[1].wrangler.getX() + mw[1].wrangler.getRx() > calf.getX()
								+ calf.getRx())
							rotate = -3;
						calf.rotate(rotate);
					}

					// negative coordinates are clamped to zero
					int y1 = swiperightY[0];
					if (y1 < 0)
						y1 -= y1;
					if (touchy < 0)
						touchy -= touchy;
					int pull = touchy - y1;
					float maxdelta = Globals.getScale() * 200;
					if (pull > maxdelta)
						pull = (int) maxdelta;

					ropes[1].scale(1 / ropes[1].getSx(), 1 / ropes[1].getSy());
					ropes[1]
							.scale(
									(maxdelta - pull) * 0.3f / (maxdelta)
											+ pull / (maxdelta) * 0.01f,
									(maxdelta - pull) * 0.3f / (maxdelta)
											+ pull / (maxdelta) * 0.01f);

					if (ropes[1].getSx() <= 0.05f && !tightRight) {
						lastsectorRight = -1;
						tightRight = true;
						if (!WranglerOptions.joystickLeft) {
							heelerimg.setTexName("wrap.png");
							heelerimg.setVisibility(true);
						} else {
							headerimg.setTexName("wrap.png");
							headerimg.setVisibility(true);
						}
					}
				}
				nswiperight++;
			}
		}
		// A stick only follows the finger while its rope is not tight, so the wrap drag does not
		// steer the rider.
		if (touchx < Globals.getW2() && !tightLeft) {
			joy[0].move(touchx, touchy);
			movedleft = true;
		} else {
			if (!tightRight) {
				joy[1].move(touchx, touchy);
				movedright = true;
			}
		}
	}

	@Override
	public boolean touchStop(int touchx, int touchy) {
		boolean left = (touchx < Globals.getW2());
		if (left) {
			joy[0].up();
		} else {
			joy[1].up();
		}
		return true;
	}

	@Override
	protected void finalize() throws Throwable {
		// Drops the references to the per-run objects and arrays that activate builds.
		for (int i = 0; i < 2; i++) {
			if (ropes != null)
				ropes[i] = null;
			if (ropelines != null)
				ropelines[i] = null;
			if (mw != null)
				mw[i] = null;
			if (joy != null)
				joy[i] = null;
		}
		ropes = null;
		ropelines = null;
		mw = null;
		joy = null;

		throwdir = null;
		ropestate = null;
		throwropes = null;
		coralls = null;
		calf = null;
		prairie = null;
	}

	@Override
	public void activate() {
		super.activate();
		// Per-run flags and counts are reset here. The swipe arrays and the static mode flags keep
		// their contents.
		nswipeleft = nswiperight = 0;
		expectSwipeLeft = expectSwipeRight = false;
		fault = false;
		tightLeft = tightRight = headcomplete = heelscomplete = headed = heeled = headlost = heelslost = forcedstop = false;
		Thing[] allthings = Globals.getAllThings();

		// In the Pro version with theme 1, 80% of runs pick one of two alternative backgrounds
		// (66% and 34% of those) tiled at 256*scale. All other runs use the 512*scale grass.
		if (Globals.isPro()
				&& ((WranglerAdvanced.getTheme() == 1) && (Part.myrand() < 0.8))) {
			if (Part.myrand() < 0.66) {
				prairie = new Prairie("azbg2.png", (int) (256f * Globals.getScale()));
			} else {
				prairie = new Prairie("azbg.png", (int) (256f * Globals.getScale()));
			}
		} else {
			prairie = new Prairie("valleygras512.png",
					(int) (512f * Globals.getScale()));
		}

		ropes = new Rope[2];
		ropelines = new RopeLine[2];
		mw = new MountedWrangler[2];
		joy = new WranglerStick[2];
		ropestate = new int[2];
		throwropes = new int[2];
		throwropes[0] = throwropes[1] = 0;
		throwdir = new float[2];
		calfspeed = speed * 3.8f;

		start = PartAnimation.currentTimeMillis();
		state = 0;

		Modell.themodell.shallLoad();

		persisted = false;
		// The two riders start at x = ±(W2 - 128*scale), above the sticks. The colours are ARGB:
		// rider 0 dark red, rider 1 dark green.
		mw[0] = new MountedWrangler(0xff800000, -Globals.getW2()
				+ (Globals.getScale() * 128), Globals.getH2()
				- (Globals.getScale() * 320), false);
		mw[1] = new MountedWrangler(0xff008000, Globals.getW2()
				- (Globals.getScale() * 128), Globals.getH2()
				- (Globals.getScale() * 320), false);

		// The calf variant depends on the model's abouts value and the theme. Variant 1 is placed
		// a further 72*scale down.
		if (((WranglerModell) Modell.themodell).abouts == 3) {
			calf = new Calf((Globals.getScale() / 2f) * 1.2f, 1);
			calf.translate(0, (Globals.getScale() * 72), 0);
		} else {
			if (WranglerAdvanced.getTheme() == 2) {
				calf = new Calf((Globals.getScale() / 2f) * 1.2f, 2);
			} else {
				calf = new Calf((Globals.getScale() / 2f) * 1.2f, 0);
			}
		}

		calf.translate(0, Globals.getH2() - (Globals.getScale() * 180), 0);
		calf.animation.stopWalk();

		// The three objects' things are gathered pass by pass for i from 0 to 999, so their parts
		// interleave in the array by that index. Each call returns how many things it added at
		// nextthing.
		int nextthing = 0;
		for (int i = 0; i < 1000; i++) {
			nextthing += prairie.addThings(allthings, nextthing, i);
			nextthing += mw[0].addThings(allthings, nextthing, i);
			nextthing += mw[1].addThings(allthings, nextthing, i);
		}
		if ((realthing == false) && (realthingwithrethrow == false)) {
			allthings[nextthing] = calf;
			nextthing++;
		}

		ropes[1] = new Rope();
		allthings[nextthing] = ropes[1];
		nextthing++;
		float scaleropes = WranglerAdvanced.getTheme() == 2 ? 1.2f : 1;
		ropes[1].scaleRoot(scaleropes * 1.2f * Globals.getScale() * 0.8f,
				scaleropes * 1.2f * Globals.getScale() * 0.8f);
		// Each collision handler gets a range starting at 0. Its end lies past the calf's slot in
		// either ordering: for rope 1 the calf can be at nextthing + 1, below nextthing + 2, and
		// for rope 0 it always comes earlier.
		ropes[1].setCollisionHandler(new LakotaCollisionHandler(ropes[1],
				allthings, 0, nextthing + 2));
		ropes[1].getThingData();

		ropelines[1] = new RopeLine();
		allthings[nextthing] = ropelines[1];
		nextthing++;
		if (realthing || realthingwithrethrow) {

			allthings[nextthing] = calf;
			nextthing++;
		}

		ropes[0] = new Rope();
		allthings[nextthing] = ropes[0];
		nextthing++;
		ropes[0].scaleRoot(scaleropes * 1.2f * Globals.getScale() * 0.8f,
				scaleropes * 1.2f * Globals.getScale() * 0.8f);
		ropes[0].setCollisionHandler(new LakotaCollisionHandler(ropes[0],
				allthings, 0, nextthing));
		ropes[0].getThingData();

		ropelines[0] = new RopeLine();
		allthings[nextthing] = ropelines[0];
		nextthing++;

		coralls = new Coralls();
		coralls.scaleRoot(Globals.getScale() * 1f,
				Globals.getScale() * 1);
		coralls.translate(0, Globals.getH2() - (Globals.getScale() * 256f), 0);
		allthings[nextthing] = coralls;
		nextthing++;
		frames = 0;
		gateopen = false;

		// The number of frames for a flight that goes out half the screen height and back, at
		// 10*speed*scale per frame. With H2 400, scale 1 and speed 1 it is 80: 40 out, 40 back.
		// Wearables multiply it by 1.8.
		ropesteps = (int) ((Globals.getH2() * 2)
				/ (speed * 10f * Globals.getScale()));

		if (Globals.onWearOrWatch()) {
			ropesteps *= 1.8f;
		}
		// Each stick steers the rider of the same index. The riders wait, stopped, until the gate
		// opens.
		for (int i = 0; i < 2; i++) {
			joy[i] = new WranglerStick(mw[i], false);
			allthings[nextthing + i] = joy[i];
			mw[i].stop();
			mw[i].wrangler.getThingData();
		}
		nextthing = nextthing + 2;
		joy[0].translate(-Globals.getW2() + (Globals.getScale() * 128),
				Globals.getH2() - (Globals.getScale() * 108), 0);
		joy[1].translate(Globals.getW2() - (Globals.getScale() * 128), Globals
				.getH2()
				- (Globals.getScale() * 108), 0);
		// The quit button is 1.5 times larger on wearables. It is hidden on Apple Watch, where a
		// touch on the result text restarts the run instead.
		allthings[nextthing] = new ImageThing("quit.png",
				(int) (256f * Globals.getScale() * (Globals.onWearOrWatch() ? 1.5f
						: 1f)), (int) (128f * Globals.getScale() * (Globals
								.onWearOrWatch() ? 1.5f : 1f)));
		quit = nextthing;
		if(Globals.onAppleWatch()) {
			allthings[quit].setVisibility(false);
		}
		nextthing++;
		allthings[nextthing - 1].translate((Globals.onWearOrWatch() ? 0
				: (Globals.getW2() - Globals.getScale() * 80)), (-Globals.getH2()
				+ (Globals.getScale() * 64)), 0);

		// Final time text, shown only once the run ends.
		fgtxt = new TextThing("Test", 0, (int) ((-Globals.getH2() + Globals
				.getScale() * 380)), 2, (int) (64f * Globals.getScale()),
				Integer.MIN_VALUE);
		fgtxt.setVisibility(false);
		allthings[nextthing] = fgtxt;
		nextthing++;

		// Running clock, refreshed by update every 100 ms.
		time = new TextThing(
				"0.0s",
				(Globals.onWearOrWatch() ? -(int) (-Globals.getW2() + (128 * Globals
						.getScale())) : (-Globals.getW2() + (Globals.getScale() * 128))),
				(Globals.onAndroidWear() ? 0 : (int) (-Globals.getH2() + (64 * Globals
						.getScale()))), 2, (int) (64f * Globals.getScale()),
				Integer.MIN_VALUE);
		allthings[nextthing] = time;
		nextthing++;

		// Countdown image. update switches it from ready to steady to go, and later to the result
		// textures.
		allthings[nextthing] = fgimg = new ImageThing("ready.png",
				(int) (512f * Globals.getScale()), (int) (256f * Globals.getScale()));
		nextthing++;
		allthings[nextthing - 1].translate(0, -Globals.getH2()
				+ (Globals.getScale() * 256), 0);

		aimg = new ImageThing("achievement.png", (int) (512f * Globals.getScale()),
				(int) (256f * Globals.getScale()));
		aimg.setVisibility(false);
		allthings[nextthing] = aimg;
		nextthing++;
		allthings[nextthing - 1].translate(0, Globals.getScale() * 128, 0);
		aimg2 = new ImageThing("wa.png", (int) (192 * Globals.getScale()), (int) (192 * Globals.getScale()));
		aimg2.setVisibility(false);
		allthings[nextthing] = aimg2;
		
		nextthing++;
		allthings[nextthing - 1].translate(0, Globals.getScale() * 280, 0);

		// Personalisation values 0 to 4 colour the header's rider and horse, and values 5 to 9
		// colour the heeler's. Which index is the header's depends on joystickLeft.
		if (Globals.isPro()) {
			long[] values = ((WranglerPersonalization) Screen
					.getScreen(141)).getValues();
			mw[WranglerOptions.joystickLeft ? 1 : 0].wrangler
					.setHatColor((int) values[0]);
			mw[WranglerOptions.joystickLeft ? 1 : 0].wrangler
					.setShirtColor((int) values[1]);
			mw[WranglerOptions.joystickLeft ? 1 : 0].wrangler
					.setSkinColor((int) values[2]);
			mw[WranglerOptions.joystickLeft ? 1 : 0].wrangler
					.setTrousersColor((int) values[3]);
			mw[WranglerOptions.joystickLeft ? 1 : 0].horse
					.setColor((int) values[4]);
			mw[WranglerOptions.joystickLeft ? 0 : 1].wrangler
					.setHatColor((int) values[5]);
			mw[WranglerOptions.joystickLeft ? 0 : 1].wrangler
					.setShirtColor((int) values[6]);
			mw[WranglerOptions.joystickLeft ? 0 : 1].wrangler
					.setSkinColor((int) values[7]);
			mw[WranglerOptions.joystickLeft ? 0 : 1].wrangler
					.setTrousersColor((int) values[8]);
			mw[WranglerOptions.joystickLeft ? 0 : 1].horse
					.setColor((int) values[9]);
		}
		// The header and heeler labels sit above the sticks of their riders, so joystickLeft swaps
		// their sides. The header label is enlarged on wearables.
		headerimg = new ImageThing("header.png", (int) (256f * Globals.getScale()
				* (Globals.onWearOrWatch() ? 1.5f : 1f)), (int) (128f
				* Globals.getScale() * (Globals.onWearOrWatch() ? 1.5f : 1f)));
		allthings[nextthing] = headerimg;
		nextthing++;
		heelerimg = new ImageThing("heeler.png", (int) (256f * Globals.getScale()),
				(int) (128f * Globals.getScale()));
		allthings[nextthing] = heelerimg;
		nextthing++;
		if (WranglerOptions.joystickLeft) {
			allthings[nextthing - 1].translate(-Globals.getW2()
					+ (Globals.getScale() * 128), Globals.getH2()
					- (Globals.getScale() * 256), 0);
			allthings[nextthing - 2].translate(Globals.getW2()
					- (Globals.getScale() * 128), Globals.getH2()
					- (Globals.getScale() * 256), 0);
		} else {
			allthings[nextthing - 2].translate(-Globals.getW2()
					+ (Globals.onWearOrWatch() ? (Globals.getScale() * 160)
							: (Globals.getScale() * 128)),
					Globals.getH2() - (Globals.getScale() * 256), 0);
			allthings[nextthing - 1].translate(Globals.getW2()
					- (Globals.getScale() * 128), Globals.getH2()
					- (Globals.getScale() * 256), 0);
		}
		if ((realthing == false) && (realthingwithrethrow == false)) {
			headerimg.setVisibility(false);
			heelerimg.setVisibility(false);
		}

		numberOfThings = nextthing;
		// A wearable plays with rider 0 alone. It is shifted, made faster and enlarged, rider 1
		// and its rope are hidden, and the gate opens at once in state 2 with the calf running in
		// rethrow mode.
		if (Globals.onWearOrWatch()) {
			joy[0].setVisibility(false);
			joy[1].setVisibility(false);
			mw[0].translateRoot(Globals.getW2() - Globals.getScale() * 128,
					0 * Globals.getScale(), 0);
			mw[0].faster();
			mw[0].faster();
			mw[0].faster();

			mw[1].setVisibilty(false);

			ropes[1].setVisibility(false);
			ropelines[1].setVisibility(false);

			gateopen = true;
			coralls.setVisibility(false);
			mw[0].start();
			calf.translate(0, Globals.getScale() * -420, 0);
			mw[0].scaleRoot(1.5f, 1.5f);
			calf.scaleRoot(1.5f, 1.5f);
			ropes[0].scaleRoot(1.5f, 1.5f);
			state = 2;
			timer = 0;
			fgimg.setVisibility(false);

			calf.animation.startRun();
			calf.animation.start();
			realthingwithrethrow = true;
			simple=false;
			headerimg.setVisibility(false);
			heelerimg.setVisibility(false);
		}
		// Five update calls with times 0 to 4 lie far before start. They place the ropes, lines
		// and riders without firing any timed countdown step.
		for (int i = 0; i < 5; i++) {
			update(i);
		}
	}

	@Override
	public boolean update(long t) {
		if(Globals.onWearOrWatch()) {
			mw[0].speed = 2f;
		}
		super.update(t);
		long delta = t - start;
		// While the clock runs, it shows tenths of a second. For example, delta 12345 gives sec 12
		// and sec10 3, which shows "12.3s".
		if ((delta >= timer + 100) && (state >= 2) && (state < 100)) {
			timer = delta;
			int sec = (int) (delta / 1000);
			int sec10 = (int) ((delta - sec * 1000) / 100);
			time.setText(sec + "." + sec10 + "s");
		}
		boolean hand = headed;
		if (WranglerOptions.joystickLeft)
			hand = heeled;
		// In the realthing modes, a caught left rope that is not tight within 1000 ms of the catch
		// is let go. It flies back along the same mirrored path as in touchStart, and the calf
		// regains speed if nothing else holds it.
		if (hand && (swipestartleft < (t - 1000)) && (tightLeft == false)
				&& (realthing || realthingwithrethrow)) {

			throwropes[0] = effstepsleft;
			if (effstepsleft < ropesteps / 2)
				throwropes[0] = ropesteps - effstepsleft;
			mw[0].start();
			nswipeleft = 0;
			expectSwipeLeft = false;
			mw[0].setHeadedOrHeeled(false);
			if (!WranglerOptions.joystickLeft) {
				headed = false;
				headlost = true;
				headerimg.setVisibility(false);
				if (!heeled)
					calfspeed = speed * 3.8f;
			} else {
				heeled = false;
				heelslost = true;
				heelerimg.setVisibility(false);
				if (!headed)
					calfspeed = speed * 3.8f;
			}
			ropes[0].scale(0.3f / ropes[0].getSx(), 0.3f / ropes[0].getSy());
		}
		hand = heeled;
		if (WranglerOptions.joystickLeft)
			hand = headed;
		// The right rope times out the same way. The header/heeler roles are swapped according to
		// joystickLeft.
		if (hand && (swipestartright < (t - 1000)) && (tightRight == false)
				&& (realthing || realthingwithrethrow)) {

			throwropes[1] = effstepsright;
			if (effstepsright < ropesteps / 2)
				throwropes[1] = ropesteps - effstepsright;
			mw[1].start();
			nswiperight = 0;
			expectSwipeRight = false;
			mw[1].setHeadedOrHeeled(false);
			if (WranglerOptions.joystickLeft) {
				headed = false;
				headerimg.setVisibility(false);
				headlost = true;
				if (!heeled)
					calfspeed = speed * 3.8f;
			} else {
				heeled = false;
				heelerimg.setVisibility(false);
				heelslost = true;
				if (!headed)
					calfspeed = speed * 3.8f;
			}
			ropes[1].scale(0.3f / ropes[1].getSx(), 0.3f / ropes[1].getSy());
		}

		// The countdown runs on t - start: steady after 2 s and go after 3 s. Go opens the gate,
		// starts the riders and calf, and resets start so the score counts from this frame.
		if (!gateopen && ((t - start) > 2000) && (state == 0)) {
			fgimg.setTexName("steady.png");
			state = 1;
		}
		if (!gateopen && ((t - start) > 3000) && (state == 1)) {
			if (realthing || realthingwithrethrow) {
				heelerimg.setVisibility(false);
				headerimg.setVisibility(false);
			}
			fgimg.setTexName("go.png");
			gateopen = true;
			coralls.open();
			mw[0].start();
			mw[1].start();
			start = t;
			timer = 0;
			calf.animation.startRun();
			state = 2;
		}
		// The go image is hidden 4 s after the gate opened.
		if ((gateopen) && ((t - start) > 4000) && (state == 2)) {

			fgimg.setVisibility(false);
			state = 3;
		}

		// A run finishes when both ropes hold the calf in the simple modes, or when both wraps are
		// complete in the realthing modes. state 100 keeps this block from re-entering its state
		// change.
		if (((realthing == false) && (realthingwithrethrow == false)
				&& (headed && heeled) && (state < 100))
				|| ((realthing || realthingwithrethrow) && heelscomplete && headcomplete && (state < 100))) {	
			state = 100;
			((ImageThing) (Globals.getAllThings()[quit]))
					.setTexName("ropeagain.png");
			Globals.getAllThings()[quit]
					.translate((Globals.onWearOrWatch() ? 0 : -80*Globals.getScale()), 0, 0);
			fgimg.setTexName("yourtime.png");
			fgimg.setVisibility(true);
			fgtxt.setVisibility(true);
			boolean newrecord = false;
			// the mode played, which the medals and counts below go to after the flags advance
			boolean easy = simple;
			// newrecord is judged against the static g* bests, which every constructor zeroes.
			// When gHighscore is 0 or not below MAXSCORE, every time counts as a new record.
			if ((WranglerModell.gHighscore > 0)
					&& (WranglerModell.gHighscore < WranglerHighscore.MAXSCORE)) {
				if ((simple == false) && (fast == false) && (hard == false)
						&& (delta < WranglerModell.gHighscore))
					newrecord = true;
				if ((simple == true) && (fast == false) && (hard == false)
						&& (delta < WranglerModell.gSimpleHighscore))
					newrecord = true;
				if ((simple == false) && (fast == true) && (hard == false)
						&& (delta < WranglerModell.gFastHighscore))
					newrecord = true;
				if ((simple == false) && (fast == false) && (hard == true)
						&& (delta < WranglerModell.gHardHighscore))
					newrecord = true;
				if ((simple == false) && (fast == true) && (hard == true)
						&& (delta < WranglerModell.gFastAndHardHighscore))
					newrecord = true;
				if ((simple == true) && (fast == true) && (hard == false)
						&& (delta < WranglerModell.gFastAndEasyHighscore))
					newrecord = true;
				if ((simple == false) && (fast == false) && (hard == false)
						&& (realthingwithrethrow == true)
						&& (realthing == false)
						&& (delta < WranglerModell.gRealthingwithrethrowHighscore))
					newrecord = true;
				if ((simple == false) && (fast == false) && (hard == false)
						&& (realthingwithrethrow == false)
						&& (realthing == true)
						&& (delta < WranglerModell.gRealthingHighscore))
					newrecord = true;
			} else
				newrecord = true;
			// Only the branch matching the current mode runs, and only when the time beats the
			// model's stored best. It saves the best and, once ProAchievements.getNFor reaches
			// BRONZE, moves the static flags on: standard to fast easy, easy to standard, fast to
			// hard, hard to fast hard, fast hard to rethrow, and rethrow to realthing.
			if ((simple == false) && (fast == false) && (hard == false)
					&& (realthing == false) && (realthingwithrethrow == false)
					&& (delta < ((WranglerModell) Modell.themodell).highscore)) {
				if (newrecord)
					fgimg.setTexName("newrecord.png");
				((WranglerModell) Modell.themodell).highscore = delta;
				if (ProAchievements.getNFor(1) >= ProAchievements.BRONZE) {
					fast = true;
					simple = true;
					WranglerModell.achievements[WranglerModell.ROPED] = 1;
				}
				WranglerModell.dosave = true;
			} else if ((simple == true) && (fast == false) && (hard == false)
					&& (realthing == false) && (realthingwithrethrow == false)
					&& (delta < ((WranglerModell) Modell.themodell).simpleHighscore)) {
				if (newrecord) {
					fgimg.setTexName("newrecord.png");
				}
				((WranglerModell) Modell.themodell).simpleHighscore = delta;
				if (ProAchievements.getNFor(0) >= ProAchievements.BRONZE) {
					WranglerModell.achievements[WranglerModell.ROPEDEASY] = 1;
					simple = false;
				}
				WranglerModell.dosave = true;
			} else if ((simple == false)
					&& (fast == true)
					&& (hard == false)
					&& (realthing == false)
					&& (realthingwithrethrow == false)
					&& (delta < ((WranglerModell) Modell.themodell).fastHighscore)) {
				if (newrecord)
					fgimg.setTexName("newrecord.png");
				((WranglerModell) Modell.themodell).fastHighscore = delta;
				if (ProAchievements.getNFor(3) >= ProAchievements.BRONZE) {
					fast = false;
					hard = true;
				}
				WranglerModell.dosave = true;
			} else if ((simple == false)
					&& (fast == false)
					&& (hard == true)
					&& (realthing == false)
					&& (realthingwithrethrow == false)
					&& (delta < ((WranglerModell) Modell.themodell).hardHighscore)) {
				if (newrecord)
					fgimg.setTexName("newrecord.png");
				((WranglerModell) Modell.themodell).hardHighscore = delta;
				if (ProAchievements.getNFor(4) >= ProAchievements.BRONZE) {
					fast = true;
				}
				WranglerModell.dosave = true;
			} else if ((simple == false)
					&& (fast == true)
					&& (hard == true)
					&& (realthing == false)
					&& (realthingwithrethrow == false)
					&& (delta < ((WranglerModell) Modell.themodell).fastAndHardHighscore)) {
				if (newrecord)
					fgimg.setTexName("newrecord.png");
				((WranglerModell) Modell.themodell).fastAndHardHighscore = delta;
				if (ProAchievements.getNFor(5) >= ProAchievements.BRONZE) {
					fast = false;
					hard = false;
					realthingwithrethrow = true;
					fault = false;
					heelscomplete = headcomplete = tightLeft = tightRight = true;
				}
				WranglerModell.dosave = true;
			} else if ((realthingwithrethrow == true)
					&& (delta < ((WranglerModell) Modell.themodell).realthingwithrethrowHighscore)) {
				if (newrecord)
					fgimg.setTexName("newrecord.png");
				((WranglerModell) Modell.themodell).realthingwithrethrowHighscore = delta;
				if (ProAchievements.getNFor(6) >= ProAchievements.BRONZE) {
					realthingwithrethrow = false;
					realthing = true;
				}
				WranglerModell.dosave = true;
			} else if ((realthing == true)
					&& (delta < ((WranglerModell) Modell.themodell).realthingHighscore)) {
				if (newrecord)
					fgimg.setTexName("newrecord.png");
				((WranglerModell) Modell.themodell).realthingHighscore = delta;
				WranglerModell.dosave = true;
			} else if ((simple == true) && (fast == true) && (hard == false)
					&& (realthing == false) && (realthingwithrethrow == false)
					&& (delta < ((WranglerModell) Modell.themodell).fastAndEasyHighscore)) {
				if (newrecord)
					fgimg.setTexName("newrecord.png");
				((WranglerModell) Modell.themodell).fastAndEasyHighscore = delta;

				if (ProAchievements.getNFor(2) >= ProAchievements.BRONZE) {
					simple = false;
				}
				WranglerModell.dosave = true;
			}
			// On the first finished frame, achtxt picks one badge. The 15/16 record badges are set
			// first. Times under 32, 16 and 8 s set bronze, silver and gold at a + 2, a + 1 and a,
			// and a faster tier overrides. For example, 10 s with nothing earned yields silver (2
			// or 5).
			if (persisted == false) {
				persisted = true;
				WranglerModell.dosave = true;
				int achtxt = -1;
				if (realthingwithrethrow && newrecord) {
					achtxt = 15;
				}
				if (realthing && newrecord) {
					achtxt = 16;
				}
				int a = easy ? WranglerModell.GOLDEASY : WranglerModell.GOLD;
				if (delta < (32 * 1000)) {
					if (WranglerModell.achievements[a + 2] == 0) {
						WranglerModell.achievements[a + 2] = 1;
						achtxt = (a == WranglerModell.GOLD) ? 3 : 6;
					}
				}
				if (delta < (16 * 1000)) {
					if (WranglerModell.achievements[a + 1] == 0) {
						WranglerModell.achievements[a + 1] = 1;
						achtxt = (a == WranglerModell.GOLD) ? 2 : 5;
					}
				}
				if (delta < (8 * 1000)) {
					if (WranglerModell.achievements[a] == 0) {
						WranglerModell.achievements[a] = 1;
					}
					// The gold id is chosen even if gold was earned before, while silver and
					// bronze are chosen only when newly earned.
					achtxt = (a == WranglerModell.GOLD) ? 1 : 4;
				}
				// Run-count badges for 1, 12, 25 and 50 runs are chosen only when no time or
				// record badge was picked.
				if (easy) {
					a = WranglerModell.GOLDEASY;
					WranglerModell.neasy++;
					if (achtxt < 0) {
						if (WranglerModell.neasy == 50)
							achtxt = 11;
						if (WranglerModell.neasy == 25)
							achtxt = 12;
						if (WranglerModell.neasy == 12)
							achtxt = 13;
						if (WranglerModell.neasy == 1) {
							WranglerModell.achievements[WranglerModell.ROPEDEASY] = 1;
							achtxt = 14;
						}
					}
				} else {
					a = WranglerModell.GOLD;
					WranglerModell.nstandard++;
					if (achtxt < 0) {
						if (WranglerModell.nstandard == 50)
							achtxt = 7;
						if (WranglerModell.nstandard == 25)
							achtxt = 8;
						if (WranglerModell.nstandard == 12)
							achtxt = 9;
						if (WranglerModell.nstandard == 1) {
							WranglerModell.achievements[WranglerModell.ROPED] = 1;
							achtxt = 10;
						}
					}
				}
				// Maps the chosen id to the badge texture. Ids outside 1 to 16, such as -1, leave
				// the image unchanged, and the badge is shown only for positive ids.
				switch (achtxt) {
				case 16:
				case 15:
				case 1:
					aimg2.setTexName("wagold.png");
					break;
				case 2:
					aimg2.setTexName("wasilver.png");
					break;
				case 3:
					aimg2.setTexName("wabronze.png");
					break;
				case 4:
					aimg2.setTexName("wagoldeasy.png");
					break;
				case 5:
					aimg2.setTexName("wasilvereasy.png");
					break;
				case 6:
					aimg2.setTexName("wabronzeeasy.png");
					break;
				case 7:
					aimg2.setTexName("wagold50.png");
					break;
				case 8:
					aimg2.setTexName("wasilver25.png");
					break;
				case 9:
					aimg2.setTexName("wabronze12.png");
					break;
				case 10:
					aimg2.setTexName("wa.png");
					break;
				case 11:
					aimg2.setTexName("wagold50easy.png");
					break;
				case 12:
					aimg2.setTexName("wasilver25easy.png");
					break;
				case 13:
					aimg2.setTexName("wabronze12easy.png");
					break;
				case 14:
					aimg2.setTexName("waeasy.png");
					break;

				}

				if (achtxt > 0) {
					aimg.setVisibility(true);
					aimg2.setVisibility(true);
				}
				((WranglerModell) Modell.themodell).achievement = achtxt;
			}
			// The final time shows hundredths. For example, delta 9047 gives sec 9 and sec10 4,
			// which shows "9.04s".
			int sec = (int) (delta / 1000);
			int sec10 = (int) ((delta - sec * 1000) / 10);
			fgtxt.setText(sec + "." + (sec10 < 10 ? "0" : "") + sec10 + "s");
			time.setVisibility(false);
		}
		coralls.update();
		frames++;
		// In hard and realthing modes the calf swerves by up to ±8 degrees in about 5% of frames.
		if (Part.myrand() < 0.05 && (hard || realthing || realthingwithrethrow)) {
			calf.animation.rotate(Part.myrand() * 16 + (-8));
		}
		for (int i = 0; i < 2 && !fault; i++) {
			if(!Globals.onWearOrWatch()) {
				if (getFps() > 0) {
					// The rider step is the stick radius / 20 divided by the frame rate, so the
					// speed per second does not depend on fps. For example, radius 60 at 60 fps
					// gives 0.05 per frame. 30 fps is used while fps is unknown.
					mw[i].update((joy[i].getRadius() / 20f) / getFps()
							* speed);
				} else {
					mw[i].update((joy[i].getRadius() / 20f)
							/ 30f * speed);
				}
			}
			else {
				mw[i].update(speed);
			}
		}

		for (int i = 0; i < 2; i++) {
			joy[i].update();

		}
		if ((gateopen)) {
			// Until a rope holds the calf, the prairie and corrals scroll with the faster rider.
			// The calf moves along its rotation and stops moving in y once it is 128*scale past
			// the top edge (plus 32 for the elefant variant). It is kept at least 20% of the width
			// from each side by zeroing dx and turning it away.
			if ((headed == false) && (heeled == false) && (fault == false)) {
				prairie.update(0, Math.max(mw[0].getSpeedY(), mw[1]
						.getSpeedY()));
				calf.animation.animate();
				float maxspeed = -calfspeed * 2f * Globals.getScale()
						+ Math.max(mw[0].getSpeedY(), mw[1].getSpeedY());
				float dx = Part.mysin[(int) calf.getRotation()]
						* (maxspeed - Math.max(mw[0].getSpeedY(), mw[1]
								.getSpeedY()));
				float dy = calf.getY() > (-Globals.getH2() + 128
						* Globals.getScale() + (calf.isElefant ? 32 * Globals.getScale() : 0)) ? Part.mycos[(int) calf
						.getRotation()]
						* maxspeed
						: 0;
				if ((calf.getX() + dx) > (Globals.getW2() - (Globals.getWidth() * 0.2f))) {
					dx = 0;
					calf.animation.rotate(6);
				}
				if ((calf.getX() + dx) < (-Globals.getW2() + (Globals.getWidth() * 0.2))) {
					dx = 0;
					calf.animation.rotate(-6);
				}
				if((Globals.onWearOrWatch() && calf.getY()<Globals.getScale()*-256)) {
					dy=0;
				}
				calf.translate(dx, dy, 0);
				coralls.translate(
						0,
						Math
								.max(mw[0].getSpeedY(), mw[1].getSpeedY()),
								0);
			} else if (!fault) {
				// Once caught, each rider rides 4.8*scale per frame until riderY reaches haltY.
				// That is -156*scale, or 80*scale behind the calf when the calf is lower. The
				// rider then stops and is marked as holding.
				calf.animation.animate();
				for (int i = 0; i < 2; i++) {
					int riderY = (int) (mw[i].wrangler.getY() + mw[i].wrangler.getRy());
					int haltY=(int)(Globals.getScale()*-156);
					if(calf.getY()+40*Globals.getScale()>(Globals.getScale()*-156))
						haltY=(int)(calf.getY()+80*Globals.getScale());
					if (riderY <= haltY) {
						mw[i].stop();
					}
					if (mw[i].headedOrHeeled == false && riderY > (haltY)) {
						mw[i].translate(0, (-Globals.getScale() * 4.8f), 0);
					} else
						mw[i].setHeadedOrHeeled(true);
				}
			}
		}

		for (int j = 0; j < 2; j++) {

			mw[j].wrangler.getData();
			// The loop colour is reset to brown each frame, so the green aim hint below lasts only
			// while the aim holds.
			ropes[j].setColor(0xff5e4829);
			if (throwropes[j] == 0) {
				// Aim assist for the easy modes. phi1 is the direction from the calf's head to the
				// loop and phi2 is the loop's rotation plus 90. When phi1 < 180 and they differ by
				// more than 130 and less than 185 degrees, the loop turns green and slows to
				// 1*speed per frame. Otherwise it spins at 4.8*speed.
				if(simple&&(hard==false)) {
					float dx=ropes[j].rope.getX()-calf.headtap.getX();
					float dy=ropes[j].rope.getY()-calf.headtap.getY();
					int phi1=0;
							
					if(ropes[j].rope.getX()>calf.headtap.getX()) { 
						phi1=(int)(180-(Math.atan(dy/dx)*360/2/Math.PI))%360;
					}
					else {
						phi1=(int)(-(Math.atan(dy/dx)*360/2/Math.PI))%360;						
					}
					int phi2=(int)(ropes[j].getRotation()+90)%360;
					if(phi1<180) {
					if((Math.abs(phi2-phi1)>130)&&(Math.abs(phi2-phi1)<185)) {
						ropes[j].setColor(0xff009000);
						ropes[j].rotate(1*speed);
					}
					else
						ropes[j].rotate(4.8f * speed);
					}
					else
						ropes[j].rotate(4.8f * speed);
					ropes[j].getData();
				} 
				else {
					ropes[j].rotate(4.8f * speed);
					ropes[j].getData();
				}
				// A swinging loop is kept at the rider's hand with its line drawn. throwdir
				// records the rotation so that a throw leaves in the direction last shown.
				ropelines[j].line.set(mw[j].wrangler.hand.getX(),
						mw[j].wrangler.hand.getY(), ropes[j].rope.getX(),
						ropes[j].rope.getY());
				ropes[j].translate(-ropes[j].getX() + mw[j].wrangler.hand.getX(),
						-ropes[j].getY() + mw[j].wrangler.hand.getY(), 0);
				ropes[j].getData();
				throwdir[j] = ropes[j].getRotation();
			}
			if (fault == false) {
				if (throwropes[j] > 0 && throwropes[j] < GOTTHECALF) {
					// After ropesteps flight frames the rope is back at the hand. In realthing
					// mode without rethrow, a miss ends the run as a fault, and the rest of the
					// frame is skipped.
					if (throwropes[j] >= ropesteps) { // missed the target
						throwropes[j] = 0;
						if(realthing) {
							fgimg.setTexName("fault.png");
							fgimg.setVisibility(true);
							state=100;
							fault=true;
							headed=heeled = true;
							headcomplete=heelscomplete=true;
							((ImageThing) (Globals.getAllThings()[quit]))
							.setTexName("ropeagain.png");
							Globals.getAllThings()[quit]
							.translate((Globals.onWearOrWatch() ? 0 : -80* Globals.getScale()), 0, 0);
						}
						return super.update(t);
					}
					// In flight the loop keeps turning by 2.8 per frame, but holds once its
					// rotation is between 87 and 93 degrees past throwdir.
					if ((gateopen)
							&& ((ropes[j].getRotation() > (throwdir[j] + 87f)) && (ropes[j]
									.getRotation() <= (throwdir[j] + 93f)))) {

					} else {
						if (gateopen)
							ropes[j].rotate(2.8f);
					}
					// sin(θ + π) = -sin θ, so the first half moves by (sin θ, cos θ) *
					// 10*speed*scale and the second half moves back. Zeroing swipestart during the
					// outward half is what re-arms a catch. A rope returning after being let go
					// keeps its catch time and cannot catch again.
					if (throwropes[j] < ropesteps / 2) {
						ropes[j].translate(-(float) Math.sin(throwdir[j] / 360f
								* 2f * Math.PI + Math.PI) * 10f * speed * Globals.getScale(),
								-(float) Math.cos(throwdir[j] / 360f * 2f
										* Math.PI + Math.PI) * 10f * speed * Globals.getScale(),
										0);
						if (j == 0)
							swipestartleft = 0;
						else
							swipestartright = 0;
					} else {
						ropes[j].translate(
								(float) Math.sin(throwdir[j] / 360f * 2f
										* Math.PI + Math.PI) * 10f * speed * Globals.getScale(),
								(float) Math.cos(throwdir[j] / 360f * 2f
										* Math.PI + Math.PI) * 10f * speed * Globals.getScale(), 0);
					}

					if ((ropes[j].getCollisionHandler().collisionHappend() != -1)
							&& (((LakotaCollisionHandler) ropes[j]
									.getCollisionHandler()).getCollThing()
									.getType() == TatankaTypes.CALF)) {
						// ch is the index of the calf collider the rope hit: 0 for the head, 1 for
						// the heels. It is also the index used later to attach the rope.
						int ch = ((LakotaCollisionHandler) ropes[j]
								.getCollisionHandler()).getCollBC();
						// headerRope is the header's rope index, heelerRope the heeler's. They swap
						// when the left stick is the heeler.
						int headerRope = WranglerOptions.joystickLeft ? 1 : 0;
						int heelerRope = 1 - headerRope;
						if ((ch == 0)
								&& (headed == false)
								&& (headlost == false)
								&& (((swipestartleft == 0)
										&& (WranglerOptions.joystickLeft == false)) || ((swipestartright == 0)
												&& WranglerOptions.joystickLeft) || ((realthing || realthingwithrethrow) == false))) {
							// In the simple modes either rope can head the calf. In the realthing
							// modes only the header's rope can, and only the heeler's rope can
							// catch the heels.
							if ((!realthing && !realthingwithrethrow)
									|| ((realthing || realthingwithrethrow) && (j == headerRope))) {
								mw[j].stop();
								mw[j].setHeadedOrHeeled(true);
								headed = true;
								headlost = false;
								if (realthing || realthingwithrethrow) {
									headerimg.setVisibility(true);
									headerimg.setTexName("pull.png");
									// On Apple Watch a head catch ends play at once. It marks both
									// ropes tight with the wrap primed at sector 5, switches the
									// mode flags to simple, shows the time and stops the calf.
									if(Globals.onAppleWatch()) {
										tightLeft=true;
										tightRight=true;
										lastsectorLeft=5;
										realthingwithrethrow=false;
										simple=true;
										headerimg.setVisibility(false);
										state=99;
										int sec = (int) (delta / 1000);
										int sec10 = (int) ((delta - sec * 1000) / 10);
										fgtxt.setText(sec + "." + (sec10 < 10 ? "0" : "") + sec10 + "s");
										time.setVisibility(false);
										calf.animation.stop();
									}
								}
								// The catch arms that side's pull: the step count is kept for a
								// possible let-go, swiping is expected, and the one-second timeout
								// starts.
								if (j == 0) {
									effstepsleft = throwropes[j];
									expectSwipeLeft = true;
									nswipeleft = 0;
									swipestartleft = t;
								} else {
									effstepsright = throwropes[j];
									expectSwipeRight = true;
									nswiperight = 0;
									swipestartright = t;
								}
								throwropes[j] = GOTTHECALF - 1;

							}
						}
						if ((ch == 1)
								&& (heeled == false)
								&& (heelslost == false)
								&& (((swipestartright == 0) && (WranglerOptions.joystickLeft == false)) || ((swipestartleft == 0) && WranglerOptions.joystickLeft) || ((realthing || realthingwithrethrow) == false))) {
							if ((!realthing && !realthingwithrethrow)
									|| ((realthing || realthingwithrethrow) && (j == heelerRope))) {
								mw[j].stop();
								mw[j].setHeadedOrHeeled(true);
								heeled = true;
								heelslost = false;
								if (realthing || realthingwithrethrow) {
									heelerimg.setTexName("pull.png");
									heelerimg.setVisibility(true);
								}

								if (j == 1) {
									effstepsright = throwropes[j];
									expectSwipeRight = true;
									nswiperight = 0;
									swipestartright = t;
								} else {
									effstepsleft = throwropes[j];
									expectSwipeLeft = true;
									nswipeleft = 0;
									swipestartleft = t;
								}
								throwropes[j] = GOTTHECALF;

							}
						}
					}

					ropelines[j].line.set(mw[j].wrangler.hand.getX(),
							mw[j].wrangler.hand.getY(), ropes[j].rope.getX(),
							ropes[j].rope.getY());
					throwropes[j]++;
				}
			}

			// An attached rope follows the tap point of collider throwropes - GOTTHECALF each
			// frame. In the simple modes the loop also shrinks by 5% per frame down to 0.01.
			// calfspeed drops by 0.1 for each holding rope per frame.
			if (((headed || heeled)) && (throwropes[j] >= GOTTHECALF)) {
				if(realthing == false && realthingwithrethrow==false)
					if( ropes[j].getSx()>0.01)
						ropes[j].scale(0.95f,0.95f);
					
				if (calfspeed > 0) {
					calfspeed -= 0.1f;
				}
				if(Globals.onWearOrWatch() == false)
				calf.animation.stop();

				// On Apple Watch the result image and text appear as soon as a rope holds the
				// calf.
				if(Globals.onAppleWatch() && (fgimg.isVisible()==false)) {
					fgimg.setTexName("yourtime.png");
					fgimg.setVisibility(true);
					fgtxt.setVisibility(true);
				}
				ropes[j].translate(-ropes[j].getX()
						+ (calf.getBCs()[throwropes[j] - GOTTHECALF]
						                                   .getCoordinateTap().getX()),
						-ropes[j].getY()
						+ (calf.getBCs()[throwropes[j] - GOTTHECALF]
						                                   .getCoordinateTap().getY()), 0);
				ropes[j].getData();

				ropelines[j].line.set(mw[j].wrangler.hand.getX(),
						mw[j].wrangler.hand.getY(), ropes[j].rope.getX(),
						ropes[j].rope.getY());
			}

		}

		return super.update(t);
	}

}
