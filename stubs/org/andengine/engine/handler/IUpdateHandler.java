// Stand-in for AndEngine GLES2 (not rebuilt): something the engine ticks.
package org.andengine.engine.handler;

public interface IUpdateHandler {
	public void onUpdate(final float pSecondsElapsed);

	public void reset();
}
