// Stand-in for AndEngine GLES2's Box2D extension (not rebuilt): a PhysicsWorld that steps in fixed
// steps of 1/stepsPerSecond, carrying the time left over to the next tick.
package org.andengine.extension.physics.box2d;

import com.badlogic.gdx.math.Vector2;

public class FixedStepPhysicsWorld extends PhysicsWorld {
	private static final int MAXIMUM_STEPS_PER_UPDATE = 5;

	private final float mStepLength;
	private float mSecondsElapsedAccumulator;

	public FixedStepPhysicsWorld(final int pStepsPerSecond, final Vector2 pGravity, final boolean pAllowSleep, final int pVelocityIterations, final int pPositionIterations) {
		super(pGravity, pAllowSleep, pVelocityIterations, pPositionIterations);
		this.mStepLength = 1.0f / pStepsPerSecond;
	}

	@Override
	public void onUpdate(final float pSecondsElapsed) {
		this.mSecondsElapsedAccumulator += pSecondsElapsed;
		int steps = 0;
		while (this.mSecondsElapsedAccumulator >= this.mStepLength && steps < MAXIMUM_STEPS_PER_UPDATE) {
			this.mSecondsElapsedAccumulator -= this.mStepLength;
			this.step(this.mStepLength);
			steps++;
		}
		// A tick longer than the cap drops the time it could not step.
		this.mSecondsElapsedAccumulator = Math.min(this.mSecondsElapsedAccumulator, this.mStepLength);
	}
}
