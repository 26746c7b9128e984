/*
 * Starts three music tracks, and only the first is audible. setup registers a play screen and a
 * start screen, shows the start screen and then sets doload.
 */
package de.pellavo.tatanka;

import de.pellavo.eagle.Modell;
import de.pellavo.eagle.Screen;

public class SimpleRopingModel extends Modell {

	public SimpleRopingModel() {
		super(256,3);
		sounds[0] = "ontherange.mp3";
		sounds[1] = "thegreatfrontier.mp3";
		sounds[2] = "lonesomecowboy.mp3";
		playSound(0, true, true);
		playSound(1, false, true);
		playSound(2, false, true);
		setVolume(0, 1);
		setVolume(1, 0);
		setVolume(2, 0);		
	}

	@Override
	public void setup() {
		SimpleRopingScreen sgs = new SimpleRopingScreen();
		Screen sgss = new SimpleRopingStartScreen();

		Screen.registerScreen(sgs);
		Screen.registerScreen(sgss);

		showScreen(sgss.getScreenID());

		doload = true;
	}
}
