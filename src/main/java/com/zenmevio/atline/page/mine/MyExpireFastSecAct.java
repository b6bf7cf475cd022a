/*
 * Shows a swipe-to-refresh list of records fetched from queryReserveRecordList with status 0.
 * onCreate binds the views, puts an AdapterNoFastSec over an empty list, then hands the swipe
 * layout and this listener to the inherited refreshList helper; swipe gestures call onRefresh,
 * which runs getList. getList always asks for page 1 with a page size of 10 and replaces the
 * adapter's data with the result, so this screen never pages. When nothing comes back, an empty
 * view is installed whose taps go through onClick back into refreshList.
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

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.zenmevio.atlib.util.JsonUtil;
import com.zenmevio.atlib.util.SpUtil;
import com.zenmevio.atlib.util.http.HttpSender;
import com.zenmevio.atline.R;
import com.zenmevio.atline.adapter.AdapterNoFastSec;
import com.zenmevio.atline.base.Api;
import com.zenmevio.atline.base.BaseAct;
import com.zenmevio.atline.base.Const;
import com.zenmevio.atline.callback.AdapterCallback;
import com.zenmevio.atline.entity.res.ResMineFastSec;
import com.zenmevio.atline.view.ViewProvider;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyExpireFastSecAct extends BaseAct implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener {

    @BindView(R.id.ry_fastsec)
    RecyclerView ryFastsec;
    @BindView(R.id.refresh)
    SwipeRefreshLayout refresh;

    private AdapterNoFastSec adapterFaseSec;
    /**
     * Starts empty and only seeds the adapter; responses reach the list through setNewData on the
     * adapter, not through this field.
     */
    private List<ResMineFastSec.ListBean> listBeans;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_fastsec);
        init(this);
        initView();
        initData();
    }

    private void initView() {
        initBar("已失效");
        refresh.setOnRefreshListener(this);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        listBeans = new ArrayList<>();
        adapterFaseSec = new AdapterNoFastSec(R.layout.item_user_nofastsec, listBeans);

        ryFastsec.setLayoutManager(manager);
        ryFastsec.setAdapter(adapterFaseSec);
    }

    private void initData() {
        refreshList(refresh, this);
    }

    private void getList() {
        Map<String, Object> map = new HashMap<>();
        map.put("status", 0);
        map.put("pageIndex", 1);
        map.put("pageCount", 10);
        // userId is sent only when the stored value is not blank, so a missing or blank id leaves
        // the key out rather than sending an empty value.
        if (!StrUtil.isBlank(SpUtil.get("userId"))){
            map.put("userId", SpUtil.get("userId"));
        }

        // The sender gets the swipe layout and the request map, and the AdapterCallback gets the
        // adapter plus this activity as both context and click listener.
        HttpSender.getInstance().setContext(getActivity()).setRefresh(refresh).setObj(map).
                setUrl(Api.getApiUrl(Const.queryReserveRecordList)).setCallback(new AdapterCallback(adapterFaseSec, this, this, false) {
            @Override
            public void onResponse(String response) {
                // A blank body is ignored, which leaves whatever the list already shows.
                if (StrUtil.isBlank(response)) return;
                ResMineFastSec bean = JsonUtil.json2Bean(response, ResMineFastSec.class);
                if (bean != null && CollUtil.isNotEmpty(bean.getList())) {
                    adapterFaseSec.setNewData(bean.getList());
                } else {
                    // An unparsable or empty response clears the list first, so an earlier result
                    // does not stay visible under the empty view.
                    adapterFaseSec.setNewData(new ArrayList<ResMineFastSec.ListBean>());
                    adapterFaseSec.setEmptyView(ViewProvider.getInstance().getEmptyCoupons(getActivity(), "暂无失效券"));
                    // Tapping the empty view reuses onClick, which runs the load again.
                    adapterFaseSec.getEmptyView().setOnClickListener(MyExpireFastSecAct.this::onClick);
                }
            }
        }).send();
    }

    @Override
    public void onRefresh() {
        getList();
    }

    @Override
    public void onClick(View view) {
        // Reports the click to the GrowingIO agent before reloading.
        VdsAgent.onClick(this, view);
        refreshList(refresh, this);
    }

}
