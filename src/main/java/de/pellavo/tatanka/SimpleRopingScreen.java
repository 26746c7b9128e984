/*
 * A timed calf-roping screen. activate fills the shared Globals thing array with prairie pieces, a
 * running calf, the cowboy's parts, a timer text and quit, question, yes and no images, and stores
 * the button slots in fields that later calls read. update scrolls the prairie and runs the calf
 * until the cowboy reports a catch, and it refreshes the time text. touchStart handles the buttons
 * or throws the rope, and it leaves the screen by setting nextscreen to 2, the start screen's id.
 */
package de.pellavo.tatanka;

import de.pellavo.eagle.Globals;
import de.pellavo.eagle.ImageThing;
import de.pellavo.eagle.PartAnimation;
import de.pellavo.eagle.Screen;
import de.pellavo.eagle.TextThing;
import de.pellavo.eagle.Thing;

public class SimpleRopingScreen extends Screen {
    Calf calf, calf2;
    SimpleCowboy mw;
    SimplePrairie prairie;
    TextThing time;
    boolean isCatched;
    long timer, start;
    int counter = 0;
    /**
     * Slots in Globals.getAllThings() for the button images, set in activate; update and
     * touchStart read them, so activate must run first.
     */
    int quit, no, yes, quitq;
    int nthrows;

    public SimpleRopingScreen() {
        super();
        this.id = 0;
        nthrows = 0;
    }

    @Override
    public boolean update(long now) {
        Thing things[] = Globals.getAllThings();

        // While the question is shown, the frame is not advanced and super.update is skipped.
        if (things[quitq].isVisible()) {
            return false;
        }

        // After a catch, prairie and calf stop moving and only the cowboy keeps updating.
        if (!isCatched) {
            prairie.update(16f * Globals.getScale());
            calf.animate();
        }

        mw.update();
        isCatched = mw.isCatched();
        System.out.println("Catched: " + isCatched + " " + mw.rope.getSx()
                + " " + things[quitq].isVisible());
        // The quitq visibility check stops this running again once the question is shown, so the
        // texture swap and setQ happen once per catch, after the rope's x scale drops to 0.1 or
        // below.
        if (isCatched && mw.rope.getSx() <= 0.1
                && !things[quitq].isVisible()) {
            ((ImageThing) things[quitq]).setTexName("ropeagainq.png");

            setQ(true);
            things[quit].setVisibility(false);
        }
        long ts = now - start;
        // timer holds the elapsed time of the last refresh, so the text changes at most every 100
        // ms; for example ts=12345 gives seconds 12 and tth 3, shown as "12.3s".
        if (ts >= timer + 100) {
            timer = ts;
            int seconds = (int) (ts / 1000);
            int tth = (int) ((ts - seconds * 1000) / 100);
            time.setText(seconds + "." + tth + "s");

        }
        counter++;

        return super.update(now);
    }

    public void setQ(boolean b) {
        Thing things[] = Globals.getAllThings();

        things[quitq].setVisibility(b);
        things[yes].setVisibility(b);
        things[no].setVisibility(b);
    }

    public void activate() {
        super.activate();

        Thing things[] = Globals.getAllThings();
        prairie = new SimplePrairie("valleygras512.png",
                (int) (512 * Globals.getScale()));
        int off = 0;
        // Each addThings call may put parts at off and returns how many, so off always ends at the
        // next free slot.
        for (int n = 0; n < 1000; n++) {
            off += prairie.addThings(things, off, n);
        }

        calf = new Calf(0.4f, 2);
        calf.scaleRoot(2.4f * Globals.getScale(), 2.4f * Globals.getScale());
        calf.translate(256 * Globals.getScale(), -200 * Globals.getScale(), 0);
        calf.animation.startRun();
        things[off++] = calf;
        mw = new SimpleCowboy(0xff800000, 0, 0);
        // The calf was just stored at off-1, so the cowboy gets the calf's slot and the one after
        // it.
        mw.setCatchables(things, off - 1, off);

        mw.translate(-256 * Globals.getScale(), 64 * Globals.getScale(), 0);

        for (int n = 0; n < 1000; n++) {
            off += mw.addThings(things, off, n);
        }

        time = new TextThing("0.0s", 0 * Globals.getScale(), 560
                * Globals.getScale(), 2, (int) (148 * Globals.getScale()),
                0xff23130a);
        things[off++] = time;

        things[off++] = new ImageThing("quit.png", 256 * Globals.getScale() * 2f,
                128 * Globals.getScale() * 2f);
        things[off - 1].translate(Globals.getW2()-128 * Globals.getScale(),
                Globals.getH2() - 128 * Globals.getScale(), 0);
        quit = off - 1;
        things[off++] = new ImageThing("quitq.png", 512 * Globals.getScale()*2f,
                128 * Globals.getScale() * 2f);
        things[off - 1].translate(0, -160* Globals.getScale(), 0);
        quitq = off - 1;

        things[off++] = new ImageThing("yes.png", 256 * Globals.getScale() * 1.6f,
                128 * Globals.getScale() * 1.6f);
        yes = off - 1;
        things[off++] = new ImageThing("no.png", 256 * Globals.getScale() * 1.6f,
                128 * Globals.getScale() * 1.6f);
        things[off - 1].translate(0, 160* Globals.getScale(), 0);
        no = off-1;
        // The question, yes and no images start hidden; the quit button stays visible.
        setQ(false);

        isCatched = false;
        start = PartAnimation.currentTimeMillis();
        timer = 0;

        numberOfThings = off;

    }

    public int getBackgroundColor() {
        return 0x009c5a;
    }

    public boolean touchStart(int x, int y) {
        Thing things[] = Globals.getAllThings();

        if (things[quit].isIn(x, y)) {
            setQ(true);
            things[quit].setVisibility(false);
            return true;
        }
        if (things[yes].isIn(x, y) && things[yes].isVisible()) {
            // After a catch, yes rebuilds the whole screen through activate to rope again;
            // otherwise it leaves to screen 2.
            if(isCatched) {
                activate();
                return true;
            }
            nextscreen = 2;
            return true;
        }
        if (things[no].isIn(x, y) && things[no].isVisible()) {
            if(isCatched) {
                nextscreen = 2;
                return true;
            }
            setQ(false);
            things[quit].setVisibility(true);
            return true;
        }

        // Any tap outside the visible buttons throws the rope and counts a throw.
        mw.throwRope();
        nthrows++;
        return true;
    }

    public void menuClick() {

    }
}
