/*
 * Lazily builds one Retrofit client for the scene-list host and one BusinessService from it,
 * keeping both in statics. Later getService() calls reuse them.
 */
package com.jaldevex.android.amazinglocator.network;

import retrofit2.Retrofit;

public class BusinessRequest {
    private static final String BASE_URL = "https://vrnav.example";

    private static BusinessService sService;
    private static Retrofit sRetrofit;

    private BusinessRequest() {
    }

    public static BusinessService getService() {
        if (sRetrofit == null) {
            sRetrofit = RetrofitFactory.instance(BASE_URL);
        }

        if (sService == null) {
            sService = sRetrofit.create(BusinessService.class);
        }
        return sService;
    }
}
