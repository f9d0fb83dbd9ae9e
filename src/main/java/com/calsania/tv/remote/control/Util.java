/*
 * Static helpers shared by both activities and the listeners: store navigation, the rate dialog,
 * preference access, connectivity and package checks, and interstitial setup. All preferences go
 * to one private file named "__", so values saved by one screen can be read by the others.
 * rateDialog is a single static field that showRateDialogIfNeeded fills and the two rate button
 * listeners dismiss. createInterstitial gives an interstitial an InterstitialAdListener, but
 * showInterstitial replaces it with a FinishOnCloseAdListener, which ends the reload and
 * show-on-load behaviour.
 */
package com.calsania.tv.remote.control;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.util.Log;
import android.widget.Button;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.Random;

public final class Util {

    /**
     * Holds only the most recently built rate dialog; the listeners dismiss whichever dialog this
     * field holds.
     */
    static AlertDialog rateDialog = null;

	/**
	 * Placeholders until initAppInfo runs; openOwnMarketPage depends on packageName having been
	 * set.
	 */
	public static String appName = "YOUR-APP-NAME";
	public static String packageName = "YOUR-PACKAGE-NAME";

	static Random random = new Random();

	/**
	 * Called near the start of onCreate in both activities.
	 */
	public static void initAppInfo(Activity activity) {
        appName = activity.getResources().getString(R.string.app_name);
		packageName = activity.getPackageName();
	}

	public static void openDeveloperSearch(Context context, String dev) {
		context.startActivity(new Intent("android.intent.action.VIEW",
				Uri.parse("market://search?q=pub:" + dev)));
	}

	/**
	 * Performs the same publisher search as openDeveloperSearch, with MainActivity.developerName
	 * as the publisher.
	 */
	public static void openDeveloperPage(Context context) {
		context.startActivity(new Intent("android.intent.action.VIEW",
				Uri.parse("market://search?q=pub:" + MainActivity.developerName)));
	}

	/**
	 * startActivity throws ActivityNotFoundException if no installed app handles the market
	 * scheme.
	 */
	public static void openStorePage(Context context, String packageName) {
		Intent intent = new Intent("android.intent.action.VIEW");
		intent.setData(Uri.parse("market://details?id=" + packageName));
		context.startActivity(intent);
	}

	/**
	 * Uses the packageName set by initAppInfo; before that call it points at the placeholder
	 * value.
	 */
	public static void openOwnMarketPage(Context context) {
		context.startActivity(new Intent("android.intent.action.VIEW",
				Uri.parse("market://details?id=" + packageName)));
	}

	/**
	 * Returns true only when the dialog was actually shown, which requires that the user hasn't
	 * opted out and a network is up.
	 */
	public static boolean showRateDialogIfNeeded(Activity activity) {
		if (isRateDismissed(activity) == false) {
			if (Util.isNetworkConnected(activity)) {
				String msg = "Help us. Give us 5 stars";
				AlertDialog.Builder builder = new AlertDialog.Builder(activity);
				builder.setTitle("");
				builder.setMessage(msg);
				// The positive button reads "No" and the negative one reads "Sure"; both store
				// dontshowagain, so the prompt keeps returning until either button is tapped.
				builder.setPositiveButton("No", new DontShowAgainListener(
						activity));
				builder.setNegativeButton("Sure", new RateNowListener(activity));
				rateDialog = builder.create();
				// Touching outside the dialog won't close it.
				rateDialog.setCanceledOnTouchOutside(false);
				rateDialog.show();
				// getButton returns the button only after show(); the "Sure" button is tinted
				// blue.
				Button btn = rateDialog.getButton(DialogInterface.BUTTON_NEGATIVE);
				Drawable drawable = btn.getBackground();
				drawable.setColorFilter(Color.BLUE,
						PorterDuff.Mode.MULTIPLY);
				
				return true;
			}
		}
		return false;
	}

	public static boolean getBooleanPref(Context context, String key, boolean defaultValue) {
		// A stored value is returned as it is, and a missing key yields defaultValue.
		SharedPreferences prefs = context.getSharedPreferences("__", Context.MODE_PRIVATE);
		if(prefs.contains(key)) {
			return prefs.getBoolean(key, defaultValue);
		}else {
			return defaultValue;
		}
	}

	public static String getStringPref(Context context, String key, String defaultValue) {
		SharedPreferences prefs = context.getSharedPreferences("__", Context.MODE_PRIVATE);
		if(prefs.contains(key)) {
			return prefs.getString(key, defaultValue);
		}else {
			return defaultValue;
		}
	}

	/**
	 * commit() writes to disk synchronously on the calling thread.
	 */
	public static void saveBooleanPref(Context context, String key, boolean value) {
		SharedPreferences prefs = context.getSharedPreferences("__", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putBoolean(key, value);
		editor.commit();
	}

	public static void saveStringPref(Context context, String key, String value) {
		SharedPreferences prefs = context.getSharedPreferences("__", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString(key, value);
		editor.commit();
	}
	
	/**
	 * A CONNECTING state also counts, so a network that is still coming up passes; either Wi-Fi or
	 * mobile is enough, and a null NetworkInfo for a type counts as not connected.
	 */
	public static boolean isNetworkConnected(Context context) {
		ConnectivityManager connectivityManager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo nmWifi = connectivityManager
				.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		NetworkInfo nmGprs = connectivityManager
				.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);

		boolean connected = false;
		if (nmWifi != null) {
			if (nmWifi.getState() == NetworkInfo.State.CONNECTED || nmWifi.getState() == NetworkInfo.State.CONNECTING) {
				connected = true;
			}
		}
		if (nmGprs != null) {
			if (nmGprs.getState() == NetworkInfo.State.CONNECTED || nmGprs.getState() == NetworkInfo.State.CONNECTING) {
				connected = true;
			}
		}

		return connected;
	}

	public static boolean isRateDismissed(Context context) {
		return getBooleanPref(context, "dontshowagain", false);
	}
	
	/**
	 * Starts as true and turns false only on NameNotFoundException, so a package that was never
	 * installed returns false.
	 */
	public static boolean isPackageInstalled(Context context,String packageName) {
		boolean result = true;
		PackageManager packageManager = context.getPackageManager();
		try {
			packageManager.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
		} catch (PackageManager.NameNotFoundException e) {
			result = false;
		}
		return result;
	}

	/**
	 * With showOnLoad, the ad shows whenever a load completes; with reloadOnClose, another ad is
	 * requested after it closes. Load failures always retry at once.
	 */
	public static InterstitialAd createInterstitial(
			final Activity activity, String adUnitId, final boolean showOnLoad,
			final boolean reloadOnClose) {
		InterstitialAd interstitial = new InterstitialAd(
				activity);
		interstitial.setAdUnitId(MainActivity.adPublisherId + "/" + adUnitId);
		// The first request goes out before the listener is attached on the next line.
		interstitial.loadAd(new AdRequest.Builder().build());

		interstitial.setAdListener(new InterstitialAdListener(reloadOnClose, interstitial,
                showOnLoad));

		return interstitial;
	}

	/**
	 * With finishOnClose true, the activity finishes when the ad closes, or at once if no ad is
	 * loaded; with false, nothing is finished.
	 */
	public static void showInterstitial(Activity activity,
			InterstitialAd interstitialAd, boolean finishOnClose) {
		if (interstitialAd.isLoaded()) {
			// Replaces the listener from createInterstitial, so from this point the ad no longer
			// reloads on close or retries on failure.
			interstitialAd.setAdListener(new FinishOnCloseAdListener(finishOnClose, activity));
			interstitialAd.show();

		} else {
			Log.v("Util", "adcp is not loaded");
			if (finishOnClose)
				activity.finish();
		}
	}
}
