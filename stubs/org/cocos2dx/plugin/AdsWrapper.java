/*
 * Stand-in for the Cocos2d-x engine's plugin-x protocol: hands ad results on to the game. With no
 * engine here, a result is logged through android.util.Log under the tag "AdsWrapper".
 */
package org.cocos2dx.plugin;

import android.util.Log;

public class AdsWrapper {
	public static final int POS_CENTER = 0;
	public static final int POS_TOP = 1;
	public static final int POS_TOP_LEFT = 2;
	public static final int POS_TOP_RIGHT = 3;
	public static final int POS_BOTTOM = 4;
	public static final int POS_BOTTOM_LEFT = 5;
	public static final int POS_BOTTOM_RIGHT = 6;

	/**
	 * Only logs here; plugin-x's AdsWrapper hands the result to native code.
	 */
	public static void onAdsResult(InterfaceAds adapter, int code, String msg) {
		Log.i("AdsWrapper", adapter.getClass().getSimpleName() + " result " + code + " \"" + msg + "\"");
	}
}
