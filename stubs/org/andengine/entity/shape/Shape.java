// Stand-in for AndEngine GLES2 (not rebuilt): an entity with an area that can be touched and can
// collide. Collisions use the scaled, axis-aligned bounds in scene coordinates; a Line is a segment.
package org.andengine.entity.shape;

import org.andengine.entity.Entity;
import org.andengine.entity.primitive.Line;
import org.andengine.input.touch.TouchEvent;

public abstract class Shape extends Entity implements IShape {

	public Shape(final float pX, final float pY, final float pWidth, final float pHeight) {
		super(pX, pY);
		this.mWidth = pWidth;
		this.mHeight = pHeight;
	}

	public void setBlendFunction(final int pSourceBlendFunction, final int pDestinationBlendFunction) {
	}

	/** Called for a touch in this shape's area (local coordinates); true stops the touch there. */
	public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
		return false;
	}

	/** Whether a point in scene coordinates lies in this shape's (scaled) area. */
	public boolean contains(final float pX, final float pY) {
		final float[] local = this.convertSceneToLocalCoordinates(pX, pY);
		return local[0] >= 0 && local[0] <= this.mWidth && local[1] >= 0 && local[1] <= this.mHeight;
	}

	public boolean collidesWith(final IShape pOtherShape) {
		if(pOtherShape instanceof Line) {
			return ((Line) pOtherShape).collidesWith(this);
		}
		final float[] a = ((Shape) this).getSceneBounds();
		final float[] b = ((Shape) pOtherShape).getSceneBounds();
		return a[0] <= b[2] && b[0] <= a[2] && a[1] <= b[3] && b[1] <= a[3];
	}

	/** minX, minY, maxX, maxY of the scaled area in scene coordinates, rotation left out. */
	public float[] getSceneBounds() {
		final float[] centre = this.convertLocalToSceneCoordinates(this.mWidth / 2, this.mHeight / 2);
		float scaleX = 1, scaleY = 1;
		for(Entity e = this; e != null; e = e.getParent()) {
			scaleX *= Math.abs(e.getScaleX());
			scaleY *= Math.abs(e.getScaleY());
		}
		final float halfWidth = this.mWidth * scaleX / 2, halfHeight = this.mHeight * scaleY / 2;
		return new float[] {centre[0] - halfWidth, centre[1] - halfHeight, centre[0] + halfWidth, centre[1] + halfHeight};
	}
}
