/*
 * Reports the active connection as one of three int codes read from ConnectivityManager. The codes
 * are ordinary ints in which 0 means wifi, so compare results against the constants rather than
 * testing for zero.
 */
package com.zenmevio.atlib.util;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 网络状态
 */
public class NetUtil {
    public static final int NETWORK_WIFI = 0;
    public static final int NETWORK_NONE = 1;
    public static final int NETWORK_MOBILE = 2;

    /**
     * Returns NETWORK_NONE (1) when no network is connected, else the kind of the active one.
     */
    public static int getNetWorkStart(Activity activity) {
        ConnectivityManager manager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing connectivity service is treated the same as having no active network.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) return NETWORK_NONE;
        // Any connected type other than wifi, for example ethernet, is reported as NETWORK_MOBILE.
        return info.getType() == ConnectivityManager.TYPE_WIFI ? NETWORK_WIFI : NETWORK_MOBILE;
    }
}
