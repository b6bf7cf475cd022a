/*
 * Static helpers shared by native screens, the JS bridge and RN pages. Navigation goes through
 * jumpPublicPages and gotoRn: a URL containing "/_rn_config?" opens RnActivity, and anything else
 * opens DSBridgeWeb, with relative paths placed on the web domain. Login state and system config
 * come from SpUtil values ("token", "sunrise", "SP_SYS_CONFIG"), and getConfig supplies the
 * service phone, the card page and the WeChat app id. Sharing runs from shareUi or newShareUi
 * through showShareBoard to sendToWx, and the shareDialog field holds whichever board is open.
 * Several methods post to the UI thread because bridge calls arrive on other threads.
 */
package com.zenmevio.atline.util;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.provider.Settings;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import androidx.core.app.NotificationManagerCompat;
import androidx.fragment.app.FragmentActivity;

import cn.hutool.core.util.StrUtil;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.WritableMap;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.zenmevio.atlib.Config;
import com.zenmevio.atlib.util.AndroidUtil;
import com.zenmevio.atlib.util.JsonUtil;
import com.zenmevio.atlib.util.LogUtil;
import com.zenmevio.atlib.util.SpUtil;
import com.zenmevio.atlib.util.http.HttpResObj;
import com.zenmevio.atlib.util.http.HttpSender;
import com.zenmevio.atlib.util.http.callback.StringCallback;
import com.zenmevio.atline.BuildConfig;
import com.zenmevio.atline.R;
import com.zenmevio.atline.base.Api;
import com.zenmevio.atline.base.Const;
import com.zenmevio.atline.callback.CommonCallback;
import com.zenmevio.atline.entity.other.JsThirdMapEntity;
import com.zenmevio.atline.entity.other.ReqPublicParam;
import com.zenmevio.atline.entity.other.ShareListEntity;
import com.zenmevio.atline.entity.req.ReqShareEntity;
import com.zenmevio.atline.entity.req.ReqUploadImage;
import com.zenmevio.atline.entity.req.ReqWeb;
import com.zenmevio.atline.entity.res.ResRouteEntity;
import com.zenmevio.atline.entity.res.ResShareEntity;
import com.zenmevio.atline.entity.res.ResSysConfig;
import com.zenmevio.atline.entity.res.ResWeb;
import com.zenmevio.atline.page.login.LoginAct;
import com.zenmevio.atline.page.rnmode.RnActivity;
import com.zenmevio.atline.page.sunrise.LoginVipSunriseCodeAct;
import com.zenmevio.atline.page.webview.DSBridgeWeb;
import com.zenmevio.atline.page.webview.ServiceWebAct;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.GlideEngine;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import java.io.UnsupportedEncodingException;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import wendu.dsbridge.CompletionHandler;

/**
 * 公共跳转、登录检查、分享、小程序、上传等通用方法
 */
public class ServiceUtil {

    /**
     * 友盟第三方登录（微信、QQ授权）
     */
    public static UMShareAPI shareAPI = UMShareAPI.get(Config.app());

    /**
     * 当前打开的分享面板，shareDimiss关闭
     */
    private static Dialog shareDialog;

    /**
     * 公共跳转：RN页面、H5链接，其余按H5路由打开
     */
    public static void jumpPublicPages(Context context, String url) {
        // A blank or null URL does nothing.
        if (StrUtil.isBlank(url)) {
            return;
        }
        // RN config links go to RnActivity unchanged, for example the links intentOrder builds.
        if (url.contains("/_rn_config?")) {
            gotoRn(context, url);
            return;
        }
        // A relative path gains a leading slash and the web domain, so "order/list" becomes
        // Api.getWebUrl("/order/list"). Anything starting with "http" is passed through as is.
        Map<String, String> map = new HashMap<>();
        // 相对路径拼接web域名，与RN的WebView跳转一致
        map.put("url", url.startsWith("http") ? url : Api.getWebUrl(url.startsWith("/") ? url : "/" + url));
        AndroidUtil.intentAct(context, DSBridgeWeb.class, map);
    }

    /**
     * 打开RN页面，url形如 /_rn_config?RNModuleName=xxx&initialPage=xxx
     */
    public static void gotoRn(Context context, String url) {
        if (StrUtil.isBlank(url)) {
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("url", url);
        AndroidUtil.intentAct(context, RnActivity.class, map);
    }

    /**
     * 原生未处理的页面标识，参数作为params带给H5路由
     */
    public static void gotoActivity(Context context, ReqPublicParam param) {
        // Nothing happens without a mark.
        if (param == null || StrUtil.isBlank(param.getMark())) {
            return;
        }
        String url = param.getMark();
        if (StrUtil.isNotBlank(param.getParam())) {
            try {
                // The param is URL-encoded and joined with "?" or "&", depending on whether the
                // mark already has a query. For example, mark "/a?x=1" with param {"id":2} gives
                // "/a?x=1&params=%7B%22id%22%3A2%7D".
                url += (url.contains("?") ? "&" : "?") + "params=" + URLEncoder.encode(param.getParam(), "UTF-8");
            } catch (UnsupportedEncodingException e) {
                // If encoding fails, the mark is still opened without params.
                LogUtil.e("gotoActivity", e);
            }
        }
        jumpPublicPages(context, url);
    }

    /**
     * 已登录返回true，未登录打开登录页
     */
    public static boolean checkLogin(Context context) {
        // Login is decided only by a non-blank stored token; nothing here checks that token with
        // the server.
        if (StrUtil.isNotBlank(SpUtil.get("token"))) {
            return true;
        }
        AndroidUtil.intentAct(context, LoginAct.class);
        return false;
    }

    /**
     * 是否已用日上账号登录
     */
    public static boolean checkSunriseLogin() {
        // True only when both the token and the "sunrise" value are non-blank.
        return StrUtil.isNotBlank(SpUtil.get("token")) && StrUtil.isNotBlank(SpUtil.get("sunrise"));
    }

    /**
     * 兑券：先登录，再用绑定手机号验证日上会员
     */
    public static void getCode(Context context, String userEquitiesId) {
        // A logged-out caller is sent to LoginAct by checkLogin, and nothing else happens.
        if (!checkLogin(context)) {
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("codeflag", "1");
        // A null id is sent as an empty string, so the extra is always present.
        map.put("userEquitiesId", StrUtil.isBlank(userEquitiesId) ? "" : userEquitiesId);
        AndroidUtil.intentAct(context, LoginVipSunriseCodeAct.class, map);
    }

    /**
     * 系统配置，WelcomeAct启动时保存
     */
    public static ResSysConfig getConfig() {
        ResSysConfig config = JsonUtil.json2Bean(SpUtil.get("SP_SYS_CONFIG"), ResSysConfig.class);
        // Never returns null. When the stored JSON yields null, an empty ResSysConfig is returned,
        // so callers must still null-check nested objects such as the card config.
        return config == null ? new ResSysConfig() : config;
    }

    /**
     * 登录后重新获取系统配置（含建行配置及登录token）
     */
    public static void getCCBData() {
        // No loading dialog is shown; the request runs in the background.
        HttpSender.getInstance()
                .setShowDialog(false)
                .setUrl(Api.getApiUrl(Const.querySysConfigComm))
                .setCallback(new StringCallback() {
                    @Override
                    public void onResponse(String response) {
                        if (StrUtil.isNotBlank(response)) {
                            // The stored config is replaced only by a non-blank response, so a
                            // failure or an empty body keeps the previous one.
                            SpUtil.put("SP_SYS_CONFIG", response);
                        }
                    }

                    @Override
                    public void onFailure(HttpResObj resObj) {
                        LogUtil.e("getCCBData: " + resObj.getErrMsg());
                    }
                }).send();
    }

    /**
     * 建行办卡：在带CCBSDK接口的H5容器中打开配置的建行页面
     */
    public static void openCcbCard(Activity activity, String memberId, String mobile) {
        ResSysConfig config = getConfig();
        // A null activity, a missing Android card config or a blank page URL makes this a no-op.
        if (activity == null || config.getCcbConfigAndroid() == null || StrUtil.isBlank(config.getCcbConfigAndroid().getMurl_Android())) {
            return;
        }
        String url = config.getCcbConfigAndroid().getMurl_Android();
        Map<String, String> map = new HashMap<>();
        // memberId and mobile are added with "?" or "&" as the URL needs, and nulls become empty.
        // For example, ".../card" with memberId 7 and a null mobile gives
        // ".../card?memberId=7&mobile=".
        map.put("url", url + (url.contains("?") ? "&" : "?") + "memberId=" + StrUtil.nullToEmpty(memberId) + "&mobile=" + StrUtil.nullToEmpty(mobile));
        AndroidUtil.intentAct(activity, DSBridgeWeb.class, map);
    }

    /**
     * 客服：有页面地址打开客服页，否则直接拨打客服电话
     */
    public static void toService(Activity activity, String url, String phone) {
        if (activity == null) {
            return;
        }
        // With no page URL, the number dialled is the phone argument, else the config's service
        // number, else the built-in number.
        if (StrUtil.isBlank(url)) {
            String tel = StrUtil.isNotBlank(phone) ? phone : getConfig().getServiceTel();
            AndroidUtil.sendPhone(activity, StrUtil.isBlank(tel) ? "4001234567" : tel);
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("url", url);
        map.put("phone", StrUtil.nullToEmpty(phone));
        // The phone goes along to the service page as well, empty when null.
        AndroidUtil.intentAct(activity, ServiceWebAct.class, map);
    }

    /**
     * 客服页默认地址：代码中未给出，toService不带地址时改为拨打电话
     */
    public static String getServiceUrl() {
        return "";
    }

    /**
     * 渠道名
     */
    public static String getChannelData(Context context) {
        // Returns the product flavor the APK was built with.
        return BuildConfig.FLAVOR;
    }

    /**
     * 链接参数值，没有时为""
     */
    public static String getValueByName(String url, String name) {
        return AndroidUtil.getValueByName(url, name);
    }

    public static String decodeURIComponent(String s) {
        // Null and blank input come back unchanged.
        if (StrUtil.isBlank(s)) {
            return s;
        }
        try {
            // Decodes percent escapes and turns "+" into a space, so "a%20b+c" gives "a b c".
            // Malformed input is returned as given.
            return URLDecoder.decode(s, "UTF-8");
        } catch (Exception e) {
            return s;
        }
    }

    /**
     * 是否安装了某个应用
     */
    public static boolean isInstalled(String packageName, Context context) {
        try {
            // Flag 0 requests no extra package details; only whether the lookup succeeds matters.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * 选择已安装的第三方地图导航到目的地
     */
    public static void choseThreeMap(Activity activity, JsThirdMapEntity entity) {
        String lat = String.valueOf(entity.getLatitude());
        String lng = String.valueOf(entity.getLongitude());
        // Each row holds a display name, a package name and a walking-route URI to the given
        // coordinates, with the destination labelled "终点".
        String[][] maps = {
                {"百度地图", "com.baidu.BaiduMap", "baidumap://map/direction?destination=latlng:" + lat + "," + lng + "|name:终点&coord_type=gcj02&mode=walking"},
                {"高德地图", "com.autonavi.minimap", "amapuri://route/plan/?dlat=" + lat + "&dlon=" + lng + "&dname=终点&dev=0&t=2"},
                {"腾讯地图", "com.tencent.map", "qqmap://map/routeplan?type=walk&to=终点&tocoord=" + lat + "," + lng}};
        // Only installed apps are offered, and the dialog's item index points into this list, not
        // into maps.
        List<String[]> installed = new ArrayList<>();
        for (String[] map : maps) {
            if (isInstalled(map[1], activity)) {
                installed.add(map);
            }
        }
        if (installed.isEmpty()) {
            // With no map app installed, the user gets a toast and no dialog.
            toast(activity, "您还没有安装地图应用");
            return;
        }
        String[] names = new String[installed.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = installed.get(i)[0];
        }
        // The dialog is built on the UI thread because this may be called from a bridge thread.
        activity.runOnUiThread(() -> new AlertDialog.Builder(activity)
                .setItems(names, (dialog, which) -> {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(installed.get(which)[2]));
                    // Setting the package makes the chosen app handle the URI instead of a
                    // chooser.
                    intent.setPackage(installed.get(which)[1]);
                    activity.startActivity(intent);
                })
                .show());
    }

    /**
     * 线程安全的提示（JS接口不在主线程）
     */
    public static void toast(Activity activity, String msg) {
        activity.runOnUiThread(() -> AndroidUtil.toast(msg));
    }

    public static void hideKeyboard(Activity activity) {
        // Without a focused view there is no window token to hide the keyboard from.
        if (activity == null || activity.getCurrentFocus() == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
    }

    /**
     * 通知是否开启
     */
    public static boolean checkNoticeSetting(Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    /**
     * 打开本应用的通知设置
     */
    public static void toNotice(Activity activity) {
        // Android 8.0 and later have a per-app notification settings screen. Older versions go to
        // AndroidUtil.goIntentAPPGpsSetting instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Intent intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, activity.getPackageName());
            activity.startActivity(intent);
        } else {
            AndroidUtil.goIntentAPPGpsSetting(activity);
        }
    }

    /**
     * 消息红点：有未读消息时显示
     */
    public static void setMsgPoint(View point) {
        // When logged out, the dot is hidden and no request is sent.
        if (StrUtil.isBlank(SpUtil.get("token"))) {
            point.setVisibility(View.GONE);
            return;
        }
        HttpSender.getInstance()
                .setShowDialog(false)
                .setUrl(Api.getApiUrl(Const.msgHasRead))
                .setCallback(new StringCallback() {
                    @Override
                    public void onResponse(String response) {
                        // Only the exact body "true" shows the dot; any other body hides it.
                        point.setVisibility("true".equals(response) ? View.VISIBLE : View.GONE);
                    }

                    @Override
                    public void onFailure(HttpResObj resObj) {
                        // A failed request also hides the dot.
                        point.setVisibility(View.GONE);
                    }
                }).send();
    }

    public static void setViewLayoutParams(View view, int height) {
        // The view must already have layout params; otherwise params is null here.
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.height = height;
        view.setLayoutParams(params);
    }

    /**
     * 选择图片，结果回到activity的onActivityResult
     */
    public static void choseIcon(FragmentActivity activity, int maxCount, int requestCode) {
        // RxPermissions emits one boolean, which is true only when all three permissions are
        // granted.
        new RxPermissions(activity).request(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA).subscribe(granted -> {
            if (!granted) {
                AndroidUtil.toast("请同意文件读取权限操作");
                return;
            }
            // PNG, JPEG and WEBP can be picked, up to maxCount, with a camera option. Photos are
            // stored through the file provider authority, which must match the app's manifest.
            Matisse.from(activity)
                    .choose(MimeType.of(MimeType.PNG, MimeType.JPEG, MimeType.WEBP))
                    .countable(true)
                    .maxSelectable(maxCount)
                    .capture(true)
                    .captureStrategy(new CaptureStrategy(true, "com.zenmevio.atline.fileprovider"))
                    .gridExpectedSize(activity.getResources().getDimensionPixelSize(R.dimen.grid_expected_size))
                    .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                    .thumbnailScale(0.85f)
                    .imageEngine(new GlideEngine())
                    .forResult(requestCode);
        });
    }

    /**
     * 上传头像，返回ResImage.orFileUrl
     */
    public static void uploadHead(String base64, CommonCallback callback) {
        // Wraps the single image in a list and uploads it to the "head/" folder.
        uploadImage(Collections.singletonList(base64), "head/", callback);
    }

    /**
     * 上传base64图片到指定目录，返回ResImage
     */
    public static void uploadImage(List<String> base64List, String path, CommonCallback callback) {
        ReqUploadImage reqUploadImage = new ReqUploadImage();
        reqUploadImage.setImageBase64(base64List);
        reqUploadImage.setPath(path);
        // The callback receives the upload response, and no loading dialog is shown.
        HttpSender.getInstance()
                .setShowDialog(false)
                .setUrl(Api.getApiUrl(Const.uploadImage))
                .setObj(reqUploadImage)
                .setCallback(callback)
                .send();
    }

    /**
     * 服务订单详情（RN页面）
     */
    public static void intentOrder(Activity activity, Map<String, String> params) {
        // Each param is appended as "&key=value", with null values left empty. For example,
        // {orderId=12} gives "...&initialPage=OrderDetail&orderId=12".
        StringBuilder url = new StringBuilder("/_rn_config?RNModuleName=zenmevio-rn-main&initialPage=OrderDetail");
        for (Map.Entry<String, String> entry : params.entrySet()) {
            url.append("&").append(entry.getKey()).append("=").append(StrUtil.nullToEmpty(entry.getValue()));
        }
        // Goes straight to gotoRn, since the link is always an RN config link.
        gotoRn(activity, url.toString());
    }

    /**
     * 本机IP所在网卡的MAC地址
     */
    public static String getMacAddressFromIp(Context context) {
        try {
            // The first interface that is not loopback, has a hardware address and carries a
            // non-loopback IPv4 address is the one used.
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                byte[] mac = ni.getHardwareAddress();
                if (ni.isLoopback() || mac == null || mac.length == 0) {
                    continue;
                }
                for (InetAddress address : Collections.list(ni.getInetAddresses())) {
                    if (address instanceof Inet4Address && !address.isLoopbackAddress()) {
                        StringBuilder sb = new StringBuilder();
                        for (byte b : mac) {
                            // Each byte becomes two uppercase hex digits joined by colons. The
                            // formatter treats a negative byte as unsigned, so {0x0A, -1} gives
                            // "0A:FF".
                            sb.append(sb.length() > 0 ? ":" : "").append(String.format("%02X", b));
                        }
                        return sb.toString();
                    }
                }
            }
        } catch (SocketException e) {
            LogUtil.e("getMacAddressFromIp", e);
        }
        // No matching interface, or a socket error, gives "".
        return "";
    }

    /**
     * 终端标识
     */
    public static String getPhoneStateManifest(Activity activity) {
        return DeviceInfo.getDeviceID(activity);
    }

    /**
     * 航班时间：3 出发，4 到达；取实际、预计、计划中最先有值的时间(HH:mm)
     */
    public static String getTimeState(ResRouteEntity.ListBean.TravelData data, int type) {
        // Type 3 reads the departure times and any other value reads the arrival times, in the
        // order actual, ready, planned.
        String[] dates = type == 3
                ? new String[]{data.getFlightDeptimeDate(), data.getFlightDeptimeReadyDate(), data.getFlightDeptimePlanDate()}
                : new String[]{data.getFlightArrtimeDate(), data.getFlightArrtimeReadyDate(), data.getFlightArrtimePlanDate()};
        for (String date : dates) {
            if (StrUtil.isNotBlank(date)) {
                // Keeps the text after the last space of the trimmed value, so "D 08:30" gives
                // "08:30". A value without a space is returned whole.
                return date.trim().substring(date.trim().lastIndexOf(" ") + 1);
            }
        }
        // Returns "--" when all three times are blank.
        return "--";
    }

    public static String getFlightState(ResRouteEntity.ListBean.TravelData data) {
        // The status name wins over the raw flight state, and the result is "" when both are
        // missing.
        return StrUtil.isNotBlank(data.getStatusName()) ? data.getStatusName() : StrUtil.nullToEmpty(data.getFlightState());
    }

    /**
     * 航班状态颜色，服务端未给出时为默认文字颜色
     */
    public static String getNewFlightStatebg(ResRouteEntity.ListBean.TravelData data, int type) {
        String color = data.getStatusColor();
        // Only "#RRGGBB" or "#AARRGGBB" is accepted, so "#abc" or null falls back to "#333333".
        return color != null && color.matches("#([0-9a-fA-F]{6}|[0-9a-fA-F]{8})") ? color : "#333333";
    }

    /**
     * H5保存图片
     */
    public static void loadImageBy64(Activity activity, String image, CompletionHandler<String> handler) {
        // The JS side receives a ResWeb holding 1 when the image was saved and 0 otherwise.
        handler.complete(JsonUtil.toJson(new ResWeb(saveImage(activity, image) ? 1 : 0)));
    }

    /**
     * RN保存图片
     */
    public static void rnLoadImageBy64(Activity activity, String image, Callback callback) {
        WritableMap map = Arguments.createMap();
        // The RN side receives {result: 1} or {result: 0} in the same way.
        map.putInt("result", saveImage(activity, image) ? 1 : 0);
        callback.invoke(map);
    }

    private static boolean saveImage(Context context, String image) {
        byte[] bytes = base64Bytes(image);
        // A null context, blank data or bad base64 each return false before any decoding.
        if (context == null || bytes == null) {
            return false;
        }
        try {
            Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
            // Returns false when the bytes are not an image or the media store returns no URI. The
            // timestamp gives each saved image its own title.
            return bitmap != null && MediaStore.Images.Media.insertImage(context.getContentResolver(), bitmap, "zenmevio_" + System.currentTimeMillis(), null) != null;
        } catch (Exception e) {
            LogUtil.e("saveImage", e);
            return false;
        }
    }

    /**
     * base64（可带 data:image/...;base64, 前缀）转字节
     */
    private static byte[] base64Bytes(String data) {
        if (StrUtil.isBlank(data)) {
            return null;
        }
        try {
            // indexOf gives -1 when there is no comma, so plain base64 is decoded from index 0,
            // while a data URL is decoded only after its first comma.
            return Base64.decode(data.substring(data.indexOf(",") + 1), Base64.DEFAULT);
        } catch (IllegalArgumentException e) {
            // Invalid base64 gives null, which callers treat as no image.
            return null;
        }
    }

    /**
     * 普通分享：微信好友、朋友圈（hideweixincicle时只有好友）；原生只给出分享页类别时，先向服务端取分享页
     */
    public static void shareUi(Activity activity, UMShareListener listener, ReqShareEntity entity) {
        // Without a page URL, the server is asked for one. Its reply fills in the URL, title and
        // subtitle, and the method runs again with them.
        if (StrUtil.isBlank(entity.getShareWebPage())) {
            HttpSender.getInstance()
                    .setUrl(Api.getApiUrl(Const.getSharePage))
                    .setObj(entity)
                    .setCallback(new CommonCallback(activity) {
                        @Override
                        public void onResponse(String response) {
                            ResShareEntity page = JsonUtil.json2Bean(response, ResShareEntity.class);
                            // A null or pageless reply ends the flow with no board shown, so the
                            // method recurses at most once.
                            if (page != null && StrUtil.isNotBlank(page.getShareWebPage())) {
                                entity.setShareWebPage(page.getShareWebPage());
                                entity.setSharePageTitle(page.getSharePageTitle());
                                entity.setSharePageSubTitle(page.getSharePageSubTitle());
                                shareUi(activity, listener, entity);
                            }
                        }
                    })
                    .send();
            return;
        }
        // Friend chat is always listed first, then the timeline unless hideweixincicle is set; the
        // board's index picks from this list.
        List<SHARE_MEDIA> medias = new ArrayList<>();
        medias.add(SHARE_MEDIA.WEIXIN);
        if (!entity.isHideweixincicle()) {
            medias.add(SHARE_MEDIA.WEIXIN_CIRCLE);
        }
        showShareBoard(activity, medias, which -> {
            // Whichever entry is chosen, the message is a web page with the entity's title and
            // subtitle.
            WXMediaMessage msg = new WXMediaMessage(new WXWebpageObject(entity.getShareWebPage()));
            msg.title = entity.getSharePageTitle();
            msg.description = entity.getSharePageSubTitle();
            LogUtil.d("shareUi: " + entity.getShareWebPage() + " " + entity.getSharePageTitle());
            sendToWx(activity, medias.get(which), msg, listener);
        });
    }

    /**
     * 多个分享项，由H5/RN给出分享内容
     */
    public static void newShareUi(Activity activity, UMShareListener listener, ShareListEntity entity) {
        List<SHARE_MEDIA> medias = new ArrayList<>();
        for (ShareListEntity.ListBean bean : entity.getShareList()) {
            // "WXFriendCircle" maps to the timeline and any other key maps to friend chat. medias
            // keeps the share list's order, so one index selects both the item and its media.
            medias.add("WXFriendCircle".equals(bean.getPlatformKey()) ? SHARE_MEDIA.WEIXIN_CIRCLE : SHARE_MEDIA.WEIXIN);
        }
        showShareBoard(activity, medias, which -> newShareAction(activity, entity.getShareList().get(which), listener, medias.get(which)));
    }

    /**
     * 按分享项分享到微信：小程序、网页或图片
     */
    public static void newShareAction(Activity activity, ShareListEntity.ListBean bean, UMShareListener listener, SHARE_MEDIA media) {
        WXMediaMessage msg = new WXMediaMessage();
        // A mini program wins over a URL, and a URL wins over an image. An item with none of these
        // sends a message with no media object.
        if (bean.getShareMiniProgram() != null) {
            ShareListEntity.ListBean.shareMiniProgramBean mini = bean.getShareMiniProgram();
            WXMiniProgramObject object = new WXMiniProgramObject();
            object.webpageUrl = mini.getWebpageUrl();
            object.userName = mini.getAppid();
            object.path = mini.getPage();
            msg.mediaObject = object;
            msg.title = mini.getTitle();
            // thumbData stays null when the thumbnail is missing or is not valid base64.
            msg.thumbData = base64Bytes(mini.getThumImageData());
        } else if (bean.getShareURL() != null) {
            ShareListEntity.ListBean.shareURLBean web = bean.getShareURL();
            msg.mediaObject = new WXWebpageObject(web.getWebpageUrl());
            msg.title = web.getTitle();
            msg.description = web.getDescription();
            msg.thumbData = base64Bytes(web.getThumImageData());
        } else if (bean.getShareImage() != null) {
            msg.mediaObject = new WXImageObject(base64Bytes(bean.getShareImage().getImageData()));
        }
        // Sent on the UI thread because bridges also call this method directly.
        activity.runOnUiThread(() -> sendToWx(activity, media, msg, listener));
    }

    /**
     * 关闭分享面板
     */
    public static void shareDimiss() {
        if (shareDialog != null && shareDialog.isShowing()) {
            shareDialog.dismiss();
        }
        // Cleared even when the dialog was already closed, so no stale reference remains.
        shareDialog = null;
    }

    private interface OnShareClick {
        void onClick(int which);
    }

    private static void showShareBoard(Activity activity, List<SHARE_MEDIA> medias, OnShareClick click) {
        String[] names = new String[medias.size()];
        for (int i = 0; i < names.length; i++) {
            // Labels follow the order of medias: the timeline shows as "朋友圈" and every other media
            // as "微信".
            names[i] = medias.get(i) == SHARE_MEDIA.WEIXIN_CIRCLE ? "朋友圈" : "微信";
        }
        activity.runOnUiThread(() -> {
            // Any open board is closed first, so at most one exists and shareDialog refers to the
            // newest.
            shareDimiss();
            shareDialog = new AlertDialog.Builder(activity)
                    .setTitle("分享到")
                    .setItems(names, (dialog, which) -> click.onClick(which))
                    .show();
        });
    }

    /**
     * 微信开放SDK发送分享；分享结果由微信回调WXEntryActivity，本应用没有该页面，这里只报告能否发出
     */
    private static void sendToWx(Activity activity, SHARE_MEDIA media, WXMediaMessage msg, UMShareListener listener) {
        // onStart is reported before any check, so the listener sees onStart and then possibly
        // onError.
        listener.onStart(media);
        IWXAPI api = wxApi(activity);
        if (!api.isWXAppInstalled()) {
            listener.onError(media, new Throwable("没有安装微信"));
            return;
        }
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The timestamp gives each request its own transaction string.
        req.transaction = "share" + System.currentTimeMillis();
        req.message = msg;
        // The timeline scene is used for WEIXIN_CIRCLE, and the chat session scene for any other
        // media.
        req.scene = media == SHARE_MEDIA.WEIXIN_CIRCLE ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        if (!api.sendReq(req)) {
            listener.onError(media, new Throwable("分享失败"));
        }
    }

    private static IWXAPI wxApi(Context context) {
        // A new API object is created on each call and registered with the app id from the stored
        // config.
        String appId = getConfig().getWeixinAppId();
        IWXAPI api = WXAPIFactory.createWXAPI(context, appId, true);
        api.registerApp(appId);
        return api;
    }

    /**
     * 打开指定微信小程序页面（originId、url、miniProgramType）
     */
    public static void goMiniPages(Activity activity, ReqWeb reqWeb) {
        IWXAPI api = wxApi(activity);
        if (!api.isWXAppInstalled()) {
            toast(activity, "您还没有安装微信");
            return;
        }
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        // The original id selects the mini program, url sets its page path, and miniProgramType
        // sets which release of it opens.
        req.userName = reqWeb.getOriginId();
        req.path = reqWeb.getUrl();
        req.miniprogramType = reqWeb.getMiniProgramType();
        // When sendReq returns false, the user gets a failure toast.
        if (!api.sendReq(req)) {
            toast(activity, "打开小程序失败");
        }
    }

    /**
     * 【玩转旅购】小程序（type 1 领券后，2 失效券）；代码中没有该小程序的原始ID和页面，只能打开微信
     */
    public static void goMiniApps(Activity activity, int type) {
        IWXAPI api = wxApi(activity);
        if (!api.isWXAppInstalled()) {
            toast(activity, "您还没有安装微信");
            return;
        }
        // type is only logged, and WeChat itself is opened.
        LogUtil.d("goMiniApps: " + type);
        api.openWXApp();
    }
}
