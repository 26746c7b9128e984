/*
 * Pro Wrangler activity whose only change is to supply a WranglerProGLRenderer as its renderer.
 */
package de.pellavo.eagleandroid.cowhands.pro;

import de.pellavo.eagleandroid.GLRenderer;
import de.pellavo.eagleandroid.cowhands.WranglerActivityGL;

public class WranglerProActivityGL extends WranglerActivityGL {

	@Override
	public GLRenderer getRenderer() {
		return new WranglerProGLRenderer(getApplicationContext(), this, getApiClient(), view);
	}
	
}
