/*
 * Opens BusinessActivity for a store list, parking navigation or a scene, after fetching its
 * settings from the server. The request methods enqueue Retrofit calls and pass the parsed data to
 * a callback, or null on failure or a missing body. The goto methods turn a null into a log line
 * and an error toast. Otherwise they put the title, page URL, flags and a socket URL into the
 * activity's extras. Store list and parking requests send an MD5 hash of the access token rather
 * than the token itself.
 */
package com.jaldevex.android.amazinglocator.util;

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
import com.jaldevex.android.amazinglocator.ui.BusinessActivity;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class BusinessUtil {
    private static final String TAG = "BusinessUtil";

    /**
     * Store list for the fixed identifier WXC_SZ; gotoStoreList hashes the token.
     */
    public static void gotoWanxiangStoreList(Context context, String accessToken) {
        gotoStoreList(context, "WXC_SZ", accessToken);
    }

    /**
     * On success, opens the activity with the page and socket URLs from the server, with the
     * locator flag off and the battery flag on.
     */
    public static void gotoStoreList(Context context, String identifier, String accessToken) {
        BusinessUtil.requestStoreListConfig(identifier, MD5Util.getMD5(accessToken), config -> {
            if (config != null) {
                BusinessUtil.gotoBusinessActivity(context, "店铺列表", config.webUrl, false, true, config.socketUrl);
            } else {
                Log.e(TAG, "store list config is not available for " + identifier);
                ToastUtil.error("无法获取店铺列表页的配置参数！");
            }
        });
    }

    /**
     * args is JSON with the keys token, dest_floor, end_position and number_plate. It is mapped
     * through ParkingArgs and sent with the fixed identifier WXC_SZ.
     */
    public static void gotoWanxiangParking(Context context, String args) {
        ParkingArgs parkingArgs = GsonUtil.fromJson(args, ParkingArgs.class);
        BusinessUtil.gotoParking(context, "WXC_SZ", parkingArgs.token, parkingArgs.destFloor, parkingArgs.endPosition, parkingArgs.numberPlate);
    }

    public static void gotoParking(Context context, String identifier, String accessToken, String dstFloor, String endPosition, String numberPlate) {
        // Adds the floor prefix unless it is already there: floor B2 with A01 gives B2-A01, while
        // B2-A01 stays as it is. endPosition must not be null.
        endPosition = endPosition.startsWith(dstFloor + "-") ? endPosition : (dstFloor + "-" + endPosition);
        BusinessUtil.requestParkingConfig(identifier, MD5Util.getMD5(accessToken), dstFloor, endPosition, numberPlate, config -> {
            if (config != null) {
                // The parking page opens with both the locator and the battery flags on.
                BusinessUtil.gotoBusinessActivity(context, "寻车导航", config.webUrl, true, true, config.socketUrl);
            } else {
                Log.e(TAG, "parking config is not available for " + identifier);
                ToastUtil.error("无法获取寻车页的配置参数！");
            }
        });
    }

    /**
     * gotoBusinessActivityForResult writes the same extras keys, so a change to a key has to be
     * made in both methods.
     */
    public static void gotoBusinessActivity(Context context, String title, String url, boolean enableLocator, boolean enableBattery, String socketUrl) {
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("web_url", url);
        bundle.putBoolean("enable_locator", enableLocator);
        bundle.putBoolean("enable_battery", enableBattery);
        bundle.putString("socket_url", socketUrl);

        Intent intent = new Intent();
        intent.putExtras(bundle);

        // Under Android's rules, starting an activity from a non-Activity context such as the
        // application context needs FLAG_ACTIVITY_NEW_TASK. An Activity context starts it in its
        // own task.
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            intent.setClass(activity, BusinessActivity.class);
            activity.startActivity(intent);
        } else {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setClass(context, BusinessActivity.class);
            context.startActivity(intent);
        }
    }

    /**
     * The context must be an Activity, otherwise the cast throws ClassCastException. The result
     * arrives in that activity with request code BusinessActivity.REQUEST_RESULT.
     */
    public static void gotoBusinessActivityForResult(Context context, String title, String url, boolean enableLocator, boolean enableBattery, String socketUrl) {
        // Same extras as gotoBusinessActivity; keep the two key sets in step.
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("web_url", url);
        bundle.putBoolean("enable_locator", enableLocator);
        bundle.putBoolean("enable_battery", enableBattery);
        bundle.putString("socket_url", socketUrl);

        Intent intent = new Intent();
        intent.putExtras(bundle);

        Activity activity = (Activity) context;
        intent.setClass(activity, BusinessActivity.class);
        activity.startActivityForResult(intent, BusinessActivity.REQUEST_RESULT);
    }

    /**
     * Looks up scenes by type, group and floor and uses only the first one. Its sensorsSocket URL
     * gets the query parameters access_token, which is the raw token and not hashed, plus group,
     * type and floor. Those three are taken from the scene, not from the arguments, and the result
     * becomes the socket URL.
     */
    public static void gotoBusinessActivity(Context context, String title, String url, String type, String group, String floor, String accessToken, boolean enableLocator, boolean enableBattery) {
        BusinessUtil.requestSceneList(type, group, floor, list -> {
            if (list != null && !list.isEmpty()) {
                Scene scene = list.get(0);
                Uri.Builder builder = Uri.parse(scene.sensorsSocket).buildUpon();
                builder.appendQueryParameter("access_token", accessToken);
                builder.appendQueryParameter("group", scene.group);
                builder.appendQueryParameter("type", scene.type);
                builder.appendQueryParameter("floor", scene.floor);
                gotoBusinessActivity(context, title, url, enableLocator, enableBattery, builder.toString());
            } else {
                Log.e(TAG, "scene list is empty.");
                ToastUtil.error("获取场地信息失败！");
            }
        });
    }

    /**
     * Retrofit returns a null body for an unsuccessful HTTP status, so the listener sees null both
     * then and on a network failure. A successful call can still deliver an empty list.
     */
    public static void requestSceneList(String type, String group, String floor, Callback listener) {
        BusinessRequest.getService().getSceneList(type, group, floor).enqueue(new retrofit2.Callback<BaseResponse<List<Scene>>>() {
            @Override
            public void onResponse(Call<BaseResponse<List<Scene>>> call, Response<BaseResponse<List<Scene>>> response) {
                BaseResponse<List<Scene>> baseResponse = response.body();
                List<Scene> sceneList = (baseResponse != null) ? baseResponse.data : null;
                if (listener != null) {
                    listener.onUpdateSceneList(sceneList);
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<List<Scene>>> call, Throwable t) {
                if (listener != null) {
                    listener.onUpdateSceneList(null);
                }
            }
        });
    }

    /**
     * Passes on the data field of the response, or null on failure or a missing body. With a null
     * listener the call still runs, and its result is discarded.
     */
    public static void requestStoreListConfig(String identifier, String accessToken, VRCallback listener) {
        VRConfigRequest.getService().getStoreListConfig(identifier, accessToken).enqueue(new retrofit2.Callback<BaseResponse<VRConfig>>() {
            @Override
            public void onResponse(Call<BaseResponse<VRConfig>> call, Response<BaseResponse<VRConfig>> response) {
                BaseResponse<VRConfig> baseResponse = response.body();
                VRConfig vrConfig = (baseResponse != null) ? (VRConfig) baseResponse.data : null;
                if (listener != null) {
                    listener.onUpdateVRConfig(vrConfig);
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<VRConfig>> call, Throwable t) {
                if (listener != null) {
                    listener.onUpdateVRConfig(null);
                }
            }
        });
    }

    public static void requestParkingConfig(String identifier, String accessToken, String floor, String endPosition, String numberPlate, VRCallback listener) {
        // The same hashed token fills two parameters of getParkingConfig. When gotoParking calls
        // this, endPosition already carries the floor prefix.
        VRConfigRequest.getService().getParkingConfig(identifier, accessToken, accessToken, floor, endPosition, numberPlate).enqueue(new retrofit2.Callback<BaseResponse<VRConfig>>() {
            @Override
            public void onResponse(Call<BaseResponse<VRConfig>> call, Response<BaseResponse<VRConfig>> response) {
                BaseResponse<VRConfig> baseResponse = response.body();
                VRConfig vrConfig = (baseResponse != null) ? (VRConfig) baseResponse.data : null;
                if (listener != null) {
                    listener.onUpdateVRConfig(vrConfig);
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<VRConfig>> call, Throwable t) {
                if (listener != null) {
                    listener.onUpdateVRConfig(null);
                }
            }
        });
    }

    /**
     * Receives null on failure. The scene overload of gotoBusinessActivity treats null and empty
     * the same way.
     */
    public interface Callback {
        void onUpdateSceneList(List<Scene> sceneList);
    }

    /**
     * Receives the server config or null; callers read webUrl and socketUrl from it.
     */
    public interface VRCallback {
        void onUpdateVRConfig(VRConfig vrConfig);
    }

    /**
     * JSON shape for gotoWanxiangParking; the snake_case keys map to these fields through
     * SerializedName.
     */
    public static class ParkingArgs {
        public String token;
        @SerializedName("dest_floor")
        public String destFloor;
        @SerializedName("end_position")
        public String endPosition;
        @SerializedName("number_plate")
        public String numberPlate;
    }
}
