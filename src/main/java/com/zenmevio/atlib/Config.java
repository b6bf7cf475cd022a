package com.zenmevio.atlib;

import android.app.Application;
import android.content.pm.ApplicationInfo;

/**
 * Library settings: the application handle and the debug switch, set once by init from the
 * application's onCreate.
 */
public class Config {
    /**
     * Follows the app's debuggable flag, so a release build logs nothing and keeps developer mode
     * locked.
     */
    public static boolean IS_DEBUG = false;
    // 日志标签前缀，为空时不加前缀
    public static final String FRAMEWORK_VERSION = "";

    private static Application application;

    public static void init(Application app) {
        application = app;
        IS_DEBUG = (app.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    public static Application app() {
        return application;
    }
}
