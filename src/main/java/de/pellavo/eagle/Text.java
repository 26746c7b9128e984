package de.pellavo.eagle;

/**
 * A line of text. Its record holds the position, the size on the screen and the alignment; the
 * string and its font come from the Thing's getTextAndFont.
 */
public class Text extends Part {
	protected String text;
	protected String font;
	protected int size = 16;
	protected int alignment;

	public Text(String text, float x, float y, int color) {
		this.text = text;
		this.x = x;
		this.y = y;
		setColor(color);
	}

	public void setText(String text) {
		this.text = text;
	}

	public void setSize(int size) {
		this.size = size;
	}

	public void setAlignment(int alignment) {
		this.alignment = alignment;
	}

	@Override
	public int getType() {
		return Types.TEXT;
	}

	@Override
	public int getNumberOfData() {
		return 8;
	}

	@Override
	public int getData(float[] data, int idx, float offsetx, float offsety, float scale, float ax, float ay, float bx, float by) {
		idx = writeHeader(data, idx, 1, 0, offsetx, offsety, ax, ay, bx, by);
		data[idx++] = size * sy * rsy * scale;
		data[idx++] = alignment;
		return getNumberOfData();
	}

	@Override
	protected void collectTexts(java.util.List<Text> texts) {
		texts.add(this);
	}
}
