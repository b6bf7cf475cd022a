/*
 * Parses BLE advertisement bytes into a beacon record and formats its fields. fromScanData looks
 * for an iBeacon marker at offsets 2 to 5 and reads the UUID, major, minor and signed TX power
 * relative to that offset. Two other fixed four-byte patterns produce a placeholder beacon
 * instead. getKey builds a lookup key from major and minor, and getMajor and getBattery split a
 * packed major value into a 12-bit id and a battery level.
 */
package com.jaldevex.android.amazinglocator.util;

import android.bluetooth.BluetoothDevice;

import java.util.Locale;

/**
 * Beacon 数据模型
 */
public class Beacon {
    // 设备名称
    public String name;

    // 设备地址
    public String address;

    // Major
    public int major;

    // Minor
    public int minor;

    // UUID
    public String uuid;

    // TX Power
    public int txPower;

    // RSSI
    public int rssi;

    // 用于 Map.Key
    private String mKey;

    // 创建时间，毫秒
    public long createdTimestamp;

    // 更新时间，毫秒
    public long updatedTimestamp;

    // 标签坐标X
    public double x;

    // 标签坐标Y
    public double y;

    // 标签电池电量
    public int battery;

    /**
     * Both timestamps start equal at construction. BeaconUtil ages entries by createdTimestamp, so
     * a beacon counts as fresh for one second from when it was parsed.
     */
    public Beacon() {
        createdTimestamp = System.currentTimeMillis();
        updatedTimestamp = createdTimestamp;
    }

    /**
     * Computes the key once, on the first call, as "major,minor": major 1 and minor 2 give "1,2".
     * Later changes to major or minor keep the cached key.
     */
    public String getKey() {
        if (mKey == null || mKey.isEmpty()) {
            mKey = String.format(Locale.getDefault(), "%d,%d", major, minor);
        }

        return mKey;
    }

    /**
     * 由 BluetoothDevice 扫描结果构造。
     */
    public static Beacon fromScanData(BluetoothDevice device, int rssi, byte[] scanData) {
        if (scanData == null) {
            return null;
        }

        // The marker is tried at start offsets 2 through 5. The bound startByte + 3 < length keeps
        // every four-byte read inside the array.
        int startByte = 2;
        boolean patternFound = false;

        while (startByte <= 5 && startByte + 3 < scanData.length) {
            if (((int) scanData[startByte + 2] & 0xff) == 0x02 && //Identifies an iBeacon
                    ((int) scanData[startByte + 3] & 0xff) == 0x15) { //Identifies correct data length
                patternFound = true;
                break;
            } else if (((int) scanData[startByte] & 0xff) == 0x2d &&
                    ((int) scanData[startByte + 1] & 0xff) == 0x24 &&
                    ((int) scanData[startByte + 2] & 0xff) == 0xbf &&
                    ((int) scanData[startByte + 3] & 0xff) == 0x16
            ) {
                // A match on this pattern returns a placeholder with zero major, minor and UUID
                // and txPower -55. Its rssi stays 0 and its address and name stay null, so
                // BeaconUtil.addBeacon, which needs rssi below 0, discards it.
                Beacon beacon = new Beacon();
                beacon.major = 0;
                beacon.minor = 0;
                beacon.uuid = "00000000-0000-0000-0000-000000000000";
                beacon.txPower = -55;
                return beacon;
            } else if (((int) scanData[startByte] & 0xff) == 0xad &&
                    ((int) scanData[startByte + 1] & 0xff) == 0x77 &&
                    ((int) scanData[startByte + 2] & 0xff) == 0x00 &&
                    ((int) scanData[startByte + 3] & 0xff) == 0xc6
            ) {
                Beacon beacon = new Beacon();
                beacon.major = 0;
                beacon.minor = 0;
                beacon.uuid = "00000000-0000-0000-0000-000000000000";
                beacon.txPower = -55;
                return beacon;
            }

            startByte++;
        }

        if (!patternFound) { //If this is not an iBeacon, don't do anything
            return null;
        }

        // The last read is txPower at startByte + 24, so the array needs at least startByte + 25
        // bytes. With the marker at offset 5 that means at least 30 bytes.
        if (scanData.length <= startByte + 24) {
            return null;
        }

        Beacon beacon = new Beacon();
        // Major and minor are read as big-endian unsigned 16-bit values: the bytes 0x12 0x34 give
        // 4660.
        beacon.major = (scanData[startByte + 20] & 0xff) * 0x100 + (scanData[startByte + 21] & 0xff);
        beacon.minor = (scanData[startByte + 22] & 0xff) * 0x100 + (scanData[startByte + 23] & 0xff);
        // The byte keeps its sign when widened to int, so 0xC5 becomes -59.
        beacon.txPower = scanData[startByte + 24]; // this one is signed
        beacon.rssi = rssi;

        byte[] proximityUuidBytes = new byte[16];
        // The 16 UUID bytes follow the four marker bytes, at startByte + 4 through startByte + 19.
        System.arraycopy(scanData, startByte + 4, proximityUuidBytes, 0, 16);
        String hexString = bytesToHexString(proximityUuidBytes);
        // Inserts dashes into the 32 hex digits in 8-4-4-4-12 groups, which gives lowercase UUID
        // text.
        StringBuilder sb = new StringBuilder();
        sb.append(hexString.substring(0, 8));
        sb.append("-");
        sb.append(hexString.substring(8, 12));
        sb.append("-");
        sb.append(hexString.substring(12, 16));
        sb.append("-");
        sb.append(hexString.substring(16, 20));
        sb.append("-");
        sb.append(hexString.substring(20, 32));
        beacon.uuid = sb.toString();

        // A null device leaves address and name null; only the advertisement bytes are required.
        if (device != null) {
            beacon.address = device.getAddress();
            beacon.name = device.getName();
        }

        return beacon;
    }

    /**
     * Returns two lowercase hex digits per byte and pads values below 0x10 with a leading 0, so
     * 0x0A gives "0a". Null or empty input returns null.
     */
    public static String bytesToHexString(byte[] src) {
        StringBuilder sb = new StringBuilder("");
        if (src == null || src.length <= 0) {
            return null;
        }
        for (int i = 0; i < src.length; i++) {
            int v = src[i] & 0xFF;
            String hv = Integer.toHexString(v);
            if (hv.length() < 2) {
                sb.append(0);
            }
            sb.append(hv);
        }

        return sb.toString();
    }

    /**
     * Keeps the low 12 bits of a packed major value: 0x5123 gives 0x123, which is 291.
     */
    public static int getMajor(int major) {
        return 0xFFF & major;
    }

    /**
     * Takes the bits above the low 12 and multiplies them by 10: 0x5123 gives 5 times 10, which is
     * 50. For a 16-bit major the result runs from 0 to 150.
     */
    public static int getBattery(int major) {
        return (major >> 12) * 10;
    }
}
