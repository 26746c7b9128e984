/*
 * Pointer contract: down answers a boolean, then move, up and translate follow.
 */
package de.pellavo.eagle;

public interface Joystick {
	public boolean down(int x, int y);
	
	public void move(int x, int y);
	
	public void translate(float tx, float ty, float a);
	
	public void up();
}
