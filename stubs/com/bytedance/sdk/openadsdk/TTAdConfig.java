// Stand-in for the ad SDK's config: only the app id counts here, the other settings are taken and
// have no effect without the real service.
package com.bytedance.sdk.openadsdk;

public class TTAdConfig {
	String appId;

	public static class Builder {
		private final TTAdConfig config = new TTAdConfig();

		public Builder appId(String appId) {
			config.appId = appId;
			return this;
		}

		public Builder useTextureView(boolean useTextureView) {
			return this;
		}

		public Builder allowShowNotify(boolean allowShowNotify) {
			return this;
		}

		public Builder debug(boolean debug) {
			return this;
		}

		public Builder directDownloadNetworkType(int... networkTypes) {
			return this;
		}

		public Builder supportMultiProcess(boolean supportMultiProcess) {
			return this;
		}

		public Builder needClearTaskReset(String... activities) {
			return this;
		}

		public TTAdConfig build() {
			return config;
		}
	}
}
