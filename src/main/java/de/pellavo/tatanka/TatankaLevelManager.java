/*
 * Shows a level intro screen and applies the hunt settings for the chosen campaign level or
 * single-hunt mode through static setters on HuntingScreen, BearHunt and TatankaHerd. activate
 * fills the shared thing array with the title images, a text showing the level number or mode
 * name, and a hidden Blackout overlay. update waits 1500 ms, then shows the overlay and calls kill
 * on it. Once the overlay reports done, update switches to screen 28 for modes -3 and -4 and to
 * screen 1 otherwise, and touching the get-ready image makes the same jump at once. The static
 * currentLevel is shared by all of these, and levelDone advances it.
 */
package de.pellavo.tatanka;

import de.pellavo.eagle.Globals;
import de.pellavo.eagle.ImageThing;
import de.pellavo.eagle.PartAnimation;
import de.pellavo.eagle.Screen;
import de.pellavo.eagle.TextThing;
import de.pellavo.eagle.Thing;

public class TatankaLevelManager extends Screen {
	
	/**
	 * ready holds the array slot of the get-ready image so that touchStart can hit-test it; being
	 * static, it keeps the value from the latest activate.
	 */
	static int img, ready;
	/**
	 * Positive values are campaign levels and negative values are single-hunt modes; activate
	 * reads this to choose the caption, and update and touchStart read it to choose the next
	 * screen.
	 */
	static int currentLevel = 0;
	static int levelReached;
	Blackout bo;
	long start;
	
	public TatankaLevelManager(int type) {
		id = 39;
		// Registering this screen already applies the level 2 settings to HuntingScreen and
		// TatankaHerd.
		setStartLevel(2);
		
	}

	/**
	 * Positive values are campaign levels, the last of which continue starts again, and negative
	 * values are single-hunt modes, which activate names. A value with no branch here keeps
	 * whatever HuntingScreen and TatankaHerd settings were set last.
	 */
	public static void setStartLevel(int level)
	{
		currentLevel = level;
		// Only positive levels update levelReached, so choosing a single-hunt mode leaves campaign
		// progress as it was.
		if(level > 0)
			levelReached = level;
		// Level 1 is the only branch that resets lives, here to 3.
		if(level == 1) {
			HuntingScreen.hasBow = true;
			HuntingScreen.setLives(3);
			HuntingScreen.setArrows(30);
			HuntingScreen.setTatankasToHunt(1);
			HuntingScreen.setTatankas(1);
			HuntingScreen.setHerdModell(0);
			TatankaHerd.setLevelCorrection(0f);
		}
		if(level == 2) {
			HuntingScreen.hasBow = true;
			HuntingScreen.setArrows(30);
			HuntingScreen.setTatankasToHunt(4);
			HuntingScreen.setTatankas(1);
			HuntingScreen.setHerdModell(2);
			TatankaHerd.setLevelCorrection(0.8f);
		}
		if(level== -1) {
			HuntingScreen.hasBow = true;
			HuntingScreen.setArrows(30);
			HuntingScreen.setTatankasToHunt(8);
			HuntingScreen.setTatankas(8);
			HuntingScreen.setHerdModell(0);
			TatankaHerd.setLevelCorrection(0.5f);
		}
		if(level== -2) {
			HuntingScreen.hasBow = false;
			HuntingScreen.setArrows(0);
			HuntingScreen.setTatankasToHunt(8);
			HuntingScreen.setTatankas(8);
			HuntingScreen.setHerdModell(0);
			TatankaHerd.setLevelCorrection(0.5f);
		}
		
		if(level == -3) {
			BearHunt.hasBow = true;
			TatankaHerd.setLevelCorrection(0.5f);
		}
		
		if(level== -4) {
			BearHunt.hasBow = false;
			TatankaHerd.setLevelCorrection(0.5f);
		}
		// Modes -5, -7 and -8 change only the herd size and model (and, for -8, the hunt target),
		// so bow, arrows and level correction stay as the previous call left them.
		if(level== -5) {
			HuntingScreen.setTatankas(8);
			HuntingScreen.setHerdModell(1);
		}
		if(level== -7) {
			HuntingScreen.setTatankas(1);
			HuntingScreen.setHerdModell(1);
		}
		if(level== -8) {
			HuntingScreen.setTatankas(6);
			HuntingScreen.setTatankasToHunt(4);
			HuntingScreen.setHerdModell(2);

		}
	}
	
	/**
	 * Steps from the static currentLevel; e.g. after level 2 it calls setStartLevel(3), which has
	 * no branch, so only currentLevel and levelReached change to 3.
	 */
	public static void levelDone(int level, int arrows, int hits)
	{
		currentLevel ++;
		setStartLevel(currentLevel);
	}

	@Override
	public boolean update(long time) {
		bo.update(time);
		// The overlay becomes visible only in the block below, so this switch cannot happen before
		// 1500 ms have passed since activate.
		if(bo.isDone() && bo.isVisible()) {
			if(currentLevel == -4 || currentLevel == -3)
				nextscreen = 28;
			else
				nextscreen = 1;
		}
		// The !isVisible test makes this block run once instead of on every frame after the delay.
		if(time-start>1500 && !bo.isVisible()) {
			bo.setVisibility(true);
			bo.kill();
		}
		return true;
	}

	@Override
	public void activate() {
		super.activate();
		resetMenu();
		setMaxMenu(1);
		start = PartAnimation.currentTimeMillis();
		Thing[] t = Globals.getAllThings();
		
		// Slot order matters because ready stores an index into the shared thing array, which
		// touchStart reads later.
		t[0] = new ImageThing("background.png", Globals.getWidth(), Globals.getHeight());
		// count is always the next free slot, and its final value becomes numberOfThings.
		int count = 1;
		img = count;
		// On Fire TV the picture is sized from the screen width and centred; elsewhere it is
		// scaled and shifted towards the top.
		if(isFireTV())
		{
			t[count] = new ImageThing("img0.png", (int)(Globals.getWidth()*0.8f), (int)(Globals.getWidth()*0.8f));
			t[count++].translate(0, 0, 0);
		} else {
			t[count] = new ImageThing("img0.png", (int)(Globals.getScale()*640.0), (int)(Globals.getScale()*640.0));
			t[count++].translate(0, Globals.getH2()+Globals.getScale()*(-320)+Globals.getScale()*104, 0);
		}

		t[count] = new ImageThing("name.png", (int)(Globals.getScale()*460.8f), (int)(Globals.getScale()*230.4f));
		t[count++].translate(0, -Globals.getH2()+Globals.getScale()*(156), 0);

		
		// Touching this "get ready" image jumps to the hunt without waiting for the fade.
		ready = count;
		t[count] = new ImageThing("getready.png", (int)(Globals.getScale()*256f), (int)(Globals.getScale()*256f));
		t[count++].translate(0, Globals.getScale()*(192), 0);
		if(isFireTV())
			t[ready].setVisibility(false);

		t[count] = new ImageThing("level.png", (int)(Globals.getScale()*307.2f), (int)(Globals.getScale()*307.2f));
		t[count++].translate(0, -Globals.getH2()+Globals.getScale()*(330), 0);

		t[count] = new TextThing("N", 0, -Globals.getH2()+Globals.getScale()*(440), 2, (int)(Globals.getScale()*80), 0xff592b13);
		// Zero, or a negative value without a case, leaves the placeholder text "N".
		if(currentLevel >0)
			((TextThing)t[count]).setInteger(currentLevel);
		else {
			switch(currentLevel) {
				case -1:
					((TextThing)t[count]).setText("Bow & Arrow"); 
					// Overrides the 0.5 correction that setStartLevel set for mode -1, so this
					// mode runs with 1.
					TatankaHerd.setLevelCorrection(1);
					break;
				case -2:
					((TextThing)t[count]).setText("Tomahawk"); 
					break;
				case -3:
					((TextThing)t[count]).setText("Bear with Bow"); 
					break;
				case -4:
					((TextThing)t[count]).setText("Bear with Tomahawk"); 
					break;
				case -5:
					((TextThing)t[count]).setText("Stampede"); 
					break;
				case -6:
					((TextThing)t[count]).setText("Time Challenge"); 
					break;
				case -7:
					((TextThing)t[count]).setText("Avoid Tatanka"); 
					break;
				case -8:
					((TextThing)t[count]).setText("Passing by"); 
					break;
			}
		}
		t[count++].translate(0, Globals.getScale()*80, 0);

		t[count] = new ImageThing("ribbonright.png", Globals.getScale()*128, Globals.getHeight());
		t[count++].translate(Globals.getW2()-Globals.getScale()*128/2+2, 0, 0);
		t[count] = new ImageThing("ribbonleft.png", Globals.getScale()*128, Globals.getHeight());
		t[count++].translate(-Globals.getW2()+Globals.getScale()*128/2-1, 0, 0);
		// The overlay starts hidden; update makes it visible after the delay.
		bo = new Blackout(0, 0, Globals.getWidth(), Globals.getHeight(), 0, 0);
		bo.setVisibility(false);
		t[count] = bo; count++;
		
		numberOfThings = count;
	}

	@Override
	public void menuBack() {
		nextscreen = 15;
	}

	@Override
	public void menuClick() {
		menuBack(); 
	}
	
	@Override
	public boolean touchStart(int x, int y) {
		Thing[] t = Globals.getAllThings();
		// Uses the slot stored by the last activate.
		if (t[ready].isIn(x, y)) {
			nextscreen = currentLevel == -4 || currentLevel == -3 ? 28 : 1;
		}
		return true;
	}
}
