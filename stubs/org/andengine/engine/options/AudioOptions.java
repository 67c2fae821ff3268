// Stand-in for AndEngine GLES2 (not rebuilt): audio settings (nothing is ever played).
package org.andengine.engine.options;

public class AudioOptions {
	public AudioOptions setNeedsSound(final boolean pNeedsSound) {
		return this;
	}

	public AudioOptions setNeedsMusic(final boolean pNeedsMusic) {
		return this;
	}
}
