/*
 * Click handler for the rate dialog's "No" button: it stores the opt-out flag and closes the
 * dialog held in Util.rateDialog.
 */
package com.calsania.tv.remote.control;

import android.app.Activity;
import android.content.DialogInterface;

final class DontShowAgainListener implements DialogInterface.OnClickListener {

	private final Activity activity;

	DontShowAgainListener(Activity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
        // Once this flag is set, Util.isRateDismissed returns true, and showRateDialogIfNeeded
        // returns false without building a dialog.
        Util.saveBooleanPref(activity, "dontshowagain", true);
        Util.rateDialog.dismiss();
	}
}
