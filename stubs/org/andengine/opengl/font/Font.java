// Stand-in for AndEngine GLES2 (not rebuilt): a font of a given size (texts measure by it).
package org.andengine.opengl.font;

public class Font {
	private final float mSize;

	public Font(final float pSize) {
		this.mSize = pSize;
	}

	public float getSize() {
		return this.mSize;
	}

	public void load() {
	}
}
