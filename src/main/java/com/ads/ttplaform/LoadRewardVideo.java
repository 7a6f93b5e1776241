/*
 * Saves the first argument as TTAdManager's VideoId, then loads a reward video for the context's
 * activity; any failure is printed, and the call always returns null.
 */
package com.ads.ttplaform;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

public class LoadRewardVideo implements FREFunction {
	@Override
	public FREObject call(FREContext context, FREObject[] args) {
		try {
			TTAdManager.VideoId = args[0].getAsString();
			TTAdManager.initRewardVideo(context.getActivity());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
}
