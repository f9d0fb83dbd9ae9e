/*
 * Runnable posted by showPromo that creates and shows the promo dialog on the handler's thread,
 * storing it in manager.promoDialog so the button listeners can dismiss it.
 */
package com.calsania.tv.remote.control;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.widget.Button;

final class PromoDialogTask implements Runnable {

	private final AlertDialog.Builder dialogBuilder;
	final PromoManager manager;
	PromoDialogTask(PromoManager manager, AlertDialog.Builder builder) {
		this.manager = manager;
        this.dialogBuilder = builder;
	}

	@Override
	public final void run() {
		manager.promoDialog = dialogBuilder.create();
		manager.promoDialog.show();
		// getButton needs the dialog to be shown first, because AlertDialog creates its buttons at
		// that point; the negative button is "Continue", and multiplying its background by blue
		// tints it.
		Button btn = manager.promoDialog.getButton(DialogInterface.BUTTON_NEGATIVE);
		Drawable drawable = btn.getBackground();
		drawable.setColorFilter(Color.BLUE, PorterDuff.Mode.MULTIPLY);
	}
}
