/*
 * Tests AdsFacebook on its own: the AdListener below records each callback as "loaded TYPE" or
 * "failed TYPE" in order, and the list's toString is compared.
 */
package org.cocos2dx.plugin.adsmanager;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import org.cocos2dx.plugin.AdsWrapper;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AdsFacebookTest {
	private Activity _activity;
	private final List<String> _told = new ArrayList<String>();
	private final AdListener _listener = new AdListener() {
		@Override
		public void onAdLoaded(AdType type) {
			_told.add("loaded " + type);
		}

		@Override
		public void onAdFailedToLoad(AdType type) {
			_told.add("failed " + type);
		}
	};

	@Before
	public void setUp() {
		_activity = Robolectric.buildActivity(Activity.class).setup().get();
	}

	private AdsFacebook network(String bannerId, String interstitialId) {
		AdsFacebook network = new AdsFacebook(_activity, bannerId, interstitialId);
		network.setAdListenner(_listener);
		return network;
	}

	private ViewGroup content() {
		return _activity.findViewById(android.R.id.content);
	}

	@Test
	public void bannerInterstitialAndDestroy() {
		AdsFacebook network = network("placement-1", "placement-2");
		network.showBanner(AdsWrapper.POS_TOP);
		network.loadInterstitial();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, content().getChildCount());
		// On Robolectric's default mdpi screen, density 1, the banner takes the 50 dp size: 50 px.
		assertEquals(50, content().getChildAt(0).getMinimumHeight());
		// The banner's answer comes first because its load was posted first.
		assertEquals("[loaded SMART_BANNER, loaded INTERSTITIAL]", _told.toString());

		network.showInterstitial();
		// Checked without idling: the loaded interstitial's dialog shows within showInterstitial.
		assertTrue(ShadowDialog.getLatestDialog().isShowing());

		network.onDestroy();
		// onDestroy takes the banner out of the content.
		assertEquals(0, content().getChildCount());
	}

	@Test
	public void failedLoadsAreReportedByType() {
		// An empty banner id and a null interstitial id both fail to load.
		AdsFacebook network = network("", null);
		network.showBanner(AdsWrapper.POS_BOTTOM);
		network.loadInterstitial();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("[failed SMART_BANNER, failed INTERSTITIAL]", _told.toString());
		network.showInterstitial();
		// With the interstitial failed, showInterstitial opens no dialog.
		assertNull(ShadowDialog.getLatestDialog());
	}

	@Test
	@Config(qualifiers = "w480dp-h800dp-mdpi")
	public void tallScreenTakesTheNinetyHighBanner() {
		network("placement-1", "placement-2").showBanner(AdsWrapper.POS_BOTTOM);
		// At mdpi, 90 dp is 90 px; no looper run is needed, since the size is set when the banner
		// view is made.
		assertEquals(90, content().getChildAt(0).getMinimumHeight());
	}
}
