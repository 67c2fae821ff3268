// Stand-in for AndEngine GLES2 (not rebuilt): an entity with an area, as the physics extension moves it.
// x and y are the top-left corner in the parent's coordinates; width and height are unscaled;
// scale and rotation are about the centre.
package org.andengine.entity.shape;

public interface IShape {
	public float getX();

	public float getY();

	public float getWidth();

	public float getHeight();

	public float getScaleX();

	public float getScaleY();

	public float getRotation();

	public void setPosition(final float pX, final float pY);

	public void setRotation(final float pRotation);
}
