/*
 * Stand-in for Google Mobile Ads: what an AdView or InterstitialAd tells of its load.
 */
package com.google.android.gms.ads;

public abstract class AdListener {
	public void onAdLoaded() {
	}

	public void onAdFailedToLoad(int errorCode) {
	}
}
