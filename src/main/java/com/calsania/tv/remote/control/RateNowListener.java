/*
 * Handler for the rate dialog's "Sure" button: it closes the shared Util.rateDialog, stops future
 * rate prompts by storing dontshowagain, and opens this app's own store page.
 */
package com.calsania.tv.remote.control;

import android.app.Activity;
import android.content.DialogInterface;

final class RateNowListener implements DialogInterface.OnClickListener {

	private final Activity activity;

	RateNowListener(Activity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
        Util.rateDialog.dismiss();
		Util.saveBooleanPref(activity, "dontshowagain", true);
		Util.openOwnMarketPage(activity);
	}
}
