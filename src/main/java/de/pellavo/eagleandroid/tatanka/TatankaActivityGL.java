/*
 * Full-screen OpenGL activity for Tatanka. It sets the texture and media package and the Tatanka
 * flag first, then builds a GLSurfaceView driven by a TatankaGLRenderer created without an API
 * client. That same renderer also receives the view's touch, generic-motion and key events. Pause
 * and resume go first to the renderer and then to the surface view.
 */
package de.pellavo.eagleandroid.tatanka;

import android.app.Activity;
import android.content.Intent;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.view.Menu;
import android.view.WindowManager;

import de.pellavo.eagle.Globals;
import de.pellavo.eagleandroid.GLRenderer;
import de.pellavo.eagleandroid.MyMediaPlayer;
import de.pellavo.eagleandroid.Texture;

public class TatankaActivityGL extends Activity {

	GLSurfaceView view;
	GLRenderer renderer;
	

	@Override
	public void onCreate(Bundle savedInstanceState) {
		Texture.setPKG("de.pellavo.eagleandroid.tatanka");
		MyMediaPlayer.setPkg("de.pellavo.eagleandroid.tatanka");
		Globals.isTatanka=true;
		super.onCreate(savedInstanceState);

		// Remove notification bar
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		view = new GLSurfaceView(this.getApplicationContext());
		view.setFocusable(true);
		view.setFocusableInTouchMode(true);
		view.setKeepScreenOn(true);
		renderer=new TatankaGLRenderer(this.getApplicationContext(), this, null, view);
		view.setRenderer(renderer);
		setContentView(view);

		view.setOnTouchListener(renderer);
		// The casts are needed because the field is typed GLRenderer, and only TatankaGLRenderer
		// implements the generic-motion and key listener interfaces; setOnTouchListener accepts
		// the base type directly.
		view.setOnGenericMotionListener((TatankaGLRenderer)renderer);
		view.setOnKeyListener((TatankaGLRenderer)renderer);
	
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode,
			Intent data) {
	}

	// Back is handled by the renderer's key listener
	@Override
	public void onBackPressed() {
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return true;
	}

	public void onSignInFailed(){
	}

	public void onSignInSucceeded(){
	}

	protected void onPause() {
        super.onPause();
        renderer.pause();
        view.onPause();
    }
	protected void onResume() {
		super.onResume();
        renderer.pauseOff();
		view.onResume();
	}
}
