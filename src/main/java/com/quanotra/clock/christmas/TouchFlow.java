/*
 * Emits a trail of fading, growing particles from the last touch point, pushed in the direction
 * the finger last moved. touch(x, y) records the point, the time and a per-axis velocity, and a
 * custom particle initializer reads these fields for each new particle. When no touch has arrived
 * for over 500 ms, new particles are parked at (0, -200) instead, so the trail stops shortly after
 * the finger lifts.
 */
package com.quanotra.clock.christmas;

import android.opengl.GLES20;
import android.view.MotionEvent;

import org.andengine.entity.particle.Particle;
import org.andengine.entity.particle.emitter.PointParticleEmitter;
import org.andengine.entity.particle.initializer.BlendFunctionParticleInitializer;
import org.andengine.entity.particle.initializer.ColorParticleInitializer;
import org.andengine.entity.particle.initializer.IParticleInitializer;
import org.andengine.entity.particle.initializer.RotationParticleInitializer;
import org.andengine.entity.particle.modifier.AlphaParticleModifier;
import org.andengine.entity.particle.modifier.ExpireParticleInitializer;
import org.andengine.entity.particle.modifier.ScaleParticleModifier;
import org.andengine.entity.sprite.UncoloredSprite;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * Touch with particle effect pretend to a flow on a screen.
 */
public class TouchFlow extends Touch {
	
	float x,y;
	/**
	 * Starts at -1 so the effect is idle until the first touch.
	 */
	long touchWas = -1;
	float r[] = {1.0f, 0, 0, 1.0f};
	float g[] = {0.0f, 1, 0, 1.0f};
	float b[] = {0.0f, 0 , 1, 1.0f};
	int curIndex = 0;
	long lasIndexChange = -1;
	float prev_x = 0;
	float prev_y = 0;
	float speed_x = 0;
	float speed_y = 0;
	final long MAXNOTTOUCHTIME = 500;
	final float SPEED = 50f;
	/**
	 * Particle lifetime in seconds, which the alpha and scale modifiers also span.
	 */
	final float TIME = 3f; 
	
	public TouchFlow (ITextureRegion textureRegion, VertexBufferObjectManager vbo) {
		// Emits 75 particles per second from a point emitter, with at most 500 alive at once.
		super(new PointParticleEmitter(0, 0), 75, 75, 500, textureRegion, vbo);
		
		this.addParticleInitializer(new BlendFunctionParticleInitializer<UncoloredSprite>(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA));
		this.addParticleInitializer(new ColorParticleInitializer<UncoloredSprite>(0f, 0f, 1f));
		this.addParticleInitializer(new ColorParticleInitializer<UncoloredSprite>(0f, 1f, 0f));
		this.addParticleInitializer(new ColorParticleInitializer<UncoloredSprite>(1f, 0f, 0f));
		this.addParticleInitializer(new ColorParticleInitializer<UncoloredSprite>(1f, 1f, 1f));
		this.addParticleInitializer(new ExpireParticleInitializer<UncoloredSprite>(TIME));
		this.addParticleInitializer(new RotationParticleInitializer<UncoloredSprite>(0f, 360f));
		// Over the 3-second life each particle fades from opaque to clear and grows from 1.5 to
		// 4.5 times its size.
		this.addParticleModifier(new AlphaParticleModifier<UncoloredSprite>(0, TIME , 1, 0));
		this.addParticleModifier(new ScaleParticleModifier<UncoloredSprite>(0, TIME , 1.5f, 4.5f));
		this.addParticleInitializer(new IParticleInitializer() {

			@Override
			public void onInitializeParticle(Particle pParticle) {
				if(System.currentTimeMillis() - touchWas > MAXNOTTOUCHTIME) {
					pParticle.getEntity().setPosition(0,
							-200);
				} else {
					pParticle.getPhysicsHandler().setVelocity(speed_x, speed_y);
					pParticle.getEntity().setPosition(x, y);
				}
			}

		});
	}
	
	@Override
	public void touch(final float x, final float y) {
		touchWas = System.currentTimeMillis();
		this.x = x;
		this.y = y;
		
		// Each axis speed becomes +50 or -50 by the sign of the move from the previous point and
		// is kept when that axis did not change. For example, from (100, 200) to (90, 200),
		// speed_x becomes -50 and speed_y stays as it was.
		if(x > prev_x) speed_x = SPEED;
		if(x < prev_x) speed_x = -SPEED;
		if(y > prev_y) speed_y = SPEED;
		if(y < prev_y) speed_y = -SPEED;
		
		if(x != prev_x) prev_x = x;
		if(y != prev_y) prev_y = y;		
	}

	@Override
	public void touch(final MotionEvent event) {
	}
}
