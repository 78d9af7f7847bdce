/*
 * Stand-in for Facebook Audience Network: a banner's height in dp.
 */
package com.facebook.ads;

public enum AdSize {
	BANNER_HEIGHT_50(50),
	BANNER_HEIGHT_90(90);

	private final int _height;

	AdSize(int height) {
		_height = height;
	}

	public int getHeight() {
		return _height;
	}
}
