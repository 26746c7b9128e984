package de.pellavo.host;

import java.util.Properties;

import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;

/**
 * Runs a test with the app of an activity: its manifest and the resource package aapt built for
 * it. The activity is the one named by the property start.activity, else the one the test class
 * is named after (WranglerActivityGLTest: WranglerActivityGL).
 */
public class AppRunner extends RobolectricTestRunner {

	public AppRunner(Class<?> testClass) throws InitializationError {
		super(testClass);
	}

	/**
	 * The package of an activity below de.pellavo.eagleandroid, from its simple name.
	 */
	static String pkg(String activity) {
		if (activity.startsWith("Tatanka"))
			return "tatanka";
		return activity.startsWith("WranglerPro") ? "cowhands.pro" : "cowhands";
	}

	@Override
	protected Properties getBuildSystemApiProperties() {
		String activity = System.getProperty("start.activity", "");
		if (activity.isEmpty())
			activity = getTestClass().getJavaClass().getSimpleName().replace("Test", "");
		String app = pkg(activity).replace(".", "");
		Properties p = new Properties();
		p.setProperty("android_merged_manifest", "manifests/" + app + "/AndroidManifest.xml");
		p.setProperty("android_resource_apk", "target/" + app + ".ap_");
		// the package of R
		p.setProperty("android_custom_package", "de.pellavo.eagleandroid.cowhands");
		return p;
	}
}
