// Stand-in for AndEngine GLES2 (not rebuilt): a scene background drawn from a sprite.
package org.andengine.entity.scene.background;

import org.andengine.entity.sprite.Sprite;

public class SpriteBackground extends Background {
	public SpriteBackground(final Sprite pSprite) {
	}
}
