/*
 * Holds the game's persistent state: per-mode best times with MAXSCORE meaning none, play
 * counters, achievements, music and option flags, plus static option fields of several screens.
 * The constructor seeds every best time it sets with MAXSCORE and starts the three music tracks
 * with only track 0 audible; setup() registers the screens, shows the first one and raises doload.
 * save() and load() map all of this onto a long array by fixed slot, and shallSave()/shallLoad()
 * expose the dosave and doload flags that those methods clear.
 */
package de.pellavo.tatanka;

import de.pellavo.eagle.Globals;
import de.pellavo.eagle.ImageThing;
import de.pellavo.eagle.Modell;
import de.pellavo.eagle.Screen;

public class WranglerModell extends Modell {

	/**
	 * Achievement indices into achievements; NACHIEVEMENTS shares the value 17 with THEREALTHING
	 * and is raised to 19 in pro builds by the constructor.
	 */
	public static int SILVER = 1, BRONZE = 2, GOLDEASY = 3, SILVEREASY = 4,
			BRONZEEASY = 5, GOLD50 = 6, SILVER25 = 7, BRONZE12 = 8,
			GOLD50EASY = 9, SILVER25EASY = 10, BRONZE12EASY = 11, ROPED = 12,
			ROPEDEASY = 13, HEADED = 14, HEELED = 15, BARRELRACING = 16,
			NACHIEVEMENTS = 17, THEREALTHING=17, THEREALTHINGWITHRETHROW=18;
	public static int GOLD =0;

	public static long neasy = 0, nstandard = 0, headed = 0, heeled = 0;
	public static long[] achievements;
	public long highscore, simpleHighscore, fastHighscore, hardHighscore,
			fastAndEasyHighscore, fastAndHardHighscore, barrelRacingHighscore,
			realthingwithrethrowHighscore, realthingHighscore, roundupHighscore;
	public static long gHighscore, gSimpleHighscore, gFastHighscore,
			gHardHighscore, gFastAndEasyHighscore, gFastAndHardHighscore,
			gBarrelRacingHighscore, gRoundupHighscore, gRealthingwithrethrowHighscore, gRealthingHighscore;
	public static long playmusic = 1;

	/**
	 * achievement starts at -1, and save() puts it back to -1 after writing it to slot
	 * NACHIEVEMENTS + 9.
	 */
	public int achievement, abouts=0;

	public WranglerModell() {
		super(256, 3);
		sounds[0] = "ontherange.mp3";
		sounds[1] = "thegreatfrontier.mp3";
		sounds[2] = "lonesomecowboy.mp3";
		
		highscore = WranglerHighscore.MAXSCORE;
		simpleHighscore = WranglerHighscore.MAXSCORE;
		fastAndEasyHighscore = fastHighscore = hardHighscore = fastAndHardHighscore = WranglerHighscore.MAXSCORE;
		realthingwithrethrowHighscore = realthingHighscore = roundupHighscore = WranglerHighscore.MAXSCORE;
		// All three tracks are started, but the volumes leave only track 0 audible; load() later
		// moves full volume to the track matching the theme.
		playSound(0, true, true);
		playSound(1, false, true);
		playSound(2, false, true);
		setVolume(0, 1.0f);
		setVolume(1, 0);
		setVolume(2, 0);

		if (Globals.isPro()) {
			// NACHIEVEMENTS is static and changes here, so it must be settled before achievements
			// is sized and before any save() or load(), whose slot positions depend on it.
			NACHIEVEMENTS = THEREALTHINGWITHRETHROW + 1;
		}
		achievements = new long[NACHIEVEMENTS];
		for (int i = 0; i < NACHIEVEMENTS; i++) {
			achievements[i] = 0;
		}
		achievement = -1;
	}

	public void setHighscores(long h, long sh) {
		highscore = h;
		simpleHighscore = sh;
	}

	public void setup() {
		Screen go = new GoWranglerGo();
		Screen.registerScreen(go);
		Screen.registerScreen(new WranglerScreen());
		Screen.registerScreen(new WranglerHighscore());
		Screen.registerScreen(new WranglerHighscoreAdvanced());
		Screen.registerScreen(new WranglerOptions());
		Screen.registerScreen(new WranglerPractiseScreen());
		Screen.registerScreen(new WranglerAboutScreen());
		Screen.registerScreen(new WranglerAdvanced());
		Screen.registerScreen(new BarrelRacing());
		Screen.registerScreen(new WranglerPersonalization());
		Screen.registerScreen(new WranglerAchievements());
		Screen.registerScreen(new ProOptions());
		Screen.registerScreen(new ProAchievements());
		Screen.registerScreen(new ProAchievements2());
		Screen.registerScreen(new ProLevels());
		Screen.registerScreen(new ProHighscores());
		Screen.registerScreen(new ProTheme());
		Screen.registerScreen(new RoundupStartScreen());
		Screen.registerScreen(new RoundupScreen());
		Screen.registerScreen(new ProAdd());
		
		
		
		
		showScreen(go.getScreenID());

		doload = true;
	}

	/**
	 * Slots 0 to 8 are fixed, achievements follow from slot 9, and the mode flags and times fill
	 * NACHIEVEMENTS + 9 to + 18, so those slots move with NACHIEVEMENTS, e.g. the fast flag is at
	 * 27 with 17 achievements and 29 with 19; later fixed blocks start at 126, 160 and 256.
	 */
	public void save(long state[]) {
		state[0] = highscore;
		state[1] = simpleHighscore;
		state[2] = playmusic;
		state[3] = WranglerScreen.simple ? 1 : 0;
		if (integrated)
			state[4] = 1;
		else
			state[4] = 0;

		state[5] = nstandard;
		state[6] = neasy;
		state[7] = headed;
		state[8] = heeled;
		for (int i = 0; i < NACHIEVEMENTS; i++) {
			state[i + 9] = achievements[i];
		}
		state[NACHIEVEMENTS + 9] = achievement;
		if (WranglerScreen.fast) {
			state[NACHIEVEMENTS + 10] = 1;
		} else {
			state[NACHIEVEMENTS + 10] = 0;
		}
		state[NACHIEVEMENTS + 11] = fastAndEasyHighscore;
		state[NACHIEVEMENTS + 12] = fastHighscore;
		state[NACHIEVEMENTS + 13] = hardHighscore;
		state[NACHIEVEMENTS + 14] = fastAndHardHighscore;
		// Hard mode clears simple and rewrites slot 3, so the saved state never has both flags
		// set.
		if (WranglerScreen.hard) {
			state[NACHIEVEMENTS + 15] = 1;
			WranglerScreen.simple = false;
			state[3] = WranglerScreen.simple ? 1 : 0;
		} else {
			state[NACHIEVEMENTS + 15] = 0;
		}
		state[NACHIEVEMENTS + 16] = barrelRacingHighscore;
		state[NACHIEVEMENTS + 17] = achievements[BARRELRACING];
		state[NACHIEVEMENTS + 18] = WranglerOptions.joystickLeft ? 1 : 0;

		long[] p = ((WranglerPersonalization) Screen
				.getScreen(141))
				.getValues();

		// The theme is stored at slot 126 but forced to 0 outside pro builds.
		state[126] = WranglerAdvanced.getTheme();
		
		if (!Globals.isPro()) {
			state[126] = 0;
		}
		int ofs = 126;
		// Marker showing that personalization values were saved
		state[ofs + 1] = 4711;
		// Slots 128 to 142 take the 15 personalization values p[0] to p[14].
		for (int i = ofs + 2; i < (ofs + 17); i++) {
			state[i] = p[i - ofs - 2];
		}
		state[160] = realthingwithrethrowHighscore;
		state[161] = realthingHighscore;
		state[162] = roundupHighscore;
		RoundupScreen.save(state, 256);
		achievement = -1;
		// With dosave cleared, shallSave() reports false until something sets it again.
		dosave = false;

	}

	public void load(long state[]) {
		long theme =0;
		highscore = state[0];
		simpleHighscore = state[1];
		playmusic = state[2];
		WranglerScreen.simple = state[3] == 1;

		nstandard = state[5];
		neasy = state[6];
		headed = state[7];
		heeled = state[8];
		for (int i = 0; i < NACHIEVEMENTS; i++) {
			achievements[i] = state[i + 9];
		}
		// Any non-zero fast flag counts as fast, while the hard flag must be exactly 1.
		if (state[NACHIEVEMENTS + 10] == 0) {
			WranglerScreen.speed = 1.00f;
			WranglerScreen.fast = false;
		} else {
			WranglerScreen.speed = WranglerScreen.FASTSPEED;
			WranglerScreen.fast = true;
		}
		fastAndEasyHighscore = state[NACHIEVEMENTS + 11];
		fastHighscore = state[NACHIEVEMENTS + 12];
		hardHighscore = state[NACHIEVEMENTS + 13];
		fastAndHardHighscore = state[NACHIEVEMENTS + 14];

		if (state[NACHIEVEMENTS + 15] == 1) {
			WranglerScreen.hard = true;
			WranglerScreen.simple = false;
		} else {
			WranglerScreen.hard = false;
		}
		barrelRacingHighscore = state[NACHIEVEMENTS + 16];
		achievements[BARRELRACING] = state[NACHIEVEMENTS + 17];

		if (state[4] == 1) {
			setIntegration(true);
		} else {
			setIntegration(false);
		}
		doload = false;
		if (state[NACHIEVEMENTS + 18] == 1) {
			WranglerOptions.joystickLeft = true;
		} else {
			WranglerOptions.joystickLeft = false;
		}
		// Stored times of 1 or less (0 or less for fastHighscore) count as empty and become
		// MAXSCORE, which the score screens show as "Try harder!".
		if (fastAndEasyHighscore <= 1) {
			fastAndEasyHighscore = WranglerHighscore.MAXSCORE;
		}
		if (fastHighscore <= 0) {
			fastHighscore = WranglerHighscore.MAXSCORE;
		}
		if (fastAndHardHighscore <= 1) {
			fastAndHardHighscore = WranglerHighscore.MAXSCORE;
		}
		if (barrelRacingHighscore <= 1) {
			barrelRacingHighscore = WranglerHighscore.MAXSCORE;
		}
		if (highscore <= 1) {
			highscore = WranglerHighscore.MAXSCORE;
		}
		if (simpleHighscore <= 1) {
			simpleHighscore = WranglerHighscore.MAXSCORE;
		}

		if (hardHighscore <= 1) {
			hardHighscore = WranglerHighscore.MAXSCORE;
		}
		if (realthingHighscore <= 1) {
			realthingHighscore = WranglerHighscore.MAXSCORE;
		}
		if (realthingwithrethrowHighscore <= 1) {
			realthingwithrethrowHighscore = WranglerHighscore.MAXSCORE;
		}
		if (roundupHighscore <= 1) {
			roundupHighscore = WranglerHighscore.MAXSCORE;
		}
	
			theme = state[126];
			// An out-of-range theme is written back into state as 0, so every later read of
			// state[126] in this method sees the clamped value.
			if (theme < 0 || theme > 2) {
				state[126] = 0;
			}
		
		if (Globals.isPro()) {
			WranglerAdvanced.setTheme((int) state[126]);
		} else {
			WranglerAdvanced.setTheme(0);
		}

		System.out.println("Theme: "+state[126]+" "+WranglerAdvanced.getTheme());
		// Things are restyled only while screen 21 is active: slot 0 gets the theme's background
		// and slots 7 and 8 are hidden; theme 2 also retextures slot 9 and shifts it by 12 *
		// scale.
		if (Screen.getActiveScreen().getScreenID() == 21
				&& state[126] == 1 && Globals.isPro()) {
			ImageThing bg = (ImageThing) Globals.getAllThings()[0];
			bg.setTexName("tonto2.jpg");
			bg.setDimension(Globals.getWidth(), Globals.getWidth() *2);
			Globals.getAllThings()[7].setVisibility(false);
			Globals.getAllThings()[8].setVisibility(false);
			if (playmusic == 1 && Globals.isPro() && WranglerAdvanced.getTheme() == 1) {
				Modell.themodell.playSound(1, true, true);
				Modell.themodell.playSound(0, false, true);
				Modell.themodell.playSound(2, false, true);
				Modell.themodell.setVolume(1, 1.0f);
				Modell.themodell.setVolume(0, 0);
				Modell.themodell.setVolume(2, 0);
			}
		}
		if (Screen.getActiveScreen().getScreenID() == 21
				&& state[126] == 2 && Globals.isPro()) {
			ImageThing bg = (ImageThing) Globals.getAllThings()[0];
			bg.setTexName("tx4.jpg");
			bg.setDimension(Globals.getWidth(), Globals.getHeight());
			bg = (ImageThing) Globals.getAllThings()[9];
			bg.setTexName("lonestar.png");
			bg.translate(12 *Globals.getScale(), -12* Globals.getScale(), 0);

			Globals.getAllThings()[7].setVisibility(false);
			Globals.getAllThings()[8].setVisibility(false);
			if (playmusic == 1 && Globals.isPro() && WranglerAdvanced.getTheme() == 2) {
				Modell.themodell.playSound(2, true, true);
				Modell.themodell.playSound(0, false, true);
				Modell.themodell.playSound(1, false, true);
				Modell.themodell.setVolume(2, 1.0f);
				Modell.themodell.setVolume(0, 0);
				Modell.themodell.setVolume(1, 0);
			}
		}

		// Volumes are set again whatever screen is active: all muted when playmusic is 0,
		// otherwise full volume on track 1 for pro theme 1, track 2 for theme 2, and track 0
		// otherwise.
		if (playmusic == 0) {
			setVolume(0, 0);
			setVolume(1, 0);
			setVolume(2, 0);
		} else {
			if (Globals.isPro() && WranglerAdvanced.getTheme() == 1) {
				setVolume(1, 1.0f);
				setVolume(0, 0);
				setVolume(2, 0);
			} else {
				setVolume(1, 0);
				if (WranglerAdvanced.getTheme() == 2) {
					setVolume(2, 1.0f);
					setVolume(0, 0);
				
				} else  {
					setVolume(0, 1.0f);
					setVolume(2, 0);
				}
			}
		}

		long[] p = ((WranglerPersonalization) Screen
				.getScreen(141))
				.getValues();
		// 4711 is the marker save() writes at slot 127; without it the 15 personalization values
		// are zeroed in the array returned by getValues().
		if (state[127] == 4711) {
			for (int i = 128; i < 143; i++) {

				p[i - 128] = state[i];
			}
		} else {
			for (int i = 128; i < 143; i++) {
				p[i - 128] = 0;
			}
		}
		// The earlier sentinel checks ran before these reads, so the checks below are the ones
		// that take effect for them.
		realthingwithrethrowHighscore = state[160];
		realthingHighscore = state[161];
		roundupHighscore = state[162];
		// RoundupScreen reads its own part of state from offset 256, matching the offset save()
		// passes.
		RoundupScreen.load(state, 256);
		if (realthingwithrethrowHighscore <= 0) {
			realthingwithrethrowHighscore = WranglerHighscore.MAXSCORE;
		}
		if (realthingHighscore <= 0) {
			realthingHighscore = WranglerHighscore.MAXSCORE;
		}
		if (roundupHighscore <= 0) {
			roundupHighscore = WranglerHighscore.MAXSCORE;
		}
	}

	public boolean shallLoad() {
		return doload;
	}

	public boolean shallSave() {
		return dosave;
	}
}
