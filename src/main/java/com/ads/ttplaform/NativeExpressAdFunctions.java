/*
 * ActionScript-callable wrappers for the express ad. One stores the ad id in TTAdManager.NativeId
 * and loads the ad with a close-button flag and a width; the other asks TTAdManager to close it.
 * Exceptions are printed and null is returned.
 */
package com.ads.ttplaform;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

public class NativeExpressAdFunctions {
	public static class LoadNativeExpressAd implements FREFunction {
		@Override
		public FREObject call(FREContext context, FREObject[] args) {
			try {
				TTAdManager.NativeId=args[0].getAsString();
				boolean isShowClose=args[1].getAsBool();
				 int requestWidth=args[2].getAsInt();
				 // A width of 0 selects the overload without a width argument; any other value is
				 // passed through.
				 if(requestWidth==0){
					 TTAdManager.loadExpressAd(context.getActivity(), isShowClose);
				 }else{
					 TTAdManager.loadExpressAd(context.getActivity(), isShowClose,requestWidth);
				 }
			} catch (Exception e) {
				e.printStackTrace();
			}
			return null;
		}
	}

	public static class CloseNativeExpressAd implements FREFunction {
		@Override
		public FREObject call(FREContext context, FREObject[] args) {
			try {
				TTAdManager.closeNativeExpressAd();
			} catch (Exception e) {
				e.printStackTrace();
			}
			return null;
		}
	}
}
