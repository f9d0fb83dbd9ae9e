/*
 * Tests of the dialogs shown at start: the rate dialog, the promotion of another app picked from
 * the online parameters, and the interstitial that follows them. The enterad value sets the
 * branch: x-myad-y and myad bring the promo, while mcore brings only the rate dialog and then the
 * ad. Installed packages and parameters are set before start(), which waits for the update, and
 * each test then counts or reads the recorded dialogs.
 */
package com.calsania.tv.remote.control;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.widget.TextView;

import org.junit.Test;

public class PromoTest extends AppTestBase {

	/** begin0 is installed, begin1 and begin2 are malformed: begin3 is the one to promote. */
	static final String PROMO = "{\"enterad\":\"%s\",\"begin0\":\"com.installed.app;Installed;Skip\","
			+ "\"begin1\":\"no parts\",\"begin2\":\";Empty;Package\","
			+ "\"begin3\":\"com.promo.app;Promo title;Promo text\"}";
	/**
	 * The rate dialog's message as the app shows it.
	 */
	static final String RATE = "Help us. Give us 5 stars";

	static String latestMessage() {
		CharSequence message = shadowOf(latestDialog()).getMessage();
		// Null-safe, because a dialog built without a message gives null.
		return message == null ? null : message.toString();
	}

	@Test
	public void promoDialogFromOnlineConfig() throws Exception {
		install("com.installed.app");
		onlineConfig(String.format(PROMO, "x-myad-y"));
		MainActivity activity = start().get();
		assertEquals(2, shownDialogs()); // the rate dialog, then the promo on top
		assertEquals("Promo title", shadowOf(latestDialog()).getTitle().toString());
		assertEquals("Promo text",
				((TextView) latestDialog().findViewById(R.id.umeng_promo_text)).getText().toString());
		// The promo's negative button opens the store page of the promoted package.
		click(DialogInterface.BUTTON_NEGATIVE); // "Continue"
		assertEquals("market://details?id=com.promo.app", nextStartedUri(activity));
	}

	@Test
	public void promoAfterRatingIsDismissedIsFollowedByInterstitial() throws Exception {
		// With the rate flag already saved, no rate dialog appears, so the single dialog is the
		// promo.
		Util.saveBooleanPref(app, "dontshowagain", true);
		onlineConfig(String.format(PROMO, "myad"));
		MainActivity activity = start().get();
		assertEquals(1, shownDialogs());
		click(DialogInterface.BUTTON_POSITIVE); // "No"
		assertFalse(latestDialog().isShowing());
		// "No" opens no page; the interstitial appears about a second later.
		assertNull(nextStartedUri(activity));
		idleSeconds(1);
		assertEquals("Ad", latestMessage());
	}

	@Test
	public void withoutMyadRateDialogAndInterstitialFollow() throws Exception {
		onlineConfig(String.format(PROMO, "mcore"));
		start();
		assertEquals(1, shownDialogs());
		assertEquals(RATE, latestMessage());
		idleSeconds(1);
		assertEquals("Ad", latestMessage());
	}

	@Test
	public void rateNowOpensOwnPageAndNeverShowsAgain() throws Exception {
		MainActivity activity = start().get();
		assertEquals(RATE, latestMessage());
		click(DialogInterface.BUTTON_NEGATIVE); // "Sure"
		assertEquals("market://details?id=com.calsania.tv.remote.control", nextStartedUri(activity));
		assertTrue(savedFlag("dontshowagain"));
		// ShadowDialog's list still holds the first rate dialog, so a count of 1 means this start
		// showed no new one.
		start();
		assertEquals(1, shownDialogs());
	}

	@Test
	public void rateDialogShowsOnlyOnlineAndNoDismissesIt() throws Exception {
		setOnline(false);
		start();
		// Offline, not even the rate dialog is shown.
		assertEquals(0, shownDialogs());
		setOnline(true);
		start();
		assertEquals(RATE, latestMessage());
		click(DialogInterface.BUTTON_POSITIVE); // "No"
		assertTrue(savedFlag("dontshowagain"));
	}
}
