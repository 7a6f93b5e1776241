/*
 * Full-screen activity that requests, renders and shows one express ad, reporting each step to
 * ActionScript as a status event with code nativeExpressAd. starExpressAd records whether a close
 * button is allowed and starts the activity. onCreate reads the static expressAdId and
 * requestWidth, so they must be set first, and requests the ad. A loaded ad gets its listeners and
 * is rendered, and onRenderSuccess puts its view into the container. The close button, a dislike
 * choice, a load or render failure, and closeNativeExpressAd all end in hideExpressContainer,
 * which destroys the ad and finishes the activity; the back key is ignored.
 */
package com.ads.ttplaform;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdDislike.DislikeInteractionCallback;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd.ExpressAdInteractionListener;

import java.util.List;

public class NativeExpressActivity extends Activity {
	public static String expressAdId = "";
	public static float requestWidth = 0;
	public static boolean showCloseBtn = true;
	/**
	 * Points at the live activity so the static closeNativeExpressAd can reach it;
	 * hideExpressContainer clears it, so a close after finishing does nothing.
	 */
	public static NativeExpressActivity instance = null;

	private ViewGroup expressContainer = null;// Express广告的容器
	private ViewGroup expressLayout = null;
	private ImageView btn_close = null;// 用于关闭normalAd与expressAd的按钮
	private TTAdNative mTTAdNative = null;// 创建TTAdNative对象，用于调用广告请求接口

	/**
	 * Static, so showNativeExpressAd can render it without an instance; null when no ad is loaded
	 * or after the activity closes.
	 */
	private static TTNativeExpressAd expressAd;// 单个Express广告实例

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		NativeExpressActivity.instance = this;
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// Must come before setContentView, since Android rejects window features requested after
		// content is added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);// 去掉窗口的标题栏
		LayoutInflater inflater = getLayoutInflater();
		View contentView = inflater.inflate(getResByID(this, "express_interstitial","layout"), null);
		setContentView(contentView);
		expressLayout = (ViewGroup) contentView.findViewById(getResByID(this, "express_interstitial", "id"));
		// 获取到Express广告的容器
		expressContainer = (ViewGroup) expressLayout
				.findViewById(getResByID(this, "ad_container", "id"));
		// 展示Express广告的"关闭"按钮
		btn_close = (ImageView) expressLayout.findViewById(getResByID(this,
				"btn_close", "id"));
		btn_close.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				InitAdSDK.dispachaEvent("nativeExpressAd", "close");
				hideExpressContainer();
			}
		});
		// Stays hidden until onRenderSuccess, and stays hidden after that when showCloseBtn is
		// false.
		btn_close.setVisibility(View.INVISIBLE);
		// 创建广告请求并进行加载。
		initNativeExpressAd(this, expressAdId, requestWidth); // 加载Express广告
	}

	/**
	 * Resolves resources by name at run time from the host app's package; Android's getIdentifier
	 * returns 0 when no resource of that name and type exists.
	 */
	public int getResByID(Activity ctx, String name, String resType) {
		return ctx.getResources().getIdentifier(name, resType, ctx.getPackageName());
	}

	public void initNativeExpressAd(Activity act, String expressAdId,
			float width) {
		mTTAdNative = TTAdSdk.getAdManager().createAdNative(act);
		// Asks for a single ad at the given width; only the first element of the result is used.
		AdSlot adSlot = new AdSlot.Builder().setCodeId(expressAdId)
				.setAdCount(1).setExpressViewAcceptedSize(width, 0).build();
		mTTAdNative.loadNativeExpressAd(adSlot,
				new TTAdNative.NativeExpressAdListener() {
					@Override
					public void onError(int code, String message) {
						TTAdManager.showToast("load error : " + code + ", " + message);
						hideExpressContainer();
						InitAdSDK.dispachaEvent("nativeExpressAd", "loadfail");
					}

					@Override
					public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
						// An empty result is a failed load: it closes the activity like onError.
						if (ads == null || ads.size() == 0) {
							hideExpressContainer();
							InitAdSDK.dispachaEvent("nativeExpressAd", "loadfail");
							return;
						}
						// Loading alone shows nothing: the ad must be rendered, and only the
						// render callback adds its view.
						expressAd = ads.get(0);
						bindAdListener(expressAd);
						InitAdSDK
								.dispachaEvent("nativeExpressAd", "loadsuccess");
						showNativeExpressAd();
					}
				});
	}

	/**
	 * 设置Express广告的交互事件
	 */
	private void bindAdListener(TTNativeExpressAd ad) {
		ad.setExpressInteractionListener(new ExpressAdInteractionListener() {
			@Override
			public void onAdClicked(View view, int type) {
				InitAdSDK.dispachaEvent("nativeExpressAd", "click");
				TTAdManager.showToast("ExpressAd Click");
			}

			@Override
			public void onAdShow(View view, int type) {
				InitAdSDK.dispachaEvent("nativeExpressAd", "show");
				TTAdManager.showToast("ExpressAd Show");
			}

			@Override
			public void onRenderFail(View view, String msg, int code) {
				InitAdSDK.dispachaEvent("nativeExpressAd", "renderFail");
				TTAdManager.showToast(msg + " code:" + code);
				hideExpressContainer();
			}

			@Override
			public void onRenderSuccess(View view, float width, float height) {
				TTAdManager.showToast("ExpressAd RenderSuccess");
				InitAdSDK.dispachaEvent("nativeExpressAd", "renderSuccess");
				// 返回view的宽高 单位 dp
				// 展示广告
				expressContainer.removeAllViews();
				expressContainer.addView(view);
				showExpressContainer();
			}
		});
		bindDislike(ad);
	}

	/**
	 * 给express广告设置dislike弹窗
	 */
	private void bindDislike(TTNativeExpressAd ad) {
		ad.setDislikeCallback(NativeExpressActivity.this,
				new DislikeInteractionCallback() {
					@Override
					public void onSelected(int position, String value,
							boolean enforce) {
						TTAdManager.showToast("" + value);
						// Any dislike choice closes the activity, whether or not enforce is set;
						// enforce only adds a toast.
						hideExpressContainer();
						InitAdSDK.dispachaEvent("nativeExpressAd", "dislike");
						if (enforce) {
							TTAdManager.showToast("NativeExpressActivity dislike enforce");
						}
					}

					@Override
					public void onCancel() {
						// Cancelling the dislike dialog leaves the ad on screen.
						TTAdManager.showToast("on Cancel");
					}

					@Override
					public void onShow() {
					}
				});
	}

	/** 展开express广告 */
	private void showExpressContainer() {
		if (showCloseBtn) {
			btn_close.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * 关闭广告展示
	 */
	private void hideExpressContainer() {
		// Releases the ad and clears both statics, so later showNativeExpressAd and
		// closeNativeExpressAd calls do nothing until a new ad loads.
		if (expressAd != null) {
			expressAd.destroy();
		}
		expressContainer.removeAllViews();
		expressAd = null;
		NativeExpressActivity.instance = null;
		finish();
	}

	/**
	 * 展示express广告，默认情况下不会展示,直到 expressAd.render()调用以后才展示
	 */
	public static void showNativeExpressAd() {
		// Does nothing when no ad is loaded.
		if (expressAd != null) {
			expressAd.render();
		}
	}

	/**
	 * 启动界面
	 */
	public static void starExpressAd(Activity act, boolean isShowClose) {
		// Static, so the new activity's showExpressContainer reads it later.
		showCloseBtn = isShowClose;
		act.startActivity(new Intent(act, NativeExpressActivity.class));
	}

	/**
	 * 关闭Express广告
	 */
	public static void closeNativeExpressAd() {
		// Resets the flag to its default, whether or not an activity is open.
		showCloseBtn = true;
		if (NativeExpressActivity.instance != null) {
			instance.hideExpressContainer();
		}
	}

	// 禁止点击keyback
	@Override
	public void onBackPressed() {
	}
}
