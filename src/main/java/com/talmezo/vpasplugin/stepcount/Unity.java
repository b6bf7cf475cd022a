/*
 * Single shared instance that reaches the Unity player class through reflection, with no
 * compile-time dependency on it. It reads that class's static currentActivity field and invokes
 * its UnitySendMessage method.
 */
package com.talmezo.vpasplugin.stepcount;

import android.app.Activity;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class Unity {
    public static Unity ins = new Unity();
    public Activity activity;

    private Unity() { }

    /**
     * Caches the activity after the first successful read; a missing class or field is swallowed,
     * null is returned, and the lookup is retried on the next call.
     */
    public Activity getActivity() {
        if (activity == null) {
            try {
                Class<?> clazz = Class.forName("com.unity3d.player.UnityPlayer");
                Field currentActivity = clazz.getDeclaredField("currentActivity");
                activity = (Activity) currentActivity.get(clazz);
            } catch (ClassNotFoundException | IllegalAccessException | NoSuchFieldException e) {

            }
        }
        return activity;
    }

    /**
     * Returns true only if the reflective UnitySendMessage call returns normally; a missing class
     * or method, or an exception thrown inside the call, gives false.
     */
    public boolean call(String gameObject, String method, String message) {
        try {
            Class<?> clazz = Class.forName("com.unity3d.player.UnityPlayer");
            Method UnitySendMessage = clazz
                    .getMethod("UnitySendMessage", String.class, String.class, String.class);
            UnitySendMessage.invoke(clazz, gameObject, method, message);
            return true;
        } catch (ClassNotFoundException | NoSuchMethodException | IllegalAccessException |
                InvocationTargetException e) {

        }
        return false;
    }
}
