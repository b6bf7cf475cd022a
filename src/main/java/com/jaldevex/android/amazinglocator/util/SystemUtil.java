package com.jaldevex.android.amazinglocator.util;

import android.os.Build;

public class SystemUtil {

    /**
     * Maker and model, e.g. "Google_Pixel_7". Spaces become '_' so the value also fits in file
     * names (see FileWriter).
     */
    public static String getDeviceModelString() {
        return (Build.MANUFACTURER + "_" + Build.MODEL).replace(' ', '_');
    }
}
