/*
 * Counts finished games in a static field mirrored to private SharedPreferences, so an ad comes
 * due once the count reaches FREQUENCY. init must run first to load or zero the count; incCounter
 * adds one and saves it.
 */
package com.selravo.flyingbird.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.google.android.gms.ads.InterstitialAd;

/**
 * Counts games in SharedPreferences so that an interstitial ad is shown once every FREQUENCY games.
 */
public class UtilAds {

	public static InterstitialAd INTERSTITIAL_AD;
	public static final int FREQUENCY = 3;

	private static final String PREF_ADS = "com.selravo.flyingbird.PREF_ADS";
	private static final String COUNTER = "counter";
	private static int counter;

	public static void init(Context ctx, boolean reset) {
		counter = reset ? 0 : ctx.getSharedPreferences(PREF_ADS, Context.MODE_PRIVATE).getInt(COUNTER, 0);
		save(ctx);
	}

	public static void incCounter(Context ctx) {
		counter++;
		save(ctx);
	}

	public static boolean mustBeDisplayed(Context ctx) {
		// With FREQUENCY 3, a count of 2 gives false and 3 gives true; nothing here lowers the
		// count except init with reset.
		return counter >= FREQUENCY;
	}

	public static boolean isConnected(Context ctx) {
		ConnectivityManager cm = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	private static void save(Context ctx) {
		ctx.getSharedPreferences(PREF_ADS, Context.MODE_PRIVATE).edit().putInt(COUNTER, counter).commit();
	}
}
