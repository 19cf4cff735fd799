// Stand-in for AndEngine: the engine's sound manager; it holds nothing.
package org.andengine.audio.sound;

public class SoundManager {
}
