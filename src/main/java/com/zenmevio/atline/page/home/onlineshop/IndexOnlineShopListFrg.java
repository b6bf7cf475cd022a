/*
 * Shows one category's recommended shop items as a paged, two-column staggered list. newInstance
 * stores the category code and tracking key as arguments. onCreateView runs init, builds the list
 * in initView, then initData reads the arguments and asks for page 1. getShopList sends the query,
 * and its callback either fills the adapter or shows a tap-to-retry empty view. Reaching the list
 * end loads the next page, and tapping an item opens its jump URL and logs a tracking event.
 * Scroll-state changes are posted on the EventBus as OnlineActivytyEntity codes 1 and 2.
 */
package com.zenmevio.atline.page.home.onlineshop;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;

import cn.hutool.core.util.StrUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.zenmevio.atlib.util.JsonUtil;
import com.zenmevio.atlib.util.LogUtil;
import com.zenmevio.atlib.util.SpUtil;
import com.zenmevio.atlib.util.http.HttpSender;
import com.zenmevio.atline.R;
import com.zenmevio.atline.adapter.AdapterIndextOnlineShop;
import com.zenmevio.atline.base.Api;
import com.zenmevio.atline.base.BaseFry;
import com.zenmevio.atline.base.Const;
import com.zenmevio.atline.burypoint.BurUMentity;
import com.zenmevio.atline.burypoint.BurUtil;
import com.zenmevio.atline.callback.AdapterCallback;
import com.zenmevio.atline.entity.event.OnlineActivytyEntity;
import com.zenmevio.atline.entity.res.onlineshop.RecommendShopListEntity;
import com.zenmevio.atline.util.ServiceUtil;
import com.zenmevio.atline.view.ViewProvider;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class IndexOnlineShopListFrg extends BaseFry implements View.OnClickListener, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.ry_shop_list)
    RecyclerView ry_shop_list;

    /**
     * Starts with an empty list and is filled only by getShopList responses; the empty view and
     * load-more state also live on it.
     */
    private AdapterIndextOnlineShop indextShop;

    /**
     * Page last reported by setResponseList; a load-more request asks for pageIndex + 1. It is
     * reset to 1 on view creation and in initData, so a rebuilt view starts again from the first
     * page.
     */
    private int pageIndex = 1;

    /**
     * Sent as categoryType on every request; read from the arguments in initData.
     */
    private String categoryCode;
    /**
     * Event key passed to BurUtil on each item click; read from the arguments in initData.
     */
    private String buryPoint;

    /**
     * The keys put here must match the ones initData reads, and creating the fragment any other
     * way leaves getArguments() null, so initData would throw.
     */
    public static IndexOnlineShopListFrg newInstance(String type, String point) {
        IndexOnlineShopListFrg fragment = new IndexOnlineShopListFrg();
        Bundle args = new Bundle();
        args.putString("categoryCode", type);
        args.putString("buryPoint", point);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.item_index_onlineshop_list, container, false);
        // initView uses ry_shop_list right after this call, so init must run first.
        init(this, view, "shopList");
        pageIndex = 1;
        initView();
        initData();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void initView() {
        // Two vertical columns whose items may differ in height.
        StaggeredGridLayoutManager mlayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        ry_shop_list.setLayoutManager(mlayoutManager);
        indextShop = new AdapterIndextOnlineShop(R.layout.item_index_onlineshop, new ArrayList<>());
        ry_shop_list.setAdapter(indextShop);
        indextShop.setOnItemClickListener(this);
        // The adapter calls onLoadMoreRequested when the user scrolls to the end of ry_shop_list.
        indextShop.setOnLoadMoreListener(this, ry_shop_list);

        ry_shop_list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                LogUtil.e("onScrollStateChanged" + newState);
                // 1 and 0 are RecyclerView's dragging and idle states, so a drag posts code 1 and
                // coming to rest posts code 2. The settling state (2) posts nothing.
                if (newState == 1) {
                    EventBus.getDefault().post(new OnlineActivytyEntity(1));
                } else if (newState == 0) {
                    EventBus.getDefault().post(new OnlineActivytyEntity(2));
                }

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);


            }
        });
    }

    private void initData() {
        pageIndex = 1;
        // Read again on every view creation, so the stored category and tracking key always come
        // from the original arguments.
        categoryCode = getArguments().getString("categoryCode");
        buryPoint = getArguments().getString("buryPoint");
        LogUtil.e("categoryCode=" + categoryCode + "------buryPoint" + buryPoint);
        getShopList(false);

    }

    private void getShopList(boolean isLoadMore) {
        Map<String, Object> map = new HashMap<>();
        // A blank or null stored airport code falls back to "PVG".
        map.put("airportCode", StrUtil.isBlank(SpUtil.get("airportCode")) ? "PVG" : SpUtil.get("airportCode"));
        map.put("pageCount", 10);
        // A first load always asks for page 1, whatever pageIndex holds. Loading more asks for one
        // past the stored page, e.g. pageIndex 2 gives page 3.
        map.put("pageIndex", isLoadMore ? pageIndex + 1 : 1);
        map.put("categoryType", categoryCode);
        HttpSender.getInstance()
                .setShowDialog(false).setUrl(Api.getApiUrl(Const.getMallRecommendList)).setObj(map).setCallback(new AdapterCallback(indextShop, getActivity(), this, true, ry_shop_list) {
            @Override
            public void onResponse(String response) {
                // A blank response during load more returns without touching pageIndex, so the
                // next scroll to the end asks for the same page again.
                if (StrUtil.isBlank(response)) {
                    // Empty response on the first page: show the empty view, tap to retry
                    if (!isLoadMore) {
                        // The response can arrive after the fragment has left its activity, and
                        // the empty view cannot be built without one.
                        if (IndexOnlineShopListFrg.this.getActivity() != null) {
                            indextShop.setEmptyView(ViewProvider.getInstance().getEmptyShopData(IndexOnlineShopListFrg.this.getActivity()));
                            // A tap on the empty view reaches onClick, which reloads page 1.
                            indextShop.getEmptyView().setOnClickListener(IndexOnlineShopListFrg.this);
                        }
                    }
                    return;
                }
                RecommendShopListEntity entity = JsonUtil.json2Bean(response, RecommendShopListEntity.class);
                if (entity != null) {
                    // The page index returned by setResponseList becomes pageIndex, so the next
                    // load-more request depends on it.
                    pageIndex = IndexOnlineShopListFrg.this.setResponseList(indextShop, isLoadMore, entity.getRecommendList(), entity.getPages(), entity.getPageIndex());
                    LogUtil.e("pages=" + entity.getPages());
                } else {
                    // A response that does not parse shows the empty view only on a first load.
                    // During load more it is ignored, and pageIndex is not changed.
                    if (!isLoadMore) {
                        if (IndexOnlineShopListFrg.this.getActivity() != null) {
                            indextShop.setEmptyView(ViewProvider.getInstance().getEmptyShopData(IndexOnlineShopListFrg.this.getActivity()));
                            indextShop.getEmptyView().setOnClickListener(IndexOnlineShopListFrg.this);
                        }
                    }
                }
            }
        }).send();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        // Passes the click to the VdsAgent tracking hook before reloading. The only listener set
        // to this fragment is the empty view, so a click means a retry from page 1.
        VdsAgent.onClick(this, v);
        getShopList(false);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Items with no spuInfo or an empty jump URL do nothing when tapped, and no tracking event
        // is sent for them.
        if (indextShop.getData().get(position).getSpuInfo() != null && StrUtil.isNotEmpty(indextShop.getData().get(position).getSpuInfo().getJumpUrl())) {
            ServiceUtil.jumpPublicPages(getActivity(), indextShop.getData().get(position).getSpuInfo().getJumpUrl());
            //埋点点击效果
            BurUtil.UMburData(getActivity(), buryPoint, JsonUtil.obj2Map(new BurUMentity(indextShop.getData().get(position).getSpuInfo().getSpuId() + "", 8)));
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // Always asks for pageIndex + 1, with the same category and airport as the first load.
        getShopList(true);
    }
}
