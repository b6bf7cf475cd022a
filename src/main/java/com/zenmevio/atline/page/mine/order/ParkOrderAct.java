/*
 * Shows the user's parking orders in a paged, pull-to-refresh list and opens a web detail page for
 * a tapped order. initView wires the adapter, the swipe listener and the load-more listener, and
 * then initData starts the first load. Every load goes through getOrderList, which posts the page
 * request and feeds the parsed reply back into the adapter. The pageIndex field is the state that
 * refresh and load-more share: refresh asks for page one, and load-more asks for the page after
 * it.
 */
package com.zenmevio.atline.page.mine.order;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.zenmevio.atlib.util.AndroidUtil;
import com.zenmevio.atlib.util.JsonUtil;
import com.zenmevio.atlib.util.SpUtil;
import com.zenmevio.atlib.util.http.HttpSender;
import com.zenmevio.atline.R;
import com.zenmevio.atline.adapter.AdapterOrderPark;
import com.zenmevio.atline.base.Api;
import com.zenmevio.atline.base.BaseAct;
import com.zenmevio.atline.base.Const;
import com.zenmevio.atline.callback.AdapterCallback;
import com.zenmevio.atline.entity.res.ResOrderPark;
import com.zenmevio.atline.page.webview.DSBridgeWeb;
import com.zenmevio.atline.view.CustomLoadMoreView;
import com.zenmevio.atline.view.ViewProvider;

import java.util.HashMap;
import java.util.Map;

public class ParkOrderAct extends BaseAct implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.ryOrder)
    RecyclerView ryOrder;
    @BindView(R.id.refresh)
    SwipeRefreshLayout refresh;
    /**
     * Last page number returned by setResponseList. Load-more requests pageIndex + 1, while
     * refresh ignores it and asks for page 1.
     */
    private int pageIndex = 1;
    private AdapterOrderPark adapterOrderPark;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_park_order);
        init(this);
        initBar("停车订单");
        initView();
        // initView must run before this, because the first load's callback writes into
        // adapterOrderPark.
        initData();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (outState != null) {
            // Drops the support library's saved fragment state, so fragments are not restored from
            // it when the activity is recreated.
            outState.remove("android:support:fragments");
        }
    }

    private void initData() {
        refreshList(refresh, this);
    }

    private void initView() {
        refresh.setOnRefreshListener(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        ryOrder.setLayoutManager(linearLayoutManager);
        adapterOrderPark = new AdapterOrderPark();
        ryOrder.setAdapter(adapterOrderPark);
        adapterOrderPark.setOnItemClickListener(this);
        adapterOrderPark.setLoadMoreView(new CustomLoadMoreView());
        // Load-more is attached to ryOrder, so reaching the end of the list calls
        // onLoadMoreRequested, which fetches the next page.
        adapterOrderPark.setOnLoadMoreListener(this, ryOrder);

    }

    private void getOrderList(final boolean isLoadMore) {
        Map<String, Object> dataMap = new HashMap<>();
        // Example: with pageIndex at 2, a load-more asks for page 3 and a refresh asks for page 1.
        // Each page holds up to 10 orders.
        dataMap.put("pageIndex", isLoadMore ? pageIndex + 1 : 1);
        dataMap.put("pageCount", 10);
        dataMap.put("userId", SpUtil.get("userId"));
        HttpSender.getInstance()
                .setRefresh(refresh)
                .setUrl(Api.getApiUrl(Const.queryParkingRecordList))
                .setObj(dataMap)
                .setCallback(new AdapterCallback(adapterOrderPark, getActivity(), this) {
                    @Override
                    public void onResponse(String result) {
                        ResOrderPark resOrderPark = JsonUtil.json2Bean(result, ResOrderPark.class);
                        if (resOrderPark != null) {
                            // setResponseList receives the load mode, the list, the total page
                            // count and the reply's page number, and its return value becomes the
                            // new pageIndex. A reply that fails to parse leaves both unchanged.
                            pageIndex = setResponseList(adapterOrderPark, isLoadMore, resOrderPark.getList(), resOrderPark.getPages(), resOrderPark.getPageIndex());
                            // When the reply has no orders, the adapter shows the parking empty
                            // view instead of a blank list.
                            if (resOrderPark.getList().size() == 0) {
                                adapterOrderPark.setEmptyView(ViewProvider.getInstance().getEmptyPark(getActivity()));
                            }
                        }
                    }
                }).send();
    }

    @Override
    public void onRefresh() {
        getOrderList(false);
    }


    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        StringBuilder paramData = new StringBuilder();
        paramData.append("http://parking-dev.example:3000/parkingOrderDetail?param=data");
        // Each field of the tapped order, converted to a map, is appended to the query string as
        // key=value, so the web page reads the order from the URL.
        for (Map.Entry<String, Object> entry : JsonUtil.obj2Map(adapterOrderPark.getData().get(position)).entrySet()) {
            paramData.append("&" + entry.getKey() + "=" + entry.getValue().toString());
        }
        Map<String, String> params = new HashMap<>();
        params.put("url", paramData.toString());
        AndroidUtil.intentAct(getActivity(), DSBridgeWeb.class, params);
    }


    @Override
    public void onClick(View v) {
        // Reports the click to the GrowingIO SDK, then reloads the list the same way initData
        // does.
        VdsAgent.onClick(this, v);
        refreshList(refresh, this);
    }

    @Override
    public void onLoadMoreRequested() {
        getOrderList(true);
    }
}
