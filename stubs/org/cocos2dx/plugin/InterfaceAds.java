/*
 * Stand-in for the Cocos2d-x engine's plugin-x protocol: the ads interface that the engine calls a
 * plug-in through. Only the members this plug-in overrides.
 */
package org.cocos2dx.plugin;

import java.util.Hashtable;

public interface InterfaceAds {
	public void configDeveloperInfo(Hashtable<String, String> devInfo);

	public void showAds(Hashtable<String, String> info, int pos);

	public void hideAds(Hashtable<String, String> info);

	public void queryPoints();

	public void spendPoints(int points);

	public void setDebugMode(boolean debug);

	public String getSDKVersion();

	public String getPluginVersion();
}
