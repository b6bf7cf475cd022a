/*
 * Shows a web page in the Tencent SDK WebView and, when the intent enables it, streams sensor,
 * beacon and GPS readings over a web socket while the screen is resumed. onCreate reads the extras
 * written by BusinessUtil, configures the WebView and exposes an AndroidToJs bridge to the page.
 * onResume and onPause start and stop the uploaders as mirror images of each other. Readings flow
 * from the SensorUtil, BeaconUtil and LocationUtil listeners into DataManager, whose batches go
 * out through SocketUtil together with a status message. Activity results with the matching
 * request code are passed back into the page as a JavaScript call.
 */
package com.zenmevio.atline.page.vrmode;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Vibrator;
import android.util.Log;
import android.view.View;
import android.webkit.ValueCallback;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.hutool.core.util.StrUtil;

import com.jaldevex.android.amazinglocator.DataManager;
import com.jaldevex.android.amazinglocator.util.AliveModel;
import com.jaldevex.android.amazinglocator.util.BeaconUtil;
import com.jaldevex.android.amazinglocator.util.CollectionUtil;
import com.jaldevex.android.amazinglocator.util.GsonUtil;
import com.jaldevex.android.amazinglocator.util.LocationUtil;
import com.jaldevex.android.amazinglocator.util.SensorUtil;
import com.jaldevex.android.amazinglocator.util.SocketUtil;
import com.jaldevex.android.amazinglocator.util.StringUtil;
import com.jaldevex.android.amazinglocator.util.SystemUtil;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.zenmevio.atline.R;
import com.zenmevio.atline.base.BaseAct;
import com.tencent.smtt.export.external.interfaces.JsPromptResult;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.Collections;
import java.util.List;

/**
 * VR模式
 */
public class VrActivity extends BaseAct {


    /**
     * These three views are assigned by VrActivity_ViewBinding from their layout IDs and set to
     * null again on unbind.
     */
    @BindView(R.id.web_vr)
    WebView webView;

    @BindView(R.id.tv_title)
    TextView mTitle;
    @BindView(R.id.ll_back)
    LinearLayout ll_back;

    private Vibrator mVibrator;

    /**
     * The layout is set before anything looks views up by ID, and initView dereferences the bound
     * fields, so it runs after init(this).
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vr);
        init(this);
        initView();
        initData();
    }

    /**
     * Read from the enable_battery extra with a default of true. It is handed to the JS bridge and
     * to every beacon update.
     */
    private boolean mEnableBattery = true;

    private void initView() {
        mVibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);

        Intent intent = getIntent();
        String title = intent.getStringExtra("title");
        // Falls back to the store-list label when the extra is null or empty.
        mTitle.setText(StrUtil.isNotEmpty(title) ? title : "店铺列表");

        String url = intent.getStringExtra("web_url");
        Log.e("BusinessActivity", "url:" + url);


        mEnableBattery = intent.getBooleanExtra("enable_battery", true);

        setWebViewSettings(webView.getSettings());

        webView.setWebViewClient(new MyWebViewClient());
        MyWebChromeClient chromeClient = new MyWebChromeClient();
        webView.setWebChromeClient(chromeClient);
        // VdsAgent receives the same client and URL as the WebView calls next to it.
        VdsAgent.setWebChromeClient(webView, chromeClient);
        // Exposes the AndroidToJs instance to page scripts as the global object _sdk_nav. It is
        // added before loadUrl so that the first page load already sees it.
        webView.addJavascriptInterface(new AndroidToJs(this, webView, mTitle, mVibrator, mEnableBattery), "_sdk_nav");
        webView.loadUrl(url);
        VdsAgent.loadUrl((View) webView, url);
        ll_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                finish();
            }
        });
    }

    /**
     * Allows file and content URLs but blocks access from file pages to other origins. It keeps
     * DOM storage and turns on JavaScript, which the bridge and callJavascript need. Content
     * debugging is switched on from KitKat, where that static method exists.
     */
    @SuppressLint("SetJavaScriptEnabled")
    private static void setWebViewSettings(WebSettings settings) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            WebView.setWebContentsDebuggingEnabled(true);
        }
        settings.setAllowFileAccess(true);
        settings.setAllowContentAccess(true);
        settings.setAllowFileAccessFromFileURLs(false);
        settings.setAllowUniversalAccessFromFileURLs(false);
        settings.setDomStorageEnabled(true);

        String userAgentString = settings.getUserAgentString();
        Log.e("BusinessActivity", "userAgentString: " + userAgentString);

        settings.setJavaScriptEnabled(true);
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);
        settings.setSupportZoom(true);  //支持缩放
        settings.setBuiltInZoomControls(true); //内置缩放功能
        // never allow mixed content
        settings.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_NEVER_ALLOW);
    }

    /**
     * BeaconUtil and LocationUtil receive every result whatever its code. Only request code 0x324,
     * used by gotoBusinessActivityForResult, reaches the page.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        BeaconUtil.onActivityResult(requestCode, resultCode, data);
        LocationUtil.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 0x324) {
            if (data != null) {
                String text = data.getStringExtra("result_data");
                // callJavascript pastes the joined parameters straight into the script text, so
                // result_data must already be a valid JavaScript expression, such as a quoted
                // string or JSON.
                callJavascript("set_result", Collections.singletonList(text), null);
            }
        }
    }

    /**
     * Builds a javascript: call with the parameters joined by ", ". For example, set_result with
     * ["'ok'"] gives javascript:set_result('ok'), and an empty list gives set_result(). The page's
     * return value is logged and then passed to responseCallback if one is given.
     */
    public void callJavascript(String functionName, List<String> paramsList, ValueCallback<String> responseCallback) {
        String param = CollectionUtil.isEmpty(paramsList) ? "" : StringUtil.join(", ", paramsList);
        String url = String.format("javascript:%s(%s)", functionName, param);
        Log.e("BusinessActivity", url);
        webView.evaluateJavascript(url, s -> {
            Log.e("BusinessActivity", " onReceiveValue: " + s);
            if (responseCallback != null) {
                responseCallback.onReceiveValue(s);
            }
        });
    }

    /**
     * Uploading runs only while the activity is resumed and only when the enable_locator extra is
     * true; onPause undoes it under the same check.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (isEnableLocator()) {
            startUploadData();
        }
    }

    /**
     * Defaults to false, so an intent without this extra never starts the uploaders.
     */
    private boolean isEnableLocator() {
        return getIntent().getBooleanExtra("enable_locator", false);
    }

    /**
     * Timestamps are epoch seconds held as a double: a system time of 1234567 ms becomes 1234.567.
     */
    private SensorUtil.ActionListener mSensorListener = (type, name, event) -> {
        DataManager.onSensorUpdate(name, event, System.currentTimeMillis() / 1000.);
    };

    /**
     * mEnableBattery is read each time a beacon update fires, so it carries the value set in
     * initView.
     */
    private BeaconUtil.ActionListener mBeaconListener = source -> {
        DataManager.onBeaconUpdate(source, System.currentTimeMillis() / 1000., mEnableBattery);
    };

    private LocationUtil.ActionListener mLocationListener = location -> {
        DataManager.onGpsLocationUpdate(location, System.currentTimeMillis() / 1000.);
    };

    /**
     * Each DataManager batch goes out as two socket messages: first the readings as JSON, then an
     * AliveModel with the socket, Bluetooth and location status.
     */
    private DataManager.ActionListener mDataListener = dataList -> {
        SocketUtil.send(GsonUtil.toJson(dataList));
        AliveModel model = new AliveModel();
        model.netstatus = SocketUtil.isRunning();
        model.bluestatus = BeaconUtil.isBluetoothEnabled();
        model.locationEnabled = LocationUtil.isLocationEnable(this);
        SocketUtil.send(GsonUtil.toJson(model));
    };

    /**
     * Each listener is set before its source starts, so updates that arrive right after start
     * already have a receiver. The socket is opened last, from the socket_url extra.
     */
    private void startUploadData() {
        Context context = this.getApplicationContext();

        SensorUtil.setActionListener(mSensorListener);
        SensorUtil.start(context);

        BeaconUtil.setActionListener(mBeaconListener);
        BeaconUtil.start();

        LocationUtil.setActionListener(mLocationListener);
        LocationUtil.start(context);

        DataManager.setActionListener(mDataListener);
        DataManager.start();

        startWebSocket(getSocketUrl());
    }

    private String getSocketUrl() {
        return getIntent().getStringExtra("socket_url");
    }

    /**
     * Appends device parameters to the URL and converts it to a java.net.URI for SocketUtil. If
     * the string is not a valid URI, the stack trace is printed and no socket starts.
     */
    private void startWebSocket(String url) {
        Uri.Builder builder = Uri.parse(url).buildUpon();
        addParameters(builder);
        String socketUrl = builder.build().toString();
        Log.e("BusinessActivity", "socket url:" + socketUrl);
        URI uri = null;
        try {
            uri = new URI(socketUrl);
        } catch (URISyntaxException e) {
            e.printStackTrace();
        }
        if (uri != null) {
            SocketUtil.start(getApplicationContext(), uri);
        }
    }

    /**
     * These parameters are added after any query already on the URL, such as the access_token,
     * group, type and floor added by BusinessUtil. The device and model parameters carry the same
     * string.
     */
    private void addParameters(Uri.Builder builder) {
        builder.appendQueryParameter("platform", "android");
        String deviceModel = SystemUtil.getDeviceModelString();
        builder.appendQueryParameter("device", deviceModel);
        builder.appendQueryParameter("model", deviceModel);
        builder.appendQueryParameter("sdk_version", "1.4.04");
        builder.appendQueryParameter("system", Build.VERSION.RELEASE);
        builder.appendQueryParameter("brand", Build.MANUFACTURER);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (isEnableLocator()) {
            stopUploadData();
        }
    }

    /**
     * Mirrors startUploadData: each listener is cleared before its source stops, and the socket is
     * stopped last.
     */
    private void stopUploadData() {
        SensorUtil.setActionListener(null);
        SensorUtil.stop();

        BeaconUtil.setActionListener(null);
        BeaconUtil.stop();

        LocationUtil.setActionListener(null);
        LocationUtil.stop();

        DataManager.setActionListener(null);
        DataManager.stop();

        SocketUtil.stop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.Q) {
            webView.loadUrl("");
            VdsAgent.loadUrl((View) webView, "");
        }
    }

    private void initData() {
    }

    /**
     * Cancels the load on any SSL certificate error instead of proceeding.
     */
    private class MyWebViewClient extends WebViewClient {
        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError sslError) {
            handler.cancel();
        }
    }

    private class MyWebChromeClient extends WebChromeClient {
        /**
         * Answers every prompt() from the page at once with confirm and no value. Returning true
         * tells the WebView that no dialog is needed.
         */
        @Override
        public boolean onJsPrompt(WebView webView, String s, String s1, String s2, JsPromptResult jsPromptResult) {
            jsPromptResult.confirm();
            return true;
        }

        // 重写 onProgressChanged 函数
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            VdsAgent.onProgressChangedStart(view, newProgress);
            super.onProgressChanged(view, newProgress);
            VdsAgent.onProgressChangedEnd(view, newProgress);
        }

    }
}
