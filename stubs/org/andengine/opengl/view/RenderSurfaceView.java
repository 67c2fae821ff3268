// Stand-in for AndEngine GLES2 (not rebuilt): the view the game is shown in. It draws nothing; its
// touches go to the engine.
package org.andengine.opengl.view;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import org.andengine.engine.Engine;

public class RenderSurfaceView extends View {
	private Engine mEngine;

	public RenderSurfaceView(final Context pContext) {
		super(pContext);
	}

	public void setRenderer(final Engine pEngine, final Object pRendererListener) {
		this.mEngine = pEngine;
	}

	@Override
	public boolean onTouchEvent(final MotionEvent pMotionEvent) {
		if(this.mEngine != null) {
			this.mEngine.onTouchEvent(pMotionEvent, this.getWidth(), this.getHeight());
		}
		return true;
	}
}
