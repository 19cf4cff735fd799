// Stand-in for AndEngine: moves one value of a particle from one to another between two ages.
package org.andengine.entity.particle.modifier;

import org.andengine.entity.Entity;
import org.andengine.entity.particle.Particle;

public abstract class BaseSingleValueSpanParticleModifier<T extends Entity> implements IParticleModifier<T> {
	private final float mFromTime, mToTime, mFromValue, mToValue;

	public BaseSingleValueSpanParticleModifier(final float pFromTime, final float pToTime, final float pFromValue, final float pToValue) {
		this.mFromTime = pFromTime;
		this.mToTime = pToTime;
		this.mFromValue = pFromValue;
		this.mToValue = pToValue;
	}

	protected abstract void onSetValue(Particle<T> pParticle, float pValue);

	@Override
	public void onInitializeParticle(final Particle<T> pParticle) {
		if (this.mFromTime == 0) {
			this.onSetValue(pParticle, this.mFromValue);
		}
	}

	/** Applies only while the particle's age lies in the span. */
	@Override
	public void onUpdateParticle(final Particle<T> pParticle) {
		final float age = pParticle.getLifeTime();
		if (age >= this.mFromTime && age <= this.mToTime) {
			final float progress = (age - this.mFromTime) / (this.mToTime - this.mFromTime);
			this.onSetValue(pParticle, this.mFromValue + (this.mToValue - this.mFromValue) * progress);
		}
	}
}
