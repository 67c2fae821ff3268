// Stand-in for AndEngine GLES2 (not rebuilt): holds the sounds (nothing is played).
package org.andengine.audio.sound;

public class SoundManager {
}
