/*
 * init starts AuthJni before AuthService, and release tears them down in the reverse order.
 */
package com.baidu.ar;

import android.content.Context;

import com.baidu.ar.auth.AuthJni;
import com.baidu.ar.auth.AuthService;
import com.baidu.ar.auth.IAuthCallback;

public class Authenticator {

    public static void init(Context context, IAuthCallback callback) {
        AuthJni.init();
        AuthService.init(context, callback);
    }

    public static void release() {
        AuthService.release();
        AuthJni.release();
    }
}
