// Stand-in for the ad SDK's ad request: what the code asks for. Settings that only the real
// service would use are taken and dropped.
package com.bytedance.sdk.openadsdk;

public class AdSlot {
	String codeId;
	float expressWidth;
	float expressHeight;
	int imageWidth;
	int imageHeight;
	String rewardName;
	int rewardAmount;

	public static class Builder {
		private final AdSlot slot = new AdSlot();

		public Builder setCodeId(String codeId) {
			slot.codeId = codeId;
			return this;
		}

		public Builder setExpressViewAcceptedSize(float width, float height) {
			slot.expressWidth = width;
			slot.expressHeight = height;
			return this;
		}

		public Builder setImageAcceptedSize(int width, int height) {
			slot.imageWidth = width;
			slot.imageHeight = height;
			return this;
		}

		public Builder setRewardName(String rewardName) {
			slot.rewardName = rewardName;
			return this;
		}

		public Builder setRewardAmount(int rewardAmount) {
			slot.rewardAmount = rewardAmount;
			return this;
		}

		public Builder setSupportDeepLink(boolean supportDeepLink) {
			return this;
		}

		public Builder setOrientation(int orientation) {
			return this;
		}

		public Builder setUserID(String userId) {
			return this;
		}

		public Builder setMediaExtra(String mediaExtra) {
			return this;
		}

		/**
		 * Ignored, so a load here brings at most one ad, where the SDK can return the number asked
		 * for.
		 */
		public Builder setAdCount(int adCount) {
			return this;
		}

		public AdSlot build() {
			return slot;
		}
	}
}
