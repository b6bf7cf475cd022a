/*
 * Exposes one React Native bridge method, invokeNative, which routes each call first by module
 * group (General, Jump, ConfigurationInfo, Ubt) and then by function name to a private handler.
 * Handlers turn the incoming ReadableMap into a HashMap or an entity through JsonUtil. They then
 * act on the current Activity or on values kept in SpUtil, and, where a reply is expected, answer
 * once through the JS callback. The reschedule flow is a chain: nativeModule builds an order,
 * toChangeDate asks for confirmation, showBottomView lets the user pick a time, and
 * updateReserveTime posts it and reports back. Dialog fields, picker lists, the pay debounce time
 * and the static login callback are state shared between calls, and getConstants supplies the
 * environment values JS reads as module constants.
 */
package com.zenmevio.atline.page.rnmode.general;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import cn.hutool.core.date.DateUtil;
import cn.hutool.core.util.StrUtil;
import cn.jpush.android.api.JPushInterface;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.contrarywind.view.WheelView;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.ReadableNativeMap;
import com.facebook.react.bridge.WritableMap;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.zenmevio.atlib.Config;
import com.zenmevio.atlib.entity.ResLocationSp;
import com.zenmevio.atlib.util.AndroidUtil;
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
import com.zenmevio.atline.burypoint.BurGrioentity;
import com.zenmevio.atline.burypoint.BurUMentity;
import com.zenmevio.atline.burypoint.BurUtil;
import com.zenmevio.atline.burypoint.BuryBaseEntity;
import com.zenmevio.atline.burypoint.EventId;
import com.zenmevio.atline.callback.CommonCallback;
import com.zenmevio.atline.dialog.NoticeDialogUtil;
import com.zenmevio.atline.dialog.PayDia;
import com.zenmevio.atline.entity.other.JsThirdMapEntity;
import com.zenmevio.atline.entity.other.PosterEntity;
import com.zenmevio.atline.entity.other.ShareListEntity;
import com.zenmevio.atline.entity.req.PayParam;
import com.zenmevio.atline.entity.req.ReqShareEntity;
import com.zenmevio.atline.entity.req.ReqWeb;
import com.zenmevio.atline.entity.res.ResAirport;
import com.zenmevio.atline.entity.res.ResEnvir;
import com.zenmevio.atline.entity.res.ResOrderList;
import com.zenmevio.atline.entity.rncallback.NativePageEntity;
import com.zenmevio.atline.entity.rncallback.ReactNativePageEntity;
import com.zenmevio.atline.entity.rncallback.RnPayDataEntity;
import com.zenmevio.atline.entity.rncallback.WebViewEntity;
import com.zenmevio.atline.page.home.ProductAct;
import com.zenmevio.atline.page.home.onlineshop.ProductsFilterAct;
import com.zenmevio.atline.page.login.LoginAct;
import com.zenmevio.atline.page.map.BaiduMapAct;
import com.zenmevio.atline.page.mine.ListCardsAct;
import com.zenmevio.atline.page.mine.mywallet.OpenCardLoadingActivity;
import com.zenmevio.atline.page.other.AtlinPayActivity;
import com.zenmevio.atline.page.rnmode.RnActivity;
import com.zenmevio.atline.page.sunrise.LoginSunriseAct;
import com.zenmevio.atline.page.webview.DSBridgeWeb;
import com.zenmevio.atline.util.GrioUtils;
import com.zenmevio.atline.util.ServiceUtil;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import javax.annotation.Nonnull;

import org.json.JSONObject;

/**
 * A React Native module registered under the name returned by getName. JS reaches its behavior
 * only through invokeNative plus the constants map. All fields except logincallback belong to the
 * instance, so they live as long as the React context that created this module.
 */
public class RNToNativeBridage extends ReactContextBaseJavaModule {
    public RNToNativeBridage(@Nonnull ReactApplicationContext reactContext) {
        super(reactContext);
    }
    /**
     * 获取当前react 调用原生 hm  本模块逻辑方法
     * 调用方法
     * NativeModules.RNToNativeBridage.invokeNative(
     * moduleName,
     * functionName,
     * <p>
     * parameters,
     * (result) => {}
     * );
     * @param moduleName
     * @param functionName
     * @param parameters
     * @param callback
     */
    @ReactMethod
    public void invokeNative(String moduleName, String functionName, ReadableMap parameters,Callback callback) {
        // Dispatch is two-level: moduleName picks a group handler, which then switches on
        // functionName. An unknown module or function matches no case and returns silently, so the
        // JS callback is never invoked and a JS caller waiting on it gets no answer.
        LogUtil.e("callNative="+"moduleName="+moduleName+"functionName="+functionName+"parameters="+parameters);
        /**
         * General 页面视图类
         * Jump 页面跳转
         * ConfigurationInfo 配置信息类
         * Ubt sdk埋点
         */
        try {
            // A switch on a null String throws NullPointerException. That exception, and any
            // exception thrown inside the handlers, lands in the catch below and is only printed,
            // so failures never reach JS as an error or a reply.
            switch (moduleName) {
                case "General" :
                    generalMolde(functionName,parameters,callback);
                    break;
                case "Jump" :
                    jumpMolde(functionName,parameters,callback);
                    break;
                case "Ubt" :
                    Ubt(functionName,parameters,callback);
                    break;
                case "ConfigurationInfo" :
                    configurationInfoMolde(functionName,parameters,callback);
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取原生 AirportHeader
     * @param map
     * @param callback
     */
    private void AirportHeader(ReadableMap map, Callback callback) {
        // The header map is built by serializing a fresh SetHeader to JSON and reading it back as
        // a map. Its keys are therefore whatever field names that serialization produces, and JS
        // receives every value as a string through toString.
        WritableMap writableMap = Arguments.createMap();
        Map<String,Object> beanmap  = JsonUtil.json2Map(JsonUtil.toJson(new SetHeader()));
        if (beanmap.size()>0){
            Iterator<Map.Entry<String,Object>> it = beanmap.entrySet().iterator();
            while (it.hasNext()){
                Map.Entry<String, Object> entry = it.next();
                writableMap.putString(entry.getKey(),entry.getValue().toString());
            }
        }
        LogUtil.e("AirportHeader="+JsonUtil.maptoJson(beanmap));
        callback.invoke(writableMap);
    }

    /**
     * 获取原生App AirportAppVersion
     * @param map
     * @param callback
     */
    private void AirportAppVersion(ReadableMap map, Callback callback) {
        WritableMap writableMap = Arguments.createMap();
        // The reply holds a single appVersion key, filled from AndroidUtil.getVerName; the
        // incoming map is not read.
        writableMap.putString("appVersion", AndroidUtil.getVerName());
        callback.invoke(writableMap);
    }

    /**
     * 获取原生App AirportToken
     * @param map
     * @param callback
     */
    private void AirportToken(ReadableMap map, Callback callback) {
        WritableMap writableMap = Arguments.createMap();
        // Each value falls back to an empty string when nothing is stored. The stored key is
        // mobile, while the key sent to JS is phoneNum.
        writableMap.putString("token", SpUtil.get("token",""));
        writableMap.putString("userId", SpUtil.get("userId",""));
        writableMap.putString("phoneNum", SpUtil.get("mobile",""));
        callback.invoke(writableMap);
    }

    /**
     * 获取rn 自定义 AirportRNCustomURL
     * @param map
     * @param callback
     */
    private void AirportRNCustomURL(ReadableMap map, Callback callback) {
        WritableMap writableMap = Arguments.createMap();
        // No default is passed here, unlike the token reader, so JS gets whatever SpUtil.get
        // returns for a missing rn_url key.
        writableMap.putString("RNCustomURL", SpUtil.get("rn_url"));
        callback.invoke(writableMap);
    }


    /**
     * 获取原生App 注销账户 AirportCancellationAccount
     */
    private void AirportCancellationAccount() {
        // Clears the three stored login keys, then removes the push alias, records a logout event
        // and clears the analytics user id. No callback is passed in, so JS gets no reply for this
        // function.
        SpUtil.remove("userId");
        SpUtil.remove("token");
        SpUtil.remove("mobile");
        JPushInterface.deleteAlias(getCurrentActivity(),0);
        UmUtil.logoutEvent();
        GrioUtils.grioClearUserId();
    }



    /**
     * 配置信息类
     * @param functionName
     * @param parameters
     * @param callback
     */
    private void configurationInfoMolde(String functionName, ReadableMap parameters, Callback callback) {
        // Four of the five functions answer through the callback without reading parameters.
        // AirportCancellationAccount takes neither argument and sends nothing back.
        switch (functionName) {
            case "AirportHeader":
                AirportHeader(parameters,callback);
                break;
            case "AirportRNCustomURL":
                AirportRNCustomURL(parameters,callback);
                break;
            case "AirportAppVersion":
                AirportAppVersion(parameters,callback);
                break;
            case "AirportToken":
                AirportToken(parameters,callback);
                break;
            case "AirportCancellationAccount":
                AirportCancellationAccount();
                break;
        }
    }

    /**
     * 页面跳转类
     *
     * @param functionName
     * @param parameters
     * @param callback
     */
    private void jumpMolde(String functionName, ReadableMap parameters, Callback callback) {
        // Reply behavior differs by route: PublicJump drops the callback entirely, nativePage
        // keeps it only for login, and only nativeModule's ChangeDate path invokes it, after a
        // successful reschedule. WebView, ReactNativePage and ThirdModule receive it but never
        // call it.
        switch (functionName) {
            case "NativePage":
                nativePage(parameters,callback);
                break;
            case "WebView":
                webView(parameters,callback);
                break;
            case "ReactNativePage":
                reactNativePage(parameters,callback);
                break;
            case "PublicJump":
                publicJump(parameters);
                break;
            case "NativeModule":
                nativeModule(parameters,callback);
                break;
            case "ThirdModule":
                thirdModule(parameters,callback);
                break;
        }

    }

    /**
     * Reads memberId and mobile from the JS map and hands them with the current Activity to
     * ServiceUtil.openCcbCard. The casts throw ClassCastException if either value arrives as
     * something other than a String, and that exception is swallowed in invokeNative.
     */
    private void thirdModule(ReadableMap parameters, Callback callback) {
        Map<String,Object> map = ((ReadableNativeMap) parameters).toHashMap();
        String creditNo = (String) map.get("memberId");
        String phone = (String) map.get("mobile");
        ServiceUtil.openCcbCard(getCurrentActivity(),creditNo,phone);
    }

    /**
     * ChangeDate is the only pageName handled. Its data object is already a HashMap, because
     * toHashMap converts nested maps too. It is mapped onto ResOrderList, and a non-null result
     * starts the reschedule flow.
     */
    private void nativeModule(ReadableMap parameters, Callback callback) {
        Map<String,Object> map = ((ReadableNativeMap) parameters).toHashMap();
        String pageName = (String) map.get("pageName");
        switch (pageName){
            case "ChangeDate":
                ResOrderList m    = (ResOrderList) JsonUtil.map2obj((Map) map.get("data"),ResOrderList.class);
                if (m!=null){
                    toChangeDate(m,callback);
                }
                break;
        }
    }
    /**
     * Kept so that a second reschedule request arriving while the confirmation is still showing
     * does nothing, instead of stacking another dialog.
     */
    NoticeDialogUtil customDialog;

    /**
     * Without a current Activity the request is dropped silently and the callback is never
     * invoked. A new dialog is built only when none exists yet or the previous one is no longer
     * showing.
     */
    private void toChangeDate(ResOrderList showChangeLsit, Callback callback) {
        if (getCurrentActivity()==null){
            return;
        }
        if (customDialog == null||!customDialog.isShowing()) {
            customDialog = new NoticeDialogUtil(getCurrentActivity());
            customDialog.setTitle("提示");
            // The remaining count is allowUpdateTimes minus alreadyUpdateTimes. For example, 3
            // allowed and 1 already used produces a message with 3 and 2.
            customDialog.setMessage("每笔订单最多可改期"+showChangeLsit.getAllowUpdateTimes()+"次，还可改期"+(showChangeLsit.getAllowUpdateTimes()-showChangeLsit.getAlreadyUpdateTimes())+ "次，是否确定要改期");
            // Confirming opens the picker first and then dismisses this dialog. The picker
            // receives the same order and JS callback, which is how the final result reaches JS.
            customDialog.setYesOnclickListener("去改期", new NoticeDialogUtil.onYesOnclickListener() {
                @Override
                public void onYesClick() {
                    showBottomView(showChangeLsit, callback);
                    customDialog.dismiss();
                }
            });
            customDialog.setNoOnclickListener("取消", new NoticeDialogUtil.onNoOnclickListener() {
                @Override
                public void onNoClick() {
                    customDialog.dismiss();
                }
            });
            customDialog.show();
        }
    }

    /**
     * Shared by showBottomView and updateReserveTime. The latter dismisses it on success, so it
     * must still refer to the sheet the user picked from when the response arrives.
     */
    BottomSheetDialog bottomSheetDialog ;
    /**
     * Fills three non-cyclic wheels with days, hours and ten-minute steps and preselects a
     * starting time. The OK button turns the chosen positions back into a timestamp for
     * updateReserveTime.
     */
    public void showBottomView(ResOrderList showChangeLsit, Callback callback){
        if (getCurrentActivity()==null){
            return;
        }
        // The bottom sheet is created for the current Activity and reused while that Activity
        // stays current. Texts, adapters and listeners are set again on every call, so the
        // latest order and callback apply.
        if (bottomSheetDialog ==null || bottomSheetDialog.getOwnerActivity() != getCurrentActivity()){
            bottomSheetDialog = new BottomSheetDialog(getCurrentActivity());
            bottomSheetDialog.setOwnerActivity(getCurrentActivity());
            bottomSheetDialog.setContentView(R.layout.layout_notice_changedate);
        }
        // Call order matters. The platform Dialog.setCanceledOnTouchOutside(true) turns cancelable
        // back on, so after these two lines the sheet can be dismissed by touching outside and by
        // back, not only by the close icon.
        bottomSheetDialog .setCancelable(false);
        bottomSheetDialog .setCanceledOnTouchOutside(true);
        WheelView wellviewOne = bottomSheetDialog.findViewById(R.id.wellview_one);
        WheelView wellviewTwo = bottomSheetDialog.findViewById(R.id.wellview_two);
        WheelView wellviewThree= bottomSheetDialog.findViewById(R.id.wellview_three);
        TextView tvOk = bottomSheetDialog.findViewById(R.id.tv_ok);
        TextView tvTitle = bottomSheetDialog.findViewById(R.id.tv_title);
        TextView tvNotice_one = bottomSheetDialog.findViewById(R.id.tv_notice_one);
        TextView tvNotice_two = bottomSheetDialog.findViewById(R.id.tv_notice_two);
        // Order prefix 13 selects the first title and notice line; every other prefix shows the
        // second title and notice line.
        tvTitle.setText(showChangeLsit.getOrderPrefix() == 13?"选择预约时间":"选择入场时间");
        tvNotice_one.setVisibility(showChangeLsit.getOrderPrefix() == 13 ? View.VISIBLE: View.GONE);
        tvNotice_two.setVisibility(showChangeLsit.getOrderPrefix() == 13 ? View.GONE: View.VISIBLE);
        //设置不循环滚动
        wellviewOne.setCyclic(false);
        //设置条目数
        wellviewOne.setItemsVisibleCount(3);
        //设置分隔线的间隔倍数
        wellviewOne.setLineSpacingMultiplier(3);

        wellviewTwo.setCyclic(false);
        wellviewTwo.setItemsVisibleCount(3);
        wellviewTwo.setLineSpacingMultiplier(3);

        wellviewThree.setCyclic(false);
        wellviewThree.setItemsVisibleCount(3);
        wellviewThree.setLineSpacingMultiplier(3);
        // Chooses the initial wheel selection. A stored last booking time is reused only when it
        // lies inside the bookable range; otherwise the start time is rounded up to a ten-minute
        // step.
        Date curDate = null;
        String curHour = "";
        String curM = "";
        String curYmd = "";
        Calendar cal = Calendar.getInstance();
        // Both comparisons are strict, so a last booking time equal to start or end falls to the
        // rounding branch. The kept minute is not rounded: 14:25 gives 25分, which matches no wheel
        // entry and leaves the minute wheel at index 0.
        if (showChangeLsit.getLastBookTime()>showChangeLsit.getStartBookTime()&&showChangeLsit.getLastBookTime()<showChangeLsit.getEndBookTime() ){
            cal.setTime(new Date(showChangeLsit.getLastBookTime()));
            curM = cal.get(Calendar.MINUTE)+ "分";
        }else {
            cal.setTime(new Date(showChangeLsit.getStartBookTime()));
            //分钟取到下一个整十分，超过50分则进到下一小时的0分
            if ((cal.get(Calendar.MINUTE)/10 +1)*10>50){
                curM = 0+ "分";
                cal.add(Calendar.HOUR,1);
            }else {
                curM =  ((cal.get(Calendar.MINUTE)/10 +1)*10)+ "分";
            }
        }
        LogUtil.e("getStartBookTime="+DateUtil.format(new Date(showChangeLsit.getStartBookTime()), "yyyy-MM-dd HH:mm")+ "getEndBookTime=" + DateUtil.format(new Date(showChangeLsit.getEndBookTime()), "yyyy-MM-dd HH:mm"));
        // Hour, Date and day string are all read after any rounding, so a carried hour or day
        // shows up in all three.
        curHour = cal.get(Calendar.HOUR_OF_DAY)+ "点";
        curDate  = cal.getTime();
        curYmd = DateUtil.format(curDate, "yyyy-MM-dd");
        LogUtil.e("curHour="+curHour+ "curM=" + curM+ "curYmd=" + curYmd);
        LogUtil.e("curHour" + DateUtil.format(curDate, "yyyy-MM-dd HH:mm"));
        // The day list comes from the start and end dates at day granularity, independent of the
        // preselected time, so it covers every day from start to end inclusive.
        sone = getTwoDaysDay(DateUtil.format(new Date(showChangeLsit.getStartBookTime()), "yyyy-MM-dd"), DateUtil.format(new Date(showChangeLsit.getEndBookTime()), "yyyy-MM-dd"));
        int curHouryearposition = 0;
        // Finds the index of the preselected day. If it is not in the list, for example after a
        // rounding carry past the end date, the day wheel starts at index 0.
        for (int i=0;i<sone.size();i++){
            if (sone.get(i).contains(curYmd)){
                curHouryearposition = i;
            }
        }
        wellviewOne.setAdapter(new ArrayWheelAdapter<String>(sone));
        wellviewOne.setCurrentItem(curHouryearposition);
        ///时
        datatwo = new ArrayList<String>();
        for (int i = 0; i < 24; i++) {
            datatwo.add(i + "点");
        }
        int hourposition = 0;
        for (int i = 0; i < datatwo.size(); i++) {
            if (datatwo.get(i).equals(curHour)) {
                hourposition = i;
            }
        }
        wellviewTwo.setAdapter(new ArrayWheelAdapter<String>(datatwo));
        wellviewTwo.setCurrentItem(hourposition);

        //分
        datathree = new ArrayList<>();
        for (int i = 0; i < 6; i++) {
            datathree.add((i * 10) + "分");
        }
        int muPosition = 0;
        for (int i = 0; i < datathree.size(); i++) {
            if (datathree.get(i).equals(curM)) {
                muPosition = i;
            }
        }
        wellviewThree.setAdapter(new ArrayWheelAdapter<String>(datathree));
        wellviewThree.setCurrentItem(muPosition);

        LogUtil.e("curHouryearposition=" + curHouryearposition + "hourposition=" + hourposition + "muPosition=" + muPosition);
        // Listeners are attached again on every call, so a reused sheet's close icon and OK button
        // always act on the latest order and callback.
        bottomSheetDialog .findViewById(R.id.im_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bottomSheetDialog .dismiss();
            }
        });

        // Reads wheel positions, not labels: the day comes from sone, the hour is the raw position
        // and the minute is position times ten. For example, positions 9 and 3 give the chosen day
        // followed by 9:30. The results are stored in the dateone, datetwo and datethree fields.
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int ploitionone = wellviewOne.getCurrentItem();
                dateone = sone.get(ploitionone);
                int ploitiontwo = wellviewTwo.getCurrentItem();
                datetwo = ploitiontwo + "";
                int ploitionthree = wellviewThree.getCurrentItem();
                datethree = (ploitionthree * 10) + "";
                // The picker does not restrict choices to the bookable range. A time before start
                // or after end is only rejected in updateReserveTime.
                long time = DateUtil.parse(dateone + " " + datetwo + ":" + datethree, "yyyy-MM-dd HH:mm").getTime();
                LogUtil.e("curHour"+dateone + " " + datetwo + ":" + datethree);
                updateReserveTime(showChangeLsit,time,callback);
            }
        });
        // Clears the background of the Material bottom sheet container view (design_bottom_sheet),
        // so only the inflated layout's own background is drawn.
        bottomSheetDialog .getWindow().findViewById(R.id.design_bottom_sheet).setBackgroundResource(android.R.color.transparent);
        bottomSheetDialog .show();
    }
    /*
     *  orderPrefix    13:修改预约到站时间 startTime，其他:修改预约入场时间 reserveInTime
        orderNo		订单号
        reserveInTime    预约时间  时间戳
        startTime   预约到站时间  时间戳
     */
    private void updateReserveTime(ResOrderList showChangeLsit, long resultTime, Callback callback) {
        // Both bounds are inclusive, so a time exactly at start or end is accepted. Anything
        // outside shows a toast, sends nothing and leaves the sheet open for another pick.
        if (resultTime<showChangeLsit.getStartBookTime()||resultTime>showChangeLsit.getEndBookTime()){
            AndroidUtil.toast("该日期不可选择");
            return;
        }
        // The request carries the order number plus one time field. Both the field name and the
        // endpoint switch on prefix 13, so the two must stay in step.
        Map<String, Object> params = new HashMap<>();
        params.put("orderNo", showChangeLsit.getOrderNo());
        params.put(showChangeLsit.getOrderPrefix() == 13 ? "startTime" : "reserveInTime", resultTime);
        HttpSender.getInstance()
                .setUrl(Api.getApiUrl(showChangeLsit.getOrderPrefix() == 13 ? Const.stopWayUpdateReserveTime : Const.reschedule))
                .setObj(params)
                .setCallback(new CommonCallback(getCurrentActivity()) {
                    @Override
                    public void onResponse(String response) {
                        // Only a successful response closes the sheet and reports changeOk "1" to
                        // JS. Every other outcome is left to CommonCallback, and JS hears nothing.
                        bottomSheetDialog .dismiss();
                        AndroidUtil.toast("改期成功");
                        WritableMap writableMap = Arguments.createMap();
                        writableMap.putString("changeOk", "1");
                        callback.invoke(writableMap);
                    }
                }).send();
    }
    /**
     * Picker lists rebuilt on each showBottomView. sone is also read later by the OK handler to
     * turn the day position back into a date string.
     */
    List<String> sone;
    List<String> datatwo;
    List<String> datathree;

    /**
     * Last chosen day string, written by the OK handler together with datetwo and datethree.
     */
    String dateone;
    /**
     *
     * @param strDateBegin
     * @param strDateEnd
     * @return date 时间段
     */
    private List<String> getTwoDaysDay(String strDateBegin, String strDateEnd) {
        // Returns every day from begin to end inclusive as yyyy-MM-dd strings, with begin first
        // exactly as given. Begin and end three days apart give four entries, and an end equal to
        // or before begin gives only begin. Both dates are parsed before anything is added, so a
        // parse failure is printed and an empty list is returned.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        List<String> lDate = new ArrayList<String>();
        try {
            Date startDate = dateFormat.parse(strDateBegin);
            Date endDate = dateFormat.parse(strDateEnd);
            Calendar cal = Calendar.getInstance();
            cal.setTime(startDate);
            lDate.add(strDateBegin);
            while (cal.getTime().before(endDate)) {// 循环添加日期,直到结束日期
                cal.add(Calendar.DAY_OF_MONTH, 1);
                Date date = cal.getTime();
                String s = dateFormat.format(date);
                lDate.add(s);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return lDate;
    }
    String datetwo;
    String datethree;

    /**
     * 公共跳转类
     * @param parameters
     */
    private void publicJump(ReadableMap parameters) {
        // The whole parameter map is mapped onto NativePageEntity. Only its url is used, and
        // nothing is sent back to JS.
        NativePageEntity productDetails = (NativePageEntity) JsonUtil.map2obj(getObjMap(parameters), NativePageEntity.class);
        jumpPage(productDetails);
    }

    /**
     * Returns without action for a null entity, a blank url or no current Activity. Otherwise
     * ServiceUtil.jumpPublicPages chooses the destination from the url alone.
     */
    private void jumpPage(NativePageEntity productDetails) {
        if (productDetails == null) {
            return;
        }
        if (StrUtil.isBlank(productDetails.getUrl())) {
            return;
        }
        if (getCurrentActivity()==null){
            return;
        }
        ServiceUtil.jumpPublicPages(getCurrentActivity(), productDetails.getUrl());
    }

    /**
     * Opens a new RnActivity and then finishes the current Activity, so the calling JS screen is
     * replaced rather than stacked. A blank RNModuleName or a missing Activity opens nothing.
     */
    private void reactNativePage(ReadableMap parameters, Callback callback) {
        Map<String, Object> rnConfig = ((ReadableNativeMap) parameters).toHashMap();
        ReactNativePageEntity reactNativePageRes = (ReactNativePageEntity) JsonUtil.map2obj(rnConfig, ReactNativePageEntity.class);
        LogUtil.e(reactNativePageRes.toString());
        if (StrUtil.isBlank(reactNativePageRes.getRNModuleName())) {
            return;
        }
        if (getCurrentActivity()==null){
            return;
        }
        // The raw params object, not the mapped entity, is pretty-printed as JSON and passed as
        // the query extra, so nested values reach the new page unchanged.
        String query = JsonUtil.toJsonPretty(rnConfig.get("params"));
        LogUtil.e(query);
        Map<String, String> params = new HashMap<>();
        params.put("query", query);
        params.put("ip", StrUtil.isBlank(reactNativePageRes.getIp()) ? "" : reactNativePageRes.getIp());
        params.put("RNModuleName", reactNativePageRes.getRNModuleName());
        AndroidUtil.intentAct(Objects.requireNonNull(getCurrentActivity()), RnActivity.class, params);
        // RNType 0 turns off the transition animation; any other value keeps the platform default.
        if (reactNativePageRes.getRNType() == 0) {
            getCurrentActivity().overridePendingTransition(0,0);
        }
        // finish is called on whatever getCurrentActivity returns at this point. The early return
        // above already guarded the case with no Activity.
        getCurrentActivity().finish();
        return;
    }

    /**
     * Any pageName other than bridgeWebView falls through the if below and opens nothing. The
     * callback is never invoked on any path.
     */
    private void webView(ReadableMap parameters, Callback callback) {
        WebViewEntity webViewEntity = (WebViewEntity) getObj(parameters);
        LogUtil.e("webViewEntity=" + webViewEntity.toString());
        Map<String, String> params = new HashMap<>();
        // Only pageName "bridgeWebView" opens a page. A url starting with "http" is used as is. Any
        // other url is treated as a relative path and gets "/" prepended before the base is added,
        // which depends on whether ctripDev is set.
        if (webViewEntity.getPageName().equals("bridgeWebView")) {
            if (webViewEntity.getUrl().startsWith("http")) {
                params.put("url", webViewEntity.getUrl());
            } else {
                ResEnvir resEnvir = JsonUtil.json2Bean(SpUtil.get("environment"), ResEnvir.class);
                if (!StrUtil.isBlank(webViewEntity.getCtripDev()) ){
                    params.put("url", Api.getUrl(4,"/"+webViewEntity.getUrl()));
                }else {
                    params.put("url", Api.getWebUrl("/" + webViewEntity.getUrl()));
                }
            }
            // The Activity check comes after the url is built, so without an Activity the work
            // above is discarded and no page opens.
            if (getCurrentActivity()==null){
                return;
            }
            AndroidUtil.intentAct(getCurrentActivity(), DSBridgeWeb.class, params);
            return;
        }
    }

    /**
     * Converts the bridge map to a HashMap and maps it onto WebViewEntity. The Object return type
     * means callers must cast, and getRnPayObj below follows the same pattern for RnPayDataEntity.
     */
    private Object getObj(ReadableMap parameters) {
        Map<String, Object> map = ((ReadableNativeMap) parameters).toHashMap();
        return JsonUtil.map2obj(map, WebViewEntity.class);
    }

    private Object getRnPayObj(ReadableMap parameters) {
        Map<String, Object> map = ((ReadableNativeMap) parameters).toHashMap();
        return JsonUtil.map2obj(map, RnPayDataEntity.class);
    }

    /**
     * Casting to ReadableNativeMap assumes the bridge hands over its native map type. toHashMap
     * converts nested maps and arrays as well, which is what lets handlers cast nested values to
     * Map.
     */
    private Map<String, Object> getObjMap(ReadableMap parameters) {
        return ((ReadableNativeMap) parameters).toHashMap();
    }

    /**
     * Routes on pageName to a native screen, and unknown names do nothing. The entity is mapped
     * before the Activity check, and a null pageName throws inside the switch, which invokeNative
     * swallows.
     */
    private void nativePage(ReadableMap parameters, Callback callback) {
        NativePageEntity nativePageEntity = (NativePageEntity) JsonUtil.map2obj(getObjMap(parameters), NativePageEntity.class);
        if (getCurrentActivity()==null){
            return;
        }
        switch (nativePageEntity.getPageName()){
            case "optimizationJuan":
                AndroidUtil.intentAct(getCurrentActivity(), LoginSunriseAct.class);
                break;
            case "login":
                // Stored in the static field so the callback outlives this call and other classes
                // can answer JS once login finishes. A second login request replaces an earlier
                // unanswered callback.
                logincallback  = callback;
                AndroidUtil.intentAct(getCurrentActivity(), LoginAct.class);
                break;
            case "vipRoomList":
                Map<String, String> params = new HashMap<>();
                params.put("parms", "");
                AndroidUtil.intentAct(getCurrentActivity(), ProductAct.class, params);
                break;
            case "ShopProductFilter":
                // ShopProductFilter and walletAccountOpening both read the nested params object;
                // here only its jumpUrl is forwarded to the filter screen as url.
                NativePageEntity.ParamsBean paramsBean = nativePageEntity.getParams();
                Map<String, String> venuParams = new HashMap<>();
                venuParams.put("url", paramsBean.getJumpUrl());
                AndroidUtil.intentAct(getCurrentActivity(), ProductsFilterAct.class, venuParams);
                break;
            case "map":
                Map<String, String> params2 = new HashMap<>();
                params2.put("arFlag", "");
                AndroidUtil.intentAct(Objects.requireNonNull(getCurrentActivity()),BaiduMapAct.class, params2);
                break;
            case "thirdMap":
                // The map chooser is offered only if at least one of the three listed map app
                // packages is installed. The try block catches anything thrown while reading the
                // coordinates or launching the chooser.
                try {
                    if (!ServiceUtil.isInstalled("com.baidu.BaiduMap", getCurrentActivity())&&
                            !ServiceUtil.isInstalled("com.autonavi.minimap", getCurrentActivity())  &&
                            !ServiceUtil.isInstalled("com.tencent.map", getCurrentActivity())) {
                        AndroidUtil.toast("暂未安装第三方地图软件，请先去下载哦");
                        return;
                    }
                    NativePageEntity.ParamsBean currentLocationParamsBean = nativePageEntity.getParams();
                    JsThirdMapEntity mapEntity = new JsThirdMapEntity();
                    mapEntity.setLatitude(currentLocationParamsBean.getLatitude());
                    mapEntity.setLongitude(currentLocationParamsBean.getLongitude());
                    ServiceUtil.choseThreeMap(getCurrentActivity(),mapEntity);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case "customServis":
                // url and phoneNum are passed straight through, and ServiceUtil.toService decides
                // how the contact is made.
                ServiceUtil.toService(getCurrentActivity(),nativePageEntity.getUrl(),nativePageEntity.getPhoneNum());
                break;
            case "interestPack":
                AndroidUtil.intentAct(getCurrentActivity(), ListCardsAct.class);
                break;
            case "walletAccountOpening":
                NativePageEntity.ParamsBean openAccountInfo = nativePageEntity.getParams();
                Map<String, String> openParams = new HashMap<>();
                // The whole params object is serialized and passed as one string extra under key.
                // The empty-string fallback applies only when that serialization itself is empty.
                String  openInfo = StrUtil.isNotEmpty(JsonUtil.toJson(openAccountInfo))?JsonUtil.toJson(openAccountInfo):"";
                openParams.put("key",openInfo );
                AndroidUtil.intentAct(getCurrentActivity(), OpenCardLoadingActivity.class,openParams);
                break;

        }
    }

    /**
     * Static, so it survives across module instances. It holds the callback of the most recent
     * login request until another login request replaces it.
     */
    public static Callback logincallback ;

    /**
     * 0:通用功能类
     *
     * @param functionName
     * @param parameters
     * @param callback
     */
    private void generalMolde(String functionName, ReadableMap parameters, Callback callback) {
        // Several branches, such as jumpSystemSetting, hideKeyBoard, NavigationBack, NativeShare
        // and NativePay, never answer JS. pushPermissions, locationInfo, UserAirportInfo and
        // silenceSwitchAirport always reply once.
        switch (functionName) {
            case "SignalBarTextColor":
                signalBarTextColor(parameters,callback);
                break;
            case "NavigationBack":
                navigationBack(parameters,callback);
                break;
            case "locationInfo":
                locationInfo(parameters,callback);
                break;
            case "UserAirportInfo":
                userAirportInfo(parameters,callback);
                break;
            case "NativeShare":
                nativeShare(parameters,callback);
                break;
            case "NativePay":
                nativePay(parameters,callback);
                break;
            case "jumpSystemSetting":
                ServiceUtil.toNotice(getCurrentActivity());
                break;
            case "pushPermissions":
                // Replies with an int under result: 1 when ServiceUtil.checkNoticeSetting passes,
                // 0 otherwise.
                WritableMap pushwritableMap = Arguments.createMap();
                if (ServiceUtil.checkNoticeSetting(getCurrentActivity())){
                    pushwritableMap.putInt("result", 1);
                }else {
                    pushwritableMap.putInt("result", 0);
                }
                callback.invoke(pushwritableMap);
                break;
            case "opneWeChatMiniProgram":
                ReqWeb reqWeb = (ReqWeb) JsonUtil.map2obj(((ReadableNativeMap) parameters).toHashMap(), ReqWeb.class);
                ServiceUtil.goMiniPages(getCurrentActivity(),reqWeb);
                break;
            case "silenceSwitchAirport":
                silenceSwitchAirport(parameters,callback);
                break;
            case "hideKeyBoard":
                ServiceUtil.hideKeyboard(getCurrentActivity());
                break;
            case "airportRNToNativeToRN":
                airportRNToNativeToRN(parameters,callback);
                break;
            case "airportShare":
                airportShare(parameters,callback);
                break;
            case "airportSaveImage":
                airportSaveImage(parameters,callback);
                break;
        }

    }

    /**
     * 保存图片
     * @param parameters
     * @param callback
     */
    private void airportSaveImage(ReadableMap parameters,Callback callback) {
        // A null entity returns without a reply. Otherwise the image value and the callback go to
        // ServiceUtil.rnLoadImageBy64, which is left to answer JS.
        Map<String,Object> params = ((ReadableNativeMap) parameters).toHashMap();
        PosterEntity posterEntity = (PosterEntity) JsonUtil.map2obj(params, PosterEntity.class);
        if (posterEntity == null) {
            return;
        }
        ServiceUtil.rnLoadImageBy64(getCurrentActivity(),posterEntity.getImage(),callback);
    }
    /**
     * 机场分享
     */
    private void airportShare(ReadableMap parameters,Callback callback) {
        // The target starts as WEIXIN. Only platformKey WXFriendCircle switches it to
        // WEIXIN_CIRCLE, so WXFriend and every other key share to WEIXIN.
        Map<String,Object> Params = ((ReadableNativeMap) parameters).toHashMap();
        ShareListEntity.ListBean listBean = (ShareListEntity.ListBean) JsonUtil.map2obj(Params, ShareListEntity.ListBean.class);

        if (listBean == null) {
            return;
        }
        LogUtil.e("airportShare="+JsonUtil.toJson(listBean));
        SHARE_MEDIA share_media = SHARE_MEDIA.WEIXIN;
        if (listBean.getPlatformKey().equals("WXFriendCircle")){
            share_media  = SHARE_MEDIA.WEIXIN_CIRCLE;
        }
        if (listBean.getPlatformKey().equals("WXFriend")){
            share_media  = SHARE_MEDIA.WEIXIN;
        }
        ServiceUtil.newShareAction(getCurrentActivity(), listBean, new UMShareListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
            }
            // JS hears back only on success, with result 1. The error and cancel paths never
            // invoke the callback.
            @Override
            public void onResult(SHARE_MEDIA share_media) {
                AndroidUtil.toast("分享成功");
                WritableMap writableMap = Arguments.createMap();
                writableMap.putInt("result", 1);
                callback .invoke(writableMap);
            }
            @Override
            public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                LogUtil.e("onError=" + throwable.getMessage());
                if (share_media == SHARE_MEDIA.WEIXIN || share_media == SHARE_MEDIA.WEIXIN_CIRCLE) {
                    // For the two WEIXIN media, a message containing 没有安装 shows the install
                    // prompt, and any other message shows a toast with empty text.
                    AndroidUtil.toast(throwable.getMessage().contains("没有安装")?"请安装微信后分享!":"");
                }

            }
            @Override
            public void onCancel(SHARE_MEDIA share_media) {
            }
        },share_media);
    }

    /**
     * 处理rn 回传
     * @param parameters 
     * @param callback
     */
    private void airportRNToNativeToRN(ReadableMap parameters,Callback callback) {
        // The raw parameters are forwarded to NativeToRnbridge together with the application
        // context, so the relay does not depend on a current Activity; the callback is not used.
        NativeToRnbridge.RNToNativeToRN(getReactApplicationContext(),parameters);
    }

    /**
     * 无感切换机场 airportCode
     * @param parameters
     * @param callback
     */
    private void silenceSwitchAirport(ReadableMap parameters,Callback callback) {
        // Values are stringified by concatenation or String.valueOf, so a missing key becomes the
        // text "null" rather than an empty string. The isEmpty fallbacks below therefore only
        // catch values that really are empty.
        Map<String,Object> params = ((ReadableNativeMap) parameters).toHashMap();
        String cityId = String.valueOf(params.get("cityId"));
        String shortName = ""+params.get("shortname");
        String englishName = ""+params.get("ename");
        /**
         * 机场三字码
         */
        String airportCode = ""+params.get("airportCode");
        String internalFlg = ""+params.get("internalFlg");

        LogUtil.e("onMessageEvent ResAirport: " + shortName + " ###### " + englishName + " ###### " + airportCode);
        final ResAirport airport = new ResAirport();
        airport.setAirportCode(StrUtil.isEmpty(airportCode)?"":airportCode);
        airport.setInternalFlg(StrUtil.isEmpty(internalFlg)?"":internalFlg);
        airport.setShortname(StrUtil.isEmpty(shortName)?"":shortName);
        airport.setEname(StrUtil.isEmpty(englishName)?"":englishName);
        LogUtil.e("onMessageEvent ResAirport: " + airport.getShortname() + " ###### " + englishName + " ###### " + airportCode);
        // The city id is stored under key 73 and the English name under default_airport_name
        // before the event is posted, so a subscriber reading these keys in its handler sees the
        // new values.
        SpUtil.put("73",StrUtil.isEmpty(cityId)?"":cityId);
        SpUtil.put("default_airport_name",StrUtil.isEmpty(englishName)?"":englishName);
        // Other screens learn about the switch only through this event-bus post. JS then always
        // gets result 1, whatever the subscribers do.
        EventBusUtil.post(airport);
        WritableMap SilentSwitchAirport = Arguments.createMap();
        SilentSwitchAirport.putInt("result", 1);
        callback.invoke(SilentSwitchAirport);
    }

    /**
     * 1
     * 状态栏切换文字颜色，原生端不做处理
     *
     * @param parameters
     * @param callback
     */
    private void signalBarTextColor(ReadableMap parameters, Callback callback) {
    }

    /**
     * 2
     *
     * @param parameters
     * @param callback
     */
    private void locationInfo(ReadableMap parameters, Callback callback) {
        // Starts from fixed default coordinates and replaces each one separately with the stored
        // value when that value is non-blank. Latitude and longitude can therefore come from
        // different sources, and both are sent as strings.
        ResLocationSp bean = JsonUtil.json2Bean(SpUtil.get("locationInfo"), ResLocationSp.class);
        String Latitude_init = "";
        String Longitude_init = "";
        Latitude_init = "31.15183";
        Longitude_init = "121.7998";
        if (bean != null && bean.getBdLocation() != null) {
            if (!StrUtil.isBlank(bean.getBdLocation().getLatitude())) {
                Latitude_init = bean.getBdLocation().getLatitude();
            }
            if (!StrUtil.isBlank(bean.getBdLocation().getLongitude())) {
                Longitude_init = bean.getBdLocation().getLongitude();
            }
        }
        WritableMap writableMap = Arguments.createMap();
        writableMap.putString("latitude", Latitude_init);
        writableMap.putString("longitude", Longitude_init);
        //回传给RN
        callback.invoke(writableMap);
    }

    /**
     * 3
     *
     * @param parameters
     * @param callback
     */
    private void navigationBack(ReadableMap parameters, Callback callback) {
        // Finishes whichever Activity is current, closing the screen that hosts the calling JS
        // page. No reply is sent.
        if (getCurrentActivity()==null){
            return;
        }
        getCurrentActivity().finish();

    }

    /**
     * 4
     *
     * @param parameters
     * @param callback
     */
    private void userAirportInfo(ReadableMap parameters, Callback callback) {
        WritableMap writableMap = Arguments.createMap();
        // Blank stored values fall back to fixed defaults, separately for code and name, so JS
        // always receives both keys.
        String airportCode = StrUtil.isBlank(SpUtil.get("airportCode")) ? "PVG" : SpUtil.get("airportCode");
        String airportName = StrUtil.isBlank(SpUtil.get("airportName")) ? "上海浦东" : SpUtil.get("airportName");
        writableMap.putString("airportCode", airportCode);
        writableMap.putString("airportName", airportName);

        //回传给RN
        callback.invoke(writableMap);
    }

    /**
     * 5  nativePay
     * @param parameters
     * @param callback
     */

    private void nativePay(ReadableMap parameters, Callback callback) {
        // Copies five fields from the JS params into a fresh PayParam with commPayType fixed at 1,
        // then opens the pay screen with that JSON under data.
        RnPayDataEntity payDataEntity = (RnPayDataEntity) getRnPayObj(parameters);
        PayParam paramsDTO = payDataEntity.getParams();
        PayParam payParam  =  new  PayParam();
        payParam.setCommPayType(1);
        payParam.setLimitPayTime(paramsDTO.getLimitPayTime());
        payParam.setOrderAmount(paramsDTO.getOrderAmount());
        payParam.setOrderNum(paramsDTO.getOrderNum());
        payParam.setMallPay(paramsDTO.isMallPay());
        payParam.setSpuNameStr(paramsDTO.getSpuNameStr());
        Map<String, String> params = new HashMap<>();
        params.put("data", JsonUtil.toJson(payParam));
        // pay_channel and pay_goodsdata are written before the Activity and timing checks, so they
        // are updated even on calls that open no screen.
        SpUtil.put("pay_channel", "2");
        SpUtil.put("pay_goodsdata", JsonUtil.toJson(payParam));
        if (getCurrentActivity()==null){
            return;
        }
        long curtime =System.currentTimeMillis();
        LogUtil.e("AtlinPayActivity="+(curtime-inittime));
        // Calls within 1000 ms of the previous call are dropped, but the timestamp still moves
        // forward, so a run of calls each less than a second apart never opens the screen.
        // inittime starts at 0, so the first call always passes.
        if ((curtime-inittime)<1000){
            inittime = curtime;
            return;
        }
        inittime = curtime;
        AndroidUtil.intentAct(getCurrentActivity(), AtlinPayActivity.class, params);
        GrioUtils.grioBurData(EventId.mall_page, JsonUtil.obj2Map(new BurGrioentity("cashier")));
    }

    /**
     * Time in milliseconds of the last nativePay attempt, shared across calls for the debounce
     * above.
     */
    long inittime ;

    private PayDia payDia;


    /**
     * 6  nativeShare
     *
     * @param parameters
     * @param callback
     */
    private void nativeShare(ReadableMap parameters, Callback callback) {
        // A non-null shareList is converted through a JSON round trip into typed entries and uses
        // the newer share UI, opened only for a non-empty list. Without it, params is mapped to
        // ReqShareEntity and the older UI is used, with hideweixincicle reset to false first.
        Map<String,Object> map = ((ReadableNativeMap) parameters).toHashMap();
        if (map.get("shareList") !=null){
            ShareListEntity shareListData = new ShareListEntity();
            String shareListStr = JsonUtil.toJson(map.get("shareList"));
            List<ShareListEntity.ListBean> list  = JsonUtil.json2List(shareListStr,ShareListEntity.ListBean.class);
            shareListData.setShareList(list);
            if (list!=null&&list.size()>0){
                LogUtil.e("nativeShare="+list.toString());
                goNewShare(shareListData);
            }
            return;
        }else {
            ReqShareEntity reqShareEtities = (ReqShareEntity) JsonUtil.map2obj((Map) map.get("params"), ReqShareEntity.class);
            LogUtil.e("nativeShare="+reqShareEtities.toString());
            reqShareEtities.setHideweixincicle(false);
            goShare(reqShareEtities);
        }
    }
    /**
     * Every listener event appends one line to the log value in SpUtil, so that value keeps
     * growing across shares. Success also dismisses the share UI and shows a toast, and no reply
     * reaches JS.
     */
    private void goNewShare(ShareListEntity entity) {
        if (getCurrentActivity()==null){
            return;
        }
        ServiceUtil.newShareUi((FragmentActivity) getCurrentActivity(), new UMShareListener() {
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
        }, entity);
    }
    /**
     * A sharePageCategory containing giftEquity hides the circle option and notifies the server at
     * once. This happens before the Activity check and before the share UI opens, so it does not
     * wait for the user to complete the share.
     */
    private void goShare(ReqShareEntity shareRes) {
        if (shareRes == null) {
            return;
        }
        if (shareRes.getSharePageCategory()!=null&&shareRes.getSharePageCategory().contains("giftEquity")){
            //送好礼 分享项不展示微信朋友圈
            shareRes.setHideweixincicle(true);
            noticeChange(shareRes);
        }
        if (getCurrentActivity()==null){
            return;
        }
        ServiceUtil.shareUi((FragmentActivity) getCurrentActivity(), new UMShareListener() {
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
                // A blank message skips the toast. Otherwise only a message containing 没有安装 gets
                // the install prompt, and any other message shows a toast with empty text.
                if (!StrUtil.isBlank(throwable.getMessage())) {
                    AndroidUtil.toast(throwable.getMessage().contains("没有安装")?"请安装应用后分享!":"");
                }

            }

            @Override
            public void onCancel(SHARE_MEDIA share_media) {
                SpUtil.put("log", SpUtil.get("log") + "\n分享取消");
                LogUtil.e("onCancel");
            }
        }, shareRes);
    }

    /**
     * 通知后台 绑定
     *    userPackageId	是	体验礼包id
     *    orderNo	是	订单号
     * @param shareRes
     */
    private void noticeChange(ReqShareEntity shareRes) {
       // Posts the order number and package id taken from the share's key-value list.
       String  packageId  = "";
       String  orderNo  = "";
        List<ReqShareEntity.ParamsReqListBean> paramsReqListEntity =  shareRes.getParamsReqList();
        // Matches objectKey against orderNo and userPackageId. A missing key leaves an empty
        // string, and a repeated key keeps its last value, stringified by concatenation.
        for (ReqShareEntity.ParamsReqListBean paramsReqListBean:paramsReqListEntity){
            if (paramsReqListBean.getObjectKey().equals("orderNo")){
                orderNo = "" + paramsReqListBean.getObjectValue();
            }
            if (paramsReqListBean.getObjectKey().equals("userPackageId")){
                packageId  = "" + paramsReqListBean.getObjectValue();
            }
        }
        Map<String, Object> params = new HashMap<>();
        params.put("orderNo", orderNo);
        params.put("userPackageId", packageId);
        // The response only goes to the base StringCallback; success or failure changes nothing
        // here and is not reported to JS.
        HttpSender.getInstance()
                .setUrl(Api.getApiUrl(Const.giftPackage))
                .setObj(params)
                .setCallback(new StringCallback() {
                    @Override
                    public void onResponse(String response) {
                        super.onResponse(response);

                    }
                }).send();
    }




    @Nonnull
    @Override
    public String getName() {
        // JS looks the module up by this exact string under NativeModules, so renaming it breaks
        // every call site.
        return "RNToNativeBridage";
    }

    /**
     * 自定义常量
     * @return
     */
    @Override
    public Map<String, Object> getConstants() {
        // Constants are nested under a single constant key: currentEnv from the stored environment
        // bean, and environment as DEBUG or RELEASE from Config.IS_DEBUG.
        ResEnvir resEnvirCurrent = JsonUtil.json2Bean(SpUtil.get("environment"), ResEnvir.class);
        LogUtil.e("resEnvirCurrent="+resEnvirCurrent.getRnEnv());
        Map<String, Object> constant = new HashMap<>();
        Map<String, Object> map = new HashMap<>();

        constant.put("currentEnv", resEnvirCurrent.getRnEnv());

        constant.put("environment", Config.IS_DEBUG ?"DEBUG":"RELEASE");

        map.put("constant", constant);
        LogUtil.e("environment="+(!Config.IS_DEBUG ?"RELEASE":"DEBUG"));
        return map;
    }

    /**
     * Tests the FLAG_DEBUGGABLE bit of the application info. Any exception, including one from a
     * null context, yields false.
     */
    public boolean isDebugApp(Context context)
    {
        try
        {
            return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        }
        catch (Exception ex)
        {
            return false;
        }
    }

    /**
     * Routes the three analytics calls. None of them invokes the callback, so JS should not wait
     * for a reply.
     */
    private void Ubt(String functionName, ReadableMap parameters, Callback callback) {
        /**
         * 1:TraceEvent 事件点埋点
         * 2:TracePV 页面视图埋点
         * 3:GrowingTrace GrowingIO埋点
         */
        switch (functionName) {
            case "TraceEvent":
                TraceEvent(parameters,callback);
                break;
            case "TracePV":
                TracePV(parameters,callback);
                break;
            case "GrowingTrace":
                GrowingTrace(parameters,callback);
                break;
        }
    }

    /**
     * Wraps the params map in a JSONObject and passes it with eventID to BurUtil.grIOtrack. Any
     * exception, including one from a missing params map, is caught here and only printed.
     */
    private void GrowingTrace(ReadableMap parameters, Callback callback1) {
        try {
            Map<String,Object> paramsmap = ((ReadableNativeMap) parameters).toHashMap();
            String eventId = (String) paramsmap.get("eventID");
            LogUtil.e("params=" + paramsmap.get("params"));
            BurUtil.grIOtrack(eventId, new JSONObject((Map) paramsmap.get("params")));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only the exact ubtPage string "IN " (with its trailing space) records a page entry; every
     * other value records a page exit. pageId comes from the mapped params object.
     */
    private void TracePV(ReadableMap parameters, Callback callback) {
        Map<String,Object> paramsmap = ((ReadableNativeMap) parameters).toHashMap();
        BurUMentity burUMentity = (BurUMentity) JsonUtil.map2obj(((Map) paramsmap.get("params")), BurUMentity.class);
        Object inOrOut = paramsmap.get("ubtPage");
        if (inOrOut.equals("IN ")){
             BurUtil.UMPagein(burUMentity.getPageId());
        }else {
             BurUtil.UMPageout(burUMentity.getPageId());
        }
    }

    /**
     * Builds the event map in three layers: defaults from a fresh BuryBaseEntity without
     * operatingTime, then the entries of params.ubtParams, then the other params entries. Later
     * layers overwrite earlier ones, so a top-level params key beats the same key inside
     * ubtParams.
     */
    private void TraceEvent(ReadableMap parameters, Callback callback) {
        Map<String,Object> paramsmap = ((ReadableNativeMap) parameters).toHashMap();
        String eventId = (String) paramsmap.get("eventID");
        BuryBaseEntity baseEntity = new BuryBaseEntity();
        Map<String,Object> baseEntityMap  = JsonUtil.obj2Map(baseEntity);
        baseEntityMap.remove("operatingTime");
        LogUtil.e("params=" + paramsmap.get("params"));
        Map<String,Object> parMap = (Map) paramsmap.get("params");


        // A missing params map skips both merge loops, and the base defaults are sent on their
        // own.
        Map<String,Object> ubtParamsMap =  parMap == null ? null : (Map) parMap.get("ubtParams");
        if (ubtParamsMap!=null&&ubtParamsMap.size()>0){
            Iterator<Map.Entry<String,Object>> beanEntityIt = ubtParamsMap.entrySet().iterator();
            while (beanEntityIt.hasNext()){
                //用于 遍历map
                Map.Entry<String,Object> beanEntryIt = beanEntityIt.next();
                baseEntityMap.put(beanEntryIt.getKey(), beanEntryIt.getValue());
            }
        }



        // The ubtParams entry itself is skipped, so the nested map is merged as flat entries and
        // is not sent again as a single value.
        if (parMap!=null&&parMap.size()>0){
            Iterator<Map.Entry<String,Object>> beanEntityIt = parMap.entrySet().iterator();
            while (beanEntityIt.hasNext()){
                //用于 遍历map
                Map.Entry<String,Object> beanEntryIt = beanEntityIt.next();
                if (!beanEntryIt.getKey().equals("ubtParams")){
                    baseEntityMap.put(beanEntryIt.getKey(), beanEntryIt.getValue());
                }
            }
        }
        // The merged map is built even when there is no Activity, but in that case nothing is
        // sent.
        if (getCurrentActivity()==null){
            return;
        }
        BurUtil.UMburData(getCurrentActivity(), eventId, baseEntityMap);
    }




}
