// Stand-in for the Google Mobile Ads SDK (an ad service, not rebuilt): a full-screen ad that is a
// plain dialog with the word "Ad" and a "Close" button. See AdRequest for how loads are answered.
package com.google.android.gms.ads;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;

public final class InterstitialAd {

	private final Context context;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private AdListener listener;
	private boolean loaded = false;

	public InterstitialAd(Context context) {
		this.context = context;
	}

	/**
	 * Ignored here; the real InterstitialAd keeps the unit id and throws from loadAd when none was
	 * set.
	 */
	public void setAdUnitId(String adUnitId) {
	}

	public void setAdListener(AdListener listener) {
		this.listener = listener;
	}

	public void loadAd(AdRequest request) {
		request.answerLater(context, handler, new AdRequest.Answer() {
			@Override
			public void loaded() {
				loaded = true;
				listener.onAdLoaded();
			}

			@Override
			public void failed(int errorCode) {
				listener.onAdFailedToLoad(errorCode);
			}
		});
	}

	public boolean isLoaded() {
		return loaded;
	}

	/** With an ad loaded, the ad is used up and shown until Close, which tells onAdClosed(). */
	public void show() {
		if (!loaded) {
			return;
		}
		loaded = false;
		new AlertDialog.Builder(context, android.R.style.Theme_DeviceDefault_NoActionBar_Fullscreen)
				.setMessage("Ad")
				.setCancelable(false)
				.setPositiveButton("Close", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						listener.onAdClosed();
					}
				})
				.show();
	}
}
