package com.baidu.ar.auth;

import android.content.Context;
import android.util.Log;

/**
 * The AR licence check. No licence server is reachable from here, so it always refuses.
 */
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
