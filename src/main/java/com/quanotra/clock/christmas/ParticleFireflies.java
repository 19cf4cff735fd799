package com.quanotra.clock.christmas;

import org.andengine.engine.Engine;
import org.andengine.entity.particle.BatchedSpriteParticleSystem;
import org.andengine.entity.particle.Particle;
import org.andengine.entity.particle.emitter.PointParticleEmitter;
import org.andengine.entity.particle.initializer.ColorParticleInitializer;
import org.andengine.entity.particle.initializer.IParticleInitializer;
import org.andengine.entity.particle.initializer.VelocityParticleInitializer;
import org.andengine.entity.particle.modifier.AlphaParticleModifier;
import org.andengine.entity.particle.modifier.ExpireParticleInitializer;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.UncoloredSprite;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * Fireflies of the loaded image, tinted by one colour, floating over the sky.
 */
public class ParticleFireflies extends BatchedSpriteParticleSystem {

	final float TIME = 5f;
	final float SPEED = 20f;

	/**
	 * @param color RGB colour of the fireflies
	 * @param quantity most fireflies alive at once
	 * @param x left edge of the sky
	 * @param backWidth width of the sky, over which the fireflies spread
	 */
	public ParticleFireflies(final int color, final int quantity, final int x, final int screenWidth, final int screenHeight, final ITextureRegion textureRegion, final VertexBufferObjectManager vbo, final Scene scene, final Engine engine, final float backWidth) {
		// Up to quantity fireflies are born per second, with at most quantity alive at once.
		super(0, 0, new PointParticleEmitter(0, 0), quantity, quantity, quantity, textureRegion, vbo);

		// Each channel 0 to 255 is divided by 256, as for the text colour.
		this.addParticleInitializer(new ColorParticleInitializer<UncoloredSprite>(android.graphics.Color.red(color) / 256.f, android.graphics.Color.green(color) / 256.f, android.graphics.Color.blue(color) / 256.f));
		this.addParticleInitializer(new ExpireParticleInitializer<UncoloredSprite>(TIME));
		this.addParticleInitializer(new VelocityParticleInitializer<UncoloredSprite>(-SPEED, SPEED, -SPEED, SPEED));
		// Each firefly fades out over its life, so it is invisible when it expires.
		this.addParticleModifier(new AlphaParticleModifier<UncoloredSprite>(0, TIME, 1, 0));
		this.addParticleInitializer(new IParticleInitializer() {

			@Override
			public void onInitializeParticle(Particle pParticle) {
				pParticle.getEntity().setPosition(Utils.RandomFromToF(x, x + backWidth),
						Utils.RandomFromToF(0, screenHeight));
			}
		});
	}
}
