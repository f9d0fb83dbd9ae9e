// Stand-in for the Google Mobile Ads SDK (an ad service, not rebuilt): a banner that, once its
// load succeeds, shows a plain bar with the word "Ad". See AdRequest for how loads are answered.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.TextView;

public class AdView extends TextView {

	private final Handler handler = new Handler(Looper.getMainLooper());
	private AdListener listener;
	private AdSize size = AdSize.g;

	public AdView(Context context) {
		super(context);
	}

	/**
	 * The unit id is ignored here; the real AdView keeps it and throws from loadAd when no unit id
	 * was set.
	 */
	public void setAdUnitId(String adUnitId) {
	}

	public void setAdSize(AdSize size) {
		this.size = size;
	}

	public void setAdListener(AdListener listener) {
		this.listener = listener;
	}

	public void loadAd(AdRequest request) {
		request.answerLater(getContext(), handler, new AdRequest.Answer() {
			@Override
			public void loaded() {
				setText("Ad");
				setGravity(Gravity.CENTER);
				setTextColor(Color.WHITE);
				setBackgroundColor(Color.DKGRAY);
				setMinHeight((int) (size.height * getResources().getDisplayMetrics().density));
				listener.onAdLoaded();
			}

			@Override
			public void failed(int errorCode) {
				listener.onAdFailedToLoad(errorCode);
			}
		});
	}

	/** Answers still to come are dropped. */
	public void destroy() {
		handler.removeCallbacksAndMessages(null);
	}

	/** This banner never refreshes, so there is nothing to hold. */
	public void pause() {
	}

	public void resume() {
	}
}
