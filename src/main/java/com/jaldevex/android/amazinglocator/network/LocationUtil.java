/*
 * Lazily builds one Retrofit client for HOST and one LocationService from it, caching both in
 * statics. Each getEcho() returns a fresh Call that still has to be executed or enqueued. This is
 * a different class from the util package's LocationUtil used by BusinessActivity.
 */
package com.jaldevex.android.amazinglocator.network;

import retrofit2.Call;
import retrofit2.Retrofit;

public class LocationUtil {
    private static final String HOST = "http://192.168.31.10:8069/";
    private static LocationService sService;
    private static Retrofit sRetrofit;

    public static Call<Double> getEcho() {
        return getService().getEcho();
    }

    private static Retrofit getRetrofit() {
        if (sRetrofit != null) {
            return sRetrofit;
        }
        sRetrofit = RetrofitFactory.instance(HOST);
        return sRetrofit;
    }

    private static LocationService getService() {
        if (sService != null) {
            return sService;
        }
        sService = getRetrofit().create(LocationService.class);
        return sService;
    }
}
