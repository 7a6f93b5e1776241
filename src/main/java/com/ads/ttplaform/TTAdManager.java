/*
 * Wraps the TTAdSdk ad SDK behind static calls for SDK start-up, full-screen interstitial video,
 * rewarded video and express ads. initAds keeps the activity in _context and starts the SDK with
 * appId, so the id fields must be set before the matching call. Each video format loads into a
 * static slot through initInterstitalAd or initRewardVideo, is played by the matching show call,
 * and is cleared when closed, so every showing needs a fresh load. adWidth and adHeight are shared
 * by all loads, and outcomes go to InitAdSDK.dispachaEvent as a type and status string pair.
 */
package com.ads.ttplaform;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.WindowManager;
import android.widget.Toast;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

public class TTAdManager {
    static String TAG = "TTAdManager";
    /**
     * Read by initAds when the SDK config is built, so it must hold the real id before that call;
     * later changes have no effect on an SDK that is already running.
     */
    public static String appId = "";
    public static String NativeId = "";
    public static String VideoId = "";
    public static String InterstitalId = "";
    public static String SplashId = "";
    /**
     * Overwritten by initAds; when true, showToast also shows an on-screen toast besides the log
     * line.
     */
    public static boolean isDebugMode = false;
    /**
     * Expected express size in dp, read each time a slot or express request is built. The default
     * height of 0 stays in place until setAdSize or autoSetAdSize(true) changes it.
     */
    public static int adWidth = 500;
    public static int adHeight = 0;

    /**
     * Set only by initAds and null before it; used by showToast, autoSetAdSize and
     * showInterstitial.
     */
    private static Activity _context;

    // the SDK is initialised with the appId field; appName is not used
    public static void initAds(Activity context, String appName, boolean isDebug) {
        isDebugMode = isDebug;

        _context = context;
        // Start-up is asynchronous: this returns at once and the outcome arrives later as an
        // initSdk event with status success or fail.
        TTAdSdk.init(context,
                buildConfig(context, appId, isDebugMode),
                new TTAdSdk.InitCallback() {
                    @Override
                    public void success() {
                        Log.i(TAG,"init  success: ");
                        InitAdSDK.dispachaEvent("initSdk","success");
                    }

                    @Override
                    public void fail(int code, String msg) {
                        Log.i(TAG, "init fail:  code = " + code + " msg = " + msg);
                        InitAdSDK.dispachaEvent("initSdk","fail");
                    }
                });
    }

    /**
     * Only loads started after this call pick up the new size, because each load copies the fields
     * when it builds its request.
     */
    public static void setAdSize(int width,int height){
        adWidth = width;
        adHeight = height;

        showToast("setAdSize " + adWidth + "," + adHeight);
    }

    /**
     * Needs initAds first, since it reads metrics through _context. Pixels become dp by dividing
     * by density and truncating, e.g. 1080x1920 at density 3.0 gives 360x640. Height is replaced
     * only when isset is true; otherwise the earlier adHeight is kept.
     */
    public static void autoSetAdSize(boolean isset){
        WindowManager mWm = (WindowManager) (_context.getSystemService(Context.WINDOW_SERVICE));
        DisplayMetrics metric = new DisplayMetrics();
        mWm.getDefaultDisplay().getMetrics(metric);
        int width = metric.widthPixels;  // 屏幕宽度（像素）
        int height = metric.heightPixels;  // 屏幕高度（像素）
        float density = metric.density;
        int density_height = (int)(height/density);

        adWidth = (int)(width/density);
        if(isset)
            adHeight = density_height;

        showToast("autoSetAdSize " + adWidth + "," + adHeight);

    }

    /**
     * Only the app id and debug flag vary; the other builder options are fixed for every start-up.
     */
    private static TTAdConfig buildConfig(Context context, String appId, boolean isDebug) {
        return new TTAdConfig.Builder()
                .appId(appId)
                .useTextureView(false)
                .allowShowNotify(true)
                .debug(isDebug)
                .directDownloadNetworkType(4, 3)
                .supportMultiProcess(false)
                .needClearTaskReset()
                .build();
    }

    private static TTAdNative mTTAdNative;


    /**
     * One native loader per video format, created on the first load and reused after it, so the
     * activity passed to later loads is ignored.
     */
    private static TTAdNative mVideoAdNative;
    private static TTAdNative mInsAdNative;
    private static TTNativeExpressAd mTTNativeExpressAd;

    //initInterstitalAd

    static TTFullScreenVideoAd mttFullVideoAd;


    /**
     * Requests one full-screen video for InterstitalId at the current size. The result is an
     * initerstitial event: loadfail on error, loadsuccess once the ad is stored, and close when
     * the user dismisses it.
     */
    public static void initInterstitalAd(Activity activity) {
        if (mInsAdNative == null) {
            mInsAdNative = TTAdSdk.getAdManager().createAdNative(activity);
        }

        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(InterstitalId)
                //期望的模板广告大小,单位dp
                .setExpressViewAcceptedSize(adWidth, adHeight)
                .setSupportDeepLink(true)
                .setOrientation(2)
                .build();
        // Either callback may run after this method returns, so showInterstitial works only after
        // loadsuccess has been reported.
        mInsAdNative.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.w(TAG, "interstital --> onError: " + code + ", " + message);
                showToast("load fullscreen video ad error " + message);
                // Dropping the previous ad here makes showInterstitial do nothing until a later
                // load succeeds.
                mttFullVideoAd = null;
                InitAdSDK.dispachaEvent("initerstitial","loadfail");
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ttFullScreenVideoAd) {
                showToast("interstital loaded  " + ttFullScreenVideoAd.getFullVideoAdType());
                // The ad is stored and its listener attached before loadsuccess is sent, so a show
                // started by that event already has the listener in place.
                mttFullVideoAd = ttFullScreenVideoAd;
                mttFullVideoAd.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {

                    @Override
                    public void onAdShow() {
                        Log.d(TAG, "interstital --> FullVideoAd show");
                        showToast("FullVideoAd show");
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        Log.d(TAG, "interstital --> FullVideoAd bar click");
                        showToast("FullVideoAd bar click");
                    }

                    @Override
                    public void onAdClose() {
                        Log.d(TAG, "interstital --> FullVideoAd close");
                        showToast("FullVideoAd close");
                        // Clearing on close lets each loaded ad be shown only once; the caller
                        // must call initInterstitalAd again for the next one.
                        mttFullVideoAd = null;
                        InitAdSDK.dispachaEvent("initerstitial","close");
                    }

                    @Override
                    public void onVideoComplete() {
                        Log.d(TAG, "interstital --> FullVideoAd complete");
                        showToast("FullVideoAd complete");
                    }

                    @Override
                    public void onSkippedVideo() {
                        Log.d(TAG, "interstital --> FullVideoAd skipped");
                        showToast("FullVideoAd skipped");
                    }
                });
                InitAdSDK.dispachaEvent("initerstitial","loadsuccess");

            }

            // This no-argument cached callback is left empty; the overload below, which receives
            // the ad, does the logging.
            @Override
            public void onFullScreenVideoCached() {

            }

            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ttFullScreenVideoAd) {
                Log.e(TAG, "interstital --> onFullScreenVideoCached");
                showToast("FullVideoAd video cached");
            }
        });
    }

    public static void showInterstitial() {
        // Does nothing when no ad is held, and shows on the _context activity kept from initAds
        // rather than on one passed in.
        if (mttFullVideoAd != null) {
            mttFullVideoAd.showFullScreenVideoAd(_context);
        }
    }

    //Video

    static TTRewardVideoAd mttRewardVideoAd;

     /**
      * Requests one rewarded video for VideoId with a fixed reward name, amount, user id and extra
      * data, at the current size. Events are sent under rewardVideo: loadfail, loadsuccess, prise
      * and close.
      */
     public static void initRewardVideo(Activity context) {
        if (mVideoAdNative == null) {
            mVideoAdNative = TTAdSdk.getAdManager().createAdNative(context);
        }

        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(VideoId)
                .setRewardName("money") //奖励的名称
                .setRewardAmount(3)   //奖励的数量
                //用户标识
                .setUserID("tag123")
                //额外信息
                .setMediaExtra("media_extra")
                .setOrientation(2)
                //期望的模板广告大小,单位dp
                .setExpressViewAcceptedSize(adWidth, adHeight)
                .build();
        //请求激励视频广告
        mVideoAdNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.e(TAG, "RewardVideo --> onError: " + code + ", " + message);
                showToast(message);
                // The held ad is not touched here, so an ad loaded earlier and not yet closed can
                // still be shown.
                InitAdSDK.dispachaEvent("rewardVideo","loadfail");
            }

            @Override
            public void onRewardVideoCached() {
                Log.e(TAG, "RewardVideo --> onRewardVideoCached");
                showToast("RewardVideo --> rewardVideoAd video cached");
            }

            @Override
            public void onRewardVideoCached(TTRewardVideoAd ad) {
                Log.e(TAG, "RewardVideo --> onRewardVideoCached");
                showToast("RewardVideo --> rewardVideoAd video cached");
            }

            //rewardVideoAd加载完成
            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                Log.e(TAG, "RewardVideo --> onRewardVideoAdLoad");
                showToast("rewardVideoAd loaded " + ad.getRewardVideoAdType());
                // Stored before the listener is attached and before loadsuccess is sent, matching
                // the interstitial path.
                mttRewardVideoAd = ad;
                mttRewardVideoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {

                    @Override
                    public void onAdShow() {
                        Log.d(TAG, "RewardVideo --> rewardVideoAd show");
                        showToast("rewardVideoAd show");
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        Log.d(TAG, "RewardVideo --> rewardVideoAd bar click");
                        showToast("RewardVideo bar click");
                    }

                    @Override
                    public void onAdClose() {
                        Log.d(TAG, "RewardVideo --> rewardVideoAd close");
                        showToast("rewardVideoAd close");
                        // Cleared on close, so each loaded rewarded video plays once;
                        // showReardVideo then reports null until the next load.
                        mttRewardVideoAd = null;
                        InitAdSDK.dispachaEvent("rewardVideo","close");
                    }

                    @Override
                    public void onVideoComplete() {
                        Log.w(TAG, "RewardVideo --> rewardVideoAd complete");
                        showToast("rewardVideoAd complete");
                        // The prise event is sent when playback completes; the verification
                        // callback below only logs and toasts.
                        InitAdSDK.dispachaEvent("rewardVideo","prise");
                    }

                    @Override
                    public void onVideoError() {
                        Log.w(TAG, "RewardVideo --> rewardVideoAd error");
                        showToast("rewardVideoAd error");
                    }

                    @Override
                    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {
                        String msg = "verify:" + rewardVerify + " amount:" + rewardAmount + " name:" + rewardName + " errorCode:" + errorCode + " errorMsg:" + errorMsg;
                        Log.w(TAG, "Callback --> " + msg);
                        showToast(msg);
                    }

                    @Override
                    public void onSkippedVideo() {
                        Log.w(TAG, "RewardVideo --> rewardVideoAd has onSkippedVideo");
                        showToast("rewardVideoAd has onSkippedVideo");
                    }
                });

                InitAdSDK.dispachaEvent("rewardVideo","loadsuccess");
            }
        });
    }

    /**
     * Shows on the activity passed in. Without a loaded ad it only logs and toasts, and sends no
     * event.
     */
    public static void showReardVideo(Activity context) {
        if (mttRewardVideoAd != null) {
            Log.w(TAG, "ready to show video");
            showToast("ready to show video");
            mttRewardVideoAd.showRewardVideoAd(context);     //在获取到广告后展示
        } else {
            Log.w(TAG, "mttRewardVideoAd is null");
            showToast("mttRewardVideoAd is null");
        }
    }

     public static void loadExpressAd(Activity context,boolean isShowClose) {
        // Asks for 70% of adWidth, truncated: the default width of 500 gives 350.
        NativeExpressActivity.requestWidth =  (int)(adWidth * 0.7) ;
        NativeExpressActivity.expressAdId = NativeId;
        NativeExpressActivity.starExpressAd(context,isShowClose);
    }


    public static void loadExpressAd(Activity context,boolean isShowClose, int widthPercent) {
        // The percent is divided by 100.0f to avoid integer division: widthPercent 50 with adWidth
        // 500 gives 250, and 100 gives the full width.
        NativeExpressActivity.requestWidth = (int)(adWidth * (widthPercent/100.0f));
        NativeExpressActivity.expressAdId = NativeId;
        NativeExpressActivity.starExpressAd(context,isShowClose);
    }

    /**
     * Showing and closing are handed to NativeExpressActivity, which keeps the loaded express ad.
     */
    public static void showExpressAd(){
        NativeExpressActivity.showNativeExpressAd();
    }

    public static void closeNativeExpressAd(){
        NativeExpressActivity.closeNativeExpressAd();
    }

    /**
     * Always logs. A toast, prefixed with "test:", appears only in debug mode and after initAds
     * has set _context.
     */
    public static void showToast(String message) {
        Log.i("TT ANE", message);
        if (isDebugMode) {
            if (_context != null)
                Toast.makeText(_context, "test:" + message, Toast.LENGTH_LONG).show();
        }
    }

}
