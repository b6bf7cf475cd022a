// Stand-in for the Baidu AR SDK's native licence check (not served by any registry here): the native library is not here, so the licence is always refused.
package com.baidu.ar.auth;

public class AuthJni {

    /**
     * Returns whether the licence is granted: never.
     */
    public static boolean init() {
        return false;
    }

    public static void release() {
    }
}
