/*
 * Reads the wallet account from the "data" extra into entity, which is used both for the display
 * in initData and for the request in recharge. recharge checks the amount, sends it together with
 * the account and card ids, and passes the server's result code to PaySuccessActivity before
 * closing this screen. onCreate must run initData before any recharge tap.
 */
package com.zenmevio.atline.page.mine.mywallet;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.hutool.core.util.NumberUtil;
import cn.hutool.core.util.StrUtil;

import com.zenmevio.atlib.util.AndroidUtil;
import com.zenmevio.atlib.util.JsonUtil;
import com.zenmevio.atlib.util.http.HttpSender;
import com.zenmevio.atline.R;
import com.zenmevio.atline.base.Api;
import com.zenmevio.atline.base.BaseAct;
import com.zenmevio.atline.base.Const;
import com.zenmevio.atline.callback.CommonCallback;
import com.zenmevio.atline.entity.res.ResMyWalletEntity;
import com.zenmevio.atline.entity.res.ResWalletEntity;

import java.util.HashMap;
import java.util.Map;

/**
 * 充值: top-up of the cash account that MyWalletDetailActivity passes as JSON under "data"; shows
 * the balance and the card the money comes from.
 */
public class RechargeAct extends BaseAct {
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_card)
    TextView tvCard;
    @BindView(R.id.edt_money)
    EditText edtMoney;
    /**
     * Parsed once in initData; recharge later reads bankAccountId and the default card's
     * bankRelationId from it.
     */
    private ResMyWalletEntity entity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharge);
        init(this);
        initBar("充值");
        initData();
    }

    private void initData() {
        entity = JsonUtil.json2Bean(getIntent().getStringExtra("data"), ResMyWalletEntity.class);
        if (entity == null) return;
        // nullToEmpty keeps the word "null" out of the joined text: a null title with money
        // "12.00" shows " 12.00".
        tvMoney.setText(StrUtil.nullToEmpty(entity.getTitle()) + " " + StrUtil.nullToEmpty(entity.getMoney()));
        ResMyWalletEntity.DefaultCardBean card = entity.getDefaultCard();
        // Without a default card, tvCard keeps its layout text.
        if (card != null) {
            tvCard.setText(StrUtil.nullToEmpty(card.getBankName()) + " " + StrUtil.nullToEmpty(card.getBankNo()));
        }
    }

    /**
     * Sends the amount with the account and its default card (recharge) and opens the result
     * screen with the answer's rechargeResult ("1" pending, "2" success, otherwise failure).
     */
    @OnClick(R.id.tv_recharge)
    void recharge() {
        String money = AndroidUtil.getText(edtMoney);
        // The amount must parse as a number and be above zero: "10.5" passes, while "0", "-3", ""
        // or "abc" stop here with a toast.
        if (!NumberUtil.isNumber(money) || NumberUtil.parseDouble(money) <= 0) {
            AndroidUtil.toast("请输入充值金额");
            return;
        }
        Map<String, Object> map = new HashMap<>();
        // The amount is sent as the typed string, not the parsed double, so "10.50" reaches the
        // server unchanged.
        map.put("money", money);
        map.put("bankAccountId", entity.getBankAccountId());
        // With no default card an empty relation id is sent instead of null.
        map.put("bankRelationId", entity.getDefaultCard() == null ? "" : entity.getDefaultCard().getBankRelationId());
        HttpSender.getInstance()
                .setUrl(Api.getApiUrl(Const.recharge))
                .setObj(map)
                .setCallback(new CommonCallback(getActivity()) {
                    @Override
                    public void onResponse(String response) {
                        ResWalletEntity result = JsonUtil.json2Bean(response, ResWalletEntity.class);
                        Map<String, String> extra = new HashMap<>();
                        // String.valueOf turns the result code into text, for example 2 becomes
                        // "2"; an unparsable answer sends an empty type.
                        extra.put("type", result == null ? "" : String.valueOf(result.getRechargeResult()));
                        AndroidUtil.intentAct(getActivity(), PaySuccessActivity.class, extra);
                        // Finishing here means back from the result screen does not return to this
                        // form.
                        finish();
                    }
                }).send();
    }
}
