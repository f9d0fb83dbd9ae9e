/*
 * Handler for the promo dialog's "Continue" button: it closes the dialog, records the app so it
 * isn't offered again, and opens the app's store details page.
 */
package com.calsania.tv.remote.control;

import android.content.DialogInterface;

final class PromoOpenListener implements DialogInterface.OnClickListener {
	final PromoManager manager;
	private final PromoApp promoApp;
	PromoOpenListener(PromoManager manager, PromoApp promoApp) {
		this.manager = manager;
		this.promoApp = promoApp;
	}
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		manager.promoDialog.dismiss();
		manager.recordShown(promoApp);
		Util.openStorePage(manager.activity, promoApp.packageName);
	}
}
