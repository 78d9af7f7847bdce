/*
 * Stand-in for Google Mobile Ads: a banner view. Its load is answered by stubs/adserver; while
 * paused it holds the answer back until resumed, and once destroyed it answers nothing.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

import adserver.AdServer;

public class AdView extends View {
	private String _adUnitId;
	private AdListener _adListener;
	private boolean _paused = false;
	private boolean _destroyed = false;
	private Boolean _heldAnswer = null;

	public AdView(Context context) {
		super(context);
	}

	public void setAdSize(AdSize adSize) {
		setMinimumHeight(adSize.getHeightInPixels(getContext()));
	}

	/**
	 * Can be set again here; Google Mobile Ads throws IllegalStateException when an AdView's ad
	 * unit ID is set twice.
	 */
	public void setAdUnitId(String adUnitId) {
		_adUnitId = adUnitId;
	}

	public void setAdListener(AdListener adListener) {
		_adListener = adListener;
	}

	public void loadAd(AdRequest request) {
		AdServer.load(getContext(), _adUnitId, loaded -> answer(loaded));
	}

	private void answer(boolean loaded) {
		if (_destroyed || _adListener == null) return;
		if (_paused) {
			_heldAnswer = loaded;
		} else if (loaded) {
			_adListener.onAdLoaded();
		} else {
			_adListener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
		}
	}

	public void pause() {
		_paused = true;
	}

	public void resume() {
		_paused = false;
		if (_heldAnswer != null) {
			boolean loaded = _heldAnswer;
			_heldAnswer = null;
			answer(loaded);
		}
	}

	public void destroy() {
		_destroyed = true;
	}
}
