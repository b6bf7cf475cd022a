/*
 * Keeps a map from file path to last upload result, stored as JSON in map.json under the app's
 * external files directory. put writes through to disk at once, and load replaces the in-memory
 * map with the file's contents.
 */
package com.jaldevex.android.amazinglocator.util;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class UploadManager {
    private static Map<String, Boolean> sStateMap;
    static {
        sStateMap = new HashMap<>();
    }

    private UploadManager() {
    }

    /**
     * A missing or empty file keeps the current map; otherwise the parsed map replaces it
     * entirely, dropping entries put earlier in this process.
     */
    public static void load() {
        File filesDir = ApplicationUtil.getContext().getExternalFilesDir(null);
        File mapFile = new File(filesDir, "map.json");
        String text = FileUtil.getStringFromFile(mapFile);
        if (TextUtils.isEmpty(text)) {
            return;
        }

        sStateMap = (Map<String, Boolean>) GsonUtil.fromJson(text, new TypeToken<Map<String, Boolean>>() {}.getType());
    }

    public static void save() {
        File filesDir = ApplicationUtil.getContext().getExternalFilesDir(null);
        File mapFile = new File(filesDir, "map.json");
        FileUtil.writeString2File(GsonUtil.toJson(sStateMap), mapFile.getAbsolutePath());
    }

    /**
     * Paths never recorded count as not uploaded, the same as a recorded failure.
     */
    public static boolean get(String path) {
        Boolean state = sStateMap.get(path);
        return state != null && state;
    }

    public static void put(String path, boolean success) {
        sStateMap.put(path, success);
        save();
    }
}
