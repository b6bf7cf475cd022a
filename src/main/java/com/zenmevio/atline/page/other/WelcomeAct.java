/*
 * Launch screen: onCreate lays out the view, then initData resets a few preference flags, may
 * store the device ID, starts a system-config request and requests launch-ad data. Every outcome
 * of the ad request (success, error or failure) ends in goInit, which leaves for the home tab or
 * the guide screen depending on the "isguide" preference. Results pass through SpUtil preferences:
 * the config reply, ad data, device ID and location status are each written there for later
 * screens. The location path runs getPermission first, and only a full grant starts initLocation.
 */
package com.zenmevio.atline.page.other;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.hutool.core.util.StrUtil;

import com.zenmevio.atlib.entity.ResLocationSp;
import com.zenmevio.atlib.entity.ResMapLocation;
import com.zenmevio.atlib.util.AndroidUtil;
import com.zenmevio.atlib.util.JsonUtil;
import com.zenmevio.atlib.util.LocationUtil;
import com.zenmevio.atlib.util.SpUtil;
import com.zenmevio.atlib.util.http.HttpResObj;
import com.zenmevio.atlib.util.http.HttpSender;
import com.zenmevio.atline.R;
import com.zenmevio.atline.base.Api;
import com.zenmevio.atline.base.BaseAct;
import com.zenmevio.atline.base.Const;
import com.zenmevio.atline.callback.CommonCallback;
import com.zenmevio.atline.entity.res.AdEntity;
import com.zenmevio.atline.util.DeviceInfo;
import com.zenmevio.atline.util.ServiceUtil;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableObserver;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.Request;

/**
 * 欢迎页
 */
public class WelcomeAct extends BaseAct {

    @BindView(R.id.iv_logo)
    ImageView iv_logo;

    @BindView(R.id.rl_ad)
    RelativeLayout rl_ad;

    @BindView(R.id.im_we_ad)
    ImageView im_we_ad;

    @BindView(R.id.tv_open_time)
    TextView tv_open_time;

    private AdEntity adEntity;
    private Disposable mDisposable;
    /**
     * Set when the home screen is first opened, so a repeated goInit call cannot start it twice;
     * the guide branch does not check it.
     */
    private boolean isJump = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);
        init(this);
        initView();
        initData();
    }

    private void initData() {
        //获取系统配置
        getConfig();
        AndroidUtil.setScreen(getActivity());
        // These flags are rewritten on every launch, so values left by a previous session never
        // carry over.
        SpUtil.put("update_status_bar_flag", "0");
        SpUtil.put("update_status_bar", "false");
        //获取设备ID，tencent渠道不保存
        if (!ServiceUtil.getChannelData(getActivity()).contains("tencent")) {
            SpUtil.put("device_id", StrUtil.isBlank(DeviceInfo.getDeviceID(getActivity())) ? "" : DeviceInfo.getDeviceID(getActivity()));
        }
        // Cleared before the request so that, if the request fails or returns an empty body, no ad
        // data from an earlier launch remains.
        SpUtil.put("ad_data", "");
        getAdData();

    }

    /**
     * Only the success path writes here: the raw response text is stored whole under SP_SYS_CONFIG
     * after the base callback has handled it.
     */
    private void getConfig() {
        HttpSender.getInstance()
                .setUrl(Api.getApiUrl(Const.querySysConfigComm))
                .setCallback(new CommonCallback(getActivity()) {
                    @Override
                    public void onResponse(String result) {
                        super.onResponse(result);
                        SpUtil.put("SP_SYS_CONFIG", result);
                    }
                })
                .send();
    }

    private void initLocation() {
        // One status object is shared by every callback. Status 0 means no outcome yet, so
        // receive, error and outside-range only record the first result, while no-permission and
        // disabled overwrite it unconditionally.
        final ResLocationSp resLocationSp = new ResLocationSp();
        LocationUtil.getInstance().startLocation(getActivity(), new LocationUtil.MapLocationListener() {
            @Override
            public void onReceive(ResMapLocation resMapLocation) {
                if (resLocationSp.getStatus() == 0) {
                    //定位成功 code=200
                    resLocationSp.setStatus(200);
                    resLocationSp.setMsg("定位成功");
                }
            }

            @Override
            public void onError(ResMapLocation resMapLocation) {
                //定位失败
                if (resLocationSp.getStatus() == 0) {
                    resLocationSp.setMsg("定位失败");
                    resLocationSp.setStatus(202);
                }
            }

            @Override
            public void onAfter(ResMapLocation resMapLocation) {
                resLocationSp.setBdLocation(resMapLocation);
                // The object is persisted as JSON each time onAfter runs; for example, onOutside
                // followed by onAfter saves status 205 with the out-of-range message.
                SpUtil.put("locationInfo", JsonUtil.toJson(resLocationSp));
            }

            @Override
            public void onDisGrant() {
                //定位无权
                resLocationSp.setMsg("定位无权限");
                resLocationSp.setStatus(201);
            }

            @Override
            public void onDisable() {
                //定位未开启
                resLocationSp.setMsg("定位未开启");
                resLocationSp.setStatus(203);
            }

            @Override
            public void onOutside(ResMapLocation resMapLocation1) {
                //定位超出范围
                if (resLocationSp.getStatus() == 0) {
                    resLocationSp.setMsg(getResources().getString(com.zenmevio.atline.R.string.location_out));
                    resLocationSp.setStatus(205);
                }
            }
        });
    }

    private String[] permissionStr = {
            "android.permission.ACCESS_WIFI_STATE",
            "android.permission.ACCESS_FINE_LOCATION",
            "android.permission.ACCESS_FINE_LOCATION",
            "android.permission.ACCESS_COARSE_LOCATION",
            "android.permission.MANAGE_EXTERNAL_STORAGE"
    };


    private void getPermission() {
        RxPermissions rxPermissions = new RxPermissions(getActivity());
        // RxPermissions emits a single boolean for the whole array, true only if every permission
        // is granted, so refusing storage alone still records status 201 and skips location.
        rxPermissions.request(permissionStr).subscribe(granted -> {
            if (granted) {
                initLocation();
            } else {
                ResLocationSp resLocationSp = new ResLocationSp();
                resLocationSp.setStatus(201);
                resLocationSp.setMsg("定位无权限");
                SpUtil.put("locationInfo", JsonUtil.toJson(resLocationSp));
            }
        });
    }


    /**
     * 已看过引导页则进入首页，否则进入引导页
     */
    private void goInit() {
        // Only "true" counts as having seen the guide; any other stored value routes to GuideAct.
        if (SpUtil.get("isguide").equals("true")) {
            if (!isJump) {
                isJump = true;
                AndroidUtil.intentAct(WelcomeAct.this, NewHomeTabAct.class);
                finish();
            }

        } else {
            AndroidUtil.intentAct(WelcomeAct.this, GuideAct.class);
            finish();
        }

    }


    /*
     * 获取启动广告
     * */
    private void getAdData() {
        // The ad list is requested with an empty parameter map and without a loading dialog.
        final HashMap map = new HashMap();
        HttpSender.getInstance()
                .setContext(getActivity())
                .setShowDialog(false)
                .setUrl(Api.getApiUrl(Const.getLaunchAdList))
                .setObj(map)
                .setCallback(new CommonCallback(getActivity()) {
                    @Override
                    public void onError(Request request, Exception error) {
                        // Network errors still navigate on, so the launch screen does not wait on
                        // a failed ad request.
                        goInit();
                    }

                    @Override
                    public void onFailure(HttpResObj httpResObj) {
                        goInit();
                    }

                    @Override
                    public void onResponse(String result) {
                        // Only a non-empty body replaces the "ad_data" value that initData
                        // cleared.
                        if (StrUtil.isNotEmpty(result)) {
                            SpUtil.put("ad_data", result);
                        }
                        goInit();
                    }
                }).send();
    }


    private void goDelay() {
        // The timer emits once after 500 ms and then completes; navigation happens in onComplete
        // on the main thread, not in onNext.
        Observable.timer(500, TimeUnit.MILLISECONDS)
                .subscribeOn(AndroidSchedulers.mainThread())
                //延迟到Android主线程
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<Long>() {
                    @Override
                    public void onNext(Long aLong) {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {
                        goInit();
                    }

                });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing stops any pending subscription held here so it cannot act on a destroyed
        // activity.
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
        }
    }

    private void initView() {


    }

}
