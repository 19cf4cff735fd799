package com.quanotra.clock.christmas;

import android.view.MotionEvent;

import org.andengine.entity.particle.BatchedSpriteParticleSystem;
import org.andengine.entity.particle.emitter.IParticleEmitter;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * Main touch class for effects.
 */
public abstract class Touch extends BatchedSpriteParticleSystem {
	/**
	 * This method is used for touch events.
	 * Particles effect is used in it.
	 * @param x x position of touch
	 * @param y y position of touch
	 */
	public abstract void touch(float x, float y);
	/**
	 * An overload for effects that need the raw event; both subclasses here leave it empty.
	 */
	public abstract void touch(MotionEvent event);
	
	public Touch(
			final IParticleEmitter particleEmitter,
			final float pRate,
			final float pMaximumParticles,
			final int pMaximumParticleCount,
			final ITextureRegion pTextureRegion,
			final VertexBufferObjectManager pParticleVertexBufferObjectManager
			) {
		// The system sits at (0, 0); particle placement is left to each subclass's emitter and
		// initializers.
		super(0, 0, particleEmitter, pRate,pMaximumParticles,pMaximumParticleCount, pTextureRegion, pParticleVertexBufferObjectManager);
	}
}
