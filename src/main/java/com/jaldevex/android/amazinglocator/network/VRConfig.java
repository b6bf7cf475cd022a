/*
 * Gson model for a config reply, holding a web page URL and a socket URL.
 */
package com.jaldevex.android.amazinglocator.network;

import com.google.gson.annotations.SerializedName;

public class VRConfig {
    @SerializedName("web_url")
    public String webUrl;

    @SerializedName("socket_url")
    public String socketUrl;
}
