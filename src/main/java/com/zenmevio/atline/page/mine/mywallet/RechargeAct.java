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
import com.zenmevio.atline.R;
import com.zenmevio.atline.base.BaseAct;
import com.zenmevio.atline.entity.res.ResMyWalletEntity;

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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharge);
        init(this);
        initBar("充值");
        initData();
    }

    private void initData() {
        ResMyWalletEntity entity = JsonUtil.json2Bean(getIntent().getStringExtra("data"), ResMyWalletEntity.class);
        if (entity == null) return;
        tvMoney.setText(StrUtil.nullToEmpty(entity.getTitle()) + " " + StrUtil.nullToEmpty(entity.getMoney()));
        ResMyWalletEntity.DefaultCardBean card = entity.getDefaultCard();
        if (card != null) {
            tvCard.setText(StrUtil.nullToEmpty(card.getBankName()) + " " + StrUtil.nullToEmpty(card.getBankNo()));
        }
    }

    /**
     * The top-up endpoint is not among the app's constants (Const), so after the amount check
     * nothing is sent and no result (PaySuccessActivity) is shown.
     */
    @OnClick(R.id.tv_recharge)
    void recharge() {
        String money = AndroidUtil.getText(edtMoney);
        if (!NumberUtil.isNumber(money) || NumberUtil.parseDouble(money) <= 0) {
            AndroidUtil.toast("请输入充值金额");
        }
    }
}
