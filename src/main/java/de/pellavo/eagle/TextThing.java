/*
 * Shows a single Text part in a Thing, placed at x, y, with a given alignment and size; setText
 * and setInteger change the string it shows.
 */
package de.pellavo.eagle;

/**
 * A Thing of one text at x, y.
 */
public class TextThing extends Thing {
	protected Text text;

	public TextThing(String text, float x, float y, int alignment, int size, int color) {
		super(1);
		this.text = new Text(text, 0, 0, color);
		this.text.setAlignment(alignment);
		this.text.setSize(size);
		addPart(this.text);
		// The text is built at 0, 0 and the whole Thing is then moved, so the Thing's position is
		// the text's anchor.
		translate(x, y, 0);
		setupDone();
	}

	public void setText(String text) {
		this.text.setText(text);
	}

	public void setInteger(int i) {
		setText("" + i);
	}
}
