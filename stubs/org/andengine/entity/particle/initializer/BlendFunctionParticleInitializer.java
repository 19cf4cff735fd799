// Stand-in for AndEngine: the GL blend function of a particle; nothing is drawn, so it changes nothing.
package org.andengine.entity.particle.initializer;

import org.andengine.entity.Entity;
import org.andengine.entity.particle.Particle;

public class BlendFunctionParticleInitializer<T extends Entity> implements IParticleInitializer<T> {
	public BlendFunctionParticleInitializer(final int pBlendFunctionSource, final int pBlendFunctionDestination) {
	}

	@Override
	public void onInitializeParticle(final Particle<T> pParticle) {
	}
}
