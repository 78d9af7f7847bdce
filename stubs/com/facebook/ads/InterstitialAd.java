/*
 * Stand-in for Facebook Audience Network: a full-screen ad. Its load is answered by
 * stubs/adserver; a loaded ad shows once, as a plain full-screen Dialog; once destroyed it answers
 * nothing.
 */
package com.facebook.ads;

import android.content.Context;

import adserver.AdServer;

public class InterstitialAd implements Ad {
	private final Context _context;
	private final String _placementId;
	private InterstitialAdListener _adListener;
	private boolean _loaded = false;
	private boolean _destroyed = false;

	public InterstitialAd(Context context, String placementId) {
		_context = context;
		_placementId = placementId;
	}

	public void setAdListener(InterstitialAdListener adListener) {
		_adListener = adListener;
	}

	public void loadAd() {
		AdServer.load(_context, _placementId, loaded -> {
			if (_destroyed) return;
			_loaded = loaded;
			if (_adListener == null) return;
			if (loaded) {
				_adListener.onAdLoaded(this);
			} else {
				_adListener.onError(this, AdError.NO_FILL);
			}
		});
	}

	public boolean isAdLoaded() {
		return _loaded;
	}

	/**
	 * Never calls onInterstitialDisplayed or onInterstitialDismissed here, unlike Audience
	 * Network, which reports both.
	 */
	public void show() {
		if (!_loaded) return;
		_loaded = false;
		AdServer.show(_context);
	}

	public void destroy() {
		_destroyed = true;
		_loaded = false;
	}
}
