/*
 * Launches web pages for a caller-given activity class by first fetching their settings over
 * Retrofit, then starting that class with the results packed as intent extras. The store-list and
 * parking paths ask VRConfigRequest for a VRConfig and pass on its webUrl and socketUrl. The scene
 * path asks BusinessRequest for a scene list and builds the socket URL from the first scene. Each
 * request method turns a missing body, missing data or a network failure into a null callback
 * value, so every caller treats null as a failure and shows an error toast instead of launching.
 * The launching methods write the same five extras (title, web_url, enable_locator, enable_battery
 * and socket_url), and VrActivity reads them back.
 */
package com.zenmevio.atline.page.vrmode;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import com.jaldevex.android.amazinglocator.network.BaseResponse;
import com.jaldevex.android.amazinglocator.network.BusinessRequest;
import com.jaldevex.android.amazinglocator.network.Scene;
import com.jaldevex.android.amazinglocator.network.VRConfig;
import com.jaldevex.android.amazinglocator.network.VRConfigRequest;
import com.jaldevex.android.amazinglocator.util.GsonUtil;
import com.jaldevex.android.amazinglocator.util.MD5Util;
import com.jaldevex.android.amazinglocator.util.ToastUtil;

import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class BusinessUtil {

    private final static String TAG = "BusinessUtil";

    public interface VRCallback {
        void onUpdateVRConfig(VRConfig config);
    }

    public interface Callback {
        void onUpdateSceneList(List<Scene> sceneList);
    }

    /**
     * Shortcut to gotoStoreList with the fixed type code WXC_SZ.
     */
    public static void gotoWanxiangStoreList(Context context, String appKey, Class<?> cls) {
        gotoStoreList(context, "WXC_SZ", appKey, cls);
    }

    /**
     * Hashes appKey with MD5Util before it is sent. On a non-null config it opens cls with the
     * store-list title, locator off and battery on. On a null config it logs, shows an error toast
     * and starts nothing.
     */
    public static void gotoStoreList(Context context, String type, String appKey, Class<?> cls) {
        requestStoreListConfig(type, MD5Util.getMD5(appKey), config -> {
            if (config == null) {
                Log.e(TAG, "store list config is not available for " + type);
                ToastUtil.error("无法获取店铺列表页的配置参数！");
            } else {
                gotoBusinessActivity(context, "店铺列表", config.webUrl, false, true, config.socketUrl, cls);
            }
        });
    }

    /**
     * Parses source as JSON into the util package's ParkingArgs and forwards its token, destFloor,
     * endPosition and numberPlate to gotoParking under type WXC_SZ; endPosition is what
     * gotoParking receives as the start position.
     */
    public static void gotoWanxiangParking(Context context, String source, Class<?> cls) {
        com.jaldevex.android.amazinglocator.util.BusinessUtil.ParkingArgs args = GsonUtil.fromJson(source,
                com.jaldevex.android.amazinglocator.util.BusinessUtil.ParkingArgs.class);
        String numberPlate = args.numberPlate;

        String type = "WXC_SZ";
        String appKey = args.token;
        String destFloor = args.destFloor;
        String startPosition = args.endPosition;
        gotoParking(context, type, appKey, destFloor, startPosition, numberPlate, cls);
    }

    /**
     * Sends the MD5 of appKey as the store value and gives the start position a floor prefix. Once
     * the parking config arrives, it opens cls with both locator and battery enabled.
     */
    public static void gotoParking(Context context, String type, String appKey, String destFloor, String startPosition, String numberPlate, Class<?> cls) {
        String destStore = MD5Util.getMD5(appKey);
        // The prefix is added only when it is absent, so it is never doubled: with destFloor B2, a
        // start of 105 becomes B2-105, while B2-105 stays as it is.
        String prefix = destFloor + "-";
        if (!startPosition.startsWith(prefix)) startPosition = prefix + startPosition;

        requestParkingConfig(type, destStore, destFloor, startPosition, numberPlate, config -> {
            if (config == null) {
                Log.e(TAG, "parking config is not available for " + type);
                ToastUtil.error("无法获取寻车页的配置参数！");
            } else {
                gotoBusinessActivity(context, "寻车导航", config.webUrl, true, true, config.socketUrl, cls);
            }
        });
    }

    /**
     * Writes the five extras under the exact keys VrActivity reads, so renaming a key here breaks
     * that screen.
     */
    public static void gotoBusinessActivity(Context context, String title, String webUrl,
                                            boolean enableLocator, boolean enableBattery,
                                            String socketUrl, Class<?> cls) {
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("web_url", webUrl);
        bundle.putBoolean("enable_locator", enableLocator);
        bundle.putBoolean("enable_battery", enableBattery);
        bundle.putString("socket_url", socketUrl);
        Intent intent = new Intent();
        intent.putExtras(bundle);
        // An Activity can start another activity in its own task. Any other Context, such as the
        // application, needs FLAG_ACTIVITY_NEW_TASK, or Android refuses the start.
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            intent.setClass(activity, cls);
            activity.startActivity(intent);
        } else {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setClass(context, cls);
            context.startActivity(intent);
        }
    }

    /**
     * Same extras as gotoBusinessActivity, but context must be an Activity, because any other
     * Context fails the cast. Request code 0x324 is the one VrActivity.onActivityResult matches in
     * order to hand result_data to the page's set_result function.
     */
    public static void gotoBusinessActivityForResult(Context context, String title, String webUrl,
                                                     boolean enableLocator, boolean enableBattery,
                                                     String socketUrl, Class<?> cls) {
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("web_url", webUrl);
        bundle.putBoolean("enable_locator", enableLocator);
        bundle.putBoolean("enable_battery", enableBattery);
        bundle.putString("socket_url", socketUrl);
        Intent intent = new Intent();
        intent.putExtras(bundle);
        intent.setClass((Activity) context, cls);
        ((Activity) context).startActivityForResult(intent, 0x324);
    }

    /**
     * Takes the socket URL from the scene service instead of a VRConfig. Here appKey is sent
     * unhashed and destFloor goes as the location id. Only the first scene is used; a null or
     * empty list logs and toasts without launching.
     */
    public static void gotoBusinessActivity(Context context, String title, String webUrl,
                                            String type, String appKey, String destFloor, String token,
                                            boolean enableLocator, boolean enableBattery,
                                            Class<?> cls) {
        BusinessUtil.requestSceneList(type, appKey, destFloor, sceneList -> {
            if (sceneList == null || sceneList.isEmpty()) {
                Log.e(TAG, "scene list is empty.");
                ToastUtil.error("获取场地信息失败！");
            } else {
                Scene scene = sceneList.get(0);
                String socketUrl = scene.sensorsSocket;
                // Adds the token and the scene's group, type and floor to sensorsSocket, so S
                // becomes S?access_token=T&group=G&type=X&floor=F. VrActivity later appends its
                // device parameters to this same URL.
                Uri.Builder builder = Uri.parse(socketUrl).buildUpon();
                builder.appendQueryParameter("access_token", token);
                builder.appendQueryParameter("group", scene.group);
                builder.appendQueryParameter("type", scene.type);
                builder.appendQueryParameter("floor", scene.floor);
                BusinessUtil.gotoBusinessActivity(context, title, webUrl,
                        enableLocator, enableBattery, builder.toString(), cls);
            }
        });
    }

    /**
     * Enqueues the call and returns at once. The list arrives only through callback, and with a
     * null callback the result is dropped.
     */
    public static void requestSceneList(String type, String appKey, String mmLocationId,
                                        final com.jaldevex.android.amazinglocator.util.BusinessUtil.Callback callback) {
        BusinessRequest.getService().getSceneList(type, appKey, mmLocationId).enqueue(new retrofit2.Callback<BaseResponse<List<Scene>>>() {
            @Override
            public void onResponse(Call<BaseResponse<List<Scene>>> call, Response<BaseResponse<List<Scene>>> response) {
                // Retrofit gives a null body for unsuccessful HTTP responses, so that case and a
                // body without data both reach the callback as null, the same as a network
                // failure.
                BaseResponse<List<Scene>> body = response.body();
                List<Scene> result = body != null ? body.data : null;
                if (callback != null) {
                    callback.onUpdateSceneList(result);
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<List<Scene>>> call, Throwable t) {
                if (callback != null) {
                    callback.onUpdateSceneList(null);
                }
            }
        });
    }

    /**
     * Fetches the store-list VRConfig with the appKey already hashed by gotoStoreList. A null
     * body, null data and a failure all yield null.
     */
    public static void requestStoreListConfig(String type, String appKey,
                                              final com.jaldevex.android.amazinglocator.util.BusinessUtil.VRCallback callback) {
        VRConfigRequest.getService().getStoreListConfig(type, appKey).enqueue(new retrofit2.Callback<BaseResponse<VRConfig>>() {
            @Override
            public void onResponse(Call<BaseResponse<VRConfig>> call, Response<BaseResponse<VRConfig>> response) {
                BaseResponse<VRConfig> body = response.body();
                VRConfig result = body != null ? body.data : null;
                if (callback != null) {
                    callback.onUpdateVRConfig(result);
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<VRConfig>> call, Throwable t) {
                if (callback != null) {
                    callback.onUpdateVRConfig(null);
                }
            }
        });
    }

    /**
     * Parking counterpart: appKey fills two of getParkingConfig's parameters, next to the floor,
     * the prefixed start position and the number plate.
     */
    public static void requestParkingConfig(String type, String appKey, String destFloor, String startPosition, String numberPlate,
                                            final com.jaldevex.android.amazinglocator.util.BusinessUtil.VRCallback callback) {
        VRConfigRequest.getService().getParkingConfig(type, appKey, appKey, destFloor, startPosition, numberPlate).enqueue(new retrofit2.Callback<BaseResponse<VRConfig>>() {
            @Override
            public void onResponse(Call<BaseResponse<VRConfig>> call, Response<BaseResponse<VRConfig>> response) {
                BaseResponse<VRConfig> body = response.body();
                VRConfig result = body != null ? body.data : null;
                if (callback != null) {
                    callback.onUpdateVRConfig(result);
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<VRConfig>> call, Throwable t) {
                if (callback != null) {
                    callback.onUpdateVRConfig(null);
                }
            }
        });
    }
}
