/*
 * Runs a game model (Modell) on an OpenGL ES 1.x surface and feeds it touch input. On each frame,
 * onDrawFrame advances the model and acts on its requests to load, save, open a URL, sync
 * highscores or switch screens. It then reloads changed textures and draws every visible thing,
 * either as a texture or as colored triangles and lines decoded from the model's float records.
 * The GL thread (drawing, surface changes) and the UI thread (onTouch, pause, pauseOff) share the
 * model through the lock object. The model is created once, in onSurfaceChanged, through the
 * overridable createModell, and nothing is drawn until pauseOff clears inpause.
 */
package de.pellavo.eagleandroid;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.opengl.GLSurfaceView;
import android.util.Log;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.View;

import com.google.android.gms.common.api.GoogleApiClient;

import de.pellavo.eagle.BoundingCircle;
import de.pellavo.eagle.Ellipse;
import de.pellavo.eagle.Globals;
import de.pellavo.eagle.Modell;
import de.pellavo.eagle.Screen;
import de.pellavo.eagle.Types;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.ShortBuffer;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class GLRenderer implements GLSurfaceView.Renderer, View.OnTouchListener{
	protected Activity activity;
	/**
	 * Every method that reads or changes the model synchronizes on this lock, so touch input never
	 * runs in the middle of a frame.
	 */
	protected Object lock = new Object();
	protected String fname = "save.bin";
	/**
	 * Starts true, so onDrawFrame returns at once until pauseOff is called.
	 */
	protected boolean inpause = true;
	/**
	 * Set after the first highscore upload while connected; nothing in this class sets it back to
	 * false.
	 */
	protected boolean synced = false;
	protected Context context;
	public static String PKG = "de.pellavo.eagleandroid.cowhands";
	
	private BufferBuffer buf;
	private static final int RECTCOORDS = 3*2;

	/**
	 * A static scratch array shared by all drawing. Each ellipse segment needs six floats (three
	 * 2D points). The whole array is copied into buf.vb on each draw, but only the leading entries
	 * counted by glDrawArrays are rendered.
	 */
	private static float myvertices[] = new float[ Ellipse.TRIANGLES24* RECTCOORDS * 2];
	
	protected Modell modell;
	
	
	/**
	 * Half the surface size at the time the model is created. These offsets move centred model
	 * coordinates onto the surface.
	 */
	protected int w2;
	protected int h2;
	protected int w;
	protected int h;
	
	/**
	 * Holds direct, native-order NIO buffers, which the GL10 pointer calls require. Each fill
	 * method allocates a new buffer, copies the array into it and flips it, leaving position at 0
	 * and limit at the array length.
	 */
	public static class BufferBuffer {
		public ShortBuffer ib;
		public FloatBuffer vb;
		public FloatBuffer tb;

		public void fillVertexBuffer(float[] vertices) {
			ByteBuffer vbb = ByteBuffer.allocateDirect(vertices.length * 4);
			vbb.order(ByteOrder.nativeOrder());
			vb = vbb.asFloatBuffer();
			vb.put(vertices);
			vb.flip();
		}

		public void fillIndexBuffer(short[] idx) {
			ByteBuffer vbb = ByteBuffer.allocateDirect(idx.length * 2);
			vbb.order(ByteOrder.nativeOrder());
			ib = vbb.asShortBuffer();
			ib.put(idx);
			ib.flip();

		}

		public void fillTexBuffer(float[] texcoords) {
			ByteBuffer vbb = ByteBuffer.allocateDirect(texcoords.length * 4);
			vbb.order(ByteOrder.nativeOrder());
			tb = vbb.asFloatBuffer();
			tb.put(texcoords);
			tb.flip();

		}
	}

	/**
	 * The client is stored in a static field, so the most recently constructed renderer's client
	 * is the one all instances use. The vertex buffer is allocated once, at the size of
	 * myvertices, and drawPrimitives reuses it.
	 */
	public GLRenderer(Context context, Activity activity,GoogleApiClient googleApiClient) {
		super();	
		this.activity = activity;
		GLRenderer.googleApiClient = googleApiClient;
	
		this.context = context;

		buf = new BufferBuffer();
		buf.fillVertexBuffer(myvertices);
	}

	@Override
	public void onDrawFrame(GL10 gl) {		
			
		if (inpause)
			return;
		synchronized (lock) {
			long now = System.currentTimeMillis();
			modell.update(now);

			if (modell.shallLoad()) {
				load();
			}

			if (modell.shallSave()) {
                save();
			}
			if (Modell.shallOpenURL()) {
				Intent i = new Intent(Intent.ACTION_VIEW);
				i.setData(Uri.parse(Modell.getURL()));
				activity.startActivity(i);
			}
			
			if (googleApiClient!= null && googleApiClient.isConnected() && !synced && Globals.isPro()) {
				updateHighscores();
				synced = true;
			}
			
			if (synced && syncedItems == maxsyncedItems) {
				Modell.allSynced = true;
			}
			// When the screen changes, all GL textures are deleted before the old screen is
			// deactivated and the new one activated.
			final int nextScreen = modell.moveToOtherScreen();
			if (nextScreen != -1) {
				Texture.deleteAllTextures(gl);
				if(Screen.getActiveScreen()!= null) {
					Screen.getActiveScreen().deactivate();
				}
				updateHighscores();
				Screen.getScreen(nextScreen).activate();
			}
		
			MyMediaPlayer.handleAudioChanges(modell);
			
			handleTextures(gl);
			
			drawPrimitives(gl);

		}
	}

	/**
	 * Only IMAGE and IMAGEATLAS things that have an image name or a texture id are handled. When
	 * the name changes, the old texture is deleted if one was set. The id then becomes 0 if the
	 * name is now null; otherwise a new texture is loaded. This must run on the GL thread because
	 * it issues gl calls.
	 */
	protected void handleTextures(GL10 gl) {
		for (int i = 0; i < modell.getNumberOfThings(); i++) {
			if (modell.getThings()[i] == null
					|| (modell.getType(i) != Types.IMAGE &&
					modell.getType(i) != Types.IMAGEATLAS )) {
				continue;
			}

			if (modell.getImageName(i) == null && modell.getTexID(i) == 0) {
				continue;
			}

			int oldTid = modell.getTexID(i);
			if (modell.imageNameChanged(i)) {
				if (modell.isTexIDSet(i)) {
					Texture.deleteTexture(gl, oldTid);
				}
				if (modell.getImageName(i) == null) {
					modell.setTexID(i, 0);
				} else {
					int tid = Texture.loadTexture(gl, context,
							modell.getImageName(i), modell.getImageWidth(i), modell.getImageHeight(i));
					try {
						modell.setTexID(i, tid);
					} catch (Exception e) {
						Log.v("View", "Can not load texture: " + i + " "
								+ oldTid + " " + modell.getImageName(i));
					}
				}
			}
		}
	}
	
	/**
	 * Clears the surface to white, then draws each visible thing in index order, so later things
	 * appear on top.
	 */
	public void drawPrimitives(GL10 gl) {
		gl.glClearColor(1.0f, 1.0f, 1.0f, 1.0f);
		gl.glClear(GL10.GL_COLOR_BUFFER_BIT);
		gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
		gl.glFrontFace(GL10.GL_CW);
		
		for (int i = 0; i < modell.getNumberOfThings(); i++) {
			
			if(!modell.isVisible(i)) {
				continue;
			}
			if ((modell.getType(i) == Types.IMAGE || modell
					.getType(i) == Types.IMAGEATLAS)
					&& (modell.getImageName(i) != null || modell.getTexID(i) != 0)) {
				Texture t = Texture.get(modell.getTexID(i));
				int tid = t.getTexID();
				if (tid != 0) {
					float[]data = modell.getData(i);
					// Entries 6 to 13 hold the four corner points. drawTexture receives the image
					// centre: with minX=-100, width=50 and getW2()=384, x = -100+25+384 = 309. The
					// y axis is flipped, so with minY=-200, height=40 and getH2()=512, y =
					// 200-20+512 = 692.
					float minX = min4(data[6], data[8], data[10], data[12]);
					float minY = min4(data[7], data[9], data[11], data[13]);

					int width = t.getWidth();
					int height = t.getHeight();
					if (modell.getType(i) == Types.IMAGE) {
						int x = (int) (minX + width / 2 + Globals.getW2());
						int y = (int) (-minY - height / 2 + Globals.getH2());
						
						Texture.drawTexture(gl, tid, x, y, width, height, null);						
					} else {
						int x = (int) (minX + width / 2 + Globals.getW2());
						int y = (int) (-minY - height / 2 + Globals.getH2());
						
						Texture.drawTexture(gl, tid, x, y, width, height,
								modell.getTexCoords(i));						
					}

				}
			} else {
								
				gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
				String[] textandfont = modell.getTextAndFont(i);
				
				float[] data = modell.getData(i);
				int n=modell.getNumberOfData(i);
				int a;
				float f;
					
				int t = 0;
				// Each record starts with type at data[j], count at data[j+1], packed color at
				// data[j+2] and position at data[j+4] and data[j+5]. Every case must advance j by
				// exactly its record length, or the next record is misread.
				for (int j = 0; j < n;) {
					int type = (int) data[j];					
					// A hidden bounding circle skips its 7-entry header and the points it carries.
					if (type == Types.BOUNDINGCIRCLE && !BoundingCircle.isVisibleboundingcircle()) {
						j += 7 + 2 * (int) data[j + 1];
						continue;
					}
					
					a = (int) data[j+2];
					// The unsigned shift yields an alpha from 0 to 255. For example, a=0x80FF0000
					// gives alpha 128/255, about 0.5, with red 1, green 0 and blue 0.
					f = a >>> 24;
					f = f / 255.0f;
					if (f > 1.0f) {
						f =1.0f;
					}
					gl.glColor4f(((a & 0x00ff0000) >> 16) / 255.0f,
							((a & 0x0000ff00) >> 8) / 255.0f, (a & 0x000000ff) / 255.0f, f);
					
					int filled = (int) data[j + 1];
					
					int tx = (int) data[j + 4];
					tx += w2;
					int ty = (int) data[j + 5];
					ty += h2;

					// bounding circle data is shifted by one entry
					if(type == Types.BOUNDINGCIRCLE) {
						j++;
					}
					switch (type) {
				
					case Types.ELLIPSE:
					case Types.BOUNDINGCIRCLE:
						j += 6;
						
						int index = 0;
						// Builds a fan as separate triangles: the centre, point i2, and point
						// i2+1, with the last point wrapping back to the first. With filled=3 this
						// gives 9 vertices, or 18 floats. The centre y, h - ty, equals h2 minus
						// the model y when h is even.
						for (int i2 = 0; i2 < filled; i2++) {
							myvertices[index++] = tx;
							myvertices[index++] = h - ty;
							myvertices[index++] = w2 + data[j + i2 * 2];
							myvertices[index++] = h2 - data[j + i2 * 2 + 1];
							if (i2 < filled - 1) {
								myvertices[index++] = w2 + data[j + (i2 + 1)
										* 2];
								myvertices[index++] = h2
										- data[j + 1 + (i2 + 1) * 2];
								
							} else {
								myvertices[index++] = w2 + data[j];
								myvertices[index++] = h2 - data[j + 1];	
							}
						}
						buf.vb.rewind();
						buf.vb.put(myvertices);
						buf.vb.position(0);
						gl.glVertexPointer(2, GL10.GL_FLOAT, 0, buf.vb);
						gl.glDrawArrays(GL10.GL_TRIANGLES, 0,
								filled*3);
						j += filled * 2;
						
						break;
					case Types.TRIANGLE:
						j += 6;
						// Three points follow the 6-entry header. The model's y axis points down,
						// so each y is subtracted from h2.
						myvertices[0] = data[j] + w2;						
						myvertices[1] = h2 - data[j + 1];
						myvertices[2] = w2 + data[j + 2];						
						myvertices[3] = h2 - data[j + 3];
						myvertices[4] = w2 + data[j + 4];						
						myvertices[5] = h2 - data[j + 5];
						buf.vb.rewind();
						buf.vb.put(myvertices);
						buf.vb.position(0);
						gl.glVertexPointer(2, GL10.GL_FLOAT, 0, buf.vb);
						gl.glDrawArrays(GL10.GL_TRIANGLES, 0, 3);
						j += filled * 2;
						break;
					case Types.RECTANGLE:
						j += 6;
						// Four points p0 to p3 are drawn as two triangles, (p0, p1, p2) and (p0,
						// p3, p2), which share the p0–p2 diagonal.
						myvertices[0] = data[j] + w2;						
						myvertices[1] = h2 - data[j + 1];
						myvertices[2] = w2 + data[j + 2];						
						myvertices[3] = h2 - data[j + 3];
						myvertices[4] = w2 + data[j + 4];						
						myvertices[5] = h2 - data[j + 5];
						myvertices[6] = w2 + data[j];						
						myvertices[7] = h2 - data[j + 1];
						myvertices[8] = w2 + data[j + 6];						
						myvertices[9] = h2 - data[j + 7];
						myvertices[10] = w2 + data[j + 4];						
						myvertices[11] = h2 - data[j + 5];
						buf.vb.rewind();
						buf.vb.put(myvertices);
						buf.vb.position(0);
						gl.glVertexPointer(2, GL10.GL_FLOAT, 0, buf.vb);
						gl.glDrawArrays(GL10.GL_TRIANGLES, 0, 2*3);
						j += filled * 2;
						break;
					case Types.LINE:
						// A line has a 4-entry header, then two points and a width, which gives 9
						// entries in all. The width is at least 1 and is reset to 1 afterwards so
						// it does not carry over to other lines.
						j+=4;
						myvertices[0] = data[j] + w2;						
						myvertices[1] = h2 - data[j + 1];
						myvertices[2] = w2 + data[j + 2];						
						myvertices[3] = h2 - data[j + 3];
						buf.vb.rewind();
						buf.vb.put(myvertices);
						buf.vb.position(0);
						a = (int) data[j + 4];
						if(a<1)a=1;
						gl.glLineWidth(a);						
						gl.glVertexPointer(2, GL10.GL_FLOAT, 0, buf.vb);
						gl.glDrawArrays(GL10.GL_LINES, 0, 2);
						j += 5;
						gl.glLineWidth(1.0f);
						break;
					case Types.TEXT:
						// The id i*1000+t keeps each text of each thing apart. t steps by 2
						// through the (text, font) pairs, and a still holds this record's color.
						Texture.drawText(gl, context, i*1000+t, 
								textandfont[t], textandfont[t+1], Math.round(data[j + 6]), (int) data[j + 7], a, 
								w2 + (int) data[j + 4], h2 - (int) data[j + 5] );
						t+=2;
						j += 8;
					break;
					case Types.LOOP:
						j+=6;
						int vi = 0;
						// Stitches points 0..filled to the reversed points filled..2*filled into a
						// band. For each k it draws the triangle (front k, front k+1, back
						// 2*filled-k) and the triangle (back 2*filled-k, back 2*filled-k-1, front
						// k+1), giving filled*6 vertices.
						for(int k = 0; k < filled; k++) {
							myvertices[vi++] = data[j+2*k]+w2;
							myvertices[vi++] = h2 - data[j+2*k+1];
							myvertices[vi++] = data[j+2*k+2]+w2;
							myvertices[vi++] = h2 - data[j+2*k+3];
							myvertices[vi++] = data[j+filled*4-2*k]+w2;
							myvertices[vi++] = h2 - data[j+filled*4+1-2*k];
							myvertices[vi++] = data[j+filled*4-2*k]+w2;
							myvertices[vi++] = h2 - data[j+filled*4+1-2*k];	
							myvertices[vi++] = data[j+filled*4-2*k-2]+w2;
							myvertices[vi++] = h2 - data[j+filled*4-2*k-1];
							myvertices[vi++] = data[j+2*k+2]+w2;
							myvertices[vi++] = h2 - data[j+2*k+2+1];
						}
							
						buf.vb.rewind();
						buf.vb.put(myvertices);
						buf.vb.position(0);
						gl.glVertexPointer(2, GL10.GL_FLOAT, 0, buf.vb);
						gl.glDrawArrays(GL10.GL_TRIANGLES, 0, filled*3*2);
						j += 4*filled+4;
						break;
					default:
						// unknown primitive: skip its data
						j += (filled + 1) * 2 + 4;
					}	
				}
			}
		}
	}
	
	@Override
	public void onSurfaceCreated(GL10 gl, EGLConfig config) {
	
	}

	 
	/**
	 * Sets up pixel coordinates: the projection spans 0..w/h by 0..1, and the modelview scales by
	 * 1/h. For example, with w=768 and h=1024, the pixel (768, 1024) maps to (0.75, 1), the
	 * top-right corner, with the origin at the bottom left.
	 */
	@Override
	public void onSurfaceChanged(GL10 gl, int width, int height) {
		synchronized (lock) {

			w = width;
			h = height;
			gl.glViewport(0, 0, w, h);
			
			gl.glMatrixMode(GL10.GL_PROJECTION);
			
			gl.glLoadIdentity();
			
			float f = (float) w / h;
			gl.glOrthof(0, f, 0, 1, -1, 1);
			
			gl.glMatrixMode(GL10.GL_MODELVIEW);
			gl.glLoadIdentity();
		
			
			gl.glScalef(1.0f / h,
					1.0f / h, 1.0f);
		
			
			gl.glClearColor(0.0f, 1.0f, 1.0f, 1.0f);
			gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_S,
					GL10.GL_CLAMP_TO_EDGE);
			gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_T,
					GL10.GL_CLAMP_TO_EDGE);
			gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER,
					GL10.GL_LINEAR);
			gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER,
					GL10.GL_LINEAR);
			gl.glEnable(GL10.GL_BLEND);
			gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
			gl.glEnable(GL10.GL_ALPHA_TEST);
			gl.glAlphaFunc(GL10.GL_GREATER, 0.0f);

			// The model and w2/h2 are set only on the first call. Later size changes update w, h
			// and the viewport but keep the original offsets.
			if (modell == null) {
				w2 = width / 2;
				h2 = height / 2;
				Globals.setDefaults(768, 1024);				
				Globals.set(width, height);
				modell = createModell();
				modell.setup();
				modell.start();
				modell.setOS(2);
				
				MyMediaPlayer.init(modell, context);

			}
		}		
		Log.v("OnSurfaceChanged", "---------- done ----------" + gl.glGetError());
	}

	/**
	 * The model comes from this protected method; this version returns null.
	 */
	protected Modell createModell() {	
	        return null;
	}

	public void surfaceDestroyed(SurfaceHolder holder) {
		MyMediaPlayer.stopAll();
	}
	
	protected int ntouches;
	protected boolean firstTouchLeft;
	protected boolean firstTouchRight;
	protected int nd;
	protected long t2;
	protected long t1;
	protected long n1, n2;
	protected long now2;
	protected static int syncedItems = 0;
	protected static int maxsyncedItems;
	protected static GoogleApiClient googleApiClient = null;
	
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		int action = event.getAction();
		if (modell == null) {
			return false;
		}
		synchronized (lock) {
			int x, y;
			switch (action) {
			case MotionEvent.ACTION_MOVE:
				int nds = event.getPointerCount();
				for(int i = 0; i < nds; i++) {
					x = (int) event.getX(i);
					y = (int) event.getY(i);

					// After a down on the left or right half, the first move event on that half is
					// dropped and its flag cleared, and only later moves reach the model.
					if (x < Globals.getW2() && firstTouchLeft) {
						firstTouchLeft = false;
						continue;
					}
					if (x >= Globals.getW2() && firstTouchRight) {
						firstTouchRight = false;
						continue;
					}

					modell.touch((int) event.getX(i), (int) event.getY(i));
				}
				return true;
			case MotionEvent.ACTION_UP:
				// Any up clears both flags and reports only the primary pointer's position.
				firstTouchLeft = false;
				firstTouchRight = false;
				x = (int) event.getX();
				y = (int) event.getY();
				modell.touchStop(x, y);
				return true;
			case MotionEvent.ACTION_DOWN:
			case MotionEvent.ACTION_POINTER_DOWN:
				ntouches++;
				x = (int) event.getX();
				y = (int) event.getY();
				if (x < Globals.getW2()) {
					firstTouchLeft = true;
				} else {
					firstTouchRight = true;
				}
				modell.touchStart(x, y);
				return true;
			case MotionEvent.ACTION_POINTER_2_DOWN:
				// second pointer down: side and touch are taken from the second pointer
				x = (int) event.getX(1);
				y = (int) event.getY(1);
				if (x < Globals.getW2()) {
					firstTouchLeft = true;
				} else {
					firstTouchRight = true;
				}
				modell.touchStart((int) event.getX(1), (int) event.getY(1));
				return true;
				
			default:
				return true;
			}
		}
	}

	/**
	 * Taking the lock makes any frame in progress finish before audio is paused and drawing stops.
	 */
	public void pause() {
		synchronized (lock) {
			inpause = true;
			MyMediaPlayer.pauseAll();
		}
	}

	public void pauseOff() {
		synchronized (lock) {
			inpause = false;
			MyMediaPlayer.pauseAllOff();
		}
	}
	
	public void syncGameCenter() {
	}

	/**
	 * Called by onDrawFrame under the lock when the model asks; the body is empty here.
	 */
	public void save() {
	}

	public void load() {

	}
	
	public void	updateHighscores() {
	
	}

	/**
	 * Used to find the minimum x and y of an image's four corners.
	 */
	public static float min4(float x1, float x2, float x3, float x4) {
		return Math.min(Math.min(Math.min(x1, x2), x3), x4);
	}
}
