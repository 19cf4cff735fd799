/*
 * Sprays short-lived sparkles of random direction and size at the touch point. The emitter sits at
 * (-1000, -1000), and a custom initializer moves each new particle to the last touch only if that
 * touch came less than 300 ms ago. Particles born at other times stay far off screen.
 */
package com.quanotra.clock.christmas;

import android.view.MotionEvent;

import org.andengine.entity.particle.Particle;
import org.andengine.entity.particle.emitter.PointParticleEmitter;
import org.andengine.entity.particle.initializer.IParticleInitializer;
import org.andengine.entity.particle.initializer.ScaleParticleInitializer;
import org.andengine.entity.particle.initializer.VelocityParticleInitializer;
import org.andengine.entity.particle.modifier.ExpireParticleInitializer;
import org.andengine.entity.sprite.UncoloredSprite;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * Touch with particle effect pretend to shine.
 */
public class TouchShine extends Touch {

	float x,y;
	long wasTouch;
	final long MAXNOTTOUCH = 300;
	final float SPEED = 50f;
	
	public TouchShine(final float width, final ITextureRegion textureRegion, final VertexBufferObjectManager vbo) {
		// Emits between 60 and 100 particles per second, with at most 800 alive at once.
		super(new PointParticleEmitter(-1000, -1000), 60, 100, 800, textureRegion, vbo);

		// Scales particle size with screen width against an 800-unit baseline: a 1600-wide screen
		// gives k = 2 and a scale range of 1 to 10.
		final float k = width/800f;
		this.addParticleInitializer(new ExpireParticleInitializer<UncoloredSprite>(2));
		this.addParticleInitializer(new VelocityParticleInitializer<UncoloredSprite>(-SPEED, SPEED, -SPEED, SPEED));
		this.addParticleInitializer(new ScaleParticleInitializer<UncoloredSprite>(k*0.5f,k*5f));		
		this.addParticleInitializer(new IParticleInitializer() {

			@Override
			public void onInitializeParticle(Particle pParticle) {
				if(System.currentTimeMillis() - wasTouch < MAXNOTTOUCH) {
					pParticle.getEntity().setPosition(x, y);
				} 
			}
		});
	}
	
	@Override
	public void touch(final float x, final float y) {
		wasTouch = System.currentTimeMillis();
		this.x = x;
		this.y = y;
	}

	@Override
	public void touch(MotionEvent event) {
	}
}
