// Stand-in for AndEngine: scales a particle between two ages.
package org.andengine.entity.particle.modifier;

import org.andengine.entity.Entity;
import org.andengine.entity.particle.Particle;

public class ScaleParticleModifier<T extends Entity> extends BaseSingleValueSpanParticleModifier<T> {
	public ScaleParticleModifier(final float pFromTime, final float pToTime, final float pFromScale, final float pToScale) {
		super(pFromTime, pToTime, pFromScale, pToScale);
	}

	@Override
	protected void onSetValue(final Particle<T> pParticle, final float pScale) {
		pParticle.getEntity().setScale(pScale);
	}
}
