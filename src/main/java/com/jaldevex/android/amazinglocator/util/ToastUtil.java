/*
 * Static message hooks for success, warning, error and normal text used across this package; every
 * method returns without doing anything.
 */
package com.jaldevex.android.amazinglocator.util;

public class ToastUtil {
    public static void success(String text) {
    }

    public static void warning(String text) {
    }

    public static void error(String text) {
    }

    public static void normal(String text) {
    }

    public static void normalShort(String text) {
    }
}
