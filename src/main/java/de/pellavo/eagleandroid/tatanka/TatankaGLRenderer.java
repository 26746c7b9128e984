/*
 * Renderer for Tatanka that sends the three GL surface callbacks either to native code through
 * TatankaLibJNIWrapper or to the Java GLRenderer, depending on isNative. It also turns input into
 * game actions: key presses become menu actions on the active Screen, and analog axes steer the
 * hunting screen. createModell points PKG, Texture and MyMediaPlayer at the Tatanka package before
 * returning a new TatankaModell.
 */
package de.pellavo.eagleandroid.tatanka;

import android.app.Activity;
import android.content.Context;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.google.android.gms.common.api.GoogleApiClient;

import de.pellavo.eagle.Globals;
import de.pellavo.eagle.Modell;
import de.pellavo.eagle.Screen;
import de.pellavo.eagleandroid.GLRenderer;
import de.pellavo.eagleandroid.MyMediaPlayer;
import de.pellavo.eagleandroid.Texture;
import de.pellavo.tatanka.HuntingScreen;
import de.pellavo.tatanka.TatankaModell;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class TatankaGLRenderer extends GLRenderer implements View.OnKeyListener, View.OnGenericMotionListener {
	/**
	 * False from construction, so all three surface callbacks take the Java super path; when true,
	 * the native library gets them instead.
	 */
	boolean isNative=false;

	public TatankaGLRenderer(Context context,
			Activity activity, GoogleApiClient client, View view) {
		super(context, activity, client);
		Globals.isTatanka=true;
	}


	 public void onSurfaceCreated(GL10 gl, EGLConfig config) {
		if(isNative)
		TatankaLibJNIWrapper.on_surface_created();
		else
			super.onSurfaceCreated(gl, config);
	 }

	 public void onSurfaceChanged(GL10 gl, int width, int height) {
		 if(isNative)
			 TatankaLibJNIWrapper.on_surface_changed(width, height);
		 else
				super.onSurfaceChanged(gl, width, height);
	 }

	 public void onDrawFrame(GL10 gl) {
		 if(isNative)
			 TatankaLibJNIWrapper.on_draw_frame();
		 else
				super.onDrawFrame(gl);
	 }
	 
	@Override
	public boolean onKey(View view, int keyCode, KeyEvent key) {
    	// Only ACTION_DOWN is acted on, so a press and its release trigger one menu action;
    	// releases return false.
    	if(key.getAction()!=KeyEvent.ACTION_DOWN)
    		return false;
    	switch(keyCode) {
	        case KeyEvent.KEYCODE_BACK:
	        case KeyEvent.KEYCODE_B:
	        	Screen.getActiveScreen().menuBack();
	            return true;
	        case KeyEvent.KEYCODE_DPAD_CENTER:
	        case KeyEvent.KEYCODE_BUTTON_A:
	        	// menuClick runs while holding the renderer's lock, so it is serialized with any
	        	// other code that synchronizes on that lock.
	        	synchronized(lock) {
	    			Screen.getActiveScreen().menuClick();
	        	}
	            return true;
	        case KeyEvent.KEYCODE_DPAD_UP:
	            Screen.getActiveScreen().menuUp();
	            return true;
	        case KeyEvent.KEYCODE_DPAD_DOWN:
	        	Screen.getActiveScreen().menuDown();
	            return true;
    	}
		// Unhandled keys return false, which leaves them to the view's default handling.
		return false;

	}


	
	public boolean onGenericMotion(View view, MotionEvent event) {
				float roll = event.getAxisValue(MotionEvent.AXIS_X);
				float pitch = event.getAxisValue(MotionEvent.AXIS_Y);
				float yaw = event.getAxisValue(MotionEvent.AXIS_Z);
				float lt = event.getAxisValue(MotionEvent.AXIS_RZ);
				// screen id 1 is the hunting screen
				if((roll>0.2 || roll<-0.2) && Screen.getActiveScreen().getScreenID()==1)
					((HuntingScreen)Screen.getActiveScreen()).rotateLakota(roll);
				if((lt>0.2 || lt<-0.2) && Screen.getActiveScreen().getScreenID()==1)
					((HuntingScreen)Screen.getActiveScreen()).accelerate(lt);
				if((yaw>0.2 || yaw<-0.2) && Screen.getActiveScreen().getScreenID()==1)
					((HuntingScreen)Screen.getActiveScreen()).rotate(yaw);
		// The event is never reported as consumed, even when an axis moved the hunter.
		return false;
	}


	@Override
	protected Modell createModell() {
		PKG = "de.pellavo.eagleandroid.tatanka";
		TatankaModell modell = new TatankaModell();
		Texture.setPKG(PKG);
		MyMediaPlayer.setPkg(PKG);
		return modell;
	}


}
