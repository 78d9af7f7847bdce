/*
 * Runs banner and interstitial ads through a list of ad networks, choosing each network from an
 * index table and moving to the next entry when a load fails. configDeveloperInfo builds that list
 * (here a single AdmobAds entry), registers this object as every network's listener and starts the
 * first interstitial load. showBanner, hideBanner and loadInterstitial set the loading and loaded
 * fields and post the network call to the main thread, while the onAdLoaded and onAdFailedToLoad
 * callbacks record which slot succeeded or rotate and retry. The constructor registers with
 * PluginWrapper, which forwards pause, resume and destroy to every network.
 */
package org.cocos2dx.plugin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.util.Log;

import com.google.android.gms.ads.AdSize;

import java.util.HashSet;
import java.util.Hashtable;
import java.util.Set;

import org.cocos2dx.plugin.adsmanager.AdListener;
import org.cocos2dx.plugin.adsmanager.AdType;
import org.cocos2dx.plugin.adsmanager.AdsAdmob;
import org.cocos2dx.plugin.adsmanager.AdsNetwork;

public class AdsManager implements InterfaceAds, PluginListener, AdListener {
	private static final String LOG_TAG = "AdsManager";
	/**
	 * Set by the constructor to the most recent instance; the callbacks below and
	 * configDeveloperInfo go through mAdapter.
	 */
	private static Activity mContext = null;
    private static boolean bDebug = false;
	private static AdsManager mAdapter = null;
	
	/**
	 * Built only by configDeveloperInfo's posted task, and null again after onDestroy.
	 */
	private AdsNetwork[] _adsNetworks;
	/**
	 * Banner rotation order: each entry is an index into _adsNetworks, and _currentBanner and
	 * _bannerLoaded are positions in this array.
	 */
	private int[] _adsBanner;
	private int[] _adsInterstitial;
	private boolean _bannerLoading = false;
	/**
	 * Slot in _adsBanner whose banner finished loading, or -1 when none is shown.
	 */
	private int _bannerLoaded = -1;
	/**
	 * Slot tried next; reset to 0 after a success so the next showBanner starts again from the
	 * first entry.
	 */
	private int _currentBanner = 0;
	/**
	 * Position from the last showBanner, reused when a failed banner is retried on the next
	 * network.
	 */
	private int _currentPos = 0;
	private boolean _interstitialLoading = false;
	/**
	 * Slot in _adsInterstitial with a ready interstitial, or -1; showInterstitial only shows when
	 * this is above -1.
	 */
	private int _interstitialLoaded = -1;
	private int _currentInterstitial = 0;
	private Set<String> 		mTestDevices = null;
	
	public AdsManager(Context context) {
        mContext = (Activity)context;
        mAdapter = this;

        PluginWrapper.addListener(this);
	}
	
	protected static void LogE(String msg, Exception e) {
        Log.e(LOG_TAG, msg, e);
        e.printStackTrace();
    }

    protected static void LogD(String msg) {
        if (bDebug) {
            Log.d(LOG_TAG, msg);
        }
    }

	@Override
	public void setDebugMode(boolean debug) {
		bDebug = debug;
	}

	@Override
	public String getSDKVersion() {
		return "8.1.0";
	}

	@Override
	public void onAdLoaded(AdType type) {
		if(type == AdType.SMART_BANNER) {
			// Record the slot that loaded before resetting _currentBanner, because hideBanner
			// later needs it to reach the right network.
			_bannerLoaded = _currentBanner;
			_currentBanner = 0;
			_bannerLoading = false;
			// Only banner loads are reported to AdsWrapper, with result code 1; interstitial
			// success is only recorded.
			AdsWrapper.onAdsResult(mAdapter, 1, "");
		} else if(type == AdType.INTERSTITIAL) {
			_interstitialLoaded = _currentInterstitial;
			_currentInterstitial = 0;
			_interstitialLoading = false;
		}
	}

	@Override
	public void onAdFailedToLoad(AdType type) {
		if(type == AdType.SMART_BANNER) {
			// Remove the banner view from whichever network holds it, the loaded one or the one
			// still loading.
			if(_bannerLoaded != -1) {
				_adsNetworks[_adsBanner[_bannerLoaded]].hideBanner();
			} else {
				_adsNetworks[_adsBanner[_currentBanner]].hideBanner();
			}
			// Clearing both fields lets the showBanner call below pass its guard.
			_bannerLoading = false;
			_bannerLoaded = -1;
			if(isNetworkAvailable()) {
				// With three entries, slot 2 wraps to (2 + 1) % 3 = 0; with the single configured
				// entry it stays 0, so the same network retries. With no connection the rotation
				// stops until showBanner is called again.
				_currentBanner = (_currentBanner + 1) % _adsBanner.length;
				showBanner(_currentPos);
			}
		} else if(type == AdType.INTERSTITIAL) {
			_interstitialLoading = false;
			_interstitialLoaded = -1;
			if(isNetworkAvailable()) {
				_currentInterstitial = (_currentInterstitial + 1) % _adsInterstitial.length;
				loadInterstitial();
			}
		}
	}

	@Override
	public void showAds(Hashtable<String, String> info, int pos) {
		PluginWrapper.runOnMainThread(new Runnable() {
			@Override
			public void run() {
			}
		});
	}

	@Override
	public void hideAds(Hashtable<String, String> info) {
		
	}
	
	public void showBanner(final int pos) {
		// A call while a banner is loading or shown is ignored, so hideBanner must run first to
		// move a banner.
		if(_bannerLoading || _bannerLoaded >= 0) return;
		// Set before posting so a second call made before the task runs is rejected.
		_bannerLoading = true;
		PluginWrapper.runOnMainThread(new Runnable() {
			@Override
			public void run() {
				_currentPos = pos;
				_bannerLoading = true;
				_bannerLoaded = -1;
				_adsNetworks[_adsBanner[_currentBanner]].showBanner(pos);
			}
		});
	}
	
	public void hideBanner() {
		PluginWrapper.runOnMainThread(new Runnable() {
			@Override
			public void run() {
				// A loaded banner takes precedence; when neither loaded nor loading, nothing
				// happens.
				if(_bannerLoaded > -1) {
					_adsNetworks[_adsBanner[_bannerLoaded]].hideBanner();
					_bannerLoaded = -1;
				} else if(_bannerLoading) {
					_adsNetworks[_adsBanner[_currentBanner]].hideBanner();
					_bannerLoading = false;
				}
			}
		});
	}
	
	public boolean isNetworkAvailable() {
        boolean bNetworkReady = false;
        try {
            ConnectivityManager conn = 
                (ConnectivityManager)mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
            // False when there is no active network; any exception, such as a missing service,
            // also leaves it false.
            bNetworkReady = 
                conn.getActiveNetworkInfo() == null ? false : conn.getActiveNetworkInfo().isConnectedOrConnecting();
        } catch (Exception e) {
        }
        return bNetworkReady;
    }
	
	public float getBannerHeight() {
		// Fallback of 110 pixels is returned if the SDK size query throws.
		float height = 110.0f;
		try {
			height = AdSize.SMART_BANNER.getHeightInPixels(mContext);
		} catch(Exception e) {
			
		}
		return height;
	}

	@Override
	public void configDeveloperInfo(final Hashtable<String, String> devInfo) {
		PluginWrapper.runOnMainThread(new Runnable() {
			@Override
			public void run() {
				try {
					_adsNetworks = new AdsNetwork[1];
					// Reads the "admobBannerId" and "admobInterstitialId" entries; a failure
					// anywhere is only logged.
					_adsNetworks[0] = new AdsAdmob(mContext, devInfo.get("admobBannerId"), devInfo.get("admobInterstitialId"));
					_adsBanner = new int[1];
					_adsBanner[0] = 0;
					_adsInterstitial = new int[1];
					_adsInterstitial[0] = 0;
					_currentBanner = 0;
					_currentInterstitial = 0;
					
					for(int i = 0; i < _adsNetworks.length; i++) {
						// Routes every network's load results to onAdLoaded and onAdFailedToLoad.
						_adsNetworks[i].setAdListenner(mAdapter);
					}
					mAdapter.loadInterstitial();
				} catch(Exception e) {
					LogE("initAppInfo, The format of appInfo is wrong", e);
				}
			}
		});
	}
	
	public Activity getContext() {
		return mContext;
	}
	
	public void loadInterstitial() {
		if(_interstitialLoading) return;
		PluginWrapper.runOnMainThread(new Runnable() {
			@Override
			public void run() {
				try {
					_interstitialLoading = true;
					_interstitialLoaded = -1;
					// _interstitialLoaded is cleared first, so nothing can be shown until
					// onAdLoaded reports this load.
					_adsNetworks[_adsInterstitial[_currentInterstitial]].loadInterstitial();
				} catch(Exception e) {
					// Clearing the flag on a thrown error lets a later call try again.
					_interstitialLoading = false;
				}
			}
		});
	}
	
	public boolean showInterstitial() {
		PluginWrapper.runOnMainThread(new Runnable() {
			@Override
			public void run() {
				if(_interstitialLoaded > -1) {
					try {
						_adsNetworks[_adsInterstitial[_interstitialLoaded]].showInterstitial();
						// Showing starts the next load at once, which clears _interstitialLoaded
						// so the same ad is not shown twice.
						loadInterstitial();
					} catch(Exception e) {
						
					}
				} else {
					loadInterstitial();
				}
			}
		});
		// Read when this method returns, before the posted task runs: true when an interstitial
		// was recorded as loaded at that moment.
		return _interstitialLoaded != -1;
	}
	
	public boolean showOfferWall() {
		return false;
	}
	
	@Override
	public void spendPoints(int points) {
		LogD("Admob not support spend points!");
	}

	public void addTestDevice(String deviceID) {
        LogD("addTestDevice invoked : " + deviceID);
        if (null == mTestDevices) {
        	// The set is created on first use; a repeated ID is stored once.
        	mTestDevices = new HashSet<String>();
        }
        mTestDevices.add(deviceID);
    }
	
	@Override
    public String getPluginVersion() {
        return "1.0.0";
    }
	
	@Override
	public void queryPoints() {
		LogD("Admob not support query points!");
	}

	@Override
	public void onPause() {
		// _adsNetworks is null until configDeveloperInfo's task has run, and again after
		// onDestroy: there is nothing to pause or resume then.
		if(_adsNetworks == null) return;
		for(int i = 0; i < _adsNetworks.length; i++) {
			_adsNetworks[i].onPause();
		}
	}

	@Override
	public void onResume() {
		if(_adsNetworks == null) return;
		for(int i = 0; i < _adsNetworks.length; i++) {
			_adsNetworks[i].onResume();
		}
	}

	@Override
	public void onDestroy() {
		// The null check in the loop condition covers destroy before configuration and repeated
		// destroy calls.
		for(int i = 0; _adsNetworks != null && i < _adsNetworks.length; i++) {
			_adsNetworks[i].onDestroy();
		}
		// Nulling the list makes later onPause and onResume return early.
		_adsNetworks = null;
		
		PluginWrapper.removeListener(this);
	}

	@Override
	public boolean onActivityResult(int requestCode, int resultCode,
			Intent data) {
		return false;
	}
}
