// Stand-in for the Google Mobile Ads SDK (an ad service, not rebuilt): no network is used. A load
// is answered about a second later on the main thread: loaded when the context has a connected
// active network, else failed with error code 2 (network error).
package com.google.android.gms.ads;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;

public final class AdRequest {

	static final int ERROR_CODE_NETWORK_ERROR = 2;

	public static final class Builder {
		/**
		 * build() ignores all input; the real Builder carries settings such as keywords and test
		 * devices into the request.
		 */
		public AdRequest build() {
			return new AdRequest();
		}
	}

	interface Answer {
		void loaded();

		void failed(int errorCode);
	}

	void answerLater(final Context context, Handler handler, final Answer answer) {
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				ConnectivityManager cm = (ConnectivityManager) context
						.getSystemService(Context.CONNECTIVITY_SERVICE);
				NetworkInfo active = cm.getActiveNetworkInfo();
				if (active != null && active.isConnected()) {
					answer.loaded();
				} else {
					answer.failed(ERROR_CODE_NETWORK_ERROR);
				}
			}
		}, 1000);
	}
}
