/*
 * Builds a jointed rider figure out of nested bones and ellipse parts, and offers setters that
 * recolor named parts from fixed color tables. The constructor assembles head, legs, body and arms
 * into one tree and attaches a coordinate tap to the right hand. It then hands the finished figure
 * to a WranglerAnimation and starts it riding. Each color setter takes an index into one of the
 * static arrays and looks parts up by the names given to them in the constructor, so a part
 * renamed there must be renamed in its setter too.
 */
package de.pellavo.tatanka;

import de.pellavo.eagle.Bone;
import de.pellavo.eagle.CoordinateTap;
import de.pellavo.eagle.CoordinateTapImpl;
import de.pellavo.eagle.Ellipse;
import de.pellavo.eagle.Part;
import de.pellavo.eagle.Thing;
import de.pellavo.eagle.Types;

public class Wrangler extends Thing {
	public static final int shirtColor1 = 0xff800000; // dark red
	public static final int shirtColor2 = 0xfffecacd;
	public static final int shirtColor3 = 0xff008000;
	public static final int shirtColor4 = 0xff10460f;
	public static final int shirtColor5 = 0xff000080; // navy
	public static final int shirtColor6 = 0xff94d7fd;
	public static final int shirtColor7 = 0xff063149;
	public static final int shirtColor8 = 0xff008000;
	public static final int shirtColor9 = 0xfffee5b5;
	public static final int shirtColor10 = 0xffffffff; // white
	public static final int shirtColor11 = 0xff040404;
	public static final int shirtColor12 = 0xffd5ba7a;

	/**
	 * Twelve shirt colors, indexed 0 to 11 by setShirtColor; position in this array, not the
	 * number in the constant's name, decides which index gives which color.
	 */
	public static final int[] scolors = { shirtColor1, shirtColor2, shirtColor3,
			shirtColor4, shirtColor5, shirtColor6, shirtColor7, shirtColor8,
			shirtColor9, shirtColor10, shirtColor11, shirtColor12 };

	public static final int paletteColor13 = 0xff10460f;
	public static final int paletteColor14 = 0xff000080; // navy
	public static final int paletteColor15 = 0xff063149;
	public static final int paletteColor16 = 0xff008000;
	public static final int paletteColor17 = 0xff040404;
	public static final int paletteColor18 = 0xffd5ba7a;
	public static final int paletteColor19 = 0xff402e15;
	public static final int paletteColor20 = 0xff803808;
	public static final int paletteColor21 = 0xffd4aa39;

	/**
	 * Seven trouser colors for setTrousersColor, indexes 0 to 6. The first entry here and the hat
	 * colors below refer to constants declared further down. This works because they are named
	 * through the class and, being constant variables, already hold their values.
	 */
	public static final int[] tcolors = { //
			Wrangler.blue,
			paletteColor13,
			paletteColor14,
			paletteColor15,
			paletteColor16,
			paletteColor17,
			paletteColor18,
	};

	public static final int paletteColor22 = 0xfffecacd;
	public static final int paletteColor23 = 0xffe69ea2;
	public static final int paletteColor24 = 0xffdf64ed;
	public static final int paletteColor25 = 0xffc90c64;
	public static final int paletteColor26 = 0xffcc8060;

	// pairs of (brim, band) colors per hat
	public static final int[] hcolors = { //
			Wrangler.white,
			Wrangler.white2,
			Wrangler.black,
			Wrangler.black2,
			Wrangler.brown,
			Wrangler.brown2,
			Wrangler.brown2,
			Wrangler.brown,
			paletteColor22,
			paletteColor23,
			paletteColor24,
			paletteColor25,
	};

	public static final int black = 0xff000000;
	public static final int black2 = 0xff202020;
	public static final int blue = 0xff0000ff;
	public static final int brown = 0xff3a270c;
	public static final int brown2 = 0xff705125;
	public static final int white = 0xfff6e8cd;
	public static final int white2 = 0xffd9caae;

	/**
	 * Four skin colors for setSkinColor; entry 0 is also the hands' starting color in the
	 * constructor.
	 */
	public static final int[] skincolors = { //
			paletteColor26,
			paletteColor19,
			paletteColor20,
			paletteColor21,
	};

	/**
	 * Both legs take the same entry. An index outside 0 to 6 throws ArrayIndexOutOfBoundsException
	 * before either leg changes.
	 */
	public void setTrousersColor(int index) {
		getByName("LinkesBein").setColor(tcolors[index]);
		getByName("RechtesBein").setColor(tcolors[index]);
	}

	public void setSkinColor(int index) {
		getByName("HandRight").setColor(skincolors[index]);
		getByName("HandLeft").setColor(skincolors[index]);
	}

	/**
	 * Recolors exactly the five parts the constructor built from its color argument, so torso,
	 * shoulders and sleeves stay matched.
	 */
	public void setShirtColor(int index) {
		getByName("Rumpf").setColor(scolors[index]);
		getByName("ShoulderLeft").setColor(scolors[index]);
		getByName("ArmLeft2").setColor(scolors[index]);

		getByName("ShoulderRight").setColor(scolors[index]);
		getByName("ArmRight2").setColor(scolors[index]);
	}

	/**
	 * hcolors holds two entries per hat, brim then band, which gives six hats with indexes 0 to 5.
	 * For index 2, Hat1 gets hcolors[4] (brown) and both band parts get hcolors[5] (brown2).
	 */
	public void setHatColor(int index) {
		getByName("Hat1").setColor(hcolors[index * 2]);
		getByName("Hat2").setColor(hcolors[index * 2 + 1]);
		getByName("Hat3").setColor(hcolors[index * 2 + 1]);
	}

	Bone loop;
	Bone body;

	Bone leftarm, rightarm;

	CoordinateTap hand;
	Bone upperparts;

	WranglerAnimation ani;

	/**
	 * color is a raw ARGB value, not a table index, and goes straight to the torso, sleeves and
	 * shoulders. down only changes the fourth argument of the right-arm bone, 20 instead of -10.
	 */
	public Wrangler(int color, boolean down) {
		super(3);
		Ellipse l1, l1b, l1c, l1d, l1e, l2b, l2c, l2d, l2e;
		Ellipse l2a, l1a;
		setName("Wrangler");
		// Each bone is filled with parts and closed with setupDone before it is added to its
		// parent, and the figure's own setupDone comes last.
		Bone head = new Bone(0, 0, 0, 0, 8);
		head.setName("Head");

		Ellipse schaedel = new Ellipse(14, 14, 0, 0, -3, 0,
				Ellipse.TRIANGLES12, black);
		schaedel.setName("Schaedel");
		head.addPart(schaedel);

		Ellipse stirnband = new Ellipse(6, 4, 0, 6, 0, -2, Ellipse.TRIANGLES8,
				blue);
		stirnband.setName("");
		head.addPart(stirnband);

		// Named Hat1 to Hat3 so setHatColor can find them; the starting colors white and white2
		// match hat index 0.
		Ellipse l2 = new Ellipse(16, 20, 0, 0, -1, 0, Ellipse.TRIANGLES8, white);
		l2.setName("Hat1");
		head.addPart(l2);

		Ellipse l3 = new Ellipse(2, 9, 4, 0, -1, 0, Ellipse.TRIANGLES8, white2);
		l3.setName("Hat2");
		head.addPart(l3);

		Ellipse l4 = new Ellipse(2, 9, -4, 0, -1, 0, Ellipse.TRIANGLES8, white2);
		l4.setName("Hat3");
		head.addPart(l4);

		head.setupDone();

		Bone legs = new Bone(0, 0, 0, 0, 6);

		l1 = new Ellipse(5, 8, 24, -31, 0, 15, Ellipse.TRIANGLES8, 0xff997959);
		l1.setName("RechterBoot");
		legs.addPart(l1);

		Ellipse bugel = new Ellipse(6, 2, 24, -31, 0, 0, Ellipse.TRIANGLES8,
				0xff8a8a8a);
		bugel.setName("rightstirup");
		legs.addPart(bugel);

		l1a = new Ellipse(8, 22, 14, -8, 0, 30, Ellipse.TRIANGLES10,
				blue);
		l1a.setName("RechtesBein");
		legs.addPart(l1a);
		// Reusing l2 here leaves the hat part already added to head untouched; only the variable
		// now points at the new boot.
		l2 = new Ellipse(5, 8, -24, -31, 0, -15, Ellipse.TRIANGLES8, 0xff997959);
		l2.setName("LinkerBoot");
		legs.addPart(l2);

		bugel = new Ellipse(6, 2, -24, -31, 0, 0, Ellipse.TRIANGLES8, 0xff8a8a8a);
		bugel.setName("leftstirup");
		legs.addPart(bugel);
		l2a = new Ellipse(8, 22, -14, -8, 0, -30, Ellipse.TRIANGLES10,
				blue);
		l2a.setName("LinkesBein");
		legs.addPart(l2a);

		legs.setupDone();

		body = new Bone(0, 0, 0, 0, 8);
		body.setName("Body");

		l1b = new Ellipse(12, 6, 8, 12, 0, -20, Ellipse.TRIANGLES10, 0xffae9879);
		body.addPart(l1b);

		Ellipse dagger = new Ellipse(2, 4, -14, -10, 0, 20, Ellipse.TRIANGLES8,
				0xff190d01);
		dagger.setName("Messer");
		body.addPart(dagger);

		l1c = new Ellipse(22, 12, 0, 0, 0, 0, Ellipse.TRIANGLES10, color);

		l1c.setName("Rumpf");
		body.addPart(l1c);
		leftarm = new Bone(-22, 0, 15, -20, 3);
		leftarm.setName("ArmLeft");

		l2b = new Ellipse(5, 16, 0, -10, 0, 0, Ellipse.TRIANGLES10, color);
		l2b.setName("ArmLeft2");
		leftarm.addPart(l2b);

		l2c = new Ellipse(4, 6, 0, -26, 0, 0, Ellipse.TRIANGLES10,
				skincolors[0]);
		l2c.setName("HandLeft");
		leftarm.addPart(l2c);
		leftarm.setupDone();
		body.addPart(leftarm);

		rightarm = new Bone(22, 0, 0, down ? 20 : -10, 2);
		rightarm.setName("ArmRight");

		l1e = new Ellipse(5, 16, 0, -10, 0, 0, Ellipse.TRIANGLES10, color);
		l1e.setName("ArmRight2");
		rightarm.addPart(l1e);

		l2e = new Ellipse(4, 6, 0, -26, 0, 0, Ellipse.TRIANGLES10,
				skincolors[0]);
		l2e.setName("HandRight");
		// The tap on the right hand is also kept in the hand field, so code holding the figure can
		// reach it without a name lookup.
		l2e.setCoordinateTap(hand = new CoordinateTapImpl());
		rightarm.addPart(l2e);
		rightarm.setupDone();
		body.addPart(rightarm);

		l2d = new Ellipse(8, 8, -18, 0, 0, 0, Ellipse.TRIANGLES10, color);
		l2d.setName("ShoulderLeft");
		body.addPart(l2d);

		l1d = new Ellipse(8, 8, 18, 0, 0, 0, Ellipse.TRIANGLES10, color);
		l1d.setName("ShoulderRight");
		body.addPart(l1d);

		body.setupDone();

		// Body and head are grouped under one bone, giving the figure two top-level children, legs
		// and upperparts.
		upperparts = new Bone(0, 0, 0, 0, 2);
		upperparts.setName("rest");
		upperparts.addPart(body);
		upperparts.addPart(head);
		upperparts.setupDone();

		addPart(legs);
		addPart(upperparts);

		setupDone();
		// The animation is created only after setupDone, once every bone and named part exists.
		ani = new WranglerAnimation(this);
		ani.ride();
	}

	public int getType() {
		return Types.WRANGLER;
	}
	
	protected void finalize() {
	}
}
