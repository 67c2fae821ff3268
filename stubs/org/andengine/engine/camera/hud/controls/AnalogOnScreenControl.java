// Stand-in for AndEngine GLES2 (not rebuilt): the analog on-screen stick (see BaseOnScreenControl).
package org.andengine.engine.camera.hud.controls;

import org.andengine.engine.camera.Camera;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class AnalogOnScreenControl extends BaseOnScreenControl {
	public AnalogOnScreenControl(final float pX, final float pY, final Camera pCamera, final ITextureRegion pControlBaseTextureRegion, final ITextureRegion pControlKnobTextureRegion, final float pTimeBetweenUpdates, final VertexBufferObjectManager pVertexBufferObjectManager, final IAnalogOnScreenControlListener pAnalogOnScreenControlListener) {
		super(pX, pY, pCamera, pControlBaseTextureRegion, pControlKnobTextureRegion, pTimeBetweenUpdates, pVertexBufferObjectManager, pAnalogOnScreenControlListener);
	}

	public interface IAnalogOnScreenControlListener extends IOnScreenControlListener {
		/**
		 * Nothing in this stub ever calls onControlClick, while AndEngine calls it on a tap once
		 * clicks are enabled.
		 */
		public void onControlClick(final AnalogOnScreenControl pAnalogOnScreenControl);
	}
}
