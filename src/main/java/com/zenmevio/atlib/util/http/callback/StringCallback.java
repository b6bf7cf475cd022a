/*
 * Handler whose onResponse receives resultData as text through toString, or null when the field is
 * absent. Errors and responses are ignored unless a subclass overrides them, and server failures
 * toast errMsg. Unlike ObjCallback, its onAfter only logs and leaves any loading dialog open.
 */
package com.zenmevio.atlib.util.http.callback;

import com.zenmevio.atlib.util.AndroidUtil;
import com.zenmevio.atlib.util.LogUtil;
import com.zenmevio.atlib.util.http.HttpResObj;

import okhttp3.Request;
import okhttp3.Response;

public abstract class StringCallback extends HttpCallback<String> {

    @Override
    public String parseNetworkResponse(HttpResObj resObj) {
        LogUtil.v("parseNetworkResponse");
        return resObj.getResultData()!=null?resObj.getResultData().toString():null;
    }

    @Override
    public String parseNetworkResponse(Response response) {
        return null;
    }

    @Override
    public void onError(Request request, Exception e) {

    }

    @Override
    public void onResponse(String s) {

    }

    @Override
    public void onFailure(HttpResObj resObj) {
        AndroidUtil.toast(resObj.getErrMsg());
    }

    @Override
    public void onBefore() {
        LogUtil.v("onBefore");
    }

    @Override
    public void onAfter() {
        LogUtil.v("onAfter");
    }

}
