// Stand-in for AndEngine: the engine's texture manager; atlases keep their own state.
package org.andengine.opengl.texture;

public class TextureManager {
}
