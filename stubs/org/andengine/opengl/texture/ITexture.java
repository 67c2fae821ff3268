// Stand-in for AndEngine GLES2 (not rebuilt): a texture that can be loaded (nothing to load here).
package org.andengine.opengl.texture;

public interface ITexture {
	public void load();
}
