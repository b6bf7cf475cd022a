package com.zenmevio.atline.page.mine.mywallet;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.zenmevio.atline.R;
import com.zenmevio.atline.adapter.AdapterWalletlist;
import com.zenmevio.atline.base.BaseAct;
import com.zenmevio.atline.view.ViewProvider;

import java.util.ArrayList;

/**
 * 交易明细: the account's transactions grouped by time (AdapterWalletlist).
 */
public class MyDealListAct extends BaseAct {
    @BindView(R.id.ry_deal)
    RecyclerView ryDeal;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_deal_list);
        init(this);
        initBar("交易明细");
        initView();
    }

    /**
     * The transaction list endpoint is not among the app's constants (Const), so nothing is
     * requested and the list shows its empty view.
     */
    private void initView() {
        ryDeal.setLayoutManager(new LinearLayoutManager(this));
        AdapterWalletlist adapter = new AdapterWalletlist(R.layout.item_wallet_list, new ArrayList<>());
        ryDeal.setAdapter(adapter);
        adapter.setEmptyView(ViewProvider.getInstance().getEmptyNotBankFlow(this, "暂无交易记录"));
    }
}
