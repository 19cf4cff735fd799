// Stand-in for AndEngine: the scene that sits on the camera, over the game's scene.
package org.andengine.engine.camera.hud;

import org.andengine.entity.scene.Scene;

public class HUD extends Scene {
}
