/*
 * Handler for the promo dialog's "No" button: it closes the dialog and records the app as shown,
 * so showPromo skips that app on later runs.
 */
package com.calsania.tv.remote.control;

import android.content.DialogInterface;

final class PromoDismissListener implements DialogInterface.OnClickListener {

	final PromoManager manager;
	private final PromoApp promoApp;
	PromoDismissListener(PromoManager manager, PromoApp promoApp) {
		this.manager = manager;
		this.promoApp = promoApp;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		manager.promoDialog.dismiss();
		manager.recordShown(promoApp);
	}
}
