/*
 * Stand-in for the Cocos2d-x engine's plugin-x protocol: the game's activity passes its lifecycle
 * here, and it reaches every registered PluginListener.
 */
package org.cocos2dx.plugin;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class PluginWrapper {
	private static final List<PluginListener> sListeners = new ArrayList<PluginListener>();

	public static void addListener(PluginListener listener) {
		sListeners.add(listener);
	}

	public static void removeListener(PluginListener listener) {
		sListeners.remove(listener);
	}

	public static void runOnMainThread(Runnable r) {
		new Handler(Looper.getMainLooper()).post(r);
	}

	// Each call walks a copy, since a listener may remove itself while it is called.
	public static void onPause() {
		for (PluginListener listener : new ArrayList<PluginListener>(sListeners)) {
			listener.onPause();
		}
	}

	public static void onResume() {
		for (PluginListener listener : new ArrayList<PluginListener>(sListeners)) {
			listener.onResume();
		}
	}

	public static void onDestroy() {
		for (PluginListener listener : new ArrayList<PluginListener>(sListeners)) {
			listener.onDestroy();
		}
	}

	public static boolean onActivityResult(int requestCode, int resultCode, Intent data) {
		boolean handled = false;
		for (PluginListener listener : new ArrayList<PluginListener>(sListeners)) {
			handled = listener.onActivityResult(requestCode, resultCode, data) || handled;
		}
		return handled;
	}
}
