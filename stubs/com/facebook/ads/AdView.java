/*
 * Stand-in for Facebook Audience Network: a banner view of the given height. Its load is answered
 * by stubs/adserver; once destroyed it answers nothing.
 */
package com.facebook.ads;

import android.content.Context;
import android.view.View;

import adserver.AdServer;

public class AdView extends View implements Ad {
	private final String _placementId;
	private AdListener _adListener;
	private boolean _destroyed = false;

	public AdView(Context context, String placementId, AdSize adSize) {
		super(context);
		_placementId = placementId;
		setMinimumHeight(Math.round(adSize.getHeight() * context.getResources().getDisplayMetrics().density));
	}

	public void setAdListener(AdListener adListener) {
		_adListener = adListener;
	}

	/**
	 * Never calls onAdClicked in this stub; Audience Network calls it when the banner is tapped.
	 */
	public void loadAd() {
		AdServer.load(getContext(), _placementId, loaded -> {
			if (_destroyed || _adListener == null) return;
			if (loaded) {
				_adListener.onAdLoaded(this);
			} else {
				_adListener.onError(this, AdError.NO_FILL);
			}
		});
	}

	public void destroy() {
		_destroyed = true;
	}
}
