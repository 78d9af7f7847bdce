/*
 * Stand-in for the Cocos2d-x engine's plugin-x protocol: what a plug-in is told of its activity
 * through PluginWrapper.
 */
package org.cocos2dx.plugin;

import android.content.Intent;

public interface PluginListener {
	void onPause();

	void onResume();

	void onDestroy();

	boolean onActivityResult(int requestCode, int resultCode, Intent data);
}
