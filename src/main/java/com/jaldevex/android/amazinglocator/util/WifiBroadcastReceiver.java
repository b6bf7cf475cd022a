/*
 * Handles broadcasts; on the Wi-Fi scan-results action it turns each access point into a row
 * [BSSID, SSID, level, calculate(level), 0], serializes the list with GsonUtil and hands the JSON
 * to the listener under type 11. Other actions and empty scans send nothing.
 */
package com.jaldevex.android.amazinglocator.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.text.TextUtils;
import android.util.Log;

import com.growingio.android.sdk.autoburry.VdsAgent;

import java.util.ArrayList;
import java.util.List;

public class WifiBroadcastReceiver extends BroadcastReceiver {
    private static final String TAG = "WifiBroadcastReceiver";

    private ActionListener mActionListener;

    public WifiBroadcastReceiver() {
        super();
    }

    public void setActionListener(ActionListener listener) {
        mActionListener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The VdsAgent hook runs first, for every broadcast this receiver gets, before the action
        // is checked.
        VdsAgent.onBroadcastReceiver(this, context, intent);
        Log.e(TAG, "wifi onReceive");
        if (TextUtils.equals(intent.getAction(), WifiManager.SCAN_RESULTS_AVAILABLE_ACTION)) {
            WifiManager manager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            List<ScanResult> results = manager.getScanResults();

            // An empty scan sends no update, so the listener keeps whatever list it last received.
            if (results != null && !results.isEmpty()) {
                List<List<Object>> wifiList = new ArrayList<>();
                for (ScanResult result : results) {
                    List<Object> item = new ArrayList<>();
                    item.add(result.BSSID);
                    item.add(result.SSID);
                    item.add(result.level);
                    item.add(calculate(result.level));
                    // The fifth column is always 0 for every access point.
                    item.add(0);
                    wifiList.add(item);
                }
                String data = GsonUtil.toJson(wifiList);
                if (mActionListener != null) {
                    mActionListener.onWifiUpdate(11, data);
                }
            }
        }
    }

    public int calculate(int dBm) {
        // Linear mapping rounded down: -60 becomes (-170 * 0.455) - 54.55 = -131.9, which floor
        // turns into -132, since floor rounds toward negative infinity.
        return (int) Math.floor((dBm - 110) * 0.455 - 54.55);
    }

    public interface ActionListener {
        void onWifiUpdate(int type, String data);
    }
}
