// Stand-in for the video plugin's native library (not served by any registry here): the native side that took the frames is not here, so they go nowhere.
package com.talmezo.vpasplugin;

public class NativeLibs {
    private static final NativeLibs INSTANCE = new NativeLibs();

    public static NativeLibs getInstance() {
        return INSTANCE;
    }

    public void nativeTellVideoEnd(boolean end) {
    }

    public void nativeSendDataToNative(byte[] frame) {
    }
}
