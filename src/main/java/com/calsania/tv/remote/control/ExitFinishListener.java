/*
 * Cancel handler of the exit dialog built in MainActivity.onBackPressed: it closes that dialog and
 * then finishes the activity, which ends the back-press flow.
 */
package com.calsania.tv.remote.control;

import android.content.DialogInterface;

final class ExitFinishListener implements DialogInterface.OnClickListener {

	ExitFinishListener(MainActivity activity) {
		this.activity = activity;
	}
	final MainActivity activity;
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		activity.exitDialog.dismiss();
		activity.finish();

	}
}
