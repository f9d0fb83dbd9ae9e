package com.calsania.tv.remote.control;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

/**
 * Listener attached by createInterstitial. onAdLoaded() shows the ad only when showOnLoad is set.
 * onAdClosed() requests a new ad only when reloadOnClose is set. Every load failure requests again
 * immediately.
 */
final class InterstitialAdListener extends AdListener {
    private final boolean reloadOnClose;
	private final InterstitialAd interstitial;
    private final boolean showOnLoad;

    InterstitialAdListener(boolean reloadOnClose, InterstitialAd interstitial, boolean showOnLoad) {
        this.reloadOnClose = reloadOnClose;
        this.interstitial = interstitial;
        this.showOnLoad = showOnLoad;
    }

    @Override
    public final void onAdLoaded() {
		super.onAdLoaded();
		if (this.showOnLoad) {
			interstitial.show();
		}
	}

	@Override
	public final void onAdFailedToLoad(int errorCode) {
		super.onAdFailedToLoad(errorCode);
		AdRequest entAdRequest = new AdRequest.Builder().build();
		interstitial.loadAd(entAdRequest);
	}

	@Override
	public final void onAdClosed() {
		super.onAdClosed();
        if (this.reloadOnClose) {
            AdRequest adRequest = new AdRequest.Builder().build();
            interstitial.loadAd(adRequest);
        }
	}
}
