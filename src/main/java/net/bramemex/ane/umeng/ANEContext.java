/*
 * Maps the function names the ActionScript side calls to handlers that read positional FREObject
 * arguments and forward them to the UmengManager singleton or to UmengErrorManager's static
 * methods. Every handler returns null and catches any Exception. It prints the exception and
 * passes it to aneError with the function name, so a failure is recorded as a custom crash log and
 * a "fail" status event instead of reaching the runtime. init and preInit pass the activity
 * itself, which UmengManager keeps for toasts and for onPause/onResume. The event handlers pass
 * that activity's application context.
 */
package net.bramemex.ane.umeng;

import android.content.Context;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

import java.util.HashMap;
import java.util.Map;

public class ANEContext extends FREContext
{
    /**
     * Only forwards to the singleton's dispose; Extension.dispose separately clears the static
     * context field.
     */
    public void dispose()
    {
        UmengManager.getInstance().dispose();
    }

    @Override
    public Map<String, FREFunction> getFunctions() {

        // A new map is built on each call; its keys must match the names the ActionScript side
        // uses.
        Map<String, FREFunction> map = new HashMap<String, FREFunction>();

        // 预初始化
        map.put("preInit", new FREFunction() {
            @Override
            public FREObject call(FREContext context, FREObject[] freObjects) {
                try {
                    // Arguments are positional: index 0 is the app key and index 1 the channel;
                    // too few arguments throw ArrayIndexOutOfBoundsException, which the catch
                    // below reports.
                    String key = freObjects[0].getAsString();
                    String channel = freObjects[1].getAsString();
                    UmengManager.getInstance().preInit(context.getActivity(), key, channel);
                } catch (Exception e) {
                    e.printStackTrace();
                    // aneError records a custom log typed "AneException_preInit" and dispatches a
                    // status event with code "preInit" and level "fail".
                    UmengErrorManager.aneError(e, "preInit");
                }
                return null;
            }
        });
        // 初始化
        map.put("init", new FREFunction() {
            @Override
            public FREObject call(FREContext context, FREObject[] freObjects) {
                try {
                    String key = freObjects[0].getAsString();
                    String channel = freObjects[1].getAsString();
                    // When the third argument is true, UmengManager switches Umeng to manual page
                    // collection, so the caller then drives page statistics through onPageStart
                    // and onPageEnd.
                    boolean isManualPage = freObjects[2].getAsBool();
                    UmengManager.getInstance().init(context.getActivity(), key, channel, isManualPage);
                } catch (Exception e) {
                    e.printStackTrace();
                    UmengErrorManager.aneError(e, "init");
                }
                return null;
            }
        });

        // 设置调试模式
        map.put("setLogEnabled", new FREFunction() {
            @Override
            public FREObject call(FREContext context, FREObject[] freObjects) {
                try {

                    // The same flag gates UmengManager.showToast, so turning it on makes every
                    // later tracking call display a toast.
                    boolean isDebugMode = freObjects[0].getAsBool();

                    UmengManager.getInstance().setLogEnabled(isDebugMode);
                } catch (Exception e) {
                    e.printStackTrace();
                    UmengErrorManager.aneError(e, "setLogEnabled");
                }
                return null;
            }
        });
        // 统计事件
        map.put("onEvent", new FREFunction() {
            @Override
            public FREObject call(FREContext context, FREObject[] freObjects) {
                try {
                    // If getActivity returns null, this chained call throws a
                    // NullPointerException, which is reported as an onEvent failure.
                    Context cur_context = context.getActivity().getApplicationContext();
                    String event_id = freObjects[0].getAsString();
                    UmengManager.getInstance().onEvent(cur_context, event_id);
                } catch (Exception e) {
                    e.printStackTrace();
                    UmengErrorManager.aneError(e, "onEvent");
                }
                return null;
            }
        });

        // Same as onEvent but also reads a label string at index 1 and uses the three-argument
        // onEvent overload.
        map.put("onEventParam", new FREFunction() {
            @Override
            public FREObject call(FREContext context, FREObject[] freObjects) {
                try {
                    Context cur_context = context.getActivity().getApplicationContext();
                    String event_id = freObjects[0].getAsString();
                    String label = freObjects[1].getAsString();
                    UmengManager.getInstance().onEvent(cur_context, event_id, label);
                } catch (Exception e) {
                    e.printStackTrace();
                    UmengErrorManager.aneError(e, "onEventParam");
                }

                return null;
            }
        });

        map.put("onEventObject", new FREFunction() {
            @Override
            public FREObject call(FREContext context, FREObject[] freObjects) {
                try {
                    Context cur_context = context.getActivity().getApplicationContext();
                    String event_id = freObjects[0].getAsString();
                    // Index 1 holds JSON object text; for example '{"level":3}' becomes the map
                    // {level=3}, while malformed text makes UmengManager throw JSONException,
                    // reported here as onEventObject.
                    String json_str = freObjects[1].getAsString();
                    UmengManager.getInstance().onEventObject(cur_context, event_id, json_str);
                } catch (Exception e) {
                    e.printStackTrace();
                    UmengErrorManager.aneError(e, "onEventObject");
                }
                return null;
            }
        });

        map.put("onEventValue", new FREFunction() {
            @Override
            public FREObject call(FREContext context, FREObject[] freObjects) {
                try {
                    Context cur_context = context.getActivity().getApplicationContext();
                    String event_id = freObjects[0].getAsString();
                    String json_str = freObjects[1].getAsString();
                    // Index 2 is the numeric value sent with the event; the JSON attributes at
                    // index 1 are converted to string values, so '{"level":3}' arrives as
                    // level="3".
                    int value = freObjects[2].getAsInt();
                    UmengManager.getInstance().onEventValue(cur_context, event_id, json_str, value);
                } catch (Exception e) {
                    e.printStackTrace();
                    UmengErrorManager.aneError(e, "onEventValue");
                }
                return null;
            }
        });

        // 页面统计
        map.put("onPageStart", new FREFunction() {
            @Override
            public FREObject call(FREContext context, FREObject[] freObjects) {
                try {
                    String page_name = freObjects[0].getAsString();
                    // Page tracking takes only the page name; no context or activity is passed.
                    UmengManager.getInstance().onPageStart(page_name);
                } catch (Exception e) {
                    e.printStackTrace();
                    UmengErrorManager.aneError(e, "onPageStart");
                }
                return null;
            }
        });

        map.put("onPageEnd", new FREFunction() {
            @Override
            public FREObject call(FREContext context, FREObject[] freObjects) {
                try {
                    String page_name = freObjects[0].getAsString();
                    UmengManager.getInstance().onPageEnd(page_name);
                } catch (Exception e) {
                    e.printStackTrace();
                    UmengErrorManager.aneError(e, "onPageEnd");
                }
                return null;
            }
        });

        // 切前台
        map.put("onResume", new FREFunction() {
            @Override
            public FREObject call(FREContext context, FREObject[] freObjects) {
                try {
                    // Uses the activity stored by the last init or preInit call, so one of them
                    // must have run first.
                    UmengManager.getInstance().onResume();
                } catch (Exception e) {
                    e.printStackTrace();
                    UmengErrorManager.aneError(e, "onResume");
                }
                return null;
            }
        });

        // 切后台
        map.put("onPause", new FREFunction() {
            @Override
            public FREObject call(FREContext context, FREObject[] freObjects) {
                try {
                    UmengManager.getInstance().onPause();
                } catch (Exception e) {
                    e.printStackTrace();
                    UmengErrorManager.aneError(e, "onPause");
                }
                return null;
            }
        });

        // 上报一个错误
        map.put("customErrorLog", new FREFunction() {
            @Override
            public FREObject call(FREContext freContext, FREObject[] args) {
                try {
                    // args[0] is the log type and args[1] the log text, in the order
                    // customErrorLog expects.
                    UmengErrorManager.customErrorLog(args[0].getAsString(), args[1].getAsString());
                } catch (Exception e) {
                    e.printStackTrace();
                    UmengErrorManager.aneError(e, "customErrorLog");
                }
                return null;
            }
        });
        map.put("testCrash", new FREFunction() {
            @Override
            public FREObject call(FREContext freContext, FREObject[] args) {
                try {
                    // testCrash always throws a NullPointerException, which this catch turns into
                    // an "AneException_testCrash" custom log and a "fail" status event.
                    UmengErrorManager.testCrash();
                } catch (Exception e) {
                    e.printStackTrace();
                    UmengErrorManager.aneError(e, "testCrash");
                }
                return null;
            }
        });
        map.put("testKaDun", new FREFunction() {
            @Override
            public FREObject call(FREContext freContext, FREObject[] args) {
                try {
                    // Blocks this call for about 3000 ms before returning null.
                    UmengErrorManager.testKaDun();
                } catch (Exception e) {
                    e.printStackTrace();
                    UmengErrorManager.aneError(e, "testKaDun");
                }
                return null;
            }
        });



        return map;
    }
}
