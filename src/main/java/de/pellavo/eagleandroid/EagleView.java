package de.pellavo.eagleandroid;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.net.Uri;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.google.android.gms.common.api.GoogleApiClient;

import de.pellavo.eagle.BoundingCircle;
import de.pellavo.eagle.Globals;
import de.pellavo.eagle.Modell;
import de.pellavo.eagle.Screen;
import de.pellavo.eagle.Types;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * Runs a Modell as GLRenderer does, but draws it on a Canvas: each onDraw does one frame and asks
 * for the next. The records are drawn as GLRenderer.drawPrimitives reads them, with y pointing
 * down as in the model.
 */
public class EagleView extends View {
	private static final String fname = "save.bin";

	private Modell modell;
	private Activity activity;
	private String pkg;
	private boolean running;
	/**
	 * Only its onTouch is used, so touches reach the model exactly as on the GL activities. It
	 * gets the model once the model is set up.
	 */
	private GLRenderer touches;
	private Paint paint = new Paint();
	private Path path = new Path();
	private Rect bounds = new Rect();
	private BitmapFactory.Options unscaled = new BitmapFactory.Options();
	private Map<String, Bitmap> bitmaps = new HashMap<String, Bitmap>();

	public EagleView(Context context, Modell modell, String suffix, Activity activity,
			GoogleApiClient googleApiClient) {
		super(context);
		this.modell = modell;
		this.activity = activity;
		pkg = "de.pellavo.eagleandroid" + suffix;
		GLRenderer.PKG = pkg;
		Texture.setPKG(pkg);
		MyMediaPlayer.setPkg(pkg);
		if (suffix.equals(".tatanka")) {
			Globals.isTatanka = true;
		}
		touches = new GLRenderer(context, activity, googleApiClient);
		paint.setAntiAlias(true);
		paint.setTextAlign(Paint.Align.CENTER);
		unscaled.inScaled = false;
	}

	/**
	 * Lets the view run the model. It is set up at the first frame, when the view has its size
	 * (768 x 1024 while not laid out), as GLRenderer does at the first surface change.
	 */
	public void go() {
		running = true;
		invalidate();
	}

	private void setup() {
		Globals.setDefaults(768, 1024);
		Globals.set(getWidth() > 0 ? getWidth() : 768, getHeight() > 0 ? getHeight() : 1024);
		modell.setup();
		modell.start();
		modell.setOS(2);
		MyMediaPlayer.init(modell, getContext());
		touches.modell = modell;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return touches.onTouch(this, event);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (!running)
			return;
		if (touches.modell == null) {
			setup();
		}
		frame();
		Screen s = Screen.getActiveScreen();
		canvas.drawColor(s == null ? 0xffffffff : s.getBackgroundColor());
		canvas.save();
		canvas.translate(Globals.getW2(), Globals.getH2());
		for (int i = 0; i < modell.getNumberOfThings(); i++) {
			if (!modell.isVisible(i)) {
				continue;
			}
			if (modell.getType(i) == Types.IMAGE || modell.getType(i) == Types.IMAGEATLAS) {
				drawImage(canvas, i);
			} else {
				drawRecords(canvas, i);
			}
		}
		canvas.restore();
		invalidate();
	}

	private void frame() {
		modell.update(System.currentTimeMillis());
		if (modell.shallLoad()) {
			load();
		}
		if (modell.shallSave()) {
			save();
		}
		if (Modell.shallOpenURL()) {
			activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(Modell.getURL())));
		}
		int next = modell.moveToOtherScreen();
		if (next != -1 && Screen.getScreen(next) == null) {
			// this model registers no such screen: the answer leaves the app
			activity.finish();
		} else if (next != -1) {
			if (Screen.getActiveScreen() != null) {
				Screen.getActiveScreen().deactivate();
			}
			Screen.getScreen(next).activate();
		}
		MyMediaPlayer.handleAudioChanges(modell);
	}

	private void load() {
		long[] ls = new long[1024];
		try (DataInputStream in = new DataInputStream(activity.openFileInput(fname))) {
			for (int i = 0; i < ls.length; i++) {
				ls[i] = in.readLong();
			}
			in.close();
			modell.load(ls);
		} catch (Exception ex) {
			// nothing saved yet
			Modell.doload = false;
			Log.v("EagleView", "load ex: " + ex);
		}
	}

	private void save() {
		long[] ls = new long[1024];
		modell.save(ls);
		// written beside the last save, which only a whole new one replaces
		try (DataOutputStream out = new DataOutputStream(activity.openFileOutput(fname + ".tmp", Context.MODE_PRIVATE))) {
			for (int i = 0; i < ls.length; i++) {
				out.writeLong(ls[i]);
			}
			out.close();
			new File(activity.getFilesDir(), fname + ".tmp").renameTo(new File(activity.getFilesDir(), fname));
		} catch (Exception ex) {
			Log.v("EagleView", "save ex: " + ex);
		}
	}

	/**
	 * Looked up as Texture does; an image that is not found is remembered as null.
	 */
	private Bitmap bitmap(String name) {
		if (!bitmaps.containsKey(name)) {
			String res = (Globals.isTatanka ? "tatanka" : "") + name.substring(0, name.indexOf('.'));
			int id = getResources().getIdentifier(res, "drawable", pkg);
			bitmaps.put(name, id == 0 ? null : BitmapFactory.decodeResource(getResources(), id, unscaled));
		}
		return bitmaps.get(name);
	}

	/**
	 * Placed at the smallest x and y of the four corners, as in GLRenderer; an atlas image shows
	 * only the cell its texture coordinates pick.
	 */
	private void drawImage(Canvas canvas, int i) {
		String name = modell.getImageName(i);
		Bitmap b = name == null ? null : bitmap(name);
		if (b == null)
			return;
		float[] data = modell.getData(i);
		int x = (int) GLRenderer.min4(data[6], data[8], data[10], data[12]);
		int y = (int) GLRenderer.min4(data[7], data[9], data[11], data[13]);
		Rect src = null;
		if (modell.getType(i) == Types.IMAGEATLAS) {
			float[] tc = modell.getTexCoords(i);
			src = new Rect((int) (tc[4] * b.getWidth()), (int) (tc[1] * b.getHeight()),
					(int) (tc[0] * b.getWidth()), (int) (tc[5] * b.getHeight()));
		}
		canvas.drawBitmap(b, src, new Rect(x, y, x + modell.getImageWidth(i), y + modell.getImageHeight(i)), null);
	}

	/**
	 * Walks the records as GLRenderer.drawPrimitives does. The triangles of one record are filled
	 * as one path, each turned the same way so that none cancels another.
	 */
	private void drawRecords(Canvas canvas, int i) {
		String[] textandfont = modell.getTextAndFont(i);
		float[] data = modell.getData(i);
		int n = modell.getNumberOfData(i);
		int t = 0;
		for (int j = 0; j < n;) {
			int type = (int) data[j];
			if (type == Types.BOUNDINGCIRCLE && !BoundingCircle.isVisibleboundingcircle()) {
				j += 7 + 2 * (int) data[j + 1];
				continue;
			}
			int filled = (int) data[j + 1];
			int centre = j + 4;
			paint.setColor((int) data[j + 2]);
			paint.setStyle(Paint.Style.FILL);
			path.rewind();
			// bounding circle data is shifted by one entry
			if (type == Types.BOUNDINGCIRCLE) {
				j++;
			}
			switch (type) {
			case Types.ELLIPSE:
			case Types.BOUNDINGCIRCLE:
				j += 6;
				for (int k = 0; k < filled; k++) {
					triangle(data, centre, j + k * 2, k < filled - 1 ? j + k * 2 + 2 : j);
				}
				j += filled * 2;
				break;
			case Types.TRIANGLE:
				j += 6;
				triangle(data, j, j + 2, j + 4);
				j += filled * 2;
				break;
			case Types.RECTANGLE:
				j += 6;
				triangle(data, j, j + 2, j + 4);
				triangle(data, j, j + 6, j + 4);
				j += filled * 2;
				break;
			case Types.LINE:
				j += 4;
				paint.setStyle(Paint.Style.STROKE);
				paint.setStrokeWidth(Math.max(1, (int) data[j + 4]));
				canvas.drawLine(data[j], data[j + 1], data[j + 2], data[j + 3], paint);
				j += 5;
				break;
			case Types.TEXT:
				// the baseline sits where Texture.drawText puts it
				String text = textandfont[t];
				paint.setTypeface(Typeface.create(textandfont[t + 1] == null ? "Cracked" : textandfont[t + 1], Typeface.BOLD));
				paint.setTextSize(Math.round(data[j + 6]));
				paint.getTextBounds(text, 0, text.length(), bounds);
				canvas.drawText(text, (int) data[j + 4],
						(int) data[j + 5] + 56 * Globals.getScale() - bounds.height() / 2, paint);
				t += 2;
				j += 8;
				break;
			case Types.LOOP:
				j += 6;
				for (int k = 0; k < filled; k++) {
					int o = j + filled * 4 - 2 * k;
					triangle(data, j + 2 * k, j + 2 * k + 2, o);
					triangle(data, o, o - 2, j + 2 * k + 2);
				}
				j += 4 * filled + 4;
				break;
			default:
				// unknown primitive: skip its data
				j += (filled + 1) * 2 + 4;
			}
			canvas.drawPath(path, paint);
		}
	}

	/**
	 * Adds the triangle of the points at data[a], data[b], data[c] to the path, turned clockwise.
	 */
	private void triangle(float[] d, int a, int b, int c) {
		if ((d[b] - d[a]) * (d[c + 1] - d[a + 1]) < (d[b + 1] - d[a + 1]) * (d[c] - d[a])) {
			int s = b;
			b = c;
			c = s;
		}
		path.moveTo(d[a], d[a + 1]);
		path.lineTo(d[b], d[b + 1]);
		path.lineTo(d[c], d[c + 1]);
		path.close();
	}
}
