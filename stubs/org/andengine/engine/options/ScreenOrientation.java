// Stand-in for AndEngine GLES2 (not rebuilt): the screen orientation asked for.
package org.andengine.engine.options;

public enum ScreenOrientation {
	LANDSCAPE_FIXED
}
