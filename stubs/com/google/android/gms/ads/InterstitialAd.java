/*
 * Stand-in for Google Mobile Ads: a full-screen ad. Its load is answered by stubs/adserver; a
 * loaded ad shows once, as a plain full-screen Dialog.
 */
package com.google.android.gms.ads;

import android.content.Context;

import adserver.AdServer;

public class InterstitialAd {
	private final Context _context;
	private String _adUnitId;
	private AdListener _adListener;
	private boolean _loaded = false;

	public InterstitialAd(Context context) {
		_context = context;
	}

	public void setAdUnitId(String adUnitId) {
		_adUnitId = adUnitId;
	}

	public void setAdListener(AdListener adListener) {
		_adListener = adListener;
	}

	public void loadAd(AdRequest request) {
		AdServer.load(_context, _adUnitId, loaded -> {
			_loaded = loaded;
			if (_adListener == null) return;
			if (loaded) {
				_adListener.onAdLoaded();
			} else {
				_adListener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
			}
		});
	}

	public boolean isLoaded() {
		return _loaded;
	}

	/**
	 * Tells the listener nothing here, unlike Google Mobile Ads, which calls onAdOpened and
	 * onAdClosed.
	 */
	public void show() {
		if (!_loaded) return;
		_loaded = false;
		AdServer.show(_context);
	}
}
