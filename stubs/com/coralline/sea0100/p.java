// Stand-in for the coralline risk SDK's hidden class (not served by any registry here): the device-id store; nothing was ever stored here, so every read is empty (null).
package com.coralline.sea0100;

import android.content.Context;

import java.util.UUID;

public class p {
    public static UUID a;
    public static Context b;
    public static String c;

    public static void a(Context context) {
    }

    public static String a() {
        return null;
    }

    public static String c(String key) {
        return null;
    }
}
