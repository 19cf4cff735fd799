/*
 * Moves a cloud sprite horizontally across the top 30% of the screen and wraps it around. The
 * constructor picks a random direction and start position. Each engine update then shifts the
 * cloud a fixed step and, once it has left the screen, re-spawns it beyond the opposite edge at a
 * new random height.
 */
package com.quanotra.clock.christmas;

import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class SpriteClouds extends Sprite {
	boolean isMovingRight;
	float scrWidth, scrHeight;

	final float CLOUD_SPEED = 0.2f;

	public SpriteClouds(float pWidth, float pHeight, float pWidthObj, float pHeightObj, ITextureRegion pTextureRegion, VertexBufferObjectManager pSpriteVertexBufferObject) {
		super(0, 0, pWidthObj, pHeightObj, pTextureRegion, pSpriteVertexBufferObject);

		this.scrWidth = pWidth;
		this.scrHeight = pHeight;

		this.isMovingRight = Utils.getRandomBoolean(); // random move direction

		// change Y position, keep within the top 30% of the screen
		int margin = (int) (this.scrHeight * 0.3f);

		float x, y;
		y = Utils.RandomFromTo(0,  margin);

		if(isMovingRight == true) {
			// A right-moving cloud may start anywhere from one screen width plus the texture width
			// left of the screen up to the right edge. A left-moving one starts within two cloud
			// widths past the right edge.
			x = Utils.RandomFromTo((int)(-1*pWidth - pTextureRegion.getWidth()), (int)this.scrWidth);
		} else {
			x = Utils.RandomFromTo((int)this.scrWidth, (int)(this.scrWidth + 2*this.getWidth()));
		}
		
		this.setPosition(x, y);
		
	}

	@Override
	protected void onManagedUpdate(float pSecondsElapsed) {
		// new Y position stays within the top 30% of the screen
		float margin = this.scrHeight * 0.3f;
		float objX, objY;
		objX = this.getX();
		objY = this.getY();

		// check to move direction
		if(this.isMovingRight == true) {
			// move RIGHT
			objX += CLOUD_SPEED* 25f;
			// The step is 0.2 times 25, or 5 units per update, regardless of pSecondsElapsed. The
			// cloud wraps once its left edge is more than half its width past the right edge, and
			// it returns with its left edge between one width and half a width left of x = 0.
			if(objX - this.getWidth()/2 > this.scrWidth) {
				objX = Utils.RandomFromTo((int)(-1 * this.getWidth()), (int)(-1 * this.getWidth() / 2 ));
				objY = Utils.RandomFromTo(0, (int) (margin));
			}
		} else {
			// move LEFT
			objX -= CLOUD_SPEED* 25f;
			// Left-moving clouds wrap once their right edge passes x = 0.
			if(this.getWidth()+objX < 0 ) {
				objX = Utils.RandomFromTo((int)this.scrWidth,(int) (this.scrWidth + 2*this.getWidth()));
				objY = Utils.RandomFromTo(0, (int) (margin));
			}
		}


		this.setPosition(objX, objY);
		super.onManagedUpdate(pSecondsElapsed);
	}
}
