// Stand-in for the ad SDK's splash ad: a plain view of one colour that shows for a short countdown.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

public class TTSplashAd {
	static final long COUNTDOWN_MILLIS = 3000;
	private final View view;

	public interface AdInteractionListener {
		void onAdClicked(View view, int type);

		void onAdShow(View view, int type);

		void onAdSkip();

		void onAdTimeOver();
	}

	TTSplashAd(Context context) {
		view = new View(context);
		view.setBackgroundColor(Color.rgb(33, 150, 243));
	}

	public View getSplashView() {
		return view;
	}

	/**
	 * Setting the listener starts the show and countdown itself; the stub never reports a skip or
	 * click.
	 */
	public void setSplashInteractionListener(final AdInteractionListener listener) {
		TTAdSdk.postDelayed(() -> listener.onAdShow(view, 0), 0);
		TTAdSdk.postDelayed(listener::onAdTimeOver, COUNTDOWN_MILLIS);
	}
}
