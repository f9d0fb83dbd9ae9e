/*
 * Robolectric tests of MainActivity: the remote keys and the banner at launch, vibration tied to
 * the settings checkbox, the options menu, the Back-key exit flow with and without an exit app
 * from the online parameters, and analytics logging. Every test goes through start(), so the
 * online update has already arrived, and then moves the main-thread clock with idleSeconds so the
 * ad stubs answer their loads. Connectivity and online parameters are set before start(), because
 * the ad stubs read the network when they answer and the update reads the config file during
 * start().
 */
package com.calsania.tv.remote.control;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Vibrator;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowVibrator;

import java.util.ArrayList;

public class MainActivityTest extends AppTestBase {

	/**
	 * Finds views by their shown text; exactly one match is required, so a label that is missing
	 * or appears twice fails with that label as the message.
	 */
	static View key(MainActivity activity, String label) {
		ArrayList<View> found = new ArrayList<View>();
		activity.getWindow().getDecorView().findViewsWithText(found, label, View.FIND_VIEWS_WITH_TEXT);
		assertEquals(label, 1, found.size());
		return found.get(0);
	}

	static long vibratedMillis(Context context) {
		// Reads back the duration of the last vibration from the shadow vibrator; the test expects
		// 0 after ShadowVibrator.reset().
		return shadowOf((Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds();
	}

	@Test
	public void startsWithKeysAndBanner() throws Exception {
		MainActivity activity = start().get();
		for (String label : new String[] {"Power", "Mute", "Vol +", "Vol −", "Ch +", "Ch −"}) {
			assertEquals(View.VISIBLE, key(activity, label).getVisibility());
		}
		LinearLayout container = activity.findViewById(R.id.bannerContainer);
		assertTrue(container.getChildAt(0) instanceof AdView);
		// Hidden at first, because the stub answers the banner's load only after 1000 ms; one
		// second later the container is visible.
		assertEquals(View.GONE, container.getVisibility());
		idleSeconds(1);
		assertEquals(View.VISIBLE, container.getVisibility());
	}

	@Test
	public void failedBannerLoadIsAskedAgain() throws Exception {
		setOnline(false);
		MainActivity activity = start().get();
		LinearLayout container = activity.findViewById(R.id.bannerContainer);
		// Offline, the stub fails each load after 1000 ms with code 2; three seconds leave room
		// for those failures, and once online, one more second must bring a load that succeeds.
		idleSeconds(3);
		assertEquals(View.GONE, container.getVisibility());
		setOnline(true);
		idleSeconds(1);
		assertEquals(View.VISIBLE, container.getVisibility());
	}

	@Test
	public void keyPressVibratesUnlessUntickedInSettings() throws Exception {
		MainActivity activity = start().get();
		key(activity, "Power").performClick();
		// 200 ms is the vibration the test expects for a single key press.
		assertEquals(200L, vibratedMillis(activity));

		// The settings screen writes the preference that MainActivity reads, so toggling it here
		// changes the next key press without restarting MainActivity.
		RemoteSettings settings = Robolectric.buildActivity(RemoteSettings.class).setup().get();
		RemoteSettingsTest.clickPreference(settings, RemoteSettingsTest.VIBRATE); // ticked by default
		// Cleared so that the 200 ms left by the Power press cannot hide whether Mute vibrated.
		ShadowVibrator.reset();
		key(activity, "Mute").performClick();
		assertEquals(0L, vibratedMillis(activity));

		RemoteSettingsTest.clickPreference(settings, RemoteSettingsTest.VIBRATE);
		key(activity, "Ch +").performClick();
		assertEquals(200L, vibratedMillis(activity));
	}

	@Test
	public void menuOpensSettingsAndShowsReloadingAd() throws Exception {
		MainActivity activity = start().get();
		RoboMenu menu = new RoboMenu(activity);
		activity.onCreateOptionsMenu(menu);
		activity.onOptionsItemSelected(menu.findItem(R.id.action_settings));
		assertEquals(RemoteSettings.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

		// One second lets the interstitial load; until then the stub's show() does nothing.
		idleSeconds(1);
		// Two rounds, because the stub's show() uses up the loaded ad: the second round passes
		// only if a new ad loaded within a second of Close.
		for (int i = 0; i < 2; i++) {
			int before = shownDialogs();
			activity.onOptionsItemSelected(menu.findItem(R.id.action_showad));
			assertEquals(before + 1, shownDialogs());
			click(DialogInterface.BUTTON_POSITIVE); // Close: the ad loads again
			idleSeconds(1);
		}
	}

	@Test
	public void backOfflineFinishesAtOnce() throws Exception {
		setOnline(false);
		MainActivity activity = start().get();
		// Offline, no exit ad has loaded, so Back finishes at once.
		activity.onBackPressed();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void backOnlineShowsExitAdAndFinishesWhenClosed() throws Exception {
		MainActivity activity = start().get();
		// Two seconds let the exit interstitial load; Back then shows that ad instead of
		// finishing, and only its Close finishes.
		idleSeconds(2);
		activity.onBackPressed();
		assertFalse(activity.isFinishing());
		assertEquals("Ad", shadowOf(latestDialog()).getMessage().toString());
		click(DialogInterface.BUTTON_POSITIVE);
		assertTrue(activity.isFinishing());
	}

	/**
	 * %s is the package to suggest; the other fields supply the dialog's title, its text, and the
	 * labels of its positive and negative buttons.
	 */
	static final String EXIT_CONFIG = "{\"exit_apppkg\":\"%s\",\"exit_appname\":\"Other app\","
			+ "\"exit_appdes\":\"Try it\",\"exit_ok\":\"Get\",\"exit_cancel\":\"Quit\"}";

	@Test
	public void backWithExitAppShowsItsDialog() throws Exception {
		onlineConfig(String.format(EXIT_CONFIG, "com.other.app"));
		MainActivity activity = start().get();
		idleSeconds(2);
		activity.onBackPressed();
		assertEquals("Other app", shadowOf(latestDialog()).getTitle().toString());
		assertEquals("Try it", ((TextView) latestDialog().findViewById(R.id.umeng_promo_text)).getText().toString());
		assertEquals("Get", latestDialog().getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
		click(DialogInterface.BUTTON_POSITIVE);
		assertEquals("market://details?id=com.other.app", nextStartedUri(activity));

		// After the suggestion's button, the test expects another exit ad to be loaded within 1.5
		// seconds.
		idleSeconds(1.5); // the exit ad, which does not finish the activity when closed
		assertEquals("Ad", shadowOf(latestDialog()).getMessage().toString());
		click(DialogInterface.BUTTON_POSITIVE);
		assertFalse(activity.isFinishing());

		// A second Back shows the exit-app dialog again, and its negative button, labelled from
		// exit_cancel, finishes.
		activity.onBackPressed();
		assertEquals("Quit", latestDialog().getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
		click(DialogInterface.BUTTON_NEGATIVE);
		assertTrue(activity.isFinishing());
	}

	@Test
	public void exitAppRules() throws Exception {
		install("com.installed.app");
		// Three values bring no dialog: a bare semicolon, its full-width form, and a package that
		// is installed. Back then finishes, since no exit ad has had time to load.
		for (String pkg : new String[] {";", "；", "com.installed.app"}) {
			onlineConfig(String.format(EXIT_CONFIG, pkg));
			MainActivity activity = start().get();
			activity.onBackPressed();
			assertTrue(pkg, activity.isFinishing()); // no dialog, and no exit ad loaded yet
		}
		// "default" and a non-package value lead to a publisher search instead of a details page;
		// "default" searches for MainActivity.developerName, and the space is expected unencoded.
		String[][] targets = {{"default", "market://search?q=pub:" + MainActivity.developerName},
				{"Some Publisher", "market://search?q=pub:Some Publisher"}};
		for (String[] target : targets) {
			onlineConfig(String.format(EXIT_CONFIG, target[0]));
			MainActivity activity = start().get();
			activity.onBackPressed();
			click(DialogInterface.BUTTON_POSITIVE);
			assertEquals(target[1], nextStartedUri(activity));
		}
	}

	@Test
	public void analyticsSessionsAreReported() throws Exception {
		start().pause();
		ActivityController<RemoteSettings> settings = Robolectric.buildActivity(RemoteSettings.class).setup();
		settings.pause();
		ArrayList<String> messages = new ArrayList<String>();
		// The a_2 stub logs sessions under its own tag with the activity's class name, so each of
		// the two activities must show one resume line and one pause line.
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("a_2")) {
			messages.add(item.msg);
		}
		for (Class<?> activity : new Class<?>[] {MainActivity.class, RemoteSettings.class}) {
			assertTrue(messages.contains("session resume: " + activity.getName()));
			assertTrue(messages.contains("session pause: " + activity.getName()));
		}
	}
}
