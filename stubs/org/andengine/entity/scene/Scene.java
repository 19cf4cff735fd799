// Stand-in for AndEngine: the root entity that the engine shows and updates.
package org.andengine.entity.scene;

import org.andengine.entity.Entity;

public class Scene extends Entity {
}
