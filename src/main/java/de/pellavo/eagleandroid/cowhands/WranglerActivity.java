/*
 * Runs a full-screen game: onCreate builds an EagleView around a new WranglerModell, makes it the
 * content view and starts it with go. onResume calls go again once the inGame flag is set. The
 * back key and both sign-in callbacks do nothing, and an activity result reconnects only when
 * getApiClient returns a client.
 */
package de.pellavo.eagleandroid.cowhands;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.google.android.gms.common.api.GoogleApiClient;

import de.pellavo.eagle.Modell;
import de.pellavo.eagleandroid.EagleView;
import de.pellavo.tatanka.WranglerModell;

public class WranglerActivity extends Activity {

	public static int foo=0;

	private ImageView hunt;
	public Activity myactivity;
	EagleView view;
	boolean inGame = false;
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        myactivity=this;
        // Window features must be requested before setContentView below, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(  
        		WindowManager.LayoutParams.FLAG_FULLSCREEN,   
        		WindowManager.LayoutParams.FLAG_FULLSCREEN);  

        // The about screen shows it, as on the GL activity.
        Modell.setVersionNumber(2.023001f);
        setContentView(view = new EagleView(getApplicationContext(), new WranglerModell(), ".cowhands", this, null));
        inGame = true;
        view.go();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
            if(getApiClient()!= null) {
                getApiClient().reconnect();
            }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.activity_main, menu);
        return true;
    }

    @Override
	protected void onResume() {
		super.onResume();
        // inGame is set in onCreate, so go also runs on the first resume right after creation.
        if(inGame) {
    		view.go();
        }
	}
    
	/**
	 * Not calling super keeps the back key from finishing the activity.
	 */
	@Override
	public void onBackPressed() {
		
	}

	public GoogleApiClient getApiClient() {
		return null;
	}

	public void onSignInFailed() {
		 
	}

	public void onSignInSucceeded() {
		
	}

}
