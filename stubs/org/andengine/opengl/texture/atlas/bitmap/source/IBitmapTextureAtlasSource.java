// Stand-in for AndEngine GLES2 (not rebuilt): a bitmap placed in an atlas.
package org.andengine.opengl.texture.atlas.bitmap.source;

public interface IBitmapTextureAtlasSource {
}
