/*
 * Handler that passes resultData to onResponse as T through an unchecked cast, so T must match
 * whatever type JsonUtil built for that field. Errors are only logged, while server failures log
 * and toast errMsg. onAfter dismisses the loading dialog, so subclasses that override these
 * methods should call super to keep that behaviour.
 */
package com.zenmevio.atlib.util.http.callback;

import com.zenmevio.atlib.util.AndroidUtil;
import com.zenmevio.atlib.util.DialogUtil;
import com.zenmevio.atlib.util.LogUtil;
import com.zenmevio.atlib.util.http.HttpResObj;

import okhttp3.Request;
import okhttp3.Response;

/**
 * 对返回的数据对象做封装
 * @param <T>
 */
public abstract class ObjCallback<T> extends HttpCallback<T> {

    @Override
    public T parseNetworkResponse(HttpResObj resObj) throws Exception {
        LogUtil.v("parseNetworkResponse");
        // The cast is erased, so a mismatched T is not caught here; it surfaces only where the
        // subclass uses the value on the main thread.
        return (T) resObj.getResultData();
    }

    @Override
    public T parseNetworkResponse(Response response) throws Exception {
        return null;
    }

    @Override
    public void onError(Request request, Exception e) {
        LogUtil.e("onError: " + e.getMessage());
    }

    @Override
    public void onFailure(HttpResObj resObj) {
        LogUtil.e(resObj.getErrMsg());
        AndroidUtil.toast(resObj.getErrMsg());
    }

    @Override
    public void onBefore() {
        LogUtil.v("onBefore");
    }

    @Override
    public void onAfter() {
        LogUtil.v("onAfter");
        // Runs after every outcome, so the loading dialog closes on success, server failure and
        // error alike.
        DialogUtil.getInstance().dismissLoadingDialog();
    }
}
