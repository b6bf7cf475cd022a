/*
 * Shows the user's cash wallet account and is its entry point to related wallet screens. On every
 * resume it requests the wallet account, then fills the title, the balance and the fast-pay button
 * from the reply. It also requests a charge-switch config that decides whether the pay button or a
 * no-pay label is shown. The last wallet reply is kept in `entity`, and the bank-card bar action,
 * the pay button and the fast-pay button do nothing until it has arrived. Clicks are dispatched by
 * view id in onViewClicked, and data goes to the next screen as a JSON string under the key
 * "data".
 */
package com.zenmevio.atline.page.mine.mywallet;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.hutool.core.util.StrUtil;

import com.zenmevio.atlib.util.AndroidUtil;
import com.zenmevio.atlib.util.JsonUtil;
import com.zenmevio.atlib.util.SpUtil;
import com.zenmevio.atlib.util.http.HttpResObj;
import com.zenmevio.atlib.util.http.HttpSender;
import com.zenmevio.atline.R;
import com.zenmevio.atline.base.Api;
import com.zenmevio.atline.base.BaseAct;
import com.zenmevio.atline.base.Const;
import com.zenmevio.atline.callback.CommonCallback;
import com.zenmevio.atline.entity.res.ResLoadingResultEntity;
import com.zenmevio.atline.entity.res.ResMyWalletEntity;
import com.zenmevio.atline.entity.res.WalletSwitchConfigEntity;
import com.zenmevio.atline.page.mine.setting.GetPasswordCodeAct;
import com.zenmevio.atline.page.webview.DSBridgeWeb;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

/**
 * 我得现金账户
 */
public class MyWalletDetailActivity extends BaseAct {


    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.tv_deal_details)
    TextView tvDealDetails;
    @BindView(R.id.tv_pay)
    TextView tvPay;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_paytitle)
    TextView tvTitle;
    @BindView(R.id.tv_open_fastpay)
    TextView tvOpenFastpay;
    /**
     * Null until the first wallet reply arrives, then replaced by each later reply. The click
     * handlers read it, so taps made before a reply arrives do nothing.
     */
    private ResMyWalletEntity entity;
    @BindView(R.id.tv_no_pay)
    TextView tvNoPay;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_wallet_detail);
        // Binding must follow setContentView because the bound views are looked up in the layout
        // it inflates.
        ButterKnife.bind(this);

        init(this);
        initView();
        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refetching here, not once in onCreate, means returning from any screen opened from this
        // page shows the current balance and switches.
        getData();
    }

    private void initData() {

    }

    private void initView() {
        // The bar's right-hand action opens the bank card list. It sends the whole wallet reply,
        // serialized to JSON, and only once `entity` is loaded.
        initBar("现金账户", "银行卡", Color.parseColor("#222222"), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (entity != null) {
                    Map<String, String> map = new HashMap<>();
                    map.put("data", JsonUtil.toJson(entity));
                    AndroidUtil.intentAct(getActivity(), MyBankCardsAct.class, map);
                }
            }
        });
    }


    @OnClick({R.id.rl_tixian, R.id.tv_pay, R.id.tv_deal_details, R.id.tv_open_fastpay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_tixian:

                // The rl_tixian row opens a fixed web page in DSBridgeWeb, passed under the key
                // "url". Unlike the other rows, it does not depend on `entity`.
                Map<String, String> mmap = new HashMap<>();
                mmap.put("url", "https://marketing.example/pages/factory/marketing/index?campId=20230322135220293847");
                AndroidUtil.intentAct(getActivity(), DSBridgeWeb.class, mmap);

                break;
            case R.id.tv_pay:
                // A setPayPsw of 1 sends the user to password setup instead of recharge. Before
                // the screen is opened, "set_pay_pwd" is cleared in SpUtil, and "open_pay_flag" is
                // set to "2" right after the call.
                if (entity != null && entity.getSetPayPsw() == 1) {//去设置密码
                    SpUtil.put("set_pay_pwd", "");
                    AndroidUtil.intentAct(getActivity(), GetPasswordCodeAct.class);
                    SpUtil.put("open_pay_flag", "2");
                } else {//充值
                    // Any other setPayPsw value means recharge, which still needs a loaded
                    // `entity` to pass along.
                    if (entity != null) {
                        Map<String, String> map = new HashMap<>();
                        map.put("data", JsonUtil.toJson(entity));
                        AndroidUtil.intentAct(getActivity(), RechargeAct.class, map);
                    }
                }
                break;
            case R.id.tv_deal_details:
                AndroidUtil.intentAct(getActivity(), MyDealListAct.class);
                break;
            case R.id.tv_open_fastpay:
                if (entity != null) {
                    Map<String, String> map = new HashMap<>();
                    ResLoadingResultEntity resLoadingResultEntity = new ResLoadingResultEntity();
                    // Only three wallet fields are copied, and a blank value becomes "". For
                    // example, a null accountNo is sent as "" rather than omitted.
                    resLoadingResultEntity.setAccountCardNum(StrUtil.isBlank(entity.getAccountCardNum()) ? "" : entity.getAccountCardNum());
                    resLoadingResultEntity.setAccountNo(StrUtil.isBlank(entity.getAccountNo()) ? "" : entity.getAccountNo());
                    resLoadingResultEntity.setMobile(StrUtil.isBlank(entity.getMobile()) ? "" : entity.getMobile());
                    map.put("data", JsonUtil.toJson(resLoadingResultEntity));
                    AndroidUtil.intentAct(getActivity(), OpenFastPayActivity.class, map);
                }
                break;
        }
    }

    /**
     * Sends the wallet request with an empty parameter map behind a loading indicator. Failure,
     * error and success each hide the indicator.
     */
    private void getData() {
        Map<String, Object> map = new HashMap<>();
        showLongding(true);
        HttpSender.getInstance()
                .setUrl(Api.getApiUrl(Const.userWalletAccount))
                .setObj(map)
                .setCallback(new CommonCallback(getActivity()) {
                    @Override
                    public void onFailure(HttpResObj httpResObj) {
                        super.onFailure(httpResObj);
                        hideLongding();
                    }

                    @Override
                    public void onError(Request request, Exception e) {
                        super.onError(request, e);
                        hideLongding();
                    }

                    @Override
                    public void onResponse(String response) {
                        // The reply is stored in the field before setData, so the click handlers
                        // see the same data the screen shows.
                        hideLongding();
                        entity = JsonUtil.json2Bean(response, ResMyWalletEntity.class);
                        setData(entity);
                    }
                })
                .send();

        // The switch config is requested from here, not from the wallet callback, so it is fetched
        // even when the wallet request fails.
        getOpenWallet();
    }

    private void getOpenWallet() {
        Map<String, Object> map = new HashMap<>();
        HttpSender.getInstance()
                .setUrl(Api.getApiUrl(Const.getWalletSwitchConfig))
                .setObj("")
                .setCallback(new CommonCallback(getActivity()) {
                    @Override
                    public void onFailure(HttpResObj httpResObj) {
                        super.onFailure(httpResObj);
                    }

                    @Override
                    public void onError(Request request, Exception e) {
                        super.onError(request, e);
                    }

                    @Override
                    public void onResponse(String response) {
                        // This local `entity` shadows the field, so the config reply never
                        // replaces the wallet data.
                        WalletSwitchConfigEntity entity = JsonUtil.json2Bean(response, WalletSwitchConfigEntity.class);
                        // Only a chargeSwitch of 1 shows the pay button with the server's text.
                        // Any other value hides it and shows tvNoPay with that same text.
                        if (entity.getChargeSwitch() == 1) {
                            tvPay.setText(entity.getChargeSwitchText());
                            tvPay.setVisibility(View.VISIBLE);
                            tvNoPay.setVisibility(View.GONE);
                        } else {
                            tvNoPay.setText(entity.getChargeSwitchText());
                            tvPay.setVisibility(View.GONE);
                            tvNoPay.setVisibility(View.VISIBLE);
                        }
                    }
                })
                .send();
    }

    private void setData(ResMyWalletEntity entity) {
        tvTitle.setText(entity.getTitle());
        tvMoney.setText(entity.getMoney());
        // The fast-pay entry is visible only when fastPaymentOpen is exactly 1. Any other value
        // hides it.
        tvOpenFastpay.setVisibility(entity.getFastPaymentOpen() == 1 ? View.VISIBLE : View.GONE);

    }
}
