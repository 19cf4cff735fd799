// Stand-in for AndEngine: a sound read from an asset; nothing is played.
package org.andengine.audio.sound;

public class Sound {
	private final String mAssetPath;

	public Sound(final String pAssetPath) {
		this.mAssetPath = pAssetPath;
	}
}
