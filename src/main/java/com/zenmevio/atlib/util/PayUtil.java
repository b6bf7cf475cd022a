/*
 * Static entry points that start payments through several payment SDKs. Results go back through a
 * CommonPayCallback, and Alipay also posts a PayResultEvent on the default EventBus. wxPay and
 * aliPay first check that the client app is installed; if it isn't, they call onError and stop,
 * otherwise they call onReadyPay before launching. WeChat's outcome is not delivered here, because
 * sendReq only hands the request over to the app.
 */
package com.zenmevio.atlib.util;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;

import cn.hutool.core.util.StrUtil;

import com.alipay.sdk.app.PayTask;
import com.symetor.ccbnetpay.message.CcbPayResultListener;
import com.symetor.ccbnetpay.platform.CcbPayPlatform;
import com.symetor.ccbnetpay.platform.Platform;
import com.zenmevio.atlib.entity.ResWxPay;
import com.zenmevio.atlib.entity.event.PayResultEvent;
import com.zenmevio.atlib.listener.CommonPayCallback;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.unionpay.UPPayAssistEx;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 支付工具类
 */
public class PayUtil {

    /**
     * callback must not be null: both SDK outcomes are passed to it without a check.
     */
    public static void longPay(final Activity activity, String payStr, final CommonPayCallback callback) {
        CcbPayPlatform.Builder builder = new CcbPayPlatform.Builder();
        CcbPayPlatform pay = builder.setActivity(activity)
                .setListener(new CcbPayResultListener() {
                    @Override
                    public void onSuccess(Map<String, String> map) {
                        // The SDK's result map is passed on unchanged.
                        callback.onResult(map);
                    }

                    @Override
                    public void onFailed(String msg) {
                        callback.onError(msg);
                        LogUtil.e("接口请求失败 --" + msg);
                    }
                })
                .setParams(payStr)
                .setPayStyle(Platform.PayStyle.APP_OR_H5_PAY).build();
        // The result arrives later, through the listener set above.
        pay.pay();        // 开始支付
    }

    public static void wxPay(Context context, ResWxPay.SdkParamBean sdkParam, CommonPayCallback callback) {
        // The app id is stored before the install check, so it is saved even when WeChat is
        // missing.
        SpUtil.put("wxAppId", sdkParam.getAppid());
        IWXAPI api = WXAPIFactory.createWXAPI(context, sdkParam.getAppid(), false);
        if (!api.isWXAppInstalled()) {
            if (callback != null) {
                callback.onError("您还没有安装微信, 请先安装微信");
            }
            return;
        }
        if (callback != null) {
            callback.onReadyPay();
        }
        // The app must be registered before sendReq.
        api.registerApp(sdkParam.getAppid());
        PayReq req = new PayReq();
        req.appId = sdkParam.getAppid();
        req.partnerId = sdkParam.getPartnerid();
        req.prepayId = sdkParam.getPrepayid();
        // The package field is filled from the bean's expand value.
        req.packageValue = sdkParam.getExpand();
        req.nonceStr = sdkParam.getNoncestr();
        req.timeStamp = sdkParam.getTimestamp();
        req.sign = sdkParam.getSign();
        api.sendReq(req);
    }

    public static void aliPay(Activity activity, String orderStr, CommonPayCallback callback) {
        if (!isAliPayInstalled(activity)) {
            if (callback != null) {
                callback.onError("您还没有安装支付宝, 请先安装支付宝");
            }
            return;
        }
        if (callback != null) {
            callback.onReadyPay();
        }
        // payV2 blocks until the user finishes, so it runs on a new thread; the callback is moved
        // onto the UI thread, while the EventBus posts come from this worker thread.
        new Thread(() -> {
            PayTask alipay = new PayTask(activity);
            Map<String, String> resultMap = alipay.payV2(orderStr, true);
            if (callback != null) {
                activity.runOnUiThread(() -> {
                    callback.onResult(resultMap);
                });
            }
            LogUtil.d(JsonUtil.toJson(resultMap));
            // "9000" posts PayResultEvent(1, 1), "6001" posts (1, 2), and a blank or any other
            // status posts (1, 0); the callback has already received the raw map either way.
            String resultStatus = resultMap.get("resultStatus");
            if (StrUtil.isBlank(resultStatus)) {
                EventBus.getDefault().post(new PayResultEvent(1, 0));
                return;
            }
            switch (resultStatus) {
                case "9000":
                    EventBus.getDefault().post(new PayResultEvent(1, 1));
                    break;
                case "6001":
                    EventBus.getDefault().post(new PayResultEvent(1, 2));
                    break;
                default:
                    EventBus.getDefault().post(new PayResultEvent(1, 0));
                    break;
            }
        }).start();
    }

    // 判断支付宝客户端是否已安装
    public static boolean isAliPayInstalled(Context context) {
        Uri uri = Uri.parse("alipays://platformapi/startApp");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        ComponentName componentName = intent.resolveActivity(context.getPackageManager());
        return componentName != null;
    }

    public static boolean isContainsApp(Context context, String uri) {
        try {
            PackageManager packageManager = context.getPackageManager();
            // The uri argument is compared against exact package names; any exception gives false.
            List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);
            List<String> pName = new ArrayList<String>();
            if (pinfo != null) {
                for (int i = 0; i < pinfo.size(); i++) {
                    String pn = pinfo.get(i).packageName;
                    pName.add(pn);
                }
            }
            return pName.contains(uri);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public static void yunPay(Activity mActivity, String tn) {
        try {
            // tn 为交易流水号
            UPPayAssistEx.startPay(mActivity, null, null, tn, "00");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
