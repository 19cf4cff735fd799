// Stand-in for AndEngine: how lines of a text are aligned.
package org.andengine.util;

public enum HorizontalAlign {
	LEFT, CENTER, RIGHT
}
