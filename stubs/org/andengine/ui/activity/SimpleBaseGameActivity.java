// Stand-in for AndEngine GLES2 (not rebuilt): a game activity whose game is made in two steps,
// onCreateResources then onCreateScene (which becomes the engine's scene).
package org.andengine.ui.activity;

import org.andengine.entity.scene.Scene;

public abstract class SimpleBaseGameActivity extends BaseGameActivity {
	protected abstract void onCreateResources();

	protected abstract Scene onCreateScene();

	@Override
	protected void onCreateGame() {
		this.onCreateResources();
		this.mEngine.setScene(this.onCreateScene());
	}
}
