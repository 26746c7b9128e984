/*
 * Shows a two-page grid of medals for nine game modes, each medal picked from a best time stored
 * on the shared WranglerModell instance. activate fills slots 0 to 15 of the global Thing array
 * with the background, title, five medal and label rows, the back and more buttons and two side
 * logs. touchStart turns taps on the back and more buttons into page changes. switchToPage then
 * swaps textures and sizes in those same slots rather than building new objects. The static slot
 * indices set in activate must therefore be set before any touch is handled.
 */
package de.pellavo.tatanka;

import de.pellavo.eagle.Globals;
import de.pellavo.eagle.ImageThing;
import de.pellavo.eagle.Screen;
import de.pellavo.eagle.Thing;

public class ProAchievements extends Screen {
	/**
	 * Slot numbers into the array from Globals.getAllThings(); each rowNIndex holds the medal and
	 * rowNIndex+1 holds that row's label.
	 */
	static int row1Index, row2Index, row3Index, row4Index, row5Index, next, back, logs;
	
	/**
	 * Medal tiers in rising order; 0 (no constant) means no valid result, and DONE is a finished
	 * run slower than bronze.
	 */
	static int BRONZE = 2, SILVER = 3, GOLD = 4, DONE= 1;
	
	/**
	 * Exclusive upper bounds for each tier, compared against the same stored highscore values;
	 * page is 0 or 1 while this screen shows.
	 */
	static int bronzeTime = 20000, silverTime = 12000, goldTime = 4000, page;
	
	public ProAchievements() {
		id = 151;
	}

	/**
	 * Maps the tier for achievement i to a texture, so an unplayed mode (tier 0) or an index above
	 * 8 gets the dimmed dwagold.png.
	 */
	public static String getNameFor(int i)
	{
		int n=getNFor(i);
		if(n== GOLD)
		{
			return "wagold.png";
		}
		if(n==SILVER)
		{
			return "wasilver.png";
		}
		if(n==BRONZE)
		{
			return "wabronze.png";
		}
		if(n==DONE)
		{
			return "wa.png";
		}
		
		return "dwagold.png";
	}
	
	/**
	 * Checks the fastest tier first, so a value of 9000 fails the gold bound of 4000, passes the
	 * silver bound of 12000 and returns SILVER.
	 */
	public static int getNForTime(long m)
	{
		// Zero, negative and MAXSCORE-or-higher values all count as no result, which keeps unset
		// scores from earning gold.
		if(m<=0 || m>=WranglerHighscore.MAXSCORE)
		{
			return 0;  
		}
		if(m<goldTime)
		{
			return GOLD;
		}
		if(m<silverTime)
		{
			return SILVER;
		}
		if(m<bronzeTime)
		{
			return BRONZE;
		}
		return DONE;
	}
	
	/**
	 * Indices 0 to 5 follow the order of the first page's rows plus fast-and-hard; 6 to 8 are
	 * barrel racing, real thing with rethrow and real thing.
	 */
	public static int getNFor(int i)
	{
		switch (i) {
		case 0:
			return getNForTime(((WranglerModell) WranglerModell.themodell).simpleHighscore);
		case 1:
			return getNForTime(((WranglerModell) WranglerModell.themodell).highscore);
		case 2:
			return getNForTime(((WranglerModell) WranglerModell.themodell).fastAndEasyHighscore);
		case 3:
			return getNForTime(((WranglerModell) WranglerModell.themodell).fastHighscore);
		case 4:
			return getNForTime(((WranglerModell) WranglerModell.themodell).hardHighscore);
		case 5:
			return getNForTime(((WranglerModell) WranglerModell.themodell).fastAndHardHighscore);
		case 6:
			return getNForTime(((WranglerModell) WranglerModell.themodell).barrelRacingHighscore);
		case 7:
			return getNForTime(((WranglerModell) WranglerModell.themodell).realthingwithrethrowHighscore);
		case 8:
			return getNForTime(((WranglerModell) WranglerModell.themodell).realthingHighscore);
			
		}
		
		// Any index outside 0 to 8 yields tier 0.
		return 0;
	}
	/**
	 * Always builds page 0, whatever page was shown when the screen was last left.
	 */
	public void activate() {
		super.activate();
		Thing[] things = Globals.getAllThings();

		if(Globals.isPro() && WranglerAdvanced.getTheme() == 1)
		{
			things[0] = new ImageThing("tonto7.jpg", Globals
					.getWidth(), Globals.getHeight());
	
		}
		else if(Globals.isPro() && WranglerAdvanced.getTheme() == 2) 
		{
			things[0] = new ImageThing("tx1.jpg", Globals
					.getWidth(), Globals.getHeight());
		}
		else
		{
			// Narrower by the width of one log strip, unlike the pro themes, which fill the whole
			// screen.
			things[0] = new ImageThing("schoschone.jpg", Globals
					.getWidth() - 96 * Globals.getScale(), Globals.getHeight());
	
		}
		
		// Label images are drawn at the scale divided by 1.33, so they come out smaller than the
		// medals.
		things[1] = new ImageThing("achievements.png", (int) (921.6f * Globals.getScale()/1.33f), (int) (230.4f * Globals.getScale()/1.33f));
		things[1]
				.translate(0, -Globals.getH2() + 128 * Globals.getScale(), 0);
		// The page is reset here because the slots below are filled with page 0 content.
		page=0;
		row1Index = 2;
		things[2] = new ImageThing(getNameFor(0), (int) (128 * Globals.getScale()), (int) (128 * Globals.getScale()));
		things[2]
				.translate(-Globals.getW2() + 192 * Globals.getScale(), -240 * Globals.getScale(), 0);
		things[3] = new ImageThing("easy.png", (int) (256  * Globals.getScale()/1.33f), (int) (128  * Globals.getScale()/1.33f));
		things[3]
				.translate(0, -240 * Globals.getScale(), 0);
		row2Index = 4;
		things[4] = new ImageThing(getNameFor(1), (int) (128 * Globals.getScale()), (int) (128 * Globals.getScale()));
		things[4].translate(-Globals.getW2() + 192 * Globals.getScale(), -100
				* Globals.getScale(), 0);
		things[5] = new ImageThing("standard.png", (int)(256  * Globals.getScale()/1.33f), (int) (128  * Globals.getScale()/1.33f));
		things[5].translate(0,
				-100 * Globals.getScale(), 0);
		row3Index = 6;
		things[6] = new ImageThing(getNameFor(2), (int) (128 * Globals.getScale()), (int) (128 * Globals.getScale()));
		things[6].translate(-Globals.getW2() + 192 * Globals.getScale(), 40
				* Globals.getScale(), 0);
		things[7] = new ImageThing("fastandeasy.png", (int)(512  * Globals.getScale()/1.33f), (int) (128  * Globals.getScale()/1.33f));
		things[7].translate(0,
				40 * Globals.getScale(), 0);
		row4Index = 8;
		things[8] = new ImageThing(getNameFor(3), (int) (128 * Globals.getScale()), (int) (128 * Globals.getScale()));
		things[8].translate(-Globals.getW2() + 192 * Globals.getScale(), 180
				* Globals.getScale(), 0);
		things[9] = new ImageThing("fast.png", (int) (256  * Globals.getScale()/1.33f), (int) (128  * Globals.getScale()/1.33f));
		things[9].translate(0,
				180 * Globals.getScale(), 0);
		row5Index = 10;
		things[10] = new ImageThing(getNameFor(4), (int) (128 * Globals.getScale()), (int) (128 * Globals.getScale()));
		things[10].translate(-Globals.getW2() + 192 * Globals.getScale(), 320
				* Globals.getScale(), 0);
		things[11] = new ImageThing("hard.png", (int) (256  * Globals.getScale()/1.33f), (int) (128  * Globals.getScale()/1.33f));
		things[11]
				.translate(0, 320 * Globals.getScale(), 0);
		back = 12;
		things[12] = new ImageThing("wback.png", (int) (256.0  * Globals.getScale()), (int) (128  * Globals.getScale()));
		things[12]
				.translate(-Globals.getW2() + 192 * Globals.getScale(), Globals
						.getH2()
						- 48 * Globals.getScale(), 0);
		next = 13;
		things[13] = new ImageThing("more.png", (int) (256.0  * Globals.getScale()), (int) (128  * Globals.getScale()));
		things[13].translate(Globals.getW2() - 192 * Globals.getScale(),
				Globals.getH2() - 48 * Globals.getScale(), 0);
		
		logs=14;
		things[14] = new ImageThing("logsright.png", 96 * Globals.getScale(), Globals.getHeight());
		things[14].translate(Globals.getW2() - 96 * Globals.getScale()/2f + 1, 0,
				0);
		
		things[15] = new ImageThing("logsleft.png", 96 * Globals.getScale(), Globals.getHeight());
		things[15].translate(-Globals.getW2() + 96 * Globals.getScale()/2f - 1,0,
				0);
		
		// Theme 1 hides both log strips; slot 15 is reached as logs+1.
		if(WranglerAdvanced.getTheme() == 1)
		{
			things[logs+1].setVisibility(false);
			things[logs].setVisibility(false);
		}

		
		// Only the first 16 slots are treated as part of this screen.
		numberOfThings = 16;
	}

	/**
	 * Both buttons are tested on every tap, and the method returns true whether or not either was
	 * hit.
	 */
	public boolean touchStart(int x, int y) {
		Thing[] things = Globals.getAllThings();
		if (things[back].isIn(x, y)) {
			switchToPage(page-1);
		}
		if (things[next].isIn(x, y)) {
			switchToPage(page+1);
		}

		return true;
	}
	
	private void switchToPage(int p)
	{
		// Back on page 0 gives -1, which leaves for screen 21 without changing page.
		if(p<0)
		{
			nextscreen=21;
			return;
		}
		if(p<-1 || p>3)
		{
			return;
		}
		page=p;
		Thing things[]=Globals.getAllThings();
		switch(page)
		{
		// Only reachable by pressing back on page 1, since next from page 0 goes to 1.
		case 0:
			((ImageThing)things[row1Index]).setTexName(getNameFor(0));
			((ImageThing)things[row1Index+1]).setTexName("easy.png");
			((ImageThing)things[row1Index+1]).setDimension((256  * Globals.getScale()/1.33f), (128  * Globals.getScale()/1.33f));
			// Moves the row 2 label left by the same 32 scaled units that page 1 moves it right.
			things[row2Index+1].translate(-32  * Globals.getScale(),0,0);
			((ImageThing)things[row2Index]).setTexName(getNameFor(1));
			((ImageThing)things[row2Index+1]).setTexName("standard.png");
			((ImageThing)things[row2Index+1]).setDimension((256  * Globals.getScale()/1.33f), (128  * Globals.getScale()/1.33f));
			((ImageThing)things[row3Index]).setTexName(getNameFor(2));
			((ImageThing)things[row3Index+1]).setTexName("fastandeasy.png");
			((ImageThing)things[row4Index]).setTexName(getNameFor(3));
			((ImageThing)things[row4Index+1]).setTexName("fast.png");
			((ImageThing)things[row4Index+1]).setDimension((256  * Globals.getScale()/1.33f), (128  * Globals.getScale()/1.33f));
			things[row5Index].setVisibility(true);
			things[row5Index+1].setVisibility(true);
			things[next].setVisibility(true);
			break;
		// Page 1 reuses rows 1 to 4 for modes 5, 7, 8 and 6 and widens their labels to 512 base
		// units where the text is longer.
		case 1:
			((ImageThing)things[row1Index]).setTexName(getNameFor(5));
			((ImageThing)things[row1Index+1]).setTexName("fastandhard.png");
			((ImageThing)things[row1Index+1]).setDimension((512  * Globals.getScale()/1.33f), (128  * Globals.getScale()/1.33f));
			((ImageThing)things[row2Index]).setTexName(getNameFor(7));
			things[row2Index+1].translate(32 * Globals.getScale(),0,0);
			((ImageThing)things[row2Index+1]).setTexName("realthingwithrethrow.png");
			((ImageThing)things[row2Index+1]).setDimension((512  * Globals.getScale()/1.33f), (128  * Globals.getScale()/1.33f));
			((ImageThing)things[row3Index]).setTexName(getNameFor(8));
			((ImageThing)things[row3Index+1]).setTexName("realthing.png");
			((ImageThing)things[row4Index]).setTexName(getNameFor(6));
			((ImageThing)things[row4Index+1]).setTexName("barrelracing.png");
			((ImageThing)things[row4Index+1]).setDimension((512  * Globals.getScale()/1.33f), (128  * Globals.getScale()/1.33f)); 
			// Row 5 and the more button are hidden because page 1 has only four entries; case 0
			// shows them again.
			things[row5Index].setVisibility(false);
			things[row5Index+1].setVisibility(false);
			things[next].setVisibility(false);
			break;
		}	
	}
}
