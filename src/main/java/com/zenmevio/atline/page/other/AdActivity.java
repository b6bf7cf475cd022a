/*
 * Shows a one-shot launch ad. The JSON stored under "ad_data" is parsed, the first item's image is
 * shown, and the stored value is then cleared. A one-second RxJava interval counts down and closes
 * the screen. Tapping the ad opens its jump URL, and the skip label closes the screen early. The
 * timer and the ad tap share isJump so that only one of them navigates. The timer, the tap and
 * skip each write "welcome_have_ad" as "true" before finishing, and onDestroy disposes the timer.
 */
package com.zenmevio.atline.page.other;

import android.Manifest;
import android.os.Bundle;
import android.transition.Fade;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.hutool.core.collection.CollUtil;
import cn.hutool.core.util.StrUtil;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.zenmevio.atlib.util.AndroidUtil;
import com.zenmevio.atlib.util.JsonUtil;
import com.zenmevio.atlib.util.LogUtil;
import com.zenmevio.atlib.util.SpUtil;
import com.zenmevio.atlib.util.image.ImageUtil;
import com.zenmevio.atline.R;
import com.zenmevio.atline.base.BaseAct;
import com.zenmevio.atline.burypoint.BurUMentity;
import com.zenmevio.atline.burypoint.BurUtil;
import com.zenmevio.atline.burypoint.EventId;
import com.zenmevio.atline.entity.res.AdEntity;
import com.zenmevio.atline.util.ServiceUtil;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

public class AdActivity extends BaseAct {

    @BindView(R.id.rl_ad)
    RelativeLayout rl_ad;
    @BindView(R.id.im_we_ad)
    ImageView im_we_ad;

    @BindView(R.id.tv_open_time)
    TextView tv_open_time;
    /**
     * Handle of the countdown subscription, set in onSubscribe. It is disposed before a new
     * countdown starts, when the ad is tapped, when the countdown ends and in onDestroy, so no
     * tick reaches the views of a closed screen.
     */
    private Disposable mDisposable;

    /**
     * Parsed ad payload, assigned only in initData; the tap handler reads its first list item.
     */
    private AdEntity adEntity;

    private String[] permissionStr = new String[]{Manifest.permission.ACCESS_WIFI_STATE,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.MANAGE_EXTERNAL_STORAGE};


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView or Android throws; this enables
        // the 1000 ms fade set as the enter transition.
        getWindow().requestFeature(Window.FEATURE_CONTENT_TRANSITIONS);
        Fade fade = new Fade();
        fade.setDuration(1000);
        getWindow().setEnterTransition(fade);
        setContentView(R.layout.activity_ad);
        init(this);
        initView();
        initData();
    }

    /**
     * 广告数据获取
     */
    private void initData() {
        AndroidUtil.setScreen(getActivity());
        // The empty default makes a missing key behave the same as no ad.
        String ad_data = SpUtil.get("ad_data", "");
        if (!StrUtil.isBlank(ad_data)) {
            adEntity = JsonUtil.json2Bean(ad_data, AdEntity.class);
            if (adEntity != null && CollUtil.isNotEmpty(adEntity.getDataList())) {
                // Only the first list entry is displayed; later entries are ignored here and by
                // the tap handler.
                ImageUtil.showImageW(getActivity(), adEntity.getDataList().get(0).getImg(), im_we_ad);
                rl_ad.setVisibility(View.VISIBLE);
                // Reports the visibility change to the GrowingIO agent next to the real call; the
                // same pairing follows every visibility change in these screens.
                VdsAgent.onSetViewVisibility(rl_ad, View.VISIBLE);
                // Stops any earlier countdown so two intervals never decrement the shared counter
                // m at once.
                if (mDisposable != null && !mDisposable.isDisposed()) {
                    mDisposable.dispose();
                }
                goAdDelay();
            }
            // Cleared even when parsing failed or the list was empty, so a stored payload is
            // consumed by the first launch that reads it.
            SpUtil.put("ad_data", "");
        }

    }

    private void initView() {

        rl_ad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                //广告点击跳转h5
                if (StrUtil.isNotEmpty(adEntity.getDataList().get(0).getJumpUrl()) && !isJump) {
                    isJump = true;
                    if (mDisposable != null && !mDisposable.isDisposed()) {
                        mDisposable.dispose();
                    }
                    // Logs the tap with the target URL and the fixed value 6 before leaving.
                    BurUtil.UMburData(getActivity(), EventId.LaunchBanner_Clicked, JsonUtil.obj2Map(new BurUMentity(adEntity.getDataList().get(0).getJumpUrl(),6)));
                    // A URL made only of whitespace passes the isNotEmpty check above and is
                    // handed on as an empty string.
                    ServiceUtil.jumpPublicPages(getActivity(), StrUtil.isBlank(adEntity.getDataList().get(0).getJumpUrl()) ? "" :
                            adEntity.getDataList().get(0).getJumpUrl());
                    SpUtil.put("welcome_have_ad",
                            "true");
                    finish();
                }
            }
        });
        tv_open_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // Skipping does not dispose the timer here; onDestroy does that once finish takes
                // effect.
                BurUtil.UMburData(getActivity(), EventId.LaunchBanner_Clicked_Skip, JsonUtil.obj2Map(new BurUMentity()));
                SpUtil.put("welcome_have_ad", "true");
                finish();
            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
        }
    }

    /**
     * Decremented before it is shown, so the label reads 3 and then 2, and the screen closes on
     * the tick that reaches 1.
     */
    int m = 4;//设定的最长播放时间
    boolean isJump;//是否以跳转 

    /**
     * 广告倒计时
     */
    private void goAdDelay() {
        // interval emits every 1000 ms starting one second after subscribing, observed on the main
        // thread because ticks touch views and call finish. With m at 4, the tick at 1 s sets m to
        // 3, the tick at 2 s sets it to 2, and the tick at 3 s sets it to 1 and closes the ad, so
        // the ad stays about three seconds.
        Observable.interval(1000, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Long>() {
            @Override
            public void onSubscribe(Disposable d) {
                mDisposable = d;
            }

            @Override
            public void onNext(Long aLong) {
                LogUtil.e("m=" + m);
                m--;
                // The isJump test keeps the countdown from closing the screen a second time after
                // an ad tap already did.
                if (m == 1 && !isJump) {
                    isJump = true;
                    if (mDisposable != null && !mDisposable.isDisposed()) {
                        mDisposable.dispose();
                    }
                    SpUtil.put("welcome_have_ad",
                            "true");
                    finish();
                }
                // The skip label becomes visible only on the first tick, so it cannot be tapped
                // during the first second; on the closing tick it is still set to "1 跳过" after
                // finish.
                tv_open_time.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(tv_open_time, View.VISIBLE);
                tv_open_time.setText(m + " 跳过");
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {
                LogUtil.e("onnextonComplete");

            }
        });


    }

    /**
     * Every key is consumed, not only Back, so the ad stays until the countdown, a tap or skip
     * closes it.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //屏蔽物理返回事件
        return true;
    }
}
