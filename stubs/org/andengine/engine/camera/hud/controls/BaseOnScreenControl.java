// Stand-in for AndEngine GLES2 (not rebuilt): an on-screen stick, a HUD holding a base and a knob.
// Touching the base (the touch stays bound to it) sets the value: offset from the base's centre
// over half its scaled size, length at most 1; release sets it to zero. Every timeBetweenUpdates
// seconds of ticks the listener gets the current value.
package org.andengine.engine.camera.hud.controls;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.camera.hud.HUD;
import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public abstract class BaseOnScreenControl extends HUD {
	private final Sprite mControlBase;
	private final Sprite mControlKnob;
	private float mValueX;
	private float mValueY;

	public BaseOnScreenControl(final float pX, final float pY, final Camera pCamera, final ITextureRegion pControlBaseTextureRegion, final ITextureRegion pControlKnobTextureRegion, final float pTimeBetweenUpdates, final VertexBufferObjectManager pVertexBufferObjectManager, final IOnScreenControlListener pOnScreenControlListener) {
		this.setCamera(pCamera);
		this.mControlBase = new Sprite(pX, pY, pControlBaseTextureRegion, pVertexBufferObjectManager) {
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				if(pSceneTouchEvent.isActionUp() || pSceneTouchEvent.isActionCancel()) {
					BaseOnScreenControl.this.setValue(0, 0);
				} else {
					final float halfWidth = this.getWidth() / 2, halfHeight = this.getHeight() / 2;
					BaseOnScreenControl.this.setValue((pTouchAreaLocalX - halfWidth) / halfWidth, (pTouchAreaLocalY - halfHeight) / halfHeight);
				}
				return true;
			}
		};
		this.mControlKnob = new Sprite(0, 0, pControlKnobTextureRegion, pVertexBufferObjectManager);
		this.refreshControlKnobPosition();
		this.attachChild(this.mControlBase);
		this.attachChild(this.mControlKnob);
		this.registerTouchArea(this.mControlBase);
		this.setTouchAreaBindingOnActionDownEnabled(true);
		this.registerUpdateHandler(new TimerHandler(pTimeBetweenUpdates, true, new ITimerCallback() {
			@Override
			public void onTimePassed(final TimerHandler pTimerHandler) {
				pOnScreenControlListener.onControlChange(BaseOnScreenControl.this, BaseOnScreenControl.this.mValueX, BaseOnScreenControl.this.mValueY);
			}
		}));
	}

	public Sprite getControlBase() {
		return this.mControlBase;
	}

	public Sprite getControlKnob() {
		return this.mControlKnob;
	}

	private void setValue(final float pValueX, final float pValueY) {
		final float length = (float) Math.sqrt(pValueX * pValueX + pValueY * pValueY);
		final float shorten = length > 1 ? 1 / length : 1;
		this.mValueX = pValueX * shorten;
		this.mValueY = pValueY * shorten;
		this.refreshControlKnobPosition();
	}

	/** Puts the knob's centre where the value points on the base. */
	public void refreshControlKnobPosition() {
		final Sprite base = this.mControlBase, knob = this.mControlKnob;
		final float halfWidth = base.getWidth() * base.getScaleX() / 2, halfHeight = base.getHeight() * base.getScaleY() / 2;
		knob.setPosition(base.getX() + base.getWidth() / 2 + this.mValueX * halfWidth - knob.getWidth() / 2, base.getY() + base.getHeight() / 2 + this.mValueY * halfHeight - knob.getHeight() / 2);
	}

	public interface IOnScreenControlListener {
		public void onControlChange(final BaseOnScreenControl pBaseOnScreenControl, final float pValueX, final float pValueY);
	}
}
