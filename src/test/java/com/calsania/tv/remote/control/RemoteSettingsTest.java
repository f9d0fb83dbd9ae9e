/*
 * Tests of the RemoteSettings screen: its checkboxes write the shared preferences that
 * MainActivity reads, and its banner and interstitial come from the ad stubs. Top Apps adds a
 * dialog only when an ad has loaded, which offline never happens.
 */
package com.calsania.tv.remote.control;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.preference.CheckBoxPreference;
import android.view.View;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.robolectric.Robolectric;

public class RemoteSettingsTest extends AppTestBase {

	/**
	 * Positions of the rows in the preference list; clickPreference and MainActivityTest both rely
	 * on this order.
	 */
	static final int SOUND = 0, VIBRATE = 1, TOP_APPS = 2;

	static void clickPreference(RemoteSettings settings, int position) {
		// An item click at a position reaches the preference in that row, and for a checkbox that
		// click toggles it.
		settings.getListView().performItemClick(null, position, 0);
	}

	@Test
	public void settingsCopyChecksAndShowAds() {
		RemoteSettings settings = Robolectric.buildActivity(RemoteSettings.class).setup().get();
		// Vibrate starts ticked, so one click turns it off; it is read back with true as the
		// default, so a key that was never saved cannot pass.
		assertTrue(((CheckBoxPreference) settings.findPreference("key_vibrate")).isChecked());
		clickPreference(settings, SOUND);
		assertTrue(savedFlag("key_soundon"));
		clickPreference(settings, VIBRATE);
		assertFalse(Util.getBooleanPref(app, "key_vibrate", true));

		LinearLayout container = settings.findViewById(R.id.settingsBannerContainer);
		assertTrue(container.getChildAt(0) instanceof AdView);
		assertEquals(View.GONE, container.getVisibility());
		idleSeconds(1);
		assertEquals(View.VISIBLE, container.getVisibility());
		assertEquals(1, shownDialogs()); // the settings interstitial, as soon as it loaded
		click(DialogInterface.BUTTON_POSITIVE);
		// With the first ad closed, Top Apps adds a second dialog.
		clickPreference(settings, TOP_APPS);
		assertEquals(2, shownDialogs());
	}

	@Test
	public void offlineTopAppsShowsNothingAndBannerIsAskedAgain() {
		setOnline(false);
		RemoteSettings settings = Robolectric.buildActivity(RemoteSettings.class).setup().get();
		// Three seconds let the banner and interstitial loads fail; with nothing loaded, Top Apps
		// shows nothing.
		idleSeconds(3);
		clickPreference(settings, TOP_APPS);
		assertEquals(0, shownDialogs());
		setOnline(true);
		idleSeconds(1);
		assertEquals(View.VISIBLE, settings.findViewById(R.id.settingsBannerContainer).getVisibility());
	}
}
