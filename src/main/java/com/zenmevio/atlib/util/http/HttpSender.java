/*
 * Builds and sends one OkHttp request per HttpSender, configured through chained setters and then
 * send(). send wraps the payload in SetRequest, serialises it to JSON, and encodes it as a GET
 * query, a form body or a raw JSON body, depending on httpMode. It then enqueues the request on
 * the client shared through SingleHttpClient. The reply is parsed into HttpResObj and routed to
 * the callback's onError, onFailure or onResponse. Each of these is posted to the main thread,
 * followed by onAfter, and the refresh spinner is stopped first.
 */
package com.zenmevio.atlib.util.http;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.hutool.core.util.StrUtil;

import com.zenmevio.atlib.Config;
import com.zenmevio.atlib.R;
import com.zenmevio.atlib.util.DialogUtil;
import com.zenmevio.atlib.util.JsonUtil;
import com.zenmevio.atlib.util.LogUtil;
import com.zenmevio.atlib.util.UmUtil;
import com.zenmevio.atlib.util.http.callback.HttpCallback;
import com.zenmevio.atlib.util.http.entity.base.SetRequest;
import com.zenmevio.atlib.view.DialogNoUseFragment;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class HttpSender {
    //请求体为JSON格式
    private MediaType JSON = MediaType.parse("application/json;charset=utf-8");

    private OkHttpClient mOkHttpClient;
    private Handler mDelivery;

    private int httpMode = HttpMode.JSON;
    private SwipeRefreshLayout refreshLayout;

    private Object obj = null;
    private HttpCallback callback;
    private String url;
    private DialogNoUseFragment noUseFragment;
    private FragmentActivity context;

    private boolean isShowDialog = true;

    /**
     * Takes the process-wide client from SingleHttpClient and a Handler on the main looper, so
     * anything posted through mDelivery runs on the UI thread.
     */
    private HttpSender() {
        if (mOkHttpClient == null) mOkHttpClient = SingleHttpClient.getInstance().getOkHttpClient();
        if (mDelivery == null) mDelivery = new Handler(Looper.getMainLooper());
    }

    /**
     * Builds a fresh sender on each call, so setter state from one request never carries into
     * another; only the OkHttpClient is shared.
     */
    public static HttpSender getInstance() {
        return new HttpSender();
    }

    public Handler getDelivery() {
        return mDelivery;
    }

    public HttpSender setCallback(HttpCallback callback) {
        this.callback = callback;
        return this;
    }

    public HttpSender setContext(FragmentActivity context){
        this.context = context;
        return this;
    }

    public HttpSender setUrl(String url) {
        this.url = url;
        return this;
    }

    public HttpSender setHttpMode(int httpMode) {
        this.httpMode = httpMode;
        return this;
    }

    /**
     * The payload is wrapped, so the JSON sent is the SetRequest's serialised form rather than t
     * itself.
     */
    public <T> HttpSender setObj(T t) {
        obj = new SetRequest<T>(t);
        return this;
    }

    public HttpSender setShowDialog(boolean isShowDialog) {
        this.isShowDialog = isShowDialog;
        return this;
    }


    /**
     * Optional; when set, each posted result stops its refreshing animation through disRefresh.
     */
    public HttpSender setRefresh(SwipeRefreshLayout refreshLayout) {
        this.refreshLayout = refreshLayout;
        return this;
    }

    public void send() {
        // Rejects a blank url, or one without "http" anywhere in it; nothing is sent and no
        // callback runs, not even onBefore.
        if (StrUtil.isBlank(url) || !url.contains("http")) {
            LogUtil.e(Config.app().getString(R.string.empty_url));
            return;
        }
        Request request = null;
        // With no payload, an empty Object is wrapped, so the JSON and the map still come from a
        // SetRequest.
        if (obj == null) {
            obj = new SetRequest<Object>(new Object());
        }
        // The JSON string is the body in JSON mode and appears in every log line; the map derived
        // from it feeds the GET and POST modes.
        String paramJson = JsonUtil.toJson(obj);
        Map<String, Object> map = JsonUtil.json2Map(paramJson);

        // Falls back to the no-op default, so later steps never see a null callback; finalCallback
        // gives the anonymous OkHttp callback a final reference to capture.
        if (callback == null) callback = HttpCallback.CALLBACK_DEFAULT;
        final HttpCallback finalCallback = callback;
        switch (httpMode) {
            case HttpMode.GET:
                // For example, map {a=1, b=2} gives url?a=1&b=2&. Values are appended URL-encoded
                // from their toString.
                StringBuilder sb = new StringBuilder(url);
                sb.append("?");
                for (Map.Entry<String, Object> entry : map.entrySet()) {
                    sb.append(entry.getKey() + "=" + Uri.encode(entry.getValue().toString()) + "&");
                }
                // Drops the last character: the trailing "&", or the lone "?" when the map is
                // empty, which leaves the bare url.
                sb.deleteCharAt(sb.length() - 1);

                request = new Request.Builder().url(sb.toString()).build();
                break;
            case HttpMode.POST:
                FormBody.Builder builder = new FormBody.Builder();
                for (Map.Entry<String, Object> entry : map.entrySet()) {
                    // Each value goes into the form as its toString text, so nested values are not
                    // flattened into separate fields.
                    builder.add(entry.getKey(), entry.getValue().toString());
                }
                request = new Request.Builder()
                        .url(url)
                        .post(builder.build())
                        .build();
                break;
            case HttpMode.JSON:
                // The serialised SetRequest is sent unchanged as the body, with the utf-8 JSON
                // media type.
                RequestBody body = RequestBody.create(paramJson, JSON);
                request = new Request.Builder()
                        .url(url)
                        .post(body)
                        .build();
                break;
            case HttpMode.UPLOAD:

                break;
            default:
                LogUtil.e(Config.app().getString(R.string.error_http_mode));
                break;
        }

        // onBefore runs on the calling thread and comes before the null-request check, so the
        // error path below still pairs it with onError and onAfter.
        callback.onBefore();
        // UPLOAD and unknown modes leave request null; they end in onError carrying an
        // IllegalStateException, delivered on the main thread.
        if (request == null) {
            sendErrorResultCallback(null, new IllegalStateException(Config.app().getString(R.string.error_http_mode)), finalCallback);
            return;
        }
        // enqueue runs the call on OkHttp's dispatcher threads, so both methods below run off the
        // UI thread and hand results over through mDelivery.
        mOkHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtil.i("request url: " + url + "\n params: " + paramJson + "\n exception: " + e.getMessage());
                UmUtil.event("httpErr", "onError", "request url: " + url + "\n params: " + paramJson + "\n exception: " + e.getMessage());
                sendErrorResultCallback(call.request(), e, finalCallback);
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                // The body can be read only once, so it is captured here as a string for logging,
                // error messages and parsing.
                String bodyString = response.body().string();

                // Any 4xx or 5xx status is treated as an error whose message is the raw body; the
                // body is not parsed as an envelope.
                if (response.code() >= 400 && response.code() <= 599) {
                    LogUtil.e("request url: " + url + "\n params: " + paramJson + "\n response: " + bodyString);
                    UmUtil.event("httpErr", "onError", "request url: " + url + "\n params: " + paramJson + "\n response: " + bodyString);
                    sendErrorResultCallback(response.request(), new RuntimeException(bodyString), finalCallback);
                    return;
                }

                LogUtil.i("request url: " + url + "\n params: " + paramJson + "\n response: " + bodyString);
                int thisHttpMode = HttpSender.this.httpMode;
                try {
                    // The reply is parsed into the standard envelope, and its resultCode then
                    // picks the branch.
                    HttpResObj resObj = (HttpResObj) JsonUtil.json2Bean(bodyString, HttpResObj.class);
                    //应用不可用,弹出提示框
                    if (resObj.getResultCode() == -99999999) {
                        if (context != null)
                            DialogUtil.getInstance().showAppNouseDialog(context, resObj.getErrMsg());
                        return;
                    }

                    //返回对象是错误对象
                    if (resObj.getResultCode() != 0) {
                        sendFailureResultCallback(resObj, finalCallback);
                    } else {
                        // Runs on the OkHttp thread; anything it throws lands in the catches below
                        // and becomes onError.
                        Object object = finalCallback.parseNetworkResponse(resObj);
                        sendSuccessResultCallback(object, finalCallback);
                    }

                } catch (IOException e) {
                    e.printStackTrace();
                    sendErrorResultCallback(response.request(), e, finalCallback);
                } catch (Exception e) {
                    String logStr = "JSON解析错误!: " + e.getMessage();
                    LogUtil.e(logStr);
                    UmUtil.event("httpErr", "onError", logStr);
                    e.printStackTrace();
                    sendErrorResultCallback(response.request(), e, finalCallback);
                }
            }
        });
    }

    /**
     * This and the two senders below share one shape. Each does nothing without a callback;
     * otherwise it posts to the main looper, stops the spinner, calls the outcome's method, and
     * then always calls onAfter.
     */
    private void sendErrorResultCallback(final Request request, final Exception e, final HttpCallback callback) {
        if (callback == null) return;
        mDelivery.post(new Runnable() {
            @Override
            public void run() {
                disRefresh();
                callback.onError(request, e);
                callback.onAfter();
            }
        });
    }

    /**
     * Carries the already parsed value to onResponse on the main thread.
     */
    private void sendSuccessResultCallback(final Object object, final HttpCallback callback) {
        if (callback == null) return;
        mDelivery.post(new Runnable() {
            @Override
            public void run() {
                disRefresh();
                callback.onResponse(object);
                callback.onAfter();
            }
        });
    }

    /**
     * Hands the whole nonzero-code envelope to onFailure, so the handler can read errMsg and the
     * other fields.
     */
    private void sendFailureResultCallback(final HttpResObj object, final HttpCallback callback) {
        if (callback == null) return;
        mDelivery.post(new Runnable() {
            @Override
            public void run() {
                disRefresh();
                callback.onFailure(object);
                callback.onAfter();
            }
        });
    }

    /**
     * 取消tag
     */
    public void cancelTag(Object tag) {

        // Checks both the waiting queue and the running calls of the shared client, so it reaches
        // calls made by any HttpSender; tag must be non-null because equals is called on it.
        for (Call call : mOkHttpClient.dispatcher().queuedCalls()) {
            if (tag.equals(call.request().tag()))
                call.cancel();
        }
        for (Call call : mOkHttpClient.dispatcher().runningCalls()) {
            if (tag.equals(call.request().tag()))
                call.cancel();
        }
    }

    /**
     * 获得访问框架
     */
    public OkHttpClient getOkHttpClient() {
        return mOkHttpClient;
    }

    private void disRefresh() {

        // Posts to the layout's own queue so that setRefreshing(false) runs on its UI thread;
        // without a layout there is nothing to stop.
        if (refreshLayout != null) refreshLayout.post(() -> refreshLayout.setRefreshing(false));
    }
}
