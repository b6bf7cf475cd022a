/*
 * Lazily builds one Retrofit client for the file host and one FileService from it, keeping both in
 * statics. Later getService() calls return the same service.
 */
package com.jaldevex.android.amazinglocator.network;

import retrofit2.Retrofit;

public class FileRequest {
    private static final String BASE_URL = "http://192.168.31.10:8002/";

    private static FileService sService;
    private static Retrofit sRetrofit;

    private FileRequest() {
    }

    public static FileService getService() {
        if (sRetrofit == null) {
            sRetrofit = RetrofitFactory.instance(BASE_URL);
        }

        if (sService == null) {
            sService = sRetrofit.create(FileService.class);
        }
        return sService;
    }
}
