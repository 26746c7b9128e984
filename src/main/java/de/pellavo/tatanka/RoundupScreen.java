/*
 * Runs a 7x7 placement puzzle: each touch drops the top value of a stack (slots) onto an empty
 * corral cell. brand then scans that cell's row and column for values of 6 or more enclosed by two
 * values below 6 of the same colour (value mod 6), pays one dollar per enclosed value and frees
 * the run. Board, stack, counters, level and dollars are static, so they outlive instances and can
 * be written to and read from a long array by save and load. activate builds the scene and either
 * seeds a fresh board or redraws the stored one. update counts frames after a level ends or the
 * board fills, then switches screen.
 */
package de.pellavo.tatanka;

import de.pellavo.eagle.Globals;
import de.pellavo.eagle.ImageThing;
import de.pellavo.eagle.Modell;
import de.pellavo.eagle.Part;
import de.pellavo.eagle.Screen;
import de.pellavo.eagle.TextThing;
import de.pellavo.eagle.Thing;

public class RoundupScreen extends Screen {
	/**
	 * leftWC is the stack height, so slots[leftWC-1] is the next value to place; leftW and leftC
	 * count the stacked values below 6 and the rest.
	 */
	private static int leftWC, leftW, leftC, level, dollars;
	private static boolean cancont, newroundup=true;
	private int quit;
	/**
	 * Scratch line for scoring: brand fills it with the placed cell's raw value and the matching
	 * cells along its row and column, and every other entry stays FREE.
	 */
	int[] candidates;
	private int maxBrands=3;
	private Prairie prairie;
	private static TextThing leftwtxt,leftctxt, leveltxt,dollarstxt;
	private int todistribute=6;
	/**
	 * Frame counter: -1 while playing, set to 1 when the round ends, then raised on each update
	 * until 50 triggers the screen change.
	 */
	int tonext;
	/**
	 * Indexes 0..48 are the grid cells (y*7+x); 49..52 preview the next four stack values, with 49
	 * showing the top one.
	 */
	static RoundupMember[] members=null;
	static int[] brands = null;
	static int[] slots = null;
	private static int FREE=-1;
	/**
	 * Capacity of slots; init clamps leftWC to one below it.
	 */
	private static int MAXLEFTWC=256;

	public static boolean canContinue() {
		return cancont;
	}

	/**
	 * Raises level and clears each filled cell with a chance that falls as level rises: prob = 34
	 * - level, so moving to level 2 uses 32, and from level 34 on nothing is cleared.
	 */
	public static void nextLevel() {
		int x = 0, y = 0;
		int prob = 34 - ++level;
		if (prob < 0)
			prob = 0;
		for (y = 0; y < 7; y++)
			for (x = 0; x < 7; x++)
				if (brands[y * 7 + x] != FREE
						&& Part.getRandom(0, 100) < prob)
					brands[y * 7 + x] = FREE;
	}

	/**
	 * Counts FREE cells minus 2 for the cells (5,0) and (6,0), which isInCorral rejects so touches
	 * never fill them; 0 means no placeable cell is left.
	 */
	private static int freeSlots() {
		int free = 0;
		for (int i = 0; i < 49; i++) {
			if (brands[i] == FREE) {
				free++;
			}
		}
		return free - 2;
	}

	/**
	 * Reads the layout save writes (level, leftWC, leftW, leftC, dollars, 256 slots, then 49
	 * cells: 310 values) and returns how many were consumed; slots and brands must already be
	 * allocated.
	 */
	public static int load(long[] data, int start) {
		int offset = start;
		int savedLevel = (int) data[offset++];
		// A stored level of 0 marks no saved round: state is left untouched and 0 is returned.
		if(savedLevel == 0) {
			return 0;
		}
		level = savedLevel;
		leftWC = (int) data[offset++];
		leftW = (int) data[offset++];
		leftC = (int) data[offset++];
		dollars = (int) data[offset++];
		
		for(int i=0;i<MAXLEFTWC;i++) {
			slots[i] = (int) data[offset++];
		}
		for(int y=0;y<7;y++) {
			for(int x=0;x<7;x++) {
				brands[y * 7 + x] = (int) data[offset++];
			}
		}
		cancont = true;
		return offset - start;
	}

	/**
	 * Writes the 310-value layout load expects, starting at start, returns 310, and marks the
	 * round as continuable.
	 */
	public static int save(long[] data, int start) {
		cancont = true;
		int offset = start;
		data[offset++] = level;
		data[offset++] = leftWC;
		data[offset++] = leftW;
		data[offset++] = leftC;
		data[offset++] = dollars;
		for(int i=0;i<MAXLEFTWC;i++) {
			data[offset++] = slots[i];
		}
		for(int y=0;y<7;y++) {
			for(int x=0;x<7;x++) {
				data[offset++] = brands[y * 7 + x];
			}
		}
		return offset - start;
	}

	/**
	 * Places count values from the slots stack on random free cells with x and y drawn from 1..4,
	 * which keeps row 0 and the excluded corner cells empty. Each placement is scored like a
	 * touch.
	 */
	private void distribute(int count) {
		for (int d = 0; d < count; d++) {
			int x = 0, y = 0, i;
			int c = 0;
			// Retries until a free cell is hit.
			do {
				x = Part.getRandom(1,5);
				y = Part.getRandom(1,5);
				c = y * 7 + x;
			} while (brands[c] != FREE);
			// swap a calf to the end so the next placed one is a calf
			if(slots[leftWC-1]<6) {
				// Finds the first stack entry of 6 or more and swaps it to the top, so seeded
				// cells take such values when one exists; the order of the other entries changes.
				for(i=0;slots[i]<6;i++);
				int t=slots[i];
				slots[i]=slots[leftWC-1];
				slots[leftWC-1]=t;
			}
			members[c].setVisibility(true, true, true);
			members[c].brand(slots[leftWC-1], false);
			brands[c] = slots[leftWC-1];
			if(slots[leftWC-1]<6) {
				leftwtxt.setInteger(--leftW);
			}
			else {
				leftctxt.setInteger(--leftC);
			}
			leftWC--;
			// Refreshes the four preview members; positions below the bottom of the stack hide
			// their preview.
			for(int l=0;l<4;l++) {
				if((leftWC-1-l)<0){
					members[49+l].setVisibility(false, true, true);
				}
				else {
					members[49+l].brand(slots[leftWC-1-l], true);
				}
			}
			// Scores the seeded cell the same way a touch does.
			brand(c);
		}
	}

	/**
	 * While a branding animation runs, taps are ignored. Otherwise a tap on an empty corral cell
	 * places the stack top there, and a tap that places nothing is tested against the quit button.
	 */
	public boolean touchStart(int x, int y) {
		if (RoundupMember.inBranding)
			return true;
		int i, j;

		if (leftWC > 0) {
			for (i = 0; i < 7; i++)
				for (j = 0; j < 7; j++) {
					if (isInCorral(i, j)) {
						int index = j * 7 + i;
						if (members[index].isIn(x, y)
								&& !members[index].isVisible()) {
							members[index].setVisibility(true, true, true);
							brands[index] = slots[leftWC-1];
							members[index].brand(slots[leftWC-1], false);
							if(slots[leftWC-1]<6) {
								leftwtxt.setInteger(--leftW);
							}
							else {
								leftctxt.setInteger(--leftC);
							}
							leftWC--;
							for(int l=0;l<4;l++) {
								if((leftWC-1-l)<0){
									members[49+l].setVisibility(false, true, true);
								}
								else {
									members[49+l].brand(slots[leftWC-1-l], true);
								}
							}
							brand(index);
							// A full board ends the round: the total goes to the start screen and
							// continuing is disabled. This test runs before the empty-stack test,
							// so a placement that does both ends the round.
							if (freeSlots() <= 0) {
								RoundupStartScreen
										.roundupFinished(RoundupScreen.dollars);
								cancont = false;
								tonext=1;
								return true;
							}
							// An empty stack finishes the level: nextLevel clears some cells, and
							// activate refills the stack through init when it finds leftWC at 0.
							if (leftWC == 0) {
								RoundupScreen.nextLevel();
								RoundupStartScreen.nextLevel(level);
								tonext=1;
								return true;
							}
							return true;
						}

					}
				}
		}
		// Quitting requests a save and resets the start screen's level.
		if (Globals.getAllThings()[quit].isIn(x, y)) {
			WranglerModell.dosave = true;
			RoundupStartScreen.level = 0;
			nextscreen = 21;
		}
		return true;
	}

	/**
	 * activate then clears the board, refills the stack and seeds six cells, because newroundup is
	 * set.
	 */
	public static void startNewRoundup() {
		level = 1;
		dollars = 0;
		leftWC = 16;
		newroundup = true;
	}

	public static void continueRoundup() {
		newroundup = false;
	}
	/**
	 * Drops the static arrays so init allocates fresh ones; init runs here with the default
	 * maxBrands of 3, and activate runs it again for a new round once maxBrands matches the level.
	 */
	public RoundupScreen() {
		id = 47;
		members = null;
		candidates = null;
		slots = null;
		brands = null;
		init();
	}

	/**
	 * Walks outward from c in each of the four directions, copying cells whose colour (value mod
	 * 6) equals the placed colour or that are MAVERICK, and stops at the first other cell; FREE
	 * gives -1 mod 6 and so stops a walk. A placed MAVERICK copies its whole row and column.
	 * verifyCandidates then pays and clears runs.
	 */
	public boolean brand(int c) {
		int x = c % 7, y = c / 7;
		int brand = getBrand(x, y);
		if (brand != RoundupMember.MAVERICK)
			brand = brand % 6;
		for (int k = 0; k < 49; k++) {
			candidates[k] = FREE;
		}
		candidates[c] = getBrand(x, y);
		for (int i = x + 1; i < 7; i++) {
			if(brand==RoundupMember.MAVERICK) {
				candidates[y * 7 + i] = getBrand(i, y);
				continue;
			}
			if (brand == (getBrand(i, y) % 6)
					|| getBrand(i, y) == RoundupMember.MAVERICK) {
				candidates[y * 7 + i] = getBrand(i, y);
			} else {
				break;
			}
		}
		for (int i = x - 1; i >= 0; i--) {
			if(brand==RoundupMember.MAVERICK) {
				candidates[y * 7 + i] = getBrand(i, y);
				continue;
			}
			if (brand == (getBrand(i, y) % 6)
					|| getBrand(i, y) == RoundupMember.MAVERICK) {
				candidates[y * 7 + i] = getBrand(i, y);
			} else {
				break;
			}
		}
		for (int i = y + 1; i < 7; i++) {
			if(brand==RoundupMember.MAVERICK) {
				candidates[i * 7 + x] = getBrand(x, i);
				continue;
			}
			if (brand == (getBrand(x, i) % 6)
					|| getBrand(x, i) == RoundupMember.MAVERICK) {
				candidates[i * 7 + x] = getBrand(x, i);
			} else {
				break;
			}
		}
		for (int i = y - 1; i >= 0; i--) {
			if(brand==RoundupMember.MAVERICK) {
				candidates[i * 7 + x] = getBrand(x, i);
				continue;
			}
			if (brand == (getBrand(x, i) % 6)
					|| getBrand(x, i) == RoundupMember.MAVERICK) {
				candidates[i * 7 + x] = getBrand(x, i);
			} else {
				break;
			}
		}
		verifyCandidates(brand, x, y);
		return true;
	}

	/**
	 * Scans the row, then the column, through (x,y) in candidates from every start k. A run opens
	 * at a value 0..5, counts the values of 6 or more that follow, and closes at the next value
	 * 0..5 of that colour once at least one has been counted; closing adds that count to the
	 * earnings and frees every cell from the opening cell to the closing cell.
	 */
	private int verifyCandidates(int brand, int x, int y) {
		int rbrand, b2 = brand;
		int dollars=0;
		int k, i, inv;
		int start, end;
		int offset = 0;
		// x axis
		for (k = 0; k < 7; k++) {
			rbrand = start = end = -1;
			inv=0;
			for (i = 0; (i + k) < 7; i++) {
					
				int ccand = candidates[y * 7 + (i + k)];
				int ccand2 = ccand;
				if (ccand != RoundupMember.MAVERICK)
					ccand2 = ccand2 % 6;
				// A cell of another colour, or, for a placed MAVERICK, a FREE cell or a cell whose
				// colour differs from the open run's, drops the open run.
				if (ccand2 == b2
						|| ccand == RoundupMember.MAVERICK
						|| brand==RoundupMember.MAVERICK) {
					if(brand==RoundupMember.MAVERICK &&
							(ccand==FREE || (ccand!=RoundupMember.MAVERICK && start > -1 && ccand2!=rbrand))) {
						start = end	= -1;
						inv = 0;
						continue;	
					}
				}
				else {
					start = end	= -1;
					inv = 0;
					continue;	
				}
				// A repeated opening value right after the start moves the start onto it. Example,
				// colour 2, row 2,2,8,8,2: start moves to the second 2, inv reaches 2, and the
				// last 2 closes the run: 2 dollars, four cells freed, first 2 kept.
				if(ccand == rbrand && (i+k)==(start+1)) {
					start++;			
				}
				else
				if (ccand < 6 && ccand >= 0 && start < 0 && inv<=0) {
					rbrand = ccand2;
					start = i + k;
					inv=0;
				}
				else
				if (ccand < 6 && ccand >= 0 && end < 0 && inv>=1 && ccand2==rbrand) {
					dollars+=inv;
					for (int in = 0;start + in <= (i + k); in++) {
						brands[y * 7 + start + in] = FREE;
						members[y * 7 + start + in].goBrand();					
					}
					// After a payout the next k is the closing cell, whose candidates entry is
					// still set, so that cell can open the next run.
					k = k + i - 1;
					break;
				} 
				else
				if (ccand >= 6 && 
						start>=0) {
					inv++;
				}
			}
		}
		// y axis
		for (k = 0; k < 7; k++) {
			rbrand = start = end = -1;
			inv=0;
			for (i = 0; (i + k) < 7; i++) {
				int ccand = candidates[(i + k) * 7 + x];
				int ccand2 = ccand;
				if (ccand != RoundupMember.MAVERICK)
					ccand2 = ccand2 % 6;
				if (ccand2 == b2
						|| ccand == RoundupMember.MAVERICK
						|| brand==RoundupMember.MAVERICK) {
					if(brand==RoundupMember.MAVERICK &&
							(ccand==FREE || (ccand!=RoundupMember.MAVERICK && start > -1 && ccand2!=rbrand))) {
						start = end	= -1;
						inv = 0;
						continue;	
					}
				}
				else {
					start = end	= -1;
					inv = 0;
					continue;	
				}
				if(ccand == rbrand && (i+k)==(start+1)) {
					start++;
				}
				else
				if (ccand < 6 && ccand >= 0 && start < 0 && inv<=0) {
						start = i + k;
						rbrand = ccand2;
						inv=0;
				}
				else
				if (ccand < 6 && ccand >= 0 && end < 0 && inv>=1 && ccand2==rbrand) {
					dollars+=inv;
					offset=start * 7 + x;
					for (int in = 0; start + in <= (i + k); in++) {
						brands[offset] = FREE;
						members[offset].goBrand();
						offset+=7;
					}
					k = k + i - 1;
					break;
				} 
				else
				if (ccand >= 6 && 
						start>=0) {
					inv++;
				}
			}
		}
		// Earnings add to the static total. The high score takes the total when this call earned
		// something and the total beats it, or when the stored score is at or above MAXSCORE and
		// the total is positive.
		this.dollars+=dollars;
		if((dollars>0 && ((WranglerModell) Modell.themodell).roundupHighscore<this.dollars)
				|| (((WranglerModell) Modell.themodell).roundupHighscore>=WranglerHighscore.MAXSCORE && this.dollars>0)) {
			((WranglerModell) Modell.themodell).roundupHighscore=this.dollars;
			WranglerModell.dosave=true;
		}		
		dollarstxt.setInteger(this.dollars);
		return dollars;
	}
	private int getBrand(int x, int y) {
		return brands[y * 7 + x];
	}

	/**
	 * Only grid members animate. Once tonext is 1 it reaches 50 after 49 more updates, and screen
	 * 144 is then chosen.
	 */
	public boolean update(long delayMillis) {
		int i;
		for (i = 0; i < 49; i++) {
			members[i].animate(delayMillis);
		}
		if(tonext>=1) {
			tonext++;
		}
		if(tonext==50) {
			nextscreen=144;
		}
		return super.update(delayMillis);
	}

	/**
	 * Sizes and fills the stack for the current level: leftWC = 16 + 4*level, so level 1 gives 20,
	 * and level 60 would give 256, clamped to 255. leftW and leftC are recounted from the new
	 * values; dollars and the board are cleared only for a new round.
	 */
	private void init() {
		int i;
		if(level == 0) {
			level=1;
		}
		leftWC = 15 + 1 + level * 4;
		if(leftWC>=MAXLEFTWC) {
			leftWC=MAXLEFTWC-1;
		}
		leftW = leftC = 0;
		if(newroundup) {
			dollars=0;
		}
		if (members == null)
			members = new RoundupMember[53];

		if (slots == null) {
			slots = new int[MAXLEFTWC];
			for(int k=0;k<MAXLEFTWC;k++) {
				slots[k]=FREE;
			}
		}
		for (i = 0; i < leftWC; i++) {
			slots[i] = nextWC();
			if(slots[i]<6) {
				leftW++;
			}
			else {
				leftC++;
			}
		}
		if (brands == null) {
			brands = new int[49];
		}
		if (candidates == null)
			candidates = new int[49];
		for (i = 0; i < 49; i++) {
			if (newroundup) {
				brands[i] = FREE;
			}
			candidates[i] = FREE;
		}
	}

	private static void showTexts() {
		leveltxt.setInteger(RoundupScreen.level);
		dollarstxt.setInteger(RoundupScreen.dollars);
		leftwtxt.setInteger(leftW);
		leftctxt.setInteger(leftC);
	}

	/**
	 * Rebuilds every drawable into the global list in order: prairie, fence, 49 grid members, 4
	 * preview members, quit button, then the level, dollars, cowhands and calves labels with their
	 * counters.
	 */
	public void activate() {
		super.activate();
		int i, j, t, c = 0;
		// maxBrands is 3 up to level 4, 4 up to level 8, 5 up to level 12, then 6.
		maxBrands=3;
		if(RoundupScreen.level>4) {
			maxBrands=4;
		}
		if(RoundupScreen.level>8) {
			maxBrands=5;
		}
		if(RoundupScreen.level>12) {
			maxBrands=6;
		}
		tonext=-1;
		float scale = scale();
		RoundupMember.inBranding = false;
		Thing[] things = Globals.getAllThings();
		prairie = new Prairie("valleygras512.png", (int)(512 * Globals.getScale()));
		for (t = 0; t < 1000; t++)
			c += prairie.addThings(things, c, t);
		c += drawCorral(c, 0);
		for (j = 0; j < 7; j++) {
			for (i = 0; i < 7; i++) {
				members[j * 7 + i] = new RoundupMember(RoundupMember.BRAND_ER,false);
				// Cells are 256*scale apart, centred on column 3, with row j placed j+1 cells from
				// -getH2().
				members[j * 7 + i].translate((i-3)*256*scale, -(Globals.getH2())+(256*scale)+j*256*scale);
				c+=members[j * 7 + i].addToThings(c);
			}
		}
		for(i=0;i<4;i++) {
			members[49+i] = new RoundupMember(RoundupMember.BRAND_ER,false);
			// The preview stack sits in the centre column under the grid, in rows 7 to 10.
			members[49+i].translate(0, -(Globals.getH2())+(256*scale)+(i+7)*256*scale);
			c+=members[49+i].addToThings(c);		
		}
		things[c] = new ImageThing("quit.png", (int)(256*Globals.getScale()), (int)(128*Globals.getScale()));
		// Index of the quit image, used by touchStart for hit tests.
		quit=c;
		things[c++].translate(Globals.getW2()-(80*Globals.getScale()), -(Globals.getH2())+(64*Globals.getScale()), 0);
		
		things[c] = new ImageThing("difficulty.png", (int)(256*Globals.getScale()), (int)(128*Globals.getScale()));
		things[c++].translate(-((Globals.getW2()-128*scale)/2)-128*scale, (Globals.getH2())-(320*Globals.getScale()), 0);
		
		things[c] = leveltxt = new TextThing("1", 0, 0, 2, (int)(64*Globals.getScale()), 0x80000000);
		things[c++].translate(-((Globals.getW2()-128*scale)/2)-128*scale, (Globals.getH2())-(245*Globals.getScale()), 0);

		things[c] = new ImageThing("dollars.png", (int)(256*Globals.getScale()), (int)(128*Globals.getScale()));
		things[c++].translate(-((Globals.getW2()-128*scale)/2)-128*scale, (Globals.getH2())-(160*Globals.getScale()), 0);
		
		things[c] = dollarstxt = new TextThing("0", 0, 0, 2, (int)(64*Globals.getScale()), 0x80000000);
		things[c++].translate(-((Globals.getW2()-128*scale)/2)-128*scale, (Globals.getH2())-(85*Globals.getScale()), 0);
				
		things[c] = new ImageThing("cowhands.png", (int)(256*Globals.getScale()), (int)(128*Globals.getScale()));
		things[c++].translate(((Globals.getW2()-128*scale)/2)+128*scale, (Globals.getH2())-(320*Globals.getScale()), 0);
		
		things[c] = leftwtxt = new TextThing("", 0, 0, 2, (int)(64*Globals.getScale()), 0x80000000);
		things[c++].translate(((Globals.getW2()-128*scale)/2)+128*scale, (Globals.getH2())-(245*Globals.getScale()), 0);

		things[c] = new ImageThing("calves.png", (int)(256*Globals.getScale()), (int)(128*Globals.getScale()));
		things[c++].translate(((Globals.getW2()-128*scale)/2)+128*scale, (Globals.getH2())-(160*Globals.getScale()), 0);
		
		things[c] = leftctxt = new TextThing("", 0, 0, 2, (int)(64*Globals.getScale()), 0x80000000);
		things[c++].translate(((Globals.getW2()-128*scale)/2)+128*scale, (Globals.getH2())-(85*Globals.getScale()), 0);

		numberOfThings = c;
		// A new round builds its stack here, after maxBrands is known, and seeds six cells; a
		// continued round redraws its cells from brands.
		if(newroundup) {
			init();
			newroundup=false;
			distribute(todistribute);		
		}
		else {
			for (i = 0; i < 7; i++) {
				for(j=0;j<7;j++) {
					int b=brands[j*7+i];
					if(b!=FREE) {
						members[j * 7 + i].brand(b, false);
						members[j * 7 + i].setVisibility(true, true, brands[j * 7 + i]!=RoundupMember.MAVERICK);					
					}
					else {
						members[j * 7 + i].setVisibility(false, true, true);
					}
				}
			}
		}		
		// An empty stack here means a level just ended; init refills it for the new level and
		// leaves the board as nextLevel left it.
		if(leftWC<=0) {
			init();
		}
		for(i=0;i<4;i++) {
			if((leftWC-1-i)<0){
				members[49+i].setVisibility(false, true, true);
			}
			else {
				members[49+i].brand(slots[leftWC-1-i], true);
			}
		}
		showTexts();
		
	}

	/**
	 * Adds fence tiles and returns how many it added. These are a top row whose two rightmost
	 * tiles drop one row to close off cells (5,0) and (6,0), a bottom row with a gap at the centre
	 * column, both sides, and tile pairs along the preview lane.
	 */
	private int drawCorral(int c, int offset) {
		Thing[] things = Globals.getAllThings();
		float scale = scale();
		int start = c;
		int k,i;

		// top
		for (i = -3; i <= 3; i++) {
			things[c] = new ImageThing("c12.png", 264 * scale, 264 * scale);
			things[c++].translate(i * scale * 256, -(Globals.getH2())
					+ (128 * scale) + (i>=2 ? 256 * scale : 0), 0);
		}
		
		for (i = -3; i <= 3; i++) {
			if (i == 0)
				continue;
			if (i == -1) {
				things[c] = new ImageThing("c62.png", 264 * scale, 264 * scale);
			} else if (i == 1) {
				things[c] = new ImageThing("c32.png", 264 * scale, 264 * scale);
			} else {
				things[c] = new ImageThing("c12.png", 264 * scale, 264 * scale);
			}
			if (i > 0) {
				things[c].translate(-128 * scale, 0, 0);
			}
			if (i < 0) {
				things[c].translate(128 * scale, 0, 0);
			}

			things[c++].translate(i * scale * 256, -(Globals.getH2())
					+ (128 * scale) + 7 * scale * 256, 0);
		}
		// left
		for (i = -1; i < 7; i++) {
			if (i == -1) {
				things[c] = new ImageThing("c32.png", 264 * scale, 264 * scale);
			} else if (i == 6) {
				things[c] = new ImageThing("c42.png", 264 * scale, 264 * scale);
			} else {
				things[c] = new ImageThing("c22.png", 264 * scale, 264 * scale);
			}
			things[c++].translate(-3.5f * scale * 256, -(Globals.getH2())
					+ (128 * scale) + (i + 1) * scale * 256, 0);
		}
		// right
		for (i = -1; i < 7; i++) {
			if (i == 0) {
				things[c] = new ImageThing("c62.png", 264 * scale, 264 * scale);
			} else if (i == -1) {
				things[c] = new ImageThing("c22.png", 264 * scale, 264 * scale);
				things[c].translate(-2f * scale * 256, 1f * scale * 128, 0);
			}
			else if (i == 6) {
				things[c] = new ImageThing("c52.png", 264 * scale, 264 * scale);	
			} else {
				things[c] = new ImageThing("c22.png", 264 * scale, 264 * scale);				
			}

			things[c++].translate(3.5f * scale * 256, -(Globals.getH2())
					+ (128 * scale) + (i + 1) * scale * 256, 0);
		}
		// Height in cell units minus the 7 grid rows; a height of 11 units gives 4 pairs.
		int margin = (int) (Globals.getHeight() / scale / 256f - 7);

		for (k = 0; k < margin; k++) {
			things[c] = new ImageThing("c22.png", 264 * scale, 264 * scale);
			things[c++].translate(1f * scale * 128, -(Globals.getH2())
					+ 256 * scale + (k + 7) * scale * 256+128*scale, 0);
			things[c] = new ImageThing("c22.png", 264 * scale, 264 * scale);
			things[c++].translate(-1f * scale * 128, -(Globals.getH2())
					+ 256 * scale + (k + 7) * scale * 256+128*scale, 0);
		}
		return c - start;
	}
	/**
	 * Returns 0..maxBrands-2, or that plus 6, or MAVERICK. Higher levels lower the threshold and so
	 * raise the share of values of 6 or more.
	 */
	private int nextWC() {
		if(leftWC<=0) {
			return FREE;
		}
		// At level 1 the threshold is 32.5, and draws above it give values of 6 or more; among
		// those, a draw of 2 from 0..8+level/2 gives MAVERICK instead.
		boolean cow=Part.getRandom(0,100)>(33-((float)level/2));
		int brand=Part.getRandom(0,maxBrands-1);
		if(cow) {
			if(Part.getRandom(0, (int) (8+((float)level/2)))!=2) {
				brand+=6;
			}
			else {
				brand=RoundupMember.MAVERICK;
			}
		}			
		return brand;
	}
	/**
	 * 2816 and 1792 are 11 and 7 cells of 256 units (7 grid rows plus 4 preview rows high, 7
	 * columns wide) after a 64-unit margin; the smaller ratio fits both axes.
	 */
	public static float scale() {
		return Math.min(
				(Globals.getHeight()-64*Globals.getScale()) / 2816f,
				(Globals.getWidth()-64*Globals.getScale()) / 1792f);
	}
	/**
	 * Rejects off-grid coordinates and the two cells (5,0) and (6,0) that drawCorral fences off.
	 */
	private boolean isInCorral(int x, int y) {
		if(x>=5 && y==0) {
			return false;
		}
		if(x<0 || x>=7 || y<0 || y>=7) {
			return false;
		}
		return true;
	}
	protected void finalize() throws Throwable {
	}

}
