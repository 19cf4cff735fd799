// Stand-in for AndEngine: a rectangle of a texture atlas.
package org.andengine.opengl.texture.region;

import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;

public interface ITextureRegion {
	BitmapTextureAtlas getTexture();

	int getTextureX();

	int getTextureY();

	float getWidth();

	float getHeight();
}
