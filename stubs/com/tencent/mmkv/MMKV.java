// Stand-in for MMKV (the served AAR's native library cannot load on the JVM, and App.onCreate calls MMKV.initialize first): the store's root folder, under the app's files.
package com.tencent.mmkv;

import android.content.Context;

import java.io.File;

public class MMKV {

    public static String initialize(Context context) {
        File root = new File(context.getFilesDir(), "mmkv");
        root.mkdirs();
        return root.getAbsolutePath();
    }
}
