package de.pellavo.eagle;

/**
 * An image of width w and height h around its position, looked up by its file name. Its record
 * holds the four corners; the renderer keeps the texture id here and loads the image again when
 * the name or the size changes.
 */
public class ImageThing extends Thing {
	protected String texName;
	protected float w;
	protected float h;
	protected int texID;
	private String loadedName;
	private int loadedW, loadedH;

	public ImageThing(String texName, float w, float h) {
		super(0);
		this.texName = texName;
		this.w = w;
		this.h = h;
	}

	public void setTexName(String texName) {
		this.texName = texName;
	}

	public String getTexName() {
		return texName;
	}

	public void setDimension(float w, float h) {
		this.w = w;
		this.h = h;
	}

	public int getImageWidth() {
		return Math.round(Math.abs(w * sx * rsx));
	}

	public int getImageHeight() {
		return Math.round(Math.abs(h * sy * rsy));
	}

	public int getTexID() {
		return texID;
	}

	public void setTexID(int texID) {
		this.texID = texID;
		loadedName = texID == 0 ? null : texName;
		loadedW = getImageWidth();
		loadedH = getImageHeight();
	}

	public boolean isTexIDSet() {
		return texID != 0;
	}

	public boolean imageNameChanged() {
		if (texName == null)
			return loadedName != null;
		return !texName.equals(loadedName) || loadedW != getImageWidth() || loadedH != getImageHeight();
	}

	@Override
	public int getType() {
		return Types.IMAGE;
	}

	@Override
	public int getNumberOfData() {
		return 14;
	}

	@Override
	public float[] getData() {
		if (data == null)
			data = new float[14];
		int phi = calcPhi(rot + rrot);
		float c = mycos[phi];
		float s = mysin[phi];
		float w2 = getImageWidth() / 2f;
		float h2 = getImageHeight() / 2f;
		float[] corners = { -w2, -h2, w2, -h2, w2, h2, -w2, h2 };
		data[0] = getType();
		data[1] = 4;
		data[2] = 0xffffffff;
		data[3] = 1.0f;
		data[4] = x + rx;
		data[5] = y + ry;
		for (int i = 0; i < 8; i += 2) {
			data[6 + i] = corners[i] * c + corners[i + 1] * s + x + rx;
			data[7 + i] = -corners[i] * s + corners[i + 1] * c + y + ry;
		}
		return data;
	}

	/**
	 * Whether the screen point x, y (from the top left corner) lies on the image.
	 */
	@Override
	public boolean isIn(int x, int y) {
		float px = x - Globals.getW2() - this.x - rx;
		float py = y - Globals.getH2() - this.y - ry;
		return Math.abs(px) <= getImageWidth() / 2f && Math.abs(py) <= getImageHeight() / 2f;
	}
}
