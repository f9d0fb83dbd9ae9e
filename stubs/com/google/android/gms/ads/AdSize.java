// Stand-in for the Google Mobile Ads SDK (an ad service, not rebuilt): a banner's size, of which
// only the height in dp is used here.
package com.google.android.gms.ads;

public final class AdSize {

	/** The standard 320 x 50 banner. */
	public static final AdSize g = new AdSize(50);

	final int height;

	private AdSize(int height) {
		this.height = height;
	}
}
