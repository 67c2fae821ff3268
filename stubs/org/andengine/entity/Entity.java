// Stand-in for AndEngine GLES2 (not rebuilt): the base of everything in a scene. Position is the
// top-left corner in the parent's coordinates (y down); scale and rotation act about the centre.
package org.andengine.entity;

import java.util.ArrayList;

public class Entity {
	protected float mX;
	protected float mY;
	protected float mWidth;
	protected float mHeight;
	protected float mScaleX = 1;
	protected float mScaleY = 1;
	protected float mRotation;
	protected float mRed = 1;
	protected float mGreen = 1;
	protected float mBlue = 1;
	protected float mAlpha = 1;
	protected boolean mVisible = true;
	protected boolean mIgnoreUpdate;
	protected Entity mParent;
	protected final ArrayList<Entity> mChildren = new ArrayList<Entity>();

	public Entity() {
	}

	public Entity(final float pX, final float pY) {
		this.mX = pX;
		this.mY = pY;
	}

	public float getX() {
		return this.mX;
	}

	public float getY() {
		return this.mY;
	}

	public void setX(final float pX) {
		this.mX = pX;
	}

	public void setY(final float pY) {
		this.mY = pY;
	}

	public void setPosition(final float pX, final float pY) {
		this.mX = pX;
		this.mY = pY;
	}

	public float getWidth() {
		return this.mWidth;
	}

	public float getHeight() {
		return this.mHeight;
	}

	public float getScaleX() {
		return this.mScaleX;
	}

	public float getScaleY() {
		return this.mScaleY;
	}

	public void setScale(final float pScale) {
		this.mScaleX = pScale;
		this.mScaleY = pScale;
	}

	public void setScaleX(final float pScaleX) {
		this.mScaleX = pScaleX;
	}

	public void setScaleY(final float pScaleY) {
		this.mScaleY = pScaleY;
	}

	public float getRotation() {
		return this.mRotation;
	}

	public void setRotation(final float pRotation) {
		this.mRotation = pRotation;
	}

	public float getAlpha() {
		return this.mAlpha;
	}

	public void setAlpha(final float pAlpha) {
		this.mAlpha = pAlpha;
	}

	public float getRed() {
		return this.mRed;
	}

	public float getGreen() {
		return this.mGreen;
	}

	public float getBlue() {
		return this.mBlue;
	}

	public void setColor(final float pRed, final float pGreen, final float pBlue) {
		this.mRed = pRed;
		this.mGreen = pGreen;
		this.mBlue = pBlue;
	}

	public void setColor(final float pRed, final float pGreen, final float pBlue, final float pAlpha) {
		this.setColor(pRed, pGreen, pBlue);
		this.mAlpha = pAlpha;
	}

	public void setColor(final org.andengine.util.color.Color pColor) {
		this.setColor(pColor.getRed(), pColor.getGreen(), pColor.getBlue(), pColor.getAlpha());
	}

	public boolean isVisible() {
		return this.mVisible;
	}

	public void setVisible(final boolean pVisible) {
		this.mVisible = pVisible;
	}

	public void setIgnoreUpdate(final boolean pIgnoreUpdate) {
		this.mIgnoreUpdate = pIgnoreUpdate;
	}

	public Entity getParent() {
		return this.mParent;
	}

	/** As the engine: an entity that already has a parent cannot be attached again. */
	public void attachChild(final Entity pEntity) {
		if(pEntity.mParent != null) {
			throw new IllegalStateException("pEntity '" + pEntity.getClass().getName() + "' already has a parent: '" + pEntity.mParent.getClass().getName() + "'");
		}
		this.mChildren.add(pEntity);
		pEntity.mParent = this;
	}

	public boolean detachChild(final Entity pEntity) {
		if(pEntity != null && this.mChildren.remove(pEntity)) {
			pEntity.mParent = null;
			return true;
		}
		return false;
	}

	/** One tick: nothing while updates are ignored, else this entity and its children. */
	public void onUpdate(final float pSecondsElapsed) {
		if(!this.mIgnoreUpdate) {
			this.onManagedUpdate(pSecondsElapsed);
		}
	}

	protected void onManagedUpdate(final float pSecondsElapsed) {
		for(final Entity child : new ArrayList<Entity>(this.mChildren)) {
			child.onUpdate(pSecondsElapsed);
		}
	}

	/** A point of this entity (unscaled local units) in the coordinates of its topmost parent. */
	public float[] convertLocalToSceneCoordinates(final float pX, final float pY) {
		// Each call returns a new array here, unlike AndEngine's Entity, which returns one shared
		// static array that the next conversion overwrites.
		float[] p = new float[] {pX, pY};
		for(Entity e = this; e != null; e = e.mParent) {
			p = e.localToParent(p[0], p[1]);
		}
		return p;
	}

	public float[] convertSceneToLocalCoordinates(final float pX, final float pY) {
		final ArrayList<Entity> chain = new ArrayList<Entity>();
		for(Entity e = this; e != null; e = e.mParent) {
			chain.add(0, e);
		}
		// Each call returns a new array here too, where AndEngine's Entity reuses one shared
		// static array for every scene-to-local conversion.
		float[] p = new float[] {pX, pY};
		for(final Entity e : chain) {
			p = e.parentToLocal(p[0], p[1]);
		}
		return p;
	}

	private float[] localToParent(final float pX, final float pY) {
		final float cx = this.mWidth / 2, cy = this.mHeight / 2;
		final float dx = (pX - cx) * this.mScaleX, dy = (pY - cy) * this.mScaleY;
		final double r = Math.toRadians(this.mRotation);
		final float cos = (float) Math.cos(r), sin = (float) Math.sin(r);
		return new float[] {this.mX + cx + dx * cos - dy * sin, this.mY + cy + dx * sin + dy * cos};
	}

	private float[] parentToLocal(final float pX, final float pY) {
		final float cx = this.mWidth / 2, cy = this.mHeight / 2;
		final float dx = pX - this.mX - cx, dy = pY - this.mY - cy;
		final double r = Math.toRadians(this.mRotation);
		final float cos = (float) Math.cos(r), sin = (float) Math.sin(r);
		return new float[] {cx + (dx * cos + dy * sin) / this.mScaleX, cy + (-dx * sin + dy * cos) / this.mScaleY};
	}
}
