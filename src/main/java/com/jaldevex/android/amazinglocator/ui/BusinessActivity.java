/*
 * Shows a web page under a native title bar. When the enable_locator extra is set, it also streams
 * device data to a WebSocket while the activity is resumed. Sensor, beacon and location callbacks
 * feed DataManager, and mDataListener turns each once-per-second batch into JSON and sends it
 * through SocketUtil, followed by a status record. The page calls native code through the
 * AndroidToJs bridge registered as _sdk_nav, and callJavascript runs page functions. Extras read
 * here are title, web_url, enable_battery, enable_locator and socket_url.
 */
package com.jaldevex.android.amazinglocator.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Vibrator;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.jaldevex.android.amazinglocator.DataManager;
import com.jaldevex.android.amazinglocator.R;
import com.jaldevex.android.amazinglocator.util.ActivityUtil;
import com.jaldevex.android.amazinglocator.util.AliveModel;
import com.jaldevex.android.amazinglocator.util.BeaconUtil;
import com.jaldevex.android.amazinglocator.util.BusinessUtil;
import com.jaldevex.android.amazinglocator.util.CollectionUtil;
import com.jaldevex.android.amazinglocator.util.GpsLocation;
import com.jaldevex.android.amazinglocator.util.GsonUtil;
import com.jaldevex.android.amazinglocator.util.HandlerUtil;
import com.jaldevex.android.amazinglocator.util.LocationUtil;
import com.jaldevex.android.amazinglocator.util.PermissionUtil;
import com.jaldevex.android.amazinglocator.util.SensorUtil;
import com.jaldevex.android.amazinglocator.util.SocketUtil;
import com.jaldevex.android.amazinglocator.util.StringUtil;
import com.jaldevex.android.amazinglocator.util.SystemUtil;
import com.google.gson.annotations.SerializedName;
import com.growingio.android.sdk.autoburry.VdsAgent;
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

public class BusinessActivity extends FragmentActivity {
    private static final String TAG = "BusinessActivity";

    /**
     * When a result with data comes back under this request code, onActivityResult hands its
     * result_data to the page's set_result function.
     */
    public static final int REQUEST_RESULT = 0x324;

    private TextView mTitle;
    private ImageView mBack;
    private WebView mWebView;
    private Vibrator mVibrator;
    /**
     * Defaults to true and is overwritten from the enable_battery extra at the end of onCreate,
     * before onResume starts the beacon feed. It also decides how onBeaconUpdate builds rows and
     * is passed on to pages opened by gotoBusiness.
     */
    private boolean mEnableBattery = true;

    /**
     * Timestamps are seconds as a double, for example 12345 ms becomes 12.345. The sensor id is
     * not forwarded.
     */
    private SensorUtil.ActionListener mSensorListener = (sensorId, type, values) -> {
        DataManager.onSensorUpdate(type, values, System.currentTimeMillis() / 1e3);
    };

    private BeaconUtil.ActionListener mBeaconListener = beaconList -> {
        DataManager.onBeaconUpdate(beaconList, System.currentTimeMillis() / 1e3, mEnableBattery);
    };

    private LocationUtil.ActionListener mLocationListener = location -> {
        DataManager.onGpsLocationUpdate(location, System.currentTimeMillis() / 1e3);
    };

    /**
     * Runs on each DataManager flush and sends two messages: the batch itself, then an AliveModel
     * with socket, Bluetooth and location status. The list must be serialized here, because
     * DataManager clears it as soon as this returns.
     */
    private DataManager.ActionListener mDataListener = list -> {
        SocketUtil.send(GsonUtil.toJson(list));
        AliveModel aliveModel = new AliveModel();
        aliveModel.netstatus = SocketUtil.isRunning();
        aliveModel.bluestatus = BeaconUtil.isBluetoothEnabled();
        aliveModel.locationEnabled = LocationUtil.isLocationEnable(this);
        SocketUtil.send(GsonUtil.toJson(aliveModel));
    };

    private static void setWebViewSettings(WebSettings settings) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            WebView.setWebContentsDebuggingEnabled(true);
        }

        settings.setAllowFileAccess(true);
        settings.setAllowContentAccess(true);
        settings.setAllowFileAccessFromFileURLs(false);
        settings.setAllowUniversalAccessFromFileURLs(false);

        settings.setDomStorageEnabled(true);

        Log.e(TAG, "userAgentString: " + settings.getUserAgentString());

        // Needed for the _sdk_nav bridge and for callJavascript.
        settings.setJavaScriptEnabled(true);

        // Lays the page out at its viewport width and scales it to fit the screen, with pinch zoom
        // and zoom controls enabled.
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);

        // never allow mixed content
        settings.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_NEVER_ALLOW);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The grant results come back through onRequestPermissionsResult, which forwards them to
        // PermissionUtil.
        PermissionUtil.requestPermissions(this, 1314);

        mVibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);

        // Only locator pages prompt for Bluetooth and location. The Bluetooth request's result
        // arrives in onActivityResult.
        if (isEnableLocator()) {
            if (!BeaconUtil.isBluetoothEnabled()) {
                BeaconUtil.startActivityForResult(this);
            }

            if (!LocationUtil.isLocationEnabled(this)) {
                LocationUtil.showAlertDialog(this);
            }
        }

        setContentView(R.layout.activity_business);

        mBack = findViewById(R.id.iv_back);
        // The back button closes the activity.
        mBack.setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            finish();
        });
        mTitle = findViewById(R.id.tv_title);

        mWebView = findViewById(R.id.web_view);

        WebSettings settings = mWebView.getSettings();

        setWebViewSettings(settings);

        mWebView.setWebViewClient(new MyWebViewClient());
        MyWebChromeClient chromeClient = new MyWebChromeClient();
        mWebView.setWebChromeClient(chromeClient);
        // The same chrome client is also registered with VdsAgent.
        VdsAgent.setWebChromeClient(mWebView, chromeClient);

        // Page scripts reach the AndroidToJs methods as _sdk_nav.<method>.
        mWebView.addJavascriptInterface(new AndroidToJs(), "_sdk_nav");

        Intent intent = getIntent();

        String title = intent.getStringExtra("title");
        mTitle.setText(title);

        String url = intent.getStringExtra("web_url");
        Log.e(TAG, "url:" + url);

        mWebView.loadUrl(url);
        VdsAgent.loadUrl((View) mWebView, url);

        // Read after the page load starts but before onResume, so the first beacon rows already
        // use this value.
        mEnableBattery = intent.getBooleanExtra("enable_battery", true);
        Log.e(TAG, "enable_battery: " + mEnableBattery);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Start and stop are gated on the same extra, so uploading runs exactly between onResume
        // and onPause of a locator page.
        if (isEnableLocator()) {
            startUploadData();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        if (isEnableLocator()) {
            stopUploadData();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (Build.VERSION.SDK_INT == 29) {
            mWebView.loadUrl("");
            VdsAgent.loadUrl((View) mWebView, "");
        }
    }

    /**
     * Each listener is set before its source starts, so early callbacks are not lost.
     * DataManager.start() drops data left from an earlier session and restarts the flush loop, and
     * the socket is opened last with the socket_url extra plus device query parameters.
     */
    private void startUploadData() {
        Context context = getApplicationContext();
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

    /**
     * Listeners are cleared before each source stops, so late callbacks feed nothing.
     * DataManager.stop() makes its next tick empty the buffer and end the loop.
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

    /**
     * Converts the Android Uri into a java.net.URI for SocketUtil. If that conversion fails, the
     * error is printed and no socket is started.
     */
    private void startWebSocket(String url) {
        Uri.Builder builder = Uri.parse(url).buildUpon();

        addParameters(builder);

        Uri uri = builder.build();

        String urlString = uri.toString();

        Log.e(TAG, "socket url:" + urlString);

        URI path = null;
        try {
            path = new URI(urlString);
        } catch (URISyntaxException e) {
            e.printStackTrace();
        }

        if (path == null) {
            return;
        }

        SocketUtil.start(getApplicationContext(), path);
    }

    private void addParameters(Uri.Builder builder) {
        builder.appendQueryParameter("platform", "android");

        String deviceModelString = SystemUtil.getDeviceModelString();
        builder.appendQueryParameter("device", deviceModelString);

        builder.appendQueryParameter("model", deviceModelString);

        builder.appendQueryParameter("sdk_version", "1.4.10");

        builder.appendQueryParameter("system", Build.VERSION.RELEASE);

        builder.appendQueryParameter("brand", Build.MANUFACTURER);
    }

    /**
     * False when the extra is absent, so a plain page starts no sensors or socket.
     */
    private boolean isEnableLocator() {
        return getIntent().getBooleanExtra("enable_locator", false);
    }

    private String getSocketUrl() {
        return getIntent().getStringExtra("socket_url");
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

        ActivityUtil.setStatusBarBackgroundColor(getWindow(), Color.WHITE);
        ActivityUtil.setStatusBarTextColor(getWindow(), true);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        PermissionUtil.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        BeaconUtil.onActivityResult(requestCode, resultCode, data);
        LocationUtil.onActivityResult(requestCode, resultCode, data);

        if (requestCode == REQUEST_RESULT && data != null) {
            String resultData = data.getStringExtra("result_data");
            callJavascript("set_result", Collections.singletonList(resultData), null);
        }
    }

    /**
     * Builds "javascript:fn(a, b)" with the parameters joined as they are, so each one must
     * already be a JavaScript expression; for example, a string needs its own quotes. A null or
     * empty list gives "fn()". The optional callback receives the value the script returns.
     */
    public void callJavascript(String function, List<String> params, ValueCallback<String> callback) {
        String url = String.format("javascript:%s(%s)", function,
                (CollectionUtil.isEmpty(params) ? "" : StringUtil.join(", ", params)));

        Log.e(TAG, url);

        mWebView.evaluateJavascript(url, value -> {
            Log.e(TAG, " onReceiveValue: " + value);
            if (callback != null) {
                callback.onReceiveValue(value);
            }
        });
    }

    /**
     * Any SSL error cancels the load, so pages with certificate errors do not open.
     */
    private class MyWebViewClient extends WebViewClient {
        @Override
        public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
            sslErrorHandler.cancel();
        }
    }

    private class MyWebChromeClient extends WebChromeClient {
        /**
         * Confirms every prompt at once without showing a dialog, and returns true to mark it
         * handled.
         */
        @Override
        public boolean onJsPrompt(WebView view, String url, String message, String defaultValue,
                                  JsPromptResult result) {
            result.confirm();
            return true;
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            VdsAgent.onProgressChangedStart(view, newProgress);
            super.onProgressChanged(view, newProgress);
            VdsAgent.onProgressChangedEnd(view, newProgress);
        }
    }

    /**
     * Gson model for the JSON that the page passes to gotoBusiness, startActivity and
     * startActivityForResult.
     */
    public static class JSMessage {
        public String title;

        @SerializedName("web_url")
        public String webUrl;

        @SerializedName("enable_locator")
        public boolean enableLocator;
    }

    public class AndroidToJs {
        @JavascriptInterface
        public String getPlatform() {
            return "sdk_android";
        }

        @JavascriptInterface
        public void gotoBusiness(String message) {
            JSMessage messageObj = GsonUtil.fromJson(message, JSMessage.class);
            String title = messageObj.title;
            String webUrl = messageObj.webUrl;
            boolean enableLocator = messageObj.enableLocator;

            Uri uri = Uri.parse(messageObj.webUrl.replace("/#/", ""));
            String accessToken = uri.getQueryParameter("access_token");
            String group = uri.getQueryParameter("group");
            String qId = uri.getQueryParameter("qid");
            String env = uri.getQueryParameter("env");
            BusinessUtil.gotoBusinessActivity(BusinessActivity.this,
                    title, webUrl, group, qId, env, accessToken, enableLocator, mEnableBattery);
        }

        @JavascriptInterface
        public void jumpToPage(String url) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            BusinessActivity.this.startActivity(intent);
        }

        @JavascriptInterface
        public void finish() {
            BusinessActivity.this.finish();
        }

        @JavascriptInterface
        public void dial(String number) {
            Intent intent = new Intent(Intent.ACTION_DIAL);
            intent.setData(Uri.parse("tel:" + number));
            BusinessActivity.this.startActivity(intent);
        }

        @JavascriptInterface
        public void setTitle(String title) {
            HandlerUtil.instance().post(() -> {
                mTitle.setText(title);
            });
        }

        @JavascriptInterface
        public void vibrate() {
            mVibrator.vibrate(600);
        }

        @JavascriptInterface
        public void startActivity(String data) {
            JSMessage message = GsonUtil.fromJson(data, JSMessage.class);
            BusinessUtil.gotoBusinessActivity(BusinessActivity.this, message.title, message.webUrl,
                    false, false, "");
        }

        @JavascriptInterface
        public void startActivityForResult(String data) {
            JSMessage message = GsonUtil.fromJson(data, JSMessage.class);
            BusinessUtil.gotoBusinessActivityForResult(BusinessActivity.this, message.title, message.webUrl,
                    false, false, "");
        }

        @JavascriptInterface
        public void finishWithResult(String data) {
            Intent intent = new Intent();
            intent.putExtra("result_data", data);
            setResult(Activity.RESULT_OK, intent);
            finish();
        }
    }
}
