/*
 * Hosts a JavaScript-bridged web page in an activity. The launching intent supplies the page URL,
 * whose query flags choose the title bar, padding and native loading animation, and app parameters
 * are appended to it before loading. A WebViewClient reroutes navigation, adding a Referer header
 * for the payment host and handing app schemes to other apps, while a 10-second timer swaps in an
 * error view if the page never finishes. Payment results arrive as EventBus events or on resume;
 * while a stored pay_data order exists, the activity polls the trade-query API and relays results
 * to the page through BridgeApi. Lifecycle, keyboard and back-key changes are also forwarded to
 * the page, and fullscreen video is shown in a black overlay on the window's decor view.
 */
package com.zenmevio.atline.page.webview;

import android.app.ActivityManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.hutool.core.codec.Base64Encoder;
import cn.hutool.core.io.FileUtil;
import cn.hutool.core.util.StrUtil;

import com.airbnb.lottie.LottieAnimationView;
import com.zenmevio.atlib.Config;
import com.zenmevio.atlib.entity.event.PayResultEvent;
import com.zenmevio.atlib.listener.SoftKeyBoardListener;
import com.zenmevio.atlib.util.ActUtil;
import com.zenmevio.atlib.util.AndroidUtil;
import com.zenmevio.atlib.util.BarUtil;
import com.zenmevio.atlib.util.EventBusUtil;
import com.zenmevio.atlib.util.JsonUtil;
import com.zenmevio.atlib.util.LocationUtil;
import com.zenmevio.atlib.util.LogUtil;
import com.zenmevio.atlib.util.SpUtil;
import com.zenmevio.atlib.util.http.HttpSender;
import com.zenmevio.atlib.util.http.callback.StringCallback;
import com.zenmevio.atline.R;
import com.zenmevio.atline.base.Api;
import com.zenmevio.atline.base.BaseAct;
import com.zenmevio.atline.base.Const;
import com.zenmevio.atline.entity.event.EvenPostDatEntity;
import com.zenmevio.atline.entity.event.EventLoginOverEntity;
import com.zenmevio.atline.entity.event.EventRIghtEntity;
import com.zenmevio.atline.entity.other.JSphotnsBackEntity;
import com.zenmevio.atline.entity.other.PublicPayUrl;
import com.zenmevio.atline.entity.req.ReqBridgeKeyBoard;
import com.zenmevio.atline.entity.res.ResPayDataEntity;
import com.zenmevio.atline.entity.res.ResPayResuleEntity;
import com.zenmevio.atline.entity.res.ResSysConfig;
import com.zenmevio.atline.entity.res.ResWeb;
import com.zenmevio.atline.util.ServiceUtil;
import com.zhihu.matisse.Matisse;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableObserver;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import top.zibin.luban.Luban;

import wendu.dsbridge.DWebView;
import wendu.dsbridge.OnReturnValue;

public class DSBridgeWeb extends BaseAct implements SoftKeyBoardListener.OnSoftKeyBoardChangeListener {

    /**
     * Set in onPause when the app process is still foreground, and consumed by the next onResume
     * to fire the enter-foreground bridge call and the payment re-check exactly once per pause.
     */
    public boolean isForeground;
    @BindView(R.id.webview)
    DWebView webView;
    @BindView(R.id.title_bar)
    LinearLayout titleBar;
    @BindView(R.id.lavLoading)
    LottieAnimationView lavLoading;
    @BindView(R.id.rootView)
    LinearLayout rootView;
    @BindView(R.id.ll_error)
    LinearLayout llError;
    /**
     * Request code matched in onActivityResult to route the picker result to the photos callback;
     * every other code is treated as a generic "ActResult" return.
     */
    public static int REQUEST_CODE_CHOOSE = 88;
    private String mUrl;
    /**
     * Raw JSON from the "params" extra; when present it is parsed into publicPayUrl, which
     * supplies the payment Referer.
     */
    private String params;
    private PublicPayUrl publicPayUrl;
    /**
     * Value of the "referer" query parameter of the final page URL, used as a Referer for the
     * first load and as a fallback for payment redirects.
     */
    private String otherReferer;
    /**
     * Last URL seen by shouldOverrideUrlLoading, checked by the title-bar back button to decide
     * whether to close instead of going back.
     */
    private String ovurl;
    private BridgeApi bridgeApi;
    /**
     * Start time of the current payment poll; getPayResult stops once the elapsed whole seconds
     * exceed the configured limit.
     */
    private long payTime;
    /**
     * Guards against relaying a successful payment to the page more than once within one polling
     * run; reset to false whenever a new poll starts.
     */
    private boolean isLoad;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rl_web)
    RelativeLayout rl_web;
    private String mTitle;
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    /**
     * True from setTimeout until onPageFinished; if it is still true when the 10-second timer
     * completes, the error view is shown.
     */
    private boolean isLoadWeb = false;
    private Disposable timeoutDisposable;

    /**
     * 全屏view
     */
    private View customView;
    /**
     * Black overlay added to the decor view while a fullscreen video is shown; null when none is.
     */
    private FrameLayout fullscreenContainer;
    /**
     * Callback supplied by the WebView with the fullscreen view; it must be told when the view is
     * hidden so the page can leave fullscreen.
     */
    private WebChromeClient.CustomViewCallback customViewCallback;
    protected static final FrameLayout.LayoutParams COVER_SCREEN_PARAMS = new FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dsbridge_web);
        ButterKnife.bind(this);
        // Order matters: initView installs the clients and timeout, initData attaches the bridge
        // objects and starts loading, and setUA runs last so it sees the agent suffix that
        // initView already added.
        init(this);
        initView();
        initData();
        setUA();
    }

    public void initView() {
        params = getIntent().getStringExtra("params");
        // The "params" extra is optional; publicPayUrl stays null without it, which selects the
        // other Referer branch for payment redirects.
        if (!StrUtil.isBlank(params)) {
            publicPayUrl = JsonUtil.json2Bean(params, PublicPayUrl.class);
            LogUtil.e("Referer=" + publicPayUrl.getPayReferer());
        }
        LogUtil.e("System.currentTimeMillis()=" + System.currentTimeMillis());
        SoftKeyBoardListener.setListener(getActivity(), rootView, this);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        webView.getSettings().setBlockNetworkImage(false);
        webView.getSettings().setBlockNetworkLoads(false);
        webView.getSettings().setUseWideViewPort(true);                                     //自适应屏幕
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setTextZoom(100);
        // Appends the app marker and status-bar height to the user agent so the page can detect
        // the app and lay out under the bar.
        String userAgent = webView.getSettings().getUserAgentString();
        webView.getSettings().setUserAgentString(userAgent + " zenmevio_app signalBarHeight=" + BarUtil.getStatusBarHeight(getActivity()));
        // Starts the 10-second watchdog before any URL is loaded; the load itself starts later in
        // initData.
        setTimeout();
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                // Alerts are confirmed silently while finishing or in non-debug builds, so only
                // debug builds show the WebView's default alert dialog.
                if (getActivity().isFinishing()) {
                    result.confirm();
                    return true;
                }
                if (!Config.IS_DEBUG) {
                    result.confirm();
                    return true;
                }
                return super.onJsAlert(view, url, message, result);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                mTitle = title;
                LogUtil.e("onReceivedTitle=" + title);
                // The page title is shown only when the URL asked for the native bar with
                // isShowNavBar=YES and the title is neither blank nor about:blank; otherwise the
                // bar text is cleared.
                if (StrUtil.isBlank(mTitle) || mTitle.contains("about:blank") || !mUrl.contains("isShowNavBar=YES")) {
                    tvTitle.setText("");
                } else {
                    tvTitle.setText(mTitle);
                }
            }

            @Override
            public View getVideoLoadingProgressView() {
                // An empty full-size frame replaces the default video loading indicator; -1 is
                // MATCH_PARENT for both dimensions.
                FrameLayout frameLayout = new FrameLayout(DSBridgeWeb.this);
                frameLayout.setLayoutParams(new FrameLayout.LayoutParams(-1, -1));
                return frameLayout;
            }

            //全屏播放
            @Override
            public void onShowCustomView(View view, CustomViewCallback callback) {
                showCustomView(view, callback);
            }

            //退出全屏播放
            @Override
            public void onHideCustomView() {
                hideCustomView();
            }
        });
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Hides the loading animation and clears isLoadWeb, which keeps the 10-second
                // watchdog from showing the error view.
                stopLoading();
                isLoadWeb = false;
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                LogUtil.e("shouldOverrideUrlLoading=" + url);
                ovurl = url;
                LogUtil.e("WebViewManger进行了重定向操作");
                // Payment pages are reloaded with an explicit Referer header: with no params, the
                // decoded redirect_url query value is used, falling back to otherReferer; with a
                // configured payReferer, otherReferer wins when set, else payReferer; with params
                // but no payReferer, the redirect_url rule applies again.
                if (url.startsWith("https://wx.tenpay.com/")) {
                    Map<String, String> extraHeaders = new HashMap<>();
                    if (publicPayUrl == null) {
                        String roeferer = getOutherReferrer(url, "redirect_url");
                        roeferer = ServiceUtil.decodeURIComponent(roeferer);
                        LogUtil.e("Roeferer=" + roeferer);
                        extraHeaders.put("Referer", StrUtil.isBlank(roeferer) ? otherReferer : roeferer);
                    } else {
                        if (!StrUtil.isBlank(publicPayUrl.getPayReferer())) {
                            LogUtil.e("Referer=" + (StrUtil.isBlank(otherReferer) ? publicPayUrl.getPayReferer() : otherReferer));
                            extraHeaders.put("Referer", StrUtil.isBlank(otherReferer) ? publicPayUrl.getPayReferer() : otherReferer);
                        } else {
                            String roeferer = getOutherReferrer(url, "redirect_url");
                            roeferer = ServiceUtil.decodeURIComponent(roeferer);
                            LogUtil.e("Roeferer=" + roeferer);
                            extraHeaders.put("Referer", StrUtil.isBlank(roeferer) ? otherReferer : roeferer);
                        }
                    }
                    // Returning true after loading it ourselves stops the WebView from also
                    // loading the URL without the header.
                    view.loadUrl(url, extraHeaders);
                    return true;
                }
                // App-scheme links are handed to the system; if no installed app handles them, the
                // failure is only logged and the page stays put.
                if (url.startsWith("weixin://") || url.startsWith("alipays://")) {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    Uri contentUrl = Uri.parse(url);
                    intent.setData(contentUrl);
                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        LogUtil.e("no activity for " + url);
                    }
                    return true;
                } else if (url.startsWith("http")) {
                    //http|https请求
                    if (webView == null) {
                        // The web view is nulled in onDestroy; returning false then lets the
                        // default handling run instead of dereferencing null.
                        return false;
                    }
                    webView.loadUrl(url);
                    return true;
                } else if (url.startsWith("scheme://")) {
                    // Unlike the app-scheme branch, this launch has no ActivityNotFoundException
                    // handling.
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    startActivity(intent);
                    return true;
                }
                // Any other scheme is left for the WebView to handle itself.
                return false;
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                int errorCode = error.getErrorCode();
                LogUtil.d("onReceivedError errCode: " + errorCode);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Any TLS certificate error cancels the request, so such pages fail to load rather
                // than proceeding.
                handler.cancel();
            }

        });
    }

    /**
     * Stops the spinner, hides the web view and shows the network error view; its retry action
     * restores the view, reloads mUrl and re-arms the 10-second watchdog.
     */
    private void showErr() {
        isLoadWeb = false;
        stopLoading();
        if (webView != null) {
            webView.setVisibility(View.GONE);
        }
        showErrNetwork(view -> {
            webView.setVisibility(View.VISIBLE);
            startLoading();
            hideErrNetwork();
            webView.loadUrl(mUrl);
            setTimeout();
        });
    }

    /**
     * 10 秒后，如果还是转圈则显示错误页面
     **/
    private void setTimeout() {
        // The timer emits once after 10 seconds on the main thread; only onComplete matters,
        // checking whether onPageFinished has cleared the flag in the meantime.
        isLoadWeb = true;
        timeoutDisposable = Observable.timer(10, TimeUnit.SECONDS).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread()).subscribeWith(new DisposableObserver<Long>() {
            @Override
            public void onNext(Long t) {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {
                if (isLoadWeb)
                    showErr();
            }
        });
    }

    public void initData() {
        // Clears any pending payment order left from an earlier page so the resume and event
        // handlers do not poll for it.
        SpUtil.put("pay_data", "");
        bridgeApi = new BridgeApi(getActivity(), webView, lavLoading);
        DWebView.setWebContentsDebuggingEnabled(Config.IS_DEBUG);

        // The bridge object is registered without a namespace, so its methods are exposed to the
        // page as top-level DSBridge calls.
        webView.addJavascriptObject(bridgeApi, null);
        webView.addJavascriptInterface(new CCBJavaScriptInterface(getActivity(), webView), "CCBSDK");
        if (getIntent() != null) {
            String mURL;
            Uri uri = getIntent().getData();
            // A launch through a URI uses the URI's decoded query string as the whole page URL;
            // otherwise the page URL comes from the "url" extra.
            if (uri == null || !StrUtil.isNotEmpty(uri.toString())) {
                mURL = getIntent().getExtras().getString("url");
                mUrl = mURL;
            } else {
                String host = uri.getHost();
                String path = uri.getPath();
                String query = uri.getQuery();
                mUrl = uri.getQuery();
                LogUtil.e("host = " + host + " path = " + path + " query = " + query);
            }
            // Without a URL there is nothing to show, so the activity closes before any layout or
            // loading work.
            if (StrUtil.isBlank(mUrl)) {
                finish();
                return;
            }
            int statusBarHeight = BarUtil.getStatusBarHeight(getActivity());
            // isShowNavBar=YES shows the native title bar padded below the status bar; otherwise
            // the bar is hidden, and NoNavBar=YES pads the web container instead so content clears
            // the status bar.
            if (mUrl.contains("isShowNavBar=YES")) {
                titleBar.setVisibility(View.VISIBLE);
                titleBar.setPadding(AndroidUtil.dp2px(20), AndroidUtil.dp2px(statusBarHeight), AndroidUtil.dp2px(20), AndroidUtil.dp2px(10));
            } else {
                titleBar.setVisibility(View.GONE);
                if (mUrl.contains("NoNavBar=YES")) {
                    rl_web.setPadding(0, AndroidUtil.dp2px(statusBarHeight), 0, 0);
                }
            }
            // nativeLoading=0 in the URL means the page shows its own loader, so the native
            // animation is stopped.
            if (!mUrl.contains("nativeLoading=0")) {
                startLoading();
            } else {
                stopLoading();
            }
            // Example: "page?isShowNavBar=YES" with a 24 px status bar becomes
            // "page?isShowNavBar=YES&agent=zenmevio_app&signalBarHeight=24&nativeLoading=1"; a
            // zero bar height is sent as 40, and devtools=YES is added only when the web_test
            // preference is "1".
            mUrl += mUrl.contains("?") ? "&" : "?";
            mUrl += "agent=zenmevio_app" + "&signalBarHeight=" + (BarUtil.getStatusBarHeight(getActivity()) > 0 ? BarUtil.getStatusBarHeight(getActivity()) : 40) + (mUrl.contains("nativeLoading") ? "" : "&nativeLoading=1") + (SpUtil.get("web_test", "").equals("1") ? "&devtools=YES" : "");
            LogUtil.d("webview Url: " + mUrl);
            // Read after the app parameters are appended, so it is taken from the full URL; a
            // non-blank value is sent as the Referer for this first load.
            otherReferer = getOutherReferrer(mUrl, "referer");
            if (!StrUtil.isBlank(otherReferer)) {
                Map<String, String> extraHeaders = new HashMap<>();
                LogUtil.e("Referer=" + otherReferer);
                extraHeaders.put("Referer", otherReferer);
                webView.loadUrl(mUrl, extraHeaders);
            } else {
                webView.loadUrl(mUrl);
            }


        } else {
            finish();
        }
    }

    private String getOutherReferrer(String url, String key) {
        return ServiceUtil.getValueByName(url, key);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && data != null) {
            if (requestCode == REQUEST_CODE_CHOOSE) {
                // Selected images are compressed and Base64-encoded, then delivered to the page's
                // pending photos callback as a JSON result.
                List<String> photoPathList = Matisse.obtainPathResult(data);
                JSphotnsBackEntity entity = new JSphotnsBackEntity();
                entity.setResult(commitPhotos(photoPathList));
                LogUtil.i("onActivityResult:" + commitPhotos(photoPathList).toString());
                bridgeApi.photosFunction.complete(JsonUtil.toJson(entity));
            } else {
                // Any other successful result stores its "ActResult" extra on the bridge for the
                // page to read later.
                bridgeApi.mActResult = data.getExtras().getString("ActResult");
                LogUtil.i("onActivityResult:" + bridgeApi.mActResult);
            }
        }
    }

    /**
     * Compresses the images with Luban and Base64-encodes each resulting file in order; an
     * IOException stops the loop and returns whatever was encoded so far, which is empty if
     * compression itself failed.
     */
    private List<String> commitPhotos(List<String> photoList) {
        List<String> imgBack = new ArrayList<>();
        try {
            List<File> files = Luban.with(getActivity())
                    .load(photoList).get();
            for (int i = 0; i < files.size(); i++) {
                String encode = Base64Encoder.encode(FileUtil.readBytes(files.get(i)));
                imgBack.add(encode);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return imgBack;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBankDataEvent(EvenPostDatEntity event) {
        LogUtil.e("EvenPostDatEntity=" + event.getData());
        // Forwards the event data to the page handler, substituting an empty string for null or
        // empty data; the reply is only logged.
        webView.callHandler("AirportNextGetBackParams", new Object[]{StrUtil.isNotEmpty(event.getData()) ? event.getData() : ""}, new OnReturnValue<String>() {
            @Override
            public void onValue(String retValue) {
                LogUtil.d("onActivityResultCallback:" + retValue);
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSunLoginEvent(EventRIghtEntity event) {
        LogUtil.e("onMessageEvent=" + event.getCodeflag());
        // Completes the page's pending callback with ResWeb(1) only when codeflag is "1" and
        // userEquitiesId is blank, and only if a callback is waiting.
        if (bridgeApi.pagesFunction != null && event.getCodeflag().equals("1") && StrUtil.isBlank(event.getUserEquitiesId())) {
            bridgeApi.pagesFunction.complete(JsonUtil.toJson(new ResWeb(1)));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAppLoginEvent(EventLoginOverEntity event) {
        // A completed login resolves the page's pending callback with ResWeb(1); logouts and
        // missing callbacks are ignored.
        if (bridgeApi.pagesFunction != null && event.isLogin()) {
            bridgeApi.pagesFunction.complete(JsonUtil.toJson(new ResWeb(1)));
            LogUtil.e("onAppLoginEvent=" + event.isLogin());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(PayResultEvent event) {
        LogUtil.e("onMessageEvent" + event.toString());
        // Events are ignored entirely while the stored pay_channel is "2".
        if (SpUtil.get("pay_channel").equals("2")) {
            return;
        }
        // Type 5 with result 1 is relayed straight to the page without querying the server.
        if (event.getType() == 5 && event.getResult() == 1) {
            bridgeApi.AirportNextGetPayResult(event);
        } else if (SpUtil.get("haveLong").equals("1")) {
            // With haveLong set to "1", type 6 events are relayed and clear that flag; other types
            // follow the same rule as below: a result other than 1 is relayed and clears pay_data,
            // while result 1 starts server polling.
            if (event.getType() == 6) {
                bridgeApi.AirportNextGetPayResult(event);
                SpUtil.put("haveLong", "");
            } else {
                if (event.getResult() != 1) {
                    bridgeApi.AirportNextGetPayResult(event);
                    SpUtil.put("pay_data", "");
                    LogUtil.e("onMessageEvent=" + event.toString());
                } else {
                    // Starting a poll resets its clock and the one-shot success guard before the
                    // first query.
                    this.payTime = System.currentTimeMillis();
                    this.isLoad = false;
                    startLoading();
                    getPayResult(event);
                }
            }
        } else if (event.getResult() != 1) {
            bridgeApi.AirportNextGetPayResult(event);
            SpUtil.put("pay_data", "");
            LogUtil.e("onMessageEvent=" + event.toString());
        } else {
            this.payTime = System.currentTimeMillis();
            this.isLoad = false;
            startLoading();
            getPayResult(event);
        }
    }

    /**
     * 获取到长连接的东西
     *
     * @param event
     */
    private void getLongPayResult(PayResultEvent event) {
        if (StrUtil.isBlank(SpUtil.get("pay_data", ""))) {
            return;
        }
        ResSysConfig resSysConfig = JsonUtil.json2Bean(SpUtil.get("SP_SYS_CONFIG"), ResSysConfig.class);
        ResPayDataEntity resPayDataEntity = JsonUtil.json2Bean(SpUtil.get("pay_data", ""), ResPayDataEntity.class);
        Map<String, String> map = new HashMap();
        map.put("orderNo", resPayDataEntity.getOrderNo());
        map.put("tradeNo", resPayDataEntity.getTradeNo());
        HttpSender.getInstance().setUrl(Api.getApiUrl(Const.queryThirdPayTradeInfo)).setObj(map).setCallback(new StringCallback() {
            @Override
            public void onResponse(String json) {
                if (!StrUtil.isBlank(json)) {
                    ResPayResuleEntity tradeInfo = JsonUtil.json2Bean(json, ResPayResuleEntity.class);
                    PayResultEvent result = new PayResultEvent();
                    result.setType(event.getType());
                    result.setResult(tradeInfo.getTradeStatus());
                    bridgeApi.AirportNextGetPayResult(result);
                    LogUtil.e("8888888888888888822222");
                    SpUtil.put("pay_data", "");
                    stopLoading();
                }
            }
        }).send();
    }

    private void getPayResult(PayResultEvent event) {
        // Needs a stored pay_data order; without one there is nothing to query, so the spinner is
        // hidden and polling ends.
        if (StrUtil.isBlank(SpUtil.get("pay_data", ""))) {
            stopLoading();
            return;
        }
        ResSysConfig resSysConfig = ServiceUtil.getConfig();
        // The limit is 10 seconds unless the config's queryTradeTime is positive; elapsed time
        // uses integer seconds, so with the default 10.9 s continues and 11.2 s stops and clears
        // pay_data.
        int maxTime = 10;
        if (resSysConfig.getQueryTradeTime() > 0) {
            maxTime = resSysConfig.getQueryTradeTime();
        }
        if ((System.currentTimeMillis() - this.payTime) / 1000 > maxTime) {
            SpUtil.put("pay_data", "");
            stopLoading();
            return;
        }
        ResPayDataEntity resPayDataEntity = JsonUtil.json2Bean(SpUtil.get("pay_data", ""), ResPayDataEntity.class);
        Map<String, String> map = new HashMap();
        map.put("orderNo", resPayDataEntity.getOrderNo());
        map.put("tradeNo", resPayDataEntity.getTradeNo());
        // Queries the trade status for the stored order and trade numbers; the callback either
        // relays success or calls this method again, so the loop ends only on status 1, a blank
        // response, or the time limit.
        HttpSender.getInstance().setUrl(Api.getApiUrl(Const.queryThirdPayTradeInfo)).setObj(map).setCallback(new StringCallback() {
            @Override
            public void onResponse(String json) {
                if (!StrUtil.isBlank(json)) {
                    ResPayResuleEntity tradeInfo = JsonUtil.json2Bean(json, ResPayResuleEntity.class);
                    // Status 1 is relayed to the page once, guarded by isLoad, and then pay_data
                    // is cleared; any other status re-queries at once with the same event.
                    if (tradeInfo.getTradeStatus() == 1) {
                        PayResultEvent result = new PayResultEvent();
                        result.setType(event.getType());
                        result.setResult(tradeInfo.getTradeStatus());
                        if (!isLoad) {
                            isLoad = true;
                            bridgeApi.AirportNextGetPayResult(result);
                            LogUtil.e("8888888888888888822222");
                            SpUtil.put("pay_data", "");
                            stopLoading();
                        }
                    } else {
                        getPayResult(event);
                    }
                } else {
                    // A blank response ends polling with the spinner hidden but leaves pay_data
                    // stored, so the next resume can query again.
                    stopLoading();
                }
            }
        }).send();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        LogUtil.d("onKeyDown=" + keyCode);
        // With the native title bar, back navigates the web history or closes at its start;
        // without it, back first leaves fullscreen video, otherwise the page decides through the
        // bridge's back listener.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (mUrl.contains("isShowNavBar=YES")) {
                if (StrUtil.isNotEmpty(mTitle) && mTitle.contains("about:blank")) {
                    finish();
                }
                if (webView.canGoBack()) {
                    webView.goBack();
                } else {
                    finish();
                }
            } else {
                //退出全屏播放
                if (customView != null) {
                    hideCustomView();
                } else {
                    bridgeApi.AndroidBackListener();
                }
            }
        }
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Location permission is re-checked on every resume because the user may have changed it
        // in settings while away.
        bridgeApi.locationPermission = LocationUtil.getInstance().checkPermission(getActivity());
        if (isForeground) {
            isForeground = false;
            bridgeApi.AirportAppEnterForeground();
            // After returning from the background, an order left in pay_data is re-checked only
            // when this activity is on top and the stored paytype is not 1; the poll uses a type
            // 2, result 0 event.
            if (ActUtil.getInstance().getTopActivity() == this && !StrUtil.isBlank(SpUtil.get("pay_data", ""))) {
                ResPayDataEntity resPayDataEntity = JsonUtil.json2Bean(SpUtil.get("pay_data", ""), ResPayDataEntity.class);
                if (resPayDataEntity.getPaytype() == 1) {
                    return;
                }
                this.payTime = System.currentTimeMillis();
                this.isLoad = false;
                getPayResult(new PayResultEvent(2, 0));
                LogUtil.e("8888888888888888811111");
                startLoading();
            }
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // A pending page location request is re-run on restart so the page gets a fresh position.
        if (bridgeApi.locationFunction != null)
            bridgeApi.AirportLocation("", bridgeApi.locationFunction);
        bridgeApi.AirportNextAppear();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // isForeground is set only if the app process is still foreground while pausing; onResume
        // then treats it as a return from the background.
        if (isAppOnForeground()) {
            isForeground = true;
            bridgeApi.AirportAppEnterBackground();
        }
        // Location updates stop on every pause; onRestart restarts them only when the page has a
        // pending location callback.
        LocationUtil.getInstance().stopLocation();
        bridgeApi.AirportNextDisAppear();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registered on each start and unregistered only in onDestroy, so payment and login events
        // are received even while the activity is stopped.
        EventBusUtil.register(this);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing the timer keeps a pending timeout from calling showErr after the activity is
        // gone.
        if (timeoutDisposable != null) {
            timeoutDisposable.dispose();
        }
        if (webView != null) {
            webView.destroy();
            // Nulled after destroy; shouldOverrideUrlLoading and showErr check for null before
            // using it.
            webView = null;
        }
        EventBusUtil.unregister(this);
        if (bridgeApi.mLocationClient != null) {
            bridgeApi.mLocationClient.stop();
        }

    }


    private void setUA() {
        String userAgent = webView.getSettings().getUserAgentString();
        // Skips when initView already added the marker, so the suffix is never appended twice;
        // otherwise a zero bar height is reported as 40.
        if (userAgent != null && userAgent.contains(" zenmevio_app signalBarHeight=")) {
            return;
        }
        webView.getSettings().setUserAgentString(userAgent + " zenmevio_app signalBarHeight=" + (BarUtil.getStatusBarHeight(getActivity()) > 0 ? BarUtil.getStatusBarHeight(getActivity()) : 40));
    }

    private void startLoading() {
        // Both loading helpers are no-ops without an activity, since callbacks such as HTTP
        // responses can run after it is gone.
        if (getActivity() == null) {
            return;
        }
        lavLoading.playAnimation();
        lavLoading.setVisibility(View.VISIBLE);
    }

    private void stopLoading() {
        if (getActivity() == null) {
            return;
        }
        lavLoading.setVisibility(View.GONE);
        lavLoading.cancelAnimation();
    }

    @Override
    public void keyBoardShow(int height) {
        LogUtil.e("keyBoardShow: " + height);
        //软件盘显示
        setWebViewHeight(AndroidUtil.getScreenHeight(getActivity()) - height);
        // Tells the page the keyboard height with state 1 for shown; keyBoardHide sends height 0
        // with state 2.
        webView.callHandler("airportKeyboard", new Object[]{JsonUtil.toJson(new ReqBridgeKeyBoard(height, 1))});

    }

    @Override
    public void keyBoardHide() {
        LogUtil.e("keyBoardHide");
        //隐藏软件盘时
        setWebViewHeight(AndroidUtil.getScreenHeight(getActivity()));
        webView.callHandler("airportKeyboard", new Object[]{JsonUtil.toJson(new ReqBridgeKeyBoard(0, 2))});
    }

    private void setWebViewHeight(int height) {
        // Replaces the layout params entirely, so any margins or rules from the layout file are
        // dropped on the first keyboard change.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
        webView.setLayoutParams(params);
    }

    @Override
    public void finish() {
        super.finish();
        if (!StrUtil.isBlank(mUrl))
            if (mUrl.contains("animation=1")) {
                // The closing slide-out animation applies only when the page URL asked for it with
                // animation=1, and must follow super.finish() to take effect.
                overridePendingTransition(R.anim.top_silent, R.anim.slide_bottom_out);
            }
    }

    @OnClick(R.id.ll_back)
    public void onViewClicked() {
        // The title-bar back button acts only when the native bar was requested; it closes on an
        // about:blank title or when the last overridden URL starts with the host checked here, and
        // otherwise goes back in web history or closes.
        if (mUrl.contains("isShowNavBar=YES")) {
            if (StrUtil.isNotEmpty(mTitle) && mTitle.contains("about:blank")) {
                finish();
            }
            if (!StrUtil.isBlank(ovurl) && ovurl.startsWith("https://jb.pudongairport.cn")) {
                finish();
            } else {
                if (webView.canGoBack()) {
                    webView.goBack();
                } else {
                    finish();
                }
            }
        }
    }

    private void showCustomView(View view, WebChromeClient.CustomViewCallback callback) {
        // if a view already exists then immediately terminate the new one
        if (customView != null) {
            callback.onCustomViewHidden();
            return;
        }
        getWindow().getDecorView();
        FrameLayout decor = (FrameLayout) getWindow().getDecorView();
        // The video is placed in a black holder covering the whole decor view, and the status bar
        // is hidden for true fullscreen.
        fullscreenContainer = new FullscreenHolder(this);
        fullscreenContainer.addView(view, COVER_SCREEN_PARAMS);
        decor.addView(fullscreenContainer, COVER_SCREEN_PARAMS);
        customView = view;
        setStatusBarVisibility(false);
        customViewCallback = callback;
    }

    private void hideCustomView() {
        // No-op when nothing is in fullscreen, which lets the back key fall through to the bridge.
        if (customView == null) {
            return;
        }
        setStatusBarVisibility(true);
        FrameLayout decor = (FrameLayout) getWindow().getDecorView();
        decor.removeView(fullscreenContainer);
        fullscreenContainer = null;
        customView = null;
        // Notifies the WebView after the overlay is removed so the page restores its inline
        // player.
        customViewCallback.onCustomViewHidden();
        webView.setVisibility(View.VISIBLE);

    }

    private void setStatusBarVisibility(boolean visible) {
        // FLAG_FULLSCREEN is the mask, so passing 0 clears it and shows the status bar again.
        int flag = visible ? 0 : WindowManager.LayoutParams.FLAG_FULLSCREEN;
        getWindow().setFlags(flag, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /**
     * Black backdrop for fullscreen video that consumes all touches, so taps outside the video
     * never reach the web view below.
     */
    static class FullscreenHolder extends FrameLayout {

        public FullscreenHolder(Context ctx) {
            super(ctx);
            setBackgroundColor(ctx.getResources().getColor(android.R.color.black));
        }

        @Override
        public boolean onTouchEvent(MotionEvent evt) {
            return true;
        }
    }

    /**
     * Reports whether this app's own process currently has foreground importance; a null process
     * list counts as not foreground.
     */
    public boolean isAppOnForeground() {
        // Returns a list of application processes that are running on the
        // device

        ActivityManager activityManager = (ActivityManager) getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
        String packageName = getApplicationContext().getPackageName();
        List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
        if (appProcesses == null)
            return false;
        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            // The name of the process that this object is associated with.
            if (appProcess.processName.equals(packageName)
                    && appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                return true;
            }
        }
        return false;
    }

}
