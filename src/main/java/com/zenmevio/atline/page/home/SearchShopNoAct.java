/*
 * Shows paged shop results for the term passed in as "searchkey" and opens a shop's detail web
 * page when a row is tapped. getShopList asks for 10 rows per page using the stored airport code
 * and the term, requesting page 1 on refresh and pageIndex + 1 on load-more; setResponseList
 * handles each non-empty response, and its result becomes the new pageIndex. Pull-to-refresh
 * resets pageIndex and reloads, the list's load-more hook fetches the next page, and onClick
 * starts a refresh through refreshList. The back views and the delete icon all close the screen.
 */
package com.zenmevio.atline.page.home;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.zenmevio.atlib.util.AndroidUtil;
import com.zenmevio.atlib.util.JsonUtil;
import com.zenmevio.atlib.util.SpUtil;
import com.zenmevio.atlib.util.http.HttpSender;
import com.zenmevio.atline.R;
import com.zenmevio.atline.adapter.AdapterShopList;
import com.zenmevio.atline.base.Api;
import com.zenmevio.atline.base.BaseAct;
import com.zenmevio.atline.base.Const;
import com.zenmevio.atline.callback.AdapterCallback;
import com.zenmevio.atline.entity.req.ReqShopEntity;
import com.zenmevio.atline.entity.res.ResShopList;
import com.zenmevio.atline.page.webview.DSBridgeWeb;
import com.zenmevio.atline.view.CustomLoadMoreView;
import com.zenmevio.atline.view.ViewProvider;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 店铺搜索结果列表页面
 */

public class SearchShopNoAct extends BaseAct implements SwipeRefreshLayout.OnRefreshListener,
        BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.RequestLoadMoreListener, View.OnClickListener {
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.im_delete)
    ImageView imDelete;
    @BindView(R.id.tv_search_key)
    TextView tvSearchKey;
    @BindView(R.id.refresh)
    SwipeRefreshLayout refresh;
    @BindView(R.id.ry_search)
    RecyclerView rySearch;
    private AdapterShopList adapterShop;
    private List<ResShopList.ListBean> list;
    /**
     * Last page loaded; load-more asks for the page after it, and refresh resets it to 1.
     */
    private int pageIndex = 1;
    private String searchkey;
    /**
     * Most recent parsed response, replaced on each request.
     */
    private ResShopList resShopList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shopno);
        init(this);
        initView();
        initData();

    }

    /**
     * 对控件进行数据的绑定，设置
     */
    private void initView() {
        refresh.setOnRefreshListener(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        rySearch.setLayoutManager(layoutManager);
        list = new ArrayList<>();
        // The adapter starts on an empty list that later responses fill.
        adapterShop = new AdapterShopList(R.layout.item_shop, list);
        adapterShop.setLoadMoreView(new CustomLoadMoreView());
        adapterShop.setOnItemClickListener(this);
        rySearch.setAdapter(adapterShop);
        // Passing rySearch lets the adapter trigger onLoadMoreRequested as the list scrolls toward
        // its end.
        adapterShop.setOnLoadMoreListener(this, rySearch);
    }

    /**
     * 请求数据的填充
     */
    private void initData() {
        // The term is read once here; every later request reuses it.
        searchkey = getIntent().getStringExtra("searchkey");
        tvSearchKey.setText(searchkey);
        // Starts the first load through BaseAct's refreshList, with this activity as the refresh
        // listener.
        refreshList(refresh, this);
    }

    /**
     * 接口请求数据
     *
     * @param isLoadMore
     */
    private void getShopList(final boolean isLoadMore) {
        ReqShopEntity entity = new ReqShopEntity();
        entity.setPageCount(10);
        // For example, a refresh asks for page 1, while a load-more after pageIndex 2 asks for
        // page 3.
        entity.setPageIndex(isLoadMore ? pageIndex + 1 : 1);
        entity.setAirportCode(SpUtil.get("airportCode"));
        entity.setSearchKey(searchkey);
        HttpSender.getInstance().setContext(getActivity()).setRefresh(refresh).
                setUrl(Api.getApiUrl(Const.queryShopList)).setObj(entity).setCallback(new AdapterCallback(adapterShop,
                getActivity(), this, true) {
            @Override
            public void onResponse(String entries) {
                resShopList = JsonUtil.json2Bean(entries, ResShopList.class);
                // With no rows, a refresh empties the adapter so stale results disappear, a
                // load-more keeps the rows already shown, and the empty view is set in both cases.
                if (resShopList == null || resShopList.getList() == null || resShopList.getList().size() <= 0) {
                    if (!isLoadMore) {
                        adapterShop.setNewData(new ArrayList<>());
                    }
                    adapterShop.setEmptyView(ViewProvider.getInstance().getEmptyData(getActivity()));
                } else {
                    // setResponseList receives the rows, the total page count and the page number
                    // the server returned; its return value becomes the new pageIndex.
                    pageIndex = setResponseList(adapterShop, isLoadMore, resShopList.getList(), resShopList.getPages(), resShopList.getPageIndex());
                }
            }
        }).send();
    }

    @OnClick({R.id.iv_left, R.id.ll_back, R.id.im_delete})
    public void onViewClicked(View view) {
        // All three ids share one branch, so each of them simply closes the screen.
        switch (view.getId()) {
            case R.id.iv_left:
            case R.id.ll_back:
            case R.id.im_delete:
                finish();
                break;

        }
    }

    /**
     * 进行页面之间的跳转
     *
     * @param adapter
     * @param view
     * @param position
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Map<String, String> obj = new HashMap<>();
        // The detail URL is bizDetail followed by the tapped shop's id from adapterShop's data,
        // and "showBar" is passed to the web page as "0".
        obj.put("url", Api.getWebUrl(Const.bizDetail + adapterShop.getData().get(position).getShopId()));
        obj.put("showBar", "0");
        AndroidUtil.intentAct(this, DSBridgeWeb.class, obj);
    }

    /**
     * 点击刷新
     *
     * @param v
     */
    @Override
    public void onClick(View v) {
        // Reports the click to the GrowingIO agent before the refresh starts.
        VdsAgent.onClick(this, v);
        refreshList(refresh, this);
    }

    /**
     * 下拉刷新
     */
    @Override
    public void onRefresh() {
        // Resets pageIndex before requesting, so the next load-more continues from page 1.
        pageIndex = 1;
        getShopList(false);
    }

    /**
     * 加载更多
     */
    @Override
    public void onLoadMoreRequested() {
        getShopList(true);
    }

}
