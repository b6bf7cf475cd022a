/*
 * Holds one OkHttpClient for the whole process, created eagerly when the class loads, so every
 * HttpSender shares its dispatcher and connection pool.
 */
package com.zenmevio.atlib.util.http;

import okhttp3.OkHttpClient;

public class SingleHttpClient {
    private static final SingleHttpClient ourInstance = new SingleHttpClient();
    private OkHttpClient okHttpClient = null;

    public OkHttpClient getOkHttpClient() {
        return okHttpClient;
    }

    public static SingleHttpClient getInstance() {
        return ourInstance;
    }

    private SingleHttpClient() {
        okHttpClient = new OkHttpClient();
    }
}
