/*
 * Shows a paged, pull-to-refresh list of fast security check products for the airport code stored
 * in SpUtil, filtered by an area and a terminal picked from two popup menus. onCreate wires the
 * views, then initData loads the terminal list and the reserved count and attaches the adapter.
 * Refreshes, filter picks and load-more all go through getList, which rebuilds its request from
 * the shared fields area, termId and pageIndex. Tapping a product opens its detail page in
 * DSBridgeWeb with the userEquitiesId from the launching intent, and tapping the reserved count
 * row opens UserFastSecAct.
 */
package com.zenmevio.atline.page.home.security;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import cn.hutool.core.util.StrUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.zenmevio.atlib.util.AndroidUtil;
import com.zenmevio.atlib.util.JsonUtil;
import com.zenmevio.atlib.util.SpUtil;
import com.zenmevio.atlib.util.http.HttpSender;
import com.zenmevio.atline.R;
import com.zenmevio.atline.adapter.AdapterSecList;
import com.zenmevio.atline.base.Api;
import com.zenmevio.atline.base.BaseAct;
import com.zenmevio.atline.base.Const;
import com.zenmevio.atline.callback.AdapterCallback;
import com.zenmevio.atline.callback.CommonCallback;
import com.zenmevio.atline.entity.res.ResProductFilter;
import com.zenmevio.atline.entity.res.ResSecList;
import com.zenmevio.atline.entity.res.ResTerminal;
import com.zenmevio.atline.page.mine.UserFastSecAct;
import com.zenmevio.atline.page.webview.DSBridgeWeb;
import com.zenmevio.atline.view.PopProvider;
import com.zenmevio.atline.view.ViewProvider;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FastSecAct extends BaseAct implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.RequestLoadMoreListener, View.OnClickListener {


    @BindView(R.id.refresh)
    SwipeRefreshLayout refresh;
    @BindView(R.id.ryList)
    RecyclerView ryList;
    @BindView(R.id.ll_filter)
    LinearLayoutCompat ll_filter;
    @BindView(R.id.tv_filter_area)
    TextView tv_filter_area;
    @BindView(R.id.tv_filter_terminal)
    TextView tv_filter_terminal;
    @BindView(R.id.tv_count)
    TextView tv_count;
    @BindView(R.id.ll_count)
    LinearLayout ll_count;

    /**
     * Last page index handed back by setResponseList; load-more asks for the page after it, while
     * a refresh always restarts at page 1.
     */
    private int pageIndex = 1;
    /**
     * Read from the launching intent's extras and appended to every detail page URL opened from
     * the list.
     */
    private String equitiesId;

    private List<ResProductFilter> areaList;
    private PopupWindow popArea;
    /**
     * Selected area filter: 0 means all and is left out of the request, while 1 and 2 come from
     * the area popup.
     */
    private int area;


    private List<ResProductFilter> terminalList;
    private PopupWindow popTerminal;
    /**
     * Selected terminal id; 0 means all and is left out of the request.
     */
    private int termId;

    private AdapterSecList adapterSecList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fast_sec);
        init(this);
        initBar("预约安检");
        // initView runs first, so the refresh listener and layout manager are in place before
        // initData attaches the adapter and starts loading.
        initView();
        initData();
    }

    private void initData() {
        getTermList();
        getReserveCount();
        adapterSecList = new AdapterSecList(getActivity());
        adapterSecList.setOnItemClickListener(this);
        adapterSecList.setEnableLoadMore(true);
        adapterSecList.setOnLoadMoreListener(this, ryList);
        ryList.setAdapter(adapterSecList);
        // The first list load goes through the base class helper with this activity as the refresh
        // listener; a click on the empty view in onClick calls the same helper.
        refreshList(refresh, this);
        equitiesId = getIntent().getExtras().getString("userEquitiesId");
    }

    private void initView() {
        refresh.setOnRefreshListener(this);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        ryList.setLayoutManager(manager);
    }

    private void getList(final boolean isLoadMore) {
        Map<String, Object> obj = new HashMap<>();
        obj.put("airportCode", SpUtil.get("airportCode"));
        if (termId != 0) {
            obj.put("termId", termId);
        }
        if (area != 0) {
            obj.put("area", area);
        }
        // Example: with pageIndex 2, a load-more asks for page 3 while a refresh asks for page 1;
        // pageIndex itself only changes when a non-empty page comes back.
        obj.put("pageIndex", isLoadMore ? pageIndex + 1 : 1);
        obj.put("pageCount", 10);
        //请求
        HttpSender.getInstance().setContext(getActivity()).setUrl(Api.getApiUrl(Const.queryFastSecurityCheckList)).setShowDialog(false).
                setRefresh(refresh).setObj(obj).setCallback(new AdapterCallback(adapterSecList, getActivity(), this, false) {
            @Override
            public void onResponse(String response) {
                super.onResponse(response);
                ResSecList resSecList = JsonUtil.json2Bean(response, ResSecList.class);
                // A non-empty page is handed to setResponseList, whose return becomes the new
                // pageIndex. An empty load-more page changes nothing, while an empty refresh
                // clears the list and shows an empty view whose click comes back to onClick to
                // reload.
                if (resSecList.getList().size() > 0) {
                    pageIndex = setResponseList(adapterSecList, isLoadMore, resSecList.getList(), resSecList.getPages(), resSecList.getPageIndex());
                } else if (!isLoadMore) {
                    adapterSecList.setNewData(new ArrayList<>());
                    adapterSecList.setEmptyView(ViewProvider.getInstance().getEmptyFastsec(getActivity()));
                    adapterSecList.getEmptyView().setOnClickListener(FastSecAct.this);
                }
            }
        }).send();
    }

    private void getReserveCount() {
        // Without a stored userId no count is requested, and the count row keeps whatever
        // visibility the layout gave it.
        if (StrUtil.isBlank(SpUtil.get("userId"))) {
            return;
        }
        Map<String, Object> obj = new HashMap<>();
        obj.put("status", 1);
        obj.put("userId", SpUtil.get("userId"));
        HttpSender.getInstance().setUrl(Api.getApiUrl(Const.queryReserveRecordCount)).setShowDialog(false).
                setRefresh(refresh).setObj(obj).setCallback(new CommonCallback(getActivity()) {
            @Override
            public void onResponse(String response) {
                super.onResponse(response);
                // The raw response body is the count: anything other than exactly "0" is shown, so
                // "3" becomes 已预约(3张) and reveals the row. VdsAgent is told of each visibility
                // change alongside the view call.
                if (!response.equals("0")) {
                    tv_count.setText("已预约(" + response + "张)");
                    ll_count.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(ll_count, View.VISIBLE);
                } else {
                    ll_count.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(ll_count, View.GONE);
                }
            }
        }).send();
    }


    @Override
    public void onRefresh() {
        getList(false);
    }


    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Map<String, Object> mp = new HashMap<>();
        // The detail URL is Const.securityDetail followed by the tapped product's id and then the
        // userEquitiesId parameter; showBar "0" is passed to the web page activity as well.
        mp.put("url", Api.getWebUrl(Const.securityDetail + adapterSecList.getData().get(position).getProductId() + "&userEquitiesId=" + equitiesId));
        mp.put("showBar", "0");
        AndroidUtil.intentAct(this, DSBridgeWeb.class, mp);
    }

    @Override
    public void onLoadMoreRequested() {
        getList(true);
    }

    @OnClick({R.id.ll_filter_area, R.id.ll_filter_terminal, R.id.ll_count})
    public void filterClick(View view) {
        // Besides the two filter rows, the count row also lands here and opens the user's
        // reservation list.
        switch (view.getId()) {
            case R.id.ll_filter_area:
                showArea();
                break;
            case R.id.ll_filter_terminal:
                showTerminal();
                break;
            case R.id.ll_count:
                AndroidUtil.intentAct(getActivity(), UserFastSecAct.class);
                break;
        }
    }

    private void getTermList() {
        Map<String, Object> obj = new HashMap<>();
        obj.put("airportCode", SpUtil.get("airportCode"));
        HttpSender.getInstance().setRefresh(refresh).setUrl(Api.getApiUrl(Const.queryTerminalList)).setObj(obj).setCallback(new CommonCallback(getActivity()) {
            @Override
            public void onResponse(String response) {
                // The list is rebuilt from scratch with an all entry of value 0 first, then one
                // entry per terminal using its id as the filter value. Until this response arrives
                // terminalList stays null and showTerminal shows nothing.
                List<ResTerminal> list = JsonUtil.json2List(response, ResTerminal.class);
                terminalList = new ArrayList<>();
                terminalList.add(new ResProductFilter("全部", 0));
                for (ResTerminal entity : list) {
                    terminalList.add(new ResProductFilter(entity.getTerminalName(), entity.getTerminalId()));
                }
            }
        }).send();
    }

    private void showArea() {
        // The terminal popup is closed first, so the two filter popups are not open together.
        PopProvider.dismiss(popTerminal);
        // The popup and its three options are built on first use and reused afterwards.
        if (popArea == null) {
            areaList = new ArrayList<>();
            areaList.add(new ResProductFilter("全部", 0));
            areaList.add(new ResProductFilter("国内", 1));
            areaList.add(new ResProductFilter("国际", 2));
            popArea = PopProvider.getFilter(getActivity(), areaList, new PopProvider.PopClickListener() {
                @Override
                public void onItemClick(int position, ResProductFilter item) {
                    // area is recomputed from whichever option reports isClick: with none it stays
                    // 0, and if several did, the last one wins. The list then reloads from page 1
                    // with the new filter.
                    area = 0;
                    for (ResProductFilter entity : areaList) {
                        if (entity.isClick()) {
                            area = entity.getFilterType();
                        }
                    }
                    tv_filter_area.setText(item.getFilterName());
                    tv_filter_area.setTextColor(getResources().getColor(R.color.colorAccent, null));
                    getList(false);
                    popArea.dismiss();
                }
            });
        }
        PopProvider.show(getActivity(), popArea, ll_filter);
    }

    private void showTerminal() {
        PopProvider.dismiss(popArea);
        // Terminal options come from getTermList; before that response arrives, a tap here only
        // closes the area popup.
        if (terminalList == null) {
            return;
        }
        if (popTerminal == null) {
            popTerminal = PopProvider.getFilter(getActivity(), terminalList, new PopProvider.PopClickListener() {
                @Override
                public void onItemClick(int position, ResProductFilter item) {
                    // Same selection rule as the area popup: reset to 0, take the id of the option
                    // reporting isClick, then reload from page 1.
                    termId = 0;
                    for (ResProductFilter entity : terminalList) {
                        if (entity.isClick()) {
                            termId = entity.getFilterType();
                        }
                    }
                    tv_filter_terminal.setText(item.getFilterName());
                    tv_filter_terminal.setTextColor(getResources().getColor(R.color.colorAccent, null));
                    getList(false);
                    popTerminal.dismiss();
                }
            });
        }
        PopProvider.show(getActivity(), popTerminal, ll_filter);
    }

    @Override
    public void onClick(View v) {
        // The empty list view set up in getList points here; VdsAgent is notified before the list
        // is reloaded.
        VdsAgent.onClick(this, v);
        refreshList(refresh, this);
    }

    @OnClick(R.id.ll_count)
    void reserveClick(View view) {
    }
}
