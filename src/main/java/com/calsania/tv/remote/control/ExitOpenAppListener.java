/*
 * Positive-button handler of MainActivity's exit dialog; after closing the dialog it picks a store
 * destination from the target string.
 */
package com.calsania.tv.remote.control;

import android.content.DialogInterface;

final class ExitOpenAppListener implements DialogInterface.OnClickListener {
	private final String target;

	ExitOpenAppListener(MainActivity activity, String target) {
		this.activity = activity;
		this.target = target;
	}

	final MainActivity activity;
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		activity.exitDialog.dismiss();
		// A target starting with "com." is treated as a package name: if it is installed the
		// developer page opens, and otherwise that package's store details page opens; "default"
		// also opens the developer page, and any other value is used as a publisher search term.
		if(target.startsWith("com.")) {
			if ((Util.isPackageInstalled(activity, target))) {
				Util.openDeveloperPage(activity);
			} else {
				Util.openStorePage(activity, target);
			}
		} else if (target.equals("default")){
			Util.openDeveloperPage(activity);
		} else {
			Util.openDeveloperSearch(activity, target);
		}
	}
}
