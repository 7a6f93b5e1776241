/*
 * Two ActionScript-callable functions that read their arguments and pass them on to TTAdManager:
 * one takes a boolean for automatic sizing, the other a width and a height. Any exception, such as
 * a missing or mistyped argument, is printed and null is returned.
 */
package com.ads.ttplaform;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

public class AdSizeFunctions {
	public static class AutoSetAdSize implements FREFunction {
		@Override
		public FREObject call(FREContext context, FREObject[] args) {
			try {
				boolean isAuto=args[0].getAsBool();
				TTAdManager.autoSetAdSize(isAuto);
			} catch (Exception e) {
				e.printStackTrace();
			}
			return null;
		}
	}

	public static class SetAdSize implements FREFunction {
		@Override
		public FREObject call(FREContext context, FREObject[] args) {
			try {
				int w=args[0].getAsInt();
				int h=args[1].getAsInt();
				TTAdManager.setAdSize(w, h);
			} catch (Exception e) {
				e.printStackTrace();
			}
			return null;
		}
	}
}
