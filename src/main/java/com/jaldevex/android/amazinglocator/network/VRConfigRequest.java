/*
 * Lazily builds one Retrofit client for the guide admin host and one VRConfigService from it,
 * keeping both in statics so that repeated getService() calls share them.
 */
package com.jaldevex.android.amazinglocator.network;

import retrofit2.Retrofit;

public class VRConfigRequest {
    private static final String BASE_URL = "https://guide-admin.example";

    private static VRConfigService sService;
    private static Retrofit sRetrofit;

    private VRConfigRequest() {
    }

    public static VRConfigService getService() {
        if (sRetrofit == null) {
            sRetrofit = RetrofitFactory.instance(BASE_URL);
        }

        if (sService == null) {
            sService = sRetrofit.create(VRConfigService.class);
        }
        return sService;
    }
}
