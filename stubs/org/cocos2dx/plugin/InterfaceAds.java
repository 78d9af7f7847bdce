/*
 * Stand-in for the Cocos2d-x engine's plugin-x protocol: the ads interface that the engine calls a
 * plug-in through. Only the members this plug-in overrides.
 */
package org.cocos2dx.plugin;

import java.util.Hashtable;

public interface InterfaceAds {
	void configDeveloperInfo(Hashtable<String, String> devInfo);

	void showAds(Hashtable<String, String> info, int pos);

	void hideAds(Hashtable<String, String> info);

	void queryPoints();

	void spendPoints(int points);

	void setDebugMode(boolean debug);

	String getSDKVersion();

	String getPluginVersion();
}
