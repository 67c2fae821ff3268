// Stand-in for AndEngine GLES2 (not rebuilt): a camera scene over the game; it gets touches first.
package org.andengine.engine.camera.hud;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.scene.CameraScene;

public class HUD extends CameraScene {
	public HUD() {
	}

	public void setCamera(final Camera pCamera) {
		this.mCamera = pCamera;
	}
}
