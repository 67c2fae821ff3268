// Stand-in for AndEngine GLES2 (not rebuilt): a sound opened from an asset; it plays nothing.
package org.andengine.audio.sound;

public class Sound {
	public void play() {
	}

	public void stop() {
	}

	public void setVolume(final float pVolume) {
	}

	public void setLooping(final boolean pLooping) {
	}
}
