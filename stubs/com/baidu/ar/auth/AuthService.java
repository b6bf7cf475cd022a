// Stand-in for the Baidu AR SDK's licence service (not served by any registry here): no licence server is reachable, so it always refuses.
package com.baidu.ar.auth;

import android.content.Context;
import android.util.Log;

public class AuthService {
    private static final String TAG = "AuthService";

    public static void init(Context context, IAuthCallback callback) {
        Log.e(TAG, "AR licence refused");
        if (callback != null) {
            callback.onResult(false);
        }
    }

    public static void release() {
    }
}
