// Stand-in for AndEngine GLES2 (not rebuilt): the GL texture manager; nothing to manage here.
package org.andengine.opengl.texture;

public class TextureManager {
}
