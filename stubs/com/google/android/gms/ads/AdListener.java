// Stand-in for the Google Mobile Ads SDK (an ad service, not rebuilt): the listener of an ad.
package com.google.android.gms.ads;

public abstract class AdListener {

	/** The ad has loaded. */
	public void a() {
	}

	/** The ad has been closed. */
	public void b() {
	}

	public void onAdFailedToLoad(int errorCode) {
	}
}
