/*
 * Shared setup for the Robolectric tests of the app: each test gets a temporary folder, the
 * application context, and helpers that steer what the SDK stubs see. Online parameters reach the
 * app through the umeng.config.url system property, which is cleared before every test and which
 * onlineConfig points at a temporary file. Connectivity is set on the shadow ConnectivityManager,
 * which the ad stubs read when they answer a load. start() builds MainActivity and pumps the main
 * looper until PromoManager.promoPending drops, and the dialog and click helpers then act on
 * whatever dialog Robolectric recorded last.
 */
package com.calsania.tv.remote.control;

import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

/** Starts the app as its host does, with the network and the online parameters a test sets. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

	/**
	 * The rule deletes its files after each test, so the file written by onlineConfig lasts only
	 * for that test.
	 */
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	final Context app = RuntimeEnvironment.getApplication();

	@Before
	public void noOnlineConfig() {
		// Without this, a property set by an earlier test in the same JVM would carry its
		// parameters into the next test; with it cleared, the a_2 stub reads nothing and hands its
		// listener null.
		System.clearProperty("umeng.config.url");
	}

	/**
	 * Each call writes a fresh file and repoints the property, so a second call within one test
	 * replaces the parameters the next update reads, as exitAppRules does in its loops.
	 */
	void onlineConfig(String json) throws Exception {
		File file = folder.newFile();
		Files.writeString(file.toPath(), json);
		System.setProperty("umeng.config.url", file.toURI().toString());
	}

	void setOnline(boolean online) {
		ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Builds a mobile network in the requested state and makes it the active network only when
		// online; the ad stubs need a non-null, connected active network, so offline makes every
		// load fail with code 2.
		NetworkInfo mobile = ShadowNetworkInfo.newInstance(
				online ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED,
				ConnectivityManager.TYPE_MOBILE, 0, true,
				online ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED);
		shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, mobile);
		shadowOf(cm).setActiveNetworkInfo(online ? mobile : null);
	}

	void install(String packageName) {
		PackageInfo info = new PackageInfo();
		info.packageName = packageName;
		shadowOf(app.getPackageManager()).installPackage(info);
	}

	/** Builds MainActivity and waits, bounded, until the online update has reached showPromo. */
	static ActivityController<MainActivity> start() throws InterruptedException {
		// Set before setup, so a value left by an earlier start() cannot end the wait at once.
		PromoManager.promoPending = true;
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		// Up to 500 rounds of 10 ms, about five seconds: sleeping gives the background update
		// thread time to run, and idling runs the tasks queued on the main looper, including the
		// a_2 stub's post that starts that thread.
		for (int i = 0; i < 500 && PromoManager.promoPending; i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertFalse("online update never arrived", PromoManager.promoPending);
		return controller;
	}

	/** Lets the main thread's clock move on, so ads answer their loads. */
	static void idleSeconds(double seconds) {
		// Example: idleSeconds(1.5) moves the clock 1500 ms, past the 1000 ms delay after which
		// the ad stubs answer a load.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((long) (seconds * 1000)));
	}

	static AlertDialog latestDialog() {
		return (AlertDialog) ShadowDialog.getLatestDialog();
	}

	static int shownDialogs() {
		return ShadowDialog.getShownDialogs().size();
	}

	/** Clicks a button of the latest dialog. */
	static void click(int whichButton) {
		latestDialog().getButton(whichButton).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	static String nextStartedUri(Activity activity) {
		Intent intent = shadowOf(activity).getNextStartedActivity();
		// Null when nothing was started, which lets a test check that a button opened no page.
		return intent == null ? null : intent.getDataString();
	}

	boolean savedFlag(String key) {
		// The default is false, so a key that was never saved reads as false.
		return Util.getBooleanPref(app, key, false);
	}
}
