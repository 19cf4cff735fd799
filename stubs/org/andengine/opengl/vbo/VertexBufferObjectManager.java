// Stand-in for AndEngine: the engine's vertex buffer manager; nothing is drawn, so it holds nothing.
package org.andengine.opengl.vbo;

public class VertexBufferObjectManager {
}
