// Stand-in for AndEngine: moves an entity by its velocity each update.
package org.andengine.engine.handler.physics;

import org.andengine.entity.Entity;

public class PhysicsHandler {
	private final Entity mEntity;
	private float mVelocityX, mVelocityY;

	public PhysicsHandler(final Entity pEntity) {
		this.mEntity = pEntity;
	}

	public void setVelocity(final float pVelocityX, final float pVelocityY) {
		this.mVelocityX = pVelocityX;
		this.mVelocityY = pVelocityY;
	}

	/**
	 * Only velocity is applied here; AndEngine's handler also applies acceleration and angular
	 * velocity.
	 */
	public void onUpdate(final float pSecondsElapsed) {
		this.mEntity.setPosition(this.mEntity.getX() + this.mVelocityX * pSecondsElapsed, this.mEntity.getY() + this.mVelocityY * pSecondsElapsed);
	}
}
