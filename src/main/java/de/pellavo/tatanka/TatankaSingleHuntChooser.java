/*
 * Builds and drives a two-page chooser for single hunts. activate fills the shared Globals thing
 * array with a background, a title, five selectable rows, a more/back button and two ribbons, and
 * stores each row's array slot in the int fields. touchStart then hit-tests those slots. The more
 * button swaps textures between page 0 and page 1. A tap on a row sets a negative start level on
 * TatankaLevelManager and sets nextscreen to 39. Page 1 reuses page 0's slots by renaming their
 * textures, so activate must run before any touch.
 */
package de.pellavo.tatanka;

import de.pellavo.eagle.Globals;
import de.pellavo.eagle.ImageThing;
import de.pellavo.eagle.Screen;
import de.pellavo.eagle.Thing;

public class TatankaSingleHuntChooser extends Screen {
    /**
     * Each field holds an index into Globals.getAllThings() and is set in activate. stampede and
     * timechallenge share slots with tatankawithbow and tatankawithtomahawk, so one image serves a
     * different mode on each page.
     */
    private int tatankawithbow, bearwithbow;
    private int tatankawithtomahawk, bearwithtomahawk;
    private int more, avoidbull, timechallenge, stampede;
    /**
     * 0 shows the hunt rows and 1 shows the alternate modes; activate always resets it to 0.
     */
    private int page;

    public TatankaSingleHuntChooser() {
        id = 16;
    }

    @Override
    public void handleMenu(int m, int sub) {
    }

    @Override
    public int getBackgroundColor() {
        return 0xff009c5a;
    }

    @Override
    public void activate() {
        super.activate();
        // Slot for the title. On FireTV, slots 0 to 2 are filled first, so the title lands in 3.
        // The other branch adds a mountain in 3 and raises this to 4.
        int idx = 3;
        resetMenu();
        setMaxMenu(3);
        page = 0;
        Thing[] allThings = Globals.getAllThings();
        allThings[0] = new ImageThing("background.png", Globals.getWidth(), Globals.getHeight());
        float off;
        // FireTV sizes the picture at 80 percent of the screen width. Other devices use 720 units
        // times the global scale.
        if (isFireTV()) {
            allThings[1] = new ImageThing("t19.jpg", (int) (Globals.getWidth() * .8f), (int) (Globals.getWidth() * .8f));
            allThings[1].translate(0, Globals.getH2() - Globals.getWidth() * .8f / 2, 0);
            allThings[2] = new ImageThing("gradientall.png", (int) (Globals.getWidth() * .8f), (int) (Globals.getWidth() * .8f));
            allThings[2].translate(0, Globals.getH2() - Globals.getWidth() * .8f / 2, 0);
        } else {
            allThings[1] = new ImageThing("t19.jpg", (int) (Globals.getScale() * 720f), (int) (Globals.getScale() * 720f));
            allThings[1].translate(0, Globals.getH2() + -300 * Globals.getScale(), 0);
            allThings[2] = new ImageThing("gradientall.png", (int) (Globals.getScale() * 720f), (int) (Globals.getScale() * 720f));
            allThings[2].translate(0, Globals.getH2() + -300 * Globals.getScale(), 0);
            allThings[3] = new ImageThing("mountain2.png", (int) (Globals.getScale() * 720f), (int) (Globals.getScale() * 720f * 2f));
            allThings[3].translate(0, Globals.getH2() - Globals.getScale() * 720f, 0);
            idx = 4;
        }

        allThings[idx] = new ImageThing("name.png", (int) (Globals.getScale() * 460.8f), (int) (Globals.getScale() * 230.4f));
        allThings[idx].translate(0, -Globals.getH2() + Globals.getScale() * 156f, 0);
        idx++;
        tatankawithbow = idx;
        stampede=idx;
        
        // On a watch, off equals getH2(), so the bow row's y becomes -getH2() + getH2() = 0 and it
        // is drawn at double size. The other rows are hidden there, leaving this as the only
        // choice.
        off=Globals.onWearOrWatch()?Globals.getH2():Globals.getScale() * 320f;
        allThings[idx] = new ImageThing("bowandarrow.png", (int) (512f * (Globals.onWearOrWatch()?2:1) * Globals.getScale()), (int) (128f * Globals.getScale()*(Globals.onWearOrWatch()?2:1)));
        allThings[idx].translate(0, -Globals.getH2() + off, 0);
        idx++;
        
        tatankawithtomahawk = idx;
        timechallenge=idx;
        allThings[idx] = new ImageThing(isFireTV()?"tomahawkl.png":"tomahawk.png", (int) (512 * Globals.getScale()), (int) (128f * Globals.getScale()));
        allThings[idx].translate(0, -Globals.getH2() + Globals.getScale() * 440f, 0);
        idx++;
        if(Globals.onWearOrWatch())
        	allThings[idx-1].setVisibility(false);

        bearwithtomahawk = idx;
        allThings[idx] = new ImageThing(isFireTV()?"beartomahawkl.png":"beartomahawk.png", (int) (512 * Globals.getScale()), (int) (128f * Globals.getScale()));
        allThings[idx].translate(0, -Globals.getH2() + Globals.getScale() * 550f, 0);
        idx++;
        if(Globals.onWearOrWatch())
        	allThings[idx-1].setVisibility(false);

        // only shown on the second page
        bearwithbow = idx;
        allThings[idx] = new ImageThing(isFireTV()?"bearbowl.png":"bearbow.png", (int) (512 * Globals.getScale()), (int) (128f * Globals.getScale()));
        allThings[bearwithbow].setVisibility(false);
        allThings[idx].translate(0, -Globals.getH2() + Globals.getScale() * 660f, 0);
        idx++;
        if(Globals.onWearOrWatch())
        	allThings[idx-1].setVisibility(false);

        more = idx;
        allThings[idx] = new ImageThing(isFireTV()?"morel.png":"more.png", (int) (256 * Globals.getScale()), (int) (128 * Globals.getScale()));
        allThings[idx].translate(0, 0 + Globals.getH2() - Globals.getScale() * 64f, 0);
        idx++;

        allThings[idx] = new ImageThing("ribbonright.png", Globals.getScale() * 128f, Globals.getHeight());
        allThings[idx].translate(Globals.getW2() - Globals.getScale() * 128f / 2 + 2, 0, 0);
        idx++;
        
        allThings[idx] = new ImageThing("ribbonleft.png", Globals.getScale() * 128f, Globals.getHeight());
        allThings[idx].translate(-Globals.getW2() + Globals.getScale() * 128f / 2 - 1, 0, 0);
        // Counts up to the last ribbon. Without FireTV the slots run 0 to 11, giving 12 things;
        // with FireTV they run 0 to 10, giving 11.
        numberOfThings = idx + 1;
    }

    @Override
    public void menuClick() {
        switch (menu) {
		default:
		    // Only menu value 3 leads anywhere, setting nextscreen to 1. Every other value leaves
		    // the screen as it is.
		    if(menu==3) {
		        nextscreen=1;
		    }
		    break;
        }
    }

    @Override
    public boolean touchStart(int x, int y) {
        Thing[] allThings = Globals.getAllThings();
        // Page toggles return at once, so the same tap is not also tested against the row that now
        // shows under the finger.
        if (page == 0 && allThings[more].isIn(x, y)) {
            page = 1;
            ((ImageThing) allThings[more]).setTexName("back.png");
            ((ImageThing) allThings[stampede]).setTexName("stampede.png");
            ((ImageThing) allThings[timechallenge]).setTexName("timechallenge.png");
            ((ImageThing) allThings[bearwithbow]).setTexName("avoidtatanka.png");
            ((ImageThing) allThings[bearwithtomahawk]).setTexName("passingby.png");
            // bearwithbow is hidden on page 0, so it appears only here, with its second-page
            // texture.
            allThings[bearwithbow].setVisibility(true);
            return true;
        }

        if (page == 1 && allThings[more].isIn(x, y)) {
            page = 0;
            ((ImageThing) allThings[more]).setTexName("more.png");
            ((ImageThing) allThings[stampede]).setTexName("bowandarrow.png");
            ((ImageThing) allThings[timechallenge]).setTexName("tomahawk.png");
            ((ImageThing) allThings[bearwithtomahawk]).setTexName("beartomahawk.png");
            // Page 0 has no visible row in this slot, so it is hidden rather than renamed.
            allThings[bearwithbow].setVisibility(false);
            return true;
        }

        // Rows pick a mode by a negative start level: page 0 uses -1, -2 and -4, and page 1 uses
        // -5 to -8. For example, a page 1 tap on the shared tomahawk slot fails the page test for
        // tatankawithtomahawk and matches timechallenge, giving -6.
        if (page == 0 && allThings[tatankawithbow].isIn(x, y)) {
            TatankaLevelManager.setStartLevel(-1);
            nextscreen = 39;
        }
        if (page == 0 && allThings[tatankawithtomahawk].isIn(x, y)) {
            TatankaLevelManager.setStartLevel(-2);
            nextscreen = 39;
        }
        if (page == 0 && allThings[bearwithtomahawk].isIn(x, y)) {
            TatankaLevelManager.setStartLevel(-4);
            nextscreen = 39;
        }
        if (page == 1 && allThings[stampede].isIn(x, y)) {
            TatankaLevelManager.setStartLevel(-5);
            nextscreen = 39;
        }
        if (page == 1 && allThings[timechallenge].isIn(x, y)) {
            TatankaLevelManager.setStartLevel(-6);
            nextscreen = 39;
        }
        if (page == 1 && allThings[bearwithbow].isIn(x, y)) {
            TatankaLevelManager.setStartLevel(-7);
            nextscreen = 39;
        }
        if (page == 1 && allThings[bearwithtomahawk].isIn(x, y)) {
            TatankaLevelManager.setStartLevel(-8);
            nextscreen = 39;
        }        
        // The touch is reported as handled whether or not it hit anything.
        return true;
    }
}
