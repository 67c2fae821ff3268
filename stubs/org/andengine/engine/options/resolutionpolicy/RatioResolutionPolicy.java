// Stand-in for AndEngine GLES2 (not rebuilt): keeps the view at the camera's aspect ratio.
package org.andengine.engine.options.resolutionpolicy;

public class RatioResolutionPolicy {
	public RatioResolutionPolicy(final float pWidthRatio, final float pHeightRatio) {
	}
}
