/*
 * Builds a Retrofit instance for a base URL with a default OkHttpClient and Gson JSON conversion.
 * Each call makes a new client and Gson, so the request classes call it once and cache the result.
 */
package com.jaldevex.android.amazinglocator.network;

import com.google.gson.Gson;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public final class RetrofitFactory {
    public static Retrofit instance(String baseUrl) {
        OkHttpClient client = new OkHttpClient.Builder().build();
        Gson gson = new Gson();
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();
    }

    private RetrofitFactory() {
    }

}
