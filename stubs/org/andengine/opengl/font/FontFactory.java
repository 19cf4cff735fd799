// Stand-in for AndEngine: makes a Font from a font file under the asset base path.
package org.andengine.opengl.font;

import android.content.res.AssetManager;
import android.graphics.Typeface;

import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.texture.TextureOptions;

public class FontFactory {
	private static String sAssetBasePath = "";

	public static void setAssetBasePath(final String pAssetBasePath) {
		sAssetBasePath = pAssetBasePath;
	}

	public static Font createFromAsset(final FontManager pFontManager, final TextureManager pTextureManager, final int pTextureWidth, final int pTextureHeight, final TextureOptions pTextureOptions, final AssetManager pAssetManager, final String pAssetPath, final float pSize, final boolean pAntiAlias, final int pColor) {
		// Texture arguments, antialiasing and colour are ignored; AndEngine builds a glyph texture
		// with them.
		final String path = sAssetBasePath + pAssetPath;
		return new Font(path, Typeface.createFromAsset(pAssetManager, path), pSize);
	}
}
