// Stand-in for AndEngine GLES2 (not rebuilt): touch settings (every pointer is always delivered).
package org.andengine.engine.options;

public class TouchOptions {
	public TouchOptions setNeedsMultiTouch(final boolean pNeedsMultiTouch) {
		return this;
	}
}
