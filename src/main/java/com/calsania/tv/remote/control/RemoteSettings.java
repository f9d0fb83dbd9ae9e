/*
 * Settings screen with sound and vibrate checkboxes and a top-apps entry, plus its own banner and
 * two interstitials. Checkbox clicks are copied into the "__" preferences file that Util reads,
 * which is where MainActivity.onClick looks up key_vibrate.
 */
package com.calsania.tv.remote.control;

import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceScreen;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.umeng.a.a_2;

public class RemoteSettings extends PreferenceActivity {

    AdView bannerAd;
    private InterstitialAd interstitialAd;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		Util.initAppInfo(this);
		
		setContentView(R.layout.preferences);
		addPreferencesFromResource(R.xml.settings);

        // showOnLoad is true and the returned ad is discarded, so this settings interstitial
        // appears as soon as it loads and is not reloaded after it closes.
        Util.createInterstitial(
                this, MainActivity.adUnitIdSettingsInterstitial, true, false);
        // Kept for key_topapps; reloadOnClose is true, so a fresh ad is requested after each
        // close.
        interstitialAd = Util.createInterstitial(
                this, MainActivity.adUnitIdMenuInterstitial, false, true);
		
		LinearLayout adContainer = (LinearLayout) findViewById(R.id.settingsBannerContainer);
		bannerAd = new AdView(this);
		// Uses the same banner unit id as MainActivity.
		bannerAd.setAdUnitId(MainActivity.adPublisherId + "/" + MainActivity.adBannerSlotId);
		bannerAd.setAdSize(AdSize.g);
		adContainer.addView(bannerAd);
		// SettingsBannerListener makes the container visible when an ad loads and retries when a
		// load fails.
		bannerAd.setAdListener(new SettingsBannerListener(this, adContainer));
		AdRequest bannerAdRequest = new AdRequest.Builder().build();
		bannerAd.loadAd(bannerAdRequest);
	}

	@Override
	protected void onDestroy() {
		// Releases the banner before the activity is torn down.
		bannerAd.destroy();
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		// The banner is paused here and resumed in onResume.
		bannerAd.pause();
		super.onPause();
		
		a_2.a(this);
	}

	@Override
	public boolean onPreferenceTreeClick(PreferenceScreen preferenceScreen, Preference preference) {
		// isChecked already reflects the toggled state, because the preference handles its own
		// click before this callback runs. CheckBoxPreference persists to the default shared
		// preferences, so the value is copied into Util's "__" file, the only file getBooleanPref
		// reads.
		if (preference == findPreference("key_soundon")) {
			CheckBoxPreference pref = (CheckBoxPreference) preference;
			if (pref.isChecked())
				Util.saveBooleanPref(this, "key_soundon", true);
			else
				Util.saveBooleanPref(this, "key_soundon", false);
		} else if (preference == findPreference("key_vibrate")) {
			CheckBoxPreference pref = (CheckBoxPreference) preference;
			if (pref.isChecked())
				Util.saveBooleanPref(this, "key_vibrate", true);
			else
				Util.saveBooleanPref(this, "key_vibrate", false);
		} else if (preference == findPreference("key_topapps")) {
			// Shown only if the ad has already loaded; otherwise the tap does nothing.
			if (interstitialAd.isLoaded()) {
				interstitialAd.show();
			}
		}

		return super.onPreferenceTreeClick(preferenceScreen, preference);
	}

	@Override
	protected void onResume() {
		super.onResume();
		bannerAd.resume();
		
		a_2.b(this);
	}
}
