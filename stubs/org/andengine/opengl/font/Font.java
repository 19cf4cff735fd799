// Stand-in for AndEngine: a typeface at a size, loaded or not; no glyphs are drawn.
package org.andengine.opengl.font;

import android.graphics.Typeface;

public class Font {
	private final String mAssetPath;
	private final Typeface mTypeface;
	private final float mSize;
	private boolean mLoaded;

	public Font(final String pAssetPath, final Typeface pTypeface, final float pSize) {
		this.mAssetPath = pAssetPath;
		this.mTypeface = pTypeface;
		this.mSize = pSize;
	}

	public String getAssetPath() {
		return this.mAssetPath;
	}

	public float getSize() {
		return this.mSize;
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
