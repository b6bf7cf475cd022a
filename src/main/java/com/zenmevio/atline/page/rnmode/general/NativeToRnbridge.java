/*
 * Sends native events to the React Native JavaScript side through the RCTDeviceEventEmitter
 * module. Each public static method logs, returns early when the context is null, and then calls
 * one of two private senders: sendEventToRn for a WritableMap payload or sendDataToRn for any
 * Object. The back-button, container and foreground/background methods build a one-entry map whose
 * key equals the event name and whose value is the string "true". The payment and data-forwarding
 * methods pass the caller's payload through unchanged under a fixed event name. Exceptions thrown
 * while building or emitting are caught and only printed, so callers never receive a failure.
 */
package com.zenmevio.atline.page.rnmode.general;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.zenmevio.atlib.util.LogUtil;

/**
 * 原生Native到RN传值
 *
 */
public class NativeToRnbridge  {
    /**
     * 返回按钮触发
     * @param reactContext
     */
    public static void backButtonPressed(ReactContext reactContext){
        LogUtil.e("backButtonPressed");
        // The helper checks for null again, but checking here also skips building the map.
        if (reactContext==null){
            LogUtil.e("ReactContext is null");
            return;
        }
        // Any exception from building the map or emitting is swallowed after its stack trace is
        // printed.
        try{
            WritableMap writableMap = Arguments.createMap();
            // The JS listener for "backButtonPressed" receives {backButtonPressed: "true"}, where
            // the value is a string, not a boolean.
            writableMap.putString("backButtonPressed", "true");
            sendEventToRn(reactContext,"backButtonPressed", writableMap);
            LogUtil.e("backButtonPressed1111");
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    /**
     * 容器即将出现
     * @param reactContext
     */
    public static void containerViewWillAppear(ReactContext reactContext){
        LogUtil.e("容器视图即将出现");
        if (reactContext==null){
            LogUtil.e("ReactContext is null");
            return;
        }
        try{
            WritableMap writableMap = Arguments.createMap();
            writableMap.putString("containerViewWillAppear", "true");
            sendEventToRn(reactContext,"containerViewWillAppear", writableMap);
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    /**
     * 容器已经出现
     * @param reactContext
     */
    public static void containerViewDidAppear(ReactContext reactContext){
        LogUtil.e("容器视图已经出现");
        if (reactContext==null){
            LogUtil.e("ReactContext is null");
            return;
        }
        try{
            WritableMap writableMap = Arguments.createMap();
            writableMap.putString("containerViewDidAppear", "true");
            sendEventToRn(reactContext,"containerViewDidAppear", writableMap);
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    /**
     * 容器即将消失
     * @param reactContext
     */
    public static void containerViewWillDisappear(ReactContext reactContext){
        LogUtil.e("容器视图即将消失");
        if (reactContext==null){
            LogUtil.e("ReactContext is null");
            return;
        }
        try{
            WritableMap writableMap = Arguments.createMap();
            writableMap.putString("containerViewWillDisappear", "true");
            sendEventToRn(reactContext,"containerViewWillDisappear", writableMap);
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    /**
     * 容器已经消失
     * @param reactContext
     */
    public static void containerViewDidDisappear(ReactContext reactContext){
        LogUtil.e("容器视图已经消失");
        if (reactContext==null){
            LogUtil.e("ReactContext is null");
            return;
        }
        try{
            WritableMap writableMap = Arguments.createMap();
            writableMap.putString("containerViewDidDisappear", "true");
            sendEventToRn(reactContext,"containerViewDidDisappear", writableMap);
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    /**
     * App进入后台
     * @param reactContext
     */
    public static void AppEnterBackground(ReactContext reactContext){
        LogUtil.e("App进入后台");
        if (reactContext==null){
            LogUtil.e("ReactContext is null");
            return;
        }
        try{
            WritableMap writableMap = Arguments.createMap();
            // This uses the same shape as the container events: the event name and the map key are
            // the same, with the string value "true".
            writableMap.putString("AppEnterBackground", "true");
            sendEventToRn(reactContext,"AppEnterBackground", writableMap);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * App进入前台
     * @param reactContext
     */
    public static void AppEnterForeground(ReactContext reactContext){
        LogUtil.e("App进入前台");
        if (reactContext==null){
            LogUtil.e("ReactContext is null");
            return;
        }
        try{
            WritableMap writableMap = Arguments.createMap();
            writableMap.putString("AppEnterForeground", "true");
            sendEventToRn(reactContext,"AppEnterForeground", writableMap);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 支付结果
     * @param reactContext
     */
    public static void AppPayResultToRn(ReactContext reactContext,WritableMap writableMap){
        LogUtil.e("支付结果");
        if (reactContext==null){
            LogUtil.e("ReactContext is null");
            return;
        }
        try{
            // The caller's map is forwarded as it is, under the event name NativePayResultToRN,
            // which differs from the method name. The map itself is not checked for null.
            sendEventToRn(reactContext,"NativePayResultToRN", writableMap);
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    /**
     * 将H5的数据经原生传给RN
     * @param reactContext
     */
    public static void AppwebToNativeToRn(ReactContext reactContext,Object string){
        LogUtil.e("AppwebToNativeToRn");
        if (reactContext==null){
            LogUtil.e("ReactContext is null");
            return;
        }
        try{
            // The web payload goes out under "webToNativeToRn" with whatever type the caller
            // passed, because sendDataToRn accepts any Object.
            sendDataToRn(reactContext,"webToNativeToRn", string);
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    /**
     * 将原生数据回传给RN
     * @param reactContext
     */
    public static void RNToNativeToRN (ReactContext reactContext,Object string){
        LogUtil.e("RNToNativeToRN");
        if (reactContext==null){
            LogUtil.e("ReactContext is null");
            return;
        }
        try{
            // Here the event name matches the method name exactly.
            sendDataToRn(reactContext,"RNToNativeToRN", string);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 事件传递 两个参数 (String eventName, WritableMap eventData)
     * @param reactContext 上下文
     * @param eventName 类型
     * @param eventData 数据
     */
    private static void sendEventToRn(ReactContext reactContext, String eventName, WritableMap eventData) {
        // This second guard makes the helpers also return quietly when they are reached with a
        // null context.
        if (reactContext==null){
            LogUtil.e("ReactContext is null");
            return;
        }
        // The event reaches the JS listeners subscribed to eventName through DeviceEventEmitter,
        // carrying the map as its payload.
        reactContext
                .getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                .emit(eventName, eventData);
    }
    /**
     * 事件传递  两个参数(String eventName,Object args)
     * @param reactContext 上下文
     * @param eventName 类型
     * @param sendStringIButton 单向数据
     */
    private static void sendDataToRn(ReactContext reactContext, String eventName, Object sendStringIButton) {
        if (reactContext==null){
            LogUtil.e("ReactContext is null");
            return;
        }
        // The payload is logged through string concatenation, so a null payload prints as "null".
        LogUtil.e("sendStringToRn="+sendStringIButton);
            // emit takes the Object directly, so the JS side receives the type the caller
            // supplied, such as a String or a WritableMap.
            reactContext
                    .getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                    .emit(eventName, sendStringIButton);
    }
}
