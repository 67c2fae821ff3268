// Stand-in for AndEngine GLES2 (not rebuilt): a scene laid out in camera units (800 x 480 here),
// whatever the camera's centre and zoom; as a child scene it gets touches in those units.
package org.andengine.entity.scene;

import org.andengine.engine.camera.Camera;
import org.andengine.input.touch.TouchEvent;

public class CameraScene extends Scene {
	protected Camera mCamera;

	public CameraScene() {
	}

	public CameraScene(final Camera pCamera) {
		this.mCamera = pCamera;
	}

	public Camera getCamera() {
		return this.mCamera;
	}

	@Override
	protected TouchEvent fromParentScene(final TouchEvent pSceneTouchEvent) {
		if(this.mCamera == null) {
			return pSceneTouchEvent;
		}
		final float[] p = this.mCamera.convertSceneToCameraCoordinates(pSceneTouchEvent.getX(), pSceneTouchEvent.getY());
		return pSceneTouchEvent.at(p[0], p[1]);
	}
}
