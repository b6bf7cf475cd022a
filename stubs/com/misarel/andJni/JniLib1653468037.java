// Stand-in for the risk SDK's native dispatcher (its native library is not served by any registry here): the calls are native and hidden; here none does anything, and they answer null, nothing or false.
package com.misarel.andJni;

public class JniLib1653468037 {

    public static Object cL(Object... args) {
        return null;
    }

    public static void cV(Object... args) {
    }

    public static boolean cZ(Object... args) {
        return false;
    }
}
