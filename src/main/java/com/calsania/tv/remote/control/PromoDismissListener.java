package com.calsania.tv.remote.control;

import android.content.DialogInterface;

final class PromoDismissListener implements DialogInterface.OnClickListener {

	final PromoManager manager;
	PromoDismissListener(PromoManager manager) {
		this.manager = manager;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		manager.promoDialog.dismiss();
		Util.getStringPref(manager.activity, "AlreadyShowedApp", "");
	}
}
