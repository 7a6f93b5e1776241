// Stand-in for the ad SDK's reward video ad: showing it plays no video, it reports the show, the
// completed video, the verified reward of the slot and the close on the main thread.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;

public class TTRewardVideoAd {
	private final AdSlot slot;
	private RewardAdInteractionListener listener;

	public interface RewardAdInteractionListener {
		void onAdShow();

		void onAdVideoBarClick();

		void onAdClose();

		void onVideoComplete();

		void onVideoError();

		void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg);

		void onSkippedVideo();
	}

	TTRewardVideoAd(AdSlot slot) {
		this.slot = slot;
	}

	public int getRewardVideoAdType() {
		return 0;
	}

	public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
		this.listener = listener;
	}

	/**
	 * The activity is ignored, where the SDK opens its player from it.
	 */
	public void showRewardVideoAd(Activity activity) {
		final RewardAdInteractionListener shown = listener;
		TTAdSdk.postDelayed(() -> {
			shown.onAdShow();
			shown.onVideoComplete();
			shown.onRewardVerify(true, slot.rewardAmount, slot.rewardName, 0, "");
			shown.onAdClose();
		}, 0);
	}
}
