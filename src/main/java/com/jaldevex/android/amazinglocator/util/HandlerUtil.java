package com.jaldevex.android.amazinglocator.util;

import android.os.Handler;
import android.os.Looper;

/**
 * One Handler on the main thread, for UI updates and the repeating timers of the locator.
 */
public class HandlerUtil {
    private static final Handler sHandler = new Handler(Looper.getMainLooper());

    private HandlerUtil() {
    }

    public static Handler instance() {
        return sHandler;
    }
}
