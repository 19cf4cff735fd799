// Stand-in for AndEngine: a texture that keeps which asset sits at which place, loaded or not.
package org.andengine.opengl.texture.atlas.bitmap;

import java.util.HashMap;
import java.util.Map;

import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.texture.TextureOptions;

public class BitmapTextureAtlas {
	private final Map<String, String> mSources = new HashMap<String, String>();
	private boolean mLoaded;

	public BitmapTextureAtlas(final TextureManager pTextureManager, final int pWidth, final int pHeight, final TextureOptions pTextureOptions) {
	}

	public void addTextureAtlasSource(final String pAssetPath, final int pX, final int pY) {
		this.mSources.put(pX + "," + pY, pAssetPath);
	}

	/** The asset placed at that point, or null. */
	public String getTextureAtlasSource(final int pX, final int pY) {
		return this.mSources.get(pX + "," + pY);
	}

	public void clearTextureAtlasSources() {
		this.mSources.clear();
	}

	public boolean isLoaded() {
		return this.mLoaded;
	}

	public void load() {
		this.mLoaded = true;
	}

	public void unload() {
		this.mLoaded = false;
	}
}
