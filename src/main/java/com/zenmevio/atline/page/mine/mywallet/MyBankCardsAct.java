/*
 * Shows at most one card: the default card read from the "data" extra, converted to the item type
 * that AdapterBankCardList takes. Nothing is fetched from the network here.
 */
package com.zenmevio.atline.page.mine.mywallet;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.zenmevio.atlib.util.JsonUtil;
import com.zenmevio.atline.R;
import com.zenmevio.atline.adapter.AdapterBankCardList;
import com.zenmevio.atline.base.BaseAct;
import com.zenmevio.atline.entity.res.ResBankCardlistEntity;
import com.zenmevio.atline.entity.res.ResMyWalletEntity;
import com.zenmevio.atline.view.ViewProvider;

import java.util.ArrayList;
import java.util.List;

/**
 * 银行卡: the account's bound card, taken from the account that MyWalletDetailActivity passes as
 * JSON under "data".
 */
public class MyBankCardsAct extends BaseAct {
    @BindView(R.id.ry_cards)
    RecyclerView ryCards;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_bank_cards);
        init(this);
        initBar("银行卡");
        initView();
    }

    private void initView() {
        List<ResBankCardlistEntity.CardListBean> cards = new ArrayList<>();
        // When the extra yields no entity, or the entity has no default card, the list stays
        // empty.
        ResMyWalletEntity entity = JsonUtil.json2Bean(getIntent().getStringExtra("data"), ResMyWalletEntity.class);
        if (entity != null && entity.getDefaultCard() != null) {
            // The default card is a ResMyWalletEntity.DefaultCardBean, so it is cloned into a
            // CardListBean, the element type the adapter's list holds.
            cards.add(JsonUtil.clone(entity.getDefaultCard(), ResBankCardlistEntity.CardListBean.class));
        }
        ryCards.setLayoutManager(new LinearLayoutManager(this));
        AdapterBankCardList adapter = new AdapterBankCardList(R.layout.item_bank_card, cards);
        ryCards.setAdapter(adapter);
        // With no card in the list, the adapter shows this empty-data view in place of rows.
        adapter.setEmptyView(ViewProvider.getInstance().getEmptyData(this));
    }
}
