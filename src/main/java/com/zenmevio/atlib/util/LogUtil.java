/*
 * Thin wrapper over android.util.Log that does nothing unless Config.IS_DEBUG is set. Each message
 * is tagged with the calling class's simple name, method and line number, prefixed by
 * Config.FRAMEWORK_VERSION when that is not empty. i(String) also splits long messages into chunks
 * of 4000 characters.
 */
package com.zenmevio.atlib.util;

import android.text.TextUtils;
import android.util.Log;

import com.zenmevio.atlib.Config;

/**
 * 功能描述:日志工具类
 */
public class LogUtil {

    private static String generateTag() {
        final StackTraceElement caller = new Throwable().getStackTrace()[2];
        final String tag = "%s.%s(L:%d)";
        String callerClazzName = caller.getClassName();
        // lastIndexOf returns -1 when the name has no dot, so the whole name is kept; nested
        // classes keep their "$" suffix.
        callerClazzName = callerClazzName.substring(callerClazzName.lastIndexOf(".") + 1);
        String callerMethodName = caller.getMethodName();
        int callerLineNumber = caller.getLineNumber();
        final String tag2 = String.format(tag, callerClazzName, callerMethodName, callerLineNumber);
        if (TextUtils.isEmpty(Config.FRAMEWORK_VERSION)) {
            return tag2;
        } else {
            return Config.FRAMEWORK_VERSION + ":" + tag2;
        }
    }

    public static void d(String msg, Throwable tr) {
        // The debug check comes first, so release builds skip the stack walk that building the tag
        // needs.
        if (!Config.IS_DEBUG) return;

        Log.d(generateTag(), msg, tr);
    }

    public static void d(String msg) {
        if (!Config.IS_DEBUG) return;

        Log.d(generateTag(), msg);
    }

    public static void e(String msg, Throwable tr) {
        if (!Config.IS_DEBUG) return;

        Log.e(generateTag(), msg, tr);
    }

    public static void e(String msg) {
        if (!Config.IS_DEBUG) return;

        Log.e(generateTag(), msg);
    }

    public static void i(String msg, Throwable tr) {
        if (!Config.IS_DEBUG) return;

        Log.i(generateTag(), msg, tr);
    }

    public static void i(String msg) {
        if (!Config.IS_DEBUG) return;

        String tag = generateTag();
        // A 9000-character message is logged as 0–4000, 4000–8000 and 8000–9000 under the same
        // tag; an empty message logs nothing.
        for (int i = 0; i < msg.length(); i += 4000) {
            if (msg.length() <= i + 4000) {
                Log.i(tag, msg.substring(i));
            } else {
                Log.i(tag, msg.substring(i, i + 4000));
            }
        }
    }

    public static void v(String msg, Throwable tr) {
        if (!Config.IS_DEBUG) return;

        Log.v(generateTag(), msg, tr);
    }

    public static void v(String msg) {
        if (!Config.IS_DEBUG) return;

        Log.v(generateTag(), msg);
    }

    public static void w(String msg, Throwable tr) {
        if (!Config.IS_DEBUG) return;

        Log.w(generateTag(), msg, tr);
    }

    public static void w(String msg) {
        if (!Config.IS_DEBUG) return;

        Log.w(generateTag(), msg);
    }

    public static void w(Throwable tr) {
        if (!Config.IS_DEBUG) return;

        Log.w(generateTag(), tr);
    }

    public static void wtf(String msg, Throwable tr) {
        if (!Config.IS_DEBUG) return;

        Log.wtf(generateTag(), msg, tr);
    }

    public static void wtf(String msg) {
        if (!Config.IS_DEBUG) return;

        Log.wtf(generateTag(), msg);
    }

    public static void wtf(Throwable tr) {
        if (!Config.IS_DEBUG) return;

        Log.wtf(generateTag(), tr);
    }
}
