// Stand-in for AndEngine GLES2 (not rebuilt): a scene's background colour.
package org.andengine.entity.scene.background;

public class Background {
	public Background() {
	}

	public Background(final float pRed, final float pGreen, final float pBlue, final float pAlpha) {
	}
}
