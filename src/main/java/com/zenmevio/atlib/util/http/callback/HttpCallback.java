/*
 * Base for HttpSender's result handlers; T is the value onResponse receives after
 * parseNetworkResponse(HttpResObj) converts a successful envelope. Once a request is sent,
 * onBefore runs on the sending thread and parsing runs on OkHttp's thread. Then one of onError,
 * onFailure or onResponse runs, followed by onAfter, on the main thread, except for the
 * app-unavailable code.
 */
package com.zenmevio.atlib.util.http.callback;

import com.zenmevio.atlib.util.http.HttpResObj;

import java.io.IOException;

import okhttp3.Request;
import okhttp3.Response;

/**
 * @类名:HttpCallback
 * @类的用途:访问返回的基类
 */
abstract public class HttpCallback<T> {
    public void onBefore() {
    }

    /**
     * UI Thread
     */
    public void onAfter() {
    }

    public void inProgress(float progress) {
    }

    /**
     * 错误返回
     */
    public abstract void onError(Request request, Exception e);

    public abstract void onResponse(T t);

    public abstract T parseNetworkResponse(HttpResObj httpResObj) throws IOException, Exception;

    public abstract T parseNetworkResponse(Response response) throws IOException, Exception;

    abstract public void onFailure(HttpResObj resObj);

    /**
     * No-op handler that HttpSender uses when none is set; its parse returns null, so its
     * onResponse receives null.
     */
    public static HttpCallback CALLBACK_DEFAULT = new HttpCallback() {
        @Override
        public void onError(Request request, Exception e) {

        }

        @Override
        public void onFailure(HttpResObj resObj) {

        }

        @Override
        public void onResponse(Object o) {

        }

        @Override
        public Object parseNetworkResponse(HttpResObj httpResObj) throws IOException {
            return null;
        }

        @Override
        public Object parseNetworkResponse(Response response) throws IOException, Exception {
            return null;
        }
    };


}
