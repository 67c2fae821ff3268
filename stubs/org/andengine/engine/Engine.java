// Stand-in for AndEngine GLES2 (not rebuilt): runs the game without drawing. While started it
// ticks on the main Looper every 16 ms, the seconds measured with SystemClock.uptimeMillis (so
// Robolectric's clock drives it): its update handlers, then the scene, then the camera and its HUD.
// A touch on the render view, scaled to camera units, goes to the camera's HUD, then to the scene
// through the camera's centre and zoom.
package org.andengine.engine;

import android.graphics.Matrix;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import java.util.ArrayList;

import org.andengine.audio.sound.SoundManager;
import org.andengine.engine.camera.Camera;
import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.engine.options.EngineOptions;
import org.andengine.entity.scene.Scene;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.font.FontManager;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Engine {
	private static final long TICK_MILLIS = 16;

	private final Camera mCamera;
	private final ArrayList<IUpdateHandler> mUpdateHandlers = new ArrayList<IUpdateHandler>();
	/**
	 * Made whatever the audio options say, so getSoundManager never throws here, unlike
	 * AndEngine's Engine, which throws IllegalStateException when the EngineOptions did not ask
	 * for sound.
	 */
	private final SoundManager mSoundManager = new SoundManager();
	private final TextureManager mTextureManager = new TextureManager();
	private final FontManager mFontManager = new FontManager();
	private final VertexBufferObjectManager mVertexBufferObjectManager = new VertexBufferObjectManager();
	private final Handler mHandler = new Handler(Looper.getMainLooper());
	private final Runnable mTick = new Runnable() {
		@Override
		public void run() {
			final long now = SystemClock.uptimeMillis();
			final float secondsElapsed = (now - Engine.this.mLastTickMillis) / 1000f;
			Engine.this.mLastTickMillis = now;
			Engine.this.onUpdate(secondsElapsed);
			if(Engine.this.mRunning) {
				Engine.this.mHandler.removeCallbacks(this);
				Engine.this.mHandler.postDelayed(this, TICK_MILLIS);
			}
		}
	};
	private Scene mScene;
	private boolean mRunning;
	private long mLastTickMillis;

	public Engine(final EngineOptions pEngineOptions) {
		this.mCamera = pEngineOptions.getCamera();
	}

	public Camera getCamera() {
		return this.mCamera;
	}

	public Scene getScene() {
		return this.mScene;
	}

	public void setScene(final Scene pScene) {
		this.mScene = pScene;
	}

	public SoundManager getSoundManager() {
		return this.mSoundManager;
	}

	public TextureManager getTextureManager() {
		return this.mTextureManager;
	}

	public FontManager getFontManager() {
		return this.mFontManager;
	}

	public VertexBufferObjectManager getVertexBufferObjectManager() {
		return this.mVertexBufferObjectManager;
	}

	public void registerUpdateHandler(final IUpdateHandler pUpdateHandler) {
		this.mUpdateHandlers.add(pUpdateHandler);
	}

	public void unregisterUpdateHandler(final IUpdateHandler pUpdateHandler) {
		this.mUpdateHandlers.remove(pUpdateHandler);
	}

	public boolean isRunning() {
		return this.mRunning;
	}

	public void start() {
		if(!this.mRunning) {
			this.mRunning = true;
			this.mLastTickMillis = SystemClock.uptimeMillis();
			this.mHandler.removeCallbacks(this.mTick);
			this.mHandler.postDelayed(this.mTick, TICK_MILLIS);
		}
	}

	public void stop() {
		this.mRunning = false;
		this.mHandler.removeCallbacks(this.mTick);
	}

	/** One tick of the game. */
	public void onUpdate(final float pSecondsElapsed) {
		for(final IUpdateHandler handler : new ArrayList<IUpdateHandler>(this.mUpdateHandlers)) {
			handler.onUpdate(pSecondsElapsed);
		}
		if(this.mScene != null) {
			this.mScene.onUpdate(pSecondsElapsed);
		}
		this.mCamera.onUpdate(pSecondsElapsed);
	}

	/**
	 * A touch on a view of the given size (0 when never laid out: its coordinates are then camera
	 * units), one TouchEvent per pointer concerned; taken only while the engine runs.
	 */
	public boolean onTouchEvent(final MotionEvent pMotionEvent, final int pViewWidth, final int pViewHeight) {
		if(!this.mRunning || this.mScene == null) {
			return false;
		}
		final Matrix toCamera = new Matrix();
		toCamera.setScale(pViewWidth > 0 ? this.mCamera.getWidth() / pViewWidth : 1, pViewHeight > 0 ? this.mCamera.getHeight() / pViewHeight : 1);
		final MotionEvent cameraEvent = MotionEvent.obtain(pMotionEvent);
		cameraEvent.transform(toCamera);
		boolean handled = false;
		final int actionIndex = cameraEvent.getActionIndex();
		switch(cameraEvent.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
			case MotionEvent.ACTION_POINTER_DOWN:
				handled = this.onTouchEvent(TouchEvent.ACTION_DOWN, cameraEvent, actionIndex);
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_POINTER_UP:
				handled = this.onTouchEvent(TouchEvent.ACTION_UP, cameraEvent, actionIndex);
				break;
			case MotionEvent.ACTION_MOVE:
			case MotionEvent.ACTION_CANCEL:
				final int action = cameraEvent.getActionMasked() == MotionEvent.ACTION_MOVE ? TouchEvent.ACTION_MOVE : TouchEvent.ACTION_CANCEL;
				for(int i = 0; i < cameraEvent.getPointerCount(); i++) {
					handled |= this.onTouchEvent(action, cameraEvent, i);
				}
				break;
			default:
				break;
		}
		return handled;
	}

	private boolean onTouchEvent(final int pAction, final MotionEvent pCameraEvent, final int pPointerIndex) {
		final float x = pCameraEvent.getX(pPointerIndex), y = pCameraEvent.getY(pPointerIndex);
		final TouchEvent touchEvent = new TouchEvent(pAction, pCameraEvent.getPointerId(pPointerIndex), x, y, pCameraEvent);
		if(this.mCamera.getHUD() != null && this.mCamera.getHUD().onSceneTouchEvent(touchEvent)) {
			return true;
		}
		final float[] scene = this.mCamera.convertCameraToSceneCoordinates(x, y);
		return this.mScene != null && this.mScene.onSceneTouchEvent(touchEvent.at(scene[0], scene[1]));
	}
}
