/*
 * Lets the player pick hat, shirt, skin, trousers and horse colours for each of three entries
 * chosen by state_header. The choices are previewed on an animated mounted wrangler with a
 * spinning rope. values stores five settings per entry, and the state_ fields hold the settings
 * being edited for the current entry. activate builds the scene and the arrow buttons in the
 * shared sprite array, recording where each row's left arrow sits. touchStart steps the states and
 * pushes every change straight to the preview. updateStates copies an entry's stored settings back
 * into the states and the model.
 */
package de.pellavo.tatanka;

import de.pellavo.eagle.Globals;
import de.pellavo.eagle.ImageThing;
import de.pellavo.eagle.Modell;
import de.pellavo.eagle.Screen;
import de.pellavo.eagle.Thing;

public class WranglerPersonalization extends Screen {
	public WranglerPersonalization() {
		super();
		id = 141;
		// Five slots per state_header value, in the order hat, shirt, skin, trousers, horse. For
		// example, state_header 2 uses values[10] through values[14].
		values = new long[15];
		for(int i=0;i<15;i++) {
			values[i] = 0;
		}
		state_header = 0;
		state_hat = 0;
		state_shirt = 0;
		state_skin = 0;
		state_horse = 0;
		state_trousers = 0;
	}

	int back;
	int done;
	int header;
	long values[];
	/**
	 * Current selections being edited; state_header picks which five-slot block of values they
	 * belong to.
	 */
	int state_header;
	int state_hat;
	int state_shirt;
	int state_skin;
	int state_horse;
	int state_trousers;
	
	/**
	 * Returns the array itself, so callers read and change the live settings.
	 */
	public long[] getValues() {
		return values;
	}
	
	int horse;
	int hat, shirt, skin, trousers;
	Prairie prairie;
	MountedWrangler mw;

	Rope rope;
	RopeLine ropeline;
	
	@Override
	public boolean update(long timegone) {
		// Each call turns the rope 4.8 units, whatever timegone is. The line is then stretched
		// from the hand to the rope's point. Last, the rope is shifted by the hand-minus-rope
		// offset so its position lands on the hand.
		mw.update(0f);
		mw.wrangler.change();
		
		rope.rotate(4.8f);
		rope.getData();
		
		ropeline.line.set(mw.wrangler.hand.getX(), mw.wrangler.hand.getY(),
				rope.rope.getX(), rope.rope.getY());
		rope.translate(-rope.getX() + mw.wrangler.hand.getX(), -rope.getY()
				+ mw.wrangler.hand.getY(), 0f);		
		
		return super.update(timegone);
	}
	@Override
	public void activate() {
		super.activate();

		Thing[] allThings = Globals.getAllThings();

		prairie = new Prairie("valleygras512.png", (int) (512f * Globals
				.getScale()));

		rope = new Rope();
		rope.scale(2f * Globals.getScale(), 2f * Globals
				.getScale());
		ropeline = new RopeLine();
		
		mw = new MountedWrangler(0xff800000, 0f, Globals.getH2()
				- 180 * Globals.getScale(), false);
		mw.scaleRoot(1.8f, 1.8f);

		Modell.themodell.shallLoad();

		int next = 0;
		// Each addThings call returns how many slots it filled for pass i, and next moves past
		// them. The prairie and rider sprites are therefore interleaved pass by pass over 1000
		// passes.
		for (int i = 0; i < 1000; i++) {
			next += prairie.addThings(allThings, next, i);
			next += mw.addThings(allThings, next, i);
		}
		allThings[next] = rope;
		allThings[next + 1] = ropeline;

		next += 2;
		allThings[next] = new ImageThing("header.png",
				(int) (256f * Globals.getScale()), (int) (128f * Globals
						.getScale()));
		next++;
		allThings[next - 1].translate(0f, -Globals.getH2() + 96
				* Globals.getScale(), 0f);

		allThings[next] = new ImageThing("prev.png",
				(int) (76.8f * Globals.getScale()), (int) (76.8f * Globals
						.getScale()));
		// header points at the left arrow, with the label at header-1 and the right arrow at
		// header+1. touchStart relies on this spacing.
		header = next;
		next++;
		allThings[next - 1].translate(-(Globals.getW2() - 128 * Globals.getScale()),
				-Globals.getH2() + 96 * Globals.getScale(), 0f);

		allThings[next] = new ImageThing("next.png",
				(int) (76.8f * Globals.getScale()), (int) (76.8f * Globals
						.getScale()));
		next++;
		allThings[next - 1].translate(Globals.getW2() - 128 * Globals.getScale(),
				-Globals.getH2() + 96 * Globals.getScale(), 0f);

		allThings[next] = new ImageThing("hat.png",
				(int) (204.8f * Globals.getScale()), (int) (102.4f * Globals
						.getScale()));
		next++;
		allThings[next - 1].translate(0f, -Globals.getH2() + 224 * Globals.getScale(),
				0f);

		// hat, shirt, skin, trousers and horse each hold their row's left arrow index. The right
		// arrow is at the index plus one, and the row label is at the index minus one.
		hat = next;
		allThings[next] = new ImageThing("prev.png",
				(int) (76.8f * Globals.getScale()), (int) (76.8f * Globals
						.getScale()));
		next++;
		allThings[next - 1].translate(-(Globals.getW2() - 160 * Globals.getScale()),
				-Globals.getH2() + 224 * Globals.getScale(), 0f);

		allThings[next] = new ImageThing("next.png",
				(int) (76.8f * Globals.getScale()), (int) (76.8f * Globals
						.getScale()));
		next++;
		allThings[next - 1].translate(Globals.getW2() - 160 * Globals.getScale(),
				-Globals.getH2() + 224 * Globals.getScale(), 0f);

		allThings[next] = new ImageThing("shirt.png",
				(int) (204.8f * Globals.getScale()), (int) (102.4f * Globals
						.getScale()));
		next++;
		allThings[next - 1].translate(0f, -Globals.getH2() + 320
				* Globals.getScale(), 0f);
		shirt = next;

		allThings[next] = new ImageThing("prev.png",
				(int) (76.8f * Globals.getScale()), (int) (76.8f * Globals
						.getScale()));
		next++;
		allThings[next - 1].translate(-(Globals.getW2() - 160 * Globals.getScale()),
				-Globals.getH2() + 320 * Globals.getScale(), 0f);

		allThings[next] = new ImageThing("next.png",
				(int) (76.8f * Globals.getScale()), (int) (76.8f * Globals
						.getScale()));
		next++;
		allThings[next - 1].translate(Globals.getW2() - 160 * Globals.getScale(),
				-Globals.getH2() + 320 * Globals.getScale(), 0f);

		allThings[next] = new ImageThing("skin.png",
				(int) (204.8f * Globals.getScale()), (int) (102.4f * Globals
						.getScale()));
		next++;
		allThings[next - 1].translate(0f, -Globals.getH2() + 416
				* Globals.getScale(), 0f);
		skin = next;
		
		allThings[next] = new ImageThing("prev.png",
				(int) (76.8f * Globals.getScale()), (int) (76.8f * Globals
						.getScale()));
		next++;
		allThings[next - 1].translate(-(Globals.getW2() - 160 * Globals.getScale()),
				-Globals.getH2() + 416 * Globals.getScale(), 0f);

		allThings[next] = new ImageThing("next.png",
				(int) (76.8f * Globals.getScale()), (int) (76.8f * Globals
						.getScale()));
		next++;
		allThings[next - 1].translate(Globals.getW2() - 160 * Globals.getScale(),
				-Globals.getH2() + 416 * Globals.getScale(), 0f);

		allThings[next] = new ImageThing("trousers.png",
				(int) (204.8f * Globals.getScale()), (int) (102.4f * Globals
						.getScale()));
		next++;
		allThings[next - 1].translate(0f, -Globals.getH2() + 512
				* Globals.getScale(), 0f);
		trousers = next;
		
		allThings[next] = new ImageThing("prev.png",
				(int) (76.8f * Globals.getScale()), (int) (76.8f * Globals
						.getScale()));
		next++;
		allThings[next - 1].translate(-(Globals.getW2() - 160 * Globals.getScale()),
				-Globals.getH2() + 512 * Globals.getScale(), 0f);

		allThings[next] = new ImageThing("next.png",
				(int) (76.8f * Globals.getScale()), (int) (76.8f * Globals
						.getScale()));
		next++;
		allThings[next - 1].translate(Globals.getW2() - 160 * Globals.getScale(),
				-Globals.getH2() + 512 * Globals.getScale(), 0f);

		allThings[next] = new ImageThing("horse.png",
				(int) (204.8f * Globals.getScale()), (int) (102.4f * Globals
						.getScale()));
		next++;
		allThings[next - 1].translate(0f, -Globals.getH2() + 608
				* Globals.getScale(), 0f);
		horse = next;
		
		allThings[next] = new ImageThing("prev.png",
				(int) (76.8f * Globals.getScale()), (int) (76.8f * Globals
						.getScale()));
		next++;
		allThings[next - 1].translate(-(Globals.getW2() - 160 * Globals.getScale()),
				-Globals.getH2() + 608 * Globals.getScale(), 0f);

		allThings[next] = new ImageThing("next.png",
				(int) (76.8f * Globals.getScale()), (int) (76.8f * Globals
						.getScale()));
		next++;
		allThings[next - 1].translate(Globals.getW2() - 160 * Globals.getScale(),
				-Globals.getH2() + 608 * Globals.getScale(), 0f);
		
		// Cancel sits at the lower left and done at the lower right, each 128*scale in from its
		// side edge.
		back = next;
		allThings[next] = new ImageThing("cancel.png",
				(int) (256f * Globals.getScale()), (int) (128f * Globals
						.getScale()));
		next++;
		allThings[next - 1].translate(-Globals.getW2() + 128 * Globals.getScale(),
				Globals.getH2() - 64 * Globals.getScale(), 0f);

		done = next;
		allThings[next] = new ImageThing("done.png",
				(int) (256f * Globals.getScale()), (int) (128f * Globals
						.getScale()));
		next++;
		allThings[next - 1].translate(Globals.getW2() - 128 * Globals.getScale(),
				Globals.getH2() - 64 * Globals.getScale(), 0f);

		numberOfThings = next;
		
		// Starting the run and calling update once places the rope at the hand before the first
		// touch.
		mw.horse.animation.startRun();
		mw.start();
		update(0);
		// Every activation starts at entry 0. values keeps whatever earlier visits to this
		// instance stored there.
		state_header = 0;
		updateStates();
	}

	@Override
	public boolean touchStart(int x, int y) {
		Thing[] allThings = Globals.getAllThings();
		// Before switching, the five states are written into the current entry's slots, so those
		// edits survive the switch.
		if(allThings[header].isIn(x, y) || allThings[header+1].isIn(x, y)) {
			values[state_header*5]=state_hat;
			values[state_header*5+1]=state_shirt;
			values[state_header*5+2]=state_skin;
			values[state_header*5+3]=state_trousers;
			values[state_header*5+4]=state_horse;	
			System.out.println("SH: "+state_header);
			if(allThings[header].isIn(x, y)) {
				state_header--;
			}
			else {
				state_header++;
			}
			// Wraps within 0..2. For example, stepping left from 0 gives -1, which becomes 2 and
			// shows barrelracer.png.
			if(state_header > 2) {
				state_header = 0;
			}
			if(state_header < 0) {
				state_header = 2;
			}
			System.out.println("SH: "+state_header);
			switch(state_header) {
			case 0:
				((ImageThing)allThings[header-1]).setTexName("header.png");
				break;
			case 1:
				((ImageThing)allThings[header-1]).setTexName("heeler.png");
				break;
			case 2:
				((ImageThing)allThings[header-1]).setTexName("barrelracer.png");
				break;				
			}
			// Loads the new entry's five settings into the states and the preview.
			updateStates();
		}
		if(allThings[hat].isIn(x, y) || allThings[hat+1].isIn(x, y)) {
			if(allThings[hat].isIn(x, y)) {
				state_hat--;
				
			}
			else {
				state_hat++;
			}
			// Hat wraps within 0..5. The rows below wrap the same way within their own ranges:
			// shirt 0..11, skin and horse 0..3, trousers 0..5.
			if(state_hat < 0) {
				state_hat = 5;
			}
			if(state_hat > 5) {
				state_hat = 0;
			}			
			// The preview changes at once. values changes only on a header switch or on done.
			mw.wrangler.setHatColor(state_hat);
		}
		if(allThings[shirt].isIn(x, y) || allThings[shirt+1].isIn(x, y)) {
			if(allThings[shirt].isIn(x, y)) {
				state_shirt--;
			}
			else {
				state_shirt++;
			}
			if(state_shirt < 0) {
				state_shirt = 11;
			}
			if(state_shirt > 11) {
				state_shirt = 0;
			}			
			mw.wrangler.setShirtColor(state_shirt);			
		}
		if(allThings[skin].isIn(x, y) || allThings[skin+1].isIn(x, y)) {
			if(allThings[skin].isIn(x, y)) {
				state_skin--;
			}
			else {
				state_skin++;
			}
			if(state_skin < 0) {
				state_skin = 3;
			}
			if(state_skin > 3) {
				state_skin = 0;
			}			
			mw.wrangler.setSkinColor(state_skin);						
		}
		if(allThings[trousers].isIn(x, y) || allThings[trousers+1].isIn(x, y)) {
			if(allThings[trousers].isIn(x, y)) {
				state_trousers--;
			}
			else {
				state_trousers++;
			}
			if(state_trousers < 0) {
				state_trousers = 5;
			}
			if(state_trousers > 5) {
				state_trousers = 0;
			}			
			mw.wrangler.setTrousersColor(state_trousers);			
		}
		if(allThings[horse].isIn(x, y) || allThings[horse+1].isIn(x, y)) {
			if(allThings[horse].isIn(x, y)) {
				state_horse--;
			}
			else {
				state_horse++;
			}
			if(state_horse < 0) {
				state_horse = 3;
			}
			if(state_horse > 3) {
				state_horse = 0;
			}			
			mw.horse.setColor(state_horse);						
		}
		// Done stores the current states and marks a save. It then goes to screen 142 in pro
		// builds, or otherwise to 24, the options screen.
		if (allThings[done].isIn(x, y)) {
			values[state_header*5]=state_hat;
			values[state_header*5+1]=state_shirt;
			values[state_header*5+2]=state_skin;
			values[state_header*5+3]=state_trousers;
			values[state_header*5+4]=state_horse;				
			WranglerModell.dosave = true;	
			if(Globals.isPro()) {
				nextscreen = 142;
			}
			else {
				nextscreen = 24;
			}
		}
		// Cancel marks a save but does not copy the current states. Only edits already written by
		// a header switch stay in values.
		if (allThings[back].isIn(x, y)) {
			WranglerModell.dosave = true;		
			if(Globals.isPro()) {
				nextscreen = 142;
			}
			else {
				nextscreen = 24;
			}
		}
		// Every tap is reported as handled; the row checks are independent, so one tap can match
		// more than one.
		return true;
	}
	
	
	/**
	 * Requires mw to exist and state_header to be in 0..2. Each stored long is cast to int and
	 * applied to the wrangler or the horse.
	 */
	public void updateStates() {
		state_hat = (int) (values[state_header*5]);
		mw.wrangler.setHatColor(state_hat);
		state_shirt = (int) (values[state_header*5+1]);
		mw.wrangler.setShirtColor(state_shirt);
		state_skin = (int) (values[state_header*5+2]);
		mw.wrangler.setSkinColor(state_skin);
		state_trousers = (int) (values[state_header*5+3]);
		mw.wrangler.setTrousersColor(state_trousers);
		state_horse = (int) (values[state_header*5+4]);
		mw.horse.setColor(state_horse);
	}

	@Override
	protected void finalize() throws Throwable {
		Globals.getAllThings();
		prairie = null;
		mw = null;
	}
}
