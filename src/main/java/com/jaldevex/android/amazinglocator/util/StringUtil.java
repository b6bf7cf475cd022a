/*
 * Small string helpers: formatting with the device locale, joining a list with a delimiter, and
 * reading an asset file into a String via FileUtil.
 */
package com.jaldevex.android.amazinglocator.util;

import android.content.Context;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

public final class StringUtil {
    /**
     * The device's default locale decides digits and decimal separators, so "%.1f" may produce
     * "1,5" instead of "1.5".
     */
    public static String format(String format, Object... args) {
        return String.format(Locale.getDefault(), format, args);
    }

    /**
     * Delimiters go only between items: ["a","b","c"] with "," gives "a,b,c"; a list
     * CollectionUtil reports empty gives "".
     */
    public static String join(String delimiter, List<String> strings) {
        if (CollectionUtil.isEmpty(strings)) {
            return "";
        } else if (strings.size() == 1) {
            return strings.get(0);
        } else {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < strings.size() - 1; i++) {
                sb.append(strings.get(i));
                sb.append(delimiter);
            }
            sb.append(strings.get(strings.size() - 1));
            return sb.toString();
        }
    }

    /**
     * Returns null when the asset cannot be opened, so callers must handle null.
     */
    public static String getString(Context context, String fileName) {
        try {
            return FileUtil.convertStream2String(context.getAssets().open(fileName));
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }
}
