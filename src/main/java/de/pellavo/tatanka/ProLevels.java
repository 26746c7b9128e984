/*
 * Builds a difficulty chooser into the shared Globals.getAllThings() array and turns taps into the
 * static mode flags of WranglerScreen. activate() fills slots 0 to 12 with a background, four
 * label/checkbox rows, back, more and two log borders, and records their indices in fields.
 * Several fields share one slot (easy and hard are 2, standard and fastandhard 4, fastandeasy and
 * rtwr 6, fast and rt 8), so page decides which option a slot means. touchStart() either switches
 * page by retexturing those same slots, or applies a choice through clearAll() and moves the x.png
 * mark. A row stays hidden while ProAchievements.getNFor(n) for its entry is below BRONZE.
 */
package de.pellavo.tatanka;

import de.pellavo.eagle.Globals;
import de.pellavo.eagle.ImageThing;
import de.pellavo.eagle.Screen;
import de.pellavo.eagle.Thing;

/**
 * Two-page difficulty picker (id 143). Both pages reuse the same four rows of slots: each checkbox
 * sits at an even index, and its label is the slot just before it.
 */
public class ProLevels extends Screen {

	int fastandeasy;
	int standard;
	int fastandhard;
	/**
	 * active is the checkbox slot currently showing x.png, or -1 when none does; page is 0 or 1;
	 * back and next are the slots of the two bottom buttons. All slot indices are set in
	 * activate() and only hold for the layout it builds.
	 */
	int active, easy, next, hard, advanced, back, page, fast, rt,rtwr;

	public ProLevels() {
		id = 143;
	}

	public void activate() {
		super.activate();
		Thing[] things = Globals.getAllThings();
	
		// i is the next free slot. page and active are reset because the fields keep their values
		// from an earlier visit, which may have ended on page 1.
		int i = 0;
		page = 0;
		active = -1;
		
// Pro themes 1 and 2 get a full-size background; every other case uses a background narrowed by 96
// scaled units.
if(Globals.isPro()&& WranglerAdvanced.getTheme()==1)
		things[i++] = new ImageThing("tonto3.jpg",
				Globals.getWidth(), Globals.getHeight());
else if(Globals.isPro()&& WranglerAdvanced.getTheme()==2)
				things[i++] = new ImageThing("tx6.jpg",
						Globals.getWidth(), Globals.getHeight());
else
		things[i++] = new ImageThing("openrange.jpg",
				Globals.getWidth()-96*Globals.getScale(), Globals.getHeight());
				
		// Slot 1 is the top row's label. Labels sit at x -96 and checkboxes at x 160, with rows at
		// y -192, -64, 64 and 192 scaled units.
		things[i] = new ImageThing("simple.png", (int) (256 * Globals.getScale()), (int) (128 * Globals.getScale()));
		things[i++].translate(-96 * Globals.getScale(), -192 * Globals.getScale(), 0);
		// The literal indices must match i at this point: the background takes one slot, so the
		// first checkbox lands at 2, and each later row adds two.
		easy = 2;

		// Page 1 reuses slot 2 for the hard option.
		hard = 2;
		// Easy is checked only for simple without fast, because simple with fast belongs to the
		// fast-and-easy row.
		if (WranglerScreen.simple && !WranglerScreen.fast) {
			things[i] = new ImageThing("x.png", (int) (128 * Globals.getScale()), (int) (128 * Globals.getScale()));
			active = 2;
		} else
			things[i] = new ImageThing("nox.png", (int) (128 * Globals.getScale()), (int) (128 * Globals.getScale()));
		things[i++].translate(160 * Globals.getScale(), -192 * Globals.getScale(), 0);
		
		things[i] = new ImageThing("standard.png", (int) (256 * Globals.getScale()), (int) (128 * Globals.getScale()));
		things[i++].translate(-96 * Globals.getScale(), -64 * Globals.getScale(), 0);
		standard = 4;
		fastandhard = 4;
		// Standard is the state with all five flags false, which is also what clearAll() leaves.
		if (!WranglerScreen.simple && !WranglerScreen.fast && !WranglerScreen.hard && !WranglerScreen.realthingwithrethrow && !WranglerScreen.realthing) {
			things[i] = new ImageThing("x.png", (int) (128 * Globals.getScale()), (int) (128 * Globals.getScale()));
			active = 4;
		} else
			things[i] = new ImageThing("nox.png", (int) (128 * Globals.getScale()), (int) (128 * Globals.getScale()));
		things[i++].translate(160 * Globals.getScale(), -64 * Globals.getScale(), 0);

		// Without a bronze result for entry 0, easy is forced: the flag is set, its box is marked
		// and the standard row (slots 3 and 4) is hidden so it cannot be picked. This runs after
		// the standard box is built, so active ends up as easy even if the all-false test above
		// chose standard.
		if(ProAchievements.getNFor(0)<ProAchievements.BRONZE) {
			WranglerScreen.simple=true;
			((ImageThing)things[easy]).setTexName("x.png");
			active = easy;
			things[4].setVisibility(false);
			things[3].setVisibility(false);
		}
		
		things[i] = new ImageThing("fastandeasy.png", (int) (512 * Globals.getScale()), (int) (128 * Globals.getScale()));
		things[i++].translate(-96 * Globals.getScale(), 64 * Globals.getScale(), 0);
		fastandeasy = 6;
		rtwr=6;
		if (WranglerScreen.simple && WranglerScreen.fast && !WranglerScreen.hard) {
			things[i] = new ImageThing("x.png", (int) (128 * Globals.getScale()), (int) (128 * Globals.getScale()));
			active = 6;
		} else
			things[i] = new ImageThing("nox.png", (int) (128 * Globals.getScale()), (int) (128 * Globals.getScale()));
		things[i++].translate(160 * Globals.getScale(), 64 * Globals.getScale(), 0);
		// After the two i++ steps, i-1 is this row's checkbox and i-2 its label; entry 1 gates
		// this row.
		if(ProAchievements.getNFor(1)<ProAchievements.BRONZE) {
			things[i-1].setVisibility(false);
			things[i-2].setVisibility(false);
		}
		
		things[i] = new ImageThing("fast.png", (int) (256 * Globals.getScale()), (int) (128 * Globals.getScale()));
		things[i++].translate(-96 * Globals.getScale(), 192 * Globals.getScale(), 0);
		fast = 8;
		rt=8;
		// Fast alone is checked only without simple and hard, which keeps it apart from the
		// fast-and-easy row; entry 2 gates it.
		if (!WranglerScreen.hard && WranglerScreen.fast && !WranglerScreen.simple) {
			things[i] = new ImageThing("x.png", (int) (128 * Globals.getScale()), (int) (128 * Globals.getScale()));
			active = 8;
		} else
			things[i] = new ImageThing("nox.png", (int) (128 * Globals.getScale()), (int) (128 * Globals.getScale()));
		things[i++].translate(160 * Globals.getScale(), 192 * Globals.getScale(), 0);
		if(ProAchievements.getNFor(2)<ProAchievements.BRONZE) {
			things[i-1].setVisibility(false);
			things[i-2].setVisibility(false);
		}
		// Back takes slot 9, more slot 10 and the log borders 11 and 12, so 13 slots are used in
		// all.
		back = i;
		// Pro theme 1 gets its own button images; positions are the same in both branches, back
		// bottom-left and more bottom-right.
		if (!Globals.isPro() || WranglerAdvanced.getTheme()!=1) {
			things[i] = new ImageThing("wback.png", (int)(256*Globals.getScale()), (int)(128*Globals.getScale()));
			things[i++].translate(-Globals.getW2() + 192 * Globals.getScale(), Globals.getH2() - 48 * Globals.getScale(), 0);
		
			next = i;
			things[i] = new ImageThing("more.png", (int) (256*Globals.getScale()), (int)(128*Globals.getScale()));
		} else {
			things[i] = new ImageThing("wazback.png", (int)(256*Globals.getScale()), (int)(128*Globals.getScale()));
			things[i++].translate(-Globals.getW2() + 192 * Globals.getScale(), Globals.getH2() - 48 * Globals.getScale(), 0);
		
			next = i;
			things[i] = new ImageThing("wazmore.png", (int) (256*Globals.getScale()), (int)(128*Globals.getScale()));
		}
		
		// More stays hidden without a bronze result for entry 3, the same entry that gates the
		// hard row, so page 1 cannot be reached until then.
		if(ProAchievements.getNFor(3)<ProAchievements.BRONZE) {
			things[i].setVisibility(false);
		}
		things[i++].translate(Globals.getW2() - 192 * Globals.getScale(), Globals.getH2() - 48 * Globals.getScale(), 0);
		// Each log border is 96 scaled units wide, centred half its width in from its edge and
		// moved one pixel further outward.
		things[i] = new ImageThing("logsright.png", 96 * Globals.getScale(), Globals.getHeight());
		things[i++].translate(Globals.getW2() - 96 * Globals.getScale() / 2 + 1, 0, 0);
		things[i] = new ImageThing("logsleft.png", 96 * Globals.getScale(), Globals.getHeight());
		things[i++].translate(-Globals.getW2() + 96 * Globals.getScale() / 2 - 1, 0, 0);
		// Both borders are hidden for any pro theme other than 0.
		if(Globals.isPro() && WranglerAdvanced.getTheme()!=0) {
			things[i-1].setVisibility(false);
			things[i-2].setVisibility(false);
		}
		numberOfThings = i;

	}

	/**
	 * Each test is a separate if, and every option test needs the slot to be visible and not
	 * already active, so tapping a hidden or already-checked box changes nothing. Returns true for
	 * every tap.
	 */
	public boolean touchStart(int x, int y) {

		Thing[] things = Globals.getAllThings();
		// Page 0 handles back (to screen 142), its four options and more; page 1 handles its four
		// options and a back that returns to page 0.
		if (page == 0) {
			if (things[back].isIn(x, y) && things[back].isVisible())
				nextscreen = 142;

			// Each option clears all flags first, then sets its own combination. The new box gets
			// x.png before the old one gets nox.png; the guard on active keeps these from being
			// the same slot, and active of -1 means there is no old box to clear.
			if (things[easy].isIn(x, y) && easy != active && things[easy].isVisible()) {
				clearAll();
				WranglerScreen.simple = true;
				((ImageThing)things[easy]).setTexName("x.png");
				if (active >= 0)
					((ImageThing)things[active]).setTexName("nox.png");
				active = easy;
			}
			// Standard sets no flag, since after clearAll() all five are already false.
			if (things[standard].isIn(x, y) && standard != active && things[standard].isVisible()) {
				clearAll();

				((ImageThing)things[standard]).setTexName("x.png");
				if (active >= 0)
					((ImageThing)things[active]).setTexName("nox.png");
				active = standard;
			}
			// Fast-and-easy is simple plus fast.
			if (things[fastandeasy].isIn(x, y) && fastandeasy != active && things[fastandeasy].isVisible()) {
				clearAll();
				WranglerScreen.simple = true;
				WranglerScreen.fast = true;
				((ImageThing)things[fastandeasy]).setTexName("x.png");
				if (active >= 0)
					((ImageThing)things[active]).setTexName("nox.png");
				active = fastandeasy;
			}
			if (things[fast].isIn(x, y) && fast != active && things[fast].isVisible()) {
				clearAll();
				WranglerScreen.fast = true;
				((ImageThing)things[fast]).setTexName("x.png");
				if (active >= 0)
					((ImageThing)things[active]).setTexName("nox.png");
				active = fast;
			}

			// Switching to page 1 relabels slots 1, 3, 5 and 7 in place and recomputes active from
			// the flags. It is the last test on page 0, so no option test sees the new page during
			// this tap.
			if (things[next].isIn(x, y) && things[next].isVisible()) {
				page++;
				active = -1;
				((ImageThing)things[hard - 1]).setTexName("hard.png");
				// Hard alone is checked only without fast, because hard with fast is the
				// fast-and-hard row.
				if (WranglerScreen.hard && !WranglerScreen.fast) {
					((ImageThing)things[hard]).setTexName("x.png");
					active = hard;
				} else
					((ImageThing)things[hard]).setTexName("nox.png");

				if(ProAchievements.getNFor(3)<ProAchievements.BRONZE) {
					things[hard - 1].setVisibility(false);
					things[hard].setVisibility(false);
				}
				((ImageThing)things[fastandhard - 1]).setTexName("fastandhard.png");
				((ImageThing)things[fastandhard - 1]).setDimension(512 * Globals.getScale(), 128 * Globals.getScale());

				if (WranglerScreen.hard && WranglerScreen.fast) {
					((ImageThing)things[fastandhard]).setTexName("x.png");
					active = fastandhard;
				} else
					((ImageThing)things[fastandhard]).setTexName("nox.png");

				if(ProAchievements.getNFor(4)<ProAchievements.BRONZE) {
					things[fastandhard - 1].setVisibility(false);
					things[fastandhard].setVisibility(false);
				}

				((ImageThing)things[rtwr - 1]).setTexName("realthingwithrethrow.png");
				((ImageThing)things[rtwr - 1]).setDimension(Globals.getScale() * 409.6f, Globals.getScale() * 102.4f);

				
				// The rethrow label set just above is 409.6 by 102.4 scaled units, 0.8 of the 512
				// by 128 used for the other wide labels.
				if (WranglerScreen.realthingwithrethrow) {
					((ImageThing)things[rtwr]).setTexName("x.png");
					active = rtwr;
				} else
					((ImageThing)things[rtwr]).setTexName("nox.png");

				if(ProAchievements.getNFor(5)<ProAchievements.BRONZE) {
					things[rtwr - 1].setVisibility(false);
					things[rtwr].setVisibility(false);
				}
								
				((ImageThing)things[rt - 1]).setTexName("realthing.png");
				((ImageThing)things[rt - 1]).setDimension(512 * Globals.getScale(), 128 * Globals.getScale());

				
				if (WranglerScreen.realthing) {
					((ImageThing)things[rt]).setTexName("x.png");
					active = rt;
				} else
					((ImageThing)things[rt]).setTexName("nox.png");

				// Page 1 gates its rows with achievement entries 3, 4, 5 and 7.
				if(ProAchievements.getNFor(7)<ProAchievements.BRONZE) {
					things[rt - 1].setVisibility(false);
					things[rt].setVisibility(false);
				}
				
				// More is hidden on page 1, so back is the only way off this page and page never
				// goes past 1.
				things[next].setVisibility(false);
			}

		} else {
			// Page 1 options set hard, fast plus hard, realthingwithrethrow or realthing.
			if (things[hard].isIn(x, y) && hard != active && things[hard].isVisible()) {
				clearAll();

				WranglerScreen.hard = true;
				((ImageThing)things[hard]).setTexName("x.png");
				if (active >= 0)
					((ImageThing)things[active]).setTexName("nox.png");
				active = hard;
			}

			if (things[fastandhard].isIn(x, y) && fastandhard != active && things[fastandhard].isVisible()) {
				clearAll();
				WranglerScreen.fast = true;
				WranglerScreen.hard = true;
				((ImageThing)things[fastandhard]).setTexName("x.png");
				if (active >= 0)
					((ImageThing)things[active]).setTexName("nox.png");
				active = fastandhard;
			}
			if (things[rtwr].isIn(x, y) && rtwr != active && things[rtwr].isVisible()) {
				clearAll();
				WranglerScreen.realthingwithrethrow = true;
				((ImageThing)things[rtwr]).setTexName("x.png");
				if (active >= 0)
					((ImageThing)things[active]).setTexName("nox.png");
				active = rtwr;
			}
			if (things[rt].isIn(x, y) && rt != active && things[rt].isVisible()) {
				clearAll();
				WranglerScreen.realthing = true;
				((ImageThing)things[rt]).setTexName("x.png");
				if (active >= 0)
					((ImageThing)things[active]).setTexName("nox.png");
				active = rt;
			}
			// Back on page 1 restores the page-0 labels and sizes, recomputes active with the same
			// tests as activate(), and shows each row by its achievement entry. The easy row is
			// always shown, and here the standard row just follows entry 0 rather than forcing
			// easy.
			if (things[back].isIn(x, y) && things[back].isVisible()) {
				page--;
				active = -1;
				((ImageThing)things[easy - 1]).setTexName("easy.png");
				((ImageThing)things[easy - 1]).setDimension(256 * Globals.getScale(), 128 * Globals.getScale());

				if (WranglerScreen.simple && !WranglerScreen.fast) {
					((ImageThing)things[easy]).setTexName("x.png");
					active = easy;
				} else
					((ImageThing)things[easy]).setTexName("nox.png");
				things[easy - 1].setVisibility(true);
				things[easy].setVisibility(true);
				
				((ImageThing)things[standard - 1]).setTexName("standard.png");
				((ImageThing)things[standard - 1]).setDimension(256 * Globals.getScale(), 128 * Globals.getScale());

				if (!WranglerScreen.simple && !WranglerScreen.fast && !WranglerScreen.hard && !WranglerScreen.realthingwithrethrow && !WranglerScreen.realthing) {
					((ImageThing)things[standard]).setTexName("x.png");
					active = standard;
				} else
					((ImageThing)things[standard]).setTexName("nox.png");
				
				if(ProAchievements.getNFor(0)<ProAchievements.BRONZE) {
					things[standard - 1].setVisibility(false);
					things[standard].setVisibility(false);					
				} else {
					things[standard - 1].setVisibility(true);
					things[standard].setVisibility(true);										
				}
				
				((ImageThing)things[fastandeasy - 1]).setTexName("fastandeasy.png");
				((ImageThing)things[fastandeasy - 1]).setDimension(512 * Globals.getScale(), 128 * Globals.getScale());
				if (!WranglerScreen.hard && WranglerScreen.fast && WranglerScreen.simple) {
					((ImageThing)things[fastandeasy]).setTexName("x.png");
					active = fastandeasy;
				} else
					((ImageThing)things[fastandeasy]).setTexName("nox.png");

				if(ProAchievements.getNFor(1)<ProAchievements.BRONZE) {
					things[fastandeasy - 1].setVisibility(false);
					things[fastandeasy].setVisibility(false);
				} else {
					things[fastandeasy - 1].setVisibility(true);
					things[fastandeasy].setVisibility(true);
				}
				
				((ImageThing)things[fast - 1]).setTexName("fast.png");
				((ImageThing)things[fast - 1]).setDimension(256 * Globals.getScale(), 128 * Globals.getScale());
				if (WranglerScreen.fast && !WranglerScreen.simple && !WranglerScreen.hard) {
					((ImageThing)things[fast]).setTexName("x.png");
					active = fast;
				} else
					((ImageThing)things[fast]).setTexName("nox.png");
				
				if(ProAchievements.getNFor(2)<ProAchievements.BRONZE) {
					things[fast - 1].setVisibility(false);
					things[fast].setVisibility(false);
				} else {
					things[fast - 1].setVisibility(true);
					things[fast].setVisibility(true);
				}
				// More is shown again; it was visible when page 1 was entered, so entry 3 is
				// already met.
				things[next].setVisibility(true);

			}
		}
		return true;
	}

	/**
	 * Resets all five mode flags to the standard state, so each option starts from the same base
	 * and sets only its own flags.
	 */
	private void clearAll() {
		WranglerScreen.simple = false;

		WranglerScreen.hard = false;

		WranglerScreen.fast = false;
		WranglerScreen.realthing= false;
		WranglerScreen.realthingwithrethrow =false;
	}

	/**
	 * Same value as ProOptions returns.
	 */
	public int getBackgroundColor() {
		return 0xff009c5a;
	}
}
