package com.quanotra.clock.christmas;

import org.andengine.entity.particle.BatchedSpriteParticleSystem;
import org.andengine.entity.particle.Particle;
import org.andengine.entity.particle.emitter.PointParticleEmitter;
import org.andengine.entity.particle.initializer.IParticleInitializer;
import org.andengine.entity.particle.initializer.ScaleParticleInitializer;
import org.andengine.entity.particle.modifier.AlphaParticleModifier;
import org.andengine.entity.particle.modifier.ExpireParticleInitializer;
import org.andengine.entity.sprite.UncoloredSprite;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * Stars that twinkle over a rectangle, the sky.
 */
public class ParticleStars extends BatchedSpriteParticleSystem {

	final float TIME = 4f;

	public ParticleStars(final float x, final float y, final float width, final float height, final ITextureRegion textureRegion, final VertexBufferObjectManager vbo) {
		// Emits 5 to 10 stars per second, with at most 40 alive at once.
		super(x, y, new PointParticleEmitter(0, 0), 5, 10, 40, textureRegion, vbo);

		this.addParticleInitializer(new ExpireParticleInitializer<UncoloredSprite>(TIME));
		this.addParticleInitializer(new ScaleParticleInitializer<UncoloredSprite>(0.5f, 1.5f));
		// Each star fades in over the first half of its life and out over the second, so it
		// twinkles and is invisible when it expires.
		this.addParticleModifier(new AlphaParticleModifier<UncoloredSprite>(0, TIME / 2, 0, 1));
		this.addParticleModifier(new AlphaParticleModifier<UncoloredSprite>(TIME / 2, TIME, 1, 0));
		// Every star is born at a random point of the rectangle.
		this.addParticleInitializer(new IParticleInitializer() {

			@Override
			public void onInitializeParticle(Particle pParticle) {
				pParticle.getEntity().setPosition(Utils.RandomFromToF(0, width),
						Utils.RandomFromToF(0, height));
			}
		});
	}
}
