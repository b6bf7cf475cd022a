/*
 * Hosts a JavaScript-bridged page (a DWebView with a BridgeApi object) and forwards native events
 * to it: picked photos, results from other activities, login and payment events, keyboard changes
 * and appear/disappear lifecycle calls. initData registers the bridge and loads the url extra, and
 * onActivityResult and the EventBus handlers complete the pending callbacks held on bridgeApi. A
 * successful payment is confirmed by getPayResult, which queries the server repeatedly while the
 * pay_data preference is non-blank and the time since payTime is within a configured window, then
 * clears pay_data. Full-screen custom views are laid over the decor view, and the back key removes
 * them.
 */
package com.zenmevio.atline.page.webview;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.hutool.core.codec.Base64Encoder;
import cn.hutool.core.io.FileUtil;
import cn.hutool.core.util.StrUtil;

import com.airbnb.lottie.LottieAnimationView;
import com.zenmevio.atlib.Config;
import com.zenmevio.atlib.entity.event.PayResultEvent;
import com.zenmevio.atlib.listener.SoftKeyBoardListener;
import com.zenmevio.atlib.util.ActUtil;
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
import com.zenmevio.atline.entity.event.EventLoginOverEntity;
import com.zenmevio.atline.entity.event.EventRIghtEntity;
import com.zenmevio.atline.entity.other.JSphotnsBackEntity;
import com.zenmevio.atline.entity.req.ReqBridgeKeyBoard;
import com.zenmevio.atline.entity.res.ResPayDataEntity;
import com.zenmevio.atline.entity.res.ResPayResuleEntity;
import com.zenmevio.atline.entity.res.ResSysConfig;
import com.zenmevio.atline.entity.res.ResWeb;
import com.zenmevio.atline.util.ServiceUtil;
import com.zhihu.matisse.Matisse;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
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

/**
 * 嵌入AR集团项目的wenview
 */
public class ShowARWeb extends BaseAct implements SoftKeyBoardListener.OnSoftKeyBoardChangeListener {
    @BindView(R.id.title_bar)
    LinearLayout titleBar;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.webview)
    DWebView webView;
    @BindView(R.id.ll_error)
    LinearLayout llError;
    @BindView(R.id.lavLoading)
    LottieAnimationView lavLoading;
    @BindView(R.id.rootView)
    LinearLayout rootView;
    private BridgeApi bridgeApi;
    private String mUrl;
    /**
     * Reset to false before each polling run and set by the first success, so the page gets a
     * success result once even if several queries succeed.
     */
    private boolean isLoad;
    /**
     * Start of the current payment-polling window in milliseconds, which getPayResult compares
     * against the configured limit.
     */
    private long payTime;
    /**
     * Set by setTimeout and cleared by showErr, and if it is still true when the 10-second timer
     * fires the page is treated as failed.
     */
    private boolean isLoadWeb = false;
    /**
     * Non-null while a full-screen view is shown, and onKeyDown uses it to decide whether back
     * closes that view or goes to the bridge.
     */
    private View customView;
    private FrameLayout fullscreenContainer;
    /**
     * Match-parent params used both for the custom view inside its holder and for the holder
     * inside the decor view.
     */
    protected static final FrameLayout.LayoutParams COVER_SCREEN_PARAMS = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    private WebChromeClient.CustomViewCallback customViewCallback;

    /**
     * Request code for the photo picker, and any other code with RESULT_OK is handled as a result
     * returned from another activity.
     */
    public static int REQUEST_CODE_CHOOSE = 88;//选择图片回调
    /**
     * Set in onPause when isAppOnForeground reports this process as foreground, and consumed once
     * by onResume to check a pending payment.
     */
    public boolean isForeground;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_arbridge_web);
        init(this);
        initView();
        initData();
        setUA();
    }

    public void initView() {
        LogUtil.e("System.currentTimeMillis()=" + System.currentTimeMillis());
        webView.getSettings().setJavaScriptEnabled(true);

    }

    /**
     * Clears the timeout flag, blanks the web view and shows the network error view, and the retry
     * listener reloads mUrl and restarts the 10-second timeout.
     */
    private void showErr() {
        isLoadWeb = false;
        stopLoading();
        webView.loadUrl("about:blank");
        webView.setVisibility(View.GONE);
        showErrNetwork(v -> {
            webView.setVisibility(View.VISIBLE);
            startLoading();
            hideErrNetwork();
            webView.loadUrl(mUrl);
            setTimeout();
        });
    }

    private void setTimeout() {
        isLoadWeb = true;
        // Emits once after 10 seconds on the main thread, and only onComplete acts, showing the
        // error view if isLoadWeb is still set.
        Observable.timer(10, TimeUnit.SECONDS).subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(new DisposableObserver<Long>() {
            @Override
            public void onNext(Long integer) {
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {
                if (isLoadWeb) {
                    showErr();
                }
            }
        });
    }

    public void initData() {
        // Clears any payment left over from an earlier page so onResume and getPayResult do not
        // start polling for it.
        SpUtil.put("pay_data", "");
/**
 * 设置内置的Js处理对象BridgeApi，
 * 将BridgeApi的方法注入到JS的window上。
 **/
        bridgeApi = new BridgeApi(getActivity(), webView, lavLoading);
        // WebView content debugging follows the app's debug flag, and because the call is static
        // it applies to every WebView in the process.
        DWebView.setWebContentsDebuggingEnabled(Config.IS_DEBUG);
        // Passing a null namespace exposes bridgeApi's methods to the page without a namespace
        // prefix.
        webView.addJavascriptObject(bridgeApi, null);

        if (getIntent().getExtras() != null) {
            mUrl = getIntent().getExtras().getString("url");
            if (StrUtil.isBlank(mUrl)) {
                finish();
            }
            LogUtil.d("webview Url: " + mUrl);
            webView.loadUrl(mUrl);

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results carrying data are forwarded, so cancellations leave the pending
        // bridge callbacks untouched.
        if (resultCode == RESULT_OK && data != null) {
            if (requestCode == REQUEST_CODE_CHOOSE) {
                // Matisse returns file paths, and commitPhotos compresses them and base64-encodes
                // them before the JSON reply completes the page's photosFunction.
                List<String> mSelected = Matisse.obtainPathResult(data);
                JSphotnsBackEntity mJS = new JSphotnsBackEntity();
                mJS.setResult(commitPhotos(mSelected));
                LogUtil.i("onActivityResult:" + commitPhotos(mSelected).toString());
                bridgeApi.photosFunction.complete(JsonUtil.toJson(mJS));
            } else {
                // Any other request code carries an ActResult string, which goes to the page's
                // AirportNextGetBackParams handler, and a finishCount that onRestart uses to step
                // back through further pages.
                bridgeApi.mActResult = data.getExtras().getString("ActResult");
                LogUtil.i("onActivityResult:" + bridgeApi.mActResult);
                webView.callHandler("AirportNextGetBackParams", new Object[]{bridgeApi.mActResult}, new OnReturnValue<String>() {
                    @Override
                    public void onValue(String retValue) {
                        LogUtil.d("onActivityResultCallback:" + retValue);
                    }
                });
                bridgeApi.finishCount = data.getExtras().getInt("finishCount");
            }

        }
    }

    /**
     * 获取选择后的图片
     */
    private List<String> commitPhotos(List<String> mSelected) {
        List<String> base64 = new ArrayList<>();
        try {
            // Luban's get() compresses synchronously on the calling thread, which here is the main
            // thread via onActivityResult.
            List<File> files = Luban.with(getActivity()).load(mSelected).get();
            for (int i = 0; i < files.size(); i++) {
                byte[] imgBytes = FileUtil.readBytes(files.get(i));
                // Each entry is a plain base64 string with no data-URI prefix, in the same order
                // as the compressed files.
                base64.add(Base64Encoder.encode(imgBytes));
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return base64;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSunLoginEvent(EventRIghtEntity mEvent) {
        LogUtil.e("onMessageEvent=" + mEvent.getCodeflag());
        if (bridgeApi.pagesFunction != null) {
            // The page's pending pages callback is answered with code 1 only for codeflag "1" with
            // a blank user equities id.
            if (mEvent.getCodeflag().equals("1") && StrUtil.isBlank(mEvent.getUserEquitiesId())) {
                ResWeb mResWebEntity = new ResWeb(1);
                bridgeApi.pagesFunction.complete(JsonUtil.toJson(mResWebEntity));
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAppLoginEvent(EventLoginOverEntity mEvent) {
        if (bridgeApi.pagesFunction != null) {
            // Only a completed login answers the callback, and any other login event leaves it
            // pending.
            if (mEvent.isLogin()) {
                ResWeb mResWebEntity = new ResWeb(1);
                bridgeApi.pagesFunction.complete(JsonUtil.toJson(mResWebEntity));
                LogUtil.e("onAppLoginEvent=" + mEvent.isLogin());
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(PayResultEvent mEvent) {
        // The payment dialog closes on any result, but the result itself is handled only when this
        // activity is on top.
        if (bridgeApi.payDia != null) {
            bridgeApi.payDia.dismiss();
        }
        if (ActUtil.getInstance().getTopActivity() == this) {
            // Result 1 is confirmed with the server by polling, while any other result goes
            // straight to the page and clears the stored payment.
            if (mEvent.getResult() != 1) {
                bridgeApi.AirportNextGetPayResult(mEvent);
                SpUtil.put("pay_data", "");
                LogUtil.e("onMessageEvent=" + mEvent.toString());
            } else {
                payTime = System.currentTimeMillis();
                isLoad = false;
                startLoading();
                getPayResult(mEvent);
            }
        }
    }

    private void getPayResult(PayResultEvent mEvent) {
        // Polling ends once pay_data is blank, which both the success path and the expiry path
        // cause.
        if (StrUtil.isBlank(SpUtil.get("pay_data", ""))) {
            stopLoading();
            return;
        }
        ResSysConfig config = ServiceUtil.getConfig();

        // The window defaults to 10 seconds and is replaced by any positive configured query time.
        int t = 10;
        if (config.getQueryTradeTime() > 0) {
            t = config.getQueryTradeTime();
        }

        // Elapsed time is truncated to whole seconds, so with t = 10 an elapsed 10,999 ms gives 10
        // and still queries, while 11,000 ms gives 11 and stops.
        if ((System.currentTimeMillis() - payTime) / 1000 <= (t)) {
            ResPayDataEntity mResPayDataEntity = JsonUtil.json2Bean(SpUtil.get("pay_data", ""), ResPayDataEntity.class);
            Map<String, Object> map = new HashMap<>();
            map.put("orderNo", mResPayDataEntity.getOrderNo());
            map.put("tradeNo", mResPayDataEntity.getTradeNo());
            // Sends the stored orderNo and tradeNo to the third-party trade query API.
            HttpSender.getInstance().setUrl(Api.getApiUrl(Const.queryThirdPayTradeInfo))
                    .setObj(map)
                    .setCallback(new StringCallback() {
                        @Override
                        public void onResponse(String s) {
                            if (!StrUtil.isBlank(s)) {
                                /* 查询异步通知 */
                                ResPayResuleEntity mResPayResulEntity = JsonUtil.json2Bean(s, ResPayResuleEntity.class);
                                // Status 1 reports success to the page, and any other status
                                // re-queries at once, repeating until success, an empty reply or
                                // the end of the window.
                                if (mResPayResulEntity.getTradeStatus() == 1) {
                                    PayResultEvent event = new PayResultEvent();
                                    event.setType(mEvent.getType());
                                    event.setResult(mResPayResulEntity.getTradeStatus());
                                    if (!isLoad) {
                                        isLoad = true;
                                        bridgeApi.AirportNextGetPayResult(event);
                                        LogUtil.e("8888888888888888822222");
                                        SpUtil.put("pay_data", "");
                                        stopLoading();
                                    }
                                } else {
                                    getPayResult(mEvent);
                                }
                            } else {
                                // An empty response stops the animation without clearing pay_data.
                                stopLoading();
                            }
                        }
                    })
                    .send();
        } else {
            SpUtil.put("pay_data", "");
            stopLoading();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        LogUtil.d("onKeyDown");
        // Back closes a full-screen custom view if one is shown, and otherwise the page is asked
        // to handle it through the bridge.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (customView != null) {
                hideCustomView();
            } else {
                bridgeApi.AndroidBackListener();
            }
        }
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Location permission is re-checked on each resume, so the bridge sees permission changes
        // made while the app was away.
        bridgeApi.locationPermission = LocationUtil.getInstance().checkPermission(getActivity());
        if (isForeground) {
            isForeground = false;
            /** 检测APP是否切换到后台，用于判断支付成功后跳转 **/
            if ((ActUtil.getInstance().getTopActivity() == this)) {
                // A stored payment with paytype 1 is left alone here, while any other type starts
                // a fresh polling window.
                if (!StrUtil.isBlank(SpUtil.get("pay_data", ""))) {
                    ResPayDataEntity mResPayDataEntity = JsonUtil.json2Bean(SpUtil.get("pay_data", ""), ResPayDataEntity.class);
                    if (mResPayDataEntity.getPaytype() == 1) {
                        return;
                    }
                    payTime = System.currentTimeMillis();
                    isLoad = false;
                    getPayResult(new PayResultEvent(2, 0));

                    LogUtil.e("8888888888888888811111");
                    startLoading();
                }
            }
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        bridgeApi.AirportNextAppear();

        // Each restart steps the page back once and decrements finishCount, so a count of 3 calls
        // webBack on two restarts, passing 2 and then 1.
        if (bridgeApi.finishCount > 1) bridgeApi.webBack(bridgeApi.mActResult, --bridgeApi.finishCount);
        // A location request the page left pending is run again when the activity comes back.
        if (bridgeApi.locationFunction != null)
            bridgeApi.AirportLocation("", bridgeApi.locationFunction);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (isAppOnForeground()) {
            isForeground = true;
        }

        // Location updates stop whenever the activity is paused, and onRestart re-runs any pending
        // request.
        LocationUtil.getInstance().stopLocation();

        bridgeApi.AirportNextDisAppear();
    }

    @Override
    public void onStart() {
        super.onStart();
        EventBusUtil.register(this);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusUtil.unregister(this);

        if (bridgeApi.mLocationClient != null) {
            bridgeApi.mLocationClient.stop();
        }
    }



    //动态的设置UA
    private void setUA() {
        String ua = webView.getSettings().getUserAgentString();
        // Appends an app marker and the status bar height in pixels, giving the page the value it
        // needs to lay out below the bar.
        String userAgent = ua + " zenmevio_app signalBarHeight=" + BarUtil.getStatusBarHeight(getActivity());
        webView.getSettings().setUserAgentString(userAgent);
    }

    private void startLoading() {
        lavLoading.playAnimation();
        lavLoading.setVisibility(View.VISIBLE);
    }

    private void stopLoading() {
        lavLoading.setVisibility(View.GONE);
        lavLoading.cancelAnimation();
    }


    @Override
    public void keyBoardShow(int height) {
        LogUtil.e("keyBoardShow: " + height);
        // The web view's height becomes the stored screen height minus the keyboard height (2000 -
        // 800 = 1200), and the page also receives that height with state 1.
        setWebViewHeight(Integer.parseInt(SpUtil.get("screenHeight")) - height);
        webView.callHandler("airportKeyboard", new Object[]{JsonUtil.toJson(new ReqBridgeKeyBoard(height, 1))});
    }

    @Override
    public void keyBoardHide() {
        LogUtil.e("keyBoardHide");
        // Restores the full stored screen height and tells the page the keyboard is gone with
        // height 0 and state 2.
        setWebViewHeight(Integer.parseInt(SpUtil.get("screenHeight")));
        webView.callHandler("airportKeyboard", new Object[]{JsonUtil.toJson(new ReqBridgeKeyBoard(0, 2))});
    }

    private void setWebViewHeight(int height) {
        // Replaces the web view's layout params with full width and the given height in pixels.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
        webView.setLayoutParams(layoutParams);
    }


    @Override
    public void finish() {
        super.finish();
        // A page whose URL contains animation=1 closes with a slide-out exit, and
        // overridePendingTransition must follow finish to take effect.
        if (!StrUtil.isBlank(mUrl) && mUrl.contains("animation=1")) {
            overridePendingTransition(R.anim.top_silent, R.anim.slide_bottom_out);
        }
    }

    private void showCustomView(View view, WebChromeClient.CustomViewCallback callback) {
        // Only one custom view is allowed at a time, so a second request is dismissed at once
        // through its own callback.
        if (customView != null) {
            callback.onCustomViewHidden();
            return;
        }
        // The holder is added on top of the decor view, covering the whole window including the
        // web view.
        FrameLayout normalView = (FrameLayout) getWindow().getDecorView();
        fullscreenContainer = new FullscreenHolder(this);
        fullscreenContainer.addView(view, COVER_SCREEN_PARAMS);
        normalView.addView(fullscreenContainer, COVER_SCREEN_PARAMS);
        customView = view;
        // Hides the status bar while full screen, and hideCustomView shows it again.
        setStatusBarVisibility(false);
        customViewCallback = callback;

    }

    private void hideCustomView() {
        if (customView == null) {
            return;
        }
        setStatusBarVisibility(true);
        FrameLayout normalView = (FrameLayout) getWindow().getDecorView();
        normalView.removeView(fullscreenContainer);
        fullscreenContainer = null;
        customView = null;
        // Tells WebView the custom view is gone so it can return to the inline element.
        customViewCallback.onCustomViewHidden();

        webView.setVisibility(View.VISIBLE);
    }

    static class FullscreenHolder extends FrameLayout {

        public FullscreenHolder(Context ctx) {
            super(ctx);
            setBackgroundColor(ctx.getResources().getColor(android.R.color.black));
        }

        /**
         * Consumes every touch so taps do not reach the views underneath the full-screen holder.
         */
        @Override
        public boolean onTouchEvent(MotionEvent evt) {
            return true;
        }
    }

    private void setStatusBarVisibility(boolean visible) {
        // With FLAG_FULLSCREEN as the mask, passing 0 clears the flag and passing the flag sets
        // it, leaving all other window flags unchanged.
        int flag = visible ? 0 : WindowManager.LayoutParams.FLAG_FULLSCREEN;
        getWindow().setFlags(flag, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /**
     * 当前app是否再前台
     */
    public boolean isAppOnForeground() {
        // Matches only the process named after this package, and its importance must be exactly
        // IMPORTANCE_FOREGROUND, so visible-but-lower importance counts as background, as does a
        // null process list.
        ActivityManager activityManager = (ActivityManager) getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
        String packageName = getApplicationContext().getPackageName();
        List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
        if (appProcesses == null)
            return false;

        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            // The name of the process that this object is associated with.
            if (appProcess.processName.equals(packageName) && appProcess.importance ==
                    ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                return true;
            }
        }
        return false;
    }


}
