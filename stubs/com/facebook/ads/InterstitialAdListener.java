/*
 * Stand-in for Facebook Audience Network: what an interstitial tells of its load and display.
 */
package com.facebook.ads;

public interface InterstitialAdListener extends AdListener {
	void onInterstitialDisplayed(Ad ad);

	void onInterstitialDismissed(Ad ad);
}
