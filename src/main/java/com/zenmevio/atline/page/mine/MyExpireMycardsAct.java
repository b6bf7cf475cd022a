/*
 * Shows a paged, swipe-to-refresh list of cards from getPackageListByPage, always sending invalid
 * = 1. The initial load, swipes and onClick go through refreshList and onRefresh into
 * getMyCardsList(false), which requests page 1. The adapter's load-more callback calls
 * getMyCardsList(true), which requests the page after the stored pageIndex. The inherited
 * setResponseList merges each page into the adapter and returns the index that becomes the new
 * pageIndex, so each load-more is computed from the last response handled.
 */
package com.zenmevio.atline.page.mine;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import cn.hutool.core.collection.CollUtil;
import cn.hutool.core.util.StrUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.zenmevio.atlib.util.JsonUtil;
import com.zenmevio.atlib.util.http.HttpSender;
import com.zenmevio.atline.R;
import com.zenmevio.atline.adapter.AdapterExireMycards;
import com.zenmevio.atline.base.Api;
import com.zenmevio.atline.base.BaseAct;
import com.zenmevio.atline.base.Const;
import com.zenmevio.atline.callback.AdapterCallback;
import com.zenmevio.atline.entity.res.MyGiftCardEntity;
import com.zenmevio.atline.view.ViewProvider;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyExpireMycardsAct extends BaseAct implements SwipeRefreshLayout.OnRefreshListener,
        View.OnClickListener, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener,
        BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.ry_cards_list)
    RecyclerView ryCardsList;
    @BindView(R.id.refresh)
    SwipeRefreshLayout refresh;

    private AdapterExireMycards adapterMycards;
    private List<MyGiftCardEntity.ListBean> mycardsEntities;
    /**
     * Holds the index returned by setResponseList. Only load-more reads it; refreshes always start
     * at page 1.
     */
    private int pageIndex = 1;
    /**
     * Sent as the invalid request parameter and also passed to the adapter constructor; nothing in
     * this class changes it.
     */
    private int invalid = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_minecards);
        init(this);
        initView();
        initData();
    }

    private void initData() {
        refreshList(refresh, this);
    }

    private void getMyCardsList(boolean isLoadMore) {
        Map<String, Object> map = new HashMap<>();
        map.put("invalid", invalid);
        map.put("pageCount", 10);
        // Example: with pageIndex 3 a load-more asks for page 4, while a refresh asks for page 1
        // whatever pageIndex holds.
        map.put("pageIndex", isLoadMore ? 1 + pageIndex : 1);

        HttpSender.getInstance().setContext(getActivity()).setRefresh(refresh).
                setUrl(Api.getApiUrl(Const.getPackageListByPage)).setObj(map).setCallback(new AdapterCallback(adapterMycards,getActivity(), this, true) {
            @Override
            public void onResponse(String response) {
                if (StrUtil.isBlank(response)) return;
                MyGiftCardEntity entity = JsonUtil.json2Bean(response, MyGiftCardEntity.class);
                if (entity != null && CollUtil.isNotEmpty(entity.getList())) {
                    // The load-more flag, the page list, the total page count and the server's
                    // page index all go to setResponseList, and its result replaces pageIndex.
                    pageIndex = setResponseList(adapterMycards, isLoadMore, entity.getList(), entity.getPages(), entity.getPageIndex());
                } else {
                    // A load-more that returns nothing keeps the cards already loaded; only a
                    // refresh clears the list.
                    if (!isLoadMore) {
                        adapterMycards.setNewData(new ArrayList<MyGiftCardEntity.ListBean>());
                    }
                    // The empty view is set on both paths, but BaseQuickAdapter shows it only
                    // while the adapter has no data, so after an empty load-more with cards
                    // present it stays hidden.
                    adapterMycards.setEmptyView(ViewProvider.getInstance().getEmptyMycards(getActivity(), false));
                }
            }
        }).send();
    }

    private void initView() {
        initBar("失效卡");
        refresh.setOnRefreshListener(this);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        ryCardsList.setLayoutManager(manager);
        mycardsEntities = new ArrayList<>();
        // The adapter gets invalid as well, and the same mycardsEntities list as its starting
        // data.
        adapterMycards = new AdapterExireMycards(R.layout.item_expire_mycards, mycardsEntities, invalid);
        ryCardsList.setAdapter(adapterMycards);
        adapterMycards.setOnItemClickListener(this);
        adapterMycards.setOnItemChildClickListener(this);
        // Passing the RecyclerView lets the adapter call onLoadMoreRequested when the end of the
        // list is reached.
        adapterMycards.setOnLoadMoreListener(this, ryCardsList);
    }

    @Override
    public void onRefresh() {
        getMyCardsList(false);
    }

    @Override
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        refreshList(refresh, this);
    }

    @Override
    public void onLoadMoreRequested() {
        getMyCardsList(true);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

    }
}
