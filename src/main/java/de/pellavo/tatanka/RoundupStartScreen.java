/*
 * Builds the screen shown around a cattle roundup, picking one of three layouts from the static
 * level that nextLevel and roundupFinished set before the screen is activated. activate fills the
 * shared thing array from index 0, stores the slots of the tappable buttons in back, startnew and
 * cont, and sets numberOfThings to the count used. touchStart then tests taps against those slots
 * and sets nextscreen. A positive level shows the level number with a continue button, -1 shows
 * the dollars earned with a back button, and any other value offers a new or continued roundup.
 */
package de.pellavo.tatanka;

import de.pellavo.eagle.Globals;
import de.pellavo.eagle.ImageThing;
import de.pellavo.eagle.Screen;
import de.pellavo.eagle.TextThing;
import de.pellavo.eagle.Thing;

public class RoundupStartScreen extends Screen {

	 /**
	  * These are static so that nextLevel and roundupFinished can set them before the screen
	  * instance is activated.
	  */
	 static int back, dollarsearned;
	 static int level;

	/**
	 * Slots in the thing array for the tappable buttons, or -1 when the current layout has none;
	 * slot 0 always holds the background, so touchStart treats only values above 0 as set.
	 */
	int cont, startnew;
	
	public RoundupStartScreen() {
		id=144;		
	}
	
	public static void nextLevel(int l) {
		level=l;
	}
	
	public static void roundupFinished(int earned) {
		// -1 selects the finished layout in activate, and touchStart resets it to 0 when back is
		// tapped.
		level=-1;
		dollarsearned=earned;
	}
	
	public void activate() {
		super.activate();
		Thing t[]=Globals.getAllThings();	
		// Resetting these on each activation keeps touchStart from testing a button slot left over
		// from a previous layout.
		back=-1;
		startnew=-1;
		cont=-1;
		int n=0;
		String file;
		if(level>0) {
			if(WranglerAdvanced.getTheme()==2) {
				// The picture number cycles from 1 to 6: level 1 gives ((1+1)%6)+1 = 3, and level
				// 5 gives (6%6)+1 = 1.
				file="txcattle"+(((level+1)%6)+1)+".jpg";
			}
			else {
				file="cattle"+(((level+1)%6)+1)+".jpg";						
			}
			
			t[n]=new ImageThing(file, Globals.getWidth(), Globals.getHeight());
			// Shifts the full-screen image by minus half of (2*width - height); for example, width
			// 480 and height 800 give (960-800)/2, a shift of -80.
			t[n].translate(0, -(Globals.getWidth()*2-Globals.getHeight())/2, 0);

			n++;
			t[n]=new ImageThing("level.png", (int)(256*Globals.getScale()), (int)(128*Globals.getScale()));
			t[n].translate(0, -Globals.getH2()+Globals.getScale()*320, 0);

			n++;
			t[n]=new TextThing("N", 0, -Globals.getH2()+Globals.getScale()*420, 2, (int)(80*Globals.getScale()), 0xff23100a);
		((TextThing)t[n]).setInteger(level);
			n++;
			cont=n;
			t[cont]=new ImageThing("cont.png", (int)(256*Globals.getScale()), (int)(128*Globals.getScale()));
			t[cont].translate(0, -Globals.getH2()+Globals.getScale()*560, 0);
	
			n++;
			t[n]=new ImageThing("roundup.png", (int)(460.8f/1.33f*Globals.getScale()), (int)(230.4f/1.33f*Globals.getScale()));
			t[n].translate(0, -Globals.getH2()+Globals.getScale()*156, 0);
	
			n++;
		}
		else if(level==-1) {
			if(WranglerAdvanced.getTheme()==2) {
				file="tx11.jpg";
			}
			else {
				file="cattle2.jpg";						
			}
			t[n]=new ImageThing(file, Globals.getWidth(), Globals.getHeight());
			t[n].translate(0, -(Globals.getWidth()*2-Globals.getHeight())/2, 0);

			n++;
			t[n]=new ImageThing("cowhands.png", (int)(460.8f/1.33f*Globals.getScale()), (int)(230.4f/1.33f*Globals.getScale()));
			t[n].translate(0, -Globals.getH2()+Globals.getScale()*156, 0);

			n++;
			t[n]=new ImageThing("roundupfinished.png", (int)(512*Globals.getScale()), (int)(128*Globals.getScale()));
			t[n].translate(0, -Globals.getH2()+Globals.getScale()*320, 0);

			n++;
			t[n]=new TextThing("N", 0, -Globals.getH2()+Globals.getScale()*440, 2, (int)(64*Globals.getScale()), 0x80000000);
			((TextThing)t[n]).setInteger(dollarsearned);
			n++;
			t[n]=new ImageThing("dollarsearned.png", (int)(512*Globals.getScale()), (int)(128*Globals.getScale()));
			t[n].translate(0, -Globals.getH2()+Globals.getScale()*560, 0);
			n++;
			back=n;
			t[back]=new ImageThing("wback.png", (int)(256*Globals.getScale()), (int)(128*Globals.getScale()));
			t[back].translate(0, Globals.getH2()-Globals.getScale()*48, 0);

			n++;
		}
		else {
			if(WranglerAdvanced.getTheme()==2) {
				file="tx11.jpg";
			}
			else {
				file="cattle2.jpg";						
			}
			t[n]=new ImageThing(file,Globals.getWidth(), Globals.getHeight());
			t[n].translate(0, -(Globals.getWidth()*2-Globals.getHeight())/2, 0);

			n++;
			startnew=n;
			t[n]=new ImageThing("newroundup.png", (int)(512*Globals.getScale()), (int)(128*Globals.getScale()));
			t[n].translate(0, -Globals.getH2()+Globals.getScale()*320, 0);
			// The continue button takes the slot right after new roundup, so startnew is 1 and
			// cont is 2.
			cont=n+1;
			
			n++;
			t[cont]=new ImageThing("cont.png", (int)(256*Globals.getScale()), (int)(128*Globals.getScale()));
			// When there is nothing to continue, a new roundup starts at once and nextscreen is
			// set without a tap; the continue button stays in the array but is hidden.
			if(!RoundupScreen.canContinue()) {
				RoundupScreen.startNewRoundup();
				nextscreen=47;
				t[cont].setVisibility(false);				
			}
			t[cont].translate(0, -Globals.getH2()+Globals.getScale()*440, 0);

			n++;
			t[n]=new ImageThing("cowhands.png", (int)(460.8f/1.33f*Globals.getScale()), (int)(230.4f/1.33f*Globals.getScale()));
			t[n].translate(0, -Globals.getH2()+Globals.getScale()*156, 0);
						
			n++;
		}
		// Both log borders are added in every layout, so they always fill the last two slots that
		// the check below may hide.
		t[n]=new ImageThing("logsright.png", 96*Globals.getScale(), Globals.getHeight());
		t[n].translate(Globals.getW2()-96*Globals.getScale()/2+1, 0, 0);

		n++;
		t[n]=new ImageThing("logsleft.png", 96*Globals.getScale(), Globals.getHeight());
		t[n].translate(-Globals.getW2()+96*Globals.getScale()/2-1, 0, 0);
						
		n++;
		if(Globals.isPro() && WranglerAdvanced.getTheme()!=0) {
			t[n - 1].setVisibility(false);
			t[n - 2].setVisibility(false);
		}
		// Tells the base screen how many leading slots of the shared array this layout uses.
		numberOfThings = n;
	}

	public boolean touchStart(int x, int y) {
		Thing[] t = Globals.getAllThings();
		
		// The three checks are independent, so if two matching regions overlap, the last matching
		// check decides nextscreen.
		if(startnew>0 && t[startnew].isIn(x, y)) {
			RoundupScreen.startNewRoundup();
			nextscreen=47;
		}
		if(back>0 && t[back].isIn(x, y)) {
			// Clearing -1 makes the next activation show the new-or-continue layout instead of the
			// finished one.
			if(level==-1) level=0;
			nextscreen=21;
		}
		if(cont>0 && t[cont].isIn(x, y)) {
			RoundupScreen.continueRoundup();
			nextscreen=47;				
		}
	    return true;
	}
}
