package com.calsania.tv.remote.control;

import android.app.Activity;

import com.google.android.gms.ads.AdListener;

/**
 * Installed by showInterstitial in place of the createInterstitial listener. onAdClosed()
 * finishes the activity only when finishOnClose is set.
 */
final class FinishOnCloseAdListener extends AdListener {

	private final boolean finishOnClose;
	private final Activity activity;

	FinishOnCloseAdListener(boolean finishOnClose, Activity activity) {
		this.finishOnClose = finishOnClose;
		this.activity = activity;
	}

	@Override
	public final void onAdClosed() {
		super.onAdClosed();
		if (finishOnClose)
			activity.finish();
	}
}
