/*
 * Wraps the Google Mobile Ads SDK for one banner ad unit and one interstitial ad unit, reporting
 * each load outcome to the inherited _listener as SMART_BANNER or INTERSTITIAL. showBanner builds
 * a fresh AdView over the activity content and hideBanner detaches and destroys it. Each
 * loadInterstitial creates a new InterstitialAd, and showInterstitial only shows one the SDK says
 * is loaded. Every SDK call swallows exceptions, so a call that throws produces no listener
 * callback.
 */
package org.cocos2dx.plugin.adsmanager;

import android.app.Activity;
import android.graphics.Color;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class AdsAdmob extends AdsNetwork {
	private String				_bannerId;
	private String				_interstitialId;
	private AdView 				_banner = null;
	private InterstitialAd 		_interstitial = null;
	
	public AdsAdmob(Activity context, String bannerId, String interstitialId) {
		_context = context;
		_bannerId = bannerId;
		_interstitialId = interstitialId;
	}
	
	public void showBanner(final int pos) {
		try {
			// Any previous banner is destroyed before a new one is built.
			if (_banner != null) {
				_banner.destroy();
			}
			
			_banner = new AdView(_context);
			_banner.setAdSize(AdSize.SMART_BANNER);
			_banner.setAdUnitId(_bannerId);
			_banner.setBackgroundColor(Color.BLACK);
			// The last color set wins, so the banner background ends up transparent.
			_banner.setBackgroundColor(Color.TRANSPARENT);
	        _banner.setAdListener(new com.google.android.gms.ads.AdListener() {
		        @Override
		        public void onAdFailedToLoad(int errorCode) {
		        	super.onAdFailedToLoad(errorCode);
		        	// With no listener set, load results are dropped.
		        	if(_listener != null) _listener.onAdFailedToLoad(AdType.SMART_BANNER);
		        }

		        @Override
		        public void onAdLoaded() {
		        	super.onAdLoaded();
		        	if(_listener != null) _listener.onAdLoaded(AdType.SMART_BANNER);
		        }
	        });
			
			// The view is attached, with the layout chosen for pos, before the ad request is sent.
			_context.addContentView(_banner, getBannerLayoutParams(pos));
	        AdRequest adRequest = new AdRequest.Builder().build();
	        _banner.loadAd(adRequest);
		} catch(Exception e) {
			
		}
	}
	
	public void hideBanner() {
		try {
			if (_banner != null) {
				// The parent is null when the view was never attached; the view is removed from it
				// before being destroyed.
				ViewGroup vg = (ViewGroup) (_banner.getParent());
				if (vg != null) {
					vg.removeView(_banner);
				}
				
				_banner.destroy();
				_banner = null;
			}
		} catch(Exception e) {
			
		}
	}
	
	@Override
	public void loadInterstitial() {
		try {
			// A new instance each call replaces any earlier interstitial, loaded or not.
			_interstitial = new InterstitialAd(_context);
			_interstitial.setAdUnitId(_interstitialId);
			_interstitial.setAdListener(new com.google.android.gms.ads.AdListener() {
				@Override
				public void onAdLoaded() {
					super.onAdLoaded();
					if(_listener != null) _listener.onAdLoaded(AdType.INTERSTITIAL);
                }
				
				@Override
				public void onAdFailedToLoad(int errorCode) {
					super.onAdFailedToLoad(errorCode);
					if(_listener != null) _listener.onAdFailedToLoad(AdType.INTERSTITIAL);
				}
			});

	        AdRequest adRequest = new AdRequest.Builder().build();
	        _interstitial.loadAd(adRequest);
		} catch(Exception e) {
			
		}
	}
	
	@Override
	public void showInterstitial() {
		try {
			// Makes showing a no-op until the SDK reports the ad loaded.
			if(_interstitial != null && _interstitial.isLoaded()) {
				_interstitial.show();
			}
		} catch(Exception e) {
			
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		try {
			if (_banner != null) {
				// Only the banner is paused and resumed; the interstitial is left alone.
				_banner.pause();
			}
		} catch(Exception e) {
			
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		try {
			if (_banner != null) {
				_banner.resume();
			}
		} catch(Exception e) {
			
		}
	}

	@Override
	public void onDestroy() {
		try {
			// Destroy reuses hideBanner, so the banner is detached as well as destroyed.
			hideBanner();
		} catch(Exception e) {
			
		}
	}
}
