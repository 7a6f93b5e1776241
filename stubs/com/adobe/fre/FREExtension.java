// Stand-in for the Adobe AIR runtime's FREExtension: the initializer class that AIR loads for an extension.
package com.adobe.fre;

public interface FREExtension {
	void initialize();

	FREContext createContext(String contextType);

	void dispose();
}
