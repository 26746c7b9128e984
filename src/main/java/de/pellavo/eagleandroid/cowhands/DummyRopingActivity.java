/*
 * Shows a DummyRopingModel in a Canvas-drawn EagleView and starts it once the view is the content.
 */
package de.pellavo.eagleandroid.cowhands;

import android.app.Activity;
import android.os.Bundle;

import de.pellavo.eagleandroid.EagleView;
import de.pellavo.tatanka.DummyRopingModel;

/**
 * Starts the DummyRopingModel in an EagleView, as WranglerActivity starts Cowhands.
 */
public class DummyRopingActivity extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The suffix gives the package used for resources and media, and no Google client is
		// passed.
		EagleView view = new EagleView(getApplicationContext(), new DummyRopingModel(), ".cowhands", this, null);
		setContentView(view);
		view.go();
	}
}
