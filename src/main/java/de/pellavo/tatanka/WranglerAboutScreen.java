/*
 * Builds an about screen by overwriting the first slots of the shared thing array. The slots get a
 * theme-dependent background, credit images, version text, a back button and side logs, and then
 * the screen is told how many slots to draw. Every activation also increments the model's abouts
 * counter. touchStart depends on activate having run first, because it tests the slot index stored
 * in back.
 */
package de.pellavo.tatanka;

import de.pellavo.eagle.Globals;
import de.pellavo.eagle.ImageThing;
import de.pellavo.eagle.Modell;
import de.pellavo.eagle.Screen;
import de.pellavo.eagle.TextThing;
import de.pellavo.eagle.Thing;

public class WranglerAboutScreen extends Screen {
	/**
	 * Slot index of the back button in the shared thing array, set during activate.
	 */
	int back;
	
	public WranglerAboutScreen() {
		super();
		id=28;
	}
	
	public void activate() {
		super.activate();
		Thing oldThings[];
		oldThings = Globals.getAllThings();

		((WranglerModell) WranglerModell.themodell).abouts++;
		// Only pro users get the theme backgrounds; a non-pro user with theme 1 or 2 falls through
		// to the default image.
		if(Globals.isPro() && WranglerAdvanced.getTheme()==1) {
			oldThings[0] = new ImageThing("tonto5.jpg", 
					Globals.getWidth(),
					Globals.getWidth() * 2);					
		} else if (Globals.isPro() && WranglerAdvanced.getTheme()==2) {
			oldThings[0] = new ImageThing("tx2.jpg", 
					Globals.getWidth(),
					Globals.getWidth() * 2);								
		} else {
			oldThings[0] = new ImageThing("practicescreen2023.jpg", 
			Globals.getWidth() - 96 * Globals.getScale(),
			Globals.getHeight());					
		}
		// Sizes are scaled and then divided by 1.33; at scale 1.0 this truncates to 346 by 173.
		oldThings[1] = new ImageThing("cowhands.png", 
				(int) (460.8f *Globals.getScale()/1.33f), 
				(int)(230.4f *Globals.getScale()/1.33f));
		oldThings[1].translate(0, -Globals.getH2() + 156 * Globals.getScale(),0);
		if(WranglerAdvanced.getTheme()==0) {
			oldThings[2] = new ImageThing("bydigitalemil.png", 
				(int) (460.8f *Globals.getScale()), 
				(int)(230.4f *Globals.getScale()));
			} else {
				// Non-default themes use a credit image twice as wide, 921.6 instead of 460.8
				// before scaling.
				oldThings[2] = new ImageThing("txbydigitalemil.png", 
						(int) (921.6f *Globals.getScale()), 
						(int)(230.4f *Globals.getScale()));

			}
		oldThings[2].translate(0, -Globals.getH2() + 460 * Globals.getScale(),0);

		oldThings[3] = new TextThing("Version:", 0, 0, 2, (int) (64 * Globals.getScale()), 0xffead9bb);
		oldThings[3].translate(0, -Globals.getH2() + 820 * Globals.getScale(),0);
		oldThings[4] = new TextThing("", 0, 0, 2, (int) (64 * Globals.getScale()), 0xffead9bb);
		oldThings[4].translate(0, -Globals.getH2() + 880 * Globals.getScale(),0);
		((TextThing) oldThings[4]).setText("" + Modell.getVersion());

		// Any non-default theme switches both version lines to the darker text color, whether or
		// not the user is pro.
		if(WranglerAdvanced.getTheme()!=0) {
			oldThings[4].setColor(0xff23130a);
			oldThings[3].setColor(0xff23130a);				
		}
		back=5;		
		oldThings[back] = new ImageThing("wback.png",
				(int) (256.0 * Globals.getScale()), (int) (64 * 2 * Globals.getScale()));
		oldThings[back].translate(0, Globals.getH2() -
				48 * Globals.getScale(), 0);

		oldThings[6] = new ImageThing("logsright.png", 96 * Globals.getScale(),
				Globals.getHeight());
		oldThings[6].translate(
				Globals.getW2() - 96 * Globals.getScale() / 2 + 1, 0, 0);

		oldThings[7] = new ImageThing("logsleft.png", 96 * Globals.getScale(),
				Globals.getHeight());
		oldThings[7].translate(
				-Globals.getW2() + 96 * Globals.getScale() / 2 - 1, 0, 0);
		// Pro themes hide the side logs, and their background in slot 0 spans the full width
		// instead of leaving 96 scaled units for the logs.
		if(Globals.isPro() && WranglerAdvanced.getTheme()!=0) {
			oldThings[7].setVisibility(false);
			oldThings[6].setVisibility(false);
			
		}
		
		// n counts the slots filled above; the pro badge adds slot 8, which raises it to 9.
		int n = 8;
		if (Globals.isPro()) {
			if(WranglerAdvanced.getTheme()<2)
				oldThings[8] = new ImageThing("pro.png", 384 * Globals.getScale(),
					256 * Globals.getScale() * 1.5f);
			if(WranglerAdvanced.getTheme()==2)
				oldThings[8] = new ImageThing("lonestar.png", 384 * Globals.getScale(),
					256 * Globals.getScale() * 1.5f);
			oldThings[8].translate(12 * Globals.getScale(),-12 * Globals.getScale(), 0);
			oldThings[8].translate(Globals.getW2() - 96 * Globals.getScale(),
					-Globals.getH2() + 96 * Globals.getScale(), 0);
			n = 9;
		}
		numberOfThings = n;
	}
	
	public boolean touchStart(int x, int y) {
		// Any touch is reported as handled, but only a touch inside the back button sets the next
		// screen.
		if (Globals.getAllThings()[back].isIn(x, y)) {
			nextscreen = 21;
		}
		return true;
	}

	public int getBackgroundColor() {
		return 0xff009c5a;
	}
}
