/*
 * Runs AdsManager in a Robolectric activity the way the engine does: each test sets ids through
 * configDeveloperInfo, makes plug-in calls, and runs the main looper so posted work and ad answers
 * take place. What the game is told is read back from log entries under the tag "AdsWrapper", and
 * the banner is the AdView child of the activity's content. Going offline swaps the shadow
 * ConnectivityManager's active NetworkInfo for null. PluginWrapper's listener list is static, so
 * tearDown takes each test's manager off it.
 */
package org.cocos2dx.plugin;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdView;

import java.util.Hashtable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

/**
 * Drives AdsManager as the engine does: new AdsManager(activity), then its calls, running the main
 * looper. The ad SDKs are the stand-ins in stubs/.
 */
@RunWith(RobolectricTestRunner.class)
public class AdsManagerTest {
	private Activity _activity;
	private AdsManager _manager;
	private ShadowLooper _looper;
	private ConnectivityManager _conn;
	/**
	 * The network active at setup, kept so setOnline(true) can put it back.
	 */
	private NetworkInfo _network;

	@Before
	public void setUp() {
		_activity = Robolectric.buildActivity(Activity.class).setup().get();
		_manager = new AdsManager(_activity);
		_looper = shadowOf(Looper.getMainLooper());
		_conn = (ConnectivityManager) _activity.getSystemService(Context.CONNECTIVITY_SERVICE);
		_network = _conn.getActiveNetworkInfo();
	}

	@After
	public void tearDown() {
		PluginWrapper.removeListener(_manager);
	}

	private void configure(String bannerId, String interstitialId) {
		Hashtable<String, String> devInfo = new Hashtable<String, String>();
		devInfo.put("admobBannerId", bannerId);
		devInfo.put("admobInterstitialId", interstitialId);
		_manager.configDeveloperInfo(devInfo);
		// Idles so the interstitial preload that configuration starts has its answer before the
		// test goes on.
		_looper.idle();
	}

	private void setOnline(boolean online) {
		shadowOf(_conn).setActiveNetworkInfo(online ? _network : null);
	}

	private AdView banner() {
		ViewGroup content = _activity.findViewById(android.R.id.content);
		for (int i = 0; i < content.getChildCount(); i++) {
			View child = content.getChildAt(i);
			if (child instanceof AdView) return (AdView) child;
		}
		return null;
	}

	private int results() {
		return ShadowLog.getLogsForTag("AdsWrapper").size();
	}

	@Test
	public void configurePreloadsInterstitial() {
		configure("banner-1", "interstitial-1");
		assertTrue(_manager.showInterstitial());
	}

	@Test
	public void callsBeforeConfigurationAreHarmless() {
		// Lifecycle calls and a load before any ids are set must neither throw nor spoil the later
		// preload.
		PluginWrapper.onPause();
		PluginWrapper.onResume();
		_manager.loadInterstitial();
		_looper.idle();
		configure("banner-1", "interstitial-1");
		assertTrue(_manager.showInterstitial());
	}

	@Test
	public void showBannerPlacesItAndTellsTheGame() {
		configure("banner-1", "interstitial-1");
		_manager.showBanner(AdsWrapper.POS_BOTTOM);
		_looper.idle();
		AdView banner = banner();
		assertNotNull(banner);
		assertEquals(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, ((FrameLayout.LayoutParams) banner.getLayoutParams()).gravity);
		// Code 1 with an empty message for the loaded banner, in the form AdsWrapper.onAdsResult
		// logs: class name, "result", code, quoted message.
		assertEquals("AdsManager result 1 \"\"", ShadowLog.getLogsForTag("AdsWrapper").get(0).msg);
	}

	@Test
	public void hideBannerRemovesIt() {
		configure("banner-1", "interstitial-1");
		_manager.showBanner(AdsWrapper.POS_TOP_LEFT);
		_looper.idle();
		_manager.hideBanner();
		_looper.idle();
		assertNull(banner());
	}

	@Test
	public void showInterstitialShowsTheLoadedOneAndLoadsTheNext() {
		configure("banner-1", "interstitial-1");
		assertTrue(_manager.showInterstitial());
		_looper.idle();
		Dialog first = ShadowDialog.getLatestDialog();
		assertTrue(first.isShowing());
		// A second true means a fresh interstitial was loaded after the first was shown, and a
		// different Dialog shows it.
		assertTrue(_manager.showInterstitial());
		_looper.idle();
		assertNotSame(first, ShadowDialog.getLatestDialog());
	}

	@Test
	public void showInterstitialWithNoneLoadedStartsALoad() {
		setOnline(false);
		configure("banner-1", "interstitial-1");
		setOnline(true);
		// The preload failed offline, so nothing is ready: false, and a load starts that the idle
		// completes.
		assertFalse(_manager.showInterstitial());
		_looper.idle();
		assertNull(ShadowDialog.getLatestDialog());
		assertTrue(_manager.showInterstitial());
	}

	@Test
	@Config(qualifiers = "w360dp-h640dp-xhdpi")
	public void bannerHeightIsTheSmartBannersInPixels() {
		// xhdpi is density 2 and 640 dp is at most 720 dp, so the smart banner is 50 dp, 100 px.
		assertEquals(100.0f, _manager.getBannerHeight(), 0.0f);
	}

	@Test
	public void networkAvailability() {
		assertTrue(_manager.isNetworkAvailable());
		setOnline(false);
		assertFalse(_manager.isNetworkAvailable());
	}

	@Test
	public void lifecycleReachesTheNetworks() {
		configure("banner-1", "interstitial-1");
		_manager.showBanner(AdsWrapper.POS_CENTER);
		// One task places the banner and leaves its load answer queued; paused, the banner holds
		// that answer, so 0 results, and onResume hands it on at once without a looper run.
		_looper.runOneTask();
		PluginWrapper.onPause();
		_looper.idle();
		assertEquals(0, results());
		PluginWrapper.onResume();
		assertEquals(1, results());

		PluginWrapper.onDestroy();
		// Removal and unregistering happen inside onDestroy, with no looper run.
		assertNull(banner());
		assertFalse(PluginWrapper.listeners().contains(_manager));
	}

	@Test
	public void smallCalls() {
		assertEquals("8.1.0", _manager.getSDKVersion());
		assertEquals("1.0.0", _manager.getPluginVersion());
		assertFalse(_manager.showOfferWall());
		_manager.setDebugMode(true);
		_manager.spendPoints(10);
		_manager.queryPoints();
		_manager.addTestDevice("device-1");
		// Only the three calls made in debug mode log under "AdsManager"; after
		// setDebugMode(false) spendPoints logs nothing.
		assertEquals(3, ShadowLog.getLogsForTag("AdsManager").size());
		assertEquals("addTestDevice invoked : device-1", ShadowLog.getLogsForTag("AdsManager").get(2).msg);
		_manager.setDebugMode(false);
		_manager.spendPoints(10);
		assertEquals(3, ShadowLog.getLogsForTag("AdsManager").size());
	}

	@Test
	public void failedBannerOfflineIsHiddenAndNotRetried() {
		configure("banner-1", "interstitial-1");
		setOnline(false);
		_manager.showBanner(AdsWrapper.POS_TOP);
		// Stepped a bounded number of times: reaching idle shows an offline failure schedules no
		// retry.
		for (int steps = 0; steps < 20 && !_looper.isIdle(); steps++) _looper.runOneTask();
		assertTrue(_looper.isIdle());
		assertNull(banner());
		assertEquals(0, results());
	}

	@Test
	public void failedBannerOnlineRetriesOnTheSameNetwork() {
		// An empty banner id fails every load, even online, so the banner keeps retrying.
		configure("", "interstitial-1");
		_manager.showBanner(AdsWrapper.POS_BOTTOM_RIGHT);
		_looper.runOneTask();
		AdView first = banner();
		assertNotNull(first);
		// The retry never ends, so the looper is stepped task by task, a bounded number of times.
		int steps = 0;
		while (banner() != null && steps++ < 10) _looper.runOneTask();
		// The failed banner leaves the content first, then a new AdView arrives at the same
		// position, and no failure reaches the game.
		assertNull(banner());
		while (banner() == null && steps++ < 20) _looper.runOneTask();
		assertNotNull(banner());
		assertNotSame(first, banner());
		assertEquals(Gravity.BOTTOM | Gravity.RIGHT, ((FrameLayout.LayoutParams) banner().getLayoutParams()).gravity);
		assertEquals(0, results());
	}
}
