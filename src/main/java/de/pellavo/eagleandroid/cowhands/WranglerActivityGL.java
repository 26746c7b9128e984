/*
 * Runs the game full screen on a GLSurfaceView with a WranglerGLRenderer, which both draws the
 * frames and receives the touches. The renderer is built by getRenderer, which a subclass can
 * override. Pause and resume go first to the renderer and then to the view.
 */
package de.pellavo.eagleandroid.cowhands;

import android.app.Activity;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.view.WindowManager;

import com.google.android.gms.common.api.GoogleApiClient;

import de.pellavo.eagleandroid.GLRenderer;

public class WranglerActivityGL extends Activity {

	protected GLSurfaceView view;
	protected GLRenderer renderer;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Remove notification bar
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		view = new GLSurfaceView(this.getApplicationContext());
		view.setKeepScreenOn(true);
		// Built after view, which the renderer is given.
		renderer = getRenderer();
		view.setRenderer(renderer);
		setContentView(view);
		// The renderer also handles the touch events.
		view.setOnTouchListener(renderer);
	}

	public GLRenderer getRenderer() {
		return new WranglerGLRenderer(getApplicationContext(), this, getApiClient(), view);
	}

	/**
	 * Always null: there is no Google sign-in here.
	 */
	public GoogleApiClient getApiClient() {
		return null;
	}

	/**
	 * The renderer is paused before the view stops its render thread.
	 */
	protected void onPause() {
		super.onPause();
		renderer.pause();
		view.onPause();
	}

	/**
	 * The renderer is unpaused before the view restarts its render thread.
	 */
	protected void onResume() {
		super.onResume();
		renderer.pauseOff();
		view.onResume();
	}
}
