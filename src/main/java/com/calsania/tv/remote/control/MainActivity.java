/*
 * Hosts the remote's main screen and drives the app's ad and promotion flow. onCreate sets the
 * shared app info in Util, starts a PromoManager on this activity's Handler, requests the exit and
 * menu interstitials and loads a banner. On a back press, an exit dialog is shown for a configured
 * app, with exitAd attempted 1.5 s later; without such an app, exitAd is shown and the activity
 * finishes once it closes. When offline, the activity simply finishes. onPause re-arms
 * PromoManager.promoPending and onResume clears PromoManager's loading flag.
 */
package com.calsania.tv.remote.control;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.umeng.a.a_2;

/**
 *    Main function class of this app
 * 
 *    This class contains the Admob ad banner
 *    and the Admob ad unit ids used in the other classes.
 * 
 */
public class MainActivity extends Activity implements View.OnClickListener {

	// Publisher name used for the developer page search on the market
	public static String developerName 	 = "Example Apps";

	// Parts of the Admob publisher id, joined to ca-app-pub-XXXXXXXXXXXXXXXX
	private static String adIdPrefix = "ca-";
	private static String adAppSegment = "app";
	private static String adPubSegment = "-pub-";

	// Digits of the publisher id, in groups of four
	private static String adPublisherPart1 = "0000";
	private static String adPublisherPart2 = "0000";
	private static String adPublisherPart3 = "0000";
	private static String adPublisherPart4 = "0000";

	// interstitial ad units and the banner ad unit
	public static String adUnitIdPromoInterstitial = "0000000000";
	public static String adUnitIdSettingsInterstitial = "0000000000";
	public static String adUnitIdMenuInterstitial = "0000000000";
	public static String adUnitIdExitInterstitial = "0000000000";
	public static String adBannerSlotId = "0000000000";

	/**
	 * Built when the class initializes, from the parts declared above it; a forward reference to
	 * them would not compile. Every setAdUnitId call in this code prefixes its unit id with this
	 * value and "/".
	 */
	public static String adPublisherId = adIdPrefix + adAppSegment + adPubSegment
			+ adPublisherPart1 + adPublisherPart2 + adPublisherPart3 + adPublisherPart4;

    private PromoManager promoManager;

	/**
	 * Created with the activity, so it posts to the main thread; PromoManager uses it to show the
	 * promo dialog, and onBackPressed uses it to delay the exit interstitial.
	 */
	private Handler handler = new Handler();

    /**
     * Created with showOnLoad and reloadOnClose both false, so it is requested once per onCreate
     * (plus immediate retries on load failure) and is not reloaded after being shown.
     */
    InterstitialAd exitAd;
    /**
     * The menu interstitial has reloadOnClose set to true, so after each close another ad is
     * requested for the next action_showad tap.
     */
    private InterstitialAd menuAd;

	AdView bannerAd;
	
	/**
	 * These five strings are filled on each online back press from the a_2.a lookups and stay
	 * empty until then.
	 */
	String exitAppPackage = "";
	String exitAppName = "";
	String exitAppDescription = "";
	String exitOkText = "";
	String exitCancelText = "";
	
	/**
	 * Assigned by onBackPressed; ExitOpenAppListener and ExitFinishListener dismiss the dialog
	 * through this field.
	 */
	AlertDialog exitDialog = null;

	@Override
	public void onBackPressed() {
		// When offline, no exit dialog or ad is attempted and the activity finishes right away.
		if (Util.isNetworkConnected(this)) {
			exitAppName = a_2.a(this, "exit_appname");
			exitAppPackage = a_2.a(this, "exit_apppkg");
			exitAppDescription = a_2.a(this, "exit_appdes");
			exitOkText = a_2.a(this, "exit_ok");
			exitCancelText = a_2.a(this, "exit_cancel");
			
			// The dialog appears only for a package that isn't installed yet; null, an empty
			// string, or a lone ASCII or full-width semicolon all count as no app configured.
			if (exitAppPackage != null && !exitAppPackage.equals("") && !exitAppPackage.equals("；") && !exitAppPackage.equals(";") && !Util.isPackageInstalled(this, exitAppPackage)) {
				LayoutInflater inflater = LayoutInflater.from(this);
				View dlgContent = inflater.inflate(R.layout.umeng_dialog_content, null);

				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				builder.setView(dlgContent);

				TextView promoText = (TextView) dlgContent.findViewById(R.id.umeng_promo_text);
				promoText.setText(exitAppDescription);

				builder.setTitle(exitAppName);
				builder.setPositiveButton(exitOkText, new ExitOpenAppListener(this, exitAppPackage));
				builder.setNegativeButton(exitCancelText, new ExitFinishListener(this));

				exitDialog = builder.create();
				exitDialog.show();

				// After 1500 ms exitAd is shown over the dialog if it has loaded; finishOnClose is
				// false, so closing the ad leaves the activity running and the dialog decides what
				// happens next.
				handler.postDelayed(new InterstitialDelayTask(this), 1500);

			} else {
				// With no exit app configured, a loaded exitAd finishes the activity when it is
				// closed, and an unloaded one finishes it at once.
				Util.showInterstitial(this, exitAd, true);
			}

		} else {
			finish();
		}

	}

	@Override
	public void onClick(View v) {
		// The default is true until the settings screen has stored key_vibrate, so vibration is on
		// by default; each click vibrates for 200 ms.
		boolean needVibrate = Util.getBooleanPref(this, "key_vibrate", true);
		if (needVibrate) {
			Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
			vibrator.vibrate(200L);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		// Must run before Util.packageName is used, for example by RateNowListener opening this
		// app's store page.
		Util.initAppInfo(this);
		
		// The constructor registers PromoConfigCallback, which later posts showPromo to this
		// handler.
		promoManager = new PromoManager(this, handler);

		// The arguments are showOnLoad then reloadOnClose: exitAd waits for a back press to show
		// it, while menuAd is refreshed after each close.
		exitAd = Util.createInterstitial(this, adUnitIdExitInterstitial, false, false);
		menuAd = Util.createInterstitial(this, adUnitIdMenuInterstitial, false, true);

		// The container is made visible only by MainBannerListener.onAdLoaded().
		LinearLayout adContainer = (LinearLayout) findViewById(R.id.bannerContainer);
		bannerAd = new AdView(this);
		bannerAd.setAdUnitId(adPublisherId + "/" + adBannerSlotId);
		bannerAd.setAdSize(AdSize.g);
		adContainer.addView(bannerAd);
		// The listener is attached before loadAd so that the result of the first load reaches it.
		bannerAd.setAdListener(new MainBannerListener(this, adContainer));
		AdRequest bannerAdRequest = new AdRequest.Builder().build();
		bannerAd.loadAd(bannerAdRequest);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.activity_main, menu);
		return true;
	}

	@Override
	protected void onDestroy() {
		// Releases the banner before the activity is torn down.
		bannerAd.destroy();
		super.onDestroy();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Settings opens RemoteSettings, and action_showad shows menuAd; both cases then return
		// the superclass result.
		switch (item.getItemId()) {
		case R.id.action_settings:
			Intent it = new Intent();
			it.setClass(this, RemoteSettings.class);
			startActivity(it);
			break;
		case R.id.action_showad:
			menuAd.show();
			break;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	protected void onPause() {
		super.onPause();

		// The banner is paused while the activity is hidden and resumed in onResume.
		bannerAd.pause();
		
		a_2.a(this);
		// Sets the static promoPending flag again so that the next showPromo run can show the
		// promo dialog.
		PromoManager.enablePromo();
	}

	@Override
	protected void onResume() {
		super.onResume();

		bannerAd.resume();
		
		a_2.b(this);
		promoManager.finishLoading();
	}

}
