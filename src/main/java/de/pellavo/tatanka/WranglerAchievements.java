/*
 * Builds and runs a paged achievements screen out of sixteen image slots in the shared Globals
 * thing array. activate fills the slots with the page-0 layout: background, title, five rows of
 * icon plus label, back and next buttons, and two log borders. touchStart sends back and next taps
 * to switchToPage. switchToPage swaps textures in the same five row slots in place to show pages 0
 * to 3. Each icon shows its earned or locked texture depending on WranglerModell counters, and
 * page 0's content is written twice, once in activate and once in case 0, so the two must be kept
 * identical.
 */
package de.pellavo.tatanka;

import de.pellavo.eagle.Globals;
import de.pellavo.eagle.ImageThing;
import de.pellavo.eagle.Modell;
import de.pellavo.eagle.Screen;
import de.pellavo.eagle.Thing;

public class WranglerAchievements extends Screen {
	
	/**
	 * The five slot fields hold the array index of each row's icon; the row's label always sits at
	 * index + 1, which switchToPage relies on. back, next and logs are button and border indices,
	 * and page is the one currently shown, from 0 to 3.
	 */
	int firstSlot, secondSlot, thirdSlot, fourthSlot, fifthSlot, back, logs, next, page;

    public WranglerAchievements() {
        this.id = 125;
    }

    @Override
    public void activate() {
        // super.activate runs first, so the things written below and numberOfThings set at the end
        // are what this screen keeps.
        super.activate();
        Thing[] things = Globals.getAllThings();
        // Unless the user is pro and the theme is 1, the background is 96*scale narrower than the
        // screen, leaving room for the log borders that are only hidden under theme 1.
        if ((!Globals.isPro()) ||
                (WranglerAdvanced.getTheme() != 1)) {
            things[0] = new ImageThing("schoschone.jpg",
                    Globals.getWidth() - 96.0F * Globals.getScale(),
                    Globals.getHeight());
        } else {
            things[0] = new ImageThing("tonto7.jpg", Globals.getWidth(), Globals
                    .getHeight());
        }
        // The title is 921.6*scale/1.33 by 230.4*scale/1.33 pixels, cast to int; at scale 1.0 that
        // is 692 by 173. It is then moved up to y = -getH2() + 128*scale.
        things[1] =
                new ImageThing("achievements.png",
                (int) (921.6F * Globals.getScale() / 1.33F),
                (int) (230.4F * Globals.getScale() / 1.33F));
        things[1].translate(
                0.0F,
                -Globals.getH2() + 128.0F * Globals.getScale(), 0.0F);

        //achievement#1
        page = 0;
        this.firstSlot = 2;
        // An achievement counts as earned when its counter is above zero. Zero or negative selects
        // the "d"-prefixed locked texture.
        if (WranglerModell.achievements[WranglerModell.HEADED] <= 0L) {
            things[2] = new ImageThing("dwaheaded.png",
                    (int) (Globals.getScale() * 128.0F),
                    (int) (Globals.getScale() * 128.0F));
            // When Modell.OS is 5, locked icons are hidden instead of shown with the locked
            // texture. On any other value they stay visible.
            if (Modell.OS == 5) {
                things[2].setVisibility(false);
            }
        } else {
            things[2] = new ImageThing("waheaded.png",
                    (int) (Globals.getScale() * 128.0F),
                    (int) (Globals.getScale() * 128.0F));
        }
        // Icons sit at x = -getW2() + 192*scale, and rows step 140*scale apart from y = -240*scale
        // to 320*scale. At scale 1.0 with getW2() = 640, this icon lands at (-448, -240).
        things[2].translate(-Globals.getW2()
                + 192.0F * Globals.getScale(), -240.0F * Globals.getScale(),
                0.0F);

        // Labels are 614.4*scale/1.33 by 76.8*scale/1.33, which is 461 by 57 at scale 1.0. Each
        // label has its own x offset, here 320*scale, chosen per label texture; switchToPage
        // repeats these offsets.
        things[3] = new ImageThing("achheaded.png",
                (int) (614.4F * Globals.getScale() / 1.33F),
                (int) (76.8F * Globals.getScale() / 1.33F));
        things[3].translate(-Globals.getW2() + 320.0F
                * Globals.getScale(), -240.0F * Globals.getScale(), 0.0F);

        //achievement#2
        this.secondSlot = 4;
        if (WranglerModell.achievements[WranglerModell.HEELED] <= 0L) {
            things[4] = new ImageThing("dwaheeled.png",
                    (int) (Globals.getScale() * 128.0F),
                    (int) (Globals.getScale() * 128.0F));
            if (Modell.OS == 5) {
                things[4].setVisibility(false);
            }
        } else {
            things[4] = new ImageThing("waheeled.png",
                    (int) (Globals.getScale() * 128.0F),
                    (int) (Globals.getScale() * 128.0F));
        }
        things[4].translate(-Globals.getW2()
                + 192.0F * Globals.getScale(), -100.0F * Globals.getScale(),
                0.0F);
        things[5] = new ImageThing("achheeled.png",
                (int) (614.4F * Globals.getScale() / 1.33F),
                (int) (76.8F * Globals.getScale() / 1.33F));
        things[5].translate(-Globals.getW2() + 316.0F
                * Globals.getScale(), -100.0F * Globals.getScale(), 0.0F);

        //achievement#3
        this.thirdSlot = 6;
        // This row and the next read the neasy and nstandard counters instead of an entry of the
        // achievements array.
        if (WranglerModell.neasy <= 0L) {
            things[6] = new ImageThing("dwaeasy.png",
                    (int) (Globals.getScale() * 128.0F),
                    (int) (Globals.getScale() * 128.0F));
            if (Modell.OS == 5) {
                things[6].setVisibility(false);
            }
        } else {
            things[6] = new ImageThing("waeasy.png",
                    (int) (Globals.getScale() * 128.0F),
                    (int) (Globals.getScale() * 128.0F));
        }
        things[6].translate(-Globals.getW2()
                + 192.0F * Globals.getScale(), 40.0F * Globals.getScale(), 0.0F);
        things[7] = new ImageThing("achhheasy.png",
                (int) (614.4F * Globals.getScale() / 1.33F),
                (int) (76.8F * Globals.getScale() / 1.33F));
        things[7].translate(-Globals.getW2() + 428.0F
                * Globals.getScale(), 40.0F * Globals.getScale(), 0.0F);

        //achievement#4
        this.fourthSlot = 8;
        if (WranglerModell.nstandard <= 0L) {
            things[8] = new ImageThing("dwa.png",
                    (int) (Globals.getScale() * 128.0F),
                    (int) (Globals.getScale() * 128.0F));
            if (Modell.OS == 5) {
                things[8].setVisibility(false);
            }
        } else {
            things[8] = new ImageThing("wa.png",
                    (int) (Globals.getScale() * 128.0F),
                    (int) (Globals.getScale() * 128.0F));
        }
        things[8].translate(-Globals.getW2()
                + 192.0F * Globals.getScale(), 180.0F * Globals.getScale(),
                0.0F);
        things[9] = new ImageThing("achhh.png",
                (int) (614.4F * Globals.getScale() / 1.33F),
                (int) (76.8F * Globals.getScale() / 1.33F));
        things[9].translate(-Globals.getW2() + 382.0F
                * Globals.getScale(), 180.0F * Globals.getScale(), 0.0F);

        //achievement#5
        this.fifthSlot = 10;
        if (WranglerModell.achievements[WranglerModell.BRONZEEASY] <= 0L) {
            things[10] = new ImageThing("dwabronzeeasy.png",
                    (int) (Globals.getScale() * 128.0F),
                    (int) (Globals.getScale() * 128.0F));
            if (Modell.OS == 5) {
                things[10].setVisibility(false);
            }
        } else {
            things[10] = new ImageThing("wabronzeeasy.png",
                    (int) (Globals.getScale() * 128.0F),
                    (int) (Globals.getScale() * 128.0F));
        }
        things[10].translate(-Globals.getW2()
                + 192.0F * Globals.getScale(),
                320.0F * Globals.getScale(), 0.0F);
        things[11] = new ImageThing("achhh32seasy.png",
                (int) (614.4F * Globals.getScale() / 1.33F),
                (int) (76.8F * Globals.getScale() / 1.33F));
        things[11].translate(-Globals.getW2()
                + 470.0F * Globals.getScale(), 320.0F * Globals.getScale(),
                0.0F);

        // Back sits at the bottom-left and next at the bottom-right, both 48*scale above the lower
        // edge, at x = ±(getW2() - 192*scale).
        this.back = 12;
        things[12] = new ImageThing("wback.png",
                (int) (256.0 * Globals.getScale()),
                (int) (128.0F * Globals.getScale()));
        things[12].translate(
                -Globals.getW2() + 192.0F * Globals.getScale(), Globals
                .getH2()
                - 48.0F * Globals.getScale(), 0.0F);
        this.next = 13;
        things[13] = new ImageThing("more.png",
                (int) (256.0 * Globals.getScale()),
                (int) (128.0F * Globals.getScale()));
        things[13].translate(
                Globals.getW2() - 192.0F * Globals.getScale(), Globals
                .getH2()
                - 48.0F * Globals.getScale(), 0.0F);
        this.logs = 14;
        // Each log border is 96*scale wide and full height, centred 48*scale in from its screen
        // edge. The extra ±1 pushes each one a pixel further out.
        things[14] = new ImageThing("logsright.png",
                96.0F * Globals.getScale(), Globals.getHeight());
        things[14].translate(
                Globals.getW2() - 96.0F * Globals.getScale() / 2.0F + 1.0F,
                0.0F, 0.0F);

        things[15] = new ImageThing("logsleft.png",
                96.0F * Globals.getScale(), Globals.getHeight());
        things[15].translate(
                -Globals.getW2() + 96.0F * Globals.getScale() / 2.0F - 1.0F,
                0.0F, 0.0F);
        // Under theme 1 both borders are hidden. logs + 1 is the left border, so the two logs must
        // stay in adjacent slots.
        if (WranglerAdvanced.getTheme() == 1) {
            things[(this.logs + 1)].setVisibility(false);
            things[this.logs].setVisibility(false);
        }
        // Sixteen things, indices 0 to 15, are in use. A new element must go at index 16 and this
        // count must be raised.
        this.numberOfThings = 16;
    }

    /**
     * Both buttons are checked on every touch, and true is returned whether or not either was hit.
     */
    @Override
    public boolean touchStart(int x, int y) {
        Thing[] things = Globals.getAllThings();
        if (things[this.back].isIn(x, y)) {
        	// From page 0, page - 1 is -1, which makes switchToPage leave the screen instead of
        	// paging.
        	switchToPage(page-1);
        }
        if (things[this.next].isIn(x, y)) {
        	// On page 3 next is hidden, but a tap there would still request page 4, which
        	// switchToPage ignores.
        	switchToPage(page+1);
        }
        return true;
    }

	/**
	 * Rewrites the five rows for page p by swapping textures and moving labels. No things are
	 * created. Below 0 it sets nextscreen to 21 and returns. Above 3 it does nothing. In both
	 * cases page is left unchanged.
	 */
	private void switchToPage(int p) {
		
		if(p<0) {
			this.nextscreen =21;
			return;
		}
		if(p>3)
			return;
		
		Thing things[] = Globals.getAllThings();
		// page is set only after the range checks, so an out-of-range request leaves the current
		// page in place.
		page = p; 
		// next is made visible again on every valid page, undoing page 3 hiding it.
		things[this.next].setVisibility(true);
		switch(page) {
			case 0:
		        // Unlike activate, each OS 5 branch here also sets visibility to true for earned
		        // icons. A slot hidden as locked on one page would otherwise stay hidden when
		        // another page puts an earned achievement in it.
		        if (WranglerModell.achievements[WranglerModell.HEADED] <= 0L) {
		            ((ImageThing)things[firstSlot]).setTexName("dwaheaded.png");
		            if (Modell.OS == 5) {
		            	things[firstSlot].setVisibility(false);
		            }
		        } else {
		        	((ImageThing)things[firstSlot]).setTexName("waheaded.png");

		            if (Modell.OS == 5) {
		            	things[firstSlot].setVisibility(true);
		            }
		        }
		    	((ImageThing)things[firstSlot+1]).setTexName("achheaded.png");	
		    	
		    	// The x shift is built from the label's current getX(), so the label ends at
		    	// -getW2() + 320*scale whatever page it came from. The y shift is 0, so the row
		    	// keeps its height.
		    	things[firstSlot+1].translate(-things[firstSlot+1].getX() - Globals.getW2() + 320.0F
		                * Globals.getScale(),0,0);
		    
		    	
		    	if (WranglerModell.achievements[WranglerModell.HEELED] <= 0L) {
		    		((ImageThing)things[secondSlot]).setTexName("dwaheeled.png");
		    		
		            if (Modell.OS == 5) {
		            	things[secondSlot].setVisibility(false);
		            }
		        } else {
		            ((ImageThing)things[secondSlot]).setTexName("waheeled.png");
		            if (Modell.OS == 5) {
		            	things[secondSlot].setVisibility(true);
		            }
		        }
		        ((ImageThing)things[secondSlot+1]).setTexName("achheeled.png");
		        things[secondSlot+1]
		                .translate(-things[secondSlot+1].getX() - Globals.getW2() + 316.0F
		                * Globals.getScale(), 0, 0);

		        if (WranglerModell.neasy <= 0L) {
		        	 ((ImageThing)things[thirdSlot]).setTexName("dwaeasy.png");
		            	
		            if (Modell.OS == 5) {
		            		things[thirdSlot].setVisibility(false);
		                }
		        }
		        else {
		        	((ImageThing)things[thirdSlot]).setTexName("waeasy.png");
		                 if (Modell.OS == 5) {
		                	 things[thirdSlot].setVisibility(true);
		                 }
		        }
		        ((ImageThing)things[thirdSlot+1]).setTexName("achhheasy.png");
		        things[thirdSlot+1].translate(-things[thirdSlot+1].getX() - Globals.getW2() + 428.0F
		                * Globals.getScale(), 0, 0);

		        if (WranglerModell.nstandard <= 0L) {
		        	((ImageThing)things[fourthSlot]).setTexName("dwa.png");
		        	
		            if (Modell.OS == 5) {
		            	things[fourthSlot].setVisibility(false);
		            }
		        }
		        else {
		        	((ImageThing)things[fourthSlot]).setTexName("wa.png");
			        if (Modell.OS == 5) {
			           	things[fourthSlot].setVisibility(true);
			        }
		        }
		        ((ImageThing)things[fourthSlot+1]).setTexName("achhh.png");
		        things[fourthSlot+1].translate(-things[fourthSlot+1].getX() - Globals.getW2() + 382.0F
		                * Globals.getScale(), 0, 0);

		        if (WranglerModell.achievements[WranglerModell.BRONZEEASY] <= 0L) {
		        	
		        	((ImageThing)things[fifthSlot]).setTexName("dwabronzeeasy.png");
			        if (Modell.OS == 5) {
			           things[fifthSlot].setVisibility(false);
		            }
		        }
		        else {
		        	((ImageThing)things[fifthSlot]).setTexName("wabronzeeasy.png");
			        if (Modell.OS == 5) {
			            things[fifthSlot].setVisibility(true);
		            }
		        }
		        ((ImageThing)things[fifthSlot+1]).setTexName("achhh32seasy.png");
		        things[fifthSlot+1].translate(-things[fifthSlot+1].getX() - Globals.getW2() + 470.0F
		                * Globals.getScale(), 0, 0);

				
				
				break;
			case 1:
				// Page 1 reuses the same five slots for the silver and gold tiers, each still
				// treated as earned when its achievements entry is above zero.
				if (WranglerModell.achievements[WranglerModell.SILVEREASY] <= 0L) {
					((ImageThing)things[firstSlot]).setTexName("dwasilvereasy.png");
			        if (Modell.OS == 5) {
			           things[firstSlot].setVisibility(false);
		            }
		        }
		        else {
		        	((ImageThing)things[firstSlot]).setTexName("wasilvereasy.png");
			        if (Modell.OS == 5) {
			            things[firstSlot].setVisibility(true);
		            }
		        }
		        ((ImageThing)things[firstSlot+1]).setTexName("achhh16seasy.png");
		        // Label x offsets differ per texture. 468*scale here against 320*scale on page 0
		        // moves the label 148*scale to the right.
		        things[firstSlot+1].translate(-things[firstSlot+1].getX() - Globals.getW2() + 468.0F
		                * Globals.getScale(), 0, 0);
		        if (WranglerModell.achievements[WranglerModell.GOLDEASY] <= 0L) {
		        	((ImageThing)things[secondSlot]).setTexName("dwagoldeasy.png");
			        if (Modell.OS == 5) {
			           things[secondSlot].setVisibility(false);
		            }
		        }
		        else {
		        	((ImageThing)things[secondSlot]).setTexName("wagoldeasy.png");
			        if (Modell.OS == 5) {
			            things[secondSlot].setVisibility(true);
		            }
		        }
		        ((ImageThing)things[secondSlot+1]).setTexName("achhh8seasy.png");
		        things[secondSlot+1].translate(-things[secondSlot+1].getX() - Globals.getW2() + 458.0F
		                * Globals.getScale(), 0, 0);
		        if (WranglerModell.achievements[WranglerModell.BRONZE] <= 0L) {
		        	((ImageThing)things[thirdSlot]).setTexName("dwabronze.png");
			        if (Modell.OS == 5) {
			        	things[thirdSlot].setVisibility(false);
			        }
		        }
		        else {
		        	((ImageThing)things[thirdSlot]).setTexName("wabronze.png");
			        if (Modell.OS == 5) {
			        	things[thirdSlot].setVisibility(true);
			        }
		        }
		        ((ImageThing)things[thirdSlot+1]).setTexName("achhh32s.png");
		        things[thirdSlot+1].translate(-things[thirdSlot+1].getX() - Globals.getW2() + 424.0F
		                * Globals.getScale(), 0, 0);
		        if (WranglerModell.achievements[WranglerModell.SILVER] <= 0L) {
		        	((ImageThing)things[fourthSlot]).setTexName("dwasilver.png");
			        if (Modell.OS == 5) {
			        	things[fourthSlot].setVisibility(false);
			        }
		        }
		        else {
		        	((ImageThing)things[fourthSlot]).setTexName("wasilver.png");
				    if (Modell.OS == 5) {
				        things[fourthSlot].setVisibility(true);
				    }
		        }
		        ((ImageThing)things[fourthSlot+1]).setTexName("achhh16s.png");
		        things[fourthSlot+1].translate(-things[fourthSlot+1].getX() - Globals.getW2() + 424.0F
		                * Globals.getScale(), 0, 0);
		        if (WranglerModell.achievements[WranglerModell.GOLD] <= 0L) {
		        	((ImageThing)things[fifthSlot]).setTexName("dwagold.png");
		        if (Modell.OS == 5) {
		           things[fifthSlot].setVisibility(false);
		           }
		        }
		        else {
		        	((ImageThing)things[fifthSlot]).setTexName("wagold.png");
			        if (Modell.OS == 5) {
			            things[fifthSlot].setVisibility(true);
			        }
		        }
		        ((ImageThing)things[fifthSlot+1]).setTexName("achhh8s.png"); 
		        things[fifthSlot+1].translate(-things[fifthSlot+1].getX() - Globals.getW2() + 416.0F
		                * Globals.getScale(), 0, 0);
		        
				break;
			case 2:
				// Pages 2 and 3 test counter thresholds, and the earned branch comes first. With
				// neasy = 30, the 12 and 25 rows show earned textures and the 50 row shows locked.
				if (WranglerModell.neasy >= 12L) {
		        	((ImageThing)things[firstSlot]).setTexName("wabronze12easy.png");
			        if (Modell.OS == 5) {
			           things[firstSlot].setVisibility(true);
		            }
		        }
		        else {
		        	((ImageThing)things[firstSlot]).setTexName("dwabronze12easy.png");
			        if (Modell.OS == 5) {
			            things[firstSlot].setVisibility(false);
		            }
		        }
		        ((ImageThing)things[firstSlot+1]).setTexName("achhhx12easy.png");
		        things[firstSlot+1].translate(-things[firstSlot+1].getX() - Globals.getW2() + 466.0F
		                * Globals.getScale(), 0, 0);
		        // Both the 25 check and the 50 check below use >=, so a counter equal to the
		        // threshold already counts as earned.
		        if (WranglerModell.neasy >= 25L) {
		        	((ImageThing)things[secondSlot]).setTexName("wasilver25easy.png");
			        if (Modell.OS == 5) {
			           things[secondSlot].setVisibility(true);
			         }
		        }
		        else {
		        	((ImageThing)things[secondSlot]).setTexName("dwasilver25easy.png");
			        if (Modell.OS == 5) {
			            things[secondSlot].setVisibility(false);
			        }
		        }
		        ((ImageThing)things[secondSlot+1]).setTexName("achhhx25easy.png");
		        things[secondSlot+1].translate(-things[secondSlot+1].getX() - Globals.getW2() + 468.0F
		                * Globals.getScale(), 0, 0);
		        if (WranglerModell.neasy >= 50L) {
		        	((ImageThing)things[thirdSlot]).setTexName("wagold50easy.png");
			        if (Modell.OS == 5) {
			        	things[thirdSlot].setVisibility(true);
			        }
		        }
		        else {
		        	((ImageThing)things[thirdSlot]).setTexName("dwagold50easy.png");
			        if (Modell.OS == 5) {
			        	things[thirdSlot].setVisibility(false);
			        }
		        }
		        ((ImageThing)things[thirdSlot+1]).setTexName("achhhx50easy.png");
		        things[thirdSlot+1].translate(-things[thirdSlot+1].getX() - Globals.getW2() + 466.0F
		                * Globals.getScale(), 0, 0);
		        // The last two rows of this page and the first row of page 3 apply the same 12, 25
		        // and 50 thresholds to nstandard.
		        if (WranglerModell.nstandard >= 12L) {
		        	((ImageThing)things[fourthSlot]).setTexName("wabronze12.png");
			        if (Modell.OS == 5) {
			        	things[fourthSlot].setVisibility(true);
			        }
		        }
		        else {
		        	((ImageThing)things[fourthSlot]).setTexName("dwabronze12.png");
				    if (Modell.OS == 5) {
				        things[fourthSlot].setVisibility(false);
				    }
		        }
		        ((ImageThing)things[fourthSlot+1]).setTexName("achhhx12.png");
		        things[fourthSlot+1].translate(-things[fourthSlot+1].getX() - Globals.getW2() + 420.0F
		                * Globals.getScale(), 0, 0);
		        if (WranglerModell.nstandard >= 25L) {
		        	((ImageThing)things[fifthSlot]).setTexName("wasilver25.png");
			        if (Modell.OS == 5) {
			           things[fifthSlot].setVisibility(true);
			        }
		        }
		        else {
		        	((ImageThing)things[fifthSlot]).setTexName("dwasilver25.png");
			        if (Modell.OS == 5) {
			            things[fifthSlot].setVisibility(false);
			        }
		        }
		        ((ImageThing)things[fifthSlot+1]).setTexName("achhhx25.png");
		        things[fifthSlot+1].translate(-things[fifthSlot+1].getX() - Globals.getW2() + 418.0F
		                * Globals.getScale(), 0, 0);
				


		        // Page 3 hides the fifth row, and back reaches page 0 or 1 only through this page,
		        // so its visibility is restored here. On OS 5 the branch above has already set the
		        // icon's visibility from the nstandard count.
		        if (Modell.OS != 5) {
		           things[fifthSlot].setVisibility(true);
		        }
		        // The fifth label is always shown again, since page 3 hides it on every OS.
		        things[fifthSlot+1].setVisibility(true);
		        

		        break;
			case 3:
				// Page 3 is the last page and shows four entries. The fifth row and next are
				// hidden below.
				if (WranglerModell.nstandard >= 50L) {
		        	((ImageThing)things[firstSlot]).setTexName("wagold50.png");
			        if (Modell.OS == 5) {
			           things[firstSlot].setVisibility(true);
			        }
		        }
		        else {
		        	((ImageThing)things[firstSlot]).setTexName("dwagold50.png");
			        if (Modell.OS == 5) {
			            things[firstSlot].setVisibility(false);
			        }
		        }
		        ((ImageThing)things[firstSlot+1]).setTexName("achhhx50.png"); 
		        things[firstSlot+1].translate(-things[firstSlot+1].getX() - Globals.getW2() + 418.0F
		                * Globals.getScale(), 0, 0);
		        // These three rows check whether the counter is above zero, as pages 0 and 1 do.
		        // The barrel racing row reuses the plain gold icon textures.
		        if (WranglerModell.achievements[WranglerModell.BARRELRACING] > 0L) {
		        	((ImageThing)things[secondSlot]).setTexName("wagold.png");                
			        if (Modell.OS == 5) {
			           things[secondSlot].setVisibility(true);
					}
		        }
		        else {
		        	((ImageThing)things[secondSlot]).setTexName("dwagold.png");
			        if (Modell.OS == 5) {
			            things[secondSlot].setVisibility(false);
					}
		        }
		        ((ImageThing)things[secondSlot+1]).setTexName("achbr.png");
		        things[secondSlot+1].translate(-things[secondSlot+1].getX() - Globals.getW2() + 364.0F
		                   * Globals.getScale(), 0, 0);
		        if (WranglerModell.achievements[WranglerModell.THEREALTHINGWITHRETHROW] > 0L) {
		        	((ImageThing)things[thirdSlot]).setTexName("realthingsilver.png");
			        if (Modell.OS == 5) {
			        	things[thirdSlot].setVisibility(true);
			        }
		        }
		        else {
		        	((ImageThing)things[thirdSlot]).setTexName("drealthingsilver.png");
			        if (Modell.OS == 5) {
			        	things[thirdSlot].setVisibility(false);
			        }
		        }
		        ((ImageThing)things[thirdSlot+1]).setTexName("achtrthwrt.png");
		        // The x offset, 464*scale, matches this page's label texture; label textures have
		        // different widths of content, so each carries its own offset.
		        things[thirdSlot+1].translate(-things[thirdSlot+1].getX() - Globals.getW2() + 464.0F
		                   * Globals.getScale(), 0, 0);
		        if (WranglerModell.achievements[WranglerModell.THEREALTHING] > 0L) {
		        	((ImageThing)things[fourthSlot]).setTexName("realthinggold.png");
			        if (Modell.OS == 5) {
			        	things[fourthSlot].setVisibility(true);
			        }
		        }
		        else {
		        	((ImageThing)things[fourthSlot]).setTexName("drealthinggold.png");
				   	if (Modell.OS == 5) {
				   			things[fourthSlot].setVisibility(false);
				   	}
		        }
		        ((ImageThing)things[fourthSlot+1]).setTexName("achtrth.png");
		        things[fourthSlot+1].translate(-things[fourthSlot+1].getX() - Globals.getW2() + 376.0F
		                   * Globals.getScale(), 0, 0);
		        
		       
		        // The fifth icon, its label and next are hidden on every OS. Case 2 restores the
		        // first two, and the top of this method restores next on any later page.
		        things[fifthSlot].setVisibility(false);
		        things[fifthSlot+1].setVisibility(false);
		        things[next].setVisibility(false);

		        break;
		}
	}
}
