/*
 * Shows the member's duty-free card page: a background image, a QR code for the member barcode, a
 * coupon description and an optional banner carousel. onCreate binds the views and then fires
 * three independent requests (barcode, coupon detail, bottom banner), and each callback fills its
 * own view. The QR code then refreshes in a loop: showQr starts a five-minute timer, its
 * completion calls refresh, and each refresh reply arms a new timer. The current timer lives in
 * the disposable field, so onDestroy can cancel whichever wait is pending.
 */
package com.zenmevio.atline.page.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.hutool.core.collection.CollUtil;
import cn.hutool.core.util.StrUtil;

import com.zenmevio.atlib.util.JsonUtil;
import com.zenmevio.atlib.util.QRCodeUtil;
import com.zenmevio.atlib.util.SpUtil;
import com.zenmevio.atlib.util.http.HttpResObj;
import com.zenmevio.atlib.util.http.HttpSender;
import com.zenmevio.atlib.util.image.ImageUtil;
import com.zenmevio.atline.R;
import com.zenmevio.atline.base.Api;
import com.zenmevio.atline.base.BaseAct;
import com.zenmevio.atline.base.Const;
import com.zenmevio.atline.callback.CommonCallback;
import com.zenmevio.atline.entity.res.ResSunriseDetail;
import com.zenmevio.atline.entity.res.home.HomeBannerList;
import com.zenmevio.atline.entity.res.sunrise.ResBarcode;
import com.zenmevio.atline.util.ServiceUtil;
import com.stx.xhb.androidx.XBanner;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableObserver;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Request;

/**
 * 卡券详情页
 */
public class MySunriseDetailActivity extends BaseAct {

    @BindView(R.id.ll_top_bar)
    LinearLayout llTopBar;
    @BindView(R.id.im_bg)
    ImageView imBg;
    @BindView(R.id.iv_qr)
    ImageView ivQr;
    @BindView(R.id.tvDesc)
    TextView tvDesc;
    @BindView(R.id.ll_use_content)
    LinearLayout llUseContent;
    @BindView(R.id.sun_banner)
    XBanner sun_banner;

    /**
     * Parsed coupon detail; only its description is shown.
     */
    private ResSunriseDetail resSunriseDetail;
    /**
     * Both come from the first barcode reply only; refresh sends memberCode back to the server.
     */
    private String memberCode, barcode;
    /**
     * Holds the pending refresh timer. Each startRefreshTimer call overwrites it, and only after
     * the previous timer has completed, so at most one wait is live at a time.
     */
    private Disposable disposable;

    /**
     * Kept from the last banner reply; the click handler works from the list passed to
     * setSunBanner rather than from this field.
     */
    private HomeBannerList homeMiddleBannerList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_sunrise_detail);
        init(this);

        initView();

        initData();
    }

    private void initView() {
        initBar("日上会员");
        ImageUtil.showIdImage(getActivity(), "https://static.resources.example/icon/userApp/auth/ic_auth_sunrise_detail.png", imBg, 8);

    }

    /**
     * The three requests are not chained; their replies can arrive in any order because each one
     * touches different views.
     */
    private void initData() {
        getBarcode();

        getCouponDetail();
        getBottomBanner();
    }

    /**
     * Posts an auth request with authType 30 and empty authCode and source. All three callbacks
     * are empty, so a reply changes nothing on screen.
     */
    private void authMember() {
        Map<String, String> map = new HashMap<>();
        map.put("authCode", "");
        map.put("authType", "30");
        map.put("source", "");
        HttpSender.getInstance().setContext(getActivity()).setShowDialog(false).setUrl(Api.getApiUrl(Const.authMember)).setObj(map).setCallback(new CommonCallback(getActivity()) {
            @Override
            public void onResponse(String res) {

            }

            @Override
            public void onFailure(HttpResObj obj) {

            }

            @Override
            public void onError(Request request, Exception e) {

            }
        }).send();
    }


    /**
     * 获取下方广告位
     */
    private void getBottomBanner() {

        Map<String, String> param = new HashMap<>();
        // Falls back to "PVG" when no airport code has been stored.
        param.put("airportCode", SpUtil.get("airportCode", "PVG"));
        param.put("bannerType", "sunrise_member");

        HttpSender.getInstance().setContext(getActivity()).setShowDialog(false).setUrl(Api.getApiUrl(Const.queryHomeBannerList)).setObj(param).setCallback(new CommonCallback(getActivity()) {
            @Override
            public void onResponse(String res) {
                // A blank body, an unparsable body and an empty banner list all end in the same
                // state: the carousel is hidden.
                if (StrUtil.isBlank(res)) {
                    sun_banner.setVisibility(View.GONE);
                    return;
                }

                homeMiddleBannerList = JsonUtil.json2Bean(res, HomeBannerList.class);

                if (homeMiddleBannerList != null && homeMiddleBannerList.getBannerList() != null
                        && homeMiddleBannerList.getBannerList().size() > 0) {
                    sun_banner.setVisibility(View.VISIBLE);
                    setSunBanner(homeMiddleBannerList.getBannerList());
                } else {
                    sun_banner.setVisibility(View.GONE);
                }

            }

            @Override
            public void onFailure(HttpResObj obj) {
                // The super calls keep the common failure handling, and the carousel is hidden so
                // no empty banner area is left.
                super.onFailure(obj);
                sun_banner.setVisibility(View.GONE);
            }

            @Override
            public void onError(Request request, Exception e) {
                super.onError(request, e);
                sun_banner.setVisibility(View.GONE);
            }
        }).send();

    }

    /**
     * 设置广告位
     */
    private void setSunBanner(List<HomeBannerList.BannerListBean> scrollBannerItems) {
        // The same list is handed to the click listener below, so the position the carousel
        // reports indexes this list directly.
        sun_banner.setBannerData(R.layout.sunbanner, scrollBannerItems);
        //第二步：加载轮播图 数据
        sun_banner.loadImage(new XBanner.XBannerAdapter() {
            @Override
            public void loadBanner(XBanner banner, Object model, View view, int position) {
                // Safe to cast because setBannerData was given only BannerListBean items.
                HomeBannerList.BannerListBean ad = (HomeBannerList.BannerListBean) model;
                ImageView ivmiddleBanner = view.findViewById(R.id.ivmiddleBanner);
                ImageUtil.showModleRoundImage(getActivity(), ad.getBannerImage(), ivmiddleBanner, 8);
            }
        });

        sun_banner.setOnItemClickListener(new XBanner.OnItemClickListener() {
            @Override
            public void onItemClick(XBanner banner, Object model, View view, int position) {
                // Items with a blank jumpUrl are display-only; tapping them does nothing.
                if (!CollUtil.isEmpty(scrollBannerItems)) {
                    if (!StrUtil.isBlank(scrollBannerItems.get(position).getJumpUrl())){
                        ServiceUtil.jumpPublicPages(getActivity(),scrollBannerItems.get(position).getJumpUrl());
                    }
                }
            }
        });
    }

    private void getBarcode() {
        Map<String, String> map = new HashMap<>();
        map.put("accountType", "4");
        // The user id is read from preferences, so a user must already be stored.
        // OpenSunriseActivity writes it before it opens this page.
        map.put("userId", SpUtil.get("userId"));

        HttpSender.getInstance().setContext(getActivity()).setShowDialog(false).setUrl(Api.getApiUrl(Const.getBarcode)).setObj(map).setCallback(new CommonCallback(getActivity()) {
            @Override
            public void onResponse(String res) {
                // Only a parsed, non-null reply draws the QR code and starts the refresh loop; a
                // failure leaves the QR view empty and no timer running.
                ResBarcode resBarcode = JsonUtil.json2Bean(res, ResBarcode.class);
                if (resBarcode != null) {
                    showQr(resBarcode);
                }
            }

            @Override
            public void onFailure(HttpResObj obj) {
            }

            @Override
            public void onAfter() {
                super.onAfter();
            }
        }).send();

    }

    private void getCouponDetail() {
        // Unlike the other requests, this one sets no context and sends the plain string "2" as
        // its body instead of a map.
        HttpSender.getInstance().setShowDialog(false).setUrl(Api.getApiUrl(Const.getSunriseDutyFreeCouponDetail)).setObj("2").setCallback(new CommonCallback(getActivity()) {
            @Override
            public void onResponse(String res) {
                if(StrUtil.isBlank(res)){
                    return;
                }
                resSunriseDetail = JsonUtil.json2Bean(res, ResSunriseDetail.class);
                tvDesc.setText(resSunriseDetail.getDescription());
            }
        }).send();
    }

    /**
     * Remembers the member code for later refresh calls and renders the barcode string as a 200 by
     * 200 QR bitmap.
     */
    private void showQr(ResBarcode resBarcode) {
        memberCode = resBarcode.getMembercode();
        barcode = resBarcode.getBarcode();
        //二维码生成部分，字符串转二维码
        ivQr.setImageBitmap(QRCodeUtil.createQRImage(barcode, 200, 200));
        // Starts the first five-minute wait; later waits are started from refresh.
        startRefreshTimer();
    }

    /**
     * Observable.timer emits a single value after 300 seconds (5 × 60) and then completes. Only
     * onComplete acts, so the refresh runs once per timer, on the main thread.
     */
    private void startRefreshTimer() {
        disposable = Observable.timer(5 * 60, TimeUnit.SECONDS).subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(new DisposableObserver<Long>() {
            @Override
            public void onNext(Long value) {
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onComplete() {
                refresh();
            }
        });
    }

    //    调用接口刷新
    private void refresh() {
        // Sends the member code saved from the first barcode reply together with the stored user
        // id.
        Map<String, String> map = new HashMap<>();
        map.put("memberCode", memberCode);
        map.put("userId", SpUtil.get("userId"));

        HttpSender.getInstance().setShowDialog(false).setUrl(Api.getApiUrl(Const.refreshBarcode)).setObj(map).setCallback(new CommonCallback(getActivity()) {

            @Override
            public void onResponse(String res) {
                ResBarcode resBarcode = JsonUtil.json2Bean(res, ResBarcode.class);

                // Only the image changes here. The memberCode and barcode fields keep the values
                // from the first response; a blank answer keeps the last code.
                if (resBarcode != null) {
                    ivQr.setImageBitmap(QRCodeUtil.createQRImage(resBarcode.getBarcode(), 200, 200));
                }

                // Arming the next timer here ties each new five-minute wait to a refresh reply
                // reaching onResponse.
                startRefreshTimer();
            }
        }).send();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing the pending timer stops a refresh from firing and touching ivQr after the
        // activity is gone.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
            disposable = null;
        }
    }
}
