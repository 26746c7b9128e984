/*
 * Full-screen, portrait activity that shows Tatanka through an EagleView built with a new
 * TatankaModell and the ".tatanka" name. It starts the view with go() in onCreate and again on
 * each resume once inGame is set. Sign-in callbacks and activity results are ignored, and
 * getApiClient returns null, so the view gets no API client.
 */
package de.pellavo.eagleandroid.tatanka;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.Menu;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.google.android.gms.common.api.GoogleApiClient;

import de.pellavo.eagleandroid.EagleView;
import de.pellavo.tatanka.TatankaModell;

public class TatankaActivity extends Activity {

	EagleView view;

	public static int foo;

	boolean inGame = false;

	private ImageView hunt;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Remove title bar
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);

		// Remove notification bar
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

		view = new EagleView(getApplicationContext(),
				new TatankaModell(), ".tatanka", this, getApiClient());
		setContentView(view);
		inGame = true;
		view.go();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode,
			Intent data) {
	}

	protected void onResume() {
		super.onResume();
		// The first resume after onCreate calls go() a second time, because inGame is already true
		// by then.
		if (inGame)
			view.go();
	}

	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return true;
	}

	public void onSignInFailed(){
	}

	public void onSignInSucceeded(){
	}
	public GoogleApiClient getApiClient(){
		return null;
	}
}
