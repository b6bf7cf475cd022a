/*
 * Bridges a web page to the native app: page script calls these @JavascriptInterface methods, most
 * of which parse a JSON string into JSMessage or ReqWeb and then open activities, read or write
 * SpUtil storage, change the status bar, share, or record analytics. Most DSBridge-style methods
 * answer through their CompletionHandler with the JSON of a ResWeb. A few return a value directly,
 * and some answer nothing. Every method acts on the FragmentActivity, title view and vibrator
 * given to the constructor, and two flags, isTo and autoDismiss, are kept between calls. Bridge
 * calls arrive off the UI thread, so view and window changes are posted. Some outcomes leave
 * through EventBusUtil events or activity results rather than the handler.
 */
package com.zenmevio.atline.page.vrmode;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Vibrator;
import android.webkit.JavascriptInterface;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import cn.hutool.core.util.StrUtil;

import com.jaldevex.android.amazinglocator.util.HandlerUtil;
import com.zenmevio.atlib.entity.event.PayResultEvent;
import com.zenmevio.atlib.util.ActUtil;
import com.zenmevio.atlib.util.AndroidUtil;
import com.zenmevio.atlib.util.BarUtil;
import com.zenmevio.atlib.util.DialogUtil;
import com.zenmevio.atlib.util.EventBusUtil;
import com.zenmevio.atlib.util.JsonUtil;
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
import com.zenmevio.atline.page.webview.CommonWebAct;
import com.zenmevio.atline.page.webview.CtripWebAct;
import com.zenmevio.atline.page.webview.DSBridgeWeb;
import com.zenmevio.atline.util.ServiceUtil;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tencent.smtt.sdk.WebView;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.GlideEngine;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import wendu.dsbridge.CompletionHandler;

public class AndroidToJs {
    private FragmentActivity mActivity;
    private WebView mWebView;
    private TextView mTitle;
    private Vibrator mVibrator;
    private boolean mEnableBattery;

    /**
     * Keeps the host activity, title view and vibrator for later bridge calls; mEnableBattery is
     * read only by gotoBusiness, which forwards it to BusinessUtil.
     */
    public AndroidToJs(FragmentActivity activity, WebView mWebView, TextView title, Vibrator vibrator, boolean mEnableBattery) {
        this.mActivity = activity;
        this.mWebView = mWebView;
        this.mTitle = title;
        this.mVibrator = vibrator;
        this.mEnableBattery = mEnableBattery;
    }

    /**
     * Reads title, web_url and enable_locator from the JSON message and opens VrActivity through
     * BusinessUtil, passing the URL unchanged together with four query values pulled from it.
     */
    @JavascriptInterface
    public void gotoBusiness(String res) {
        JSMessage jsRequest = JsonUtil.json2Bean(res, JSMessage.class);
        String title = jsRequest.getTitle();
        String webUrl = jsRequest.getWeb_url();
        boolean enableLocator = jsRequest.isEnable_locator();

        // Removing "/#/" takes the hash-route marker out, so the query that followed it is no
        // longer a fragment and getQueryParameter can find access_token, group, qid and env; a
        // missing one comes back as null. Only these lookups use the stripped form, and webUrl is
        // forwarded as received.
        Uri uri = Uri.parse(jsRequest.getWeb_url().replace("/#/", ""));
        String access_token = uri.getQueryParameter("access_token");
        String group = uri.getQueryParameter("group");
        String qid = uri.getQueryParameter("qid");
        String env = uri.getQueryParameter("env");
        BusinessUtil.gotoBusinessActivity(mActivity, title, webUrl, group, qid, env, access_token, enableLocator, mEnableBattery, VrActivity.class);

    }

    /**
     * The raw string from the page goes straight to ServiceUtil.jumpPublicPages, the same routing
     * airportPublicJump uses after pulling url out of its JSON.
     */
    @JavascriptInterface
    public void jumpToPage(String res) {
        ServiceUtil.jumpPublicPages(mActivity, res);
    }

    @JavascriptInterface
    public void finish() {
        mActivity.finish();
    }

    /**
     * ACTION_DIAL only opens the dialer with the number filled in and leaves placing the call to
     * the user. The number is appended to "tel:" as given, so "5550100" becomes tel:5550100.
     */
    @JavascriptInterface
    public void dial(String phone) {
        Intent intent = new Intent(Intent.ACTION_DIAL);
        intent.setData(Uri.parse("tel:" + phone));
        mActivity.startActivity(intent);
    }

    /**
     * Bridge methods run off the UI thread, so the TextView update is posted through HandlerUtil
     * instead of being done inline.
     */
    @JavascriptInterface
    public void setTitle(String title) {
        HandlerUtil.instance().post(() -> mTitle.setText(title));
    }

    /**
     * Vibrates for 600 milliseconds with the Vibrator passed to the constructor.
     */
    @JavascriptInterface
    public void vibrate() {
        mVibrator.vibrate(600);
    }

    /**
     * Takes the same JSON shape as gotoBusiness but uses only title and web_url, and passes the
     * fixed values false, false and "" instead of reading more fields.
     */
    @JavascriptInterface
    public void startActivity(String res) {
        JSMessage jsRequest = JsonUtil.json2Bean(res, JSMessage.class);
        String title = jsRequest.getTitle();
        String webUrl = jsRequest.getWeb_url();
        BusinessUtil.gotoBusinessActivity(mActivity, title, webUrl, false, false, "", VrActivity.class);
    }

    /**
     * Differs from startActivity only in going through gotoBusinessActivityForResult, so the
     * launching activity gets the opened page's result in onActivityResult.
     */
    @JavascriptInterface
    public void startActivityForResult(String res) {
        JSMessage jsRequest = JsonUtil.json2Bean(res, JSMessage.class);
        String title = jsRequest.getTitle();
        String webUrl = jsRequest.getWeb_url();
        BusinessUtil.gotoBusinessActivityForResult(mActivity, title, webUrl, false, false, "", VrActivity.class);
    }

    /**
     * The string goes back under the extra "result_data" with RESULT_OK; setResult has to come
     * before finish for the caller to receive it.
     */
    @JavascriptInterface
    public void finishWithResult(String result) {
        Intent intent = new Intent();
        intent.putExtra("result_data", result);
        mActivity.setResult(Activity.RESULT_OK, intent);
        mActivity.finish();
    }

    /**
     * 页面展示
     */
    @JavascriptInterface
    public void AirportNextAppear(){
        ResWeb dataRes = new ResWeb(1);
        dataRes.setData("AirportNextAppear");
    }

    /**
     * 页面消失
     */
    @JavascriptInterface
    public void AirportNextDisAppear(){
        ResWeb dataRes = new ResWeb(1);
        dataRes.setData("AirportNextDisAppear");
    }


    /**
     * 返回上一页面
     */
    @JavascriptInterface
    public void AirportViewBack(Object reqObj, CompletionHandler<String> handler) {
        // The reply is sent before webBack runs, because webBack pops activities off the stack,
        // and that can include the one hosting this page.
        String req = (String) reqObj;
        LogUtil.d("AirportViewBack: " + req);
        ReqWeb reqWeb = JsonUtil.json2Bean(req, ReqWeb.class);
        ResWeb resWeb = new ResWeb(1);
        handler.complete(JsonUtil.toJson(resWeb));
        webBack(reqWeb.getParams(), reqWeb.getPageNum());
    }

    /**
     * 打开新的web页面
     */
    @JavascriptInterface
    public void AirportOpenWebView(Object reqObj, CompletionHandler<String> handler) {
        String req = (String) reqObj;
        LogUtil.i("AirportOpenWebView:" + req);
        // Opens a new DSBridgeWeb page for the given url and params, optionally with a bottom
        // slide-in when type is "1".
        ReqWeb reqWeb = JsonUtil.json2Bean(req, ReqWeb.class);
        Intent intent = new Intent(mActivity, DSBridgeWeb.class);
        if (StrUtil.isBlank(reqWeb.getType())) {
            intent.putExtra("url", reqWeb.getUrl());
        } else {
            if (reqWeb.getType().equals("1")) {
                // With type "1", "animation=1" is joined with "?" or "&" depending on whether a
                // query already exists: "a/b" becomes "a/b?animation=1", and "a/b?x=2" becomes
                // "a/b?x=2&animation=1". A blank or any other type leaves the URL unchanged.
                intent.putExtra("url", reqWeb.getUrl() + (reqWeb.getUrl().contains("?") ? "&" : "?") + "animation=1");
            } else {
                intent.putExtra("url", reqWeb.getUrl());
            }
        }

        intent.putExtra("params", reqWeb.getParams());
        // Request code 1 is shared with AirportOpenWebShutNow.
        mActivity.startActivityForResult(intent, 1);
        if (!StrUtil.isBlank(reqWeb.getType())) {
            if (reqWeb.getType().equals("1")) {
                // overridePendingTransition must follow the start call to affect that transition;
                // for type "1" it swaps in slide_bottom_in and bottom_silent.
                mActivity.overridePendingTransition(R.anim.slide_bottom_in, R.anim.bottom_silent);
            }
        }
        ResWeb resWeb = new ResWeb(1);
        handler.complete(JsonUtil.toJson(resWeb));
    }

    /**
     * 获取用户数据
     */
    @JavascriptInterface
    public void AirportToken(Object reqObj, CompletionHandler<String> handler) {
        // The request is only logged. The reply starts as ResWeb(0), and only a non-blank stored
        // userId sets result 1 and fills token, userId and mobile. A stored token without a userId
        // therefore still yields result 0 and no token.
        LogUtil.i("AirportToken: req" + JsonUtil.toJson(reqObj));
        String token = SpUtil.get("token");
        String userId = SpUtil.get("userId");
        ResWeb resWeb = new ResWeb(0);
        if (!StrUtil.isBlank(userId)) {
            resWeb.setResult(1);
            resWeb.setToken(token);
            resWeb.setUserId(userId);
            resWeb.setMobile(SpUtil.get("mobile"));
        }
        handler.complete(JsonUtil.toJson(resWeb));
    }

    /**
     * web页面返回后传参
     */
    public void webBack(String result, int num) {
        // Called by AirportViewBack with the page's params and pageNum. The data event is posted
        // before any activity is closed, and then the top activity is removed num times. A num of
        // 2 closes two screens, and 0 or a negative num closes none.
        EvenPostDatEntity evenPostDatEntity = new EvenPostDatEntity(result, num);
        EventBusUtil.post(evenPostDatEntity);
        for (int i = 0; i < num; i++) {
            ActUtil.getInstance().killTopActivity();
        }
    }

    /**
     * 获取本地数据
     */
    @JavascriptInterface
    public void AirportGetNativeStorage(Object reqObj, CompletionHandler<String> handler) {
        String req = (String) reqObj;
        LogUtil.i("AirportGetNativeStorage:" + req);
        ReqWeb reqWeb = JsonUtil.json2Bean(req, ReqWeb.class);
        // The reply carries result 1 whether or not the key was ever stored; only data tells the
        // two cases apart.
        String data = SpUtil.get(reqWeb.getKey());
        ResWeb resWeb = new ResWeb(1);
        resWeb.setData(data);
        handler.complete(JsonUtil.toJson(resWeb));
    }

    /**
     * 保存用户数据
     */
    @JavascriptInterface
    public void AirportSetNativeStorage(Object reqObj, CompletionHandler<String> handler) {
        String req = (String) reqObj;
        LogUtil.i("AirportSetNativeStorage:" + req);
        ReqWeb reqWeb = JsonUtil.json2Bean(req, ReqWeb.class);
        // Shares one SpUtil store with AirportGetNativeStorage and AirportDeleteNativeStorage,
        // which read and remove by the same key.
        SpUtil.put(reqWeb.getKey(), reqWeb.getData());
        ResWeb resWeb = new ResWeb(1);
        handler.complete(JsonUtil.toJson(resWeb));
    }

    /**
     * 删除 保存用户数据
     */
    @JavascriptInterface
    public void AirportDeleteNativeStorage(Object reqObj, CompletionHandler<String> handler) {
        String req = (String) reqObj;
        LogUtil.i("AirportDeleteNativeStorage:" + req);
        ReqWeb reqWeb = JsonUtil.json2Bean(req, ReqWeb.class);
        // Removes by key and replies result 1 whether or not the key existed.
        SpUtil.remove(reqWeb.getKey());
        ResWeb resWeb = new ResWeb(1);
        handler.complete(JsonUtil.toJson(resWeb));
    }

    @JavascriptInterface
    public String getPlatform() {
        // Having no CompletionHandler, this method hands its string straight back to the calling
        // script.
        return "sdk_android";
    }

    /**
     * 展示弹窗
     */
    @JavascriptInterface
    public void AirportToast(Object reqObj, CompletionHandler<String> handler) {
        String req = (String) reqObj;
        LogUtil.i("AirportToast:" + req);
        ReqWeb reqWeb = JsonUtil.json2Bean(req, ReqWeb.class);
        // The reply is sent only inside this branch. With a blank msg or no activity, nothing is
        // shown and handler is not completed.
        if (!StrUtil.isBlank(reqWeb.getMsg()) && mActivity != null) {
            ServiceUtil.toast(mActivity, reqWeb.getMsg());
            ResWeb resWeb = new ResWeb(1);
            handler.complete(JsonUtil.toJson(resWeb));
        }
    }

    /**
     * H5获取版本号
     */
    @JavascriptInterface
    public void AirportAppVersion(Object reqObj, CompletionHandler<String> handler) {
        LogUtil.i("AirportAppVersion:" + reqObj);
        ResWeb resWeb = new ResWeb();
        // Joins version name and code with "_": name "2.1.0" and code 35 give "2.1.0_35". Unlike
        // most replies here, no result value is passed to the ResWeb constructor.
        resWeb.setAppVersion(AndroidUtil.getVerName() + "_" + AndroidUtil.getVerCode());
        handler.complete(JsonUtil.toJson(resWeb));
    }

    /**
     * app下载渠道
     */
    @JavascriptInterface
    public void AirportAppChannel(Object reqObj, CompletionHandler<String> handler) {
        LogUtil.i("AirportAppChannel:" + reqObj);
        ResWeb resWeb = new ResWeb();
        // The channel is the fixed string "102" and is not read from the build.
        resWeb.setAppChannel("102");
        handler.complete(JsonUtil.toJson(resWeb));
    }

    /**
     * h5获取首页机场id
     */
    @JavascriptInterface
    public void UserAirportInfo(Object reqObj, CompletionHandler<String> handler) {
        LogUtil.i("UserAirportInfo:" + reqObj);
        // Replies with a bare map of airportCode and airportName from SpUtil rather than a ResWeb,
        // so the JSON has no result field.
        Map map = new HashMap();
        map.put("airportCode", SpUtil.get("airportCode"));
        map.put("airportName", SpUtil.get("airportName"));
        handler.complete(JsonUtil.toJson(map));
    }

    /**
     * H5获取状态栏高度
     */
    @JavascriptInterface
    public void AirportSignalBarHeight(Object reqObj, CompletionHandler<String> handler) {
        LogUtil.i("AirportSignalBarHeight:" + reqObj + BarUtil.getStatusBarHeight(mActivity));
        ResWeb resWeb = new ResWeb();
        // Falls back to 40 when the reported height is zero or negative: a reading of 72 is
        // returned as 72, and a reading of 0 becomes 40. getStatusBarHeight is called again for
        // the log and for each use in the condition.
        resWeb.setHeight(BarUtil.getStatusBarHeight(mActivity) > 0 ? BarUtil.getStatusBarHeight(mActivity) : 40);
        handler.complete(JsonUtil.toJson(resWeb));
    }

    /**
     * 修改状态栏颜色
     */
    @JavascriptInterface
    public void AirportSignalBarColor(Object reqObj, CompletionHandler<String> handler) {
        LogUtil.i("AirportSignalBarColor:" + reqObj);
        ReqWeb param = JsonUtil.json2Bean((String) reqObj, ReqWeb.class);
        // Window changes must happen on the main thread, and bridge calls arrive on another one,
        // hence runOnUiThread.
        mActivity.runOnUiThread(new Runnable() {
            public void run() {
                // Only the exact string "white" selects setImmersiveStatusBar(..., false). Any
                // other value, including "White" or "black", selects true.
                if (param.getColor().equals("white")) {
                    BarUtil.setImmersiveStatusBar(mActivity, false);
                } else {
                    BarUtil.setImmersiveStatusBar(mActivity, true);
                }
            }
        });
        // The reply goes out at once and does not wait for the posted status bar change.
        ResWeb resWeb = new ResWeb(1);
        handler.complete(JsonUtil.toJson(resWeb));
    }

    /**
     * H5获取导航栏高度
     */
    @JavascriptInterface
    public void AirportNavHeight(Object reqObj, CompletionHandler<String> handler) {
        LogUtil.i("AirportNavHeight:" + reqObj);
        ResWeb resWeb = new ResWeb();
        // Same measurement as AirportSignalBarHeight but without the 40 fallback, so a zero
        // reading is returned as zero in navHeight.
        resWeb.setNavHeight(BarUtil.getStatusBarHeight(mActivity));
        handler.complete(JsonUtil.toJson(resWeb));
    }

    /**
     * 修改导航栏颜色
     */
    @JavascriptInterface
    public void AirportSignalBarBackgroundColor(Object reqObj, CompletionHandler<String> callback) {
        LogUtil.d("AirportSignalBarBackgroundColor: " + reqObj);
        ReqWeb param = JsonUtil.json2Bean((String) reqObj, ReqWeb.class);
        mActivity.runOnUiThread(new Runnable() {
            public void run() {
                boolean isCan = false;
                isCan = BarUtil.setStatusBarColor(mActivity, param.getBackgroundColor());
                // Here the reply is sent from inside the UI task, so the page learns the outcome:
                // true from setStatusBarColor gives result 1, and false gives 0.
                ResWeb resWeb = new ResWeb(isCan ? 1 : 0);
                callback.complete(JsonUtil.toJson(resWeb));
            }
        });
    }

    /**
     * 在app内部
     */
    @JavascriptInterface
    public void AirportInTheApp(Object reqObj, CompletionHandler<String> handler) {
        LogUtil.d("AirportInTheApp: " + reqObj);
        // Whatever the request, the reply carries result 1 and inTheApp 1, which lets the page
        // detect that it runs inside the app.
        ResWeb resWeb = new ResWeb(1);
        resWeb.setInTheApp(1);
        handler.complete(JsonUtil.toJson(resWeb));
    }

    /**
     * 拨打电话
     */
    @JavascriptInterface
    public String AirportCallPhone(Object reqObj) {
        // Synchronous: the JSON is returned to the script before the posted dialing task has run,
        // so result 1 does not show that the dialer opened.
        LogUtil.d("thread: " + Thread.currentThread());
        LogUtil.d("AirportCallPhone: " + reqObj);
        ReqWeb param = JsonUtil.json2Bean((String) reqObj, ReqWeb.class);
        mActivity.runOnUiThread(new Runnable() {
            public void run() {
                AndroidUtil.sendPhone(mActivity, param.getNum());
            }
        });
        return JsonUtil.toJson(new ResWeb(1));
    }

    /**
     * 限制安卓右滑,仅支持web View
     */
    @JavascriptInterface
    public void AirportBanRightGestures(Object reqObj, CompletionHandler<String> handler) {
        LogUtil.d("AirportBanRightGestures: " + reqObj);
        // The request is only logged; the reply is ResWeb(0) and no gesture setting is changed.
        ResWeb resWeb = new ResWeb(0);
        handler.complete(JsonUtil.toJson(resWeb));
    }

    /**
     * 注入自定义请求头
     */
    @JavascriptInterface
    public void AirportHeader(Object reqObj, CompletionHandler<String> handler) {
        LogUtil.d("AirportHeader: " + reqObj);
        // The reply is the JSON of a new SetHeader, whose fields come from that class; a second
        // instance is built and serialized for the log.
        handler.complete(JsonUtil.toJson(new SetHeader()));
        LogUtil.d("AirportHeader: " + JsonUtil.toJson(new SetHeader()));
    }

    /**
     * 获取携程code
     */
    @JavascriptInterface
    public void AirportAuthCode(Object reqObj, CompletionHandler<String> callback) {
        LogUtil.d("AirportAuthCode: " + reqObj);
        // Sends the stored "openId" to the auth-code URL from Const through HttpSender, with the
        // activity as context. The page is answered only from onResponse, with the raw body as
        // AuthCode and result as the string "1". Other outcomes go through CommonCallback's own
        // handling.
        HttpSender.getInstance()
                .setContext(mActivity)
                .setUrl(Api.getApiUrl(Const.getCtripAuthCode))
                .setObj(SpUtil.get("openId"))
                .setCallback(new CommonCallback(mActivity) {
                    @Override
                    public void onResponse(String data) {
                        Map map = new HashMap();
                        map.put("AuthCode", data);
                        map.put("result", "1");
                        callback.complete(JsonUtil.toJson(map));
                    }
                })
                .send();
    }

    /**
     * 触发支付回调
     */
    @JavascriptInterface
    public void AirportNextGetPayResult(PayResultEvent reqObj) {
        // Only logs the event. This method takes a PayResultEvent instead of the Object and
        // handler pair, so nothing is sent back.
        LogUtil.d("AirportNextGetPayResult: " + reqObj.toString());
    }


    /**
     * ATL营销跳转
     */
    @JavascriptInterface
    public void airportPublicJump(Object reqObj, CompletionHandler<String> handler) {
        LogUtil.d("airportPublicJump" + reqObj);
        // A null parse skips the jump; handler is not completed on either path.
        ReqWeb reqWeb = JsonUtil.json2Bean((String) reqObj, ReqWeb.class);
        if (reqWeb != null) {
            ServiceUtil.jumpPublicPages(mActivity, reqWeb.getUrl());
        }
    }

    /**
     * 打开新页面
     */
    @JavascriptInterface
    public void AirportOpenPage(Object reqObj, CompletionHandler<String> handler) {
        LogUtil.d("AirportOpenPage" + reqObj);
        ReqWeb reqWeb = JsonUtil.json2Bean((String) reqObj, ReqWeb.class);
        // params is copied into sendMap only when it is non-null. The share case reads it from
        // there, while the other cases read reqWeb.getParams() directly.
        Map<String, String> sendMap = new HashMap<>();
        if (reqWeb.getParams() != null) {
            sendMap.put("params", reqWeb.getParams());
        }
        // A switch on a String compares with equals, so page names are case-sensitive, and a null
        // pageName throws NullPointerException before any case runs. No branch completes handler.
        switch (reqWeb.getPageName()) {
            case "shopOnline":
                //切换tab 为商超tab
                EventBusUtil.post(new EvenSelectPageEntity(1));
                // The tab event is posted before NewHomeTabAct starts; EvenSelectPageEntity(1)
                // here and (2) for minePage choose the tab.
                AndroidUtil.intentAct(mActivity, NewHomeTabAct.class);
                break;
            case "pay":
                Map param = new HashMap<String, String>();
                param.put("data", reqWeb.getParams());
                // pay_channel is stored as "1" before AtlinPayActivity starts, and the whole
                // params string travels as "data".
                SpUtil.put("pay_channel", "1");
                AndroidUtil.intentAct(mActivity, AtlinPayActivity.class, param);
                break;
            case "share":
                //分享
                goShare(sendMap);
                break;
            case "ctrip":
                //携程h5
                ReqWeb redWebParam = JsonUtil.json2Bean(reqWeb.getParams(), ReqWeb.class);
                sendMap.put("url", redWebParam.getUrl());
                AndroidUtil.intentAct(mActivity, CtripWebAct.class, sendMap);
                break;
            case "map":
                //地图
                ReqWeb go = JsonUtil.json2Bean(reqWeb.getParams(), ReqWeb.class);
                ResMapDiaShop shop = new ResMapDiaShop();
                shop.setName(go.getName());
                shop.setLng(go.getLongitude());
                shop.setLat(go.getLatitude());
                shop.setFloor(go.getFloor());
                // The route target goes over as a serialized ResMapDiaShop under "shopInfo",
                // carrying name, longitude, latitude and floor.
                sendMap.put("shopInfo", JsonUtil.toJson(shop));
                AndroidUtil.intentAct(mActivity, RouteAct.class, sendMap);
                break;
            case "web":
                ReqWeb goWeb = JsonUtil.json2Bean(reqWeb.getParams(), ReqWeb.class);
                sendMap.put("url", goWeb.getUrl());
                sendMap.put("title", goWeb.getTitle());
                AndroidUtil.intentAct(mActivity, CommonWebAct.class, sendMap);
                break;
            case "goodsList":
                //商品列表
                if (!StrUtil.isBlank(reqWeb.getParams())) {
                    JScallBackEntity scallBackEntity = JsonUtil.json2Bean(reqWeb.getParams(), JScallBackEntity.class);
                    if (StrUtil.isBlank(scallBackEntity.getCouponId())) {
                        return;
                    }
                    Map<String, String> map1 = new HashMap<>();
                    map1.put("couponId", scallBackEntity.getCouponId());
                    map1.put("isCoupons", StrUtil.isBlank(scallBackEntity.getIsCoupons()) ? "" : scallBackEntity.getIsCoupons());
                    map1.put("orderNo", StrUtil.isBlank(scallBackEntity.getOrderNo()) ? "" : scallBackEntity.getOrderNo());
                    map1.put("userEquitiesId", scallBackEntity.getUserEquitiesId());
                    AndroidUtil.intentAct(mActivity, ProductsListAct.class, map1);
                }
                break;
            case "thirdMap":
                //跳转第三方地图
                try {
                    // The chooser opens only when at least one of the three listed map packages is
                    // installed; otherwise a toast asks the user to install one. Exceptions from
                    // the checks or parsing are caught and only printed.
                    if (ServiceUtil.isInstalled("com.baidu.BaiduMap", mActivity)
                            || ServiceUtil.isInstalled("com.autonavi.minimap", mActivity)
                            || ServiceUtil.isInstalled("com.tencent.map", mActivity)) {
                        JsThirdMapEntity ent = JsonUtil.json2Bean(reqWeb.getParams(), JsThirdMapEntity.class);
                        ServiceUtil.choseThreeMap(mActivity, ent);
                    } else {
                        AndroidUtil.toast("暂未安装第三方地图软件，请先去下载哦");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case "optimizationJuan":
                //获取券码
                ServiceUtil.getCode(mActivity, "");
                break;
            case "interestPack":
                AndroidUtil.intentAct(mActivity, ListCardsAct.class);
                break;
            case "minePage":
                EventBusUtil.post(new EvenSelectPageEntity(2));
                AndroidUtil.intentAct(mActivity, NewHomeTabAct.class);
                break;
            case "mineWalletPage":
                AndroidUtil.intentAct(mActivity, MyWalletActivity.class);
                break;
            case "cashAccountPage":
                AndroidUtil.intentAct(mActivity, MyWalletDetailActivity.class);
                break;
            case "mineIdentityPage":
                AndroidUtil.intentAct(mActivity, MyIdentityActivity.class);
                break;
            case "sunriseMemberPage":
                AndroidUtil.intentAct(mActivity, MySunriseDetailActivity.class);
                break;
            case "sunriseNoMemberPage":
                AndroidUtil.intentAct(mActivity, OpenSunriseActivity.class);
                break;
            case "minePresentPage":
                AndroidUtil.intentAct(mActivity, MineCardsAct.class);
                break;
            case "mineCouponsPage":
                AndroidUtil.intentAct(mActivity, MyCouponsAct.class);
                break;
            case "equitiesListPage":
                AndroidUtil.intentAct(mActivity, UserSecAct.class);
                break;
            case "openCashAccountPage":
                //提现
                AndroidUtil.intentAct(mActivity, OpenCrashActivity.class);
                break;
            default:
                //其余页面跳转
                ReqPublicParam args = new ReqPublicParam();
                args.setMark(reqWeb.getPageName());
                args.setParam(reqWeb.getParams());
                ServiceUtil.gotoActivity(mActivity, args);
                break;
        }
    }

    /**
     * 手机绝望弹窗
     */
    @JavascriptInterface
    public void airportDespairBounced(Object reqObj, CompletionHandler<String> handler) {
        // The raw request string is handed to the dialog as is. The result-1 reply is sent even
        // when there is no activity and no dialog was shown.
        if (mActivity != null) {
            DialogUtil.getInstance().showAppNouseDialog(mActivity, (String) reqObj);
        }
        handler.complete(JsonUtil.toJson(new ResWeb(1)));
    }

    /**
     * State kept between calls: isTo holds the latest permission answer from airportTakingPhoto,
     * and autoDismiss is cleared by airportLoading.
     */
    boolean autoDismiss, isTo;

    /**
     * 打开系统相册
     */
    @JavascriptInterface
    public void airportTakingPhoto(Object reqObj, CompletionHandler<String> handler) {
        LogUtil.e("airportTakingPhoto=" + reqObj);
        // RxPermissions emits one boolean for the three permissions requested together, and it is
        // true only when all are granted. Refusing any one therefore stops the picker.
        RxPermissions rxPermission = new RxPermissions(mActivity);
        rxPermission
                .request(Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.CAMERA)
                .subscribe(granted -> {
                    isTo = granted;
                    if (!isTo) {
                        AndroidUtil.toast("请同意文件读取权限操作");
                    }
                    // A blank request also ends here, after the permission prompt has already been
                    // shown.
                    if (StrUtil.isBlank((String) reqObj) || !isTo) {
                        return;
                    }
                    JSphotnsBackEntity parseEntity = JsonUtil.json2Bean((String) reqObj, JSphotnsBackEntity.class);
                    // Matisse opens a PNG, JPEG and WEBP picker with a camera option, limited to
                    // getMaxPhotoCount items, and stores captured photos through the listed
                    // FileProvider authority. The selection returns to the activity's
                    // onActivityResult under DSBridgeWeb.REQUEST_CODE_CHOOSE, not through handler,
                    // which this method does not complete.
                    Matisse.from(mActivity)

                            .choose(MimeType.of(MimeType.PNG, MimeType.JPEG, MimeType.WEBP))

                            .countable(true)
                            .maxSelectable(parseEntity.getMaxPhotoCount())

                            .capture(true)
                            .captureStrategy(new CaptureStrategy(true, "com.zenmevio.atline.fileprovider"))
                            .gridExpectedSize(mActivity.getResources().getDimensionPixelSize(R.dimen.grid_expected_size))
                            .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                            .thumbnailScale(0.85f)
                            .imageEngine(new GlideEngine())
                            .forResult(DSBridgeWeb.REQUEST_CODE_CHOOSE);
                });
    }

    /**
     * Opens a share panel from the params JSON that AirportOpenPage copied into sendMap; a blank
     * params ends the call with no panel.
     */
    private void goShare(Map<String, String> sendMap) {
        if (StrUtil.isBlank(sendMap.get("params"))) {
            return;
        }
        LogUtil.e("params=" + sendMap.get("params"));
        ShareListEntity shareData = JsonUtil.json2Bean(sendMap.get("params"), ShareListEntity.class);
        // A params JSON with no non-empty shareList is read again as ReqShareEntity and shown with
        // shareUi; otherwise the list is passed to newShareUi.
        if (shareData == null || shareData.getShareList() == null || shareData.getShareList().size() <= 0) {
            ReqShareEntity shareDataNoList = JsonUtil.json2Bean(sendMap.get("params"), ReqShareEntity.class);
            // For a sharePageCategory containing "giftEquity", setHideweixincicle(true) is applied
            // and noticeChange posts the gift data before the panel opens.
            if (shareDataNoList.getSharePageCategory() != null && shareDataNoList.getSharePageCategory().contains("giftEquity")) {
                shareDataNoList.setHideweixincicle(true);
                noticeChange(shareDataNoList);
            }
            ServiceUtil.shareUi(mActivity, new UMShareListener() {
                @Override
                public void onStart(SHARE_MEDIA share_media) {
                    // Each callback appends one line to the "log" string in SpUtil, so that value
                    // grows with every share. Only onResult also closes the panel and shows the
                    // success toast.
                    String log = SpUtil.get("log");
                    log += "\n分享开始";
                    SpUtil.put("log", log);
                    LogUtil.e("onStart");
                }

                @Override
                public void onResult(SHARE_MEDIA share_media) {
                    LogUtil.e("onResult");
                    ServiceUtil.shareDimiss();
                    String log = SpUtil.get("log");
                    log += "\n分享成功";
                    SpUtil.put("log", log);
                    AndroidUtil.toast("分享成功");
                }

                @Override
                public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                    String log = SpUtil.get("log");
                    log += "\n" + throwable.getMessage();
                    SpUtil.put("log", log);
                    LogUtil.e("onError=" + throwable.getMessage());
                }

                @Override
                public void onCancel(SHARE_MEDIA share_media) {
                    String log = SpUtil.get("log");
                    log += "\n分享取消";
                    SpUtil.put("log", log);
                    LogUtil.e("onCancel");
                }
            }, shareDataNoList);
        } else {
            // Same listener behaviour as the branch above, but the panel is built from the parsed
            // shareList.
            ServiceUtil.newShareUi(mActivity, new UMShareListener() {
                @Override
                public void onStart(SHARE_MEDIA share_media) {
                    String log = SpUtil.get("log");
                    log += "\n分享开始";
                    SpUtil.put("log", log);
                    LogUtil.e("onStart");
                }

                @Override
                public void onResult(SHARE_MEDIA share_media) {
                    LogUtil.e("onResult");
                    ServiceUtil.shareDimiss();
                    String log = SpUtil.get("log");
                    log += "\n分享成功";
                    SpUtil.put("log", log);
                    AndroidUtil.toast("分享成功");
                }

                @Override
                public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                    String log = SpUtil.get("log");
                    log += "\n" + throwable.getMessage();
                    SpUtil.put("log", log);
                    LogUtil.e("onError=" + throwable.getMessage());
                }

                @Override
                public void onCancel(SHARE_MEDIA share_media) {
                    String log = SpUtil.get("log");
                    log += "\n分享取消";
                    SpUtil.put("log", log);
                    LogUtil.e("onCancel");
                }
            }, shareData);
        }
    }

    private void noticeChange(ReqShareEntity shareDataNoList) {
        String orderNo = "";
        String userPackageId = "";
        // Scans paramsReqList for the objectKey values "orderNo" and "userPackageId". A later
        // duplicate overrides an earlier one, and a missing key leaves "".
        List<ReqShareEntity.ParamsReqListBean> paramsReqList = shareDataNoList.getParamsReqList();
        for (ReqShareEntity.ParamsReqListBean paramsReqListBean : paramsReqList) {
            if (paramsReqListBean.getObjectKey().equals("orderNo")) {
                orderNo = paramsReqListBean.getObjectValue();
            }
            if (paramsReqListBean.getObjectKey().equals("userPackageId")) {
                userPackageId = paramsReqListBean.getObjectValue();
            }
        }

        Map fewMap = new HashMap();
        fewMap.put("orderNo", orderNo);
        fewMap.put("userPackageId", userPackageId);
        // Both values are posted to Const.giftPackage; the response goes only to StringCallback's
        // default onResponse.
        HttpSender.getInstance()
                .setUrl(Api.getApiUrl(Const.giftPackage))
                .setObj(fewMap)
                .setCallback(new StringCallback() {
                    @Override
                    public void onResponse(String result) {
                        super.onResponse(result);
                    }
                }).send();
    }

    /**
     * h5 ATL定位信息
     */
    @JavascriptInterface
    public void AirportLocation(Object reqObj, CompletionHandler<String> handler) {
    }

    /**
     * 开启GPS权限
     */
    @JavascriptInterface
    public void AirportLocationPermissions(Object reqObj, CompletionHandler<String> handler) {
        LogUtil.d("AirportLocationPermissions" + reqObj);
        // Hands the activity to AndroidUtil.goIntentAPPGpsSetting; no reply reaches the page.
        AndroidUtil.goIntentAPPGpsSetting(mActivity);
    }

    /**
     * 开启GPS
     */
    @JavascriptInterface
    public void AirportGPSSetting(Object reqObj, CompletionHandler<String> handler) {
        LogUtil.d("AirportGPSSetting" + reqObj);
        // Hands the activity to AndroidUtil.goIntentGPSSetting; as with
        // AirportLocationPermissions, handler is not completed.
        AndroidUtil.goIntentGPSSetting(mActivity);
    }


    /**
     * 友盟统计:进入activity
     */
    @JavascriptInterface
    public void AirportUbtPageIn(Object reqObj, CompletionHandler<String> handler) {
        LogUtil.i("AirportUbtPageIn:" + reqObj);
        ReqWeb param = JsonUtil.json2Bean((String) reqObj, ReqWeb.class);
        // pageID from the JSON goes to BurUtil.UMPagein; AirportUbtPageOut sends the matching
        // UMPageout with its own pageID.
        BurUtil.UMPagein(param.getPageID());
        handler.complete(JsonUtil.toJson(new ResWeb(1)));
    }

    /**
     * 友盟统计:退出activity
     */
    @JavascriptInterface
    public void AirportUbtPageOut(Object reqObj, CompletionHandler<String> handler) {
        LogUtil.i("AirportUbtPageOut:" + reqObj);
        ReqWeb param = JsonUtil.json2Bean((String) reqObj, ReqWeb.class);
        BurUtil.UMPageout(param.getPageID());
        handler.complete(JsonUtil.toJson(new ResWeb(1)));
    }

    /**
     * 友盟统计:事件埋点
     */
    @JavascriptInterface
    public void AirportUbtEvent(Object reqObj, CompletionHandler<String> handler) {
        LogUtil.i("AirportUbtEvent:" + reqObj);
        ReqWeb param = JsonUtil.json2Bean((String) reqObj, ReqWeb.class);
        // event arrives as a JSON string inside the request and is turned into a map by
        // JsonUtil.json2Map before being sent with eventID to UmUtil.
        UmUtil.event(param.getEventID(), JsonUtil.json2Map(param.getEvent()));
        handler.complete(JsonUtil.toJson(new ResWeb(1)));
    }

    @JavascriptInterface
    public void airportLoading(Object reqObj, CompletionHandler<String> handler) {
        LogUtil.i("airportLoading:" + reqObj);
        String req = (String) reqObj;
        // Clears the shared autoDismiss flag and reads the "show" value; no reply is sent.
        autoDismiss = false;
        String.valueOf(JsonUtil.getValue(req, "show"));
    }

    /**
     * 监听安卓返回
     */
    @JavascriptInterface
    public void ListenAndroidBack(Object object, CompletionHandler<String> handler) {
        String req = (String) object;
        LogUtil.d("ListenAndroidBack: " + req);
        ResWeb reqWeb = JsonUtil.json2Bean(req, ResWeb.class);
    }

    /**
     * 打开页面并关闭当前页面
     */
    @JavascriptInterface
    public void AirportOpenWebShutNow(Object reqObj, CompletionHandler<String> handler) {
        String req = (String) reqObj;
        LogUtil.i("AirportOpenWebShutNow:" + req);
        ReqWeb reqWeb = JsonUtil.json2Bean(req, ReqWeb.class);
        // The new page is started first, the reply is issued next, and this activity finishes
        // last, so the new page takes its place on the stack.
        Intent intent = new Intent(mActivity, DSBridgeWeb.class);
        intent.putExtra("url", reqWeb.getUrl());
        intent.putExtra("params", reqWeb.getParams());
        mActivity.startActivityForResult(intent, 1);
        ResWeb resWeb = new ResWeb(1);
        handler.complete(JsonUtil.toJson(resWeb));
        mActivity.finish();
    }

    /**
     * 跳转微信小程序
     */
    @JavascriptInterface
    public void airportWechatMiniProgram(Object reqObj, CompletionHandler<String> handler) {
        // reqObj is ignored: goMiniApps is called with 1 and nothing is replied.
        ServiceUtil.goMiniApps(mActivity, 1);
    }


    /**
     * 打开浏览器
     */
    @JavascriptInterface
    public void airportOpenBrowser(Object reqObj, CompletionHandler<String> handler) {
        LogUtil.i("airportOpenBrowser:" + reqObj);
        String req = (String) reqObj;
        ReqWeb reqWeb = JsonUtil.json2Bean(req, ReqWeb.class);
        // ACTION_VIEW lets the system choose an app for the URI. If none can handle it,
        // startActivity throws ActivityNotFoundException and no reply is sent.
        Uri uri = Uri.parse(reqWeb.getUrl());
        Intent it = new Intent(Intent.ACTION_VIEW, uri);
        mActivity.startActivity(it);
        handler.complete(JsonUtil.toJson(new ResWeb(1)));
    }

    /**
     * web页面传值给原生&跳转到rn
     */
    @JavascriptInterface
    public void airportWebToNativeToRN(Object reqObj, CompletionHandler<String> handler) {
        // The raw string is wrapped in EvenHtmlToRnEntity and posted through EventBusUtil; the
        // result-1 reply does not wait for any subscriber.
        EvenHtmlToRnEntity evenHtmlToRnEntity = new EvenHtmlToRnEntity();
        evenHtmlToRnEntity.setData((String) reqObj);
        EventBusUtil.post(evenHtmlToRnEntity);
        LogUtil.i("airportWebToNativeToRN:" + reqObj);
        handler.complete(JsonUtil.toJson(new ResWeb(1)));
    }


    /**
     * 跳转微信小程序
     */
    @JavascriptInterface
    public void airportToWxMiniApp(Object reqObj, CompletionHandler<String> handler) {
        LogUtil.i("airportOpenBrowser:" + reqObj);
        String req = (String) reqObj;
        ReqWeb reqWeb = JsonUtil.json2Bean(req, ReqWeb.class);
        // The whole parsed ReqWeb goes to ServiceUtil.goMiniPages, and result 1 is sent once that
        // call returns.
        ServiceUtil.goMiniPages(mActivity, reqWeb);
        handler.complete(JsonUtil.toJson(new ResWeb(1)));
    }


    /**
     * 调取分享面板
     */
    @JavascriptInterface
    public void airportShare(Object reqObj, CompletionHandler<String> callback) {
        ShareListEntity.ListBean shareListBean = JsonUtil.json2Bean((String) reqObj, ShareListEntity.ListBean.class);
        LogUtil.e("airportShare=" + JsonUtil.toJson(shareListBean));
        // WEIXIN is the default. platformKey "WXFriendCircle" switches to WEIXIN_CIRCLE,
        // "WXFriend" keeps WEIXIN, and any other key also shares with WEIXIN.
        SHARE_MEDIA platform = SHARE_MEDIA.WEIXIN;
        if (shareListBean.getPlatformKey().equals("WXFriendCircle")) {
            platform = SHARE_MEDIA.WEIXIN_CIRCLE;
        }
        if (shareListBean.getPlatformKey().equals("WXFriend")) {
            platform = SHARE_MEDIA.WEIXIN;
        }

        // Only onResult completes the callback; start, error and cancel send nothing back to the
        // page.
        ServiceUtil.newShareAction(mActivity, shareListBean, new UMShareListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {

            }

            @Override
            public void onResult(SHARE_MEDIA share_media) {
                AndroidUtil.toast("分享成功");
                callback.complete(JsonUtil.toJson(new ResWeb(1)));
            }

            @Override
            public void onError(SHARE_MEDIA share_media, Throwable throwable) {

            }

            @Override
            public void onCancel(SHARE_MEDIA share_media) {

            }
        }, platform);
    }

    /**
     * 保存图片到本地
     */
    @JavascriptInterface
    public void airportSaveImage(Object reqObj, CompletionHandler<String> handler) {
        String req = (String) reqObj;
        // A blank request returns with no reply. Otherwise the image string and handler go to
        // ServiceUtil.loadImageBy64, which is left to answer the page.
        if (StrUtil.isBlank(req)) {
            return;
        }
        PosterEntity parse = JsonUtil.json2Bean(req, PosterEntity.class);
        ServiceUtil.loadImageBy64(mActivity, parse.getImage(), handler);
    }

    /**
     * 判断是否允许消息通知开启
     */
    @JavascriptInterface
    public void airportPushPermissions(Object reqObj, CompletionHandler<String> handler) {
        // A blank request gets no reply. Otherwise the result is 1 when checkNoticeSetting returns
        // true and 0 when it returns false.
        if (StrUtil.isBlank((String) reqObj)) {
            return;
        }
        boolean enable = ServiceUtil.checkNoticeSetting(mActivity);
        handler.complete(JsonUtil.toJson(new ResWeb(enable ? 1 : 0)));
    }

    /**
     * 跳转系统设置页面
     */
    @JavascriptInterface
    public void airportJumpSystemSetting(Object reqObj, CompletionHandler<String> handler) {
        // reqObj is ignored; ServiceUtil.toNotice opens the screen and handler is not completed.
        ServiceUtil.toNotice(mActivity);
    }
}
