// Stand-in for AndEngine GLES2 (not rebuilt): how text lines align.
package org.andengine.util;

public enum HorizontalAlign {
	CENTER
}
