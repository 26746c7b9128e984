/*
 * Pairs a wrangler or calf sprite with a brand sprite that move and show together. brand picks
 * both textures from a brand code, and goBrand starts a 50-step slide that animate plays and then
 * undoes and hides. The static inBranding is true while any member is sliding. addToThings puts
 * the pair into two adjacent slots of the shared array.
 */
package de.pellavo.tatanka;

import de.pellavo.eagle.Globals;
import de.pellavo.eagle.ImageThing;
import de.pellavo.eagle.Part;
import de.pellavo.eagle.Thing;

public class RoundupMember {
	public static int BRAND_AK = 0;
	public static int BRAND_DE = 2;
	public static int BRAND_ER = 3;
	public static int BRAND_WK = 1;
	public static int DISABLED = -1;
	public static int MAVERICK = 13;
	static boolean inBranding;
	ImageThing wranglerOrCalfImg, brandImg;
	int thebrand;
	boolean out = false, mav = false;
	boolean calf;
	float dx, dy;
	int n;

	public boolean isCalf() {
		return calf;
	}
	public RoundupMember(int brand, boolean calf) {
		thebrand = brand;
		this.calf = calf;
		float sc=RoundupScreen.scale();
		wranglerOrCalfImg = new ImageThing("rupw11.png",
				1.2f * (sc * 256),
				1.2f * (sc * 256));
		
		brandImg = new ImageThing("brand1.png",
				sc * 256,
				sc * 256);
		setVisibility(false, true, true);
	}

	public void goBrand() {
		out = true;
		inBranding = true;
		n = 0;
		if (!wranglerOrCalfImg.isInTx())
			wranglerOrCalfImg.beginTX();
		if (!brandImg.isInTx()) {
			brandImg.beginTX();
		}
		// The step size reaches the target point (width, -height) in exactly 50 steps; with x at
		// 100 on a 1080-wide screen, dx is 19.6.
		dy = (-Globals.getHeight() - wranglerOrCalfImg.getY()) / 50.f;
		dx = (Globals.getWidth() - wranglerOrCalfImg.getX()) / 50.f;

	}

	public void animate(long time) {
		if (out&&n<50) {
			n++;
			wranglerOrCalfImg.translate(dx, dy, 0);
			brandImg.translate(dx, dy, 0);
		}
		// In the call that makes the 50th step, n reaches 50 and this block runs at once, rolling
		// back both transactions opened in goBrand and hiding the pair.
		if (out&&n == 50) {
			out = false;
			n=0;
			wranglerOrCalfImg.rollbackTX();
			brandImg.rollbackTX();
			setVisibility(false, true, true);
			inBranding = false;
		}
	}

	public boolean isVisible() {
		// The pair counts as visible by its wrangler sprite alone.
		return wranglerOrCalfImg.isVisible();
	}

	public boolean isIn(int xx, int yy) {
		return wranglerOrCalfImg.isIn(xx, yy);
	}

	public void brand(int branding, boolean faint) {
		// Negative codes leave the member unchanged, so the else branch of the last visibility
		// step is never reached.
		if (branding <= -1)
			return;
		int pose = Part.getRandom(0, 3);
		String tex;
		if(faint)
			pose=1;
		// Codes 0 to 5 use a wrangler texture whose name ends with the pose: code 2 with pose 1
		// gives "rupw31.png" and "brand3.png". Other codes use a longhorn texture for theme 2 and
		// a calf texture otherwise, and the brand number is code minus 5, so code 7 gives
		// "brand2.png".
		if (branding >= 0 && branding < 6) {
			tex = "rupw" + (branding + 1) + pose + ".png";
		}
		else {
			if(WranglerAdvanced.getTheme()==2) {
				tex = "longhorn" + pose + ".png";
			} else {
				tex = "calf" + pose + ".png";
			}
		}
		wranglerOrCalfImg.setTexName(tex);

		brandImg.setVisibility(true);
		if (branding >= 0 && branding < 6) {
			tex = "brand" + (branding + 1) + ".png";
			mav = false;
		} else {
			// MAVERICK hides the brand sprite, and mav stops setVisibility from showing it again.
			if (branding == MAVERICK) {
				brandImg.setVisibility(false);
				mav = true;
			} else {
				tex = "brand" + (branding - 5) + ".png";
				mav = false;
			}
		}
		brandImg.setTexName(tex);
		if (branding >= 0)
			setVisibility(true, true, true);
		else
			setVisibility(false, true, true);

	}

	public void translate(float tx, float ty) {
		wranglerOrCalfImg.translate(tx, ty, 0);
		brandImg.translate(tx, ty, 0);
	}

	public void setVisibility(boolean pvisible, boolean pwranglerOrCalfImg,
			boolean pbrandImg) {
		if (pwranglerOrCalfImg)
			wranglerOrCalfImg.setVisibility(pvisible);
		if (pbrandImg) {
			// mav blocks only showing the brand; hiding it still works.
			if (mav&&pvisible)
				return;
			brandImg.setVisibility(pvisible);
		}

	}

	public int addToThings(int indx) {
		Thing[] things = Globals.getAllThings();
		things[indx] = wranglerOrCalfImg;
		things[indx + 1] = brandImg;

		// Returns the number of slots filled, so callers can move on to the next free slot.
		return 2;
	}
}
