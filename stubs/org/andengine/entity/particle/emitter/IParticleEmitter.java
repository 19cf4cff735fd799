// Stand-in for AndEngine: where a particle system places a new particle.
package org.andengine.entity.particle.emitter;

public interface IParticleEmitter {
	void getPositionOffset(float[] pOffset);
}
