/*
 * Shows one category of store recommendations in a paged list that loads more as it scrolls.
 * onCreateView restores the category from the arguments, binds the RecyclerView and requests page
 * 1. Reaching the end of the list asks for the next page, and an EventShopList event or a tap on
 * the empty view reloads page 1. Every request goes through getShopList, which posts the airport
 * code, a page size of 10, the page number and the category; its callback either fills the list or
 * shows the empty view. Between requests, pageIndex holds whatever setResponseList returned for
 * the last non-empty page.
 */
package com.zenmevio.atline.page.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.hutool.core.util.StrUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.zenmevio.atlib.util.EventBusUtil;
import com.zenmevio.atlib.util.JsonUtil;
import com.zenmevio.atlib.util.LogUtil;
import com.zenmevio.atlib.util.SpUtil;
import com.zenmevio.atlib.util.http.HttpSender;
import com.zenmevio.atline.R;
import com.zenmevio.atline.adapter.AdapterHomeIndextShop;
import com.zenmevio.atline.adapter.AdapterHomeShop;
import com.zenmevio.atline.base.Api;
import com.zenmevio.atline.base.BaseFry;
import com.zenmevio.atline.base.Const;
import com.zenmevio.atline.callback.AdapterCallback;
import com.zenmevio.atline.entity.event.EventShopList;
import com.zenmevio.atline.entity.res.ResNewShopList;
import com.zenmevio.atline.util.ServiceUtil;
import com.zenmevio.atline.view.ViewProvider;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 店铺列表
 */
public class IndexShopListFrg extends BaseFry implements View.OnClickListener, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.ry_shop_list)
    RecyclerView ry_shop_list;
    private AdapterHomeShop adapterHomeShop;
    /**
     * Adapter bound to ry_shop_list. The request callback, the item-click handler and the
     * load-more handler all read or replace its data.
     */
    private AdapterHomeIndextShop indextShop;
    /**
     * Page number that setResponseList returned for the last non-empty page; a load-more request
     * asks for this value plus one.
     */
    private int pageIndex = 1;
    /**
     * Sent as storeCategory as given; the no-argument constructor leaves it at "-1". It is kept in
     * the arguments too, so a fragment that the system rebuilds loads the same category.
     */
    private String shopType = "-1";

    public IndexShopListFrg() {
    }

    public IndexShopListFrg(String shopType) {
        this.pageIndex = 1;
        this.shopType = shopType;
        Bundle args = new Bundle();
        args.putString("shopType", shopType);
        setArguments(args);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.item_index_shop_list, container, false);
        if (getArguments() != null) {
            // If the arguments lack a shopType key, Bundle.getString returns null and replaces the
            // "-1" default. Without arguments, the field keeps whatever the constructor set.
            shopType = getArguments().getString("shopType");
        }
        init(IndexShopListFrg.this, view, "shopList");
        // Reset so that a view rebuilt on the same fragment instance starts paging from the first
        // page again.
        pageIndex = 1;
        initView();
        initData();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        EventBusUtil.register(this);
    }

    private void initView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        ry_shop_list.setLayoutManager(layoutManager);
        indextShop = new AdapterHomeIndextShop(R.layout.item_indexshop, new ArrayList<>());
        ry_shop_list.setAdapter(indextShop);
        indextShop.setOnItemClickListener(this);
        // Passing the RecyclerView lets the adapter call onLoadMoreRequested when the user scrolls
        // to the end of the list.
        indextShop.setOnLoadMoreListener(this, ry_shop_list);
    }

    private void initData() {
        getShopList(false);
    }

    /**
     * 获取门店列表
     */
    private void getShopList(boolean isLoadMore) {
        Map<String, Object> map = new HashMap<>();
        // A blank stored airportCode falls back to "PVG".
        map.put("airportCode", StrUtil.isBlank(SpUtil.get("airportCode")) ? "PVG" : SpUtil.get("airportCode"));
        map.put("pageCount", 10);
        // A fresh load always asks for page 1. A load-more asks for pageIndex + 1, so with
        // pageIndex at 2 the request is for page 3.
        map.put("pageIndex", isLoadMore ? pageIndex + 1 : 1);
        map.put("storeCategory", shopType);
        HttpSender.getInstance()
                .setShowDialog(false)
                .setUrl(Api.getApiUrl(Const.getStoreRecommendList))
                .setObj(map)
                .setCallback(new AdapterCallback(indextShop, getActivity(), IndexShopListFrg.this, true) {
                    @Override
                    public void onResponse(String result) {
                        ResNewShopList resShopList = JsonUtil.json2Bean(result, ResNewShopList.class);
                        // A null or empty result clears the list and shows the empty view only on
                        // a fresh load; an empty load-more page leaves the list as it is.
                        if (resShopList == null || resShopList.getList() == null || resShopList.getList().size() <= 0) {
                            if (!isLoadMore) {
                                indextShop.setNewData(null);
                                indextShop.setEmptyView(ViewProvider.getInstance().getEmptyShopData(IndexShopListFrg.this.getActivity()));
                                // Taps on the empty view reach onClick, which retries page 1.
                                indextShop.getEmptyView().setOnClickListener(IndexShopListFrg.this);
                            }
                        } else {
                            // setResponseList receives the page's items, the total page count and
                            // the page index from the response, and its return value becomes the
                            // new pageIndex.
                            pageIndex = IndexShopListFrg.this.setResponseList(indextShop, isLoadMore, resShopList.getList(), resShopList.getPages(), resShopList.getPageIndex());
                        }
                    }
                }).send();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventShopList event) {
        LogUtil.d("onMessageEvent EventShopList: " + shopType);
        // The list is cleared first so that old items are not shown while the first page reloads.
        indextShop.setNewData(new ArrayList<>());
        getShopList(false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Registration happens in onResume, so events reach onMessageEvent from then until the
        // fragment is destroyed.
        EventBusUtil.unregister(this);
    }

    @Override
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        getShopList(false);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Only items whose markData contains "/_rn_config?" navigate; taps on any other item do
        // nothing.
        if (indextShop.getData().get(position).getMarkData().contains("/_rn_config?")) {
            ServiceUtil.gotoRn(getActivity(), indextShop.getData().get(position).getMarkData());
        }

    }

    @Override
    public void onLoadMoreRequested() {
        getShopList(true);
    }
}
