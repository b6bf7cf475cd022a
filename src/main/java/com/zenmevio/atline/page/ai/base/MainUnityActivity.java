/*
 * Hosts the Unity scene in an Android activity and serves as the native end of a string message
 * bridge with it. Unity calls UnityCallNative with a method name and a JSON payload. The activity
 * parses the payload, dispatches on the name, and then either opens another screen or replies
 * through UnitySendMessage to the "RecieveNative" receiver, with JSON that echoes the caller's
 * hash. The map model parsed from the launching intent in onCreate is the only state that the
 * replies share. Page jumps from both entry styles end up in publicJump, which routes by URL
 * prefix or by a command-and-query string.
 */
package com.zenmevio.atline.page.ai.base;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import cn.hutool.core.util.StrUtil;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.zenmevio.atlib.util.AndroidUtil;
import com.zenmevio.atlib.util.BarUtil;
import com.zenmevio.atlib.util.EventBusUtil;
import com.zenmevio.atlib.util.JsonUtil;
import com.zenmevio.atlib.util.LogUtil;
import com.zenmevio.atlib.util.SpUtil;
import com.zenmevio.atlib.util.http.HttpSender;
import com.zenmevio.atlib.util.http.callback.StringCallback;
import com.zenmevio.atlib.util.http.entity.base.SetHeader;
import com.zenmevio.atline.base.Api;
import com.zenmevio.atline.base.Const;
import com.zenmevio.atline.entity.event.EvenSelectPageEntity;
import com.zenmevio.atline.entity.other.ArBridgeHtmlEntity;
import com.zenmevio.atline.entity.other.ArEntity;
import com.zenmevio.atline.entity.other.ArToWebEntity;
import com.zenmevio.atline.entity.other.JScallBackEntity;
import com.zenmevio.atline.entity.other.JsThirdMapEntity;
import com.zenmevio.atline.entity.other.ReqPublicParam;
import com.zenmevio.atline.entity.other.ShareListEntity;
import com.zenmevio.atline.entity.other.UserARMapData;
import com.zenmevio.atline.entity.req.ReqShareEntity;
import com.zenmevio.atline.entity.req.ReqWeb;
import com.zenmevio.atline.entity.res.ResEnvir;
import com.zenmevio.atline.entity.res.ResMapDiaShop;
import com.zenmevio.atline.entity.res.ResWeb;
import com.zenmevio.atline.entity.res.mapentity.MapModelListEntity;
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
import com.zenmevio.atline.util.ShowWebTools;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.unity3d.player.OverrideUnityActivity;

import java.util.HashMap;
import java.util.Map;

public class MainUnityActivity extends OverrideUnityActivity {

    /**
     * Overridden with an empty body, so a request to show the main activity does nothing here and
     * the trampoline argument is ignored.
     */
    @Override
    protected void showMainActivity(String trampoline) {

    }

    /**
     * Kept across toTost calls so that a later message replaces the text of the existing toast
     * instead of creating a new one each time.
     */
    private Toast toast;
    /**
     * Map model parsed from the "data" intent extra. It stays null when that extra is blank, and
     * getArMapData then sends no reply.
     */
    private MapModelListEntity.ModelListBean modelListBean;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate, so the Unity base activity is set up first. The intent is
        // read only here, so an intent delivered later is not parsed again.
        intData();
    }

    private void intData() {
        //地图模型信息
        if (StrUtil.isNotBlank(getIntent().getStringExtra("data"))) {
            LogUtil.e("data=" + getIntent().getStringExtra("data"));
            // A blank or missing extra is skipped rather than parsed, which leaves modelListBean
            // null.
            modelListBean = JsonUtil.json2Bean(getIntent().getStringExtra("data"), MapModelListEntity.ModelListBean.class);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Adds three buttons over the Unity frame, each 300x200 at y=500. The x positions 10, 320 and
     * 630 place them side by side with a 10-pixel gap (10+300=310, so the next one starts 10 later
     * at 320). No code in this class calls this method.
     */
    public void addControlsToUnityFrame() {
        Button b = new Button(this);
        b.setText("跳转web");
        b.setX(10);
        b.setY(500);
        b.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                ShowWebTools.showWeb(MainUnityActivity.this, "https://webapp.example/ardemo?shopId=780");
            }
        });

        // The two integers are the width and height that the button gets inside the Unity frame
        // layout.
        getUnityFrameLayout().addView(b, 300, 200);

        Button sendBtn = new Button(this);
        sendBtn.setText("Send Msg");
        sendBtn.setX(320);
        sendBtn.setY(500);
        sendBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // Uses the same three-argument form as the replies below: target object name,
                // method name, then a string payload.
                UnitySendMessage("我来了", "UnityMethod", "yellow");
            }
        });
        getUnityFrameLayout().addView(sendBtn, 300, 200);

        Button close = new Button(this);
        close.setText("Unload");
        close.setX(630);
        close.setY(500);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // Finishing closes this activity and, with it, the Unity view it hosts.
                finish();
            }
        });
        getUnityFrameLayout().addView(close, 300, 200);
    }

    //接受unity调用
    public void UnityCallNative(String method, String data) {
        // Every call carries a method name and a JSON string. The payload is first parsed into an
        // ArEntity, so when data is blank the handlers get a fresh empty ArEntity rather than
        // null. commenCallNative is the exception: it receives the raw string, because its payload
        // is a different envelope (ArBridgeHtmlEntity).
        LogUtil.e("method=" + method + "data=" + data);
        ArEntity arEntity = StrUtil.isNotBlank(data) ? JsonUtil.json2Bean(data, ArEntity.class) : new ArEntity();
        // A switch on a String throws NullPointerException when method is null. Names that match
        // no case are ignored, and no reply is sent for them.
        switch (method) {
            case "commenCallNative":
                commenBridge(data);
                break;
            case "unityArMapData":
                getArMapData(arEntity);
                break;
            case "unityCancle":
                finish();
                break;
            case "jumpNative":
                jumpNative(arEntity);
                break;
            case "unityCallHeader":
                sendHeaderToUnity(arEntity);
                break;
            case "unityCallEn":
                sendEnToUnity(arEntity);
                break;
            case "unityCallBarHeight":
                unityGetBarHeight(arEntity);
                break;
            default:
                break;
        }
    }

    /**
     * Puts the status bar height, passed through dp2px, into the caller's own entity, then sends
     * that whole entity back, hash included. This differs from getBarHeight, which sends the raw
     * value inside a ResWeb.
     */
    private void unityGetBarHeight(ArEntity arEntity) {
        LogUtil.i("AirportSignalBarHeight:" + arEntity.toString());
        arEntity.setHeight(AndroidUtil.dp2px(BarUtil.getStatusBarHeight(this)));
        String backData = JsonUtil.toJson(arEntity);
        UnitySendMessage("RecieveNative", "SendBarHeightToUnity", backData);
        LogUtil.i("AirportSignalBarHeight:" + JsonUtil.toJson(backData));
    }

    private void sendEnToUnity(ArEntity arEntity) {
        // Reads the environment JSON stored under "environment" in shared preferences, stamps the
        // caller's hash into it, and sends it pretty-printed to SendEnToUnity.
        ResEnvir resEnvir = JsonUtil.json2Bean(SpUtil.get("environment"), ResEnvir.class);
        resEnvir.setHash(StrUtil.isBlank(arEntity.getHash()) ? "" : arEntity.getHash());
        String backData = JsonUtil.toJsonPretty(resEnvir);
        UnitySendMessage("RecieveNative", "SendEnToUnity", backData);
        LogUtil.e("sendEnToUnity=" + backData);
    }

    private void sendHeaderToUnity(ArEntity arEntity) {
        // Builds the same reply as getHeader: a new SetHeader wrapped with the caller's hash. The
        // difference is that it goes to SendHeaderToUnity rather than SendDataToWeb.
        SetHeader headEntity = new SetHeader();
        ArToWebEntity arToWebEntity = new ArToWebEntity();
        // A blank hash becomes "", so the reply carries an empty hash instead of null.
        arToWebEntity.setHash(StrUtil.isBlank(arEntity.getHash()) ? "" : arEntity.getHash());
        arToWebEntity.setValue(headEntity);
        UnitySendMessage("RecieveNative", "SendHeaderToUnity", JsonUtil.toJson(arToWebEntity));
        LogUtil.d("AirportHeader: " + JsonUtil.toJson(new SetHeader()));
    }


    //网页跳转原生统一处理
    private void commenBridge(String data) {
        // The envelope's methodName picks the action. Its param field is a nested JSON string
        // parsed into ArEntity, and its hash is echoed in replies. Blank data, or a null parse,
        // ends the call with no reply.
        ArBridgeHtmlEntity arBridgeEntity = StrUtil.isNotBlank(data) ? JsonUtil.json2Bean(data, ArBridgeHtmlEntity.class) : null;
        if (arBridgeEntity == null) {
            return;
        }
        // arEntity is null when param is blank. publicJump and toTost read fields from it, so
        // those two actions need a param. The header and bar height actions use only the envelope.
        ArEntity arEntity = StrUtil.isNotBlank(arBridgeEntity.getParam()) ? JsonUtil.json2Bean(arBridgeEntity.getParam(), ArEntity.class) : null;
        LogUtil.e("method=" + arBridgeEntity.getMethodName());
        // Replies from this path go to SendDataToWeb and carry the envelope's hash, not a hash
        // from param. Unknown method names are ignored.
        switch (arBridgeEntity.getMethodName()) {
            case "airportPublicJump":
                publicJump(arEntity);
                break;
            case "AirportHeader":
                getHeader(arBridgeEntity);
                break;
            case "AirportToast":
                toTost(arEntity);
                break;
            case "AirportSignalBarHeight":
                getBarHeight(arBridgeEntity);
                break;
            default:
                break;
        }
    }

    private void getBarHeight(ArBridgeHtmlEntity arBridgeEntity) {
        LogUtil.i("AirportSignalBarHeight:" + arBridgeEntity.toString());
        ResWeb entity = new ResWeb();
        // The raw status bar height goes into a ResWeb here, with no dp2px conversion, unlike
        // unityGetBarHeight.
        entity.setHeight(BarUtil.getStatusBarHeight(this));
        ArToWebEntity arToWebEntity = new ArToWebEntity();
        arToWebEntity.setHash(StrUtil.isBlank(arBridgeEntity.getHash()) ? "" : arBridgeEntity.getHash());
        arToWebEntity.setValue(entity);
        UnitySendMessage("RecieveNative", "SendDataToWeb", JsonUtil.toJson(arToWebEntity));
        LogUtil.i("AirportSignalBarHeight:" + JsonUtil.toJson(entity));
    }

    //获取地图数据
    private void getArMapData(ArEntity arEntity) {
        // Copies airport code, floor, project id, model id and model code from the intent's model.
        // It adds the stored userId (default "") and the caller's hash, then sends the result to
        // SendARDataToUnity. When modelListBean is null, nothing at all is sent.
        UserARMapData data = new UserARMapData();
        if (modelListBean != null) {
            data.setAirportCode(modelListBean.getAirportCode());
            data.setFloor(modelListBean.getFloor());
            data.setProjectId(modelListBean.getProjectId());
            data.setModelId(modelListBean.getModelId());
            data.setUserid(SpUtil.get("userId", ""));
            data.setModleCode(modelListBean.getModelCode());
            data.setHash(StrUtil.isBlank(arEntity.getHash()) ? "" : arEntity.getHash());

            String sendData = JsonUtil.toJsonPretty(data);
            UnitySendMessage("RecieveNative", "SendARDataToUnity", sendData);
            LogUtil.e("method=data=" + sendData);
        }
    }

    //跳转公共方法
    private void publicJump(ArEntity arEntity) {
        // Routing order: a blank URL is ignored; the "/_rn_config?" prefix goes to gotoRn; any URL
        // starting with "http" (which includes "https") opens DSBridgeWeb; anything else is
        // treated as a "command?query" string handled below.
        if (StrUtil.isBlank(arEntity.getUrl())) {
            return;
        } else if (arEntity.getUrl().startsWith("/_rn_config?")) {
            ServiceUtil.gotoRn(this, arEntity.getUrl());
        } else if (arEntity.getUrl().startsWith("http")) {
            Map<String, String> dataMap = new HashMap<>();
            dataMap.put("url", arEntity.getUrl());
            AndroidUtil.intentAct(this, DSBridgeWeb.class, dataMap);
        } else {
            if (StrUtil.isBlank(arEntity.getUrl())) {
                return;
            }
            String urlQuery = "";
            String urlCanshu = "";
            // The split pattern escapes "?" because it is a regex metacharacter. Only the first
            // two pieces are used, so for "map?params=x?y" the command is "map" and the query is
            // "params=x". The text after a second "?" is dropped.
            if (arEntity.getUrl().contains("?")) {
                String[] urlParts = arEntity.getUrl().split("\\?");
                urlCanshu = urlParts[0];
                urlQuery = urlParts[1];
            } else {
                urlQuery = "";
                urlCanshu = arEntity.getUrl();
            }

            // 解析 ? 后面的 key=value 参数
            Map<String, Object> maps = null;
            if (!StrUtil.isBlank(urlQuery)) {
                // Each pair is split at its first "=" only (limit 2), so values that contain "="
                // stay whole. For example, "params=a=b&x" gives {params:"a=b", x:""}. A repeated
                // key keeps its last value, and no URL decoding is applied.
                String[] urlStr = urlQuery.split("&");
                maps = new HashMap<String, Object>();
                for (String s : urlStr) {
                    String[] strList = s.split("=", 2);
                    maps.put(strList[0], strList.length > 1 ? strList[1] : "");
                }
            }
            // The query map becomes a ReqWeb, and maps stays null when there is no query. Its
            // params field is what most commands read. For ctrip, map and web, params is itself
            // JSON and is parsed again into a second ReqWeb.
            ReqWeb reqWeb = (ReqWeb) JsonUtil.map2obj(maps, ReqWeb.class);
            Map<String, String> dataMap = new HashMap<>();
            // "params" is added only when present. goShare checks for it and returns early when it
            // is blank.
            if (reqWeb.getParams() != null) {
                dataMap.put("params", reqWeb.getParams());
            }
            // The command before "?" picks the target. Any name not listed falls to default, which
            // passes pageName and params to ServiceUtil.gotoActivity as a ReqPublicParam.
            switch (urlCanshu) {
                case "share":
                    goShare(dataMap);
                    break;
                case "pay":
                    Map<String, String> mapdata = new HashMap<>();
                    // pay passes the params JSON unchanged, but under the key "data" rather than
                    // "params".
                    mapdata.put("data", reqWeb.getParams()); //json
                    AndroidUtil.intentAct(this, AtlinPayActivity.class, mapdata);
                    break;
                case "ctrip":
                    // Example: "ctrip?params={\"url\":\"u\"}" re-parses params, so CtripWebAct
                    // receives url "u" along with the original params entry.
                    reqWeb = JsonUtil.json2Bean(reqWeb.getParams(), ReqWeb.class);
                    dataMap.put("url", reqWeb.getUrl());
                    AndroidUtil.intentAct(this, CtripWebAct.class, dataMap);
                    break;
                case "map":
                    reqWeb = JsonUtil.json2Bean(reqWeb.getParams(), ReqWeb.class);
                    ResMapDiaShop resMapDiaShop = new ResMapDiaShop();
                    resMapDiaShop.setName(reqWeb.getName());
                    resMapDiaShop.setLng(reqWeb.getLongitude());
                    resMapDiaShop.setLat(reqWeb.getLatitude());
                    resMapDiaShop.setFloor(reqWeb.getFloor());
                    // Name, longitude, latitude and floor from the inner params are serialised as
                    // JSON under "shopInfo" for RouteAct.
                    dataMap.put("shopInfo", JsonUtil.toJson(resMapDiaShop));
                    AndroidUtil.intentAct(this, RouteAct.class, dataMap);
                    break;
                case "web":
                    reqWeb = JsonUtil.json2Bean(reqWeb.getParams(), ReqWeb.class);
                    dataMap.put("url", reqWeb.getUrl());
                    dataMap.put("title", reqWeb.getTitle());
                    AndroidUtil.intentAct(this, CommonWebAct.class, dataMap);
                    break;
                case "goodsList":
                    // The product list opens only when params parses to a non-blank couponId.
                    // isCoupons and orderNo fall back to "", while userEquitiesId is passed on as
                    // it is.
                    if (!StrUtil.isBlank(reqWeb.getParams())) {
                        JScallBackEntity jsEntity = JsonUtil.json2Bean(reqWeb.getParams(), JScallBackEntity.class);
                        if (!StrUtil.isBlank(jsEntity.getCouponId())) {
                            Map<String, String> maps1 = new HashMap<>();
                            maps1.put("couponId", jsEntity.getCouponId());
                            maps1.put("isCoupons", StrUtil.isBlank(jsEntity.getIsCoupons()) ? "" : jsEntity.getIsCoupons());
                            maps1.put("orderNo", StrUtil.isBlank(jsEntity.getOrderNo()) ? "" : jsEntity.getOrderNo());
                            maps1.put("userEquitiesId", jsEntity.getUserEquitiesId());
                            AndroidUtil.intentAct(this, ProductsListAct.class, maps1);
                        }
                    }
                    break;
                case "thirdMap":
                    try {
                        // Checks three map app package names. If none is installed, a toast is
                        // shown. Otherwise params is parsed into JsThirdMapEntity and
                        // choseThreeMap is left to pick. Any exception thrown here is caught and
                        // printed, so this case does not crash the activity.
                        if (!ServiceUtil.isInstalled("com.baidu.BaiduMap", this) && !ServiceUtil.isInstalled("com.autonavi.minimap", this) && !ServiceUtil.isInstalled("com.tencent.map", this)) {
                            AndroidUtil.toast("暂未安装第三方地图软件，请先去下载哦");
                        } else {
                            JsThirdMapEntity jsThirdMapEntity = JsonUtil.json2Bean(reqWeb.getParams(), JsThirdMapEntity.class);
                            ServiceUtil.choseThreeMap(this, jsThirdMapEntity);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case "optimizationJuan":
                    ServiceUtil.getCode(MainUnityActivity.this, "");
                    break;
                case "interestPack":
                    AndroidUtil.intentAct(this, ListCardsAct.class);
                    break;
                case "minePage":
                    // The page index event is posted before the home activity is started, so any
                    // subscriber already registered receives index 2 first.
                    EventBusUtil.post(new EvenSelectPageEntity(2));
                    AndroidUtil.intentAct(this, NewHomeTabAct.class);
                    break;
                case "mineWalletPage":
                    AndroidUtil.intentAct(this, MyWalletActivity.class);
                    break;
                case "cashAccountPage":
                    AndroidUtil.intentAct(this, MyWalletDetailActivity.class);
                    break;
                case "mineIdentityPage":
                    AndroidUtil.intentAct(this, MyIdentityActivity.class);
                    break;
                case "sunriseMemberPage":
                    AndroidUtil.intentAct(this, MySunriseDetailActivity.class);
                    break;
                case "sunriseNoMemberPage":
                    AndroidUtil.intentAct(this, OpenSunriseActivity.class);
                    break;
                case "minePresentPage":
                    AndroidUtil.intentAct(this, MineCardsAct.class);
                    break;
                case "mineCouponsPage":
                    AndroidUtil.intentAct(this, MyCouponsAct.class);
                    break;
                case "equitiesListPage":
                    AndroidUtil.intentAct(this, UserSecAct.class);
                    break;
                case "openCashAccountPage":
                    AndroidUtil.intentAct(this, OpenCrashActivity.class);
                    break;
                default:
                    // pageName and params come from the first ReqWeb parsed from the query string.
                    // The default branch never re-parses params.
                    ReqPublicParam reqPublicParam = new ReqPublicParam();
                    reqPublicParam.setMark(reqWeb.getPageName());
                    reqPublicParam.setParam(reqWeb.getParams());
                    ServiceUtil.gotoActivity(this, reqPublicParam);
                    break;
            }

        }
    }

    //分享
    private void goShare(Map<String, String> dataMap) {
        // Needs a non-blank "params". The JSON is first tried as a ShareListEntity: a non-empty
        // shareList opens the multi-target share UI. Otherwise the same JSON is parsed as a single
        // ReqShareEntity.
        if (StrUtil.isBlank(dataMap.get("params"))) {
            return;
        }
        LogUtil.e("params=" + dataMap.get("params"));
        //多个分享
        ShareListEntity shareListEntity = JsonUtil.json2Bean(dataMap.get("params"), ShareListEntity.class);
        if (shareListEntity != null && shareListEntity.getShareList() != null && shareListEntity.getShareList().size() > 0) {
            ServiceUtil.newShareUi(this, new UMShareListener() {
                @Override
                public void onStart(SHARE_MEDIA share_media) {
                    // The "log" preference is extended, not replaced, so it gains one line for
                    // each share event.
                    SpUtil.put("log", SpUtil.get("log") + "\n分享开始");
                    LogUtil.e("onStart");
                }

                @Override
                public void onResult(SHARE_MEDIA share_media) {
                    LogUtil.e("onResult");
                    // Only the success callbacks call shareDimiss. The error and cancel callbacks
                    // here only log.
                    ServiceUtil.shareDimiss();
                    SpUtil.put("log", SpUtil.get("log") + "\n分享成功");
                    AndroidUtil.toast("分享成功");
                }

                @Override
                public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                    SpUtil.put("log", SpUtil.get("log") + "\n" + throwable.getMessage());
                    LogUtil.e("onError=" + throwable.getMessage());
                }

                @Override
                public void onCancel(SHARE_MEDIA share_media) {
                    SpUtil.put("log", SpUtil.get("log") + "\n分享取消");
                    LogUtil.e("onCancel");

                }
            }, shareListEntity);

            //单个分享
        } else {
            ReqShareEntity reqShareEntity = JsonUtil.json2Bean(dataMap.get("params"), ReqShareEntity.class);
            // The match is a substring test, so any category containing "giftEquity" sets
            // hideweixincicle. It also triggers noticeChange before the share UI is opened.
            if (reqShareEntity.getSharePageCategory() != null && reqShareEntity.getSharePageCategory().contains("giftEquity")) {
                reqShareEntity.setHideweixincicle(true);
                noticeChange(reqShareEntity);
            }

            ServiceUtil.shareUi(this, new UMShareListener() {
                @Override
                public void onStart(SHARE_MEDIA share_media) {
                    SpUtil.put("log", SpUtil.get("log") + "\n分享开始");
                    LogUtil.e("onStart");
                }

                @Override
                public void onResult(SHARE_MEDIA share_media) {
                    LogUtil.e("onResult");
                    ServiceUtil.shareDimiss();
                    SpUtil.put("log", SpUtil.get("log") + "\n分享成功");
                    AndroidUtil.toast("分享成功");
                }

                @Override
                public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                    SpUtil.put("log", SpUtil.get("log") + "\n" + throwable.getMessage());
                    LogUtil.e("onError=" + throwable.getMessage());
                }

                @Override
                public void onCancel(SHARE_MEDIA share_media) {
                    SpUtil.put("log", SpUtil.get("log") + "\n分享取消");
                    LogUtil.e("onCancel");
                }
            }, reqShareEntity);
        }

    }

    /**
     * Scans paramsReqList for the keys orderNo and userPackageId. A later matching entry
     * overwrites an earlier one, and a missing key is sent as "". The pair is posted to the
     * giftPackage API. The callback only defers to its base class, so the response does not affect
     * the share flow.
     */
    private void noticeChange(ReqShareEntity reqShareEntity) {
        String orderNo = "", userPackageId = "";
        for (ReqShareEntity.ParamsReqListBean bean : reqShareEntity.getParamsReqList()) {
            if (bean.getObjectKey().equals("orderNo")) {
                orderNo = bean.getObjectValue();
            }
            if (bean.getObjectKey().equals("userPackageId")) {
                userPackageId = bean.getObjectValue();
            }
        }

        Map<String, String> map = new HashMap<>();
        map.put("orderNo", orderNo);
        map.put("userPackageId", userPackageId);

        HttpSender
                .getInstance()
                .setUrl(Api.getApiUrl(Const.giftPackage))
                .setObj(map)
                .setCallback(new StringCallback() {
                    @Override
                    public void onResponse(String msg) {
                        super.onResponse(msg);
                    }
                })
                .send();
    }

    /**
     * Wraps a new SetHeader with the envelope's hash, with a blank hash sent as "", and returns it
     * to SendDataToWeb.
     */
    private void getHeader(ArBridgeHtmlEntity arBridgeEntity) {
        SetHeader headEntity = new SetHeader();
        ArToWebEntity arToWebEntity = new ArToWebEntity();
        arToWebEntity.setHash(StrUtil.isBlank(arBridgeEntity.getHash()) ? "" : arBridgeEntity.getHash());
        arToWebEntity.setValue(headEntity);
        String backdata = JsonUtil.toJson(arToWebEntity);
        UnitySendMessage("RecieveNative", "SendDataToWeb", backdata);
        LogUtil.d("AirportHeader: " + backdata);

    }

    private void toTost(ArEntity arEntity) {
        LogUtil.i("AirportToast:" + arEntity.getMsg());
        // A blank message shows nothing. This also guards the makeText call below.
        if (StrUtil.isBlank(arEntity.getMsg())) {
            return;
        }
        if (toast == null) {
            // getMsgTime is used as the Toast duration (LENGTH_SHORT or LENGTH_LONG). It is
            // applied only when the toast is first created, so later messages keep that first
            // duration.
            toast = Toast.makeText(MainUnityActivity.this, arEntity.getMsg(), arEntity.getMsgTime());
        } else {
            toast.setText(arEntity.getMsg());
        }
        toast.show();
        // The shown toast is reported to VdsAgent, just as the button clicks are reported above.
        VdsAgent.showToast(toast);
    }


    //跳转原生
    private void jumpNative(ArEntity arEntity) {
        // A switch on a String throws NullPointerException when pageName is null. userCouponCenter
        // returns early when checkLogin fails. webView needs "http" anywhere in the URL, which is
        // looser than publicJump's startsWith test.
        switch (arEntity.getPageName()) {
            case "userCouponCenter":
                //优惠券
                if (!ServiceUtil.checkLogin(MainUnityActivity.this))
                    return;
                AndroidUtil.intentAct(MainUnityActivity.this, MyCouponsAct.class);
                break;
            case "webView":
                if (StrUtil.isNotBlank(arEntity.getUrl()) && arEntity.getUrl().contains("http")) {
                    Map<String, String> dataMap = new HashMap<>();
                    dataMap.put("url", arEntity.getUrl());
                    AndroidUtil.intentAct(MainUnityActivity.this, DSBridgeWeb.class, dataMap);
                }
                break;
            case "unityPublicJump":
                publicJump(arEntity);
                break;
            default:
                // Unlisted page names hand only the URL to jumpPublicPages, even when that URL is
                // blank.
                ServiceUtil.jumpPublicPages(MainUnityActivity.this, arEntity.getUrl());
                break;
        }
    }
}
