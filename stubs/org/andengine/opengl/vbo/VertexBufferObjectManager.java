// Stand-in for AndEngine GLES2 (not rebuilt): the GL buffer manager; nothing to manage here.
package org.andengine.opengl.vbo;

public class VertexBufferObjectManager {
}
