// Stand-in for AndEngine GLES2 (not rebuilt): a segment from (x1, y1) to (x2, y2) in its parent's
// coordinates. It collides with a shape when it crosses or touches that shape's scaled bounds.
package org.andengine.entity.primitive;

import org.andengine.entity.shape.IShape;
import org.andengine.entity.shape.Shape;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Line extends Shape {
	protected float mX2;
	protected float mY2;

	public Line(final float pX1, final float pY1, final float pX2, final float pY2, final VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX1, pY1, Math.abs(pX2 - pX1), Math.abs(pY2 - pY1));
		this.mX2 = pX2;
		this.mY2 = pY2;
	}

	/** Moves the whole segment so that it starts at (pX, pY). */
	@Override
	public void setPosition(final float pX, final float pY) {
		this.mX2 += pX - this.mX;
		this.mY2 += pY - this.mY;
		super.setPosition(pX, pY);
	}

	@Override
	public boolean contains(final float pX, final float pY) {
		return false;
	}

	@Override
	public boolean collidesWith(final IShape pOtherShape) {
		final float[] b = ((Shape) pOtherShape).getSceneBounds();
		float[] p1 = new float[] {this.mX, this.mY};
		float[] p2 = new float[] {this.mX2, this.mY2};
		if(this.mParent != null) {
			p1 = this.mParent.convertLocalToSceneCoordinates(p1[0], p1[1]);
			p2 = this.mParent.convertLocalToSceneCoordinates(p2[0], p2[1]);
		}
		// Clip the segment against the rectangle (Liang-Barsky): it collides if any part remains.
		final float dx = p2[0] - p1[0], dy = p2[1] - p1[1];
		final float[] p = {-dx, dx, -dy, dy};
		final float[] q = {p1[0] - b[0], b[2] - p1[0], p1[1] - b[1], b[3] - p1[1]};
		float t0 = 0, t1 = 1;
		for(int i = 0; i < 4; i++) {
			if(p[i] == 0) {
				if(q[i] < 0) {
					return false;
				}
			} else {
				final float t = q[i] / p[i];
				if(p[i] < 0) {
					t0 = Math.max(t0, t);
				} else {
					t1 = Math.min(t1, t);
				}
			}
		}
		return t0 <= t1;
	}

	@Override
	public float[] getSceneBounds() {
		float[] p1 = new float[] {this.mX, this.mY};
		float[] p2 = new float[] {this.mX2, this.mY2};
		if(this.mParent != null) {
			p1 = this.mParent.convertLocalToSceneCoordinates(p1[0], p1[1]);
			p2 = this.mParent.convertLocalToSceneCoordinates(p2[0], p2[1]);
		}
		return new float[] {Math.min(p1[0], p2[0]), Math.min(p1[1], p2[1]), Math.max(p1[0], p2[0]), Math.max(p1[1], p2[1])};
	}
}
