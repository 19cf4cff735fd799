// Stand-in for AndEngine: a rectangle of a texture atlas, cut into columns and rows of tiles.
package org.andengine.opengl.texture.region;

import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;

public class TextureRegion implements ITiledTextureRegion {
	private final BitmapTextureAtlas mTexture;
	private final int mTextureX, mTextureY, mWidth, mHeight, mTileColumns, mTileRows;

	public TextureRegion(final BitmapTextureAtlas pTexture, final int pTextureX, final int pTextureY, final int pWidth, final int pHeight, final int pTileColumns, final int pTileRows) {
		this.mTexture = pTexture;
		this.mTextureX = pTextureX;
		this.mTextureY = pTextureY;
		this.mWidth = pWidth;
		this.mHeight = pHeight;
		this.mTileColumns = pTileColumns;
		this.mTileRows = pTileRows;
	}

	@Override
	public BitmapTextureAtlas getTexture() {
		return this.mTexture;
	}

	@Override
	public int getTextureX() {
		return this.mTextureX;
	}

	@Override
	public int getTextureY() {
		return this.mTextureY;
	}

	/** The width of one tile. */
	@Override
	public float getWidth() {
		return (float) this.mWidth / this.mTileColumns;
	}

	/** The height of one tile. */
	@Override
	public float getHeight() {
		return (float) this.mHeight / this.mTileRows;
	}
}
