// Stand-in for AndEngine GLES2 (not rebuilt): an image cut into cols x rows equal tiles; its size
// is one tile's.
package org.andengine.opengl.texture.region;

public class TiledTextureRegion extends TextureRegion {
	public TiledTextureRegion(final float pTileWidth, final float pTileHeight) {
		super(pTileWidth, pTileHeight);
	}
}
