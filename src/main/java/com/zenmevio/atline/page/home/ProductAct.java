/*
 * Shows a paged, pull-to-refresh list of airport products that the user narrows with three
 * drop-down filters: area, sort order and product type. onCreate runs initView and then initData,
 * which parses the optional "parms" launch JSON into a preset airport and region, prefetches the
 * type and region lists, and triggers the first load. getList turns the shared filter state
 * (airPortCode, regionFrontId, sortType, productTypeId, the id lists and pageIndex) into one
 * request, and AdapterCallback feeds the result to the adapter. Each filter popup writes that
 * state and calls onRefresh. An airport picked on the search page comes back through
 * onAirportEvent, which resets every filter and reloads.
 */
package com.zenmevio.atline.page.home;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import cn.hutool.core.collection.CollUtil;
import cn.hutool.core.util.StrUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.zenmevio.atlib.entity.ResLocationSp;
import com.zenmevio.atlib.util.AndroidUtil;
import com.zenmevio.atlib.util.EventBusUtil;
import com.zenmevio.atlib.util.JsonUtil;
import com.zenmevio.atlib.util.LocationUtil;
import com.zenmevio.atlib.util.LogUtil;
import com.zenmevio.atlib.util.SpUtil;
import com.zenmevio.atlib.util.http.HttpSender;
import com.zenmevio.atline.R;
import com.zenmevio.atline.adapter.AdapterVipProduct;
import com.zenmevio.atline.base.Api;
import com.zenmevio.atline.base.BaseAct;
import com.zenmevio.atline.base.Const;
import com.zenmevio.atline.callback.AdapterCallback;
import com.zenmevio.atline.callback.CommonCallback;
import com.zenmevio.atline.entity.other.VipAndShopEntity;
import com.zenmevio.atline.entity.res.AirportAreaFromCode;
import com.zenmevio.atline.entity.res.ResAirport;
import com.zenmevio.atline.entity.res.ResProductFilter;
import com.zenmevio.atline.entity.res.ResProductType;
import com.zenmevio.atline.entity.res.ResProductVip;
import com.zenmevio.atline.entity.res.ResSearchAreaEntity;
import com.zenmevio.atline.page.home.airportssearch.AirportsSearchActivity;
import com.zenmevio.atline.page.webview.DSBridgeWeb;
import com.zenmevio.atline.util.ServiceUtil;
import com.zenmevio.atline.view.PopProvider;
import com.zenmevio.atline.view.ViewProvider;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Handles swipe refresh, item taps, load-more and empty-view clicks itself. Every list load goes
 * through getList, so the filter fields below are the only request state.
 */
public class ProductAct extends BaseAct implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.RequestLoadMoreListener, View.OnClickListener {

    @BindView(R.id.refresh)
    SwipeRefreshLayout refresh;
    @BindView(R.id.ry_list)
    RecyclerView ry_list;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_filter)
    LinearLayoutCompat ll_filter;
    @BindView(R.id.ll_filter_area)
    LinearLayoutCompat llFilterArea;
    @BindView(R.id.ll_filter_sort)
    LinearLayoutCompat llFilterSort;
    @BindView(R.id.ll_filter_type)
    LinearLayoutCompat llFilterType;
    @BindView(R.id.tv_filter_area)
    TextView tv_filter_area;
    @BindView(R.id.tv_filter_sort)
    TextView tv_filter_sort;
    @BindView(R.id.tv_filter_type)
    TextView tv_filter_type;
    @BindView(R.id.im_area)
    ImageView imArea;
    @BindView(R.id.im_sort)
    ImageView imSort;
    @BindView(R.id.im_product)
    ImageView imProduct;
    private AdapterVipProduct adapterVipProduct;
    /**
     * Index of the last page that came back with rows, as returned by setResponseList. A refresh
     * asks for page 1, and load-more asks for this value plus one.
     */
    private int pageIndex = 1;
    /**
     * Each popup is rebuilt every time its filter opens and stays null until then, which is why
     * showTop and onViewClicked null-check them before calling isShowing.
     */
    private PopupWindow filterArea, popProductType, popFilterSort;
    /**
     * Filled only by getTermList. Its entries carry chose flags that mark the current selection.
     */
    private List<ResSearchAreaEntity> searchAreaEntitys;
    private List<ResProductVip.ListBean> viplist;
    private List<AirportAreaFromCode> airportAreaFromCodeList;
    private List<ResProductFilter> secList;
    private List<ResProductFilter> terminalList;
    private List<ResProductFilter> areaList;
    private List<ResProductFilter> filterSortList, filterProductTypeList;
    /**
     * Sent as int arrays, and only when non-empty (see putParam), so empty lists add no key to the
     * request.
     */
    private List<Integer> airPortTerminals, securityAreas, termAreas;
    /**
     * airPortCode stays blank until an airport event arrives and then takes precedence over the
     * launch and stored codes. regionFrontId is sent with every list request even when it is null
     * or empty.
     */
    private String parms, airPortCode, lat, lon, regionFrontId;
    /**
     * Region preselected by the launch parameters; getRegionByAirPortCode uses it to mark the
     * matching entry. It is cleared on airport change so the first region becomes the default.
     */
    private AirportAreaFromCode defultAirportArea;
    /**
     * sortType 1 matches the first, preselected sort entry, and productTypeId 0 matches the "全部"
     * entry; a zero productTypeId is left out of the request.
     */
    private int sortType = 1, productTypeId = 0;

    private List<String> areaLs = new ArrayList<>();    //区域选择显示区域 area需要显示的字段
    private VipAndShopEntity vshopEntity;   //用于判断是否进行页面数据初始化

    /**
     * initView must run before initData, because initData reads parms, which initView fills, and
     * the refresh view and adapter that the first load uses are set up in initView.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product);
        init(this);
        initView();
        initData();
    }

    /**
     * The stored airport name is a first guess for the title; initData overwrites it when launch
     * parameters are present. Load-more is attached after setAdapter so the adapter is bound to
     * this RecyclerView.
     */
    private void initView() {
        tvTitle.setText(SpUtil.get("airportName"));
        parms = getIntent().getExtras().getString("parms");
        refresh.setOnRefreshListener(this);
        ry_list.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapterVipProduct = new AdapterVipProduct(R.layout.item_product_list, new ArrayList<>());
        adapterVipProduct.setOnItemClickListener(this);
        ry_list.setAdapter(adapterVipProduct);
        adapterVipProduct.setOnLoadMoreListener(this, ry_list);
    }

    /**
     * When parms is blank, vshopEntity stays null, and every later airport-code lookup guards for
     * that and falls back to the stored code. The three requests run in parallel; their callbacks
     * only touch their own lists.
     */
    private void initData() {
        if (!StrUtil.isBlank(parms)) {
            vshopEntity = JsonUtil.json2Bean(parms, VipAndShopEntity.class);
            // Title precedence: the launch airport name, then the stored airportName, then an
            // empty string.
            tvTitle.setText(StrUtil.isBlank(vshopEntity.getAirportName()) ? StrUtil.isBlank(SpUtil.get("airportName")) ? "" : SpUtil.get("airportName").toString() : vshopEntity.getAirportName());
            defultAirportArea = new AirportAreaFromCode();
            if (!StrUtil.isBlank(vshopEntity.getTermName())) {
                defultAirportArea.setRegionName(vshopEntity.getTermName());
            }
            if (!StrUtil.isBlank(vshopEntity.getRegionFrontId())) {
                defultAirportArea.setRegionFrontId(vshopEntity.getRegionFrontId());
                regionFrontId = vshopEntity.getRegionFrontId();
            }
        }
        airPortTerminals = new ArrayList<>();
        securityAreas = new ArrayList<>();
        termAreas = new ArrayList<>();
        // Empty arguments make both helpers resolve the airport code from vshopEntity or SpUtil.
        getServiceTypeList("");
        getRegionByAirPortCode("");
        refreshList(refresh, this);
        // Built in display order with the first entry selected. The sort popup reads isClick on
        // these objects to recompute sortType.
        filterSortList = new ArrayList<>();
        filterSortList.add(new ResProductFilter("智能排序", 1, true));
        filterSortList.add(new ResProductFilter("价格优先", 2, false));
        filterSortList.add(new ResProductFilter("距离优先", 3, false));
    }

    /**
     * Each call is a fresh request. A refresh (isLoadMore false) replaces the adapter data, while
     * load-more appends, both through setResponseList in BaseAct.
     */
    private void getList(boolean isLoadMore) {
        ResLocationSp resLocation = LocationUtil.getInstance().getLocation();
        // Only a status of 200 updates the coordinates. Otherwise the previous lat and lon are
        // sent again, which are null before any good fix.
        if (resLocation.getStatus() == 200) {
            lat = resLocation.getBdLocation().getLatitude();
            lon = resLocation.getBdLocation().getLongitude();
        }

        Map<String, Object> params = new HashMap<>();

        putParam(airPortTerminals, params, "airPortTerminals");
        putParam(securityAreas, params, "securityAreas");
        // Airport code precedence: the code from an airport event, then the launch code, then the
        // stored airportCode. Before any event, airPortCode is blank, so a launch code wins.
        params.put("airPortCode", StrUtil.isBlank(airPortCode) ? StrUtil.isBlank(vshopEntity == null ? "" : vshopEntity.getAirportCode()) ? SpUtil.get("airportCode") : vshopEntity.getAirportCode() : airPortCode);
        params.put("amapLat", lat);
        params.put("amapLon", lon);
        params.put("pageCount", 10);
        // Load-more with pageIndex 3 asks for page 4. pageIndex only advances when a non-empty
        // page comes back, so a failed or empty load-more retries the same page next time.
        params.put("pageIndex", isLoadMore ? pageIndex + 1 : 1);

        // productTypeId 0 ("全部") is left out. sortType here is 1, 2 or 3, so it is always sent.
        putParam(productTypeId, params, "productTypeId");
        putParam(sortType, params, "sortType");
        params.put("regionFrontId", regionFrontId);

        HttpSender httpSender = HttpSender.getInstance()
                .setRefresh(refresh)
                .setUrl(Api.getApiUrl(Const.queryVipserviceList))
                .setObj(params)
                .setCallback(new AdapterCallback(adapterVipProduct, getActivity(), this) {

                    @Override
                    public void onAfter() {
                        // Closes the loading indicator that onAirportEvent opens before it
                        // reloads.
                        hideLongding();
                    }

                    @Override
                    public void onResponse(String response) {
                        // On an empty refresh, the list is cleared and an empty view is shown
                        // whose click reloads through onClick. On an empty load-more, the rows
                        // already shown are kept.
                        if (StrUtil.isBlank(response)) {
                            if (!isLoadMore) {
                                adapterVipProduct.setNewData(new ArrayList<>());
                                adapterVipProduct.setEmptyView(ViewProvider.getInstance().getEmptyData(getActivity()));
                                adapterVipProduct.getEmptyView().setOnClickListener(ProductAct.this);
                            }
                            return;
                        }

                        ResProductVip data = JsonUtil.json2Bean(response, ResProductVip.class);
                        // A null body or an empty list is handled the same as a blank response.
                        if (data != null && CollUtil.isNotEmpty(data.getList())) {
                            pageIndex = setResponseList(adapterVipProduct, isLoadMore, data.getList(), data.getPages(), data.getPageIndex());
                        } else {
                            if (!isLoadMore) {
                                adapterVipProduct.setNewData(new ArrayList<>());
                                adapterVipProduct.setEmptyView(ViewProvider.getInstance().getEmptyData(getActivity()));
                                adapterVipProduct.getEmptyView().setOnClickListener(ProductAct.this);
                            }
                        }
                    }
                });
        httpSender.send();
    }

    /**
     * Fetches the terminal list for the given airport code, or the fallback code when the value is
     * blank, and marks the current selection. conditionType is sent as the fixed value 20.
     */
    private void getTermList(String value) {
        Map<String, Object> params = new HashMap<>();
        params.put("airportCode", StrUtil.isBlank(value) ? StrUtil.isBlank(vshopEntity == null ? "" : vshopEntity.getAirportCode()) ? SpUtil.get("airportCode") : vshopEntity.getAirportCode() : value);
        params.put("conditionType", 20);

        HttpSender httpSender = HttpSender.getInstance()
                .setRefresh(refresh)
                .setUrl(Api.getApiUrl(Const.queryTerminalList))
                .setObj(params)
                .setCallback(new CommonCallback(getActivity()) {
                    @Override
                    public void onResponse(String response) {
                        if (StrUtil.isBlank(response)) {
                            return;
                        }
                        searchAreaEntitys = JsonUtil.json2List(response, ResSearchAreaEntity.class);
                        if (null != searchAreaEntitys && searchAreaEntitys.size() > 0) {
                            // areaLs holds the chosen ids by level: index 0 is matched against the
                            // top-level values and index 1, if present, against each entry's
                            // dataList values. Every other entry is reset to unselected, so at
                            // most the matching ones stay chosen.
                            if (areaLs.size() > 0) {
                                tv_filter_area.setText(!StrUtil.isBlank(vshopEntity == null ? "" : vshopEntity.getTermName()) ? vshopEntity.getTermName() : "");
                                imArea.setImageResource(R.mipmap.ic_tobottom);
                                tv_filter_area.setTextColor(getResources().getColor(R.color.colorAccent));
                                for (int i = 0; i < searchAreaEntitys.size(); i++) {
                                    if (areaLs.get(0).equals(searchAreaEntitys.get(i).getValue())) {
                                        searchAreaEntitys.get(i).setChose(true);
                                    } else {
                                        searchAreaEntitys.get(i).setChose(false);
                                    }
                                    if (null != searchAreaEntitys.get(i).getDataList() && searchAreaEntitys.get(i).getDataList().size() > 0) {
                                        for (int k = 0; k < searchAreaEntitys.get(i).getDataList().size(); k++) {
                                            if (areaLs.size() > 1 && areaLs.get(1).equals(searchAreaEntitys.get(i).getDataList().get(k).getValue())) {
                                                searchAreaEntitys.get(i).getDataList().get(k).setChose(true);
                                            } else {
                                                searchAreaEntitys.get(i).getDataList().get(k).setChose(false);
                                            }
                                        }
                                    }
                                }

                            } else {
                                // With no earlier area choice, the first terminal is marked as the
                                // default.
                                searchAreaEntitys.get(0).setChose(true);
                            }
                        }
                    }
                });
        httpSender.send();
    }

    /**
     * Loads the area tree for the airport. The area popup in showFilterArea will not open until
     * this list is non-empty. Unlike getList, it does not attach the refresh view.
     */
    private void getRegionByAirPortCode(String value) {
        Map<String, Object> params = new HashMap<>();
        params.put("airportCode", StrUtil.isBlank(value) ? StrUtil.isBlank(vshopEntity == null ? "" : vshopEntity.getAirportCode()) ? SpUtil.get("airportCode") : vshopEntity.getAirportCode() : value);

        HttpSender httpSender = HttpSender.getInstance()
                .setUrl(Api.getApiUrl(Const.getRegionByAirPortCode))
                .setObj(params)
                .setCallback(new CommonCallback(getActivity()) {
                    @Override
                    public void onResponse(String response) {
                        if (StrUtil.isBlank(response)) {
                            return;
                        }
                        airportAreaFromCodeList = JsonUtil.json2List(response, AirportAreaFromCode.class);
                        if (CollUtil.isNotEmpty(airportAreaFromCodeList)) {
                            //判断是否有跳转携带的调剂，有则设置此调剂，其余为第一条
                            if (null != defultAirportArea && StrUtil.isNotEmpty(defultAirportArea.getRegionFrontId())) {
                                // If the preset has an id but a blank name, the label takes the
                                // first region's name, although the chose flags still follow the
                                // preset id.
                                tv_filter_area.setText((StrUtil.isBlank(defultAirportArea.getRegionName()) ? airportAreaFromCodeList.get(0) : defultAirportArea).getRegionName());
                                imArea.setImageResource(R.mipmap.ic_tobottom);
                                tv_filter_area.setTextColor(getResources().getColor(R.color.colorAccent));
                                // The preset id is compared against both the top level and each
                                // children list, so a preset child region marks the child while
                                // its parent stays unselected.
                                for (int j = 0; j < airportAreaFromCodeList.size(); j++) {
                                    if (defultAirportArea.getRegionFrontId().equals(airportAreaFromCodeList.get(j).getRegionFrontId())) {
                                        airportAreaFromCodeList.get(j).setChose(true);
                                    } else {
                                        airportAreaFromCodeList.get(j).setChose(false);
                                    }
                                    if (CollUtil.isNotEmpty(airportAreaFromCodeList.get(j).getChildren())) {
                                        for (int k = 0; k < airportAreaFromCodeList.get(j).getChildren().size(); k++) {
                                            if (defultAirportArea.getRegionFrontId().equals(airportAreaFromCodeList.get(j).getChildren().get(k).getRegionFrontId())) {
                                                airportAreaFromCodeList.get(j).getChildren().get(k).setChose(true);
                                            } else {
                                                airportAreaFromCodeList.get(j).getChildren().get(k).setChose(false);
                                            }
                                        }
                                    }
                                }
                            } else {
                                airportAreaFromCodeList.get(0).setChose(true);
                            }
                        }
                    }
                });
        httpSender.send();
    }

    /**
     * Requests the product types under the fixed parent id "1020" for the airport, and rebuilds
     * the type popup's list from the response.
     */
    private void getServiceTypeList(String value) {
        Map<String, Object> params = new HashMap<>();
        params.put("productTypeId", "1020");
        params.put("airportCode", StrUtil.isBlank(value) ? StrUtil.isBlank(vshopEntity == null ? "" : vshopEntity.getAirportCode()) ? SpUtil.get("airportCode") : vshopEntity.getAirportCode() : value);
        HttpSender httpSender = HttpSender.getInstance()
                .setUrl(Api.getApiUrl(Const.queryProductTypeListByAirportCode))
                .setObj(params)
                .setCallback(new CommonCallback(getActivity()) {
                    @Override
                    public void onResponse(String response) {
                        if (StrUtil.isBlank(response)) {
                            return;
                        }
                        List<ResProductType> data = JsonUtil.json2List(response, ResProductType.class);
                        // Replaced on every response, so after an airport change the selection
                        // returns to "全部" (id 0), which matches the productTypeId reset in
                        // onAirportEvent.
                        filterProductTypeList = new ArrayList<>();
                        ResProductFilter vAll = new ResProductFilter("全部", 0, true);
                        filterProductTypeList.add(vAll);
                        for (ResProductType productType : data) {
                            filterProductTypeList.add(new ResProductFilter(productType.getProductTypeName(), productType.getProductTypeId(), false));
                        }
                    }
                });
        httpSender.send();
    }

    /**
     * Swipe refresh, every filter change and airport changes all go through here, and each one
     * restarts from page 1.
     */
    @Override
    public void onRefresh() {
        getList(false);
    }

    /**
     * Copies the boxed list into an int[] before putting it in the map. An empty list adds no key,
     * so the server sees no constraint rather than an empty one.
     */
    private void putParam(List<Integer> values, Map<String, Object> params, String key) {
        if (values.size() > 0) {
            int[] array = new int[values.size()];
            for (int i = 0; i < values.size(); i++) {
                array[i] = values.get(i);
            }
            params.put(key, array);
        }
    }

    /**
     * Zero means "no filter" for these keys, so it is left out of the map.
     */
    private void putParam(int value, Map<String, Object> params, String key) {
        if (value != 0) {
            params.put(key, value);
        }
    }

    //筛选栏向上的箭头
    private void showTop() {
        // Each arrow shows three states: up while its popup is showing, highlighted-down when the
        // filter is off its default, and plain-down otherwise. For example, sortType 2 with the
        // popup closed gives ic_tobottom; any state with sortType 1 gives ic_arrow_down_222.
        imSort.setImageResource(popFilterSort == null ? R.mipmap.ic_arrow_down_222 : sortType == 1 ? R.mipmap.ic_arrow_down_222 : popFilterSort.isShowing() ? R.mipmap.ic_shop_totop : R.mipmap.ic_tobottom);
        // The area label counts as unselected while its text contains "区域", the placeholder set on
        // airport change. Before the popup exists, the arrow only depends on that text.
        imArea.setImageResource(null == filterArea ? tv_filter_area.getText().toString().contains("区域") ? R.mipmap.ic_arrow_down_222 : R.mipmap.ic_tobottom : tv_filter_area.getText().toString().contains("区域") ? filterArea.isShowing() ? R.mipmap.ic_shop_totop : R.mipmap.ic_arrow_down_222 : !tv_filter_area.getText().toString().contains("区域") ? filterArea.isShowing() ? R.mipmap.ic_shop_totop : R.mipmap.ic_tobottom : filterArea.isShowing() ? R.mipmap.ic_shop_totop : R.mipmap.ic_arrow_down_222);
        imProduct.setImageResource(popProductType == null ? R.mipmap.ic_arrow_down_222 : productTypeId == 0 ? R.mipmap.ic_arrow_down_222 : popProductType.isShowing() ? R.mipmap.ic_shop_totop : R.mipmap.ic_tobottom);

        // Colours follow the same default test as the arrows: accent for an active filter,
        // black222 for a default one.
        tv_filter_area.setTextColor(tv_filter_area.getText().toString().contains("区域") || tv_filter_area.getText().toString().contains("区域") ? getResources().getColor(R.color.black222) : getResources().getColor(R.color.colorAccent));
        tv_filter_sort.setTextColor(sortType != 1 ? getResources().getColor(R.color.colorAccent) : getResources().getColor(R.color.black222));
        tv_filter_type.setTextColor(productTypeId != 0 ? getResources().getColor(R.color.colorAccent) : getResources().getColor(R.color.black222));
    }

    /**
     * Returns true as soon as any one of the terminal, term-area or security-area id lists has
     * entries.
     */
    private boolean getHaveArea() {
        List<Boolean> haveArea = new ArrayList<>();
        haveArea.add(airPortTerminals.size() > 0);
        haveArea.add(termAreas.size() > 0);
        haveArea.add(securityAreas.size() > 0);
        boolean hasArea = false;
        for (int i = 0; i < haveArea.size(); i++) {
            if (haveArea.get(i)) {
                hasArea = true;
            }
        }
        return hasArea;
    }

    private void showFilterArea() {
        // Nothing opens until getRegionByAirPortCode has delivered a non-empty region list.
        if (CollUtil.isEmpty(airportAreaFromCodeList)) {
            return;
        }
        // The other two popups close first, and showTop then resets their arrows. Only after that
        // is this filter forced to its open look, so showTop does not overwrite it.
        PopProvider.dismiss(popProductType);
        PopProvider.dismiss(popFilterSort);
        showTop();
        imArea.setImageResource(R.mipmap.ic_shop_totop);
        tv_filter_area.setTextColor(getResources().getColor(R.color.colorAccent));
        filterArea = PopProvider.getFilterCodeArea(getActivity(), airportAreaFromCodeList, new PopProvider.FilterareaListener() {
            @Override
            public void getArer(List<String> areas, List<String> name) {
                // areas holds one id for a top-level pick or two ids for a child pick. Other sizes
                // leave regionFrontId unchanged, though areaLs is still replaced.
                areaLs = areas;

                if (areaLs.size() == 1) {//只选第一层
                    regionFrontId = areaLs.get(0);
                }
                if (areaLs.size() == 2) {//只选第二层
                    regionFrontId = areaLs.get(1);
                }
                LogUtil.e("areas=" + areas.toString());
                // The reload starts before the label changes. The label and colours are set after
                // dismiss so that showTop sees the closed popup and the new name.
                onRefresh();
                filterArea.dismiss();
                String name1 = "";
                // Names are joined as "parent-child" for a two-level pick. Any other size gives an
                // empty label, which no longer contains "区域" and so counts as selected.
                if (name.size() == 1) {
                    name1 = name.get(0);
                }
                if (name.size() == 2) {
                    name1 = name.get(0) + "-" + name.get(1);
                }
                tv_filter_area.setText(name1);
                showTop();
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                filterArea.dismiss();
                showTop();
            }
        });
        PopProvider.show(getActivity(), filterArea, ll_filter);
    }

    private void showFilterSort() {
        PopProvider.dismiss(popProductType);
        PopProvider.dismiss(filterArea);
        showTop();
        imSort.setImageResource(R.mipmap.ic_shop_totop);
        tv_filter_sort.setTextColor(getResources().getColor(R.color.colorAccent));
        // filterSortList is kept between openings, so its isClick flags carry the last choice into
        // the next popup.
        popFilterSort = PopProvider.getProductFilter(getActivity(), filterSortList, new PopProvider.PopClickListener() {
            @Override
            public void onItemClick(int position, ResProductFilter filterName) {
                tv_filter_sort.setText(filterName.getFilterName());
                // sortType is recomputed from whichever entry reports isClick, and falls back to 1
                // if none does. If several are flagged, the last one in list order wins.
                sortType = 1;
                for (ResProductFilter filter : filterSortList) {
                    if (filter.isClick()) {
                        sortType = filter.getFilterType();
                    }
                }
                onRefresh();
                popFilterSort.dismiss();
                showTop();
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                popFilterSort.dismiss();
                showTop();
            }
        });
        PopProvider.show(getActivity(), popFilterSort, ll_filter);
    }

    private void showFilterProductType() {
        PopProvider.dismiss(popFilterSort);
        PopProvider.dismiss(filterArea);
        showTop();
        imProduct.setImageResource(R.mipmap.ic_shop_totop);
        tv_filter_type.setTextColor(getResources().getColor(R.color.colorAccent));
        // filterProductTypeList comes from getServiceTypeList, so this popup shows the types
        // loaded for the current airport.
        popProductType = PopProvider.getProductFilter(getActivity(), filterProductTypeList, new PopProvider.PopClickListener() {
            @Override
            public void onItemClick(int position, ResProductFilter filterName) {
                // Same scan as the sort filter, with 0 ("全部", no type sent) as the fallback.
                productTypeId = 0;
                for (ResProductFilter filter : filterProductTypeList) {
                    if (filter.isClick()) {
                        productTypeId = filter.getFilterType();
                    }
                }
                tv_filter_type.setText(filterName.getFilterName());
                onRefresh();
                popProductType.dismiss();
                showTop();
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                popProductType.dismiss();
                showTop();
            }
        });
        PopProvider.show(getActivity(), popProductType, ll_filter);
    }

    /**
     * Opening order: a non-blank markData decides the target alone, and only when it is blank is a
     * detail URL built from the product type and id.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Map<String, String> params = new HashMap<>();
        if (!StrUtil.isBlank(adapterVipProduct.getData().get(position).getMarkData())) {
            // The "/_rn_config?" prefix goes to ServiceUtil.gotoRn, and any "http" prefix, https
            // included, opens in DSBridgeWeb. Any other non-blank markData opens nothing.
            if (adapterVipProduct.getData().get(position).getMarkData().startsWith("/_rn_config?")) {
                ServiceUtil.gotoRn(getActivity(), adapterVipProduct.getData().get(position).getMarkData());
            }else if(adapterVipProduct.getData().get(position).getMarkData().startsWith("http")){
                params.put("url", adapterVipProduct.getData().get(position).getMarkData());
                AndroidUtil.intentAct(getActivity(), DSBridgeWeb.class, params);
            }
        } else {
            String url = "";
            // Only type ids 1021, 1023 and 1025 map to a detail path, with the product id
            // appended. For any other type the url stays blank and the tap does nothing.
            if (adapterVipProduct.getData().get(position).getProductTypeId() == 1021) {
                url = Api.getWebUrl(Const.vipRoomDetail + adapterVipProduct.getData().get(position).getProductId());
            } else if (adapterVipProduct.getData().get(position).getProductTypeId() == 1023) {
                url = Api.getWebUrl(Const.queueServiceDetail + adapterVipProduct.getData().get(position).getProductId());
            } else if (adapterVipProduct.getData().get(position).getProductTypeId() == 1025) {
                url = Api.getWebUrl(Const.fastServiceDetail + adapterVipProduct.getData().get(position).getProductId());
            }

            if (!StrUtil.isBlank(url)) {
                params.put("url", url);
                AndroidUtil.intentAct(this, DSBridgeWeb.class, params);
            }
        }
    }

    /**
     * The adapter calls this when the list nears its end; getList then requests pageIndex + 1.
     */
    @Override
    public void onLoadMoreRequested() {
        getList(true);
    }

    /**
     * Stops location updates while the page is hidden. getList reads whatever location
     * LocationUtil last held.
     */
    @Override
    protected void onPause() {
        super.onPause();
        LocationUtil.getInstance().stopLocation();
    }

    /**
     * The title and the right icon both open airport search limited to product type "1020", and
     * the choice comes back through onAirportEvent. Each filter header toggles its own popup:
     * tapping an open one closes it, and tapping a closed one opens it and closes the others.
     */
    @OnClick({R.id.iv_right, R.id.ll_back, R.id.ll_filter_area, R.id.ll_filter_sort, R.id.ll_filter_type, R.id.tv_title})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_right:
            case R.id.tv_title:
                Map<String, String> params = new HashMap<>();
                params.put("supportProductType", "1020");
                AndroidUtil.intentAct(Objects.requireNonNull(getActivity()), AirportsSearchActivity.class, params);
                dismissPow();
                break;
            case R.id.ll_back:
                finish();
                break;
            case R.id.ll_filter_area:
                if (adapterVipProduct.getData() != null) {
                    if (null != filterArea && filterArea.isShowing()) {
                        PopProvider.dismiss(filterArea);
                        showTop();
                    } else {
                        showFilterArea();
                    }
                }
                break;
            case R.id.ll_filter_sort:
                if (adapterVipProduct.getData() != null) {
                    if (null != popFilterSort && popFilterSort.isShowing()) {
                        PopProvider.dismiss(popFilterSort);
                        showTop();
                    } else {
                        showFilterSort();
                    }
                }
                break;
            case R.id.ll_filter_type:
                if (adapterVipProduct.getData() != null) {
                    if (null != popProductType && popProductType.isShowing()) {
                        PopProvider.dismiss(popProductType);
                        showTop();
                    } else {
                        showFilterProductType();
                    }
                }
                break;
        }
    }

    /**
     * Closes whichever popups are open before leaving for the search page, then lets showTop
     * restore the arrows and colours to match the filter state.
     */
    private void dismissPow() {
        if (null != filterArea && filterArea.isShowing()) {
            filterArea.dismiss();
        }
        if (null != popProductType && popProductType.isShowing()) {
            popProductType.dismiss();
        }
        if (null != popFilterSort && popFilterSort.isShowing()) {
            popFilterSort.dismiss();
        }
        showTop();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registration lets onAirportEvent receive the airport chosen on the search page once this
        // page is shown again.
        EventBusUtil.register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusUtil.unregister(this);
    }

    /**
     * Only events with flag 1 are handled. Everything that depended on the old airport is reset:
     * the region, sort, type and preset, along with their lists and labels.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAirportEvent(ResAirport airport) {
        LogUtil.d("onMessageEvent ResAirport: " + airport.getAirportCode());
        if (airport.getFlag() == 1) {
            // Set first, because getList reads this field and it outranks the launch and stored
            // codes.
            airPortCode = airport.getAirportCode();
            tvTitle.setText(airport.getShortname());

            // Cleared before getRegionByAirPortCode runs, so its callback marks the first region
            // instead of the old preset. The empty regionFrontId is still sent with the list
            // request.
            regionFrontId = "";
            defultAirportArea = null;
            sortType = 1;
            productTypeId = 0;

            getRegionByAirPortCode(airPortCode);
            getServiceTypeList(airPortCode);

            // Rebuilt rather than reused so the old isClick flags do not carry over, leaving
            // "智能排序" (1) selected again.
            filterSortList = new ArrayList<>();
            filterSortList.add(new ResProductFilter("智能排序", 1, true));
            filterSortList.add(new ResProductFilter("价格优先", 2, false));
            filterSortList.add(new ResProductFilter("距离优先", 3, false));

            // The loading view opened here is closed by hideLongding in getList's onAfter.
            showLongding(false);
            onRefresh();
            // Resetting the labels after showLongding matches the reset state, and the "区域" text
            // makes showTop treat the area filter as unselected.
            tv_filter_area.setText("区域");
            tv_filter_sort.setText("智能排序");
            tv_filter_type.setText("全部");
            tv_filter_sort.setTextColor(getResources().getColor(R.color.black222));
            imSort.setImageResource(R.mipmap.ic_arrow_down_222);
            showTop();
        }
    }

    /**
     * Only the empty-data view registers this activity as its click listener, so a tap on it
     * retries the first page through refreshList.
     */
    @Override
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        refreshList(refresh, this);
    }
}
