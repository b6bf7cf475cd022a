/*
 * Bottom-sheet payment dialog for one order. It fetches the available payment methods, lets the
 * user pick one, asks the server to create a payment order and passes the response to the matching
 * PayUtil SDK call. The caller sets the order number, amount and expiry through chained setters
 * before showing it. payType is the shared state: list taps and the row buttons change it, pay()
 * sends it, and every cancel path posts a PayResultEvent carrying it. ispay locks selection and
 * the pay button once a request starts, and an optional countdown closes the dialog when the
 * expiry is near.
 */
package com.zenmevio.atline.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.hutool.core.date.BetweenFormater;
import cn.hutool.core.date.DateUtil;
import cn.hutool.core.util.StrUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.zenmevio.atlib.entity.ResAliPay;
import com.zenmevio.atlib.entity.ResWxPay;
import com.zenmevio.atlib.entity.event.PayResultEvent;
import com.zenmevio.atlib.listener.CommonPayCallback;
import com.zenmevio.atlib.util.JsonUtil;
import com.zenmevio.atlib.util.PayUtil;
import com.zenmevio.atlib.util.SpUtil;
import com.zenmevio.atlib.util.http.HttpResObj;
import com.zenmevio.atlib.util.http.HttpSender;
import com.zenmevio.atlib.util.http.callback.StringCallback;
import com.zenmevio.atline.R;
import com.zenmevio.atline.adapter.AdapterPayList;
import com.zenmevio.atline.base.Api;
import com.zenmevio.atline.base.BaseDialogFrg;
import com.zenmevio.atline.base.Const;
import com.zenmevio.atline.callback.CommonCallback;
import com.zenmevio.atline.entity.other.YunPayEntity;
import com.zenmevio.atline.entity.res.PayListEntity;
import com.zenmevio.atline.entity.res.ResPayDataEntity;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableObserver;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;

public class PayDia extends BaseDialogFrg implements View.OnClickListener, DialogInterface.OnKeyListener, BaseQuickAdapter.OnItemClickListener {

    private TextView tv_pay, tv_pay_time;
    private ImageView iv_wx_cb;
    private ImageView iv_ali_cb;
    /**
     * Pay type codes. They are sent as the payType request parameter and matched against the
     * payType of the server's list entries.
     */
    private final static int aliPayType = 1;
    private final static int wxPayType = 2;
    private final static int yunPayType = 3;
    /**
     * Starts as the Alipay code; every selection path writes one of the three codes here.
     */
    private int payType = 1;
    /**
     * Countdown subscription. It is disposed in onDestroy so that ticks stop updating views after
     * the dialog is gone.
     */
    private Disposable disposable;
    private ConstraintLayout cl_time_limit;
    private ConstraintLayout clWx;
    private ConstraintLayout clAli;
    private ConstraintLayout clYun;
    private ImageView im_check_yun;
    private RecyclerView ry_list;
    private AdapterPayList adapterPayList;
    private String payMoney;
    private String orderNum;
    /**
     * Expiry in epoch milliseconds: it is compared with System.currentTimeMillis and also sent to
     * the server as expireTime. Zero or a negative value means no countdown.
     */
    private long timeLimit;
    /**
     * Set when a payment request starts. While it is true, taps on the pay button and the method
     * list are ignored. Only the Alipay and WeChat error callbacks clear it.
     */
    private boolean ispay;

    /**
     * Each setter returns the dialog for chaining. All three must be called before the view is
     * built, because initData and pay read these fields.
     */
    public PayDia setOrderNum(String orderNum) {
        this.orderNum = orderNum;
        return this;
    }

    public PayDia setTimeLimit(long timeLimit) {
        this.timeLimit = timeLimit;
        return this;
    }

    public PayDia setPayMoney(String payMoney) {
        this.payMoney = payMoney;
        return this;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        init("PayDia");
        //去掉dialog的标题，需要在setContentView()之前
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Tapping outside does not close the dialog, so closing goes through the close button, the
        // back key or the timeout, and each of these posts a result event.
        getDialog().setCanceledOnTouchOutside(false);
        View view = inflater.inflate(R.layout.dialog_pay, container, false);
        view.findViewById(R.id.iv_close).setOnClickListener(this);
        ry_list = view.findViewById(R.id.ry_list);
        cl_time_limit = view.findViewById(R.id.cl_time_limit);
        iv_ali_cb = view.findViewById(R.id.iv_ali_cb);
        iv_wx_cb = view.findViewById(R.id.iv_wx_cb);
        tv_pay_time = view.findViewById(R.id.tv_pay_time);
        tv_pay = view.findViewById(R.id.tv_pay);
        im_check_yun = view.findViewById(R.id.im_check_yun);

        clYun = view.findViewById(R.id.clYun);
        clYun.setOnClickListener(this);
        tv_pay.setOnClickListener(this);
        clWx = view.findViewById(R.id.clWx);
        clWx.setOnClickListener(this);
        clAli = view.findViewById(R.id.clAli);
        clAli.setOnClickListener(this);
        // The key listener makes the back key post a cancel result as well.
        getDialog().setOnKeyListener(this);
        initData();
        return view;
    }

    private void initData() {
        // A countdown runs only for a positive limit. If the expiry has already passed,
        // setTimeLimit starts nothing, but the row still becomes visible.
        if (timeLimit > 0) {
            setTimeLimit();
            cl_time_limit.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(cl_time_limit, View.VISIBLE);
        } else {
            cl_time_limit.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(cl_time_limit, View.GONE);
        }
        // A blank amount keeps the button text defined in the layout.
        if (!StrUtil.isBlank(payMoney)) {
            tv_pay.setText("立即支付 ¥" + payMoney);
        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        ry_list.setLayoutManager(layoutManager);
        // The adapter starts empty and getPayList fills it asynchronously.
        adapterPayList = new AdapterPayList(R.layout.item_pay, new ArrayList<>(), getActivity());
        ry_list.setAdapter(adapterPayList);
        adapterPayList.setOnItemClickListener(this);
        getPayList();

    }

    /**
     * 获取支付列表
     */
    private void getPayList() {
        // The map is empty, so the request sends no parameters.
        Map<String, String> map = new HashMap<>();
        HttpSender.getInstance()
                .setContext(getActivity())
                .setUrl(Api.getApiUrl(Const.getPayTypeList))
                .setObj(map)
                .setCallback(new StringCallback() {
                    @Override
                    public void onResponse(String s) {
                        List<PayListEntity> list = JsonUtil.json2List(s, PayListEntity.class);
                        // For a non-empty list, the first entry is shown selected and payType is
                        // set to the Alipay code (1). An empty or unparsable response leaves the
                        // list empty and payType unchanged.
                        if (list != null && list.size() > 0) {
                            list.get(0).setSelect(true);
                            PayDia.this.payType = aliPayType;
                            adapterPayList.setNewData(list);
                        }
                    }
                }).send();
    }


    @Override
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        // Each of the three row taps moves the check mark and payType together, so the icons
        // always match the type that will be sent.
        switch (v.getId()) {
            case R.id.clAli:
                iv_wx_cb.setImageResource(R.mipmap.ic_cb_uncheck);
                iv_ali_cb.setImageResource(R.mipmap.ic_cb_checked);
                im_check_yun.setImageResource(R.mipmap.ic_cb_uncheck);
                payType = aliPayType;
                break;
            case R.id.clWx:
                iv_ali_cb.setImageResource(R.mipmap.ic_cb_uncheck);
                iv_wx_cb.setImageResource(R.mipmap.ic_cb_checked);
                im_check_yun.setImageResource(R.mipmap.ic_cb_uncheck);
                payType = wxPayType;
                break;
            case R.id.clYun:
                iv_wx_cb.setImageResource(R.mipmap.ic_cb_uncheck);
                iv_ali_cb.setImageResource(R.mipmap.ic_cb_uncheck);
                im_check_yun.setImageResource(R.mipmap.ic_cb_checked);
                payType = yunPayType;
                break;
            // Closing posts the same status-2 result event as the back key and the timeout,
            // carrying the currently chosen type.
            case R.id.iv_close:
                dismiss();
                EventBus.getDefault().post(new PayResultEvent(payType, 2));
                break;
            case R.id.tv_pay:
                // Repeated taps are dropped while a request is in progress.
                if (ispay) {
                    return;
                }
                pay();
                break;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // 透明背景，从底部弹出，宽度占满屏幕
        Window dialogWindow = getDialog().getWindow();
        dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
        dialogWindow.setWindowAnimations(R.style.bottomDialog);
        WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
        layoutParams.gravity = Gravity.BOTTOM;
        // No not-focusable flag is set, so the window keeps key focus, which onKey needs to
        // receive the back key.
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        dialogWindow.setAttributes(layoutParams);
    }

    private void pay() {
        // The stored payment data is cleared before the request, so a later reader cannot see an
        // earlier order's data. It is written again only after a non-blank response.
        SpUtil.put("pay_data", "");
        // The lock is set before sending, so a second tap cannot create another payment order.
        ispay = true;
        Map<String, String> map = new HashMap<>();
        map.put("orderNo", orderNum);
        map.put("payType", "" + payType);
        map.put("orderAmount", payMoney);
        map.put("expireTime", "" + timeLimit);
        HttpSender.getInstance()
                .setUrl(Api.getApiUrl(Const.createPayOrderInfo))
                .setContext(getActivity())
                .setObj(map)
                .setCallback(new CommonCallback(getActivity()) {
                    @Override
                    public void onFailure(HttpResObj obj) {
                        super.onFailure(obj);
                    }

                    @Override
                    public void onError(Request request, Exception e) {
                        super.onError(request, e);
                    }

                    @Override
                    public void onResponse(String s) {
                        // A blank body stops here, before anything is stored or any SDK is called.
                        if (StrUtil.isBlank(s)) {
                            return;
                        }
                        ResPayDataEntity resPay = JsonUtil.json2Bean(s, ResPayDataEntity.class);
                        // The chosen type is added before saving, so the stored JSON records which
                        // SDK handled the order.
                        resPay.setPaytype(payType);
                        SpUtil.put("pay_data", JsonUtil.toJson(resPay));
                        // The same response body is parsed again into the SDK-specific entity for
                        // the chosen type, and only its sdkParam is passed on.
                        switch (payType) {
                            case aliPayType:
                                ResAliPay resAliPay = JsonUtil.json2Bean(s, ResAliPay.class);
                                String orderStr = resAliPay.getSdkParam();
                                PayUtil.aliPay(Objects.requireNonNull(getActivity()), orderStr, new CommonPayCallback() {
                                    @Override
                                    public void onReadyPay() {
                                        super.onReadyPay();
                                        // The dialog closes once the SDK is ready to pay, so this
                                        // path posts no cancel event.
                                        dismiss();
                                    }

                                    @Override
                                    public void onError(String msg) {
                                        super.onError(msg);
                                        // An SDK error unlocks the dialog so the user can choose
                                        // again and retry.
                                        ispay = false;
                                    }
                                });
                                break;
                            case wxPayType:
                                ResWxPay resWxPay = JsonUtil.json2Bean(s, ResWxPay.class);
                                ResWxPay.SdkParamBean bean = resWxPay.getSdkParam();
                                PayUtil.wxPay(Objects.requireNonNull(getActivity()), bean, new CommonPayCallback() {
                                    @Override
                                    public void onReadyPay() {
                                        super.onReadyPay();
                                        dismiss();
                                    }

                                    @Override
                                    public void onError(String msg) {
                                        super.onError(msg);
                                        ispay = false;
                                    }
                                });
                                break;
                            case yunPayType:
                                // Only the tn value from sdkParam is passed to PayUtil.yunPay, and
                                // no callback is supplied.
                                YunPayEntity yunPayEntity = JsonUtil.json2Bean(s, YunPayEntity.class);
                                YunPayEntity.SdkParamBean sdkParam = yunPayEntity.getSdkParam();
                                String orderInfo = sdkParam.getTn();
                                PayUtil.yunPay(Objects.requireNonNull(getActivity()), orderInfo);
                                break;
                        }
                    }

                }).send();
    }

    private void setTimeLimit() {
        Date timeExpireDate = new Date(timeLimit);
        // Whole seconds left until expiry, truncated toward zero. For example, a limit 90,500 ms
        // ahead gives 90.
        long diff = (timeExpireDate.getTime() - System.currentTimeMillis()) / 1000;
        // If the expiry has already passed, no countdown starts and the dialog stays open.
        if (diff < 0) {
            return;
        }
        Observable<Long> observable = Observable.interval(1, TimeUnit.SECONDS)
                .take(Math.max(diff - 2, 0));
        disposable = observable.subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<Long>() {
                    @Override
                    public void onNext(Long aLong) {
                        // Each tick shows the gap between the expiry and now, formatted down to
                        // seconds.
                        tv_pay_time.setText(DateUtil.formatBetween(timeExpireDate, new Date(), BetweenFormater.Level.SECOND));
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                        // Expiry behaves like a close tap: the dialog is dismissed and the
                        // status-2 result event is posted.
                        dismiss();
                        EventBus.getDefault().post(new PayResultEvent(payType, 2));
                    }
                });

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposing stops the interval, so onComplete cannot dismiss a dialog that has already
        // been destroyed.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Returning false leaves the key unhandled, so the dialog still cancels normally after the
        // event is posted.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            EventBus.getDefault().post(new PayResultEvent(payType, 2));
        }
        return false;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (ispay) {
            return;
        }
        List<PayListEntity> data = adapterPayList.getData();
        // This local variable hides the field; the field is changed only in the switch below.
        int payType = data.get(position).getPayType();
        // Exactly one entry ends up selected: the one that was tapped.
        for (int i = 0; i < data.size(); i++) {
            if (i != position) {
                data.get(i).setSelect(false);
            } else {
                data.get(i).setSelect(true);
            }
        }
        adapterPayList.setNewData(data);
        // Only the three known codes are copied into the field; any other code leaves payType as
        // it was.
        switch (payType) {
            case aliPayType:
                this.payType = aliPayType;
                break;
            case wxPayType:
                this.payType = wxPayType;
                break;
            case yunPayType:
                this.payType = yunPayType;
                break;
        }
    }
}
