/*
 * Saves the first argument as TTAdManager's SplashId, then has SplashActivity start the splash
 * from the context's activity; failures are printed, and the call returns null.
 */
package com.ads.ttplaform;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

public class ShowSplashAd implements FREFunction {
	@Override
	public FREObject call(FREContext context, FREObject[] args) {
		try {
			TTAdManager.SplashId = args[0].getAsString();
			SplashActivity.startSplash(context.getActivity());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
}
