/*
 * Saves the first argument as TTAdManager's InterstitalId, then loads an interstitial for the
 * context's activity; any failure is printed, and the call always returns null.
 */
package com.ads.ttplaform;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

public class LoadInterstitail implements FREFunction {
	@Override
	public FREObject call(FREContext context, FREObject[] args) {
		try {
			TTAdManager.InterstitalId = args[0].getAsString();
			TTAdManager.initInterstitalAd(context.getActivity());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
}
