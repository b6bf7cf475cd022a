/*
 * Keeps string pairs in one private SharedPreferences file that is looked up through Config.app()
 * on every call, so each method depends on that context being available.
 */
package com.zenmevio.atlib.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.zenmevio.atlib.Config;

/**
 * 本地键值存储。Values are kept as strings; a missing key reads as "".
 */
public class SpUtil {
    private static final String NAME = "zenmevio_sp";

    private static SharedPreferences sp() {
        return Config.app().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static void put(String key, String value) {
        // apply writes to disk in the background but updates the in-memory copy at once, so a get
        // straight after a put already returns the new value.
        sp().edit().putString(key, value).apply();
    }

    public static String get(String key) {
        return get(key, "");
    }

    public static String get(String key, String defValue) {
        return sp().getString(key, defValue);
    }

    public static void remove(String key) {
        sp().edit().remove(key).apply();
    }
}
