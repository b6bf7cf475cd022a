package com.zenmevio.atline.util;

import android.app.Activity;
import android.os.Build;
import android.provider.Settings;

import cn.hutool.core.util.StrUtil;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

/**
 * Device identifiers.
 */
public class DeviceInfo {

    /**
     * A UUID that stays the same for this device and app signing key: derived from the Android ID,
     * or from the build fingerprint where there is none.
     */
    public static String getDeviceID(Activity activity) {
        String androidId = getAndroidId(activity);
        String seed = StrUtil.isBlank(androidId) ? Build.FINGERPRINT : androidId;
        return UUID.nameUUIDFromBytes(seed.getBytes(StandardCharsets.UTF_8)).toString();
    }

    public static String getAndroidId(Activity activity) {
        return Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
