/*
 * Shows a pull-to-refresh, paged list of fast security-check products for the current airport and
 * opens a detail page when a product is tapped. onCreate binds the views, then sets up the adapter
 * and listeners, and then starts the first load. Pull-to-refresh, load-more and taps on the empty
 * view all end in getList. getList sends the location, the airport code and the page number, and
 * then either fills the adapter or shows the empty view. The pageIndex, lat and lon fields carry
 * state from one request to the next.
 */
package com.zenmevio.atline.page.home;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.hutool.core.collection.CollUtil;
import cn.hutool.core.util.StrUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.zenmevio.atlib.entity.ResLocationSp;
import com.zenmevio.atlib.util.AndroidUtil;
import com.zenmevio.atlib.util.JsonUtil;
import com.zenmevio.atlib.util.LocationUtil;
import com.zenmevio.atlib.util.SpUtil;
import com.zenmevio.atlib.util.http.HttpSender;
import com.zenmevio.atline.R;
import com.zenmevio.atline.adapter.AdapterVipProduct;
import com.zenmevio.atline.base.Api;
import com.zenmevio.atline.base.BaseAct;
import com.zenmevio.atline.base.Const;
import com.zenmevio.atline.callback.AdapterCallback;
import com.zenmevio.atline.entity.other.VipAndShopEntity;
import com.zenmevio.atline.entity.res.ResProductVip;
import com.zenmevio.atline.page.webview.DSBridgeWeb;
import com.zenmevio.atline.util.ServiceUtil;
import com.zenmevio.atline.view.ViewProvider;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 快速安检
 */
public class FastCheckAct extends BaseAct implements BaseQuickAdapter.OnItemClickListener, View.OnClickListener, SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_top_bar)
    LinearLayout llTopBar;
    @BindView(R.id.ry_list)
    RecyclerView ryList;
    @BindView(R.id.refresh)
    SwipeRefreshLayout refresh;

    /**
     * Supplies the airport code for requests; when it is null or its code is blank, the value
     * stored under "airportCode" in SpUtil is sent instead.
     */
    private VipAndShopEntity vshopEntity;
    private AdapterVipProduct adapterVipProduct;
    private int productTypeId = 0;
    /**
     * Last page loaded, as returned by setResponseList; load-more asks for pageIndex + 1, while a
     * refresh always asks for page 1.
     */
    private int pageIndex = 1;

    private List<Integer> airPortTerminals, securityAreas, termAreas;

    private List<String> areaLs = new ArrayList<>();
    /**
     * Sent with every request but updated only when the location lookup reports status 200, so a
     * failed lookup resends the previous values (null before the first success).
     */
    private String lat, lon;
    private int sortType = 1;
    private String parms;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fast_product);
        // Views must be bound before initView and initData, because both read the bound fields.
        ButterKnife.bind(this);
        init(this);
        initView();
        initData();
    }

    private void initData() {
        airPortTerminals = new ArrayList<>();
        securityAreas = new ArrayList<>();
        termAreas = new ArrayList<>();
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        ryList.setLayoutManager(layoutManager);
        // The adapter starts empty; only getList responses put rows into it.
        adapterVipProduct = new AdapterVipProduct(R.layout.item_product_list, new ArrayList<>());
        adapterVipProduct.setOnItemClickListener(this);
        ryList.setAdapter(adapterVipProduct);
        // Passing ryList lets the adapter call onLoadMoreRequested when the list is scrolled to
        // its end.
        adapterVipProduct.setOnLoadMoreListener(this, ryList);
        refresh.setOnRefreshListener(this);
        // Hands the refresh layout and this refresh listener to the inherited refreshList to start
        // the first load.
        refreshList(refresh, this);
    }

    private void initView() {
        tvTitle.setText("快速安检");
    }

    /**
     * Requests one page of 10 products of type 1025; isLoadMore decides which page is asked for
     * and is passed on to setResponseList.
     */
    private void getList(boolean isLoadMore) {
        ResLocationSp resLocationSp = LocationUtil.getInstance().getLocation();
        if (resLocationSp.getStatus() == 200) {
            lat = resLocationSp.getBdLocation().getLatitude();
            lon = resLocationSp.getBdLocation().getLongitude();
        }
        Map<String, Object> parms = new HashMap<>();
          // Example: with no vshopEntity, or one whose airport code is blank, the code saved in
          // SpUtil under "airportCode" is sent.
          parms.put("airPortCode",StrUtil.isBlank(vshopEntity==null?"":vshopEntity.getAirportCode()) ? SpUtil.get("airportCode") : vshopEntity.getAirportCode());
          parms.put("amapLat", lat);
          parms.put("amapLon", lon);
          parms.put("pageCount", 10);
          // Example: after page 2 has loaded, load-more sends 3, while pull-to-refresh sends 1
          // whatever pageIndex holds.
          parms.put("pageIndex", isLoadMore ? pageIndex + 1 : 1);
          parms.put("productTypeId",  "1025");
        HttpSender.getInstance().setContext(getActivity()).setRefresh(refresh)
                .setUrl(Api.getApiUrl(Const.queryVipserviceList))
                .setObj(parms).setCallback(new AdapterCallback(adapterVipProduct, getActivity(), this) {
            @Override
            public void onResponse(String response) {
                // A blank response on a first-page load clears the list and shows an empty view
                // whose tap reloads through onClick; on load-more the rows already shown are left
                // untouched.
                if (StrUtil.isBlank(response)) {
                    if (!isLoadMore) {
                        adapterVipProduct.setNewData(new ArrayList<>());
                        adapterVipProduct.setEmptyView(ViewProvider.getInstance().getEmptyData(getActivity()));
                        adapterVipProduct.getEmptyView().setOnClickListener(FastCheckAct.this);
                    }
                    return;
                }
                ResProductVip resProductVip = JsonUtil.json2Bean(response, ResProductVip.class);
                if (resProductVip != null && CollUtil.isNotEmpty(resProductVip.getList())) {
                    // Only a non-empty list reaches here; the page index it returns becomes the
                    // base for the next load-more.
                    pageIndex = setResponseList(adapterVipProduct, isLoadMore, resProductVip.getList(),
                            resProductVip.getPages(), resProductVip.getPageIndex());
                } else {
                    // A response that fails to parse or has no items is handled like a blank one.
                    if (!isLoadMore) {
                        adapterVipProduct.setNewData(new ArrayList<>());
                        adapterVipProduct.setEmptyView(ViewProvider.getInstance().getEmptyData(getActivity()));
                        adapterVipProduct.getEmptyView().setOnClickListener(FastCheckAct.this);
                    }
                }
            }
        }).send();


    }

    /**
     * Copies the list into an int array under key only when it has items, so [3, 5] becomes {3, 5}
     * and an empty list leaves the key out of the map.
     */
    private void putParam(List<Integer> values, Map<String, Object> parms, String key) {
        if (values.size() > 0) {
            int[] array = new int[values.size()];
            for (int i = 0; i < values.size(); i++) {
                array[i] = values.get(i);
            }
            parms.put(key, array);
        }
    }

    /**
     * Zero counts as unset, and the key is left out.
     */
    private void putParam(int value, Map<String, Object> parms, String key) {
        if (value != 0) {
            parms.put(key, value);
        }
    }

    /**
     * Both ll_back and ll_top_bar are routed here, but only ll_back does anything: it closes the
     * screen.
     */
    @OnClick({R.id.ll_back, R.id.ll_top_bar})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
        }
    }

    /**
     * A non-blank markData takes priority over the product type; markData that starts with neither
     * prefix leads nowhere.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Map<String, String> extras = new HashMap<>();
        if (!StrUtil.isBlank(adapterVipProduct.getData().get(position).getMarkData())) {
            // A "/_rn_config?" link goes to ServiceUtil.gotoRn, and anything that starts with
            // "http" opens in DSBridgeWeb under the "url" extra.
            if (adapterVipProduct.getData().get(position).getMarkData().startsWith("/_rn_config?")) {
                ServiceUtil.gotoRn(getActivity(), adapterVipProduct.getData().get(position).getMarkData());
            } else if (adapterVipProduct.getData().get(position).getMarkData().startsWith("http")) {
                extras.put("url", adapterVipProduct.getData().get(position).getMarkData());
                AndroidUtil.intentAct(getActivity(), DSBridgeWeb.class, extras);
            }
        } else {
            String webUrl = "";
            // Without markData, the product type picks the detail path and the product id is
            // appended; for example type 1025 with id 88 gives
            // Api.getWebUrl(Const.fastServiceDetail + 88).
            if (adapterVipProduct.getData().get(position).getProductTypeId() == 1021) {
                webUrl = Api.getWebUrl(Const.vipRoomDetail + adapterVipProduct.getData().get(position).getProductId());
            } else if (adapterVipProduct.getData().get(position).getProductTypeId() == 1023) {
                webUrl = Api.getWebUrl(Const.queueServiceDetail + adapterVipProduct.getData().get(position).getProductId());
            } else if (adapterVipProduct.getData().get(position).getProductTypeId() == 1025) {
                webUrl = Api.getWebUrl(Const.fastServiceDetail + adapterVipProduct.getData().get(position).getProductId());
            }
            // Any other product type leaves webUrl blank, so the tap is ignored.
            if (!StrUtil.isBlank(webUrl)) {
                extras.put("url", webUrl);
                AndroidUtil.intentAct(this, DSBridgeWeb.class, extras);
            }
        }
    }

    /**
     * Registered only on the empty view; it passes the tap to VdsAgent and then reloads the list.
     */
    @Override
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        refreshList(refresh, this);
    }

    /**
     * Pull-to-refresh always reloads from page 1.
     */
    @Override
    public void onRefresh() {
        getList(false);
    }

    /**
     * Fetches the page after pageIndex and hands it to setResponseList in load-more mode.
     */
    @Override
    public void onLoadMoreRequested() {
        getList(true);
    }
}
