// Stand-in for the ad SDK's entry point: no ad service is reached. Init succeeds when the config
// has an app id, and callbacks arrive on the main thread, as the SDK delivers them.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

public class TTAdSdk {
	private static boolean initSuccess;

	public interface InitCallback {
		void success();

		void fail(int code, String msg);
	}

	/**
	 * The context is ignored; success depends only on a non-empty app id.
	 */
	public static void init(Context context, TTAdConfig config, final InitCallback callback) {
		initSuccess = !TextUtils.isEmpty(config.appId);
		postDelayed(() -> {
			if (initSuccess) {
				callback.success();
			} else {
				callback.fail(4000, "app id is empty");
			}
		}, 0);
	}

	public static TTAdManager getAdManager() {
		return new TTAdManager();
	}

	static boolean isInitSuccess() {
		return initSuccess;
	}

	static void postDelayed(Runnable runnable, long delayMillis) {
		new Handler(Looper.getMainLooper()).postDelayed(runnable, delayMillis);
	}
}
