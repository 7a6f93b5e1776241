/*
 * Keeps the most recently created ANEContext in a static field, so that UmengErrorManager can
 * dispatch status events through EVENT. Before createContext runs, and after dispose has cleared
 * the field, EVENT does nothing.
 */
package net.bramemex.ane.umeng;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREExtension;

public class Extension implements FREExtension {

    public static ANEContext context;
    public static void EVENT(String code, String level){
        if (context != null) {
            context.dispatchStatusEventAsync(code, level);
        }
    }
    /**
     * Sends the code with an empty level string.
     */
    public static void EVENT(String code){
        if (context != null) {
            context.dispatchStatusEventAsync(code, "");
        }
    }

    @Override
    public void initialize() {

    }

    @Override
    public FREContext createContext(String contextType) {
        context = new ANEContext();
        return context;
    }

    @Override
    public void dispose() {
        context = null;
    }

}
