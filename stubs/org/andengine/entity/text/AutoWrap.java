// Stand-in for AndEngine: how a text wraps its lines.
package org.andengine.entity.text;

public enum AutoWrap {
	NONE, WORDS, LETTERS
}
