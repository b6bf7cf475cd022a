/*
 * Runs a BLE scan, collects the beacons parsed from each scan result into a shared list, and once
 * a second hands the recent ones to a listener. start begins the scan and the first update tick.
 * update then reposts itself every 1000 ms through HandlerUtil and prunes entries older than one
 * second before reporting. The scan restarts after 13 consecutive non-empty ticks or 4 consecutive
 * empty ones. stop clears the running flag, which ends the tick chain, and sGeneration lets a new
 * start cut off a chain left over from an earlier one.
 */
package com.jaldevex.android.amazinglocator.util;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.Intent;
import android.os.Build;
import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class BeaconUtil {
    private static final String TAG = "BeaconUtil";

    private static final String[] UUIDS = new String[]{
            "FDA50693-A4E2-4FB1-AFCF-C6EB07647825",
            "AB8190D5-D11E-4941-ACC4-42F30510B408",
            "500A3E07-E190-4D1F-8CC3-3F76925346C8"
    };

    /**
     * The three enable requests and onActivityResult share this code, so the result can be matched
     * to the request.
     */
    private static final int REQUEST_ENABLE_BT = 1001;

    /**
     * Holds every accepted reading from the last second, not one entry per beacon. The same beacon
     * appears once for each advertisement received.
     */
    private static List<Beacon> sBeaconList = new LinkedList<>();

    /**
     * update checks this first; false ends the repeating tick on its next run.
     */
    private static boolean sRunning = false;

    /**
     * Each start bumps this value, and a pending tick continues only if it carries the current
     * value. Calling start twice, or stop and then start within a second, therefore leaves one
     * tick chain instead of two.
     */
    private static int sGeneration = 0;

    /**
     * Each result goes through Beacon.fromScanData and then addBeacon. Advertisements that do not
     * parse come back null and addBeacon drops them.
     */
    private static ScanCallback sScanCallback = new ScanCallback() {
        @Override
        public void onScanResult(int callbackType, ScanResult result) {
            // ignore callbackType
            Beacon beacon = Beacon.fromScanData(result.getDevice(), result.getRssi(), result.getScanRecord().getBytes());
            addBeacon(beacon);
        }

        @Override
        public void onBatchScanResults(List<ScanResult> results) {
            // do nothing
        }

        @Override
        public void onScanFailed(int errorCode) {
            // ignore
        }
    };

    private static BluetoothAdapter.LeScanCallback sLeScanCallback = new BluetoothAdapter.LeScanCallback() {

        @Override
        public void onLeScan(BluetoothDevice device, int rssi, byte[] scanRecord) {
            Beacon beacon = Beacon.fromScanData(device, rssi, scanRecord);
            addBeacon(beacon);
        }
    };

    private static BluetoothAdapter sAdapter = BluetoothAdapter.getDefaultAdapter();

    /**
     * sEmptyCount counts consecutive ticks with no beacons and sContinueCount consecutive ticks
     * with some. Each one resets the other, and neither start nor stop resets them.
     */
    private static int sEmptyCount = 0;
    private static int sContinueCount = 0;

    private BeaconUtil() {
    }

    /**
     * Accepts only rssi from -95 to -1: -95 is kept, while -96 and 0 are dropped. This also drops
     * placeholder beacons whose rssi was never set.
     */
    private static void addBeacon(Beacon beacon) {
        if (beacon == null) {
            return;
        }
        // Filter beacon by rssi
        if (beacon.rssi < 0 && beacon.rssi >= -95) {
            sBeaconList.add(beacon);
        }
    }

    /**
     * Removes entries whose createdTimestamp is 1000 ms or more before now. An entry created at
     * 5000 is removed by any tick at 6000 or later.
     */
    private static void updateBeaconList() {
        long now = System.currentTimeMillis();
        Iterator<Beacon> iterator = sBeaconList.iterator();
        while (iterator.hasNext()) {
            Beacon tmp = iterator.next();
            if (now - tmp.createdTimestamp >= 1000L) {
                iterator.remove();
            }
        }
    }

    public static boolean isBluetoothEnabled() {
        return sAdapter != null && sAdapter.isEnabled();
    }

    /**
     * All three overloads launch the system prompt to enable Bluetooth with REQUEST_ENABLE_BT. The
     * caller has to pass its activity result to onActivityResult here to get the toast.
     */
    public static void startActivityForResult(Activity activity) {
        Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
        activity.startActivityForResult(enableBtIntent, REQUEST_ENABLE_BT);
    }

    public static void startActivityForResult(FragmentActivity activity) {
        Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
        activity.startActivityForResult(enableBtIntent, REQUEST_ENABLE_BT);
    }

    public static void startActivityForResult(Fragment fragment) {
        Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
        fragment.startActivityForResult(enableBtIntent, REQUEST_ENABLE_BT);
    }

    // Handle result of ACTION_REQUEST_ENABLE
    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Other request codes are ignored, so any activity result can be passed through.
        if (requestCode == REQUEST_ENABLE_BT) {
            if (resultCode == Activity.RESULT_OK) {
                ToastUtil.success("蓝牙已经打开。");
            } else {
                ToastUtil.error("蓝牙没有打开！");
            }
        }
    }

    /**
     * When Bluetooth is off, this only shows an error. Otherwise the first update runs right away,
     * before the one-second repost cycle begins.
     */
    public static void start() {
        if (isBluetoothEnabled()) {
            sAdapter.getBluetoothLeScanner().startScan(getScanFilterList(), getScanSettings(), sScanCallback);
            sRunning = true;
            sGeneration++;

            update();
        } else {
            ToastUtil.error("蓝牙没有打开！");
        }
    }

    /**
     * A single filter built with no criteria matches every advertisement, so every device reaches
     * the callback and fromScanData does the filtering.
     */
    private static List<ScanFilter> getScanFilterList() {
        List<ScanFilter> filterList = new ArrayList<>();
        ScanFilter.Builder filterBuilder = new ScanFilter.Builder();
        filterList.add(filterBuilder.build());
        return filterList;
    }

    /**
     * Callers reach this only after isBluetoothEnabled returns true, which keeps sAdapter non-null
     * here. On API 26 and above the coded PHY is requested only if the adapter supports it.
     */
    private static ScanSettings getScanSettings() {
        ScanSettings.Builder builder = new ScanSettings.Builder();
        // 配置扫描模式
        builder.setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY);
        if (Build.VERSION.SDK_INT >= 26) {
            if (sAdapter.isLeCodedPhySupported()) {
                // 配置扫描类型
                builder.setPhy(BluetoothDevice.PHY_LE_CODED);
            }
        }
        return builder.build();
    }

    public static void stop() {
        // The flag is cleared first, so the pending tick stops even when Bluetooth is already off
        // and stopScan is skipped.
        sRunning = false;
        if (isBluetoothEnabled()) {
            sAdapter.getBluetoothLeScanner().stopScan(sScanCallback);
        } else {
            ToastUtil.error("蓝牙没有打开！");
        }
    }

    /**
     * Each run prunes the list, reports, decides whether to restart the scan, and then posts the
     * next run one second later, tagged with the current generation.
     */
    private static void update() {
        if (!sRunning) {
            return;
        }
        updateBeaconList();
        if (!sBeaconList.isEmpty()) {
            Log.e(TAG, GsonUtil.toJson(sBeaconList));
            sEmptyCount = 0;
            sContinueCount++;
            if (sActionListener != null) {
                // The listener gets a copy, so it can keep or change the list without touching
                // sBeaconList.
                sActionListener.onUpdateBeaconList(new ArrayList<>(sBeaconList));
            }
            // After 13 consecutive non-empty ticks, about 13 seconds, the scan is stopped and
            // started again with fresh filter and settings, and both counters reset.
            if (sContinueCount >= 13) {
                sEmptyCount = 0;
                sContinueCount = 0;
                if (isBluetoothEnabled()) {
                    BluetoothLeScanner scanner = sAdapter.getBluetoothLeScanner();
                    scanner.stopScan(sScanCallback);
                    scanner.startScan(getScanFilterList(), getScanSettings(), sScanCallback);
                }
            }
        } else {
            Log.e(TAG, "beacon list is empty");
            sEmptyCount++;
            sContinueCount = 0;
            // Four empty ticks in a row trigger the same restart. sEmptyCount then resets, so the
            // next restart needs four more empty ticks.
            if (sEmptyCount >= 4) {
                sEmptyCount = 0;
                if (isBluetoothEnabled()) {
                    BluetoothLeScanner scanner = sAdapter.getBluetoothLeScanner();
                    scanner.stopScan(sScanCallback);
                    scanner.startScan(getScanFilterList(), getScanSettings(), sScanCallback);
                }
            }
        }
        // The generation is captured before posting, so a chain from an older start sees a
        // mismatch and ends.
        final int generation = sGeneration;
        HandlerUtil.instance().postDelayed(() -> {
            if (generation == sGeneration) {
                update();
            }
        }, 1000L);
    }

    /**
     * update calls this with the beacons still in the list; it is not called on empty ticks.
     */
    public interface ActionListener {
        void onUpdateBeaconList(List<Beacon> beaconList);
    }

    private static ActionListener sActionListener;

    /**
     * Only one listener is kept: a new call replaces it, and null stops reporting.
     */
    public static void setActionListener(ActionListener actionListener) {
        sActionListener = actionListener;
    }

}
