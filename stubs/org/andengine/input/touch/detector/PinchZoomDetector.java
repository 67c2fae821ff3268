// Stand-in for AndEngine GLES2 (not rebuilt): turns two pointers into a zoom factor, the pointers'
// distance over their distance when the second went down (more than 10 units apart).
package org.andengine.input.touch.detector;

import android.view.MotionEvent;

import org.andengine.input.touch.TouchEvent;

public class PinchZoomDetector {
	private static final float TRIGGER_PINCHZOOM_MINIMUM_DISTANCE = 10;

	private final IPinchZoomDetectorListener mPinchZoomDetectorListener;
	private boolean mZooming;
	private float mStartDistance;
	private float mZoomFactor;

	public PinchZoomDetector(final IPinchZoomDetectorListener pPinchZoomDetectorListener) {
		this.mPinchZoomDetectorListener = pPinchZoomDetectorListener;
	}

	public boolean isZooming() {
		return this.mZooming;
	}

	/**
	 * Every event is handled here. AndEngine's detector can be disabled, and then it ignores
	 * touches and returns false.
	 */
	public boolean onTouchEvent(final TouchEvent pTouchEvent) {
		final MotionEvent motionEvent = pTouchEvent.getMotionEvent();
		if(motionEvent == null) {
			return false;
		}
		switch(motionEvent.getActionMasked()) {
			case MotionEvent.ACTION_POINTER_DOWN:
				if(!this.mZooming && motionEvent.getPointerCount() >= 2) {
					this.mStartDistance = distance(motionEvent);
					if(this.mStartDistance > TRIGGER_PINCHZOOM_MINIMUM_DISTANCE) {
						this.mZooming = true;
						this.mZoomFactor = 1;
						this.mPinchZoomDetectorListener.onPinchZoomStarted(this, pTouchEvent);
					}
				}
				break;
			case MotionEvent.ACTION_MOVE:
				if(this.mZooming && motionEvent.getPointerCount() >= 2) {
					this.mZoomFactor = distance(motionEvent) / this.mStartDistance;
					this.mPinchZoomDetectorListener.onPinchZoom(this, pTouchEvent, this.mZoomFactor);
				}
				break;
			case MotionEvent.ACTION_POINTER_UP:
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				if(this.mZooming) {
					this.mZooming = false;
					this.mPinchZoomDetectorListener.onPinchZoomFinished(this, pTouchEvent, this.mZoomFactor);
				}
				break;
			default:
				break;
		}
		return true;
	}

	private static float distance(final MotionEvent pMotionEvent) {
		final float dx = pMotionEvent.getX(0) - pMotionEvent.getX(1), dy = pMotionEvent.getY(0) - pMotionEvent.getY(1);
		return (float) Math.sqrt(dx * dx + dy * dy);
	}

	public interface IPinchZoomDetectorListener {
		public void onPinchZoomStarted(final PinchZoomDetector pPinchZoomDetector, final TouchEvent pSceneTouchEvent);

		public void onPinchZoom(final PinchZoomDetector pPinchZoomDetector, final TouchEvent pTouchEvent, final float pZoomFactor);

		public void onPinchZoomFinished(final PinchZoomDetector pPinchZoomDetector, final TouchEvent pTouchEvent, final float pZoomFactor);
	}
}
