/*
 * Registers three music tracks and starts all of them, with only track 0 audible (volume 1, the
 * others 0). setup registers and shows a DummyRopingScreen and then sets doload.
 */
package de.pellavo.tatanka;

import de.pellavo.eagle.Modell;
import de.pellavo.eagle.Screen;

public class DummyRopingModel extends Modell {

	public DummyRopingModel() {
		super(256, 3);
		sounds[0]= "ontherange.mp3";
		sounds[1]= "thegreatfrontier.mp3";
		sounds[2]= "lonesomecowboy.mp3";
		playSound(0, true, true);
		playSound(1, false, true);
		playSound(2, false, true);
		setVolume(0, 1.0f);
		setVolume(1, 0.0f);
		setVolume(2, 0.0f);		
	}

	public void setup() {
		Screen s = new DummyRopingScreen();
		Screen.registerScreen(s);
		showScreen(s.getScreenID());
		doload = true;
	}

}
