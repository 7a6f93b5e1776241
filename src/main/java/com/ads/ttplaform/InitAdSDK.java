/*
 * Initializes the ad SDK from ActionScript arguments (app id, app name, debug flag) and keeps the
 * calling context in a static field. That lets dispachaEvent send status events back to
 * ActionScript from any class in the package. A successful call returns an empty-string object,
 * and a caught exception returns null.
 */
package com.ads.ttplaform;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREInvalidObjectException;
import com.adobe.fre.FREObject;
import com.adobe.fre.FRETypeMismatchException;
import com.adobe.fre.FREWrongThreadException;

public class InitAdSDK implements FREFunction {
	
	private static FREContext cxt;
	
	@Override
	public FREObject call(final FREContext context, final FREObject[] args) {
		try {
			// Stored before the arguments are read, so even a call that then fails leaves events
			// deliverable.
			cxt = context;
			TTAdManager.appId= args[0].getAsString();
			final String appName = args[1].getAsString();
			final boolean isDebug = args[2].getAsBool();
			TTAdManager.initAds(cxt.getActivity(), appName, isDebug);
			return FREObject.newObject("");
		} catch (IllegalStateException e1) {
			e1.printStackTrace();
		} catch (FRETypeMismatchException e) {
			e.printStackTrace();
		} catch (FREInvalidObjectException e) {
			e.printStackTrace();
		} catch (FREWrongThreadException e) {
			e.printStackTrace();
		}
		return null;
	}
	
	public static void dispachaEvent(String code,String string){
		// Until the first init call stores a context, events are silently dropped.
		if(cxt==null){
			
		}else{
			cxt.dispatchStatusEventAsync(code, string);
		}
	}
	
	
}
