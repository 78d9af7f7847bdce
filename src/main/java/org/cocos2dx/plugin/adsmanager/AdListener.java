/*
 * One listener serves both ad kinds; the AdType says which load ended.
 */
package org.cocos2dx.plugin.adsmanager;

/**
 * Told by an AdsNetwork how each of its loads ended.
 */
public interface AdListener {
	public void onAdLoaded(AdType type);

	public void onAdFailedToLoad(AdType type);
}
