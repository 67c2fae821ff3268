// Stand-in for AndEngine GLES2 (not rebuilt): a camera that zooms (factor > 1 shows less), may keep
// its view inside bounds, and may follow an entity's centre on every tick.
package org.andengine.engine.camera;

import org.andengine.entity.Entity;

public class ZoomCamera extends Camera {
	private float mZoomFactor = 1;
	private boolean mBoundsEnabled;
	private float mBoundsMinX;
	private float mBoundsMinY;
	private float mBoundsMaxX;
	private float mBoundsMaxY;
	private Entity mChaseEntity;

	public ZoomCamera(final float pX, final float pY, final float pWidth, final float pHeight) {
		super(pX, pY, pWidth, pHeight);
	}

	@Override
	public float getZoomFactor() {
		return this.mZoomFactor;
	}

	public void setZoomFactor(final float pZoomFactor) {
		this.mZoomFactor = pZoomFactor;
		this.ensureInBounds();
	}

	public void setBounds(final float pBoundsMinX, final float pBoundsMinY, final float pBoundsMaxX, final float pBoundsMaxY) {
		this.mBoundsMinX = pBoundsMinX;
		this.mBoundsMinY = pBoundsMinY;
		this.mBoundsMaxX = pBoundsMaxX;
		this.mBoundsMaxY = pBoundsMaxY;
		this.ensureInBounds();
	}

	public void setBoundsEnabled(final boolean pBoundsEnabled) {
		this.mBoundsEnabled = pBoundsEnabled;
		this.ensureInBounds();
	}

	@Override
	public void setCenter(final float pCenterX, final float pCenterY) {
		super.setCenter(pCenterX, pCenterY);
		this.ensureInBounds();
	}

	public void offsetCenter(final float pX, final float pY) {
		this.setCenter(this.mCenterX + pX, this.mCenterY + pY);
	}

	public void setChaseEntity(final Entity pChaseEntity) {
		this.mChaseEntity = pChaseEntity;
	}

	@Override
	public void onUpdate(final float pSecondsElapsed) {
		super.onUpdate(pSecondsElapsed);
		if(this.mChaseEntity != null) {
			final float[] centre = this.mChaseEntity.convertLocalToSceneCoordinates(this.mChaseEntity.getWidth() / 2, this.mChaseEntity.getHeight() / 2);
			this.setCenter(centre[0], centre[1]);
		}
	}

	private void ensureInBounds() {
		if(!this.mBoundsEnabled) {
			return;
		}
		this.mCenterX = inBounds(this.mCenterX, this.mBoundsMinX, this.mBoundsMaxX, this.mWidth / 2 / this.mZoomFactor);
		this.mCenterY = inBounds(this.mCenterY, this.mBoundsMinY, this.mBoundsMaxY, this.mHeight / 2 / this.mZoomFactor);
	}

	private static float inBounds(final float pCenter, final float pMin, final float pMax, final float pHalf) {
		if(pMax - pMin < 2 * pHalf) {
			return (pMin + pMax) / 2;
		}
		return Math.max(pMin + pHalf, Math.min(pMax - pHalf, pCenter));
	}
}
