/*
 * Runs a timed barrel course. activate fills the shared thing list with ground, three barrels, the
 * horse and rider, a joystick and overlay texts and images, and update then moves the rider each
 * frame from the joystick. Each frame's movement segment is tested against nine fixed lines around
 * the barrels, and the rider advances only by crossing them in the order of linestoCross, with
 * each step relighting a barrel marker. Crossing the start line starts the clock, and the
 * fifteenth step ends the run, adds five seconds per fault and updates the best time and
 * achievement.
 */
package de.pellavo.tatanka;

import de.pellavo.eagle.Globals;
import de.pellavo.eagle.ImageThing;
import de.pellavo.eagle.Modell;
import de.pellavo.eagle.Part;
import de.pellavo.eagle.Screen;
import de.pellavo.eagle.TextThing;
import de.pellavo.eagle.Thing;

public class BarrelRacing extends Screen {
	private int quit;
	private Prairie prairie;
	private MountedWrangler mw;
	private static Barrel barrels[];
	private WranglerStick joy;
	private long start, timer;
	private TextThing time;
	private int state = 0;
	private float speed = 0.33f;
	private int lastLineCrossed = -1;
	private static int linestoCross[] = { 0, 1, 2, 5, 6, 1, 3, 7, 8, 1, 2, 4, 3, 1, 0 };
	private static int lightDir[] = { 2, 1, 3, 0, 1, 2, 0, 3, 3, 3 ,3, 2, 4, 4, 4 };
	private static int lightBarrels[] = { 0, 0, 0, 0, 1, 1, 1, 1, 1, 2 ,2, 2, 2, 2, -1 };
	private static int MAXLINESTOCROSS= 15;
	private TextThing fgtxt;
	private ImageThing fgimg, aimg, aimg2;
	public final static int DOWN=0;
	public final static int UP=1;
	public final static int LEFT=2;
	public final static int RIGHT=3;
	public final static int ALLOFF=4;
	
	public BarrelRacing() {
		super();
		id = 27;
		barrels = new Barrel[3];
		((WranglerModell) Modell.themodell).barrelRacingHighscore = WranglerHighscore.MAXSCORE;
		WranglerModell.gBarrelRacingHighscore=0;
	}

	private int lineCrossed(float px, float py, float qx, float qy) {
		// Lines are tested in index order and the first hit wins, so a move through a barrel
		// centre, where several lines meet, reports the lowest index; -1 means no line was
		// crossed.
		if (startlineCrossed(px, py, qx, qy)) {
			return 0;
		}
		if (line1Crossed(px, py, qx, qy)) {
			return 1;
		}
		if (line2Crossed(px, py, qx, qy)) {
			return 2;
		}
		if (line3Crossed(px, py, qx, qy)) {
			return 3;
		}
		if (line4Crossed(px, py, qx, qy)) {
			return 4;
		}
		if (line5Crossed(px, py, qx, qy)) {
			return 5;
		}
		if (line6Crossed(px, py, qx, qy)) {
			return 6;
		}
		if (line7Crossed(px, py, qx, qy)) {
			return 7;
		}
		if (line8Crossed(px, py, qx, qy)) {
			return 8;
		}
		return -1;
	}

	private boolean startlineCrossed(float px, float py, float qx, float qy) {
		return get_line_intersection(px, py, qx, qy, -Globals.getWidth(),
				260 * Globals.getScale(), Globals.getWidth(),
				260 * Globals.getScale());
	}

	private boolean line1Crossed(float px, float py, float qx, float qy) {
		return get_line_intersection(px, py, qx, qy, 220 * Globals.getScale(),
				100 * Globals.getScale(), -220 * Globals.getScale(),
				100 * Globals.getScale());
	}

	private boolean line2Crossed(float px, float py, float qx, float qy) {
		return get_line_intersection(px, py, qx, qy, 220 * Globals.getScale(),
				100 * Globals.getScale(), 0,
				-320 * Globals.getScale());
	}

	private boolean line3Crossed(float px, float py, float qx, float qy) {
		return get_line_intersection(px, py, qx, qy, -220 * Globals.getScale(),
				100 * Globals.getScale(), 0,
				-320 * Globals.getScale());
	}

	private boolean line4Crossed(float px, float py, float qx, float qy) {
		return get_line_intersection(px, py, qx, qy, 0, -320 * Globals.getScale(), -0, -Globals.getHeight());
	}

	private boolean line5Crossed(float px, float py, float qx, float qy) {
		return get_line_intersection(px, py, qx, qy, 220 * Globals.getScale(),
				100 * Globals.getScale(), Globals.getWidth(),
				100 * Globals.getScale());
	}

	private boolean line6Crossed(float px, float py, float qx, float qy) {
		return get_line_intersection(px, py, qx, qy, 220 * Globals.getScale(),
				100 * Globals.getScale(), 220 * Globals.getScale(),
				Globals.getHeight());
	}

	private boolean line7Crossed(float px, float py, float qx, float qy) {
		return get_line_intersection(px, py, qx, qy, -220 * Globals.getScale(),
				100 * Globals.getScale(), -Globals.getWidth(),
				100 * Globals.getScale());
	}

	private boolean line8Crossed(float px, float py, float qx, float qy) {
		return get_line_intersection(px, py, qx, qy, -220 * Globals.getScale(),
				100 * Globals.getScale(), -220 * Globals.getScale(),
				Globals.getHeight());
	}

	@Override
	public boolean update(long t) {
		if (state < 0) {
			return super.update(t);
		}
		// This is the position before this frame's move; together with the position after
		// update360 it forms the segment tested against the lines.
		float px = mw.wrangler.getX();
		float py = mw.wrangler.getY();

		if (state > 0 && state < 100) {
			long elapsed = t - start;
			// The display refreshes at most every 100 ms. Example: elapsed 12345 ms with 2 faults
			// gives 12 s and 3 tenths, plus 10 s, shown as 22.3s.
			if (elapsed >= timer + 100) {
				timer = elapsed;
				int time_s = (int) (timer / 1000L);
				int time_tenths = (int) ((timer - (time_s * 1000)) / 100L);
				time_s += mw.getFaults() * 5;
				time.setText(time_s + "." + time_tenths + "s");
			}

		}

		joy.update();

		// The step grows with the joystick radius and shrinks with the frame rate, so distance per
		// second does not depend on fps; 30 fps is assumed when none is reported. Example: radius
		// 50 at 60 fps gives 0.33 * 100 / 20 / 60 = 0.0275.
		if (getFps() > 0) {
			mw.update360(speed * (((float) (2 * joy.getRadius())) / 20 / getFps()
					));
		} else {
			mw.update360(speed * (((float) (2 * joy.getRadius())) / 20 / 30.0f
					));
		}

		if (state < 100) {
			int lc = lineCrossed(px, py, mw.wrangler.getX(), mw.wrangler.getY());
			// Only the expected next line counts, and other crossings are ignored. When
			// lastLineCrossed reaches 14 the state becomes 100 and this block stops, so index 15
			// is never read.
			if (lc == linestoCross[lastLineCrossed + 1]) {
				lastLineCrossed++;
				for (int i = 0; i < 3; i++)
					barrels[i].allOff();
				int barrelToLight = lightBarrels[lastLineCrossed];
				if (barrelToLight >= 0) {
					barrels[barrelToLight].light(lightDir[lastLineCrossed]);
				}
				if (lastLineCrossed == MAXLINESTOCROSS-1) {
					state = 100;

					time.setVisibility(false);
					long elapsed = t - start;
					int time_s = (int) (elapsed / 1000L);
					// Example: elapsed 12045 ms gives 12 s and 4 hundredths, printed as 12.04s.
					int time_hundredths = (int) ((elapsed - (time_s * 1000)) / 10L);
					time_s += mw.getFaults() * 5;

					// hundredths need two digits
					fgtxt.setText(time_s + "." + (time_hundredths < 10 ? "0" : "") + time_hundredths + "s");
					fgtxt.setVisibility(true);
					// The comparison uses the penalised time in milliseconds, five seconds per
					// fault, matching the displayed value.
					elapsed += mw.getFaults() * 5000;

					mw.setCheckCollision(false);
					for (int i = 0; i < 3; i++) {
						barrels[i].setVisibility(false);
					}

					boolean newrecord = false;
					// A stored global best in (0, MAXSCORE) marks a record only if this run beats
					// it; otherwise any finish counts as new. The image changes only if the run
					// also beats the model's best, which also triggers a save.
					if (WranglerModell.gBarrelRacingHighscore > 0
							&& WranglerModell.gBarrelRacingHighscore < WranglerHighscore.MAXSCORE) {
						if (elapsed < WranglerModell.gBarrelRacingHighscore) {
							newrecord = true;
						}
					} else {
						newrecord = true;
					}
					if (((WranglerModell) Modell.themodell).barrelRacingHighscore > elapsed) {
						((WranglerModell) Modell.themodell).barrelRacingHighscore = elapsed;
						if (newrecord) {
							fgimg.setTexName("newrecord.png");
						}
						WranglerModell.dosave = true;
					}
					fgimg.setVisibility(true);
					
					if(WranglerModell.achievements[WranglerModell.BARRELRACING] == 0) {
						WranglerModell.achievements[WranglerModell.BARRELRACING]=1;
						((WranglerModell)Modell.themodell).achievement = 17;
						WranglerModell.dosave = true;
						aimg.setVisibility(true);
						aimg2.setVisibility(true);						
					}
				}
			}
			// The start-line crossing in this frame has already advanced the course above, because
			// linestoCross[0] is 0; here it also starts the clock.
			if (state == 0) {
				if (lc == 0) {
					state = 1;
					start = t;
				}
			}
		}
		return super.update(t);
	}

	@Override
	public void activate() {
		super.activate();
		state = 0;
		start = 0;
		lastLineCrossed = -1;
		timer = 0;
		// Clears the whole shared list before filling it; f tracks the next free slot and ends as
		// numberOfThings.
		Thing[] things = Globals.getAllThings();
		for (int i = 0; i < Globals.getMaxThing(); i++)
			things[i] = null;

		// The ground is chosen at random: Pro with theme 1 uses one of two 256-pixel textures 60%
		// of the time, otherwise one of two 512-pixel textures split 75/25.
		if (Globals.isPro() && WranglerAdvanced.getTheme() == 1
				&& Part.myrand() < .6) {
			if (Part.myrand() < .66) {
				prairie = new Prairie("azbg2.png",
						(int) (256 * Globals.getScale()));
			} else {
				prairie = new Prairie("azbg.png",
						(int) (256 * Globals.getScale()));
			}
		} else {
			if (Part.myrand() < .75) {
				prairie = new Prairie("valleygras512.png",
						(int) (512 * Globals.getScale()));
			} else {
				prairie = new Prairie("sand2.png",
						(int) (512 * Globals.getScale()));
			}
		}
		mw = new MountedWrangler(0xFF800000, 0, 0, true);
		mw.scaleRoot(1.1f, 1.1f);
		mw.translate(0, 400f * Globals.getScale(), 0);
		int f = 0;
		// addThings returns how many things it wrote at slot f for index i, so f advances by that
		// count.
		for (int i = 0; i < 1000; i++) {
			f += prairie.addThings(things, f, i);
		}

		for (int i = 0; i < 3; i++) {
			// Only the first barrel draws the start-line bar, and the positions match the line
			// endpoints used by lineCrossed.
			barrels[i] = new Barrel("" + (i + 1), 2.4f * Globals.getScale(),
					i == 0);
			if (i == 0) {
				barrels[0].translate(220 * Globals.getScale(),
						100 * Globals.getScale(), 0);
			}
			if (i == 1) {
				barrels[1].translate(-220 * Globals.getScale(),
						100 * Globals.getScale(), 0);
			}
			if (i == 2) {
				barrels[2].translate(0, -320 * Globals.getScale(), 0);
			}
			things[f++] = barrels[i];
		}

		for (int i = 0; i < 1000; i++) {
			f += mw.addThings(things, f, i);
		}

		time = new TextThing("0.0s", -Globals.getW2() + 100
				* Globals.getScale(), (int) (-Globals.getH2() + 64
				* Globals.getScale()), 2,
				(int) (48 * Globals.getScale()), 0x80000000);
		things[f++] = time;

		joy = new WranglerStick(mw, true);
		things[f++] = joy;

		if (!WranglerOptions.joystickLeft) {
			joy.translate(Globals.getW2() - 128 * Globals.getScale(), Globals.getH2() - 108 * Globals.getScale(),
					0);
		} else {
			joy.translate(-Globals.getW2() + 128 * Globals.getScale(),
					Globals.getH2() - 108 * Globals.getScale(), 0);
		}

		things[f] = new ImageThing("quit.png",
				(int) (Globals.getScale() * 256),
				(int) (Globals.getScale() * 128));
		// The quit button's slot is kept so touchStart can hit-test it.
		quit = f;
		things[f++].translate(Globals.getW2() - Globals.getScale() * 80,
				-Globals.getH2() + Globals.getScale() * 64, 0);

		fgimg = new ImageThing("yourtime.png",
				(int) (Globals.getScale() * 512),
				(int) (Globals.getScale() * 256));
		fgimg.setVisibility(false);
		things[f] = fgimg;
		things[f++].translate(0, -Globals.getScale() * 320, 0);

		fgtxt = new TextThing("Test", 0,
				(int) (-Globals.getScale() * 200), 2
				, (int) (64 * Globals.getScale()), 0x80000000);
		fgtxt.setVisibility(false);
		things[f] = fgtxt;
		f++;
		
		aimg = new ImageThing("achievement.png", (int)(Globals.getScale() * 512), (int)(Globals.getScale() * 256));
		aimg.setVisibility(false);	
		things[f] = aimg;
		things[f++].translate(0,  Globals.getScale() * 128, 0);
		
		aimg2 = new ImageThing("wagold.png", (int)(Globals.getScale() * 192), (int)(Globals.getScale() * 192));
		aimg2.setVisibility(false);	
		things[f] = aimg2;
		things[f++].translate(0,  Globals.getScale() * 280, 0);

		
		numberOfThings = f;

		mw.setVisibilty(true);
		mw.start();
		mw.wrangler.getData();
		speed = 0.33f;
		// This matches the light that lightDir[0] sets when the start line is crossed.
		barrels[0].light(LEFT);

		if (Globals.isPro()) {
			// Slots 10 to 14 of the personalisation screen's values give the hat, shirt, skin,
			// trousers and horse colours.
			long[] rgb = ((WranglerPersonalization) Screen.getScreen(141))
					.getValues();
			mw.wrangler.setHatColor((int) rgb[10]);
			mw.wrangler.setShirtColor((int) rgb[11]);
			mw.wrangler.setSkinColor((int) rgb[12]);
			mw.wrangler.setTrousersColor((int) rgb[13]);
			mw.horse.setColor((int) rgb[14]);
		}

	}

	@Override
	public boolean touchStart(int x, int y) {
		// A touch on the quit button switches screens instead of moving the joystick.
		if (Globals.getAllThings()[quit].isIn(x, y)) {
			nextscreen = 21;
			return true;
		}
		joy.down(x, y);
		return true;
	}

	protected void finalize() throws Throwable {
		prairie = null;
		mw = null;
	}

	public void touch(int x, int y) {
		joy.move(x, y);
	}

	public boolean touchStop(int x, int y) {
		joy.up();
		return true;
	}

	public boolean get_line_intersection(float p1_x, float p1_y, float p2_x,
			float p2_y, float p3_x, float p3_y, float p4_x, float p4_y) {
		// Only the movement segment's zero coordinates are nudged; the fixed line endpoints pass
		// through unchanged.
		if (p1_x == 0)
			p1_x = 0.0001f;
		if (p1_y == 0)
			p1_y = 0.0001f;
		if (p2_x == 0)
			p2_x = 0.0001f;
		if (p2_y == 0)
			p2_y = 0.0001f;
		// s is the cross product of the two directions; t1 is the position along p3 to p4 and t2
		// the position along p1 to p2, and both lying within [0, 1] means the segments meet,
		// endpoints included.
		float s = (p2_x - p1_x) * (p4_y - p3_y) - (p2_y - p1_y)
				* (p4_x - p3_x);
		float t1 = ((p1_y - p3_y) * (p2_x - p1_x) - (p1_x - p3_x)
				* (p2_y - p1_y))
				/ s;
		float t2 = ((p1_y - p3_y) * (p4_x - p3_x) - (p1_x - p3_x)
				* (p4_y - p3_y))
				/ s;

		// parallel segments give NaN, which counts as no intersection
		return t1 >= 0 && t1 <= 1 && t2 >= 0 && t2 <= 1;
	}
}
