/*
 * Holds on-screen counters as one Thing made of four Text parts: elapsed seconds, a text starting
 * at "0", the arrow count and the lakota count. The setters keep an int beside each displayed
 * string and set changed. update advances the seconds counter from timestamps passed in by the
 * caller.
 */
package de.pellavo.tatanka;

import de.pellavo.eagle.Globals;
import de.pellavo.eagle.Text;
import de.pellavo.eagle.Thing;

public class Texts extends Thing {
    private Text timeText;
    private Text zeroText;
    private Text arrowsText;
	private Text lakotasText;
    private int arrows;
	private int lakotas;
    private long start, dur;

    public Texts() {
        super(4);
        int size;
        
        // All four texts share size 36 times the global scale and alignment 0, with y offsets
        // scaled the same way. The whole group is then shifted by 32 and 48 scaled units.
        float scale=Globals.getScale();
        timeText = new Text("0", 0, -Globals.getHeight() + 80*scale, Integer.MIN_VALUE);
        size=(int) (scale * 36);
        timeText.setSize(size);
        timeText.setAlignment(0);
        this.addPart(timeText);

       zeroText = new Text("0", 0, -30 * scale, Integer.MIN_VALUE);
        zeroText.setSize(size);
        zeroText.setAlignment(0);
        this.addPart(zeroText);

        arrowsText = new Text("30", 0, -80 * scale, Integer.MIN_VALUE);
        arrowsText.setSize(size);
        arrowsText.setAlignment(0);
        this.addPart(arrowsText);
        
        lakotasText = new Text("3", 0, -150 * scale, Integer.MIN_VALUE);
        lakotasText.setSize(size);
        lakotasText.setAlignment(0);
        this.addPart(lakotasText);
 
			translate(32 * scale, 48 * scale, 0);
        setupDone();
    }

    public void setArrows(int a) {
        arrowsText.setText(a + "");
        changed = true;
        arrows = a;
    }
    public int getArrows() {
        return arrows;
    }
    public void setLakotas(int a) {
    	lakotasText.setText(a + "");
        changed = true;
        lakotas = a;
    }
    public int getLakotas() {
        return lakotas;
    }

    // counts elapsed seconds once more than a second has passed since the last tick
    public void update(long time) {
        // Example: with start 0 and time 5000, the gap of 5000 exceeds 1000, so dur becomes 1 and
        // start becomes 5000. At 5800 the gap of 800 does nothing, and at 6001 dur becomes 2. Each
        // qualifying call adds exactly one, however long the gap. Because the absolute value is
        // used, a time earlier than start by more than 1000 also counts.
        long k = time - start;
        long abs = k < 0 ? -k : k;
        if (abs > 1000) {
            dur++;
            start = time;
            timeText.setText(dur + "s");
            changed = true;
        }
    }
}
