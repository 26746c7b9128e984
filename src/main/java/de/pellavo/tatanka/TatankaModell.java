/*
 * Sets up the game model: it names three sounds, starts playing the first at full volume,
 * registers every screen in setup and then shows FirstScreen. Loading and saving are turned off.
 */
package de.pellavo.tatanka;

import de.pellavo.eagle.Modell;
import de.pellavo.eagle.Screen;

public class TatankaModell extends Modell {
	public TatankaModell() {	
		super(256, 3);
		// TatankaOptions treats volume 0 as music and switches volumes 1 and 2 together as sound
		// effects.
		sounds[0] =  "dancingcrows.mp3";
		sounds[1] =  "tatanka.mp3";
		sounds[2] =  "getrappel.mp3";
		playSound(0, true, true);
		setVolume(0, 1);
	}

	@Override
	public void setup() {
		Screen hunt = new HuntingScreen(); 
		Screen fs = new FirstScreen();
		Screen more = new MoreScreen();
		Screen.registerScreen(hunt);
		Screen.registerScreen(new TatankaGallery());
		Screen.registerScreen(new GalleryChooser());
		Screen.registerScreen(fs);
		Screen.registerScreen(more);
		Screen.registerScreen(new AboutScreen());
		Screen.registerScreen(new GalleryScreen());
		Screen.registerScreen(new TatankaHighscore());
		Screen.registerScreen(new TatankaOptions());
		Screen.registerScreen(new BearHunt());
		Screen.registerScreen(new TatankaLevelManager(1));
		Screen.registerScreen(new TatankaFactSheet());
		Screen.registerScreen(new TatankaHuntChooser());
		Screen.registerScreen(new TatankaSingleHuntChooser());

		showScreen(fs.getScreenID());
		
	}

	@Override
	public boolean shallLoad() {
		return false;
	}

	@Override
	public boolean shallSave() {
		return false;
	}

}
