/*
 * Passes the first argument to TTAdManager.showToast; a missing or non-string argument is printed
 * as an exception, and the call returns null.
 */
package com.ads.ttplaform;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

public class ShowToast implements FREFunction {
	@Override
	public FREObject call(FREContext context, FREObject[] args) {
		try {
			TTAdManager.showToast(args[0].getAsString());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
}
