/*
 * Image part showing one cell of a grid atlas of nx columns by ny rows; pickImage rewrites
 * texCoords in place, and getTexCoords returns that same array.
 */
package de.pellavo.eagle;

public class ImageAtlasThing extends ImageThing {
	protected float[] texCoords = { 1.0f, 0.0f, 1.0f, 1.0f, 0.0f, 1.0f, 0.0f,
			0.0f };

	protected float nx;
	protected float ny;

	public ImageAtlasThing(String resource, float sx, float sy, float nx, float ny) {
		super(resource, sx, sy);
		
		this.nx = nx;
		this.ny = ny;
	}
	
	public float[] getTexCoords() {
		return texCoords;
	}
	
	public void pickImage(int x, int y) {
		// Cell x spans x/nx to (x+1)/nx; nx=4, x=1 gives 0.25 to 0.5. Edges are pulled inward by
		// 0.001, except the bottom v (y+1)/ny.
		texCoords[0] = (x+1.0f) / nx - 0.001f; texCoords[1] =  y / ny  + 0.001f;
		texCoords[2] = (x+1.0f) / nx - 0.001f; texCoords[3] =  (y+1.0f) / ny;
		texCoords[4] = x / nx + 0.001f;        texCoords[5] =  (y+1.0f) / ny;
		texCoords[6] = x / nx + 0.001f;        texCoords[7] =  y / ny + 0.001f;
	}

	@Override
	public int getType() {
		return Types.IMAGEATLAS;
	}
}
