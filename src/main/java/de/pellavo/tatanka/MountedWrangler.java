/*
 * Groups a horse, a saddle and a rider into one container that moves, turns and changes gait
 * together. Turning either applies a tenth of the given angle at once or animates each part
 * towards a target heading. Two per-frame movement paths exist: update360 accumulates speed, steps
 * the gait at fixed thresholds and undoes the move at the screen border or on a collision,
 * counting faults; update clamps speed, adds a vertical drift that depends on screen position and
 * undoes the move on collision. stepCount, shared by faster and slower, bounds how far the gait
 * animations can be sped up or slowed.
 */
package de.pellavo.tatanka;

import de.pellavo.eagle.Globals;
import de.pellavo.eagle.Part;
import de.pellavo.eagle.PartAnimation;
import de.pellavo.eagle.ThingContainer;

public class MountedWrangler extends ThingContainer {

	PartAnimation wranglerRot = null;
	PartAnimation horseRot = null;
	PartAnimation saddleRot = null;

	float speed;
	int stepCount = 0;
	boolean headedOrHeeled = false;
	boolean directRotate = false;
	boolean checkCollision = true;

	Wrangler wrangler;
	Mustang horse;
	SaddleAndMore saddle;

	public MountedWrangler(int color, float x, float y, boolean directRotate) {
		init(3);
		this.directRotate = directRotate;

		horse = new Mustang();
		// Slots 0 to 2 hold horse, saddle and rider; the layers rise in that order.
		things[0] = horse;
		horse.setLayer(200);
		horse.setCollisionHandler(new LakotaCollisionHandler(horse, Globals
				.getAllThings(), 0, 256));
		saddle = new SaddleAndMore();
		things[1] = saddle;
		saddle.setLayer(204);
		saddle.translate(0, 2, 0);
		wrangler = new Wrangler(color, directRotate);
		things[2] = wrangler;
		wrangler.setLayer(210);
		wrangler.translateRoot(0, 2, 0);

		float scale = Globals.getScale();
		translateRoot(x, y, 0);
		// The combined factor is 0.96 of the global scale.
		scaleRoot(scale * 1.2f * 0.8f, scale * 1.2f * 0.8f);
	}

	public void setCheckCollision(boolean b) {
		this.checkCollision = b;
	}

	public void setHeadedOrHeeled(boolean b) {
		if (b) {
			headedOrHeeled = true;
		} else {
			headedOrHeeled = false;
		}
	}

	public void slower() {
		// The lower bound is -4 times WranglerScreen.speed; with a value of 2, at most 8 net
		// slower steps are allowed.
		if (stepCount > WranglerScreen.speed * -4) {
			horse.animation.slower();
			wrangler.ani.slower();
			stepCount--;
		}
	}

	public void faster() {
		// The upper bound is twice WranglerScreen.speed, so the gait can be sped up fewer steps
		// than it can be slowed.
		if (stepCount < WranglerScreen.speed * 2) {
			horse.animation.faster();
			wrangler.ani.faster();
			stepCount++;
		}
	}

	public void setVisibilty(boolean b) {
		horse.setVisibility(b);
		wrangler.setVisibility(b);
		saddle.setVisibility(b);
	}

	public void stop() {
		horse.animation.fullstop();
		horse.animation.stopWalk();
		wrangler.ani.fullstop();
		wrangler.reset();
	}

	public void start() {
		// stepCount restarts at zero, so the bounds in faster and slower count from this start.
		stepCount = 0;
		horse.animation.start();
		horse.animation.startRun();
		wrangler.reset();
		wrangler.ani.start();
	}

	public void stopRotate() {
		rotate(0);
	}

	@Override
	public void rotate(float r) {
		// Direct mode turns every part by a tenth of r immediately, with no animation; r = 45
		// turns each by 4.5.
		if (directRotate) {
			wrangler.rotate(r / 10.0f);
			horse.rotate(r / 10.0f);
			saddle.rotate(r / 10.0f);
			return;
		}
		if (wranglerRot == null) {
			wranglerRot = new PartAnimation();
		}
		if (horseRot == null) {
			horseRot = new PartAnimation();
		}
		if (saddleRot == null) {
			saddleRot = new PartAnimation();
		}

		if (!directRotate) {
			// r becomes the turn from the rider's current rotation to the target; a target of 350
			// from 10 gives 340, which the loop wraps to -20.
			r = r - wrangler.getRotation();

			// bring the turn into the range -180..180
			while (r < -180)
				r = 360 + r;
			while (r > 180)
				r = -360 + r;
			if(r == 0) {
				return;
			}
		}
		// The duration is 2000 per 90 degrees of turn, so -20 gives 444.
		int time = (int) (Math.abs(r / 90.0f) * 2000);
		wranglerRot.stop();
		wranglerRot.init(wrangler, 0, 0, r, 1, 1, time, false);
		wranglerRot.start();
		horseRot.stop();
		horseRot.init(horse, 0, 0, r, 1, 1, time, false);
		horseRot.start();
		saddleRot.stop();
		saddleRot.init(saddle, 0, 0, r, 1, 1, time, false);
		saddleRot.start();
	}

	float speedx, speedy;
	int faults = 0;

	public void update360(float speedN) {
		wrangler.ani.animate();
		horse.animation.animate();
		// Braking counts double.
		if(speedN < 0){
			speedN *= 2;
		}
		// The parts stop when speed would fall to zero or below, and start again when it rises
		// from zero or less to above zero.
		if(speed + speedN <= 0) {
			stop();
		} 
		if(speed <= 0  && speed + speedN > 0) {
			start();
		}
		
		// Each crossing of 2, 4 or 6 in one step adds one faster step; 1.5 plus 3 reaches 4.5 and
		// crosses two thresholds.
		if(speedN > 0  && speed < 2 && speed + speedN > 2){
			faster();
		}
		if(speedN > 0  && speed < 4 && speed + speedN > 4){
			faster();
		}
		if(speedN > 0  && speed < 6 && speed + speedN > 6){
			faster();
		}
		// Speed only grows while under 8 and only shrinks while positive, so one step can carry it
		// past 8 or below zero.
		if((speedN > 0  && speed < 8) ||  (speedN < 0  && speed > 0)) {
			speed += speedN;
		}
			
		int phi =  Part.calcPhi(wrangler.getRotation()+90);
	 	float sinus = Part.mysin[phi];
		// The heading comes from the rider's rotation offset by 90, read from the lookup tables,
		// with the cosine negated.
		float cosinus = -1*Part.mycos[phi];
		
		speedx = cosinus*speed*2.0f*Globals.getScale();
		speedy = sinus*speed*2.0f*Globals.getScale();
		this.beginTX();
		this.translate(-speedx, -speedy, 0);
		
		boolean reset = false;
		// border is negative, so the limits lie 20 scaled units beyond the half width and half
		// height.
		float border = -20*Globals.getScale();
	
		// leaving the screen: undo the move without counting a fault
		if(wrangler.getX() + wrangler.getRx() < -Globals.getW2()+border
				|| wrangler.getX() + wrangler.getRx() > Globals.getW2()-border
				|| wrangler.getY()  + wrangler.getRy() < -Globals.getH2()+border
				|| wrangler.getY()  + wrangler.getRy() > Globals.getH2()- border) {
			reset = true;
			speed = 0;
			stop();
			this.rollbackTX();
			horse.getCollisionHandler().clearCollision();
		} 
		
		if(horse.getCollisionHandler().collisionHappend() != -1 && checkCollision) {
			reset = true;
			speed = 0;
			stop();
			this.rollbackTX();
			horse.getCollisionHandler().clearCollision();
			long t = PartAnimation.currentTimeMillis();
			// lastCollision starts at -1, so the first collision always counts; later ones count
			// only after more than 1000 ms.
			if(t-lastCollision > 1000) {
				lastCollision = t;
				faults++;
			}
		}
		
		// The move is kept only when neither check rolled it back.
		if(!reset) {
			this.commitTX();
		}		
	}
	int counter=0;
	long lastCollision = -1;
	
	public float getSpeedX() {
		// The plain x speed is returned when the effective one is near zero, for example when
		// update cancelled horizontal motion at an edge.
		if(speedxeff  < 0.1 && speedxeff > -0.1) {
			return speedx;
		}
		return speedxeff;
	}
	public float getSpeedY() {
		return speedy-speedyeff;
	}
	public int getFaults() {
		return faults;
	}
	float speedxeff, speedyeff;
	
	public void update(float speedN) {
		if (wranglerRot != null) {
			wranglerRot.animate();
		}

		if (horseRot != null) {
			horseRot.animate();
		}

		if (saddleRot != null) {
			saddleRot.animate();
		}

		if(headedOrHeeled) {
			return;
		}
		
		int phi =  Part.calcPhi(wrangler.getRotation()+90);
	
		wrangler.ani.animate();
		if(!horse.animation.isRunning()) {
			return;
		}
		float sinus = Part.mysin[phi];
		float cosinus = -1*Part.mycos[phi];
		float oldspeed = speed;
		// speedN is scaled by 1.25, then speed is clamped between 0.5 and four times
		// WranglerScreen.speed.
		speed = oldspeed + speedN*1.25f;

		if(speed > WranglerScreen.speed * 4) {
			speed = WranglerScreen.speed * 4;
		}
		if(speed < 0.5f) {
			speed = 0.5f;
		}		
		
		if(oldspeed < 0.1  && speed > 0.1) {
			start();
		}
		
		// An upward crossing of any threshold gives two faster steps, but only one pair per frame
		// even if several thresholds are crossed.
		if((oldspeed < 0.5  && speed > 0.5)
				 || (oldspeed < 1 && speed > 1) 
				 || (oldspeed < WranglerScreen.speed*2  && speed > WranglerScreen.speed*2)
				 || (oldspeed < WranglerScreen.speed*3  && speed > WranglerScreen.speed*3)
				 || (oldspeed < WranglerScreen.speed*3.5  && speed > WranglerScreen.speed*3.5)
				) {
			faster();
			faster();
		}
		if((oldspeed > 0.5  && speed < 0.5)
				 || (oldspeed > 1 && speed < 1) 
				 || (oldspeed > WranglerScreen.speed*2  && speed < WranglerScreen.speed*2)
				 || (oldspeed > WranglerScreen.speed*3  && speed < WranglerScreen.speed*3)
				 || (oldspeed > WranglerScreen.speed*3.5  && speed < WranglerScreen.speed*3.5)
				) {
			slower();
			slower();
		}
		if(speed == 0) {
			stop();
		}
		
		speedx = cosinus*speed*2.0f*Globals.getScale();
		speedy = sinus*speed*2.0f*Globals.getScale();
		float wx = wrangler.getX();
		speedxeff = 0;
		speedyeff = 0;
		int screenY = (int)(wrangler.getY()+wrangler.getRy());
		if(speed < 2 && screenY  <  Globals.getScale()*320)
			speedyeff += -1*0.5f*WranglerScreen.speed;
		// This branch assigns instead of adding, so any drift from the previous check is replaced.
		if(speed < 1 && screenY  <  Globals.getScale()*256)
			speedyeff = -1*0.5f*WranglerScreen.speed;
		if(speed > 2 && screenY  >  Globals.getScale()*256)
			speedyeff += 0.5f*WranglerScreen.speed;
		if(speed > 3 && screenY  >  Globals.getScale()*-128)
			speedyeff += 0.5f*WranglerScreen.speed;
		// The drift is scaled by the heading's sine.
		speedyeff *= sinus;

		speedxeff = speedx;
		// Horizontal motion stops within 60 scaled units of a side edge when the move would head
		// towards that edge.
		if(
				(wx + wrangler.getRx() < -Globals.getW2()+60*Globals.getScale() && speedx > 0)
				|| (wx + wrangler.getRx() > Globals.getW2()-60*Globals.getScale()  && speedx < 0)
		  ) {
			speedxeff = 0;
		}
		
		wrangler.beginTX();
		horse.beginTX();
		saddle.beginTX();
		// The vertical drift is doubled here.
		this.translate(-speedxeff, -2*speedyeff, 0);
		
		horse.animate();
		// Collision state is cleared first, so the check below reflects only what follows this
		// move's horse update.
		horse.getCollisionHandler().clearCollision();
		horse.getThingData();
		
		if(horse.getCollisionHandler().collisionHappend() != -1) {
			wrangler.rollbackTX();
			horse.rollbackTX();
			saddle.rollbackTX();		
			speedxeff = 0;
			speedyeff = 0;
			// After a collision, speed is zero; the next frame clamps it to 0.5, and because
			// oldspeed is below 0.1, start() runs.
			speed = 0;
		} else {
			wrangler.commitTX();
			horse.commitTX();
			saddle.commitTX();	
		}
	}
}
