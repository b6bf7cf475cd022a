/*
 * Repeats Wi-Fi scans about once a second while an activity is resumed, and results arrive through
 * one shared static receiver. create must run before setActionListener and resume, since both use
 * that receiver. resume registers it and starts a self-rescheduling scan loop, and pause
 * unregisters it and stops the loop.
 */
package com.jaldevex.android.amazinglocator.util;

import android.app.Activity;
import android.content.Context;
import android.content.IntentFilter;
import android.net.wifi.WifiManager;

/**
 * WIFI工具
 */
public class WifiUtil {

    private static WifiBroadcastReceiver sReceiver;
    private static boolean sRunning;
    /**
     * Bumped on each resume. A pending callback continues only if its captured value still
     * matches, so a quick pause and resume leaves a single loop running.
     */
    private static int sGeneration;

    public static void setActionListener(WifiBroadcastReceiver.ActionListener listener) {
        sReceiver.setActionListener(listener);
    }

    public static void create() {
        sReceiver = new WifiBroadcastReceiver();
    }

    public static void destroy() {
        sReceiver = null;
    }

    public static void resume(Activity activity) {
        IntentFilter filter = new IntentFilter(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION);
        activity.registerReceiver(sReceiver, filter);
        sRunning = true;
        sGeneration++;
        startScan(1);
    }

    public static void pause(Activity activity) {
        activity.unregisterReceiver(sReceiver);
        stopScan();
    }

    private static void startScan(int intervalSeconds) {
        WifiManager wifiManager = (WifiManager) ApplicationUtil.getContext().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        wifiManager.startScan();
        if (sRunning) {
            final int generation = sGeneration;
            HandlerUtil.instance().postDelayed(() -> {
                if (generation == sGeneration) {
                    startScan(1);
                }
            }, intervalSeconds * 1000);
        }
    }

    private static void stopScan() {
        sRunning = false;
    }
}
