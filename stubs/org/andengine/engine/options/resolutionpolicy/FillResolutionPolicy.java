// Stand-in for AndEngine: the policy that fills the whole surface.
package org.andengine.engine.options.resolutionpolicy;

public class FillResolutionPolicy {
}
