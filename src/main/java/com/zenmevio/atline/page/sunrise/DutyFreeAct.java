/*
 * Shows a duty-free coupon and, when the user can get one, a member QR code that is redrawn every
 * five minutes. Loading runs as a chain: onCreate shows a dialog, getCouponDetail fills the coupon
 * texts and then calls getBarcode, and getBarcode either draws the code through showQr or, on
 * failure, stores the error and switches to one of two coupon layouts. showQr and refresh each
 * restart a single five-minute RxJava timer, and its completion calls refresh, so the code keeps
 * renewing while the screen lives. The isLoading flag blocks clicks until the first load ends. An
 * EventBus ResBarcode event with codeflag "0" runs getBarcode again.
 */
package com.zenmevio.atline.page.sunrise;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import cn.hutool.core.util.StrUtil;

import com.zenmevio.atlib.util.AndroidUtil;
import com.zenmevio.atlib.util.DialogUtil;
import com.zenmevio.atlib.util.EventBusUtil;
import com.zenmevio.atlib.util.JsonUtil;
import com.zenmevio.atlib.util.LogUtil;
import com.zenmevio.atlib.util.QRCodeUtil;
import com.zenmevio.atlib.util.SpUtil;
import com.zenmevio.atlib.util.http.HttpResObj;
import com.zenmevio.atlib.util.http.HttpSender;
import com.zenmevio.atline.R;
import com.zenmevio.atline.base.Api;
import com.zenmevio.atline.base.BaseAct;
import com.zenmevio.atline.base.Const;
import com.zenmevio.atline.callback.CommonCallback;
import com.zenmevio.atline.entity.req.ReqShareEntity;
import com.zenmevio.atline.entity.res.ResSunriseDetail;
import com.zenmevio.atline.entity.res.sunrise.ResBarcode;
import com.zenmevio.atline.util.ServiceUtil;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableObserver;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Request;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 日升-免税券
 * <p>
 * 刷新二维码
 */

public class DutyFreeAct extends BaseAct {

    @BindView(R.id.tvDesc)
    TextView tvDesc;
    @BindView(R.id.tvTips)
    TextView tvTips;
    @BindView(R.id.tvCouponName)
    TextView tvCouponName;
    @BindView(R.id.tvCouponName96)
    TextView tvCouponName96;
    @BindView(R.id.tvUnit)
    TextView tvUnit;
    @BindView(R.id.tvDiscount)
    TextView tvDiscount;
    @BindView(R.id.clCoupon95)
    ConstraintLayout clCoupon95;
    @BindView(R.id.clCoupon96)
    ConstraintLayout clCoupon96;
    @BindView(R.id.ll_qr)
    LinearLayout ll_qr;
    @BindView(R.id.iv_qr)
    ImageView iv_qr;
    /**
     * Set from the latest barcode reply in showQr, and sent back by refresh to renew that code.
     */
    private String memberCode;
    /**
     * This holds the only pending refresh timer; startRefreshTimer replaces it and onDestroy
     * disposes it.
     */
    private Disposable disposable;
    /**
     * Null until getBarcode fails. It is never cleared, so a later click still sees an old failure
     * even after a success.
     */
    private HttpResObj errorRes;
    /**
     * Null until getCouponDetail succeeds, which is the step that first calls getBarcode.
     * getBarcode's failure handler and showQr read it without a null check.
     */
    private ResSunriseDetail resSunriseDetail;
    /**
     * True from creation until the first load ends. While it is true, couponClick ignores every
     * click, including back and share.
     */
    private boolean isLoading=true;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_duty_free);
        init(this);
        // Shows the loading dialog; the load chain dismisses it when it ends.
        initView();
        // Registered before the first request is sent, and paired with the unregister call in
        // onDestroy.
        EventBusUtil.register(this);
        initData();
    }

    private void initData() {
        getCouponDetail();
    }



    private void initView() {
        DialogUtil.getInstance().showDialog(getActivity());
    }

    /**
     * Runs on the main thread. Only a codeflag of "0" requests the barcode again; any other value
     * is ignored. equals is called on the flag, so the event must carry a non-null codeflag.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ResBarcode resBarcode) {
        if(resBarcode.getCodeflag().equals("0")){
            getBarcode();
        }

    }

    @OnClick({R.id.clCoupon95, R.id.clCoupon96, R.id.iv_share, R.id.iv_back})
    void couponClick(View view) {
        // Clicks are dropped until isLoading turns false.
        if(isLoading)return;
        switch (view.getId()) {
            case R.id.clCoupon95:
                // With a loaded detail whose totalLimit is below 1, the 95 card does nothing.
                // Otherwise the case falls through to the clCoupon96 handling, and so does a
                // detail that is still null. Example: totalLimit 0 breaks here, while totalLimit 3
                // continues.
                if(resSunriseDetail!=null&&resSunriseDetail.getTotalLimit()<1)break;

            case R.id.clCoupon96:
                // A stored failure other than 20001 asks for the QR code again. No failure, or
                // 20001, goes to the login or verification-code flow instead.
                if(errorRes!=null&&errorRes.getResultCode()!=20001){
                    getBarcode();
                }else {
                    // A blank stored token opens the login screen. With a token, a verification
                    // code is requested for the stored mobile number.
                    if(StrUtil.isBlank(SpUtil.get("token"))){
                        AndroidUtil.intentAct(getActivity(), LoginSunriseAct.class);
                    }else {
                        getCode();
                    }
                }


                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_share:
                goShare();
                break;
        }
    }
    /**
     * Asks the server to send a verification code to the stored mobile number. On success it opens
     * the code-entry screen.
     */
    private void getCode() {
        Map map = new HashMap();
        map.put("phone",SpUtil.get("mobile"));
        HttpSender.getInstance()
                .setContext(getActivity())
                .setUrl(Api.getApiUrl(Const.getSunrisePhoneVerify))
                .setObj(map)
                .setCallback(new CommonCallback(getActivity()) {
                    @Override
                    public void onResponse(String res) {
                        AndroidUtil.toast("验证码发送成功");
                        Map<String,String> sunriseMap =new HashMap<>();
                        // LoginSunriseCodeAct gets codeflag "0" and an empty userEquitiesId as
                        // extras. "0" is the same flag that onMessageEvent tests before requesting
                        // the barcode again.
                        sunriseMap.put("codeflag","0");
                        sunriseMap.put("userEquitiesId","");
                        AndroidUtil.intentAct(DutyFreeAct.this.getActivity(), LoginSunriseCodeAct.class,sunriseMap);


                    }
                })
                .send();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Calls ServiceUtil.shareDimiss on every resume, as onResult also does after a share.
        ServiceUtil.shareDimiss();
    }

    /**
     * 普通分享
     */
    private void goShare() {
        ReqShareEntity params = new ReqShareEntity();
        params.setSharePageCategory("sunrise");
        // userId is added only when it is stored and not blank. parseLong throws
        // NumberFormatException if the stored value is not a number.
        if (!StrUtil.isBlank(SpUtil.get("userId"))) {
            params.setUserId(Long.parseLong(SpUtil.get("userId")));
        }
        ServiceUtil.shareUi(getActivity(), new UMShareListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
                LogUtil.e("onStart");
            }

            @Override
            public void onResult(SHARE_MEDIA share_media) {
                LogUtil.e("onResult");
                ServiceUtil.shareDimiss();
                AndroidUtil.toast("分享成功");
            }

            @Override
            public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                LogUtil.e("onError=" + throwable.getMessage());
                // Errors are shown only for WeChat and WeChat Moments. A message containing "没有安装"
                // becomes an install prompt; any other message is shown as it is.
                if (share_media == SHARE_MEDIA.WEIXIN || share_media == SHARE_MEDIA.WEIXIN_CIRCLE) {
                    AndroidUtil.toast(throwable.getMessage().contains("没有安装") ? "您还没有安装微信,请安装微信后分享!" : throwable.getMessage());
                }

            }

            @Override
            public void onCancel(SHARE_MEDIA share_media) {
                LogUtil.e("onCancel");
            }
        }, params);
    }
    /**
     * 获取二维码
     */
    private void getBarcode() {
        // Without a sunrise login no request is made. The dialog is closed and clicks are
        // unlocked, and the coupon layout stays as it is.
        if(!ServiceUtil.checkSunriseLogin()){
            DialogUtil.getInstance().dismissDialog();
            isLoading=false;
            return;
        }
        Map map = new HashMap();
        map.put("accountType","4");
        map.put("userId",SpUtil.get("userId"));
        // The sender's own dialog is turned off here. The dialog opened in initView is the one
        // that onAfter closes.
        HttpSender.getInstance()
                .setContext(getActivity())
                .setShowDialog(false)
                .setUrl(Api.getApiUrl(Const.getBarcode))
                .setObj(map)
                .setCallback(new CommonCallback(getActivity()) {
                    @Override
                    public void onResponse(String res) {
                        ResBarcode resBarcode = JsonUtil.json2Bean(res, ResBarcode.class);
                        // A null parse result leaves the layout unchanged.
                        if (resBarcode != null) {
                            showQr(resBarcode);
                        }
                    }

                    @Override
                    public void onFailure(HttpResObj res) {
                        // Stored so that couponClick can tell a 20001 failure apart from the
                        // others.
                        errorRes=res;
                        // A totalLimit above 0 shows only the 95 card. A totalLimit of 0 or less
                        // shows both cards, with the 95 card disabled.
                        if(resSunriseDetail.getTotalLimit()>0){
                            showGet95();
                        }else {
                            showGet96();
                        }
                    }

                    @Override
                    public void onAfter() {
                        super.onAfter();
                        // Once the request finishes, clicks are unlocked and the loading dialog is
                        // closed.
                        isLoading=false;
                        DialogUtil.getInstance().dismissDialog();
                    }
                })
                .send();
    }
    /**
     * 获取日升免税券详情信息
     */
    private void getCouponDetail() {
        // Requests the coupon detail with the body "2". Unlike the other requests, it makes no
        // setContext call.
        HttpSender.getInstance()
                .setShowDialog(false)
                .setUrl(Api.getApiUrl(Const.getSunriseDutyFreeCouponDetail))
                .setObj("2")
                .setCallback(new CommonCallback(getActivity()) {
                    @Override
                    public void onResponse(String res) {
                        // Both coupon-name views get the same name. The barcode is requested only
                        // after the detail is stored, because later barcode steps read it.
                        resSunriseDetail = JsonUtil.json2Bean(res, ResSunriseDetail.class);
                        tvDiscount.setText(resSunriseDetail.getDiscountValue());
                        tvDesc.setText(resSunriseDetail.getDescription());
                        tvCouponName.setText(resSunriseDetail.getCouponName());
                        tvCouponName96.setText(resSunriseDetail.getCouponName());
                        getBarcode();
                    }

                    // On failure or error the chain stops here: no barcode is requested, and the
                    // dialog and the click lock are released.
                    @Override
                    public void onFailure(HttpResObj res) {
                        super.onFailure(res);
                        isLoading=false;
                        DialogUtil.getInstance().dismissDialog();
                    }

                    @Override
                    public void onError(Request request, Exception e) {
                        super.onError(request, e);
                        isLoading=false;
                        DialogUtil.getInstance().dismissDialog();
                    }
                })
                .send();
    }
    /**
     * Layout for a totalLimit above 0: the QR code is hidden, and only the 95 card is shown, with
     * the ic_duty_coupon9 background.
     */
    private void showGet95() {
        ll_qr.setVisibility(View.GONE);
        clCoupon95.setVisibility(View.VISIBLE);
        clCoupon96.setVisibility(View.GONE);
        clCoupon95.setBackground(getDrawable(R.mipmap.ic_duty_coupon9));
    }

    /**
     * Layout for a totalLimit of 0 or less: both cards are shown, and the 95 card is disabled with
     * the ic_duty_coupon_no background.
     */
    private void showGet96() {
        ll_qr.setVisibility(View.GONE);
        clCoupon95.setVisibility(View.VISIBLE);
        clCoupon96.setVisibility(View.VISIBLE);
        clCoupon95.setBackground(getDrawable(R.mipmap.ic_duty_coupon_no));
        // A disabled view does not fire its click listener. Nothing in this class enables it
        // again; showQr disables it as well.
        clCoupon95.setEnabled(false);
    }
    private void showQr(ResBarcode resBarcode) {
        // Kept for refresh, which sends it back to renew the code.
        memberCode = resBarcode.getMembercode();
        clCoupon95.setEnabled(false);
        ll_qr.setVisibility(View.VISIBLE);
        clCoupon95.setVisibility(View.VISIBLE);
        clCoupon96.setVisibility(View.GONE);
        // Reads resSunriseDetail again to set the discount text.
        tvDiscount.setText(resSunriseDetail.getDiscountValue());
        clCoupon95.setBackground(getDrawable(R.mipmap.ic_duty_coupon_get));
        // Encodes the barcode string as a 200 by 200 QR bitmap.
        Bitmap bitmap = QRCodeUtil.createQRImage(resBarcode.getBarcode(), 200, 200);
        iv_qr.setImageBitmap(bitmap);
        // Every code that is shown schedules a renewal five minutes later.
        startRefreshTimer();
    }
    /**
     * Asks the server to renew the code for memberCode and the stored userId.
     */
    private void refresh() {
        Map map = new HashMap();
        map.put("memberCode",memberCode);
        map.put("userId",SpUtil.get("userId"));
        HttpSender.getInstance()
                .setShowDialog(false)
                .setUrl(Api.getApiUrl(Const.refreshBarcode))
                .setObj(map)
                .setCallback(new CommonCallback(getActivity()) {
                    @Override
                    public void onResponse(String res) {
                        ResBarcode resBarcode = JsonUtil.json2Bean(res, ResBarcode.class);
                        // A blank answer keeps the last code and waits for the next refresh.
                        if (resBarcode != null) {
                            Bitmap bitmap = QRCodeUtil.createQRImage(resBarcode.getBarcode(), 200, 200);
                            iv_qr.setImageBitmap(bitmap);
                        }
                        // The timer restarts only from onResponse. A failed refresh request
                        // therefore ends the five-minute cycle until showQr runs again.
                        startRefreshTimer();
                    }
                })
                .send();
    }
    private void startRefreshTimer() {
        // Disposing first keeps at most one timer pending, so repeated calls from showQr or
        // refresh do not stack renewals.
        if(disposable!=null&&!disposable.isDisposed()){
            disposable.dispose();
        }
        // Emits once after 300 seconds (5 × 60) and then completes. onComplete calls refresh on
        // the main thread, while onNext and onError do nothing.
        disposable = Observable.timer(5*60, TimeUnit.SECONDS)
                .subscribeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<Long>() {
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
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusUtil.unregister(this);
        // Disposing the pending timer stops a refresh from firing after the activity is destroyed.
        if(disposable!=null&&!disposable.isDisposed()){
            disposable.dispose();
            disposable=null;
        }
    }
}
