// Stand-in for AndEngine: the engine's font manager; fonts keep their own state.
package org.andengine.opengl.font;

public class FontManager {
}
