// Stand-in for AndEngine GLES2's Box2D extension (not rebuilt): hands out vectors; each one is new, so recycling keeps nothing.
package org.andengine.extension.physics.box2d.util;

import com.badlogic.gdx.math.Vector2;

public class Vector2Pool {
	public static Vector2 obtain(final float pX, final float pY) {
		return new Vector2(pX, pY);
	}

	public static Vector2 obtain(final Vector2 pCopyFrom) {
		return new Vector2(pCopyFrom);
	}

	public static void recycle(final Vector2 pVector2) {
	}
}
