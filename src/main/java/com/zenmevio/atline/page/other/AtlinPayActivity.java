/*
 * Runs the checkout screen for one order. It reads the order from the "data" extra, loads the
 * allowed payment methods into two selectable lists and keeps the chosen code in payType, which is
 * saved under "default_pay". When the pay button is tapped, it either opens a page directly or
 * asks the server to create a payment order, then hands the reply to the matching channel: an SDK
 * call, a web page, a mini program or an external app. The outcome is broadcast as a
 * PayResultEvent on EventBus. The flags isPaying, isToBBk and the SpUtil keys "haveLong" and
 * "pay_data" link the click, the server reply and the later return through onResume or
 * onNewIntent.
 */
package com.zenmevio.atline.page.other;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.hutool.core.collection.CollUtil;
import cn.hutool.core.date.BetweenFormater;
import cn.hutool.core.date.DateUtil;
import cn.hutool.core.util.StrUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.caller.BankABCCaller;
import com.zenmevio.atlib.entity.ResAliPay;
import com.zenmevio.atlib.entity.ResWxPay;
import com.zenmevio.atlib.entity.event.PayResultEvent;
import com.zenmevio.atlib.listener.CommonPayCallback;
import com.zenmevio.atlib.util.AndroidUtil;
import com.zenmevio.atlib.util.EventBusUtil;
import com.zenmevio.atlib.util.JsonUtil;
import com.zenmevio.atlib.util.LogUtil;
import com.zenmevio.atlib.util.PayUtil;
import com.zenmevio.atlib.util.SpUtil;
import com.zenmevio.atlib.util.http.HttpResObj;
import com.zenmevio.atlib.util.http.HttpSender;
import com.zenmevio.atlib.util.http.callback.StringCallback;
import com.zenmevio.atline.R;
import com.zenmevio.atline.adapter.AdapterCashPayList;
import com.zenmevio.atline.adapter.AdapterPayList;
import com.zenmevio.atline.base.Api;
import com.zenmevio.atline.base.BaseAct;
import com.zenmevio.atline.base.Const;
import com.zenmevio.atline.burypoint.BurUMentity;
import com.zenmevio.atline.burypoint.BurUtil;
import com.zenmevio.atline.burypoint.EventId;
import com.zenmevio.atline.callback.CommonCallback;
import com.zenmevio.atline.entity.other.YunPayEntity;
import com.zenmevio.atline.entity.req.PayParam;
import com.zenmevio.atline.entity.req.ReqWeb;
import com.zenmevio.atline.entity.res.PayEntity;
import com.zenmevio.atline.entity.res.PayListEntity;
import com.zenmevio.atline.entity.res.ResBBKPayDataEntity;
import com.zenmevio.atline.entity.res.ResPayDataEntity;
import com.zenmevio.atline.page.mine.setting.GetPasswordCodeAct;
import com.zenmevio.atline.page.webview.DSBridgeWeb;
import com.zenmevio.atline.util.PayUitils;
import com.zenmevio.atline.util.ServiceUtil;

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
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the item and child click listener for both payment lists. Each handler tells the two
 * lists apart by adapter class or by view id, and both lists share one selection kept in payType.
 */
public class AtlinPayActivity extends BaseAct implements BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener {

    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_wait_time)
    TextView tvWaitTime;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.ry_list)
    RecyclerView ryList;
    @BindView(R.id.tv_pay)
    TextView tvPay;
    /**
     * Container for the default group of methods (title tv_comtitle, list ryList). It is shown
     * only when the server returns entries for that group.
     */
    @BindView(R.id.ll_two)
    LinearLayout llTwo;
    @BindView(R.id.tv_comtitle)
    TextView tv_comtitle;
    @BindView(R.id.ry_cashlist)
    RecyclerView ry_cashlist;
    /**
     * Container for the cash group of methods (title tv_cashtitle, list ry_cashlist). It is hidden
     * when that group comes back empty.
     */
    @BindView(R.id.ll_three)
    LinearLayout ll_three;
    @BindView(R.id.tv_cashtitle)
    TextView tv_cashtitle;
    @BindView(R.id.ll_one)
    LinearLayout llOne;
    private AdapterPayList adapterPayList;
    /**
     * Code of the chosen method, compared with the constants below and with each entry's
     * getPayType. The value 0 means nothing is chosen, and the pay button then refuses to start.
     * It is seeded in initData, may be reset to 0 by getPayList and is changed by onItemClick.
     */
    private int payType;
    private String orderNum;
    private String payMoney;
    /**
     * Entries from the last non-empty response for each group. Their select flags are what the
     * adapters display, and onItemClick indexes these lists by adapter position.
     */
    List<PayListEntity> defaultListEntities;
    List<PayListEntity> cashListEntities;

    /**
     * Countdown subscription created by setTimeLimit. It is disposed in onDestroy so no later tick
     * or completion runs against a destroyed screen.
     */
    private Disposable disposable;
    /**
     * Payment deadline from PayParam, read by setTimeLimit as epoch milliseconds. It is also
     * forwarded as expireTime to the okCardPay page and to the order request in pay().
     */
    private long timeLimit;
    private PayParam payParam;
    /**
     * Set once a payment starts. While set, further taps on the pay button are ignored and
     * onKeyDown swallows every key. Failure paths clear it, and so does every onResume.
     */
    private boolean isPaying;
    /**
     * Method codes as the server reports them in PayListEntity.getPayType. onItemClick accepts
     * only these eight codes, and each branch in payMall and pay keys on one of them.
     */
    public static final int aliPayType = 1;
    public static final int wxPayType = 2;
    public static final int moneyPagType = 5;
    public static final int yunPayType = 3;
    public static final int longPayType = 6;
    public static final int ccbbankPayType = 13;
    public static final int OkPayType = 8;
    public static final int bbkbankPayType = 16;
    public static final String web_pay = "1";
    public static final String rn_pay = "2";
    private String mallPayType;
    private String psw;
    private int commPayType;
    /**
     * Default-list entry whose type matches payType, filled in by getCrossPro. If a later lookup
     * finds no match it keeps its previous value.
     */
    private PayListEntity itemPayData;
    private AdapterCashPayList adapterPayCashList;
    private boolean isCrossBorder;
    /**
     * True only between launching BankABCCaller and that app's return, so onNewIntent ignores new
     * intents that arrive at any other time.
     */
    private boolean isToBBk;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_atline_pay);
        // Views must be bound before initView and initData touch them.
        ButterKnife.bind(this);
        init(this);
        initView();
        // initData runs here, before the first onResume, so orderNum is already set when onResume
        // calls getPayList.
        initData();
    }
    @Override
    protected void onStart() {
        super.onStart();
        // Because this screen is registered, events it posts itself (its own success and cancel
        // results) also reach onMessageEvent.
        EventBusUtil.register(this);//注册事件
    }
    @Subscribe(threadMode = ThreadMode.MAIN)   //订阅事件
    public void onMessageEvent(PayResultEvent event) {
        LogUtil.e("AtlinPayActivity支付回调: "+event.toString());
        if(event.getResult()==1 || payType==yunPayType){
            finish();
        }

    }
    private void initView() {
        tvTitle.setText("支付订单");
        LinearLayoutManager manager1 = new LinearLayoutManager(getActivity());
        ryList.setLayoutManager(manager1);
        // Both lists use R.layout.item_pay and this activity as listener. onItemClick tells them
        // apart with instanceof checks.
        adapterPayList = new AdapterPayList(R.layout.item_pay, new ArrayList<>(), getActivity());
        ryList.setAdapter(adapterPayList);
        adapterPayList.setOnItemClickListener(this);
        adapterPayList.setOnItemChildClickListener(this);

        LinearLayoutManager manager2 = new LinearLayoutManager(getActivity());
        ry_cashlist.setLayoutManager(manager2);
        adapterPayCashList = new AdapterCashPayList(R.layout.item_pay, new ArrayList<>(), getActivity());
        ry_cashlist.setAdapter(adapterPayCashList);
        adapterPayCashList.setOnItemClickListener(this);
        adapterPayCashList.setOnItemChildClickListener(this);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The screen resumes when the user comes back from an external app or web page. Clearing
        // isPaying and restoring the button re-enables paying, and getPayList refreshes the
        // methods and the preselection.
        isPaying = false;
        tvPay.setBackgroundResource(R.drawable.btn_shape);
        getPayList();
        LogUtil.e("onResume8888888");
        // "haveLong" is set to "1" only by the longPayType branches, and only when package
        // com.chinamworld.main is installed. Coming back with the flag still set is reported as
        // result 2 (cancel) with code 6. The flag is cleared first so the report happens once,
        // unless onResult had already cleared it on success.
        if (SpUtil.get("haveLong").equals("1")) {
            LogUtil.e("haveLong=" + SpUtil.get("haveLong"));
            EventBus.getDefault().post(new PayResultEvent(6, 2));//0-失败 1-成功 2-取消
            SpUtil.put("haveLong", "");
            finish();
        }
        LogUtil.e("农行返回参数:  "+getIntent().getStringExtra("from_bankabc_param"));

    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // BankABCCaller is given this activity's class name, so the bank app's return arrives here
        // as a new intent carrying "from_bankabc_param".
        String bankABCback = intent.getStringExtra("from_bankabc_param");
        LogUtil.e("农行返回参数onNewIntent:  "+bankABCback);
        // Handled only after a launch from the bbkbankPayType branch. A parameter containing
        // "STT=0000" posts success (1,1); anything else, including a missing extra, posts cancel
        // (1,2). onMessageEvent also sees these events.
        if(payType==bbkbankPayType && isToBBk){
            if(bankABCback!=null && bankABCback.contains("STT=0000")){
                EventBus.getDefault().post(new PayResultEvent(1,1));
            }else {
                EventBus.getDefault().post(new PayResultEvent(1,2));
            }
            isToBBk = false;
            finish();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusUtil.unregister(this);
        // Stops the countdown, otherwise its onComplete could still call finish and post a cancel
        // result after the screen is gone.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }


    private void initData() {
        // The "data" extra must hold PayParam JSON. payParam and the values copied from it are
        // used later without null checks.
        payParam = JsonUtil.json2Bean(getIntent().getStringExtra("data"), PayParam.class);
        timeLimit = payParam.getLimitPayTime();
        orderNum = payParam.getOrderNum();
        payMoney = payParam.getOrderAmount();
        commPayType = payParam.getCommPayType();
        LogUtil.e("commPayType=" + commPayType);
        // A deadline of 0 or below means the order has no time limit, so the countdown label is
        // hidden.
        if (timeLimit > 0) {
            setTimeLimit();
        } else {
            tvWaitTime.setVisibility(View.GONE);
        }
        tvMoney.setText(payMoney);
        tvPay.setText("立即支付 ¥" + payMoney);

        // Restores the last chosen method saved by onItemClick. The default "0" means none.
        // getPayList later clears it if the order does not offer that method.
        payType = Integer.parseInt(SpUtil.get("default_pay", "0"));

    }

    private void setTimeLimit() {
        Date date = new Date(timeLimit);
        // Seconds left until the deadline. For example, a deadline 90500 ms ahead gives 90500 /
        // 1000 = 90 whole seconds, with the fraction dropped.
        long diff = date.getTime() - System.currentTimeMillis();
        long count = diff / 1000;
        // A deadline that has already passed shows no countdown and starts no timer.
        if (count < 0) {
            tvWaitTime.setVisibility(View.GONE);
            return;
        }
        tvWaitTime.setVisibility(View.VISIBLE);
        // With count = 90, the timer emits 88 ticks one second apart and completes after about 88
        // s, two seconds before the deadline. With count 0, 1 or 2 it takes no ticks and completes
        // at once, closing the screen.
        disposable = Observable.interval(1, TimeUnit.SECONDS)
                //设置循环次数
                .take(Math.max(count - 2, 0))
                //回调线程切换到主线程
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<Long>() {
                    @Override
                    public void onNext(Long aLong) {
                        // Each tick recomputes the text from the fixed deadline and the current
                        // time down to seconds, so a late tick does not make the label drift.
                        tvWaitTime.setText("剩余支付时间" + DateUtil.formatBetween(date, new Date(), BetweenFormater.Level.SECOND));
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {
                        // On timeout the screen closes and reports result 2 (cancel) for whichever
                        // method is currently chosen.
                        finish();
                        EventBus.getDefault().post(new PayResultEvent(payType,2));//0-失败 1-成功 2-取消
                    }
                });
    }

    @OnClick({R.id.iv_left, R.id.tv_pay, R.id.ll_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_pay:
                // Stops a second tap from creating a second payment while one is in progress.
                if (isPaying) {
                    return;
                }
                // A method must be chosen and at least one of the two lists must hold entries.
                if (payType == 0 || (CollUtil.isEmpty(adapterPayList.getData()) && CollUtil.isEmpty(adapterPayCashList.getData()))) {
                    AndroidUtil.toast("请选择支付方式");
                    return;
                }
                // From here isPaying stays true until a failure path, the next onResume, or the
                // screen closing.
                isPaying = true;
                tvPay.setBackgroundResource(R.drawable.btn_shape_un);
                LogUtil.e("tv_pay" + payType);
                BurUtil.UMburData(getActivity(), EventId.MallBlock_Clicked_Cashier_Pay, JsonUtil.obj2Map(new BurUMentity()));
                LogUtil.e("paydata=" + JsonUtil.toJson(itemPayData));
                // OkPayType creates no order here. The web page gets everything in its query
                // string, for example
                // "/okCardPay?orderNo=A1&orderAmount=9.90&expireTime=<deadline>&NoNavBar=YES", and
                // this screen closes.
                if (payType == OkPayType) {
                    Map<String, String> map = new HashMap<>();
                    map.put("url", Api.getWebUrl("/okCardPay?orderNo=" + orderNum + "&orderAmount=" + payMoney + "&expireTime=" + timeLimit + "&NoNavBar=YES"));
                    AndroidUtil.intentAct(getActivity(), DSBridgeWeb.class, map);
                    finish();
                } else if (getCrossPro() != null && getCrossPro().getCrossPayIsp() == 1) {
                    if (payType == aliPayType) {
                        // The entry's getAliMinAppPath is opened as a URI with ACTION_VIEW, so
                        // whichever installed app handles that URI takes over.
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(itemPayData.getAliMinAppPath())));
                        SpUtil.put("pay_fround", payType + "");
                        finish();
                    } else if (payType == wxPayType && (itemPayData != null)) {//微信跨境支付
                        // Copies the mini-program id, path and type from the list entry into a
                        // ReqWeb and lets ServiceUtil.goMiniPages open it.
                        ReqWeb reqWeb = new ReqWeb();
                        reqWeb.setOriginId(itemPayData.getMinAppId());
                        reqWeb.setUrl(itemPayData.getMinAppPath());
                        reqWeb.setMiniProgramType(itemPayData.getMiniProgramType());
                        ServiceUtil.goMiniPages(getActivity(), reqWeb);
                        SpUtil.put("pay_fround", payType + "");
                        finish();
                    }
                } else {
                    // Stores the order's commPayType before any order request is sent.
                    SpUtil.put("commPayType", "" + commPayType);
                    // isMallPay picks the endpoint: payMall uses createMallPayOrder, while the
                    // other path uses payPf (createPayOrder) or pay (createPayOrderInfo).
                    if (payParam.isMallPay()) {
                        if (payType == moneyPagType) {
                            // moneyPagType needs a password. The keyboard returns it through
                            // backData, and a blank password sends nothing.
                            PayUitils.showPayKeyBord(getActivity(), "", new PayUitils.backPasswordListener() {
                                @Override
                                public void backData(String password) {
                                    if (!StrUtil.isBlank(password)) {
                                        payMall(password);
                                    }
                                }
                            });
                        } else {
                            payMall("");
                        }
                    } else {
                        // Outside mall orders, moneyPagType is routed to payPf and every other
                        // code to pay.
                        if (payType == moneyPagType) {
                            PayUitils.showPayKeyBord(getActivity(), "", new PayUitils.backPasswordListener() {
                                @Override
                                public void backData(String password) {
                                    if (!StrUtil.isBlank(password))
                                        payPf(password);
                                }
                            });
                        } else {
                            pay();
                        }
                    }


                }

                break;
            case R.id.iv_left:
            case R.id.ll_back:
                // Both back controls report result 2 (cancel) for the current method before
                // closing.
                EventBus.getDefault().post(new PayResultEvent(payType, 2));//0-失败 1-成功 2-取消
                finish();
                break;
        }
    }

    /**
     * Searches only the default list. The last entry whose type equals payType wins. It returns
     * null only when that list is empty.
     */
    private PayListEntity getCrossPro() {
        if (CollUtil.isEmpty(adapterPayList.getData())) {
            return null;
        } else {
            List<PayListEntity> list = adapterPayList.getData();
            if (CollUtil.isEmpty(list)) {
                return null;
            }
            for (int i = 0; i < list.size(); i++) {
                if (payType == list.get(i).getPayType()) {
                    itemPayData = list.get(i);
                }
            }
            return itemPayData;
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While a payment is in progress every key is consumed, so back does nothing.
        if (isPaying)
            return true;
        if (keyCode == KeyEvent.KEYCODE_BACK) { //拦截返回键
            // Back reports result 2 (cancel) with the current method code, the same as the
            // on-screen back controls.
            EventBus.getDefault().post(new PayResultEvent(payType, 2));//0-失败 1-成功 2-取消
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * 密码支付
     */
    private void payPf(String password) {
        // Password payment: all values are sent as strings to createPayOrder, with the password
        // under "pwd".
        Map<String, String> params = new HashMap<>();
        params.put("orderNo", orderNum);
        params.put("payType", payType + "");
        params.put("orderAmount", payMoney);
        params.put("pwd", password);
        showLongding(true);
        // Both failure callbacks call super first, then hide the loading view and re-enable the
        // pay button.
        HttpSender.getInstance().setUrl(Api.getApiUrl(Const.createPayOrder)).setContext(getActivity()).setObj(params).setCallback(new CommonCallback(getActivity()) {
            @Override
            public void onError(Request request, Exception e) {
                super.onError(request, e);
                hideLongding();
                isPaying = false;
                tvPay.setBackgroundResource(R.drawable.btn_shape);

            }

            @Override
            public void onFailure(HttpResObj resObj) {
                super.onFailure(resObj);
                hideLongding();
                isPaying = false;
                tvPay.setBackgroundResource(R.drawable.btn_shape);

            }

            @Override
            public void onResponse(String response) {
                hideLongding();
                AndroidUtil.toast( "支付成功");
                // Code 5 matches moneyPagType. Result 1 also makes onMessageEvent close the
                // screen.
                EventBus.getDefault().post(new PayResultEvent(5, 1));
                finish();
                isPaying = true;
            }
        }).send();
    }


    /**
     * 商城订单支付
     */
    private void payMall(String password) {
        // Both keys are cleared before the request so values from an earlier attempt are not read
        // later. onResume checks "haveLong".
        SpUtil.put("pay_data", "");
        SpUtil.put("haveLong", "");
        Map<String, Object> params = new HashMap<>();
        params.put("orderNo", orderNum);
        // Unlike payPf, the code goes in as an Integer because the map holds Objects.
        params.put("payType", payType);
        params.put("wxAuthCode", "");
        params.put("pwd", password);
        showLongding(false);
        HttpSender.getInstance().setUrl(Api.getApiUrl(Const.createMallPayOrder)).setContext(getActivity()).setObj(params).setCallback(new CommonCallback(getActivity()) {
            @Override
            public void onError(Request request, Exception e) {
                super.onError(request, e);
                hideLongding();
                isPaying = false;
                tvPay.setBackgroundResource(R.drawable.btn_shape);
            }

            @Override
            public void onFailure(HttpResObj resObj) {
                super.onFailure(resObj);
                hideLongding();
                isPaying = false;
                tvPay.setBackgroundResource(R.drawable.btn_shape);
            }

            @Override
            public void onResponse(String response) {
                hideLongding();
                // An empty reply launches no channel and only clears isPaying.
                if (StrUtil.isBlank(response)) {
                    isPaying = false;
                    return;
                }
                // The whole reply is parsed once as ResPayDataEntity, tagged with payType and
                // saved under "pay_data" before branching. The aliPay, wx and yunPay branches then
                // parse the same reply again into their own types.
                ResPayDataEntity payDataEntity = JsonUtil.json2Bean(response, ResPayDataEntity.class);
                payDataEntity.setPaytype(payType);
                SpUtil.put("pay_data", JsonUtil.toJson(payDataEntity));
                switch (payType) {
                    case aliPayType:
                        ResAliPay aliPay = JsonUtil.json2Bean(response, ResAliPay.class);
                        // For aliPay, sdkParam is a string. onReadyPay closes this screen, while
                        // onError only calls super, so the screen stays open until it resumes.
                        String param = aliPay.getSdkParam();
                        if (StrUtil.isNotEmpty(param)) {
                            isPaying = true;
                            PayUtil.aliPay(Objects.requireNonNull(getActivity()), param, new CommonPayCallback() {
                                @Override
                                public void onError(String msg) {
                                    super.onError(msg);
                                }

                                @Override
                                public void onReadyPay() {
                                    super.onReadyPay();
                                    finish();
                                }
                            });
                        } else {
                            isPaying = false;
                            tvPay.setBackgroundResource(R.drawable.btn_shape);
                        }
                        break;
                    case wxPayType:
                        ResWxPay wxPay = JsonUtil.json2Bean(response, ResWxPay.class);
                        // For wx, sdkParam is an object. When it is null nothing is launched and
                        // the button is re-enabled.
                        ResWxPay.SdkParamBean sdkParamBean = wxPay.getSdkParam();
                        if (sdkParamBean != null) {
                            isPaying = true;
                            PayUtil.wxPay(Objects.requireNonNull(getActivity()), sdkParamBean, new CommonPayCallback() {
                                @Override
                                public void onError(String msg) {
                                    super.onError(msg);
                                }

                                @Override
                                public void onReadyPay() {
                                    super.onReadyPay();
                                    finish();
                                }
                            });
                        } else {
                            isPaying = false;
                            tvPay.setBackgroundResource(R.drawable.btn_shape);
                        }
                        break;
                    case moneyPagType:
                        // Balance payment is complete once the server replies, so success (5,1) is
                        // posted at once.
                        AndroidUtil.toast( "支付成功");
                        EventBus.getDefault().post(new PayResultEvent(5, 1));
                        finish();
                        break;
                    case yunPayType:
                        YunPayEntity yunPayEntity = JsonUtil.json2Bean(response, YunPayEntity.class);
                        // The yunPay value is read from sdkParam.getTn(). The result comes back
                        // only as a PayResultEvent, which onMessageEvent turns into finish for
                        // this code.
                        String param4 = yunPayEntity.getSdkParam().getTn();
                        if (StrUtil.isNotEmpty(param4)) {
                            PayUtil.yunPay(Objects.requireNonNull(getActivity()), param4);
                            isPaying = true;
                        } else {
                            isPaying = false;
                            tvPay.setBackgroundResource(R.drawable.btn_shape);
                        }
                        break;
                    case longPayType:
                        // Records whether the package com.chinamworld.main is installed before
                        // launching. If the flag is "1" when the screen resumes, the return is
                        // treated as a cancel.
                        if(PayUtil.isContainsApp(getActivity(),"com.chinamworld.main")){
                            SpUtil.put("haveLong", "1");
                            LogUtil.e("有建行app");
                        }else {
                            SpUtil.put("haveLong", "");
                            LogUtil.e("无建行app");
                        }
                        if (payDataEntity != null && payDataEntity.getSdkParam() != null) {
                            isPaying = true;
                            // The raw sdkParam string from the first parse goes to longPay. On
                            // error, cancel (6,2) is posted but the screen stays open.
                            PayUtil.longPay(getActivity(), payDataEntity.getSdkParam(), new CommonPayCallback() {
                                @Override
                                public void onError(String msg) {
                                    super.onError(msg);
                                    EventBus.getDefault().post(new PayResultEvent(6, 2));//0-失败 1-成功 2-取消
                                }

                                @Override
                                public void onResult(Map<String, String> map) {
                                    super.onResult(map);
                                    for (Map.Entry<String, String> entry : map.entrySet()) {
                                        LogUtil.e("key --" + entry.getKey() + "  value --" + entry.getValue());
                                    }
                                    // Only "Y" under SUCCESS counts as success. It posts (6,1),
                                    // clears "haveLong" so onResume will not also report a cancel,
                                    // and closes the screen.
                                    if (map.get("SUCCESS").equals("Y")) {
                                        EventBus.getDefault().post(new PayResultEvent(6,1));
                                        SpUtil.put("haveLong", "");
                                        LogUtil.e("haveLong=成功");
                                        finish();
                                    }

                                }
                            });
                        } else {
                            isPaying = false;
                            tvPay.setBackgroundResource(R.drawable.btn_shape);
                        }
                        break;
                    case ccbbankPayType:
                        if(payDataEntity!=null && StrUtil.isNotEmpty(payDataEntity.getSdkParam()) && payDataEntity.getSdkParam().startsWith("http")){
                            isPaying = true;
                            Map<String, String> mapccb = new HashMap<>();
                            mapccb.put("url", payDataEntity.getSdkParam()+"&isShowNavBar=YES");
                            AndroidUtil.intentAct(getActivity(), DSBridgeWeb.class, mapccb);
                            finish();
                        }else {
                            isPaying = false;
                            tvPay.setBackgroundResource(R.drawable.btn_shape);
                        }
                        break;
                    case bbkbankPayType:
                        // sdkParam holds JSON that is parsed into ResBBKPayDataEntity, and its
                        // tokenId is passed to the bank app. This app's package and this
                        // activity's class name tell the bank app where to return, and isToBBk
                        // lets onNewIntent handle that return.
                        if(payDataEntity!=null && payDataEntity.getSdkParam()!=null){
                            if(BankABCCaller.isBankABCAvaiable(getActivity())){
                                ResBBKPayDataEntity bbkPayDataEntity =JsonUtil.json2Bean(payDataEntity.getSdkParam(),ResBBKPayDataEntity.class);
                                BankABCCaller.startBankABC(getActivity(), "com.zenmevio.atline", "com.zenmevio.atline.page.other.AtlinPayActivity", "pay", bbkPayDataEntity.getTokenId());
                                isToBBk = true;
                            }else{
                                // Without the bank app, the user is told to install it and the
                                // button is re-enabled.
                                AndroidUtil.toast("请安装农业银行app");
                                isPaying = false;
                                tvPay.setBackgroundResource(R.drawable.btn_shape);
                            }
                        }else {
                            isPaying = false;
                            tvPay.setBackgroundResource(R.drawable.btn_shape);
                        }
                        break;
                }
            }
        }).send();
    }



    private String getLongParam(String json, String longip) {
        if (json.contains("CLIENTIP=null")) {
            String key = "CLIENTIP=";
            String key2 = "CLIENTIP=null";
            String ipStr = key + longip;
            json = json.replace(key2, ipStr);
        }
        LogUtil.e("longip=" + json);
        return json;
    }

    /**
     * 创建支付订单并调起所选支付方式
     */
    private void pay() {

        // Same reply handling as payMall, but posts to createPayOrderInfo and also sends
        // orderAmount and expireTime.
        SpUtil.put("pay_data", "");
        SpUtil.put("haveLong", "");
        Map<String, Object> params = new HashMap<>();
        params.put("orderNo", orderNum);
        params.put("payType", payType);
        params.put("orderAmount", payMoney);
        params.put("expireTime", "" + timeLimit);


        showLongding(true);
        HttpSender.getInstance().setUrl(Api.getApiUrl(Const.createPayOrderInfo)).setContext(getActivity()).setObj(params).setCallback(new CommonCallback(getActivity()) {
            @Override
            public void onError(Request request, Exception e) {
                super.onError(request, e);
                // These failure paths clear isPaying only. The button's enabled background comes
                // back on the next onResume.
                isPaying = false;
                hideLongding();
            }

            @Override
            public void onFailure(HttpResObj resObj) {
                super.onFailure(resObj);
                isPaying = false;
                hideLongding();
            }

            @Override
            public void onResponse(String response) {
                hideLongding();
                if (StrUtil.isBlank(response)) {
                    isPaying = false;
                    return;
                }
                ResPayDataEntity payDataEntity = JsonUtil.json2Bean(response, ResPayDataEntity.class);
                payDataEntity.setPaytype(payType);
                SpUtil.put("pay_data", JsonUtil.toJson(payDataEntity));
                switch (payType) {
                    case aliPayType:
                        ResAliPay aliPay = JsonUtil.json2Bean(response, ResAliPay.class);
                        String param = aliPay.getSdkParam();
                        if (StrUtil.isNotEmpty(param)) {
                            isPaying = true;
                            PayUtil.aliPay(Objects.requireNonNull(getActivity()), param, new CommonPayCallback() {
                                @Override
                                public void onError(String msg) {
                                    super.onError(msg);
                                }

                                @Override
                                public void onReadyPay() {
                                    super.onReadyPay();
                                    finish();
                                }
                            });
                        } else {
                            isPaying = false;
                            tvPay.setBackgroundResource(R.drawable.btn_shape);
                        }
                        break;
                    case wxPayType:
                        ResWxPay wxPay = JsonUtil.json2Bean(response, ResWxPay.class);
                        ResWxPay.SdkParamBean sdkParamBean = wxPay.getSdkParam();
                        if (sdkParamBean != null) {
                            isPaying = true;
                            PayUtil.wxPay(Objects.requireNonNull(getActivity()), sdkParamBean, new CommonPayCallback() {
                                @Override
                                public void onError(String msg) {
                                    super.onError(msg);
                                }

                                @Override
                                public void onReadyPay() {
                                    super.onReadyPay();
                                    finish();
                                }
                            });
                        } else {
                            isPaying = false;
                            tvPay.setBackgroundResource(R.drawable.btn_shape);
                        }
                        break;
                    case moneyPagType:
                        AndroidUtil.toast("支付成功");
                        break;
                    case yunPayType:
                        YunPayEntity yunPayEntity = JsonUtil.json2Bean(response, YunPayEntity.class);
                        String param4 = yunPayEntity.getSdkParam().getTn();
                        if (StrUtil.isNotEmpty(param4)) {
                            isPaying = true;
                            PayUtil.yunPay(Objects.requireNonNull(getActivity()), param4);
                        } else {
                            isPaying = false;
                            tvPay.setBackgroundResource(R.drawable.btn_shape);
                        }
                        break;
                    case longPayType:
                        if(PayUtil.isContainsApp(getActivity(),"com.chinamworld.main")){
                            SpUtil.put("haveLong", "1");
                            LogUtil.e("有建行app");
                        }else {
                            SpUtil.put("haveLong", "");
                            LogUtil.e("无建行app");
                        }
                        if (payDataEntity != null && payDataEntity.getSdkParam() != null) {
                            isPaying = true;
                            // Unlike payMall, an error here posts cancel (6,2) and closes the
                            // screen, and a SUCCESS value other than "Y" posts failure (6,0).
                            PayUtil.longPay(getActivity(), payDataEntity.getSdkParam(), new CommonPayCallback() {
                                @Override
                                public void onError(String msg) {
                                    EventBus.getDefault().post(new PayResultEvent(6, 2));//0-失败 1-成功 2-取消
                                    finish();
                                }

                                @Override
                                public void onResult(Map<String, String> map) {
                                    super.onResult(map);
                                    for (Map.Entry<String, String> entry : map.entrySet()) {
                                        LogUtil.e("key --" + entry.getKey() + "  value --" + entry.getValue());
                                    }
                                    if (map.get("SUCCESS").equals("Y")) {
                                        EventBus.getDefault().post(new PayResultEvent(6,1));
                                        SpUtil.put("haveLong", "");
                                        LogUtil.e("haveLong=成功");
                                        finish();
                                    }else {
                                        EventBus.getDefault().post(new PayResultEvent(6, 0));
                                    }

                                }
                            });
                        } else {
                            isPaying = false;
                            tvPay.setBackgroundResource(R.drawable.btn_shape);
                        }
                        break;
                    case ccbbankPayType:
                        if(payDataEntity!=null && StrUtil.isNotEmpty(payDataEntity.getSdkParam()) && payDataEntity.getSdkParam().startsWith("http")){
                            isPaying = true;
                            Map<String, String> mapccb = new HashMap<>();
                            mapccb.put("url", payDataEntity.getSdkParam()+"&isShowNavBar=YES");
                            AndroidUtil.intentAct(getActivity(), DSBridgeWeb.class, mapccb);
                            finish();
                        }else {
                            isPaying = false;
                            tvPay.setBackgroundResource(R.drawable.btn_shape);
                        }
                        break;
                    case bbkbankPayType:
                        if(payDataEntity!=null && payDataEntity.getSdkParam()!=null){
                            if(BankABCCaller.isBankABCAvaiable(getActivity())){
                                // isPaying is set before the bank app starts, so the screen stays
                                // locked until onNewIntent or onResume.
                                isPaying = true;
                                ResBBKPayDataEntity bbkPayDataEntity =JsonUtil.json2Bean(payDataEntity.getSdkParam(),ResBBKPayDataEntity.class);
                                BankABCCaller.startBankABC(getActivity(), "com.zenmevio.atline", "com.zenmevio.atline.page.other.AtlinPayActivity", "pay", bbkPayDataEntity.getTokenId());
                                isToBBk = true;
                            }else{
                                AndroidUtil.toast("请安装农业银行app");
                                isPaying = false;
                                tvPay.setBackgroundResource(R.drawable.btn_shape);
                            }

                        }else {
                            isPaying = false;
                            tvPay.setBackgroundResource(R.drawable.btn_shape);
                        }
                        break;

                }
            }
        }).send();
    }

    /**
     * 支付类型
     */
    private void getPayList() {
        // Loads the methods offered for orderNum. It uses a plain StringCallback, so failures only
        // hide the loading view and leave the current lists in place.
        Map<String, String> params = new HashMap<>();
        params.put("orderNo", orderNum);
        showLongding(true);
        HttpSender.getInstance().setContext(getActivity()).setUrl(Api.getApiUrl(Const.newgetPayTypeList)).setObj(params).setCallback(new StringCallback() {

            @Override
            public void onFailure(HttpResObj resObj) {
                super.onFailure(resObj);
                hideLongding();
            }

            @Override
            public void onError(Request request, Exception e) {
                super.onError(request, e);
                hideLongding();
            }

            @Override
            public void onResponse(String response) {
                hideLongding();
                PayEntity payEntity = JsonUtil.json2Bean(response, PayEntity.class);
                // A reply that does not parse leaves the lists and payType unchanged.
                if (payEntity == null) {
                    return;
                }
                PayEntity.DefaultPayTypeBean listEntity = payEntity.getDefaultPayType();
                PayEntity.CashPayTypeBean cashListEntity = payEntity.getCashPayType();
                boolean isact = false;
                // When both groups are empty, the method returns before touching visibility,
                // adapters or payType.
                if ((listEntity != null && CollUtil.isNotEmpty(listEntity.getPayTypeList())) || (cashListEntity != null && CollUtil.isNotEmpty(cashListEntity.getPayTypeList()))) {
                    // The cash group is handled first. Every entry whose type equals the saved
                    // payType is marked selected, and isact records that it was found.
                    if (cashListEntity != null && CollUtil.isNotEmpty(cashListEntity.getPayTypeList())) {
                        ll_three.setVisibility(View.VISIBLE);
                        tv_cashtitle.setText(StrUtil.isEmpty(cashListEntity.getGroupName()) ? "" : cashListEntity.getGroupName());
                        tv_cashtitle.setVisibility(StrUtil.isNotEmpty(cashListEntity.getGroupName()) ? View.VISIBLE : View.GONE);
                        cashListEntities = cashListEntity.getPayTypeList();
                        for (int i = 0; i < cashListEntities.size(); i++) {
                            if (cashListEntities.get(i).getPayType() == payType) {
                                cashListEntities.get(i).setSelect(true);
                                isact = true;
                            }
                        }
                    } else {
                        ll_three.setVisibility(View.GONE);
                    }
                    if (listEntity != null && CollUtil.isNotEmpty(listEntity.getPayTypeList())) {
                        llTwo.setVisibility(View.VISIBLE);
                        tv_comtitle.setText(StrUtil.isNotEmpty(listEntity.getGroupName()) ? listEntity.getGroupName() : "");
                        tv_comtitle.setVisibility(StrUtil.isNotEmpty(listEntity.getGroupName()) ? View.VISIBLE : View.GONE);
                        defaultListEntities = listEntity.getPayTypeList();
                        for (int i = 0; i < defaultListEntities.size(); i++) {
                            if (defaultListEntities.get(i).getPayType() == payType) {
                                defaultListEntities.get(i).setSelect(true);
                                isact = true;
                            }
                        }
                    } else {
                        llTwo.setVisibility(View.GONE);
                    }
                    // A saved code that neither group offers is dropped. For example, a saved 13
                    // against offered 1, 2 and 5 gives payType 0, and the user must pick again.
                    if (!isact) {
                        payType = 0;
                    }
                } else {
                    return;
                }
                // An adapter is replaced only when its list is non-empty. A group that came back
                // empty keeps its old rows but its container is hidden above.
                if (CollUtil.isNotEmpty(defaultListEntities)) {
                    adapterPayList.setNewData(defaultListEntities);
                }
                if (CollUtil.isNotEmpty(cashListEntities)) {
                    adapterPayCashList.setNewData(cashListEntities);
                }
            }
        }).send();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Stays 0 when the adapter is of neither known class.
        int paytype = 0;
        if (adapter instanceof AdapterPayList) {
            if (CollUtil.isNotEmpty(defaultListEntities)) {
                // Entries with operationText cannot be selected. Their tv_notice child is handled
                // in onItemChildClick instead.
                if (!StrUtil.isBlank(defaultListEntities.get(position).getOperationText())) {
                    return;
                }
            }
            paytype = defaultListEntities.get(position).getPayType();
            setNewPayList(paytype);
        } else if (adapter instanceof AdapterCashPayList) {
            if (CollUtil.isNotEmpty(cashListEntities)) {
                if (!StrUtil.isBlank(cashListEntities.get(position).getOperationText())) {
                    return;
                }
            }
            paytype = cashListEntities.get(position).getPayType();
            setNewPayList(paytype);
        }
        // Only the eight known codes are accepted. Any other value leaves payType as it was.
        switch (paytype) {
            case aliPayType:
                payType = aliPayType;
                break;
            case wxPayType:
                payType = wxPayType;
                break;
            case moneyPagType:
                payType = moneyPagType;
                break;
            case yunPayType:
                payType = yunPayType;
                break;
            case longPayType:
                payType = longPayType;
                break;
            case bbkbankPayType:
                payType = bbkbankPayType;
                break;
            case ccbbankPayType:
                payType = ccbbankPayType;
                break;
            case OkPayType:
                payType = OkPayType;
                break;
        }
        // Saved so initData preselects this method the next time the screen opens.
        SpUtil.put("default_pay", payType + "");

    }

    /**
     * 设置最新的选择列表
     */
    private void setNewPayList(int selectPayType) {
        // Selection works by type across both lists: every entry with the chosen type is marked
        // selected and every other entry is cleared, so the same code listed in both groups shows
        // selected in both.
        if (CollUtil.isNotEmpty(cashListEntities)) {
            for (int i = 0; i < cashListEntities.size(); i++) {
                cashListEntities.get(i).setSelect(false);
            }
            for (int i = 0; i < cashListEntities.size(); i++) {
                if (cashListEntities.get(i).getPayType() == selectPayType) {
                    cashListEntities.get(i).setSelect(true);
                } else {
                    cashListEntities.get(i).setSelect(false);
                }
            }
        }
        if (CollUtil.isNotEmpty(defaultListEntities)) {
            for (int i = 0; i < defaultListEntities.size(); i++) {
                if (defaultListEntities.get(i).getPayType() == selectPayType) {
                    defaultListEntities.get(i).setSelect(true);
                } else {
                    defaultListEntities.get(i).setSelect(false);
                }
            }
        }
        // Passing the updated lists to the adapters redraws the new selection flags.
        if (CollUtil.isNotEmpty(defaultListEntities)) {
            adapterPayList.setNewData(defaultListEntities);
        }
        if (CollUtil.isNotEmpty(cashListEntities)) {
            adapterPayCashList.setNewData(cashListEntities);
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {
            case R.id.tv_activityName:
                // tv_activityName opens the entry's getActivityUrl through
                // ServiceUtil.jumpPublicPages. A blank URL is ignored.
                if (!StrUtil.isBlank(((PayListEntity) adapter.getData().get(position)).getActivityUrl())) {
                    ServiceUtil.jumpPublicPages(getActivity(), ((PayListEntity) adapter.getData().get(position)).getActivityUrl());

                }
                break;
            case R.id.tv_notice:
                // The entry's operationUrl acts as an action key. Only "setPwd" is handled: it
                // clears "set_pay_pwd" and then opens GetPasswordCodeAct. Other keys do nothing.
                if (!StrUtil.isBlank(((PayListEntity) adapter.getData().get(position)).getOperationUrl())) {
                    String key = ((PayListEntity) adapter.getData().get(position)).getOperationUrl();
                    switch (key) {
                        case "setPwd":
                            SpUtil.put("set_pay_pwd", "");
                            AndroidUtil.intentAct(getActivity(), GetPasswordCodeAct.class);
                            break;
                    }
                }
                break;
        }
    }

    /**
     * Empty override, with no effect on this screen.
     */
    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {}
}
