/*
 * The game's part, in the place of a Cocos2d-x game: its activity, run under Robolectric by
 * `mvn -q -Pstart test -DbannerId=... -DinterstitialId=... -Dpos=...`. Each step prints what came back.
 */
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdView;

import java.util.Hashtable;

import org.cocos2dx.plugin.AdsManager;
import org.cocos2dx.plugin.PluginWrapper;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

/**
 * Its one test, run, makes the plug-in calls in a game's order and calls step() after each, so
 * posted work and ad answers happen before the next call prints.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
	/** The game's activity: it creates the plug-in and passes its pause, resume and destroy to PluginWrapper. */
	public static class GameActivity extends Activity {
		AdsManager _ads;

		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			// Lifecycle reaches the plug-in only through PluginWrapper's static calls below, not
			// through _ads.
			_ads = new AdsManager(this);
		}

		@Override
		protected void onPause() {
			super.onPause();
			PluginWrapper.onPause();
		}

		@Override
		protected void onResume() {
			super.onResume();
			PluginWrapper.onResume();
		}

		@Override
		protected void onDestroy() {
			super.onDestroy();
			PluginWrapper.onDestroy();
		}
	}

	private GameActivity _activity;
	/**
	 * Last banner view seen in the content; step() prints only when a different view, or none,
	 * turns up.
	 */
	private View _banner = null;
	/**
	 * Count of "AdsWrapper" log entries already printed, since ShadowLog keeps them all.
	 */
	private int _told = 0;

	@Test
	public void run() {
		// setup() runs create, start and resume, so PluginWrapper.onResume has run before
		// configuration.
		ActivityController<GameActivity> controller = Robolectric.buildActivity(GameActivity.class).setup();
		_activity = controller.get();
		AdsManager ads = _activity._ads;

		Hashtable<String, String> devInfo = new Hashtable<String, String>();
		devInfo.put("admobBannerId", System.getProperty("bannerId", ""));
		devInfo.put("admobInterstitialId", System.getProperty("interstitialId", ""));
		System.out.println("configDeveloperInfo " + devInfo);
		ads.configDeveloperInfo(devInfo);
		step();

		// Defaults to 0, AdsWrapper.POS_CENTER; a non-integer throws NumberFormatException.
		int pos = Integer.parseInt(System.getProperty("pos", "0"));
		System.out.println("showBanner(" + pos + ")");
		ads.showBanner(pos);
		step();

		System.out.println("showInterstitial() = " + ads.showInterstitial());
		step();
		// Null when no dialog was ever shown.
		Dialog ad = ShadowDialog.getLatestDialog();
		System.out.println("  interstitial showing: " + (ad != null && ad.isShowing()));

		System.out.println("getBannerHeight() = " + ads.getBannerHeight());

		System.out.println("hideBanner()");
		ads.hideBanner();
		step();

		System.out.println("pause, resume");
		controller.pause().resume();
		step();

		System.out.println("destroy");
		// No step() follows, so the banner check shows only what onDestroy did synchronously.
		controller.pause().stop().destroy();
		System.out.println("  activity destroyed: " + _activity.isDestroyed() + ", banner in the content: " + (banner() != null));
	}

	/** Runs the main looper a bounded number of tasks, and prints what the game sees change. */
	private void step() {
		// Bounded because a banner failing while online retries without end. On an idle looper the
		// body never runs, so log entries written outside a task wait for a later step that runs
		// one.
		for (int i = 0; i < 12 && !shadowOf(Looper.getMainLooper()).isIdle(); i++) {
			shadowOf(Looper.getMainLooper()).runOneTask();
			View banner = banner();
			// Compared by reference, so a retry's new AdView prints again at the same gravity.
			if (banner != _banner) {
				System.out.println(banner == null ? "  banner removed from the content" : "  banner in the content: "
						+ banner.getClass().getName() + ", gravity " + gravity(banner));
				_banner = banner;
			}
			for (; _told < ShadowLog.getLogsForTag("AdsWrapper").size(); _told++) {
				System.out.println("  the game was told: " + ShadowLog.getLogsForTag("AdsWrapper").get(_told).msg);
			}
		}
	}

	private View banner() {
		ViewGroup content = _activity.findViewById(android.R.id.content);
		for (int c = 0; c < content.getChildCount(); c++) {
			if (content.getChildAt(c) instanceof AdView) return content.getChildAt(c);
		}
		return null;
	}

	private static String gravity(View banner) {
		// Needs FrameLayout.LayoutParams, as AdsNetwork.getBannerLayoutParams builds.
		int g = ((FrameLayout.LayoutParams) banner.getLayoutParams()).gravity;
		// BOTTOM | CENTER_HORIZONTAL gives v = BOTTOM and h = CENTER_HORIZONTAL, neither LEFT nor
		// RIGHT, so "bottom-center".
		int v = g & Gravity.VERTICAL_GRAVITY_MASK, h = g & Gravity.HORIZONTAL_GRAVITY_MASK;
		return (v == Gravity.TOP ? "top" : v == Gravity.BOTTOM ? "bottom" : "center") + "-"
				+ (h == Gravity.LEFT ? "left" : h == Gravity.RIGHT ? "right" : "center");
	}
}
