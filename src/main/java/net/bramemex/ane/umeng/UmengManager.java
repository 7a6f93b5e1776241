/*
 * Wraps Umeng's configuration and analytics calls behind a lazily created singleton that holds the
 * last activity passed to init or preInit, together with the debug flag. init or preInit must run
 * first: they store the activity that onPause, onResume and showToast use, and they hand its
 * application context to UMConfigure along with the key and channel. The event methods turn the
 * caller's JSON text into maps before passing them to MobclickAgent. init, preInit and every
 * event, page and lifecycle call end with showToast, which shows a message only after
 * setLogEnabled(true) and once an activity is stored.
 */
package net.bramemex.ane.umeng;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Umeng 统计
 */
public class UmengManager
{
    public static final String VERSION = "9.4.2";

    private static UmengManager _instance;

    /**
     * Created on first use; every ANE handler shares this instance, so state set by init or
     * preInit persists across later calls.
     */
    public static UmengManager getInstance() {
        if (_instance == null) {
            _instance = new UmengManager();
        }
        return _instance;
    }

    private Activity _mainActivity;

    private boolean isDebugMode = false;

    public void setLogEnabled(boolean _isDebugMode) {
        isDebugMode = _isDebugMode;
        // 打印信息
        UMConfigure.setLogEnabled(isDebugMode);
    }

    /**
     * 初始化
     *
     * @param activity
     */
    public void init(Activity activity, String key, String cnl, boolean isManualPage) {
        _mainActivity = activity;

        // The application context is passed to UMConfigure, while the activity itself is kept for
        // toasts and lifecycle calls.
        UMConfigure.init(_mainActivity.getApplicationContext(), key, cnl, UMConfigure.DEVICE_TYPE_PHONE, null);

        // When false, no page mode is set, so the SDK keeps its own default.
        if (isManualPage) {
            MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.MANUAL);
        }

        // Both init and preInit enable multi-process event reporting.
        UMConfigure.setProcessEvent(true);//支持多进程打点

        showToast("init");

    }
    /*
     * 预初始化
     */
    public void preInit(Activity activity, String key, String cnl){
        _mainActivity = activity;
        UMConfigure.preInit(_mainActivity.getApplicationContext(), key, cnl);

        // Same multi-process setting as in init, so it is on whichever entry point runs.
        UMConfigure.setProcessEvent(true);//支持多进程打点

        showToast("preInit");
    }

    /**
     * 统计
     */
    public void onEvent(Context context, String key) {
        MobclickAgent.onEvent(context, key);
        showToast("onEvent " + key);
    }

    public void onEvent(Context context, String key, String label) {
        MobclickAgent.onEvent(context, key, label);
        showToast("onEvent " + key + "," + label);
    }

    public void onEventObject(Context context, String key, String jsonStr) throws JSONException {
        Map<String, Object> map = new HashMap<>();

        // A null jsonStr gives an empty map, so the event is still sent without attributes;
        // malformed JSON throws JSONException to the caller.
        if (jsonStr != null) {

            JSONObject jsonObject = new JSONObject(jsonStr);

            Iterator<String> keys = jsonObject.keys();

            while (keys.hasNext()) {
                String key2 = keys.next();
                // Values keep their JSON types; for example '{"level":3,"name":"a"}' yields an
                // Integer 3 and a String "a".
                map.put(key2, jsonObject.get(key2));
            }
        }

        MobclickAgent.onEventObject(context, key, map);
        showToast("onEventObject");
    }

    public void onEventValue(Context context, String key, String jsonStr, int value) throws JSONException {
        Map<String, String> map = new HashMap<>();

        if (jsonStr != null) {

            JSONObject jsonObject = new JSONObject(jsonStr);

            Iterator<String> keys = jsonObject.keys();

            while (keys.hasNext()) {
                String key2 = keys.next();
                // getString coerces each value to text, so '{"level":3}' becomes level="3", as the
                // String map requires.
                map.put(key2, jsonObject.getString(key2));
            }
        }

        MobclickAgent.onEventValue(context, key, map, value);
        showToast("onEventValue");
    }

    /**
     * 切后台
     */
    public void onPause() {
        // Passes the stored activity, which is null if neither init nor preInit has run.
        MobclickAgent.onPause(_mainActivity);
        showToast("onPause");
    }

    /**
     * 切前台
     */
    public void onResume() {
        MobclickAgent.onResume(_mainActivity);
        showToast("onResume");
    }

    /**
     * 页面统计
     *
     * @param value
     */
    public void onPageStart(String value) {
        MobclickAgent.onPageStart(value);
        showToast("onPageStart " + value);
    }

    public void onPageEnd(String value) {
        MobclickAgent.onPageEnd(value);
        showToast("onPageEnd " + value);
    }

    public void showToast(String str) {
        // No toast unless setLogEnabled(true) was called.
        if (!isDebugMode) {
            return;
        }

        // No toast before init or preInit has stored an activity.
        if (_mainActivity == null) {
            return;
        }

        Toast.makeText(_mainActivity, str, Toast.LENGTH_LONG).show();
    }

    public void dispose() {

    }

    public String getSdkVersion() {
        return "v9.4.4";
    }
}
