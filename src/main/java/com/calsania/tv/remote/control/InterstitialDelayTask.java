/*
 * Posted by MainActivity.onBackPressed 1.5 s after the exit dialog appears; it shows exitAd only
 * if it has loaded, and it never finishes the activity.
 */
package com.calsania.tv.remote.control;

final class InterstitialDelayTask implements Runnable {
	final MainActivity activity;

	InterstitialDelayTask(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
        Util.showInterstitial(activity, activity.exitAd, false);
	}
}
