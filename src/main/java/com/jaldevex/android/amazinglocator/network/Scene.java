/*
 * Gson model for one entry of the scene list returned by BusinessService.getSceneList inside
 * BaseResponse.data. Annotated fields read snake_case JSON keys such as api_url and the *_socket
 * keys. The other fields read keys identical to their names. Absent keys leave the field at its
 * default: null, or 0 for layer and theta.
 */
package com.jaldevex.android.amazinglocator.network;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Scene {

    public String group;
    public String env;
    public String mallName;
    public String floor;
    public int layer;
    public int theta;
    public List<String> uuid;

    @SerializedName("api_url")
    public String apiUrl;

    @SerializedName("image_url")
    public String imageUrl;

    @SerializedName("position_socket")
    public String positionSocket;

    @SerializedName("path_socket")
    public String pathSocket;

    @SerializedName("coord_socket")
    public String coordSocket;

    @SerializedName("mall_socket")
    public String mallSocket;

    @SerializedName("session_socket")
    public String sessionSocket;

    @SerializedName("qrcode_socket")
    public String qrcodeSocket;

    @SerializedName("sensors_socket")
    public String sensorsSocket;

    @SerializedName("statics_socket")
    public String staticsSocket;

    @SerializedName("store_id")
    public String storeId;

    public String url;

    public String type;
}
