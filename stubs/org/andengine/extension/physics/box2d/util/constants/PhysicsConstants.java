// Stand-in for AndEngine GLES2's Box2D extension (not rebuilt): how many pixels make a Box2D metre.
package org.andengine.extension.physics.box2d.util.constants;

public interface PhysicsConstants {
	public static final float PIXEL_TO_METER_RATIO_DEFAULT = 32;
}
