/*
 * A title screen with id 2. activate fills the first three thing slots with a full-screen
 * background, a title image and a go image. A touch or a menu click sets nextscreen to 0, the id
 * of SimpleRopingScreen, so the game starts.
 */
package de.pellavo.tatanka;

import de.pellavo.eagle.Globals;
import de.pellavo.eagle.ImageThing;
import de.pellavo.eagle.Screen;
import de.pellavo.eagle.Thing;

public class SimpleRopingStartScreen extends Screen {

    public SimpleRopingStartScreen() {
        super();
        this.id = 2;
    }

    public void activate() {

        super.activate();
        Thing things[] = Globals.getAllThings();
        things[0] = new ImageThing("tx4.jpg", Globals.getWidth(),
                Globals.getHeight());
        things[1] = new ImageThing("cowhands.png",
                (int) (400f * 2.048f * Globals.getScale()),
                (int) (200f * 2.048f * Globals.getScale()));
        // Both images use the same scaled 400x200 size and differ only in their vertical offset
        // from half the screen height.
        things[1].translate(0, -Globals.getH2() + 148 * Globals.getScale(),
                0);
        things[2] = new ImageThing("go.png",
                (int) (400f * 2.048f * Globals.getScale()),
                (int) (200f * 2.048f * Globals.getScale()));
        things[2].translate(0, -Globals.getH2() + 400 * Globals.getScale(),
                0);
        // Only the three slots filled above are counted.
        numberOfThings = 3;
    }

    public boolean touchStart(int x, int y) {
        nextscreen = 0;
        return true;
    }

    public void menuClick() {
        nextscreen = 0;
    }

    public int getBackgroundColor() {
        return 0xff009c5a;
    }
}
