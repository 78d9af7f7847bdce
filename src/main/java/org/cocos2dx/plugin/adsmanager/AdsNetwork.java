/*
 * Holds what every ad network shares: the activity, the listener for load results and the mapping
 * from a plug-in position to a FrameLayout gravity. Subclasses supply the banner and interstitial
 * calls; the lifecycle hooks do nothing unless overridden.
 */
package org.cocos2dx.plugin.adsmanager;

import android.app.Activity;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Base of the networks that AdsManager rotates over. Load results go to _listener.
 */
public abstract class AdsNetwork {
	protected Activity			_context;
	/**
	 * Null until setAdListenner is called.
	 */
	protected AdListener		_listener = null;

	/**
	 * Ordered as AdsWrapper's POS_ constants: index 4, POS_BOTTOM, gives BOTTOM |
	 * CENTER_HORIZONTAL.
	 */
	private static final int[]	_gravities = {
		Gravity.CENTER,
		Gravity.TOP | Gravity.CENTER_HORIZONTAL,
		Gravity.TOP | Gravity.LEFT,
		Gravity.TOP | Gravity.RIGHT,
		Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL,
		Gravity.BOTTOM | Gravity.LEFT,
		Gravity.BOTTOM | Gravity.RIGHT
	};

	public void setAdListenner(AdListener listener) {
		_listener = listener;
	}

	public abstract void showBanner(int pos);

	public abstract void hideBanner();

	public abstract void loadInterstitial();

	public abstract void showInterstitial();

	public void onPause() {
	}

	public void onResume() {
	}

	public void onDestroy() {
	}

	/**
	 * Places the banner in the activity content. pos is one of AdsWrapper's positions, from
	 * POS_CENTER (0) to POS_BOTTOM_RIGHT (6), and indexes _gravities.
	 */
	protected FrameLayout.LayoutParams getBannerLayoutParams(int pos) {
		// A pos outside 0 to 6 throws ArrayIndexOutOfBoundsException.
		return new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, _gravities[pos]);
	}
}
