/*
 * Runnable posted by PromoConfigCallback so that PromoManager.showPromo runs on the manager's
 * handler thread.
 */
package com.calsania.tv.remote.control;

final class PromoShowTask implements Runnable {
	final PromoConfigCallback callback;
	PromoShowTask(PromoConfigCallback callback) {
		this.callback = callback;
	}
	@Override
	public final void run() {
		callback.manager.showPromo();
	}
}
