// Stand-in for AndEngine GLES2 (not rebuilt): what part of the scene is seen. Camera units run
// 0..width, 0..height over the view; scene = centre + (camera - half size) / zoom. A tick updates
// its HUD.
package org.andengine.engine.camera;

import org.andengine.engine.camera.hud.HUD;

public class Camera {
	protected final float mWidth;
	protected final float mHeight;
	protected float mCenterX;
	protected float mCenterY;
	private HUD mHUD;

	public Camera(final float pX, final float pY, final float pWidth, final float pHeight) {
		this.mWidth = pWidth;
		this.mHeight = pHeight;
		this.mCenterX = pX + pWidth / 2;
		this.mCenterY = pY + pHeight / 2;
	}

	public float getWidth() {
		return this.mWidth;
	}

	public float getHeight() {
		return this.mHeight;
	}

	public float getCenterX() {
		return this.mCenterX;
	}

	public float getCenterY() {
		return this.mCenterY;
	}

	public void setCenter(final float pCenterX, final float pCenterY) {
		this.mCenterX = pCenterX;
		this.mCenterY = pCenterY;
	}

	public float getZoomFactor() {
		return 1;
	}

	public HUD getHUD() {
		return this.mHUD;
	}

	public void setHUD(final HUD pHUD) {
		this.mHUD = pHUD;
		if(pHUD != null) {
			pHUD.setCamera(this);
		}
	}

	/**
	 * Ticks only the HUD; in this stub only ZoomCamera can follow an entity, whereas AndEngine's
	 * Camera itself offers setChaseEntity.
	 */
	public void onUpdate(final float pSecondsElapsed) {
		if(this.mHUD != null) {
			this.mHUD.onUpdate(pSecondsElapsed);
		}
	}

	public float[] convertCameraToSceneCoordinates(final float pX, final float pY) {
		final float zoom = this.getZoomFactor();
		return new float[] {this.mCenterX + (pX - this.mWidth / 2) / zoom, this.mCenterY + (pY - this.mHeight / 2) / zoom};
	}

	public float[] convertSceneToCameraCoordinates(final float pX, final float pY) {
		final float zoom = this.getZoomFactor();
		return new float[] {(pX - this.mCenterX) * zoom + this.mWidth / 2, (pY - this.mCenterY) * zoom + this.mHeight / 2};
	}
}
