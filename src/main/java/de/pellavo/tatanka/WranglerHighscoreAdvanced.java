/*
 * Builds a screen of four timed best scores, each an image label plus a text line, followed by a
 * back button, a "more" button in pro builds, and two log borders, all written into the shared
 * array from Globals.getAllThings(). activate() fills slots from 0 upward, sets numberOfThings to
 * the count used, and records the button slots that touchStart() later tests. Each time comes from
 * the model's millisecond value unless a synced string is set and Modell.allSynced holds, in which
 * case that string is shown as is.
 */
package de.pellavo.tatanka;

import de.pellavo.eagle.Globals;
import de.pellavo.eagle.ImageThing;
import de.pellavo.eagle.Modell;
import de.pellavo.eagle.Screen;
import de.pellavo.eagle.TextThing;
import de.pellavo.eagle.Thing;

public class WranglerHighscoreAdvanced extends Screen {

	/**
	 * Slot indices in the shared thing array, set by activate() and read by touchStart(); next is
	 * assigned only in pro builds.
	 */
	int back, next;
	/**
	 * Preformatted synced times; activate() shows one in place of the locally formatted value only
	 * while it is non-null and Modell.allSynced is true.
	 */
	public static String fast=null;
	public static String hard=null;
	public static String fastAndEasy=null;
	public static String fastAndHard=null;
	
	public WranglerHighscoreAdvanced() {
		id = 231;
		// The synced strings are cleared, so a new instance shows locally formatted times until
		// they are set again.
		fast = null;
		hard = null;
		fastAndEasy = null;
		fastAndHard = null;
	}

	public void activate() {
		super.activate();
		Thing[] allThings = Globals.getAllThings();
		if (Globals.isPro() && WranglerAdvanced.getTheme() == 1) {
			allThings[0] = new ImageThing("tonto6.jpg", Globals.getWidth(),
					Globals.getHeight());
			} else if (Globals.isPro() && WranglerAdvanced.getTheme() == 2) {
				allThings[0] = new ImageThing("tx10.jpg", Globals.getWidth(),
						Globals.getHeight());
		}
		else {
			// Without a theme the background is narrowed by 96 * scale, so each of its edges lies
			// 48 * scale in from the screen edge, on the centre line of a log border placed below.
			allThings[0] = new ImageThing("openrange.jpg", Globals.getWidth()
					- 3 * 32 * Globals.getScale(), Globals.getHeight());
		}
		// The synced title image is 921.6 by 230.4 units against 460.8 by 230.4 for the plain one,
		// both multiplied by getScale() / 1.33.
		if(WranglerModell.allSynced) {
			allThings[1] = new ImageThing("yourhighscores.png", 
					(int)(921.6f * Globals.getScale()/1.33f),
					(int)(230.4f * Globals.getScale()/1.33f));
		} else {
			allThings[1] = new ImageThing("highscore.png", 
					(int)(460.8f * Globals.getScale()/1.33f),
					(int)(230.4f * Globals.getScale()/1.33f));
			
		}
		// Vertical positions are offsets from -getH2(); by offset the rows run title 156,
		// fast-and-easy 280/360, fast 460/540, hard 640/720, fast-and-hard 800/880, so slot order
		// differs from screen order.
		allThings[1]
				.translate(0, -Globals.getH2() + 156 * Globals.getScale(), 0);
		allThings[2] = new ImageThing("fasthighscore.png",(int)(512.0f * Globals.getScale()),
	(int)(128.0f * Globals.getScale()));
		allThings[2]
				.translate(0, -Globals.getH2() + 460 * Globals.getScale(), 0);
		allThings[3] = new TextThing("", 0, 0, 2,
				(int) (64.0f * Globals.getScale()), 0xff000000);
		allThings[3]
				.translate(0, -Globals.getH2() + 540 * Globals.getScale(), 0);

		// 100000000 marks "no score yet" (load() puts it in place of empty values). A synced
		// string still takes precedence over it while Modell.allSynced holds.
		if (((WranglerModell)Modell.themodell).fastHighscore >= WranglerHighscore.MAXSCORE && (fast == null || !Modell.allSynced)) {
				((TextThing) allThings[3]).setText("Try harder!");
		}
		else {
		 	// The score is in milliseconds: sec keeps whole seconds and msec keeps hundredths,
		 	// e.g. 12045 gives sec 12, remainder 45, msec 4, shown as "12.04" thanks to the
		 	// leading-zero padding.
		 	int sec = (int)(((WranglerModell)(Modell.themodell)).fastHighscore/1000);
		 	int msec = (int) ((((WranglerModell)(Modell.themodell)).fastHighscore - (1000*sec))/10);
		 	if (fast!=null&&Modell.allSynced) {
		 		((TextThing) allThings[3]).setText(fast);
		 	} else {
		 		((TextThing) allThings[3]).setText(sec+"."+(msec<10?"0":"")+msec);
		 	}
		}
		allThings[4] = new ImageThing("fastandeasyhighscore.png",(int)(512.0f * Globals.getScale()),
				(int)(128.0f * Globals.getScale()));
		allThings[4]
				.translate(0, -Globals.getH2() + 280 * Globals.getScale(), 0);
		allThings[5] = new TextThing("", 0, 0, 2,
				(int) (64 * Globals.getScale()), 0xff000000);
		allThings[5]
				.translate(0, -Globals.getH2() + 360 * Globals.getScale(), 0);
		if (((WranglerModell)Modell.themodell).fastAndEasyHighscore >= WranglerHighscore.MAXSCORE && (fastAndEasy == null || !Modell.allSynced)) {
			((TextThing) allThings[5]).setText("Try harder!");
		} else {
			int sec = (int)(((WranglerModell)Modell.themodell).fastAndEasyHighscore/1000);
		 	int msec = (int) ((((WranglerModell)Modell.themodell).fastAndEasyHighscore - (1000*sec))/10);
		 	if (fastAndEasy!=null&&Modell.allSynced) {
		 		((TextThing) allThings[5]).setText(fastAndEasy);
		 	} else {
		 		((TextThing) allThings[5]).setText(sec+"."+(msec<10?"0":"")+msec);
		 	}
		}
		allThings[6] = new ImageThing("hardhighscore.png",(int)(512.0f * Globals.getScale()),
	(int)(128.0f * Globals.getScale()));
		allThings[6]
				.translate(0, -Globals.getH2() + 640 * Globals.getScale(), 0);
		allThings[7] = new TextThing("", 0, 0, 2,
				(int) (64.0f * Globals.getScale()), 0xff000000);
		allThings[7]
				.translate(0, -Globals.getH2() + 720 * Globals.getScale(), 0);
		if (((WranglerModell)Modell.themodell).hardHighscore >= WranglerHighscore.MAXSCORE && (hard == null || !Modell.allSynced)) {
			((TextThing) allThings[7]).setText("Try harder!");
		} else {
			int sec = (int)(((WranglerModell)Modell.themodell).hardHighscore/1000);
		 	int msec = (int) ((((WranglerModell)Modell.themodell).hardHighscore - (1000*sec))/10);
		 	if (hard!=null&&Modell.allSynced) {
		 		((TextThing) allThings[7]).setText(hard);
		 	} else {
		 		((TextThing) allThings[7]).setText(sec+"."+(msec<10?"0":"")+msec);
		 	}
		}
		allThings[8] = new ImageThing("fastandhardhighscore.png",(int)(512.0f * Globals.getScale()),
	(int)(128.0f * Globals.getScale()));
		allThings[8]
				.translate(0, -Globals.getH2() + 800 * Globals.getScale(), 0);
		allThings[9] = new TextThing("", 0, 0, 2,
				(int) (64.0f * Globals.getScale()), 0xff000000);
		allThings[9]
				.translate(0, -Globals.getH2() + 880 * Globals.getScale(), 0);
		if (((WranglerModell)Modell.themodell).fastAndHardHighscore >= WranglerHighscore.MAXSCORE && (fastAndHard == null || !Modell.allSynced)) {
			((TextThing) allThings[9]).setText("Try harder!");
		} else {
		 	int sec = (int)(((WranglerModell)Modell.themodell).fastAndHardHighscore/1000);
		 	int msec = (int) ((((WranglerModell)Modell.themodell).fastAndHardHighscore - (1000*sec))/10);
		 	if (fastAndHard!=null&&Modell.allSynced) {
		 		((TextThing) allThings[9]).setText(fastAndHard);
		 	} else {
		 		((TextThing) allThings[9]).setText(sec+"."+(msec<10?"0":"")+msec);
		 	}
		}

		back = 10;
		allThings[back] = new ImageThing("wback.png",
				(int) (256.0 * Globals.getScale()), (int) (128.0f * Globals.getScale()));
		// index is the next free slot: 11 without pro, or 12 with pro once the more button takes
		// slot 11.
		int index = back + 1;
		if (!Globals.isPro()) {
			allThings[back].translate(0, Globals.getH2() - 48
					* Globals.getScale(), 0);
		} else {
			// In pro builds back moves left and more goes right, each 192 * scale in from its
			// side, on the same row at getH2() - 48 * scale.
			allThings[back].translate(-Globals.getW2() + 48 * 4
					* Globals.getScale(), Globals.getH2() - 48
					* Globals.getScale(), 0);
			next = 11;
			allThings[next] = new ImageThing("more.png",
					(int) (256.0 * Globals.getScale()), (int) (128.0f * Globals.getScale()));
			allThings[next].translate(Globals.getW2() - 48 * 4
					* Globals.getScale(), Globals.getH2() - 48
					* Globals.getScale(), 0);
			index = next + 1;
		}

		// Each log is 96 * scale wide and centred 48 * scale in from its edge, so it spans the
		// edge strip; the extra 1 unit pushes it slightly outward.
		allThings[index] = new ImageThing("logsright.png", 96 * Globals.getScale(),
				Globals.getHeight());
		allThings[index++].translate(Globals.getW2() - 48 * Globals.getScale()
				+ 1, 0, 0);
		allThings[index] = new ImageThing("logsleft.png", 96 * Globals.getScale(),
				Globals.getHeight());
		allThings[index++].translate(-Globals.getW2() + 48 * Globals.getScale()
				- 1, 0, 0);

		// Themed backgrounds hide the log borders
		if (Globals.isPro() && WranglerAdvanced.getTheme() != 0) {
			// index has already moved past both logs, so index - 1 is the left log and index - 2 the
			// right one.
			allThings[index - 1].setVisibility(false);
			allThings[index - 2].setVisibility(false);
		}
		// After both logs the count is 13 without pro and 14 with pro.
		numberOfThings = index;
	}

	

	public int getBackgroundColor() {
		return 0xff009c5a;
	}

	public boolean touchStart(int x, int y) {

		Thing[] allThings = Globals.getAllThings();

		// Both checks run, so where the buttons overlap the more button wins; next is read only
		// after isPro() passes, since activate() sets it only in pro builds.
		if (allThings[back].isIn(x, y)) {
			// 23 and 164 are screen IDs handed back through nextscreen; every touch is reported as
			// handled.
			nextscreen = 23;
		}
		if (Globals.isPro() && allThings[next].isIn(x, y)) {
			nextscreen = 164;
		}

		return true;
	}
}
