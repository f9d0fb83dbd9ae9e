/*
 * Plain holder for one promo entry that PromoManager.showPromo parses from a
 * "package;title;message" config string.
 */
package com.calsania.tv.remote.control;

public final class PromoApp {
	public String packageName;
	public String title;
	public String message;

	final PromoManager promoManager;

	public PromoApp(PromoManager p) {
		this.promoManager = p;
	}
}
