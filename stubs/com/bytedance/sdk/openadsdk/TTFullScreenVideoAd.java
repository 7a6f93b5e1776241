// Stand-in for the ad SDK's full-screen video ad: showing it plays no video, it reports the
// show, the completed video and the close on the main thread.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;

public class TTFullScreenVideoAd {
	private FullScreenVideoAdInteractionListener listener;

	public interface FullScreenVideoAdInteractionListener {
		void onAdShow();

		void onAdVideoBarClick();

		void onAdClose();

		void onVideoComplete();

		void onSkippedVideo();
	}

	public int getFullVideoAdType() {
		return 0;
	}

	public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
		this.listener = listener;
	}

	/**
	 * The activity is ignored, where the SDK opens its player from it.
	 */
	public void showFullScreenVideoAd(Activity activity) {
		final FullScreenVideoAdInteractionListener shown = listener;
		TTAdSdk.postDelayed(() -> {
			shown.onAdShow();
			shown.onVideoComplete();
			shown.onAdClose();
		}, 0);
	}
}
