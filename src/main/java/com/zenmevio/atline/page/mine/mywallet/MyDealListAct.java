/*
 * Loads the account's transaction flow with one request and either fills the grouped list or shows
 * an empty view. The adapter is attached empty before the request, so the list already has an
 * adapter when the answer arrives, and the callback then fills that same adapter.
 */
package com.zenmevio.atline.page.mine.mywallet;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.hutool.core.collection.CollUtil;

import com.zenmevio.atlib.util.JsonUtil;
import com.zenmevio.atlib.util.http.HttpSender;
import com.zenmevio.atline.R;
import com.zenmevio.atline.adapter.AdapterWalletlist;
import com.zenmevio.atline.base.Api;
import com.zenmevio.atline.base.BaseAct;
import com.zenmevio.atline.base.Const;
import com.zenmevio.atline.callback.AdapterCallback;
import com.zenmevio.atline.entity.other.WalletListEntity;
import com.zenmevio.atline.view.ViewProvider;

import java.util.ArrayList;
import java.util.HashMap;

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

    private void initView() {
        ryDeal.setLayoutManager(new LinearLayoutManager(this));
        // Starts with an empty list; rows appear only after the response.
        AdapterWalletlist adapter = new AdapterWalletlist(R.layout.item_wallet_list, new ArrayList<>());
        ryDeal.setAdapter(adapter);
        // The body is an empty map, so no paging or filter parameters are sent.
        HttpSender.getInstance()
                .setContext(getActivity())
                .setUrl(Api.getApiUrl(Const.queryWalletFlowList))
                .setObj(new HashMap<String, Object>())
                .setCallback(new AdapterCallback(adapter, getActivity(), null) {
                    @Override
                    public void onResponse(String res) {
                        WalletListEntity entity = JsonUtil.json2Bean(res, WalletListEntity.class);
                        // An unparsable answer and an empty or null group list both lead to the
                        // same no-records empty view.
                        if (entity == null || CollUtil.isEmpty(entity.getFlowTimeList())) {
                            adapter.setEmptyView(ViewProvider.getInstance().getEmptyNotBankFlow(getActivity(), "暂无交易记录"));
                        } else {
                            // setNewData replaces the adapter's whole contents with the groups
                            // returned.
                            adapter.setNewData(entity.getFlowTimeList());
                        }
                    }
                }).send();
    }
}
