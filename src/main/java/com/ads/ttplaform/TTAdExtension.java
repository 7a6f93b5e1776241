/*
 * Extension entry point: createContext ignores the context type and always returns a new
 * TTAdContext, and the other hooks do nothing.
 */
package com.ads.ttplaform;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREExtension;

public class TTAdExtension implements FREExtension {

	@Override
	public FREContext createContext(String contextType) {
		return new TTAdContext();
	}

	@Override
	public void dispose() {
	}

	@Override
	public void initialize() {
	}

}
