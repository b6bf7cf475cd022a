/*
 * Supplies React Native with one native module, an RNToNativeBridage built on the given
 * application context, and no view managers; the module created is also stored in the public field
 * rnToNativeBridage.
 */
package com.zenmevio.atline.page.rnmode.general;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;
import com.zenmevio.atlib.util.LogUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.annotation.Nonnull;

/**
 * 注册RnToNativeBridage
 * 自定义NativeModule
 */
public class GeneralPackage implements ReactPackage {
    /**
     * Null until createNativeModules runs, and replaced by a new instance on every later call.
     */
    public RNToNativeBridage rnToNativeBridage;
    @Nonnull
    @Override
    public List<NativeModule> createNativeModules(@Nonnull ReactApplicationContext reactContext) {
        List<NativeModule> list = new ArrayList<>();
        list.add(rnToNativeBridage= new RNToNativeBridage(reactContext));
        LogUtil.e("yyyyyyyyyyycreateNativeModules");
        return list;
    }

    @Nonnull
    @Override
    public List<ViewManager> createViewManagers(@Nonnull ReactApplicationContext reactContext) {
        return Collections.emptyList();
    }
}
