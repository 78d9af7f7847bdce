package org.cocos2dx.plugin.adsmanager;

import android.app.Activity;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import org.cocos2dx.plugin.AdsWrapper;

/**
 * Base of the networks that AdsManager rotates over. Load results go to _listener.
 */
public abstract class AdsNetwork {
	protected Activity			_context;
	protected AdListener		_listener = null;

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
	 * Places the banner in the activity content at one of AdsWrapper's positions.
	 */
	protected FrameLayout.LayoutParams getBannerLayoutParams(int pos) {
		int gravity;
		switch(pos) {
		case AdsWrapper.POS_TOP:
			gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
			break;
		case AdsWrapper.POS_TOP_LEFT:
			gravity = Gravity.TOP | Gravity.LEFT;
			break;
		case AdsWrapper.POS_TOP_RIGHT:
			gravity = Gravity.TOP | Gravity.RIGHT;
			break;
		case AdsWrapper.POS_BOTTOM:
			gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
			break;
		case AdsWrapper.POS_BOTTOM_LEFT:
			gravity = Gravity.BOTTOM | Gravity.LEFT;
			break;
		case AdsWrapper.POS_BOTTOM_RIGHT:
			gravity = Gravity.BOTTOM | Gravity.RIGHT;
			break;
		default:
			gravity = Gravity.CENTER;
		}
		return new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, gravity);
	}
}
