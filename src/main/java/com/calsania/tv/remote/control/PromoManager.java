/*
 * Chooses and shows at most one cross-promotion dialog each time promoPending is set, then falls
 * back to the rate dialog and a promo interstitial that shows itself. The constructor registers
 * PromoConfigCallback; when it fires, showPromo runs on the handler, builds candidates from the
 * five begin0..begin4 config strings, and picks the first one that is neither installed nor listed
 * in the AlreadyShowedApp preference. PromoDialogTask creates the dialog itself, and either button
 * records the app through recordShown. promoPending is static; every showPromo call clears it, and
 * enablePromo sets it again from MainActivity.onPause.
 */
package com.calsania.tv.remote.control;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.umeng.a.a_2;

import java.util.ArrayList;

public final class PromoManager {

	/**
	 * Static, so every PromoManager instance shares it; it starts as true so the first showPromo
	 * after the config update can show a dialog.
	 */
	public static boolean promoPending = true;

	private boolean loading = false;
	String token1 = "1C";
	String token2 = "DI";
	String token3 = "VF";
	String token4 = "XR";
	String token5 = "MZ";
	String token6 = "41";
	String token7 = "LF";
	String token8 = "EO";
	String token9 = "JZ";
	String token10 = "SR";
	String token11 = "QO";
	String token12 = "T4";
	String token13 = "M8";
	String token14 = "0M";
	String token15 = "Y";
	/**
	 * A static raw list of PromoApp entries, replaced on each showPromo run that passes the gate.
	 */
	public static ArrayList promoApps = new ArrayList();
	Activity activity;

	Handler handler = null;
	private boolean promoShown = false;
	private int selectedIndex = -1;

	/**
	 * Set by PromoDialogTask and dismissed by PromoOpenListener and PromoDismissListener; it stays
	 * null until the first dialog is created.
	 */
	AlertDialog promoDialog = null;
	/**
	 * The same key that PromoConfigCallback sets to true when a non-null config arrives.
	 */
	private final String updatedFlagKey = "umeng_updated";

	public PromoManager(Activity activity, Handler handler) {
		this.activity = activity;
		selectedIndex = -1;
		this.handler = handler;

		a_2.c(this.activity);
		a_2.a(new PromoConfigCallback(this));
	}

	public static void enablePromo() {
		promoPending = true;
	}

	public final void finishLoading() {
		loading = false;
	}

	/** Adds the app as a "pkg;" entry to AlreadyShowedApp, which showPromo skips. */
	final void recordShown(PromoApp app) {
		Util.saveStringPref(activity, "AlreadyShowedApp",
				Util.getStringPref(activity, "AlreadyShowedApp", "") + app.packageName + ";");
	}

	public final void showPromo() {
		// Both conditions must hold: the config must have arrived at least once (the flag persists
		// in prefs), and promoPending must be set.
		if (Util.getBooleanPref(activity, updatedFlagKey, false) && promoPending) {

			promoPending = false;

			String adMethod = a_2.a(activity, "enterad");
			// A missing method falls back to "mcore", which doesn't contain "myad", so no promo
			// dialog is shown.
			if(adMethod == null || adMethod.equals("")) {
				adMethod = "mcore";
			}
			ArrayList promoList = new ArrayList();
			// Each "beginN" config entry is "package;title;message"
			for (int i = 0; i < 5; i++) {
				String key = "begin" + i;
				String config = a_2.a(activity, key);
				// String.split drops trailing empty strings: "com.x.app;Title;" yields 2 parts and
				// is skipped, while "com.x.app;Title;Msg;extra" yields 4 parts and only the first
				// three are used.
				String[] parts = config.split(";");
				if (parts != null && parts.length >= 3 && !parts[0].equals("")) {
					if (!(Util.isPackageInstalled(activity, parts[0]))) {
						PromoApp app = new PromoApp(this);
						app.packageName = parts[0];
						app.title = parts[1];
						app.message = parts[2];
						promoList.add(app);
					}
				}
			}

			// The shared list is replaced only after the new list has been fully built.
			promoApps.clear();
			promoApps.addAll(promoList);

			// A semicolon-terminated list written by recordShown, for example "com.a;com.b;".
			String alreadyShowedApps = Util.getStringPref(activity, "AlreadyShowedApp", "");
			
			PromoApp promo = null;
			for (int i = 0; i < promoApps.size(); i++) {
				PromoApp app = (PromoApp) promoApps.get(i);
				// Shown packages are stored as "pkg;" entries, so a stored "com.x.app2" doesn't
				// skip the candidate "com.x.app".
				if ((";" + alreadyShowedApps).contains(";" + app.packageName + ";"))
					continue;
				if (!Util.isPackageInstalled(activity, app.packageName)) {
					promo = app;
					break;
				}
			}

			// The dialog is built only when the method string contains "myad", a candidate remains
			// and a handler exists.
			if (adMethod.contains("myad") && promo != null && handler != null) {
				LayoutInflater inflater = LayoutInflater.from(activity);
				View dlgContent = inflater.inflate(R.layout.umeng_dialog_content, null);

				AlertDialog.Builder builder = new AlertDialog.Builder(activity);
				builder.setView(dlgContent);

				String msg = promo.message;
				TextView promoText = (TextView) dlgContent.findViewById(R.id.umeng_promo_text);
				promoText.setText(msg);

				builder.setTitle(promo.title);
				builder.setNegativeButton("Continue", new PromoOpenListener(this, promo));
				builder.setPositiveButton("No", new PromoDismissListener(this, promo));
				if (handler != null) {
					// Posted rather than shown here; PromoDialogTask creates and shows the dialog
					// on the handler's thread.
					handler.post(new PromoDialogTask(this, builder));
				}

				// With the promo dialog queued, exactly one more prompt starts: the promo
				// interstitial if the rate dialog was already dismissed, otherwise the rate
				// dialog.
				if (Util.isRateDismissed(activity)) {
						Util.createInterstitial(activity, MainActivity.adUnitIdPromoInterstitial, true, false);
				} else {
					Util.showRateDialogIfNeeded(activity);
				}

			} else {
				// Without a promo dialog, both the rate dialog (only if not dismissed and online)
				// and the promo interstitial start; the interstitial shows itself once loaded
				// because showOnLoad is true.
				Util.showRateDialogIfNeeded(activity);
				Util.createInterstitial(activity, MainActivity.adUnitIdPromoInterstitial, true, false);
			}
		} else {
			// The gate failed, but the pending flag is still cleared, so later calls take this
			// branch until enablePromo runs.
			promoPending = false;
			Util.showRateDialogIfNeeded(activity);
			Util.createInterstitial(activity, MainActivity.adUnitIdPromoInterstitial, true, false);
		}
	}
	
}
