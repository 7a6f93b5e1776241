/*
 * Native extension context that tells the runtime which Java function object answers each
 * ActionScript function name. getFunctions builds a new map with new function objects on every
 * call, and dispose does nothing.
 */
package com.ads.ttplaform;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;

import java.util.HashMap;
import java.util.Map;

public class TTAdContext extends FREContext {
	private static final String INIT_SDK = "initAdSDK";
	private static final String LOADREWARED = "loadRewardVideo";
	private static final String SHOWVIDEO = "showRewardAd";
	private static final String SHOWTOAST = "Showtoast";
	private static final String LOADINTERSTITTAL = "loadInterstitail";
	private static final String SHOWINTERSTITIAL = "showInterstitial";
	private static final String SHOWSPLASH = "showSplash";
	@Override
	public void dispose() {

	}

	@Override
	public Map<String, FREFunction> getFunctions() {
		// Keys are matched exactly and are case-sensitive, so names such as Showtoast and
		// loadInterstitail must be called with that spelling. All eleven keys are distinct, so no
		// entry overwrites another.
		Map<String, FREFunction> funcs = new HashMap<String, FREFunction>();
		funcs.put(INIT_SDK, new InitAdSDK());
		funcs.put(SHOWSPLASH, new ShowSplashAd());
		funcs.put(SHOWVIDEO, new ShowRewardAd());
		funcs.put(SHOWINTERSTITIAL, new ShowInterstitialAd());
		funcs.put(SHOWTOAST, new ShowToast());
        funcs.put(LOADREWARED,new LoadRewardVideo());
        funcs.put(LOADINTERSTITTAL,new LoadInterstitail());
        
        funcs.put("autoSetAdSize", new AdSizeFunctions.AutoSetAdSize());
        funcs.put("setAdSize", new AdSizeFunctions.SetAdSize());
        
        funcs.put("loadNativeExpressAd", new NativeExpressAdFunctions.LoadNativeExpressAd());
        funcs.put("closeNativeExpressAd", new NativeExpressAdFunctions.CloseNativeExpressAd());
        
		return funcs;
	}
}
