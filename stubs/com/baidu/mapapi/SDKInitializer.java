// Stand-in for the Baidu Map SDK (not served by any registry here): there is no map engine to load, so starting it does nothing.
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {

    public static void initialize(Context context) {
    }
}
