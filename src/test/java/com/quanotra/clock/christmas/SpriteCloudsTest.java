/*
 * Checks one cloud's drift: each onUpdate moves it 5 pixels its way, and once past the far edge it
 * comes back beyond the opposite edge, within the top 30% of the screen.
 */
package com.quanotra.clock.christmas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.region.TextureRegion;
import org.junit.Test;

public class SpriteCloudsTest {

	/** A 100x50 cloud on a 480x800 screen, whose top 30% ends at 240. */
	final SpriteClouds cloud = new SpriteClouds(480, 800, 100, 50, new TextureRegion(new BitmapTextureAtlas(null, 128, 64, null), 0, 0, 100, 50, 1, 1), null);

	void assertInTopThirtyPercent() {
		assertTrue(cloud.getY() >= 0 && cloud.getY() < 240);
	}

	@Test
	public void driftsRightFivePixelsAFrameAndComesBackFromTheLeft() {
		cloud.isMovingRight = true;
		cloud.setPosition(100, 500);
		// With 0.1 s elapsed the test still expects exactly 5 pixels, a step per frame.
		cloud.onUpdate(0.1f);
		assertEquals(105, cloud.getX(), 1e-4);
		assertEquals(500, cloud.getY(), 0);
		for (int i = 0; i < 50; i++) {
			// 526 moves to 531, past the right edge; 50 tries sample where it re-enters.
			cloud.setPosition(526, 500);
			cloud.onUpdate(0.1f);
			assertTrue(cloud.getX() >= -100 && cloud.getX() < -50);
			assertInTopThirtyPercent();
		}
	}

	@Test
	public void driftsLeftFivePixelsAFrameAndComesBackFromTheRight() {
		cloud.isMovingRight = false;
		cloud.setPosition(100, 500);
		cloud.onUpdate(0.1f);
		assertEquals(95, cloud.getX(), 1e-4);
		for (int i = 0; i < 50; i++) {
			// -96 moves to -101, wholly left of 0 for a 100 wide cloud.
			cloud.setPosition(-96, 500);
			cloud.onUpdate(0.1f);
			assertTrue(cloud.getX() >= 480 && cloud.getX() < 680);
			assertInTopThirtyPercent();
		}
	}
}
