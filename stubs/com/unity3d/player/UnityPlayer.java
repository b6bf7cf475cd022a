// Stand-in for the Unity engine (Unity as a Library, not served by any registry here): no Unity scene runs, so messages to it are only recorded, in order, in SENT_MESSAGES (each {gameObject, method, message}).
package com.unity3d.player;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public class UnityPlayer {
    public static Activity currentActivity;
    public static final List<String[]> SENT_MESSAGES = new ArrayList<>();

    public static void UnitySendMessage(String gameObject, String method, String message) {
        synchronized (SENT_MESSAGES) {
            SENT_MESSAGES.add(new String[]{gameObject, method, message});
        }
    }
}
