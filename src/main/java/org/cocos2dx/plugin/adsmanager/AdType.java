/*
 * The two ad kinds a load result can be reported for.
 */
package org.cocos2dx.plugin.adsmanager;

public enum AdType {
	SMART_BANNER,
	INTERSTITIAL
}
