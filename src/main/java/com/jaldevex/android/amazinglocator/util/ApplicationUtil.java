/*
 * Holds the Application context in a static field for app-wide use. getContext returns null until
 * setContext runs, and setContext also applies the toast library's config for that application.
 */
package com.jaldevex.android.amazinglocator.util;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;

import com.bravin.btoast.BToast;

public final class ApplicationUtil {

    @SuppressLint("StaticFieldLeak")
    private static Context sContext;

    private ApplicationUtil() {
    }

    public static Context getContext() {
        return sContext;
    }

    public static void setContext(Application application) {
        sContext = application;
        BToast.Config.getInstance().apply(application);
    }

}
