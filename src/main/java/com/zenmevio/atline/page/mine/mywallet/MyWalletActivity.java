/*
 * Requests the wallet account every time the screen resumes and shows its title and balance.
 * Tapping the wallet row opens MyWalletDetailActivity without passing any data. The only shared
 * state is the two text views, which each response overwrites.
 */
package com.zenmevio.atline.page.mine.mywallet;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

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

import java.util.HashMap;

/**
 * 我的钱包: the cash account's balance; a tap opens the account (MyWalletDetailActivity).
 */
public class MyWalletActivity extends BaseAct {
    @BindView(R.id.tv_wallet_title)
    TextView tvWalletTitle;
    @BindView(R.id.tv_money)
    TextView tvMoney;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_wallet);
        init(this);
        initBar("我的钱包");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every return, so a top-up made in the account shows here.
        getData();
    }

    /**
     * The request body is an empty map; the response is expected to parse as ResMyWalletEntity.
     */
    private void getData() {
        HttpSender.getInstance().setContext(getActivity())
                .setUrl(Api.getApiUrl(Const.userWalletAccount))
                .setObj(new HashMap<String, Object>())
                .setCallback(new CommonCallback(getActivity()) {
                    @Override
                    public void onResponse(String response) {
                        ResMyWalletEntity entity = JsonUtil.json2Bean(response, ResMyWalletEntity.class);
                        // An unparsable answer leaves the previous title and balance on screen.
                        if (entity == null) return;
                        // A blank title, for example "" or "  ", keeps the text already in the
                        // view, so the layout's default stays until a real title arrives.
                        if (!StrUtil.isBlank(entity.getTitle())) {
                            tvWalletTitle.setText(entity.getTitle());
                        }
                        // The balance is written as the server sends it, with no formatting
                        // applied here.
                        tvMoney.setText(entity.getMoney());
                    }
                })
                .send();
    }

    @OnClick(R.id.ll_wallet)
    void toAccount() {
        AndroidUtil.intentAct(getActivity(), MyWalletDetailActivity.class);
    }
}
