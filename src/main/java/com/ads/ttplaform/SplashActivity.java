/*
 * Activity that loads one splash ad, shows it in a container until the ad ends, and then finishes.
 * The request uses TTAdManager.SplashId, a 1080 by 1920 image size and a 3000 ms load timeout.
 * Every ending path calls goToMainActivity: a load error, a timeout, a null ad, a missing view or
 * container, a finishing activity, a skip, or the ad's time running out. Toasts appear only when
 * TTAdManager.isDebugMode is true.
 */
package com.ads.ttplaform;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTSplashAd;

public class SplashActivity extends Activity {
	private static String TAG = "SplashActivity";

	private FrameLayout mSplashContainer;// 用于展示开屏广告
	private TTAdNative mTTAdNative = null;
	private TTSplashAd mSplashAd = null;// 开屏广告的实例
	// 开屏广告加载超时时间
	private static final int AD_TIME_OUT = 3000;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LayoutInflater layoutInflater = getLayoutInflater();
		View contentView = layoutInflater.inflate(
				getResByID(this, "activity_splash", "layout"), null);
		setContentView(contentView);
		mSplashContainer = (FrameLayout) contentView
				.findViewById(getResByID(this, "splash_Container", "id"));
		showSplash();
	}

	/**
	 * Resolves layout and view ids by name in the host app's package at run time; Android returns
	 * 0 for an unknown name.
	 */
	public static int getResByID(Activity ctx, String name, String resType) {
		return ctx.getResources().getIdentifier(name, resType, ctx.getPackageName());
	}

	/**
	 * 展示开屏广告
	 */
	private void showSplash() {
		mTTAdNative = TTAdSdk.getAdManager().createAdNative(this);

		AdSlot adSlot = new AdSlot.Builder().setCodeId(TTAdManager.SplashId)// 广告代码位ID
				.setImageAcceptedSize(1080, 1920)// 请求的图片尺寸
				.build();
		// 加载开屏广告
		mTTAdNative.loadSplashAd(adSlot, new TTAdNative.SplashAdListener() {

			@Override
			public void onError(int code, String message) {
				Log.d(TAG, "-------------------" + message + ",,,code:" + code);
				showToast(message);
				goToMainActivity();
			}

			@Override
			public void onTimeout() {
				showToast("\u5bee\ufffd\u705e\u5fd3\u7b8d\u935b\u5a42\u59de\u675e\u501f\u79f4\u93c3\ufffd");
				goToMainActivity();
			}

			@Override
			public void onSplashAdLoad(TTSplashAd ad) {
				Log.d(TAG, "\u5bee\ufffd\u705e\u5fd3\u7b8d\u935b\u5a45\ue1ec\u59f9\u509b\u579a\u9354\ufffd");
				// A null ad is an ending too: the activity finishes with nothing shown.
				if (ad == null) {
					goToMainActivity();
					return;
				}
				// 获取SplashView
				mSplashAd = ad;
				View view = ad.getSplashView();
				// The view is attached only while the activity is still live; otherwise the
				// activity is finished at once.
				if (view != null && mSplashContainer != null
						&& !SplashActivity.this.isFinishing()) {

					mSplashContainer.setVisibility(View.VISIBLE);
					mSplashContainer.removeAllViews();
					// 把SplashView 添加到容器中
					mSplashContainer.addView(view);
				} else {
					goToMainActivity();
				}
				// 设置SplashView的交互监听器
				ad.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
					// A click or a show only logs; neither ends the activity.
					@Override
					public void onAdClicked(View view, int type) {
						Log.d(TAG, "onAdClicked");
						showToast("\u5bee\ufffd\u705e\u5fd3\u7b8d\u935b\u5a44\u5063\u9351\ufffd");
					}

					@Override
					public void onAdShow(View view, int type) {
						Log.d(TAG, "onAdShow");
						showToast("\u5bee\ufffd\u705e\u5fd3\u7b8d\u935b\u5a42\u774d\u7ec0\ufffd");
					}

					@Override
					public void onAdSkip() {
						Log.d(TAG, "onAdSkip");
						showToast("\u5bee\ufffd\u705e\u5fd3\u7b8d\u935b\u5a45\u70e6\u6769\ufffd");
						goToMainActivity();
					}

					@Override
					public void onAdTimeOver() {
						Log.d(TAG, "onAdTimeOver");
						showToast("\u5bee\ufffd\u705e\u5fd3\u7b8d\u935b\u5a42\ufffd\u6395\ue178\u93c3\u5241\u7ca8\u93c9\ufffd");
						goToMainActivity();
					}
				});
			}
		}, AD_TIME_OUT);
	}

	/**
	 * Starts no activity: it empties the container and finishes this one, so the screen underneath
	 * shows again.
	 */
	private void goToMainActivity() {
		// 跳转到主页面
		if (mSplashContainer != null) {
			mSplashContainer.removeAllViews();
		}
		finish();
	}

	public static void startSplash(Activity act) {
		act.startActivity(new Intent(act, SplashActivity.class));
	}

	/**
	 * Debug-only feedback; each message gets a test: prefix.
	 */
	private void showToast(String msg) {
		if (!TTAdManager.isDebugMode)
			return;
		Toast.makeText(this, "test:" + msg, Toast.LENGTH_LONG).show();
	}
}
