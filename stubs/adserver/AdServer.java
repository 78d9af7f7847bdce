/*
 * Stand-in for the ad networks' servers, shared by the Google Mobile Ads and Audience Network
 * stand-ins in stubs/. No ad is fetched: a load is answered from its id and the device's network.
 */
package adserver;

import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

public final class AdServer {
	public interface Answer {
		void onAnswer(boolean loaded);
	}

	/**
	 * Answers later on the main looper: the load fails when the id is null or empty, or the device
	 * has no active network, and succeeds otherwise.
	 */
	public static void load(Context context, String id, final Answer answer) {
		ConnectivityManager conn = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo network = conn.getActiveNetworkInfo();
		final boolean loaded = id != null && !id.isEmpty() && network != null && network.isConnected();
		new Handler(Looper.getMainLooper()).post(() -> answer.onAnswer(loaded));
	}

	/**
	 * Shows an interstitial: a plain full-screen Dialog stands for the ad.
	 */
	public static void show(Context context) {
		new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen).show();
	}
}
