// Stand-in for AndEngine GLES2 (not rebuilt): a scroll detector measuring on the surface (camera
// units), so scrolling the camera does not change the distances it reports.
package org.andengine.input.touch.detector;

import android.view.MotionEvent;

import org.andengine.input.touch.TouchEvent;

public class SurfaceScrollDetector extends ScrollDetector {
	public SurfaceScrollDetector(final IScrollDetectorListener pScrollDetectorListener) {
		super(pScrollDetectorListener);
	}

	@Override
	protected float getX(final TouchEvent pTouchEvent) {
		final MotionEvent motionEvent = pTouchEvent.getMotionEvent();
		return motionEvent == null ? pTouchEvent.getX() : motionEvent.getX(motionEvent.findPointerIndex(pTouchEvent.getPointerID()));
	}

	@Override
	protected float getY(final TouchEvent pTouchEvent) {
		final MotionEvent motionEvent = pTouchEvent.getMotionEvent();
		return motionEvent == null ? pTouchEvent.getY() : motionEvent.getY(motionEvent.findPointerIndex(pTouchEvent.getPointerID()));
	}
}
