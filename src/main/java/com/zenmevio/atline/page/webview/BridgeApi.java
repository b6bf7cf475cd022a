/*
 * Connects pages in a DSBridge DWebView to native features such as storage, the status bar,
 * navigation, sharing, location and photo picking. Each @JavascriptInterface method takes a JSON
 * string from the page, usually parses it into ReqWeb, does the native work and replies through
 * its CompletionHandler with JSON, most often a ResWeb with result 1. Native-to-page messages go
 * the other way through mWebView.callHandler. Some handlers are kept in fields (jumpfunction,
 * pagesFunction, photosFunction, locationFunction) so a result can be returned after another
 * screen comes back, and a newer call replaces any handler still waiting. Back navigation depends
 * on call order: ListenAndroidBack sets backResult, AndroidBackListener reads it, and webBack
 * posts the page's data before closing screens.
 */
package com.zenmevio.atline.page.webview;

import android.Manifest;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import cn.hutool.core.util.StrUtil;

import com.airbnb.lottie.LottieAnimationView;
import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.zenmevio.atlib.Config;
import com.zenmevio.atlib.entity.ResLocationSp;
import com.zenmevio.atlib.entity.ResMapLocation;
import com.zenmevio.atlib.entity.event.PayResultEvent;
import com.zenmevio.atlib.util.ActUtil;
import com.zenmevio.atlib.util.AndroidUtil;
import com.zenmevio.atlib.util.BarUtil;
import com.zenmevio.atlib.util.DialogUtil;
import com.zenmevio.atlib.util.EventBusUtil;
import com.zenmevio.atlib.util.JsonUtil;
import com.zenmevio.atlib.util.LocationUtil;
import com.zenmevio.atlib.util.LogUtil;
import com.zenmevio.atlib.util.SpUtil;
import com.zenmevio.atlib.util.UmUtil;
import com.zenmevio.atlib.util.http.HttpSender;
import com.zenmevio.atlib.util.http.callback.StringCallback;
import com.zenmevio.atlib.util.http.entity.base.SetHeader;
import com.zenmevio.atline.R;
import com.zenmevio.atline.base.Api;
import com.zenmevio.atline.base.Const;
import com.zenmevio.atline.burypoint.BurUtil;
import com.zenmevio.atline.callback.CommonCallback;
import com.zenmevio.atline.dialog.PayDia;
import com.zenmevio.atline.entity.event.EvenHtmlToRnEntity;
import com.zenmevio.atline.entity.event.EvenPostDatEntity;
import com.zenmevio.atline.entity.event.EvenSelectPageEntity;
import com.zenmevio.atline.entity.other.JScallBackEntity;
import com.zenmevio.atline.entity.other.JSphotnsBackEntity;
import com.zenmevio.atline.entity.other.JsThirdMapEntity;
import com.zenmevio.atline.entity.other.PosterEntity;
import com.zenmevio.atline.entity.other.ReqPublicParam;
import com.zenmevio.atline.entity.other.ShareListEntity;
import com.zenmevio.atline.entity.req.ReqShareEntity;
import com.zenmevio.atline.entity.req.ReqWeb;
import com.zenmevio.atline.entity.res.ResLocation;
import com.zenmevio.atline.entity.res.ResMapDiaShop;
import com.zenmevio.atline.entity.res.ResWeb;
import com.zenmevio.atline.page.map.RouteAct;
import com.zenmevio.atline.page.mine.ListCardsAct;
import com.zenmevio.atline.page.mine.MineCardsAct;
import com.zenmevio.atline.page.mine.MyIdentityActivity;
import com.zenmevio.atline.page.mine.MySunriseDetailActivity;
import com.zenmevio.atline.page.mine.OpenSunriseActivity;
import com.zenmevio.atline.page.mine.UserSecAct;
import com.zenmevio.atline.page.mine.coupon.MyCouponsAct;
import com.zenmevio.atline.page.mine.coupon.ProductsListAct;
import com.zenmevio.atline.page.mine.mywallet.MyWalletActivity;
import com.zenmevio.atline.page.mine.mywallet.MyWalletDetailActivity;
import com.zenmevio.atline.page.mine.mywallet.OpenCrashActivity;
import com.zenmevio.atline.page.other.AtlinPayActivity;
import com.zenmevio.atline.page.other.NewHomeTabAct;
import com.zenmevio.atline.util.ServiceUtil;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.GlideEngine;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import java.util.HashMap;
import java.util.Map;

import wendu.dsbridge.CompletionHandler;
import wendu.dsbridge.DWebView;
import wendu.dsbridge.OnReturnValue;

/**
 * One instance is bound to one hosting activity, its DWebView and its loading animation. Every
 * native call goes through mActivity, so the activity must still exist while page calls arrive.
 */
public class BridgeApi {
    private FragmentActivity mActivity;
    private DWebView mWebView;
    private LottieAnimationView lavLoading;
    /**
     * 1 means a native back press closes the page at once. Any other value makes
     * AndroidBackListener ask the page first. ListenAndroidBack is the only method that changes
     * it.
     */
    private int backResult = 1;
    PayDia payDia;
    private Toast toast;

    /**
     * Stores the three collaborators as given. No bridge calls happen here, so the object must be
     * registered with the web view before the page can reach it.
     */
    public BridgeApi(FragmentActivity mActivity, DWebView mWebView, LottieAnimationView lavLoading) {
        this.mActivity = mActivity;
        this.mWebView = mWebView;
        this.lavLoading = lavLoading;
    }

    /**
     * Sends a foreground notice to the page handler "airportAppEnterForeground" with a result-1
     * ResWeb. No OnReturnValue is passed, so nothing waits for the page to answer.
     */
    @JavascriptInterface
    public void AirportAppEnterForeground() {
        ResWeb web = new ResWeb(1);
        web.setData("AirportNextAppear");
        mWebView.callHandler("airportAppEnterForeground", new Object[]{JsonUtil.toJson(web)});
    }

    /**
     * Works like the foreground notice but targets the page handler "airportAppEnterBackground"
     * with the same payload shape.
     */
    @JavascriptInterface
    public void AirportAppEnterBackground() {
        ResWeb web = new ResWeb(1);
        web.setData("AirportNextAppear");
        mWebView.callHandler("airportAppEnterBackground", new Object[]{JsonUtil.toJson(web)});
    }

    /**
     * Sends an appear notice to the page handler "AirportNextAppear". Its data field carries the
     * same name.
     */
    @JavascriptInterface
    public void AirportNextAppear() {
        ResWeb web = new ResWeb(1);
        web.setData("AirportNextAppear");
        mWebView.callHandler("AirportNextAppear", new Object[]{JsonUtil.toJson(web)});
    }

    /**
     * Sends a disappear notice to the page handler "AirportNextDisAppear". Its data field carries
     * the same name.
     */
    @JavascriptInterface
    public void AirportNextDisAppear() {
        ResWeb web = new ResWeb(1);
        web.setData("AirportNextDisAppear");
        mWebView.callHandler("AirportNextDisAppear", new Object[]{JsonUtil.toJson(web)});
    }

    //关闭web返回的参数
    @JavascriptInterface
    public void AirportViewBack(Object object, CompletionHandler<String> function) {
        String req = (String) object;
        LogUtil.d("AirportViewBack: " + req);
        // The request must hold the params to hand back and pageNum, which is how many screens to
        // close.
        ReqWeb reqWeb = JsonUtil.json2Bean(req, ReqWeb.class);
        // The reply is sent before webBack, so the page gets its answer before its own activity
        // may be finished.
        function.complete(JsonUtil.toJson(new ResWeb(1)));
        webBack(reqWeb.getParams(), reqWeb.getPageNum());
    }

    //打开一个新的WebView
    @JavascriptInterface
    public void AirportOpenWebView(Object object, CompletionHandler<String> function) {
        String req = (String) object;
        LogUtil.i("AirportOpenWebView:" + req);
        ReqWeb reqWeb = JsonUtil.json2Bean(req, ReqWeb.class);
        Intent intent = new Intent(mActivity, DSBridgeWeb.class);
        // Type "1" asks for the slide-up style. "animation=1" is appended with "&" if the URL
        // already has '?', otherwise with "?". For example, "a.html?x=1" becomes
        // "a.html?x=1&animation=1" and "a.html" becomes "a.html?animation=1".
        if (!StrUtil.isBlank(reqWeb.getType()) && reqWeb.getType().equals("1")) {
            intent.putExtra("url", reqWeb.getUrl() + (StrUtil.contains(reqWeb.getUrl(), '?') ? "&" : "?") + "animation=1");
        } else {
            intent.putExtra("url", reqWeb.getUrl());
        }
        intent.putExtra("params", reqWeb.getParams());
        // Request code 1 sends the new page's result back to this activity's onActivityResult.
        mActivity.startActivityForResult(intent, 1);
        if (!StrUtil.isBlank(reqWeb.getType()) && reqWeb.getType().equals("1")) {
            // The transition override comes straight after the launch, because Android applies it
            // to the most recent activity start.
            mActivity.overridePendingTransition(R.anim.slide_bottom_in, R.anim.bottom_silent);
        }
        function.complete(JsonUtil.toJson(new ResWeb(1)));
    }

    @JavascriptInterface
    public void AirportToken(Object object, CompletionHandler<String> function) {
        LogUtil.i("AirportToken: req" + JsonUtil.toJson(object));
        String token = SpUtil.get("token");
        String userId = SpUtil.get("userId");
        // The reply starts at result 0. Only a non-blank stored userId switches it to 1 and fills
        // in token, userId and mobile. The token itself is not checked, so a stored userId with an
        // empty token still returns 1.
        ResWeb resWeb = new ResWeb(0);
        if (!StrUtil.isBlank(userId)) {
            resWeb.setResult(1);
            resWeb.setToken(token);
            resWeb.setUserId(userId);
            resWeb.setMobile(SpUtil.get("mobile"));
        }
        LogUtil.i("AirportToken: res" + resWeb.getResult());
        function.complete(JsonUtil.toJson(resWeb));
    }

    /**
     * Closes pageNum screens after telling listeners what the page returned. The event is posted
     * first, so subscribers receive params before any screen goes away. With pageNum 0 the event
     * is still posted but nothing closes.
     */
    public void webBack(String params, int pageNum) {
        //传递页面返回的参数
        EventBusUtil.post(new EvenPostDatEntity(params, pageNum));
        for (int i = 0; i < pageNum; i++) {
            LogUtil.e("000000000000" + ActUtil.getInstance().getTopActivity().getLocalClassName());
            // Each pass looks at the current top activity. A DSBridgeWeb on top is killed through
            // ActUtil; anything else causes this bridge's own activity to be finished. For
            // example, pageNum 2 runs this check twice, each time on whatever is on top at that
            // moment.
            if (ActUtil.getInstance().getTopActivity().getLocalClassName().contains("DSBridgeWeb")) {
                ActUtil.getInstance().killTopActivity();
            } else {
                mActivity.finish();
            }
        }
    }

    //获取App Storage存Key对应的值
    @JavascriptInterface
    public void AirportGetNativeStorage(Object object, CompletionHandler<String> function) {
        String req = (String) object;
        LogUtil.i("AirportGetNativeStorage:" + req);
        ReqWeb reqWeb = JsonUtil.json2Bean(req, ReqWeb.class);
        // The reply is always result 1, even for a key that was never set. In that case data is
        // whatever SpUtil.get returns for a missing key.
        String res = SpUtil.get(reqWeb.getKey());
        ResWeb resWeb = new ResWeb(1);
        resWeb.setData(res);
        function.complete(JsonUtil.toJson(resWeb));
    }

    //设置App Storage数据
    @JavascriptInterface
    public void AirportSetNativeStorage(Object object, CompletionHandler<String> function) {
        String req = (String) object;
        LogUtil.i("AirportSetNativeStorage:" + req);
        ReqWeb reqWeb = JsonUtil.json2Bean(req, ReqWeb.class);
        // Stores the page's data string under its key. Overwriting an existing key is not
        // distinguished from a first write.
        SpUtil.put(reqWeb.getKey(), reqWeb.getData());
        function.complete(JsonUtil.toJson(new ResWeb(1)));
    }

    //删除App Storage数据
    @JavascriptInterface
    public void AirportDeleteNativeStorage(Object object, CompletionHandler<String> function) {
        String req = (String) object;
        LogUtil.i("AirportDeleteNativeStorage:" + req);
        ReqWeb reqWeb = JsonUtil.json2Bean(req, ReqWeb.class);
        SpUtil.remove(reqWeb.getKey());
        function.complete(JsonUtil.toJson(new ResWeb(1)));
    }

    //App原生状态下toast提示
    @JavascriptInterface
    public void AirportToast(Object object, CompletionHandler<String> function) {
        String req = (String) object;
        LogUtil.i("AirportToast:" + req);
        ReqWeb reqWeb = JsonUtil.json2Bean(req, ReqWeb.class);
        // A blank message shows no toast and answers result 0, so the page can tell that nothing
        // was displayed.
        if (StrUtil.isBlank(reqWeb.getMsg())) {
            function.complete(JsonUtil.toJson(new ResWeb(0)));
            return;
        }
        if (mActivity != null) {
            ServiceUtil.toast(mActivity, reqWeb.getMsg());
            function.complete(JsonUtil.toJson(new ResWeb(1)));
        }
    }

    //获取App版本
    @JavascriptInterface
    public void AirportAppVersion(Object object, CompletionHandler<String> function) {
        LogUtil.i("AirportAppVersion:" + object);
        ResWeb resWeb = new ResWeb();
        // Formats the version as name + "_" + code, for example a version name followed by an
        // underscore and the integer version code. The default ResWeb constructor is used, so no
        // result value is set here.
        resWeb.setAppVersion(AndroidUtil.getVerName() + "_" + AndroidUtil.getVerCode());
        function.complete(JsonUtil.toJson(resWeb));
    }

    // 获取App Channel
    @JavascriptInterface
    public void AirportAppChannel(Object object, CompletionHandler<String> function) {
        LogUtil.i("AirportAppChannel:" + object);
        ResWeb resWeb = new ResWeb();
        // Reports a fixed channel value that does not depend on the device or the build.
        resWeb.setAppChannel("102");
        function.complete(JsonUtil.toJson(resWeb));
    }

    // 用户当前机场信息
    @JavascriptInterface
    public void UserAirportInfo(Object object, CompletionHandler<String> function) {
        LogUtil.i("UserAirportInfo:" + object);
        // Answers with a plain map rather than a ResWeb, so there is no result field. Both values
        // are whatever was last stored under airportCode and airportName.
        Map<String, String> map = new HashMap<>();
        map.put("airportCode", SpUtil.get("airportCode"));
        map.put("airportName", SpUtil.get("airportName"));
        function.complete(JsonUtil.toJson(map));
    }

    //获取移动设备状态栏高度
    @JavascriptInterface
    public void AirportSignalBarHeight(Object object, CompletionHandler<String> function) {
        LogUtil.i("AirportSignalBarHeight:" + object + BarUtil.getStatusBarHeight(mActivity));
        ResWeb resWeb = new ResWeb();
        // Falls back to 40 when BarUtil reports zero or less. For example, 0 becomes 40 and 24
        // stays 24.
        resWeb.setHeight(BarUtil.getStatusBarHeight(mActivity) > 0 ? BarUtil.getStatusBarHeight(mActivity) : 40);
        function.complete(JsonUtil.toJson(resWeb));
    }

    //设置状态栏文字样式
    @JavascriptInterface
    public void AirportSignalBarColor(Object object, CompletionHandler<String> function) {
        String req = (String) object;
        LogUtil.i("AirportSignalBarColor:" + object);
        ReqWeb param = JsonUtil.json2Bean(req, ReqWeb.class);
        // The bar style is changed on the UI thread because JavaScript interface calls arrive on a
        // WebView background thread.
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Only the exact text "white" passes false; every other color value passes true.
                if (param.getColor().equals("white")) {
                    BarUtil.setImmersiveStatusBar(mActivity, false);
                } else {
                    BarUtil.setImmersiveStatusBar(mActivity, true);
                }
            }
        });
        // The reply is sent at once and does not wait for the posted runnable to run.
        function.complete(JsonUtil.toJson(new ResWeb(1)));
    }

    //获取fixed（）导航栏的高度
    @JavascriptInterface
    public void AirportNavHeight(Object object, CompletionHandler<String> function) {
        LogUtil.i("AirportNavHeight:" + object);
        ResWeb resWeb = new ResWeb();
        // navHeight is the raw status-bar height, without the 40 fallback that
        // AirportSignalBarHeight applies.
        resWeb.setNavHeight(BarUtil.getStatusBarHeight(mActivity));
        function.complete(JsonUtil.toJson(resWeb));
    }

    //设置状态栏背景颜色
    @JavascriptInterface
    public void AirportSignalBarBackgroundColor(Object object, CompletionHandler<String> function) {
        LogUtil.d("AirportSignalBarBackgroundColor: " + object);
        String req = (String) object;
        ReqWeb param = JsonUtil.json2Bean(req, ReqWeb.class);
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Unlike AirportSignalBarColor, the reply is sent from inside the UI runnable. So
                // the result is 1 only if setStatusBarColor actually succeeded, and 0 otherwise.
                int result = BarUtil.setStatusBarColor(mActivity, param.getBackgroundColor()) ? 1 : 0;
                function.complete(JsonUtil.toJson(new ResWeb(result)));
            }
        });
    }

    //是否在App内
    @JavascriptInterface
    public void AirportInTheApp(Object object, CompletionHandler<String> function) {
        LogUtil.d("AirportInTheApp: " + object);
        // Answers inTheApp 1 on every call, so a page can tell it is running inside this
        // container.
        ResWeb resWeb = new ResWeb(1);
        resWeb.setInTheApp(1);
        function.complete(JsonUtil.toJson(resWeb));
    }

    //打电话
    @JavascriptInterface
    public String AirportCallPhone(Object object) {
        LogUtil.d("thread: " + Thread.currentThread());
        LogUtil.d("AirportCallPhone: " + object);
        String req = (String) object;
        ReqWeb param = JsonUtil.json2Bean(req, ReqWeb.class);
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AndroidUtil.sendPhone(mActivity, param.getNum());
            }
        });
        return JsonUtil.toJson(new ResWeb(1));
    }

    //禁止手势反回
    @JavascriptInterface
    public void AirportBanRightGestures(Object object, CompletionHandler<String> function) {
        LogUtil.d("AirportBanRightGestures: " + object);
        // Answers result 0 and changes no gesture setting.
        function.complete(JsonUtil.toJson(new ResWeb(0)));
    }

    //直接回传header请求
    @JavascriptInterface
    public void AirportHeader(Object object, CompletionHandler<String> function) {
        LogUtil.d("AirportHeader: " + object);
        // Sends back a freshly built SetHeader as JSON. Its field values come from that class's
        // constructor.
        function.complete(JsonUtil.toJson(new SetHeader()));
        LogUtil.d("AirportHeader: " + JsonUtil.toJson(new SetHeader()));
    }

    //获取鉴权code
    @JavascriptInterface
    public void AirportAuthCode(Object object, CompletionHandler<String> function) {
        LogUtil.d("AirportAuthCode: " + object);
        // Sends the stored openId to the auth-code endpoint. Only onResponse completes the page's
        // handler here; other outcomes are left to CommonCallback.
        HttpSender.getInstance().setContext(mActivity).setUrl(Api.getApiUrl(Const.getCtripAuthCode)).
                setObj(SpUtil.get("openId")).setCallback(new CommonCallback(mActivity) {
            @Override
            public void onResponse(String obj) {
                Map<String, String> map = new HashMap<>();
                // result is the text "1" inside a plain map, not an int in a ResWeb. The returned
                // string is placed under "AuthCode" as received.
                map.put("AuthCode", obj);
                map.put("result", "1");
                function.complete(JsonUtil.toJson(map));
            }
        }).send();
    }

    //支付宝、微信支付回调
    @JavascriptInterface
    public void AirportNextGetPayResult(PayResultEvent payResultEvent) {
        LogUtil.d("AirportNextGetPayResult: " + payResultEvent.toString());
        // Sends the payment result event to the page handler of the same name as JSON.
        mWebView.callHandler("AirportNextGetPayResult", new Object[]{JsonUtil.toJson(payResultEvent)});
    }

    /**
     * Starts true. airportLoading clears it, and nothing in this class sets it back.
     */
    public boolean autoDismiss = true;

    /**
     * Static, so a single handler is shared by every BridgeApi instance. The latest
     * airportPublicJump or AirportOpenPage call replaces it.
     */
    public static CompletionHandler<String> jumpfunction;

    @JavascriptInterface
    public void airportPublicJump(Object object, CompletionHandler<String> function) {
        // The handler is stored before parsing, so it is kept even when the request cannot be
        // used. This method sends no reply itself.
        jumpfunction = function;
        LogUtil.d("airportPublicJump" + object);
        ReqWeb reqWeb = JsonUtil.json2Bean((String) object, ReqWeb.class);
        // An unparseable request gives a null bean and skips the jump.
        if (reqWeb != null) {
            ServiceUtil.jumpPublicPages(mActivity, reqWeb.getUrl());
        }
    }

    /**
     * Set only by AirportOpenPage; holds the handler of the most recent page-open request.
     */
    CompletionHandler<String> pagesFunction;

    //新机场跳转/打开指定的页面
    @JavascriptInterface
    public void AirportOpenPage(Object object, CompletionHandler<String> function) {
        pagesFunction = function;
        jumpfunction = function;
        LogUtil.d("AirportOpenPage" + object);
        ReqWeb reqWeb = JsonUtil.json2Bean((String) object, ReqWeb.class);
        // The map carries "params" only when the request had them. Several branches add their own
        // keys to this same map before launching.
        Map<String, String> map = new HashMap<>();
        if (reqWeb.getParams() != null) {
            map.put("params", reqWeb.getParams());
        }
        // pageName must not be null, because a switch on a null String throws
        // NullPointerException.
        switch (reqWeb.getPageName()) {
            case "map"://地图
                // The params string is itself JSON holding name, longitude, latitude and floor.
                // These are repacked as ResMapDiaShop JSON under "shopInfo", next to the raw
                // "params".
                ReqWeb params = JsonUtil.json2Bean(reqWeb.getParams(), ReqWeb.class);
                ResMapDiaShop shopInfo = new ResMapDiaShop();
                shopInfo.setName(params.getName());
                shopInfo.setLng(params.getLongitude());
                shopInfo.setLat(params.getLatitude());
                shopInfo.setFloor(params.getFloor());
                map.put("shopInfo", JsonUtil.toJson(shopInfo));
                AndroidUtil.intentAct(mActivity, RouteAct.class, map);
                break;
            case "shopOnline"://免税购物
                // shopOnline selects tab 1 and minePage selects tab 2 through the same event type.
                // Both then open NewHomeTabAct.
                EventBusUtil.post(new EvenSelectPageEntity(1));
                AndroidUtil.intentAct(mActivity, NewHomeTabAct.class);
                break;
            case "pay"://支付（h5打开的支付）
                // Payment uses its own map with the raw params under "data" rather than "params".
                // It marks pay_channel as "1" before launching.
                Map<String, String> maparams = new HashMap<>();
                maparams.put("data", reqWeb.getParams());
                SpUtil.put("pay_channel", "1");
                AndroidUtil.intentAct(mActivity, AtlinPayActivity.class, maparams);
                break;
            case "share"://分享
                goShare(map);
                break;
            case "goodsList":
                // Nothing opens when params are blank or couponId is blank. isCoupons and orderNo
                // default to "", while userEquitiesId is passed exactly as parsed.
                if (!StrUtil.isBlank(reqWeb.getParams())) {
                    JScallBackEntity backEntity = JsonUtil.json2Bean(reqWeb.getParams(), JScallBackEntity.class);
                    if (StrUtil.isBlank(backEntity.getCouponId())) {
                        return;
                    }
                    Map<String, String> maps = new HashMap<>();
                    maps.put("couponId", backEntity.getCouponId());
                    maps.put("isCoupons", StrUtil.isBlank(backEntity.getIsCoupons()) ? "" : backEntity.getIsCoupons());
                    maps.put("orderNo", !StrUtil.isBlank(backEntity.getOrderNo()) ? backEntity.getOrderNo() : "");
                    maps.put("userEquitiesId", backEntity.getUserEquitiesId());
                    AndroidUtil.intentAct(mActivity, ProductsListAct.class, maps);
                }
                break;
            case "ctrip"://携程
                // Here params are nested JSON whose url is passed on. The "web" branch also passes
                // a title.
                ReqWeb web = JsonUtil.json2Bean(reqWeb.getParams(), ReqWeb.class);
                map.put("url", web.getUrl());
                AndroidUtil.intentAct(mActivity, CtripWebAct.class, map);
                break;
            case "web":
                ReqWeb webParams = JsonUtil.json2Bean(reqWeb.getParams(), ReqWeb.class);
                map.put("url", webParams.getUrl());
                map.put("title", webParams.getTitle());
                AndroidUtil.intentAct(mActivity, CommonWebAct.class, map);
                break;
            case "thirdMap"://外部地图
                try {
                    // At least one of the three listed map app packages must be installed;
                    // otherwise a toast is shown and nothing opens. Errors from parsing or
                    // choosing the app are printed and swallowed inside the try.
                    if (!ServiceUtil.isInstalled("com.baidu.BaiduMap", mActivity)
                            && !ServiceUtil.isInstalled("com.autonavi.minimap", mActivity)
                            && !ServiceUtil.isInstalled("com.tencent.map", mActivity)) {
                        AndroidUtil.toast("暂未安装第三方地图软件，请先去下载哦");
                        return;
                    }
                    JsThirdMapEntity threeMap = JsonUtil.json2Bean(reqWeb.getParams(), JsThirdMapEntity.class);
                    ServiceUtil.choseThreeMap(mActivity, threeMap);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case "optimizationJuan"://兑券
                // Passes an empty string as the second argument.
                ServiceUtil.getCode(mActivity, "");
                break;
            case "interestPack"://尊享相关礼包
                AndroidUtil.intentAct(mActivity, ListCardsAct.class);
                break;
            case "minePage"://我的
                EventBusUtil.post(new EvenSelectPageEntity(2));
                AndroidUtil.intentAct(mActivity, NewHomeTabAct.class);
                break;
            case "mineWalletPage"://我的钱包
                AndroidUtil.intentAct(mActivity, MyWalletActivity.class);
                break;
            case "cashAccountPage"://提现记录
                AndroidUtil.intentAct(mActivity, MyWalletDetailActivity.class);
                break;
            case "mineIdentityPage"://我的身份（尊享权益）
                AndroidUtil.intentAct(mActivity, MyIdentityActivity.class);
                break;
            case "sunriseMemberPage"://日上会员详情
                AndroidUtil.intentAct(mActivity, MySunriseDetailActivity.class);
                break;
            case "sunriseNoMemberPage"://立即开通日上
                AndroidUtil.intentAct(mActivity, OpenSunriseActivity.class);
                break;
            case "minePresentPage"://我的礼包
                AndroidUtil.intentAct(mActivity, MineCardsAct.class);
                break;
            case "mineCouponsPage"://我的优惠券
                AndroidUtil.intentAct(mActivity, MyCouponsAct.class);
                break;
            case "equitiesListPage"://体验权益
                AndroidUtil.intentAct(mActivity, UserSecAct.class);
                break;
            case "openCashAccountPage"://开通提现账户
                AndroidUtil.intentAct(mActivity, OpenCrashActivity.class);
                break;
            default:
                // Any other page name is forwarded with mark set to the page name and param set to
                // the raw params, so ServiceUtil.gotoActivity decides the destination.
                ReqPublicParam reqPublicParam = new ReqPublicParam();
                reqPublicParam.setMark(reqWeb.getPageName());
                reqPublicParam.setParam(reqWeb.getParams());
                ServiceUtil.gotoActivity(mActivity, reqPublicParam);
                break;
        }
    }

    /**
     * 显示App不可用弹窗
     */
    @JavascriptInterface
    public void airportDespairBounced(Object object, CompletionHandler<String> function) {
        if (mActivity != null) {
            // The raw request string goes to the dialog unparsed. The page still gets result 1
            // when the activity is null.
            DialogUtil.getInstance().showAppNouseDialog(mActivity, (String) object);
        }
        function.complete(JsonUtil.toJson(new ResWeb(1)));
    }

    /**
     * 拍照
     */
    CompletionHandler<String> photosFunction;

    @JavascriptInterface
    public void airportTakingPhoto(Object object, CompletionHandler<String> function) {
        // The handler is kept so the chosen images can be returned after the picker activity
        // finishes.
        photosFunction = function;
        LogUtil.e("airportTakingPhoto=" + object);
        // Storage read, storage write and camera are requested together. RxPermissions emits true
        // only when all of them are granted.
        new RxPermissions(mActivity).request(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, // 写入权限
                Manifest.permission.CAMERA // 相机权限
        ).subscribe(granted -> {
            isTo = granted;
            if (!granted) {
                AndroidUtil.toast("请同意文件读取权限操作");
            }
            // A blank request does nothing after the permission step, even when permission was
            // granted.
            if (!StrUtil.isBlank((String) object)) {
                if (isTo) {
                    JSphotnsBackEntity backEntity = JsonUtil.json2Bean((String) object, JSphotnsBackEntity.class);
                    // maxPhotoCount from the request caps the selection. Camera capture saves
                    // through the FileProvider authority given here, and the picker result returns
                    // to the activity under DSBridgeWeb.REQUEST_CODE_CHOOSE.
                    Matisse.from(mActivity)
                            .choose(MimeType.of(MimeType.PNG, MimeType.JPEG, MimeType.WEBP))
                            .countable(true).maxSelectable(backEntity.getMaxPhotoCount())
                            .capture(true).captureStrategy(new CaptureStrategy(true, "com.zenmevio.atline.fileprovider"))
                            .gridExpectedSize(mActivity.getResources().getDimensionPixelSize(R.dimen.grid_expected_size))
                            .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                            .thumbnailScale(0.85f).imageEngine(new GlideEngine()).forResult(DSBridgeWeb.REQUEST_CODE_CHOOSE);
                }
            }
        });
    }

    /**
     * Holds the outcome of the last permission request made by airportTakingPhoto.
     */
    private boolean isTo;

    //分享
    private void goShare(Map<String, String> map) {
        // Blank params mean there is nothing to share, so the method returns without showing any
        // share UI.
        if (StrUtil.isBlank(map.get("params"))) return;
        LogUtil.e("params=" + map.get("params"));
        ShareListEntity shareListEntity = JsonUtil.json2Bean(map.get("params"), ShareListEntity.class);
        // A non-empty shareList selects the multi-platform newShareUi path. Otherwise the same
        // params are read as a single ReqShareEntity and shown through shareUi.
        if (shareListEntity != null && shareListEntity.getShareList() != null && shareListEntity.getShareList().size() > 0) {
            ServiceUtil.newShareUi(mActivity, new UMShareListener() {
                @Override
                public void onStart(SHARE_MEDIA platform) {
                    // Each share event appends one line to the stored "log" value, so that value
                    // grows with every share.
                    SpUtil.put("log", SpUtil.get("log") + "\n分享开始");
                    LogUtil.e("onStart");
                }

                @Override
                public void onResult(SHARE_MEDIA platform) {
                    LogUtil.e("onResult");
                    ServiceUtil.shareDimiss();
                    SpUtil.put("log", SpUtil.get("log") + "\n分享成功");
                    AndroidUtil.toast("分享成功");
                }

                @Override
                public void onError(SHARE_MEDIA platform, Throwable t) {
                    SpUtil.put("log", SpUtil.get("log") + "\n" + t.getMessage());
                    LogUtil.e("onError=" + t.getMessage());
                    // Only WeChat errors show a toast. The text is the install prompt when the
                    // error message mentions not being installed, and empty otherwise.
                    if (platform == SHARE_MEDIA.WEIXIN || platform == SHARE_MEDIA.WEIXIN_CIRCLE) {
                        AndroidUtil.toast(t.getMessage().contains("没有安装") ? "您还没有安装微信,请安装微信后分享!" : "");
                    }
                }

                @Override
                public void onCancel(SHARE_MEDIA platform) {
                    SpUtil.put("log", SpUtil.get("log") + "\n分享取消");
                    LogUtil.e("onCancel");
                }
            }, shareListEntity);
        } else {
            ReqShareEntity shareEntity = JsonUtil.json2Bean(map.get("params"), ReqShareEntity.class);
            // Gift-equity shares hide the moments option and call noticeChange before the share UI
            // opens.
            if (shareEntity.getSharePageCategory() != null && shareEntity.getSharePageCategory().contains("giftEquity")) {
                shareEntity.setHideweixincicle(true);
                noticeChange(shareEntity);
            }
            ServiceUtil.shareUi(mActivity, new UMShareListener() {
                @Override
                public void onStart(SHARE_MEDIA platform) {
                    SpUtil.put("log", SpUtil.get("log") + "\n分享开始");
                    LogUtil.e("onStart");
                }

                @Override
                public void onResult(SHARE_MEDIA platform) {
                    LogUtil.e("onResult");
                    ServiceUtil.shareDimiss();
                    SpUtil.put("log", SpUtil.get("log") + "\n分享成功");
                    AndroidUtil.toast("分享成功");
                }

                @Override
                public void onError(SHARE_MEDIA platform, Throwable t) {
                    SpUtil.put("log", SpUtil.get("log") + "\n" + t.getMessage());
                    LogUtil.e("onError=" + t.getMessage());
                    if (platform == SHARE_MEDIA.WEIXIN || platform == SHARE_MEDIA.WEIXIN_CIRCLE) {
                        AndroidUtil.toast(t.getMessage().contains("没有安装") ? "您还没有安装微信,请安装微信后分享!" : "");
                    }
                }

                @Override
                public void onCancel(SHARE_MEDIA platform) {
                    SpUtil.put("log", SpUtil.get("log") + "\n分享取消");
                    LogUtil.e("onCancel");
                }
            }, shareEntity);
        }
    }

    /**
     * 转增提醒修改状态
     */
    private void noticeChange(ReqShareEntity shareEntity) {
        // Scans the key/value list for orderNo and userPackageId. A later entry with the same key
        // overwrites an earlier one, and a missing key stays "".
        String orderNo = "", userPackageId = "";
        for (ReqShareEntity.ParamsReqListBean bean : shareEntity.getParamsReqList()) {
            if (bean.getObjectKey().equals("orderNo")) {
                orderNo = bean.getObjectValue();
            }
            if (bean.getObjectKey().equals("userPackageId")) {
                userPackageId = bean.getObjectValue();
            }
        }
        Map<String, Object> map = new HashMap<>();
        map.put("orderNo", orderNo);
        map.put("userPackageId", userPackageId);
        // The request carries both ids. The response only goes through the base callback and
        // produces no UI.
        HttpSender.getInstance().setUrl(Api.getApiUrl(Const.giftPackage)).setObj(map).setCallback(new StringCallback() {
            @Override
            public void onResponse(String obj) {
                super.onResponse(obj);
            }
        }).send();
    }

    //打开应用设置以开启定位权限
    @JavascriptInterface
    public void AirportLocationPermissions(Object object, CompletionHandler<String> function) {
        LogUtil.d("AirportLocationPermissions" + object);
        // The handler is stored instead of completed, so the answer can come later. Both settings
        // calls write the same field, so the newer request replaces the older one.
        AndroidUtil.goIntentAPPGpsSetting(mActivity);
        locationFunction = function;
    }

    //打开手机系统中的gps
    @JavascriptInterface
    public void AirportGPSSetting(Object object, CompletionHandler<String> function) {
        LogUtil.d("AirportGPSSetting" + object);
        AndroidUtil.goIntentGPSSetting(mActivity);
        locationFunction = function;
    }

    /**
     * Shared by AirportLocationPermissions and AirportGPSSetting; holds whichever of them ran
     * last.
     */
    CompletionHandler<String> locationFunction;

    /**
     * 页面进入
     */
    @JavascriptInterface
    public void AirportUbtPageIn(Object object, CompletionHandler<String> function) {
        LogUtil.i("AirportUbtPageIn:" + object);
        String req = (String) object;
        ReqWeb reqWeb = JsonUtil.json2Bean(req, ReqWeb.class);
        // pageID from the request is recorded as a page-enter analytics event.
        BurUtil.UMPagein(reqWeb.getPageID());
        function.complete(JsonUtil.toJson(new ResWeb(1)));
    }

    /**
     * 页面离开
     */
    @JavascriptInterface
    public void AirportUbtPageOut(Object object, CompletionHandler<String> function) {
        LogUtil.i("AirportUbtPageOut:" + object);
        String req = (String) object;
        ReqWeb reqWeb = JsonUtil.json2Bean(req, ReqWeb.class);
        // Records a page-leave event for the same pageID. Pairing it with the matching page-in
        // call is left to the page.
        BurUtil.UMPageout(reqWeb.getPageID());
        function.complete(JsonUtil.toJson(new ResWeb(1)));
    }

    /**
     * 事件交互、埋点
     */
    @JavascriptInterface
    public void AirportUbtEvent(Object object, CompletionHandler<String> function) {
        LogUtil.i("AirportUbtEvent:" + object);
        String req = (String) object;
        ReqWeb reqWeb = JsonUtil.json2Bean(req, ReqWeb.class);
        // The event field is JSON text, turned into a map to serve as the analytics attributes for
        // eventID.
        UmUtil.event(reqWeb.getEventID(), JsonUtil.json2Map(reqWeb.getEvent()));
        function.complete(JsonUtil.toJson(new ResWeb(1)));
    }

    @JavascriptInterface
    public void airportLoading(Object object, CompletionHandler<String> function) {
        LogUtil.i("airportLoading:" + object);
        // Once the page takes control of the loader, autoDismiss is cleared.
        autoDismiss = false;
        // The value is turned into text with String.valueOf, so only a value that prints exactly
        // as "1" shows the loader. A null value becomes "null" and hides it.
        String show = String.valueOf(JsonUtil.getValue((String) object, "show"));
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A show request that arrives while the animation is already running takes the
                // else branch, which cancels the animation and hides it.
                if (show.equals("1") && !lavLoading.isAnimating()) {
                    lavLoading.playAnimation();
                    lavLoading.setVisibility(View.VISIBLE);
                } else {
                    lavLoading.cancelAnimation();
                    lavLoading.setVisibility(View.GONE);
                }
            }
        });

        function.complete(JsonUtil.toJson(new ResWeb(1)));
    }

    /**
     * A new client is created on every AirportLocation call that gets past the status checks.
     */
    LocationClient mLocationClient;

    /**
     * Must be true for AirportLocation to start a fix. Nothing in this class sets it.
     */
    boolean locationPermission = false;

    //获取定位信息
    @JavascriptInterface
    public void AirportLocation(Object object, CompletionHandler<String> function) {
        LogUtil.d("AirportLocation");
        ResLocation res = new ResLocation();
        // Status 0 means no problem so far. Location turned off sets 203 and missing permission
        // sets 201. The permission check runs second, so when both apply the reply is 201.
        int locationMode = 0;
        try {
            // If the setting cannot be read, the exception is printed and the status stays
            // unchanged.
            locationMode = Settings.Secure.getInt(mActivity.getContentResolver(), Settings.Secure.LOCATION_MODE);
            if (locationMode == Settings.Secure.LOCATION_MODE_OFF) {
                res.setMsg("定位未开启");
                res.setStatus(203);
            }
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
        }
        if (!locationPermission) {
            res.setMsg("无权限");
            res.setStatus(201);
        }
        if (res.getStatus() != 0) {
            function.complete(JsonUtil.toJson(res));
        } else {
            try {
                // Uses the application context with GPS on, high accuracy, bd09ll coordinates,
                // address lookup and a scan span of 0, which asks for a single fix.
                mLocationClient = new LocationClient(Config.app());
                LocationClientOption option = new LocationClientOption();
                option.setOpenGps(true);//可选，设置是否使用gps，默认false
                option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
                option.setCoorType("bd09ll");
                //可选，设置是否需要地址信息，默认不需要
                option.setIsNeedAddress(true);
                //只定位一次
                option.setScanSpan(0);
                mLocationClient.setLocOption(option);
                mLocationClient.registerLocationListener(new BDAbstractLocationListener() {
                    @Override
                    public void onReceiveLocation(BDLocation location) {
                        VdsAgent.onReceiveLocation(this, location);
                        int errorCode = location.getLocType();
                        // Only location types 61 and 161 count as a fix; any other type answers
                        // 202. A fix gives 200 only when it is inside China and LocationUtil does
                        // not flag its adCode as outside. Otherwise it gives 205 with the
                        // location_out text.
                        if (errorCode == 61 || errorCode == 161) {
                            //定位方式为GPS 或  网络定位 判断条件成功
                            if (location.getLocationWhere() == BDLocation.LOCATION_WHERE_IN_CN && !LocationUtil.getInstance().checkOutside(location.getAdCode())) {
                                //国内定位
                                res.setStatus(200);
                                res.setMsg("定位成功");
                                res.setAddress(location.getAddrStr());
                                res.setCoordType(location.getCoorType());
                                res.setCityCode(location.getCityCode());
                                res.setAdCode(location.getAdCode());
                                res.setCityName(location.getCity());
                            } else {
                                res.setStatus(205);
                                res.setMsg(mActivity.getResources().getString(R.string.location_out));
                            }
                            // Coordinates are filled in for both 200 and 205, so a page can still
                            // use a position outside the served area.
                            res.setLongitude(location.getLongitude() + "");
                            res.setLatitude(location.getLatitude() + "");
                        } else {
                            res.setMsg("定位失败");
                            res.setStatus(202);
                        }
                        // The page is answered first. Then status, message and a cloned BDLocation
                        // are cached under "locationInfo", which also happens for failed fixes.
                        function.complete(JsonUtil.toJson(res));
                        LogUtil.i("AirportLocation: onAfter: " + JsonUtil.toJson(res));
                        ResLocationSp locationSp = new ResLocationSp();
                        locationSp.setMsg(res.getMsg());
                        locationSp.setStatus(res.getStatus());
                        locationSp.setBdLocation(JsonUtil.clone(location, ResMapLocation.class));
                        SpUtil.put("locationInfo", JsonUtil.toJson(locationSp));
                        // The client is stopped after the first callback, matching the single-fix
                        // option.
                        mLocationClient.stop();
                    }
                });
                mLocationClient.start();
            } catch (Exception e) {
                // Any exception while building or starting the client answers 202 at once.
                res.setMsg("定位失败");
                res.setStatus(202);
                function.complete(JsonUtil.toJson(res));
            }
        }
    }

    @JavascriptInterface
    public void ListenAndroidBack(Object object, CompletionHandler<String> function) {
        String req = (String) object;
        LogUtil.d("ListenAndroidBack: " + req);
        // The request carries a result field that decides how the next native back press is
        // handled.
        ResWeb resWeb = JsonUtil.json2Bean(req, ResWeb.class);
        backResult = resWeb.getResult();
        // The original request string is echoed back unchanged.
        function.complete(req);
    }

    /**
     * Sent to the page handler "AndroidBackListener" as the payload of each back query. It starts
     * as an empty JSON object.
     */
    String mActResult = "{}";
    int finishCount = 1;

    /**
     * Handles a native back press. With backResult 1 it closes one screen directly. Otherwise it
     * asks the page and closes only if the page agrees.
     */
    void AndroidBackListener() {
        if (backResult == 1) {
            webBack(JsonUtil.toJson(new ResWeb(1)), 1);
        } else {
            mWebView.callHandler("AndroidBackListener", new Object[]{mActResult}, new OnReturnValue<String>() {
                @Override
                public void onValue(String retValue) {
                    LogUtil.d("AndroidBackListener:" + retValue);
                    int result = 1;
                    // A blank reply counts as 1 and closes the screen. A reply with any other
                    // result keeps the page open.
                    if (!StrUtil.isBlank(retValue)) {
                        result = JsonUtil.json2Bean(retValue, ResWeb.class).getResult();
                    }
                    if (result == 1) {
                        webBack(JsonUtil.toJson(new ResWeb(1)), 1);
                    }
                }
            });
        }
    }

    @JavascriptInterface
    public void AirportOpenWebShutNow(Object object, CompletionHandler<String> function) {
        String req = (String) object;
        LogUtil.i("AirportOpenWebShutNow:" + req);
        ReqWeb reqWeb = JsonUtil.json2Bean(req, ReqWeb.class);
        // Opens the new page without the animation handling that AirportOpenWebView has. It then
        // finishes this activity, so the new page takes this one's place.
        Intent intent = new Intent(mActivity, DSBridgeWeb.class);
        intent.putExtra("url", reqWeb.getUrl());
        intent.putExtra("params", reqWeb.getParams());
        mActivity.startActivityForResult(intent, 1);
        function.complete(JsonUtil.toJson(new ResWeb(1)));
        mActivity.finish();
    }

    @JavascriptInterface
    public void airportWechatMiniProgram(Object object, CompletionHandler<String> function) {
        // Always passes 1 and ignores the request content.
        ServiceUtil.goMiniApps(mActivity, 1);
    }

    @JavascriptInterface
    public void airportOpenBrowser(Object object, CompletionHandler<String> function) {
        LogUtil.i("airportOpenBrowser:" + object);
        String req = (String) object;
        ReqWeb reqWeb = JsonUtil.json2Bean(req, ReqWeb.class);
        // The URL is parsed as given. ACTION_VIEW lets the system choose the app that opens it.
        Uri uri = Uri.parse(reqWeb.getUrl());
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        mActivity.startActivity(intent);
        function.complete(JsonUtil.toJson(new ResWeb(1)));
    }

    @JavascriptInterface
    public void airportWebToNativeToRN(Object object, CompletionHandler<String> function) {
        // The raw request string is wrapped unparsed and posted on the event bus for other
        // subscribers to handle.
        EvenHtmlToRnEntity evenHtmlToRnEntity = new EvenHtmlToRnEntity();
        evenHtmlToRnEntity.setData((String) object);
        EventBusUtil.post(evenHtmlToRnEntity);
        LogUtil.i("airportWebToNativeToRN:" + object);
        function.complete(JsonUtil.toJson(new ResWeb(1)));
    }

    @JavascriptInterface
    public void airportToWxMiniApp(Object object, CompletionHandler<String> function) {
        LogUtil.i("airportOpenBrowser:" + object);
        String req = (String) object;
        ReqWeb reqWeb = JsonUtil.json2Bean(req, ReqWeb.class);
        // The whole parsed request is passed to ServiceUtil.goMiniPages, which reads whichever
        // fields it needs.
        ServiceUtil.goMiniPages(mActivity, reqWeb);
        function.complete(JsonUtil.toJson(new ResWeb(1)));
    }

    @JavascriptInterface
    public void airportShare(Object object, CompletionHandler<String> function) {
        String req = (String) object;
        ShareListEntity.ListBean bean = JsonUtil.json2Bean(req, ShareListEntity.ListBean.class);
        LogUtil.e("airportShare=" + JsonUtil.toJson(bean));
        // Defaults to WEIXIN. Only "WXFriendCircle" switches to moments, and any other platformKey
        // keeps WEIXIN. The page is answered only from onResult.
        SHARE_MEDIA media = SHARE_MEDIA.WEIXIN;
        if (bean.getPlatformKey().equals("WXFriendCircle")) {
            media = SHARE_MEDIA.WEIXIN_CIRCLE;
        } else if (bean.getPlatformKey().equals("WXFriend")) {
            media = SHARE_MEDIA.WEIXIN;
        }
        ServiceUtil.newShareAction(mActivity, bean, new UMShareListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
            }

            @Override
            public void onResult(SHARE_MEDIA share_media) {
                AndroidUtil.toast("分享成功");
                function.complete(JsonUtil.toJson(new ResWeb(1)));
            }

            @Override
            public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                LogUtil.e("onError=" + throwable.getMessage());
                if (share_media == SHARE_MEDIA.WEIXIN || share_media == SHARE_MEDIA.WEIXIN_CIRCLE) {
                    AndroidUtil.toast(throwable.getMessage().contains("没有安装") ? "请安装微信后分享!" : "");
                }
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media) {
            }
        }, media);
    }

    @JavascriptInterface
    public void airportSaveImage(Object object, CompletionHandler<String> function) {
        String req = (String) object;
        // A blank request returns without any reply.
        if (StrUtil.isBlank(req)) return;
        PosterEntity entity = JsonUtil.json2Bean(req, PosterEntity.class);
        // The base64 image and the page's handler are both passed on, so ServiceUtil.loadImageBy64
        // decides when and how the page is answered.
        ServiceUtil.loadImageBy64(mActivity, entity.getImage(), function);
    }

    @JavascriptInterface
    public void airportPushPermissions(Object object, CompletionHandler<String> function) {
        String req = (String) object;
        if (StrUtil.isBlank(req)) return;
        // Answers 1 when notifications are enabled for the app and 0 otherwise. A blank request
        // returns early without a reply.
        function.complete(JsonUtil.toJson(new ResWeb(ServiceUtil.checkNoticeSetting(mActivity) ? 1 : 0)));
    }

    @JavascriptInterface
    public void airportJumpSystemSetting(Object object, CompletionHandler<String> function) {
        // Opens the system notification settings for the app and does not read the request.
        ServiceUtil.toNotice(mActivity);
    }

    //新收银台前风控检测
    @JavascriptInterface
    public void airportRiskVerify(Object object, CompletionHandler<String> function) {
        LogUtil.i("airportRiskVerify:" + object);
        String req = (String) object;
        if (StrUtil.isBlank(req)) return;
        ReqWeb reqWeb = JsonUtil.json2Bean(req, ReqWeb.class);
    }
}
