/*
 * Shows the wrangler achievements as pages of up to five rows, each an icon with a caption image,
 * over a themed background. activate fills slots 0 to 15 of the shared Globals thing array with a
 * fixed layout and stores in static fields which slots hold each row, the back button and the more
 * button. touchStart turns touches on those buttons into switchToPage calls, which read the stored
 * slots and swap the textures. getNameFor and getTextFor map achievement numbers 0 to 18 to
 * images, and getNameFor asks achieved first so unearned entries share one fallback icon. activate
 * must run before any touch, since the slot fields start at zero.
 */
package de.pellavo.tatanka;

import de.pellavo.eagle.Globals;
import de.pellavo.eagle.ImageThing;
import de.pellavo.eagle.Modell;
import de.pellavo.eagle.Screen;
import de.pellavo.eagle.Thing;

public class ProAchievements2 extends Screen {


	/**
	 * Array slots of the five row icons; each row's caption always sits in the next slot, rowSlot
	 * + 1, which switchToPage relies on.
	 */
	static int rowSlot1;
	static int rowSlot2;
	static int rowSlot3;
	static int rowSlot4;
	static int rowSlot5;
	/**
	 * Slots of the back and more buttons, tested against touches in touchStart.
	 */
	static int back;
	static int next;
	/**
	 * Current page, 0 to 3; a row shows achievement page * 5 plus its position 0 to 4.
	 */
	static int page;
	/**
	 * First of two slots for the edge log strips, logs and logs + 1.
	 */
	static int logs;
	static int goldTime = 4000;
	static int silverTime = 12000;
	static int bronzeTime = 20000;
	static int GOLD = 4;
	static int SILVER = 3;
	static int BRONZE = 2;
	static int DONE = 1;


	public ProAchievements2() {
		id = 152;
	}

	/**
	 * Returns the icon for achievement ach only when achieved(ach) holds, otherwise "dwagold.png";
	 * numbers outside 0 to 18 fail achieved and get that same image. Entries 16 and 18 reuse the
	 * icon of 4, and 17 reuses that of 5.
	 */
	public static String getNameFor(int ach) {
		if (!achieved(ach)) {
			return "dwagold.png";
		}
		switch (ach) {
		case 0:
			return "waheeled.png";
		case 1:
			return "waheaded.png";
		case 2:
			return "waeasy.png";
		case 3:
			return "wa.png";
		case 4:
			return "wagold.png";
		case 5:
			return "wasilver.png";
		case 6:
			return "wabronze.png";
		case 7:
			return "wagold50.png";
		case 8:
			return "wasilver25.png";
		case 9:
			return "wabronze12.png";
		case 10:
			return "wagold50easy.png";
		case 11:
			return "wasilver25easy.png";
		case 12:
			return "wabronze12easy.png";
		case 13:
			return "wagoldeasy.png";
		case 14:
			return "wasilvereasy.png";
		case 15:
			return "wabronzeeasy.png";
		case 16:
			return "wagold.png";
		case 17:
			return "wasilver.png";
		case 18:
			return "wagold.png";
		default:
			return "dwagold.png";
		}
	}

	/**
	 * Entries 0 to 16 count as achieved when their counter in WranglerModell.achievements is
	 * positive; any other number outside 0 to 18 returns false.
	 */
	public static boolean achieved(int ach) {
		switch (ach) {
		case 0:
			return (WranglerModell.achievements[WranglerModell.HEELED] > 0);
		case 1:
			return (WranglerModell.achievements[WranglerModell.HEADED] > 0);
		case 2:
			return (WranglerModell.achievements[WranglerModell.ROPEDEASY] > 0);
		case 3:
			return (WranglerModell.achievements[WranglerModell.ROPED] > 0);
		case 4:
			return (WranglerModell.achievements[WranglerModell.GOLD] > 0);
		case 5:
			return (WranglerModell.achievements[WranglerModell.SILVER] > 0);
		case 6:
			return (WranglerModell.achievements[WranglerModell.BRONZE] > 0);
		case 7:
			return (WranglerModell.achievements[WranglerModell.GOLD50] > 0);
		case 8:
			return (WranglerModell.achievements[WranglerModell.SILVER25] > 0);
		case 9:
			return (WranglerModell.achievements[WranglerModell.BRONZE12] > 0);
		case 10:
			return (WranglerModell.achievements[WranglerModell.GOLD50EASY] > 0);
		case 11:
			return (WranglerModell.achievements[WranglerModell.SILVER25EASY] > 0);
		case 12:
			return (WranglerModell.achievements[WranglerModell.BRONZE12EASY] > 0);
		case 13:
			return (WranglerModell.achievements[WranglerModell.GOLDEASY] > 0);
		case 14:
			return (WranglerModell.achievements[WranglerModell.SILVEREASY] > 0);
		case 15:
			return (WranglerModell.achievements[WranglerModell.BRONZEEASY] > 0);
		case 16:
			return (WranglerModell.achievements[WranglerModell.BARRELRACING] > 0);
		// A highscore counts only strictly between 0 and WranglerHighscore.MAXSCORE, since
		// MAXSCORE or more marks no recorded score.
		case 17:
			return ((((WranglerModell) Modell.themodell).realthingwithrethrowHighscore > 0) && (((WranglerModell) Modell.themodell).realthingwithrethrowHighscore < WranglerHighscore.MAXSCORE));
		case 18:
			return ((((WranglerModell) Modell.themodell).realthingHighscore > 0) && (((WranglerModell) Modell.themodell).realthingHighscore < WranglerHighscore.MAXSCORE));
		}

		return false;
	}

	@Override
	public void activate() {
		super.activate();

		// Slots 0 to 15 are rebuilt here, and numberOfThings is set to 16 at the end to match.
		Thing[] t = Globals.getAllThings();

		// Pro themes 1 and 2 use full-size pictures; otherwise the picture is 96 * scale narrower,
		// the width of one log strip.
		if (Globals.isPro() && WranglerAdvanced.getTheme() == 1) {
			t[0] = new ImageThing("tonto7.jpg", Globals.getWidth(), Globals
					.getHeight());
		} else {
			if (Globals.isPro() && WranglerAdvanced.getTheme() == 2) {
				t[0] = new ImageThing("tx3.jpg", Globals.getWidth(), Globals
						.getHeight());
			} else {
				t[0] = new ImageThing("schoschone.jpg", Globals.getWidth()
						- Globals.getScale() * 96, Globals.getHeight());
			}
		}
		// Title banner, offset 128 * scale in from the -getH2 edge, opposite the buttons placed
		// near +getH2.
		t[1] = new ImageThing("achievements.png",
				(int) (Globals.getScale() * 921.6f / 1.33f),
				(int) (Globals.getScale() * 230.4f / 1.33f));
		t[1]
				.translate(0, -Globals.getH2() + Globals.getScale() * 128.0f, 0);

		// Each opening starts on the first page; the switchToPage(0) call at the end fills in the
		// rows.
		page = 0;

		// Rows sit at y = -240, -100, 40, 180 and 320 times scale, 140 apart; icons are 128 *
		// scale square at -getW2 + 192 * scale and captions are centred at x 0. These starting
		// textures are all replaced by switchToPage(0).
		rowSlot1 = 2;
		t[2] = new ImageThing(getNameFor(0), (int) (Globals.getScale() * 128), (int) (Globals
				.getScale() * 128));
		t[2].translate(-Globals.getW2() + Globals.getScale() * 192.0f, Globals
				.getScale()
				* -240.0f, 0.0f);
		t[3] = new ImageThing("easy.png", (int) (Globals.getScale() * 256 / 1.33f),
				(int) (Globals.getScale() * 128 / 1.33f));
		t[3].translate(0, Globals.getScale() * -240.0f, 0.0f);

		rowSlot2 = 4;
		t[4] = new ImageThing(getNameFor(1), (int) (Globals.getScale() * 128), (int) (Globals
				.getScale() * 128));
		t[4].translate(-Globals.getW2() + Globals.getScale() * 192.0f, Globals
				.getScale()
				* -100.0f, 0.0f);
		t[5] = new ImageThing("standard.png", (int) (Globals.getScale() * 256 / 1.33f),
				(int) (Globals.getScale() * 128 / 1.33f));
		t[5].translate(0, Globals.getScale() * -100.0f, 0.0f);

		rowSlot3 = 6;
		t[6] = new ImageThing(getNameFor(2), (int) (Globals.getScale() * 128), (int) (Globals
				.getScale() * 128));
		t[6].translate(-Globals.getW2() + Globals.getScale() * 192.0f, Globals
				.getScale()
				* 40f, 0.0f);
		t[7] = new ImageThing("fastandeasy.png", (int) (Globals.getScale() * 256 / 1.33f),
				(int) (Globals.getScale() * 128 / 1.33f));
		t[7].translate(0, Globals.getScale() * 40f, 0.0f);
		
		rowSlot4 = 8;
		t[8] = new ImageThing(getNameFor(3),(int) (Globals.getScale() * 128), (int) (Globals
				.getScale() * 128));
		t[8].translate(-Globals.getW2() + Globals.getScale() * 192.0f, Globals
				.getScale()
				* 180f, 0.0f);
		t[9] = new ImageThing("fast.png", (int) (Globals.getScale() * 256 / 1.33f),
				(int) (Globals.getScale() * 128 / 1.33f));
		t[9].translate(0, Globals.getScale() * 180f, 0.0f);

		rowSlot5 = 10;
		t[10] = new ImageThing(getNameFor(4), (int) (Globals.getScale() * 128), (int) (Globals
				.getScale() * 128));
		t[10].translate(-Globals.getW2() + Globals.getScale() * 192.0f, Globals
				.getScale()
				* 320.0f, 0.0f);
		
		t[11] = new ImageThing("hard.png", (int) (Globals.getScale() * 256 / 1.33f),
				(int) (Globals.getScale() * 128 / 1.33f));
		t[11].translate(0, Globals.getScale() * 320.0f, 0.0f);

		// Back and more sit 48 * scale in from the +getH2 edge, each 192 * scale in from its side.
		back = 12;
		t[back] = new ImageThing("wback.png", (int) (Globals.getScale() * 256),
				(int) (Globals.getScale() * 128));
		t[back].translate(-Globals.getW2() + Globals.getScale() * 192.0f,
				Globals.getH2() - Globals.getScale() * 48, 0.0f);

		next = 13;
		t[next] = new ImageThing("more.png", (int) (Globals.getScale() * 256),
				(int) (Globals.getScale() * 128));
		t[next].translate(Globals.getW2() - Globals.getScale() * 192.0f,
				Globals.getH2() - Globals.getScale() * 48, 0.0f);

		// Log strips are 96 * scale wide and full height, centred half their width in from each
		// side; the 1.0 terms push each one unit further outward.
		logs = 14;
		t[logs] = new ImageThing("logsright.png",
				Globals.getScale() * 96, Globals.getHeight());
		t[logs].translate(Globals.getW2() - Globals.getScale() * 96 / 2.0f
				+ 1.0f, 0, 0.0f);

		t[logs + 1] = new ImageThing("logsleft.png",
				Globals.getScale() * 96, Globals.getHeight());
		t[logs + 1].translate(-Globals.getW2()
				+ Globals.getScale() * 96 / 2.0f - 1.0f, 0, 0.0f);
		// Any theme other than 0 hides both strips, whether or not the game is Pro.
		if (WranglerAdvanced.getTheme() != 0) {
			t[logs + 1].setVisibility(false);
			t[logs].setVisibility(false);
		}

		numberOfThings = 16;

		switchToPage(0);
	}

	/**
	 * Back asks for the page below and more for the page above; on page 0 back asks for -1, which
	 * switchToPage turns into leaving for screen 21. Every touch is reported as handled.
	 */
	@Override
	public boolean touchStart(int x, int y) {
		Thing[] thing = Globals.getAllThings();
		if (thing[back].isIn(x, y)) {
			switchToPage(page - 1);
		}
		if (thing[next].isIn(x, y))
			switchToPage(page + 1);

		return true;
	}

	/**
	 * Row r shows achievement page * 5 + r, so page 1 shows 5 to 9 and page 3 shows 15 to 19.
	 * Captions are first sized 512 * scale / 1.33 wide, about 385 at scale 1; on page 0 the first
	 * four are then cut to 256 * scale / 1.33, about 192.
	 */
	private void switchToPage(int page) {
		// A negative page leaves for screen 21 instead of changing page.
		if (page < 0) {
			nextscreen = 21;
			return;
		}
		// A page above 3 changes nothing, keeping the page and textures as they were.
		if(page < -1|| page > 3) return;
		ProAchievements2.page = page;
		Thing[] thing = Globals.getAllThings();
		((ImageThing) thing[rowSlot1]).setTexName(getNameFor(page * 5));
		((ImageThing) thing[rowSlot1 + 1]).setTexName(getTextFor(page * 5));
		((ImageThing) thing[rowSlot1 + 1]).setDimension(Globals.getScale()
				* 512 / 1.33f, Globals.getScale() * 128 / 1.33f);
		((ImageThing) thing[rowSlot2]).setTexName(getNameFor(page * 5 + 1));
		((ImageThing) thing[rowSlot2 + 1]).setTexName(getTextFor(page * 5 + 1));
		((ImageThing) thing[rowSlot2 + 1]).setDimension(Globals.getScale()
				* 512 / 1.33f, Globals.getScale() * 128 / 1.33f);
		((ImageThing) thing[rowSlot3]).setTexName(getNameFor(page * 5 + 2));
		((ImageThing) thing[rowSlot3 + 1]).setTexName(getTextFor(page * 5 + 2));
		((ImageThing) thing[rowSlot3 + 1]).setDimension(Globals.getScale()
				* 512 / 1.33f, Globals.getScale() * 128 / 1.33f);
		((ImageThing) thing[rowSlot4]).setTexName(getNameFor(page * 5 + 3));
		((ImageThing) thing[rowSlot4 + 1]).setTexName(getTextFor(page * 5 + 3));
		((ImageThing) thing[rowSlot4 + 1]).setDimension(Globals.getScale()
				* 512 / 1.33f, Globals.getScale() * 128 / 1.33f);
		((ImageThing) thing[rowSlot5]).setTexName(getNameFor(page * 5 + 4));
		((ImageThing) thing[rowSlot5 + 1]).setTexName(getTextFor(page * 5 + 4));
		((ImageThing) thing[rowSlot5 + 1]).setDimension(Globals.getScale()
				* 512 / 1.33f, Globals.getScale() * 128 / 1.33f);
		if (page == 0) {
			((ImageThing) thing[rowSlot1 + 1]).setDimension(Globals
					.getScale()
					* 256 / 1.33f, Globals.getScale() * 128 / 1.33f);
			((ImageThing) thing[rowSlot2 + 1]).setDimension(Globals
					.getScale()
					* 256 / 1.33f, Globals.getScale() * 128 / 1.33f);
			((ImageThing) thing[rowSlot3 + 1]).setDimension(Globals
					.getScale()
					* 256 / 1.33f, Globals.getScale() * 128 / 1.33f);
			((ImageThing) thing[rowSlot4 + 1]).setDimension(Globals
					.getScale()
					* 256 / 1.33f, Globals.getScale() * 128 / 1.33f);
		}
		// Page 3 would put number 19, past the last entry 18, in row 5, so that row and the more
		// button are hidden there; every other page shows them again to undo an earlier visit to
		// page 3.
		if (page == 3) {
			thing[next].setVisibility(false);
			thing[rowSlot5].setVisibility(false);
			thing[rowSlot5 + 1].setVisibility(false);
		} else {
			thing[next].setVisibility(true);
			thing[rowSlot5].setVisibility(true);
			thing[rowSlot5 + 1].setVisibility(true);
		}
	}

	/**
	 * Caption image for each achievement number regardless of whether it is achieved; numbers
	 * outside 0 to 18 give "none.png".
	 */
	public static String getTextFor(int ach) {
		switch (ach) {
		case 0:
			return "heeled.png";
		case 1:
			return "headed.png";
		case 2:
			return "easy.png";
		case 3:
			return "standard.png";
		case 4:
			return "hh8.png";
		case 5:
			return "hh16.png";
		case 6:
			return "hh32.png";
		case 7:
			return "hh50.png";
		case 8:
			return "hh25.png";
		case 9:
			return "hh12.png";
		case 10:
			return "hh50easy.png";
		case 11:
			return "hh25easy.png";
		case 12:
			return "hh12easy.png";
		case 13:
			return "hh8easy.png";
		case 14:
			return "hh16easy.png";
		case 15:
			return "hh32easy.png";
		case 16:
			return "barrelracing.png";
		case 17:
			return "realthingwithrethrow.png";
		case 18:
			return "realthing.png";
		}
		return "none.png";
	}
}
