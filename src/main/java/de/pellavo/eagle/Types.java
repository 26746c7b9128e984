/*
 * Named integer codes, kept as compile-time constants for other code to compare or switch on.
 */
package de.pellavo.eagle;

/**
 * Abstract, so it is never instantiated; codes are read statically, as in Types.LINE, and are
 * inlined into callers, which then need recompiling if a value changes.
 */
public abstract class Types {

	public final static int PART = 0;

	public final static int BONE = 1;

	public final static int RECTANGLE = 2;

	public final static int QUAD = 3;

	public final static int IMAGE = 3;

	public final static int THING = 4;

	public final static int PARTANIMATION = 6;

	public final static int COMPOSITEANIMATION = 7;
	
	public final static int TRIANGLE = 28;

	public final static int TEXQUAD = 30;

	public final static int ELLIPSE = 15;

	public final static int IMAGEATLAS = 16;
	
	public final static int BOUNDINGCIRCLE = 25;
	
	public final static int THINGCONTAINER = 84;

	public final static int LAKOTAANIMATION = 85;

	public final static int LINE = 113;

	public final static int TEXT = 112;

	public final static int LOOP = 83;

	public final static int WRANGLER = 200;

	public final static int MOUNTEDWRANGLER = 201;
	
	/**
	 * Values are sparse, ranging from 0 to 202.
	 */
	public final static int RECTANGLETHING = 202;

}
