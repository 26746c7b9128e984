package de.pellavo.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.opengl.GLSurfaceView;
import android.os.Looper;
import android.os.SystemClock;
import android.view.InputDevice;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import de.pellavo.eagle.Modell;
import de.pellavo.eagle.Screen;
import de.pellavo.stubs.StubGL10;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.microedition.khronos.opengles.GL10;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

/**
 * The host's part for an activity under Robolectric: it starts the activity, lets the clock run
 * frame by frame (the GL thread's calls with StubGL10, or the window drawing the view) and sends
 * touches, keys and gamepad axes through the view as Android does. Used by Start and the tests,
 * which run with AppRunner, NATIVE graphics and the games' packages instrumented.
 */
public class Host {
	static final int FRAME = 20;

	public Activity activity;
	View view;
	GLSurfaceView.Renderer renderer;
	GL10 gl = new StubGL10();
	Bitmap screen;
	long downTime;
	byte[] saved;
	long savedAt;
	boolean finished;
	/**
	 * The URLs of the activities the app started.
	 */
	public List<String> started = new ArrayList<String>();

	/**
	 * Starts the activity of that simple name on a screen of w x h pixels.
	 */
	public Host(String name, int w, int h) throws Exception {
		RuntimeEnvironment.setQualifiers("w" + w + "dp-h" + h + "dp-mdpi");
		// the window draws only when the frames of the steps let the clock run
		ShadowChoreographer.setPaused(true);
		// tracks of an hour: the shadow's looping doubles its pending messages at each end of a track
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3600000, 0));
		screen = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);

		Class<?> c = Class.forName("de.pellavo.eagleandroid." + AppRunner.pkg(name) + "." + name);
		activity = Robolectric.buildActivity(c.asSubclass(Activity.class)).setup().get();
		view = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
		if (view instanceof GLSurfaceView) {
			renderer = ReflectionHelpers.getField(view, "mRenderer");
			renderer.onSurfaceCreated(gl, null);
			renderer.onSurfaceChanged(gl, w, h);
		}
		frames(FRAME);
		report("start");
	}

	/**
	 * Runs the steps, one a line, and returns the id of the screen then active.
	 */
	public int run(String... steps) throws Exception {
		for (String line : steps) {
			if (!line.trim().isEmpty()) {
				step(line.trim().split("\\s+"));
				report(line.trim());
			}
		}
		return Screen.getActiveScreen().getScreenID();
	}

	void step(String[] s) throws Exception {
		switch (s[0]) {
		case "tap":
			touch(MotionEvent.ACTION_DOWN, s);
			touch(MotionEvent.ACTION_UP, s);
			break;
		case "down":
			touch(MotionEvent.ACTION_DOWN, s);
			break;
		case "move":
			touch(MotionEvent.ACTION_MOVE, s);
			break;
		case "up":
			touch(MotionEvent.ACTION_UP, s);
			break;
		case "key":
			int code = KeyEvent.class.getField("KEYCODE_" + s[1]).getInt(null);
			view.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
			view.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, code));
			frames(FRAME);
			break;
		case "axis":
			axis(Float.parseFloat(s[1]), Float.parseFloat(s[2]), Float.parseFloat(s[3]), Float.parseFloat(s[4]));
			frames(FRAME);
			break;
		case "wait":
			frames(Integer.parseInt(s[1]));
			break;
		case "shot":
			shot(s[1]);
			break;
		default:
			throw new IllegalArgumentException("unknown step: " + s[0]);
		}
	}

	/**
	 * One frame follows each touch, as the host keeps drawing.
	 */
	void touch(int action, String[] s) {
		long now = SystemClock.uptimeMillis();
		if (action == MotionEvent.ACTION_DOWN)
			downTime = now;
		view.dispatchTouchEvent(MotionEvent.obtain(downTime, now, action, Float.parseFloat(s[1]), Float.parseFloat(s[2]), 0));
		frames(FRAME);
	}

	void axis(float x, float y, float z, float rz) {
		MotionEvent.PointerProperties p = new MotionEvent.PointerProperties();
		MotionEvent.PointerCoords c = new MotionEvent.PointerCoords();
		c.setAxisValue(MotionEvent.AXIS_X, x);
		c.setAxisValue(MotionEvent.AXIS_Y, y);
		c.setAxisValue(MotionEvent.AXIS_Z, z);
		c.setAxisValue(MotionEvent.AXIS_RZ, rz);
		long now = SystemClock.uptimeMillis();
		view.dispatchGenericMotionEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 1,
				new MotionEvent.PointerProperties[] { p }, new MotionEvent.PointerCoords[] { c },
				0, 0, 1, 1, 0, 0, InputDevice.SOURCE_JOYSTICK, 0));
	}

	/**
	 * Frames for ms milliseconds: the clock moves on, then the GL thread or the window draws.
	 */
	void frames(int ms) {
		for (int t = 0; t < ms; t += FRAME) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(FRAME));
			if (renderer != null)
				renderer.onDrawFrame(gl);
			else
				view.draw(new Canvas(screen));
		}
	}

	void shot(String file) throws Exception {
		if (renderer == null) {
			view.draw(new Canvas(screen));
			try (FileOutputStream out = new FileOutputStream(file)) {
				screen.compress(Bitmap.CompressFormat.PNG, 100, out);
			}
			System.out.println("  wrote " + file);
			return;
		}
		for (String s : shown())
			System.out.println("  " + s);
	}

	/**
	 * Each visible thing's image name ("image NAME") or texts ("text TEXT"), in drawing order.
	 */
	public static List<String> shown() {
		List<String> shown = new ArrayList<String>();
		Modell m = Modell.themodell;
		for (int i = 0; i < m.getNumberOfThings(); i++) {
			if (!m.isVisible(i))
				continue;
			if (m.getImageName(i) != null)
				shown.add("image " + m.getImageName(i));
			String[] tf = m.getTextAndFont(i);
			for (int k = 0; k < tf.length; k += 2)
				shown.add("text " + tf[k]);
		}
		return shown;
	}

	void report(String step) throws Exception {
		Screen s = Screen.getActiveScreen();
		System.out.println(step + " -> screen " + (s == null ? "none" : s.getScreenID() + " " + s.getClass().getName()));
		if (activity.isFinishing() && !finished) {
			finished = true;
			System.out.println("finished");
		}
		Intent i;
		while ((i = shadowOf(activity).getNextStartedActivity()) != null) {
			System.out.println("  started " + i.getAction() + " " + i.getDataString());
			started.add(i.getDataString());
		}
		File f = new File(activity.getFilesDir(), "save.bin");
		byte[] b = f.exists() ? Files.readAllBytes(f.toPath()) : null;
		if (b != null && (!Arrays.equals(b, saved) || f.lastModified() != savedAt))
			System.out.println("  saved " + f + " (" + b.length + " bytes)");
		saved = b;
		savedAt = f.lastModified();
	}
}
