/*
 * Reports errors to Umeng's crash service as custom logs and, in debug mode, shows a toast naming
 * each call. aneError is the failure path shared by all ANEContext handlers: it logs the exception
 * under "AneException_" plus the function name, then sends a status event with that name and level
 * "fail". testCrash throws a NullPointerException and testKaDun sleeps 3 seconds.
 */
package net.bramemex.ane.umeng;

import com.umeng.umcrash.UMCrash;

public class UmengErrorManager {


    public static void generateCustomLog(Throwable ex, String type){
        UMCrash.generateCustomLog(ex, type);
        // 标记一下已经触发了
        UmengManager.getInstance().showToast("generateCustomLog " + type);
    }
    public static void customErrorLog(String type, String log){
        // UMCrash takes the log text first and the type second, the reverse of this method's
        // parameter order.
        UMCrash.generateCustomLog(log, type);
        // 标记一下已经触发了
        UmengManager.getInstance().showToast("customErrorLog " + type + "," + log);

    }
    public static void aneError(Throwable ex, String type) {
        String _type = "AneException_" + type;
        UMCrash.generateCustomLog(ex, _type);
        UmengManager.getInstance().showToast(_type);
        Extension.EVENT(type, "fail");
    }

    // 测试
    public static void testCrash(){
        // 标记一下已经触发了
        UmengManager.getInstance().showToast("testCrash");
        // 制造一个错误
        String str = "1".equals("1") ? null : "1";
        // str is always null here, so this call throws a NullPointerException.
        boolean b = str.equals("");
    }

    // 测试卡顿检测
    public static void testKaDun(){
        // 标记一下已经触发了
        UmengManager.getInstance().showToast("testKaDun");
        try {
            Thread.sleep(3000);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

}
