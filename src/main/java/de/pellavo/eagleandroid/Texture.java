/*
 * Keeps a static table of OpenGL ES textures, loaded from drawable resources or rendered from text
 * into a shared 1024x128 bitmap, and draws them as textured quads. Slot 0 is never filled,
 * textureCount is one past the highest slot handed out, and a slot set to null is reused by the
 * next load. Each entry carries a usage count: a load that matches an existing entry increments
 * it, and deleteTexture decrements it and frees the GL texture only at zero. The drawing and
 * creation methods share static buffers, a bitmap, a canvas and a paint, so their calls must not
 * overlap.
 */
package de.pellavo.eagleandroid;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.opengl.GLUtils;
import android.util.Log;

import de.pellavo.eagle.Globals;

import java.io.IOException;
import java.io.InputStream;
import java.nio.Buffer;

import javax.microedition.khronos.opengles.GL10;

public class Texture {
	public static final int MAXTEX = 128;
	public static final int BITMAP_W = 1024;
	public static final int BITMAP_H = 128;
	private static int textureCount = 1;

	private static String pkg = "de.pellavo.eagleandroid.cowhands.pro";
	private static Texture texs[] = new Texture[MAXTEX];
	/**
	 * One-element scratch array for glGenTextures and glDeleteTextures.
	 */
	private static int[] tex = new int[1];

	private static float vertices[] = new float[8];
	/**
	 * Two triangles, (2,1,0) and (3,2,0), over the four corners that drawTexture writes.
	 */
	private static final short indices[] = { 2, 1, 0, 3, 2, 0 };
	private static GLRenderer.BufferBuffer buf = new GLRenderer.BufferBuffer();

	/**
	 * One (s,t) pair per corner, in the same order as the vertices in drawTexture.
	 */
	static float texCoords[] = { 1.0f, 0.0f, 1.0f, 1.0f, 0.0f, 1.0f, 0.0f,
			0.0f };

	private static Bitmap bitmap = Bitmap.createBitmap(BITMAP_W, BITMAP_H,
			Bitmap.Config.ARGB_4444);
	private static Canvas canvas = new Canvas(bitmap);
	private static Paint paint = new Paint();

	public void setTextProps(String text, String font, int size, int thing,
			int alignment, int color) {
		this.text = text;
		this.font = font;
		this.size = size;
		this.thing = thing;
		this.alignment = alignment;
		this.color = color;
		isText = true;
	}

	public String getName() {
		return name;
	}
	public int getWidth() {
		return width;
	}
	public int getHeight() {
		return height;
	}
	public int getTexID() {
		return texid;
	}
	public static Texture get(int n) {
		return texs[n];
	}
	public static int getTexID(int n) {
		return texs[n].texid;
	}

	private String name;
	private String text;
	private String font;
	private int size;
	private int alignment;
	/**
	 * Caller's key for a text texture; -1 marks a resource texture.
	 */
	private int thing;
	private int color;
	private int texid;
	/**
	 * Reference count; the GL texture is deleted when it reaches zero.
	 */
	private int usage;
	private int width;
	private boolean isText;
	private int height;

	private Texture(String name, int w, int h) {
		paint.setAntiAlias(true);
		buf.fillVertexBuffer(vertices);
		buf.fillIndexBuffer(indices);
		buf.fillTexBuffer(texCoords);
		// Every construction overwrites pkg with GLRenderer.PKG, replacing any value given to
		// setPKG.
		pkg = GLRenderer.PKG;
		// loadTexture matches names with the same prefix, so lookups stay consistent.
		if (Globals.isTatanka) {
			this.name = "tatanka" + name;
		} else {
			this.name = name;
		}
		width = w;
		height = h;
		usage = 1;
		isText = false;
		thing = -1;
	}

	public static void setPKG(String p) {
		pkg = p;
	}

	/**
	 * Frees every stored texture regardless of usage and resets the table to empty.
	 */
	public static void deleteAllTextures(GL10 gl) {
		for (int i = 1; i < textureCount; i++) {
			if (texs[i] == null)
				continue;
			tex[0] = texs[i].texid;
			gl.glDeleteTextures(1, tex, 0);
			texs[i] = null;
		}
		textureCount = 1;
	}

	/**
	 * Only the last slot shrinks textureCount: with slots 1 to 3 in use (count 4), freeing slot 3
	 * leaves count 3, while freeing slot 2 leaves a null slot for reuse.
	 */
	public static void deleteTexture(GL10 gl, int n) {

		Texture t = texs[n];
		if (t == null)
			return;
		t.usage--;
		if (t.usage > 0)
			return;
		if (n == textureCount - 1) {
			textureCount--;
		}

		tex[0] = t.texid;
		gl.glDeleteTextures(1, tex, 0);
		texs[n] = null;
	}

	public static void drawText(GL10 gl, Context context, int thing,
			String text, String font, int size, int alignment, int color, int x,
			int y) {
		if (font == null) {
			font = "Cracked";
		}
		// Reuses this thing's texture if nothing changed, so the text is re-rendered only when its
		// properties differ.
		int id = createTextTexture(gl, context, thing, text, font, size,
				alignment, color);
		Texture t = texs[id];
		drawTexture(gl, t.getTexID(), x, (int) (y - Globals.getScale() * 16), t.getWidth(),
				t.getHeight(), null);
	}

	public static void drawTexture(GL10 gl, int texid, int x, int y, int w,
			int h, float[] texCoords) {
		if (texCoords != null)
			buf.fillTexBuffer(texCoords);
		else
			buf.fillTexBuffer(Texture.texCoords);

		// x and y are the centre; w / 2 is integer division, so w = 5 gives corners at x+2 and
		// x-2, a quad 4 wide.
		vertices[0] = x + w / 2;
		vertices[1] = y + h / 2;

		vertices[2] = x + w / 2;
		vertices[3] = y - h / 2;

		vertices[4] = x - w / 2;
		vertices[5] = y - h / 2;

		vertices[6] = x - w / 2;
		vertices[7] = y + h / 2;

		((Buffer) buf.vb).rewind();
		buf.vb.put(vertices);
		((Buffer) buf.vb).position(0);

		gl.glColor4f(1f, 1f, 1f, 1f);

		gl.glEnable(GL10.GL_TEXTURE_2D);
		gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
		gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);

		gl.glBindTexture(GL10.GL_TEXTURE_2D, texid);

		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER,
				GL10.GL_LINEAR);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER,
				GL10.GL_LINEAR);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_S,
				GL10.GL_CLAMP_TO_EDGE);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_T,
				GL10.GL_CLAMP_TO_EDGE);

		gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		gl.glVertexPointer(2, GL10.GL_FLOAT, 0, buf.vb);
		gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, buf.tb);

		gl.glDrawElements(GL10.GL_TRIANGLES, 6, GL10.GL_UNSIGNED_SHORT,
				buf.ib);

		gl.glDisableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
		gl.glDisable(GL10.GL_TEXTURE_2D);
	}

	public static int createTextTexture(GL10 gl,Context context, int thing,
			String text, String font, int size, int alignment, int color) {
		// Searches from the top for the entry owned by this thing: an identical one is returned
		// without a usage increment, otherwise it is released and i = 0 ends the loop.
		for (int i = textureCount - 1; i > 0; i--) {
			Texture t = texs[i];
			if (t == null)
				continue;
			if (t.thing == thing) {
				if (t.text.equals(text) && t.font.equals(font)
						&& t.size == size && t.alignment == alignment
						&& t.color == color) {
					return i;
				} else {
					deleteTexture(gl, i);
					i = 0;
				}
			}
		}
		// Shares an identical text texture made for another thing, counting one more user.
		for (int i = 1; i < textureCount; i++) {
			Texture t = texs[i];
			if (t == null || !t.isText)
				continue;
			if (t.text.equals(text) && t.font.equals(font) && t.size == size
					&& t.alignment == alignment && t.color == color) {
				t.usage++;
				return i;
			}
		}
		// Clears the shared bitmap to transparent. Example: a text 200 wide is drawn at x = (1024
		// - 200) / 2 = 412; bounds height 30 at scale 1 puts the baseline at (128 - 30 + 80) / 2 =
		// 89.
		bitmap.eraseColor(0);
		paint.setColor(color);
		paint.setTypeface(Typeface.create(font, Typeface.BOLD));
		paint.setTextSize(size);
		Rect bounds = new Rect();
		paint.getTextBounds(text, 0, text.length(), bounds);
		int textWidth = bounds.width();
		int textHeight = 2 * bounds.height();

		canvas.drawText(text, (BITMAP_W - textWidth) / 2,
				(BITMAP_H - (textHeight / 2) + Globals.getScale() * 80) / 2, paint);
		gl.glGenTextures(1, tex, 0);
		gl.glBindTexture(GL10.GL_TEXTURE_2D, tex[0]);
		GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, bitmap, 0);

		// Takes the first free slot, or appends after the last one.
		int pos = textureCount;
		for (int i = 1; i < textureCount; i++)
			if (texs[i] == null) {
				pos = i;
				break;
			}
		texs[pos] = new Texture("", BITMAP_W, BITMAP_H);
		texs[pos].setTextProps(text, font, size, thing, alignment, color);
		texs[pos].texid = tex[0];
		// Post-increment returns the old textureCount, so an appended texture keeps pos while the
		// count grows by one.
		pos = pos == textureCount ? textureCount++ : pos;
		return pos;
	}

	public static int loadTexture(GL10 gl, Context context, String name, int w,
			int h) {
		for (int i = 1; i < textureCount; i++) {
			if (texs[i] == null)
				continue;
			// A match needs the same (prefixed) name and the same width and height.
			if ((Globals.isTatanka ? "tatanka" + name : name).equals(texs[i].name) && w == texs[i].width
					&& h == texs[i].height) {
				texs[i].usage++;
				return i;
			}
		}
		int pos = textureCount;
		for (int i = 1; i < textureCount; i++) {
			if (texs[i] == null) {
				pos = i;
				break;
			}
		}
		texs[pos] = new Texture(name, w, h);

		Resources resources = context.getResources();
		// The drawable is looked up by the stored name up to its first '.', so the name must
		// contain a '.'.
		int identifier = resources.getIdentifier(
				texs[pos].name.substring(0, texs[pos].name.indexOf('.')),
				"drawable", pkg);
		InputStream is = null;
		Bitmap bitmap = null;
		// If decoding fails, bitmap stays null and the failure is only logged. A GL texture id is
		// still generated below, but nothing is uploaded to it.
		try {
			is = context.getResources().openRawResource(identifier);
			bitmap = BitmapFactory.decodeStream(is);
		} catch (Exception e) {
			Log.v("ViewERROR", "ERROR bitmap==null: " + pkg + " " + name
					+ " " + name.substring(0, name.indexOf('.')));
		} finally {
			if (is != null) {
				try {
					is.close();

				} catch (IOException e) {
					Log.v("ViewERROR", "ERROR bitmap==null: " + pkg + " " + name
							+ " " + name.substring(0, name.indexOf('.')));
				}
			}
		}
		gl.glGenTextures(1, tex, 0);
		texs[pos].texid = tex[0];
		gl.glBindTexture(GL10.GL_TEXTURE_2D, texs[pos].texid);

		if (bitmap != null)
			GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, bitmap, 0);

		pos = pos == textureCount ? textureCount++ : pos;
		return pos;
	}

	@Override
	public String toString() {
		return "Texture [name=" + name + ", text=" + text + ", font=" + font
				+ ", size=" + size + ", alignment=" + alignment + ", thing="
				+ thing + "]";
	}
}
