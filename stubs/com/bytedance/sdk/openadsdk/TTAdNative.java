// Stand-in for the ad SDK's ad loader: no ad service is reached. Each load is logged; a slot with no
// code id, or a load before a successful init, ends in onError; otherwise one stand-in ad arrives
// on the main thread, or none while a test has set outOfStock.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import java.util.Collections;
import java.util.List;

public class TTAdNative {
	/** Set by a test to play an ad service with no ads in stock: a splash or express load then brings none. */
	public static boolean outOfStock = false;

	private final Context context;

	interface ErrorListener {
		void onError(int code, String message);
	}

	public interface SplashAdListener extends ErrorListener {
		void onTimeout();

		void onSplashAdLoad(TTSplashAd ad);
	}

	public interface NativeExpressAdListener extends ErrorListener {
		void onNativeExpressAdLoad(List<TTNativeExpressAd> ads);
	}

	public interface FullScreenVideoAdListener extends ErrorListener {
		void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad);

		void onFullScreenVideoCached();

		void onFullScreenVideoCached(TTFullScreenVideoAd ad);
	}

	public interface RewardVideoAdListener extends ErrorListener {
		void onRewardVideoAdLoad(TTRewardVideoAd ad);

		void onRewardVideoCached();

		void onRewardVideoCached(TTRewardVideoAd ad);
	}

	TTAdNative(Context context) {
		this.context = context;
	}

	/**
	 * The timeout is ignored and onTimeout is never called, where the SDK calls it when a load
	 * outlasts the timeout.
	 */
	public void loadSplashAd(AdSlot slot, final SplashAdListener listener, int timeout) {
		if (!refused("splash", slot, listener)) {
			final TTSplashAd ad = new TTSplashAd(context);
			// With no stock, this stub passes null to onSplashAdLoad, where the SDK reports no
			// fill through onError.
			TTAdSdk.postDelayed(() -> listener.onSplashAdLoad(outOfStock ? null : ad), 0);
		}
	}

	public void loadNativeExpressAd(AdSlot slot, final NativeExpressAdListener listener) {
		if (!refused("native express", slot, listener)) {
			final TTNativeExpressAd ad = new TTNativeExpressAd(context, slot);
			// Here no stock gives an empty list instead of an onError call.
			TTAdSdk.postDelayed(() -> listener.onNativeExpressAdLoad(
					outOfStock ? Collections.emptyList() : Collections.singletonList(ad)), 0);
		}
	}

	public void loadFullScreenVideoAd(AdSlot slot, final FullScreenVideoAdListener listener) {
		if (!refused("full-screen video", slot, listener)) {
			// outOfStock is not checked here or for reward videos, so these loads always bring an
			// ad.
			final TTFullScreenVideoAd ad = new TTFullScreenVideoAd();
			TTAdSdk.postDelayed(() -> {
				listener.onFullScreenVideoAdLoad(ad);
				listener.onFullScreenVideoCached(ad);
			}, 0);
		}
	}

	public void loadRewardVideoAd(AdSlot slot, final RewardVideoAdListener listener) {
		if (!refused("reward video", slot, listener)) {
			final TTRewardVideoAd ad = new TTRewardVideoAd(slot);
			TTAdSdk.postDelayed(() -> {
				listener.onRewardVideoAdLoad(ad);
				listener.onRewardVideoCached(ad);
			}, 0);
		}
	}

	private static boolean refused(String kind, AdSlot slot, final ErrorListener listener) {
		Log.i("TTAdSdk", "load " + kind + ": codeId=" + slot.codeId + " expressSize=" + slot.expressWidth + "x"
				+ slot.expressHeight + " imageSize=" + slot.imageWidth + "x" + slot.imageHeight);
		final String error = !TTAdSdk.isInitSuccess() ? "sdk is not initialised"
				: TextUtils.isEmpty(slot.codeId) ? "code id is empty" : null;
		if (error != null) {
			TTAdSdk.postDelayed(() -> listener.onError(40000, error), 0);
		}
		return error != null;
	}
}
