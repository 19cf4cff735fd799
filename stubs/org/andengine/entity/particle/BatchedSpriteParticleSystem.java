// Stand-in for AndEngine: spawns sprites at its emitter's point at a rate, initializes them in order, then moves, modifies and expires them.
package org.andengine.entity.particle;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.andengine.entity.Entity;
import org.andengine.entity.particle.emitter.IParticleEmitter;
import org.andengine.entity.particle.initializer.IParticleInitializer;
import org.andengine.entity.particle.modifier.IParticleModifier;
import org.andengine.entity.sprite.UncoloredSprite;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class BatchedSpriteParticleSystem extends Entity {
	private final IParticleEmitter mParticleEmitter;
	private final float mRateMinimum, mRateMaximum;
	private final int mParticlesMaximum;
	private final ITextureRegion mTextureRegion;
	private final VertexBufferObjectManager mVertexBufferObjectManager;
	private final List<IParticleInitializer<UncoloredSprite>> mParticleInitializers = new ArrayList<IParticleInitializer<UncoloredSprite>>();
	private final List<IParticleModifier<UncoloredSprite>> mParticleModifiers = new ArrayList<IParticleModifier<UncoloredSprite>>();
	private final List<Particle<UncoloredSprite>> mParticles = new ArrayList<Particle<UncoloredSprite>>();
	private final float[] mEmitterPosition = new float[2];
	private float mParticlesDueToSpawn;

	public BatchedSpriteParticleSystem(final float pX, final float pY, final IParticleEmitter pParticleEmitter, final float pRateMinimum, final float pRateMaximum, final int pParticlesMaximum, final ITextureRegion pTextureRegion, final VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY);
		this.mParticleEmitter = pParticleEmitter;
		this.mRateMinimum = pRateMinimum;
		this.mRateMaximum = pRateMaximum;
		this.mParticlesMaximum = pParticlesMaximum;
		this.mTextureRegion = pTextureRegion;
		this.mVertexBufferObjectManager = pVertexBufferObjectManager;
	}

	public void addParticleInitializer(final IParticleInitializer<UncoloredSprite> pParticleInitializer) {
		this.mParticleInitializers.add(pParticleInitializer);
	}

	public void addParticleModifier(final IParticleModifier<UncoloredSprite> pParticleModifier) {
		this.mParticleModifiers.add(pParticleModifier);
	}

	public ITextureRegion getTextureRegion() {
		return this.mTextureRegion;
	}

	/** The live particles, in their systems's coordinates. */
	public List<Particle<UncoloredSprite>> getParticles() {
		return this.mParticles;
	}

	@Override
	protected void onManagedUpdate(final float pSecondsElapsed) {
		super.onManagedUpdate(pSecondsElapsed);
		for (final Iterator<Particle<UncoloredSprite>> it = this.mParticles.iterator(); it.hasNext();) {
			final Particle<UncoloredSprite> particle = it.next();
			particle.onUpdate(pSecondsElapsed);
			if (particle.isExpired()) {
				it.remove();
			} else {
				for (final IParticleModifier<UncoloredSprite> modifier : this.mParticleModifiers) {
					modifier.onUpdateParticle(particle);
				}
			}
		}
		final float rate = this.mRateMinimum + (float) Math.random() * (this.mRateMaximum - this.mRateMinimum);
		this.mParticlesDueToSpawn += rate * pSecondsElapsed;
		// Spawns owed while the system is full are dropped, not kept for later, unlike AndEngine,
		// which subtracts only the particles it actually spawns from the amount due.
		for (; this.mParticlesDueToSpawn >= 1; this.mParticlesDueToSpawn--) {
			if (this.mParticles.size() < this.mParticlesMaximum) {
				this.spawnParticle();
			}
		}
	}

	private void spawnParticle() {
		this.mParticleEmitter.getPositionOffset(this.mEmitterPosition);
		final Particle<UncoloredSprite> particle = new Particle<UncoloredSprite>(new UncoloredSprite(this.mEmitterPosition[0], this.mEmitterPosition[1], this.mTextureRegion, this.mVertexBufferObjectManager));
		for (final IParticleInitializer<UncoloredSprite> initializer : this.mParticleInitializers) {
			initializer.onInitializeParticle(particle);
		}
		for (final IParticleModifier<UncoloredSprite> modifier : this.mParticleModifiers) {
			modifier.onInitializeParticle(particle);
		}
		this.mParticles.add(particle);
	}
}
