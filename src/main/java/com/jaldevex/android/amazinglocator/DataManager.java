/*
 * Buffers sensor, beacon and GPS readings as typed DataModel records in one static list and hands
 * the whole batch to a single ActionListener about once per second. The on*Update methods convert
 * raw input and append it through addData. start() clears the buffer, marks the loop running and
 * begins a self-rescheduling update() chain on HandlerUtil's handler; stop() lets that chain end
 * on its next tick. All state is static, so there is one buffer and one listener per process, and
 * the generation counter stops a restart from leaving two chains alive.
 */
package com.jaldevex.android.amazinglocator;

import com.jaldevex.android.amazinglocator.util.Beacon;
import com.jaldevex.android.amazinglocator.util.DataModel;
import com.jaldevex.android.amazinglocator.util.GpsDataModel;
import com.jaldevex.android.amazinglocator.util.GpsLocation;
import com.jaldevex.android.amazinglocator.util.HandlerUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DataManager {
    private static final String TAG = "DataManager";

    private static List<Object> sDataList = new ArrayList<>();
    private static boolean sRunning;
    private static int sGeneration;
    private static ActionListener sActionListener;

    private DataManager() {
    }

    public static void addData(Object data) {
        sDataList.add(data);
    }

    public static void clear() {
        sDataList.clear();
    }

    public static void setActionListener(ActionListener actionListener) {
        sActionListener = actionListener;
    }

    public static void start() {
        clear();
        sRunning = true;
        sGeneration++;
        update();
    }

    public static void stop() {
        sRunning = false;
    }

    public static void update() {
        if (!sRunning) {
            clear();
            return;
        }

        // The listener gets the live list, which is cleared as soon as it returns, so it must
        // consume the batch before returning. With no listener set, records keep piling up until
        // one is set or the loop is stopped.
        if (sActionListener != null && !sDataList.isEmpty()) {
            sActionListener.onDataUpdate(sDataList);
            sDataList.clear();
        }

        // Example: start() sets generation 1 and schedules a tick; stop() then start() within the
        // second sets 2, so the old tick sees 1 != 2 and does nothing, leaving only the new chain
        // running.
        final int generation = sGeneration;
        HandlerUtil.instance().postDelayed(() -> {
            if (generation == sGeneration) {
                update();
            }
        }, 1_000);
    }

    public static void onSensorUpdate(String type, float[] res, double timestampS) {
        // Types not listed here are dropped without a record.
        switch (type) {
            case "accelerometer":
            case "gyroscope":
            case "magnetic":
            case "magneticUncalib":
            case "deviceMotion": {
                DataModel<float[]> dataModel = new DataModel<>(timestampS);
                dataModel.type = type;
                dataModel.res = res;
                addData(dataModel);
                break;
            }
            case "compass": {
                // the compass only reports its first value
                DataModel<Float> dataModel = new DataModel<>(timestampS);
                dataModel.type = type;
                dataModel.res = res[0];
                addData(dataModel);
                break;
            }
        }
    }

    public static void onBeaconUpdate(List<Beacon> beaconList, double timestamp,
                                      boolean isBatteryMonitorEnabled) {
        List<Beacon> beacons = mergeBeaconList(beaconList);
        List<List<Object>> list = new ArrayList<>();
        // Each row is [uuid, major, minor, rssi, txPower], plus a sixth battery value when battery
        // monitoring is on. In that case the major sent is Beacon.getMajor of the raw major, and
        // the battery comes from the same raw major.
        for (Beacon beacon : beacons) {
            List<Object> beaconData = new ArrayList<>();
            beaconData.add(beacon.uuid);
            int major = beacon.major;
            if (isBatteryMonitorEnabled) {
                major = Beacon.getMajor(major);
            }
            beaconData.add(major);
            beaconData.add(beacon.minor);
            beaconData.add(beacon.rssi);
            beaconData.add(beacon.txPower);
            if (isBatteryMonitorEnabled) {
                beaconData.add(Beacon.getBattery(beacon.major));
            }
            list.add(beaconData);
        }
        // sort by rssi (index 3)
        Collections.sort(list, (o1, o2) -> {
            // Ascending order puts weaker signals first, for example -80 before -60. Adding a
            // column before rssi would break these casts.
            int rssi1 = (Integer) o1.get(3);
            int rssi2 = (Integer) o2.get(3);
            return rssi1 - rssi2;
        });

        DataModel<List<List<Object>>> dataModel = new DataModel<>(timestamp);
        dataModel.type = "ibeacon";
        dataModel.res = list;
        addData(dataModel);
    }

    public static void onGpsLocationUpdate(GpsLocation location, double timestampS) {
        GpsDataModel locationDataModel = new GpsDataModel(timestampS);
        locationDataModel.type = "gps";
        locationDataModel.frame = "gcj02";
        locationDataModel.res = location;
        addData(locationDataModel);
    }

    /**
     * Keeps one beacon per getKey() value, with the last one in input order winning, then orders
     * the survivors by createdTimestamp, oldest first.
     */
    private static List<Beacon> mergeBeaconList(List<Beacon> beaconList) {
        Map<String, Beacon> map = new HashMap<>();
        for (Beacon beacon : beaconList) {
            map.put(beacon.getKey(), beacon);
        }
        List<Beacon> list = new ArrayList<>(map.values());
        list.sort((o1, o2) -> (int) (o1.createdTimestamp - o2.createdTimestamp));
        return list;
    }

    public interface ActionListener {
        void onDataUpdate(List<Object> list);
    }
}
