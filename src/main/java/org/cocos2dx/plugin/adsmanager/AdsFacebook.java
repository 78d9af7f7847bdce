/*
 * Wraps the Facebook ads SDK with the same contract as the other AdsNetwork subclass: one banner
 * and one interstitial, with load results sent to _listener as SMART_BANNER or INTERSTITIAL. The
 * banner height is chosen from the screen height in density-independent units, and the view is
 * added over the activity content. onError callbacks are mapped to onAdFailedToLoad, while click,
 * display and dismiss events are ignored. onDestroy removes the banner and destroys the
 * interstitial, with exceptions swallowed as everywhere else in the class.
 */
package org.cocos2dx.plugin.adsmanager;

import android.app.Activity;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.view.ViewGroup;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

public class AdsFacebook extends AdsNetwork {
	private String _bannerId;
	private String _interstitialId;
	private AdView _banner = null;
	private InterstitialAd _interstitial = null;
	
	public AdsFacebook(Activity context, String bannerId, String interstitialId) {
		_context = context;
		_bannerId = bannerId;
		_interstitialId = interstitialId;
	}
	
	public void showBanner(final int pos) {
		try {
			// Any previous banner is destroyed before a replacement is built.
			if (_banner != null) {
				_banner.destroy();
			}
			
			DisplayMetrics metrics= new DisplayMetrics();
			_context.getWindowManager().getDefaultDisplay().getMetrics(metrics);
			
			// Height in dp is pixels divided by density: 1920 px at density 2.0 is 960, above 720,
			// so the 90 size is used; 1280 px at 2.0 is 640, so the 50 size is used.
			if(metrics.heightPixels / metrics.density > 720.0f) {
				_banner = new AdView(_context, _bannerId, AdSize.BANNER_HEIGHT_90);
			} else {
				_banner = new AdView(_context, _bannerId, AdSize.BANNER_HEIGHT_50);
			}
			_banner.setBackgroundColor(Color.BLACK);
			// The last color set wins, leaving the background transparent.
			_banner.setBackgroundColor(Color.TRANSPARENT);
			_banner.setAdListener(new com.facebook.ads.AdListener() {
				@Override
				public void onError(Ad ad, AdError error) {
					// Any banner error counts as a failed load, which lets the manager rotate to
					// another network.
					if(_listener != null) _listener.onAdFailedToLoad(AdType.SMART_BANNER);
				}
				
				@Override
				public void onAdLoaded(Ad ad) {
					if(_listener != null) _listener.onAdLoaded(AdType.SMART_BANNER);
				}
				
				@Override
				public void onAdClicked(Ad ad) {
					
				}
			});
			
			// The view is attached at the position for pos before the load starts; the ad unit ID
			// was already given to the constructor.
			_context.addContentView(_banner, getBannerLayoutParams(pos));
			
			_banner.loadAd();
		} catch(Exception e) {
			
		}
	}
	
	public void hideBanner() {
		try {
			if (_banner != null) {
				// A banner that was never attached has no parent; removal happens before destroy.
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
			// Each call replaces the previous interstitial with a new one for the same placement
			// ID.
			_interstitial = new InterstitialAd(_context, _interstitialId);
			_interstitial.setAdListener(new InterstitialAdListener() {
				@Override
				public void onAdClicked(Ad ad) {
					
				}
				
				@Override
				public void onAdLoaded(Ad ad) {
					if(_listener != null) _listener.onAdLoaded(AdType.INTERSTITIAL);
				}
				
				@Override
				public void onError(Ad ad, AdError error) {
					if(_listener != null) _listener.onAdFailedToLoad(AdType.INTERSTITIAL);
				}

				@Override
				public void onInterstitialDisplayed(Ad ad) {
					
				}

				@Override
				public void onInterstitialDismissed(Ad ad) {
					
				}
			});
			_interstitial.loadAd();
		} catch(Exception e) {
			
		}
	}
	
	@Override
	public void showInterstitial() {
		try {
			// Showing does nothing until the SDK reports the ad loaded.
			if(_interstitial != null && _interstitial.isAdLoaded()) {
				_interstitial.show();
			}
		} catch(Exception e) {
			
		}
	}
	
	@Override
	public void onPause() {
		// The base class's behavior is all this class adds on pause and resume; the banner itself
		// is not paused.
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onDestroy() {
		try {
			// The banner is hidden before the interstitial is destroyed.
			hideBanner();
			_interstitial.destroy();
		} catch(Exception e) {
			
		}
	}
}
