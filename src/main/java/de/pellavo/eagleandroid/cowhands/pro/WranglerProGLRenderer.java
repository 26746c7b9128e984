/*
 * Pro renderer that sets PKG to the pro package and marks Globals as pro, then calls
 * WranglerGLRenderer.createModell, so the texture and media package set there is the pro one. It
 * then stores the model in modell, sets the version and high-score flag again and clears inpause
 * before returning.
 */
package de.pellavo.eagleandroid.cowhands.pro;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.google.android.gms.common.api.GoogleApiClient;

import de.pellavo.eagle.Globals;
import de.pellavo.eagle.Modell;
import de.pellavo.eagleandroid.cowhands.WranglerGLRenderer;
import de.pellavo.tatanka.GoWranglerGo;

public class WranglerProGLRenderer extends WranglerGLRenderer {

	public WranglerProGLRenderer(Context context, Activity activity,
			GoogleApiClient client, View view) {
		super(context, activity, client, view);
	}

	@Override
	protected Modell createModell() {
		
		PKG="de.pellavo.eagleandroid.cowhands.pro";
		Globals.setPro();
		modell = super.createModell();
		Modell.setVersionNumber(2.023001f);

		GoWranglerGo.enableHighscore();
		inpause=false;
		return modell;
	}
	
}
