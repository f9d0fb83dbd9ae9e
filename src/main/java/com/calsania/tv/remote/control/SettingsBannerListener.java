/*
 * Banner listener for RemoteSettings: once an ad loads the container is made visible, and every
 * failed load immediately requests a new ad on settings.bannerAd.
 */
package com.calsania.tv.remote.control;

import android.view.View;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

final class SettingsBannerListener extends AdListener {
	private final LinearLayout adContainer;
	final RemoteSettings settings;

	SettingsBannerListener(RemoteSettings settings, LinearLayout adContainer) {
		this.settings = settings;
		this.adContainer = adContainer;
	}

	@Override
	public final void onAdLoaded() {
		super.onAdLoaded();
		adContainer.setVisibility(View.VISIBLE);
	}

	@Override
	public final void onAdFailedToLoad(int errorCode) {
		super.onAdFailedToLoad(errorCode);
		// The errorCode is ignored, and the retry has no delay or attempt limit.
		AdRequest bannerAdRequest = new AdRequest.Builder().build();
		settings.bannerAd.loadAd(bannerAdRequest);
	}
}
