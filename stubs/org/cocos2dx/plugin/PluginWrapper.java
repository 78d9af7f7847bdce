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

	// A copy, since a listener may remove itself while it is called.
	static List<PluginListener> listeners() {
		return new ArrayList<PluginListener>(sListeners);
	}

	public static void onPause() {
		for (PluginListener listener : listeners()) {
			listener.onPause();
		}
	}

	public static void onResume() {
		for (PluginListener listener : listeners()) {
			listener.onResume();
		}
	}

	public static void onDestroy() {
		for (PluginListener listener : listeners()) {
			listener.onDestroy();
		}
	}

	public static boolean onActivityResult(int requestCode, int resultCode, Intent data) {
		boolean handled = false;
		for (PluginListener listener : listeners()) {
			handled = listener.onActivityResult(requestCode, resultCode, data) || handled;
		}
		return handled;
	}
}
