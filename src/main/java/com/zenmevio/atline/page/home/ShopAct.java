/*
 * Shows a paged list of dining and shopping shops for an airport, filtered by shop type, terminal
 * area and sort order. Launch extras give a preselected type and area. initData then fetches the
 * terminal tree and the shop-type dictionary and starts the first list load through refreshList.
 * Each of the three filter tabs opens a popup that is built on first use and closes the other two.
 * A choice there updates sortType, productTypeId or areaLs and reloads page one through onRefresh,
 * while showTop redraws the tab icons and colours from that shared state. Pull-to-refresh,
 * load-more and the empty view all end in getShopList, and tapping a shop opens its detail page in
 * a web view.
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

import cn.hutool.core.util.StrUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.zenmevio.atlib.entity.ResLocationSp;
import com.zenmevio.atlib.util.AndroidUtil;
import com.zenmevio.atlib.util.JsonUtil;
import com.zenmevio.atlib.util.LocationUtil;
import com.zenmevio.atlib.util.LogUtil;
import com.zenmevio.atlib.util.SpUtil;
import com.zenmevio.atlib.util.http.HttpSender;
import com.zenmevio.atlib.util.http.callback.StringCallback;
import com.zenmevio.atline.R;
import com.zenmevio.atline.adapter.AdapterShopList;
import com.zenmevio.atline.base.Api;
import com.zenmevio.atline.base.BaseAct;
import com.zenmevio.atline.base.Const;
import com.zenmevio.atline.callback.AdapterCallback;
import com.zenmevio.atline.callback.CommonCallback;
import com.zenmevio.atline.entity.other.VipAndShopEntity;
import com.zenmevio.atline.entity.req.ReqShopEntity;
import com.zenmevio.atline.entity.res.ResProductFilter;
import com.zenmevio.atline.entity.res.ResProductType;
import com.zenmevio.atline.entity.res.ResSearchAreaEntity;
import com.zenmevio.atline.entity.res.ResShopList;
import com.zenmevio.atline.page.webview.DSBridgeWeb;
import com.zenmevio.atline.view.CustomLoadMoreView;
import com.zenmevio.atline.view.PopProvider;
import com.zenmevio.atline.view.ViewProvider;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/*** 餐饮购物 - 商家列表*/
public class ShopAct extends BaseAct implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.RequestLoadMoreListener, View.OnClickListener {
    /**
     * Parsed as an int into productTypeId in initData, so a non-numeric value throws
     * NumberFormatException there; getServiceTypeList also compares it as text.
     */
    private String flag;    // 1餐饮 2购物

    private String parms;   // VipAndShopEntity json

    @BindView(R.id.refresh)
    SwipeRefreshLayout refresh;

    @BindView(R.id.ry_shoplist)
    RecyclerView ryShoplist;

    @BindView(R.id.tv_filter_type)
    TextView tv_filter_type;

    @BindView(R.id.tv_filter_area)
    TextView tv_filter_area;

    @BindView(R.id.tv_filter_sort)
    TextView tv_filter_sort;

    @BindView(R.id.im_product)
    ImageView imProduct;

    @BindView(R.id.im_area)
    ImageView imArea;

    @BindView(R.id.im_sort)
    ImageView imSort;

    @BindView(R.id.ll_filter_area)
    LinearLayoutCompat llFilterArea;

    @BindView(R.id.ll_filter_sort)
    LinearLayoutCompat llFilterSort;

    @BindView(R.id.ll_filter_type)
    LinearLayoutCompat llFilterType;

    @BindView(R.id.ll_filter)
    LinearLayoutCompat llFilter;

    @BindView(R.id.in_filter)
    View in_filter;

    /**
     * Page number of the last loaded page, as returned by setResponseList; load-more asks for
     * pageIndex + 1, while a refresh always asks for page 1.
     */
    private int pageIndex = 1;

    /**
     * Sort key sent to the server; 1 is the default 智能排序 option and is also the state that showTop
     * draws as unhighlighted, while 2 and 3 come from the sort popup.
     */
    private int sortType = 1;

    /**
     * Selected shop type, where 0 stands for the 全部 entry and is sent as null so no type filter
     * applies; it starts from flag and is replaced by the matching dictionary code once the type
     * list loads.
     */
    private int productTypeId = 0;

    /**
     * The popups are created on first open and reused afterwards; showTop reads their isShowing
     * state, and null means the popup has never been opened.
     */
    private PopupWindow popFilterSort;

    private PopupWindow filterArea;

    private PopupWindow popProductType;

    /**
     * Last parsed shop-list response; the filter tabs ignore taps while it is null.
     */
    private ResShopList resShopList;

    private List<ResShopList.ListBean> list;

    private AdapterShopList adapterShop;

    private VipAndShopEntity vshopEntity;

    private List<Integer> airPortTerminals;

    private List<Integer> securityAreas;

    private List<Integer> termAreas;

    private List<ResProductFilter> terminalList;

    /**
     * Terminal tree filled by getTermList; it stays null until that request returns data, and
     * while it is null the area popup cannot open.
     */
    private List<ResSearchAreaEntity> searchAreaEntitys;

    private List<ResProductFilter> secList;

    private List<ResProductFilter> filterSortList;

    private List<ResProductFilter> filterProductTypeList;

    private List<ResProductFilter> areaList;

    /**
     * Coordinates sent with each shop request; onRefresh sets them only when a location with
     * status 200 is available, otherwise the previous values (null at first) are kept.
     */
    private String lat;

    private String lon;

    /**
     * Area filter values, where index 0 is a terminal value and index 1 an optional region value
     * under it; it is seeded from parms and replaced wholesale by the area popup.
     */
    private List<String> areaLs = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop);
        // initView must run before initData because it reads flag and parms from the intent extras
        // that initData then parses.
        init(this);
        initView();
        initData();
    }

    private void initData() {
        if (!StrUtil.isBlank(flag)) {
            productTypeId = Integer.parseInt(flag);
        }
        if (!StrUtil.isBlank(parms)) {
            vshopEntity = JsonUtil.json2Bean(parms, VipAndShopEntity.class);
            // The terminal value goes in first and the region value second, matching how
            // getTermList compares index 0 with top-level entries and index 1 with their children.
            if (!StrUtil.isBlank(vshopEntity.getTermValue())) {
                areaLs.add(vshopEntity.getTermValue());
            }
            if (!StrUtil.isBlank(vshopEntity.getRegionValue())) {
                areaLs.add(vshopEntity.getRegionValue());
            }
        }

        // Both lookups are asynchronous, and their callbacks only update filter marks and labels;
        // neither reloads the list itself.
        getTermList();

        getServiceTypeList();

        refreshList(refresh, this);
    }

    private void initView() {
        initBar("餐饮购物", R.mipmap.ic_search, new searchLister());
        // getExtras() must not be null here, so the activity has to be started with a bundle.
        flag = getIntent().getExtras().getString("flag");
        parms = getIntent().getExtras().getString("parms");
        airPortTerminals = new ArrayList<>();
        securityAreas = new ArrayList<>();
        termAreas = new ArrayList<>();
        refresh.setOnRefreshListener(this);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        ryShoplist.setLayoutManager(layoutManager);

        list = new ArrayList<>();
        adapterShop = new AdapterShopList(R.layout.item_shop, list);
        adapterShop.setLoadMoreView(new CustomLoadMoreView());
        adapterShop.setOnItemClickListener(this);
        ryShoplist.setAdapter(adapterShop);
        // Registering with the RecyclerView lets the adapter call onLoadMoreRequested when the end
        // of the list is reached.
        adapterShop.setOnLoadMoreListener(this, ryShoplist);
    }

    /*** 获取商家列表*/
    private void getShopList(boolean isLoadMore) {
        ReqShopEntity entity = new ReqShopEntity();
        entity.setPageCount(10);
        // A value of 0 maps to null, so the request carries no shop type while 全部 is selected.
        entity.setShopType(productTypeId == 0 ? null : productTypeId);
        // A refresh restarts at page 1; load-more asks for the page after the one stored in
        // pageIndex, e.g. page 3 after pages 1 and 2 have loaded.
        entity.setPageIndex(isLoadMore ? pageIndex + 1 : 1);
        // The airport code comes from parms when present and non-blank, otherwise from the value
        // saved in shared preferences under airportCode.
        entity.setAirportCode(StrUtil.isBlank(vshopEntity == null ? "" : vshopEntity.getAirportCode()) ? SpUtil.get("airportCode") : vshopEntity.getAirportCode());
        entity.setLocationType(1);
        entity.setArea(termAreas);
        entity.setSecurityArea(securityAreas);
        // areaLs is sent as the region filter, e.g. [terminal value, region value] when both are
        // chosen.
        entity.setRegionArea(areaLs);
        // The sort key is sent as text, e.g. "2" for 距离优先.
        entity.setSortKey("" + sortType);

        entity.setLat(lat);
        entity.setLon(lon);
        HttpSender.getInstance().setContext(getActivity()).setRefresh(refresh).setUrl(Api.getApiUrl(Const.queryShopList))
                .setObj(entity)
                .setCallback(new AdapterCallback(adapterShop, getActivity(), this, true) {
                    @Override
                    public void onResponse(String result) {
                        resShopList = JsonUtil.json2Bean(result, ResShopList.class);
                        // An empty or unparsable response resets a first-page load to an empty
                        // list with an empty view, while an empty load-more page leaves the shown
                        // data untouched.
                        if (resShopList == null || resShopList.getList() == null || resShopList.getList().size() <= 0) {
                            if (!isLoadMore) {
                                adapterShop.setNewData(new ArrayList<>());
                                adapterShop.setEmptyView(ViewProvider.getInstance().getEmptyData(getActivity()));
                                // Tapping the empty view goes to onClick, which runs refreshList
                                // again.
                                adapterShop.getEmptyView().setOnClickListener(ShopAct.this::onClick);
                            }
                            return;
                        }

                        // setResponseList fills or appends the adapter data and returns the page
                        // index to store, which the next load-more builds on.
                        pageIndex = setResponseList(adapterShop, isLoadMore, resShopList.getList(), resShopList.getPages(), resShopList.getPageIndex());
                    }
                }).send();
    }

    private void getTermList() {
        Map<String, Object> map = new HashMap<>();
        // Uses the same airport-code fallback as getShopList.
        map.put("airportCode", StrUtil.isBlank(vshopEntity == null ? "" : vshopEntity.getAirportCode()) ? SpUtil.get("airportCode") : vshopEntity.getAirportCode());
        map.put("conditionType", 10);
        HttpSender.getInstance().setRefresh(refresh).setUrl(Api.getApiUrl(Const.queryTerminalList)).setObj(map)
                .setCallback(new CommonCallback(getActivity()) {
                    @Override
                    public void onResponse(String result) {
                        searchAreaEntitys = JsonUtil.json2List(result, ResSearchAreaEntity.class);
                        // On an empty response nothing is marked; a null result also leaves
                        // searchAreaEntitys null, which keeps the area popup from opening.
                        if (searchAreaEntitys == null || searchAreaEntitys.size() <= 0) {
                            return;
                        }

                        // A preselection from parms puts the term name on the area tab and marks
                        // the matching entries; without one, the first entry is marked as chosen.
                        if (areaLs.size() > 0) {
                            tv_filter_area.setText(!StrUtil.isBlank(vshopEntity == null ? "" : vshopEntity.getTermName()) ? vshopEntity.getTermName() : "");
                            imArea.setImageResource(R.mipmap.ic_tobottom);
                            tv_filter_area.setTextColor(getResources().getColor(R.color.colorAccent));

                            for (int i = 0; i < searchAreaEntitys.size(); i++) {
                                // A top-level entry is marked only when its value equals
                                // areaLs[0]; every other entry is cleared.
                                if (areaLs.get(0).equals(searchAreaEntitys.get(i).getValue())) {
                                    searchAreaEntitys.get(i).setChose(true);
                                } else {
                                    searchAreaEntitys.get(i).setChose(false);
                                }
                                if (searchAreaEntitys.get(i).getDataList() == null || searchAreaEntitys.get(i).getDataList().size() <= 0) {
                                    continue;
                                }
                                for (int j = 0; j < searchAreaEntitys.get(i).getDataList().size(); j++) {
                                    // The children of every entry, not only the matched one, are
                                    // compared with areaLs[1], and a one-element areaLs clears all
                                    // children. Example: areaLs [A, B] marks entry A and any child
                                    // whose value is B.
                                    if (areaLs.size() > 1 && areaLs.get(1).equals(searchAreaEntitys.get(i).getDataList().get(j).getValue())) {
                                        searchAreaEntitys.get(i).getDataList().get(j).setChose(true);
                                    } else {
                                        searchAreaEntitys.get(i).getDataList().get(j).setChose(false);
                                    }
                                }
                            }
                        } else {
                            searchAreaEntitys.get(0).setChose(true);
                        }
                    }
                }).send();
    }

    /*** 服务类型列表*/
    private void getServiceTypeList() {
        Map<String, Object> map = new HashMap<>();
        // shop_type
        map.put("categoryType", "shop_type");
        // Dictionary entries of category shop_type become the type filter options.
        HttpSender.getInstance().setObj(map).setUrl(Api.getApiUrl(Const.querySysDictList)).setCallback(new StringCallback() {
            @Override
            public void onResponse(String result) {
                List<ResProductType> list = JsonUtil.json2List(result, ResProductType.class);

                filterProductTypeList = new ArrayList<>();
                // 全部 with id 0 is added first, so index 0 is the no-filter option used as the
                // default selection.
                filterProductTypeList.add(new ResProductFilter("全部", 0));
                for (ResProductType data : list) {
                    filterProductTypeList.add(new ResProductFilter(data.getDictValue(), data.getDictCode()));
                }

                // A flag of 1 or 2 selects the option named 餐饮 or 购物 and copies its dictionary
                // code into productTypeId, replacing the number parsed from flag; if no option has
                // that name, productTypeId keeps the parsed value and nothing is marked.
                if ("1".equals(flag)) {
                    for (int i = 0; i < filterProductTypeList.size(); i++) {
                        if (filterProductTypeList.get(i).getFilterName().equals("餐饮")) {
                            productTypeId = filterProductTypeList.get(i).getFilterType();
                            tv_filter_type.setText(filterProductTypeList.get(i).getFilterName());
                            filterProductTypeList.get(i).setClick(true);
                            imProduct.setImageResource(R.mipmap.ic_tobottom);
                            tv_filter_type.setTextColor(getResources().getColor(R.color.colorAccent));
                        } else {
                            filterProductTypeList.get(i).setClick(false);
                        }
                    }
                } else if ("2".equals(flag)) {
                    for (int i = 0; i < filterProductTypeList.size(); i++) {
                        if (filterProductTypeList.get(i).getFilterName().equals("购物")) {
                            productTypeId = filterProductTypeList.get(i).getFilterType();
                            tv_filter_type.setText(filterProductTypeList.get(i).getFilterName());
                            filterProductTypeList.get(i).setClick(true);
                            imProduct.setImageResource(R.mipmap.ic_tobottom);
                            tv_filter_type.setTextColor(getResources().getColor(R.color.colorAccent));
                        } else {
                            filterProductTypeList.get(i).setClick(false);
                        }
                    }
                } else {
                    // Any other flag leaves 全部 selected.
                    filterProductTypeList.get(0).setClick(true);
                }
            }
        }).send();
    }

    @Override
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        // This is the empty view's click handler, so a tap there retries loading the list.
        refreshList(refresh, this);
    }

    @OnClick({R.id.ll_filter_area, R.id.ll_filter_type, R.id.ll_filter_sort, R.id.ll_filter})
    public void onViewClicked(View view) {
        // Each tab acts as a toggle, and only after a shop-list response has been parsed. A tap
        // while its popup is showing closes it; otherwise showTop resets the icons and the popup
        // opens, closing the other two.
        switch (view.getId()) {
            case R.id.ll_filter_type:
                if (resShopList != null) {
                    if (popProductType != null && popProductType.isShowing()) {
                        PopProvider.dismiss(popProductType);
                        // showTop runs after dismiss so that isShowing is already false when the
                        // icons are redrawn.
                        showTop();
                    } else {
                        showTop();
                        showFilterProductType();
                    }
                }
                break;
            case R.id.ll_filter_area:
                if (resShopList != null) {
                    if (filterArea != null && filterArea.isShowing()) {
                        PopProvider.dismiss(filterArea);
                        showTop();
                    } else {
                        showTop();
                        showFilterArea();
                    }
                }
                break;
            case R.id.ll_filter_sort:
                if (resShopList != null) {
                    if (popFilterSort != null && popFilterSort.isShowing()) {
                        PopProvider.dismiss(popFilterSort);
                        showTop();
                    } else {
                        showTop();
                        showFilterSort();
                    }
                }

                break;
        }
    }

    private void showFilterSort() {
        // Closing the other popups first keeps only one filter popup open at a time.
        PopProvider.dismiss(popProductType);
        PopProvider.dismiss(filterArea);
        imSort.setImageResource(R.mipmap.ic_shop_totop);
        tv_filter_sort.setTextColor(getResources().getColor(R.color.colorAccent));
        // The options are built once, and their ids 1 to 3 become sortType.
        if (popFilterSort == null) {
            filterSortList = new ArrayList<>();
            filterSortList.add(new ResProductFilter("智能排序", 1));
            filterSortList.add(new ResProductFilter("距离优先", 2));
            filterSortList.add(new ResProductFilter("好评优先", 3));
            popFilterSort = PopProvider.getProductFilter(getActivity(), filterSortList, new PopProvider.PopClickListener() {
                @Override
                public void onItemClick(int position, ResProductFilter bean) {
                    tv_filter_sort.setText(bean.getFilterName());
                    // sortType is read back from the entry whose isClick flag is set, with the
                    // last such entry winning, and falls back to 1 if none is set; bean only
                    // supplies the label.
                    sortType = 1;
                    for (ResProductFilter productFilter : filterSortList) {
                        if (productFilter.isClick()) {
                            sortType = productFilter.getFilterType();
                        }
                    }
                    // The list reloads from page 1 before the popup closes; showTop then recolours
                    // the tab, black again if sortType is back to 1.
                    onRefresh();
                    popFilterSort.dismiss();
                    showTop();
                }
            }, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The second listener handles clicks that close the popup without a choice, so
                    // the filter state stays unchanged.
                    VdsAgent.onClick(this, v);
                    popFilterSort.dismiss();
                    showTop();
                }
            });
        }
        PopProvider.show(getActivity(), popFilterSort, in_filter);
    }

    /***
     * 显示图片
     * */
    private void showTop() {
        // Sort icon: the default arrow while the popup was never opened or the sort is 1, the up
        // arrow while it is open, and the highlighted down arrow for a non-default sort when
        // closed.
        imSort.setImageResource(popFilterSort == null || sortType == 1 ? R.mipmap.ic_arrow_down_222 : popFilterSort.isShowing() ? R.mipmap.ic_shop_totop : R.mipmap.ic_tobottom);
        // Area icon: a label containing 区域 or 全部 counts as no filter and shows the default arrow
        // when closed, any other label shows the highlighted arrow when closed, and the up arrow
        // shows whenever the popup is open.
        imArea.setImageResource(filterArea == null ? R.mipmap.ic_arrow_down_222 : tv_filter_area.getText().toString().contains("区域") ? !filterArea.isShowing() ? R.mipmap.ic_arrow_down_222 : R.mipmap.ic_shop_totop : tv_filter_area.getText().toString().contains("全部") ? !filterArea.isShowing() ? R.mipmap.ic_arrow_down_222 : R.mipmap.ic_shop_totop : !filterArea.isShowing() ? R.mipmap.ic_tobottom : R.mipmap.ic_shop_totop);
        imProduct.setImageResource(popProductType == null || productTypeId == 0 ? R.mipmap.ic_arrow_down_222 : popProductType.isShowing() ? R.mipmap.ic_shop_totop : R.mipmap.ic_tobottom);
        // Area text is black for a label containing 全部 or equal to 区域 and accent otherwise; the
        // sort and type texts go black on sortType 1 and productTypeId 0.
        tv_filter_area.setTextColor(tv_filter_area.getText().toString().contains("全部") || tv_filter_area.getText().toString().equals("区域") ? getResources().getColor(R.color.black222) : getResources().getColor(R.color.colorAccent));
        tv_filter_sort.setTextColor(sortType == 1 ? getResources().getColor(R.color.black222) : getResources().getColor(R.color.colorAccent));
        tv_filter_type.setTextColor(productTypeId == 0 ? getResources().getColor(R.color.black222) : getResources().getColor(R.color.colorAccent));
    }

    private void showFilterArea() {
        // The terminal tree must have loaded; until then this tab does nothing.
        if (searchAreaEntitys == null) {
            return;
        }
        PopProvider.dismiss(popProductType);
        PopProvider.dismiss(popFilterSort);
        imArea.setImageResource(R.mipmap.ic_shop_totop);
        tv_filter_area.setTextColor(getResources().getColor(R.color.colorAccent));
        if (filterArea == null) {
            // The popup is built once from searchAreaEntitys, so its entries carry the marks set
            // in getTermList.
            filterArea = PopProvider.getFilterArea(getActivity(), searchAreaEntitys, new PopProvider.FilterareaListener() {
                @Override
                public void getArer(List<String> list, List<String> names) {
                    // areaLs is replaced by the popup's list before onRefresh, so the reload sends
                    // the new area.
                    areaLs = list;
                    onRefresh();
                    filterArea.dismiss();
                    LogUtil.e(list.toString());
                    // The label joins the chosen names with no separator, e.g. ["T2", "East"]
                    // gives "T2East".
                    StringBuffer sb = new StringBuffer();
                    for (String s : names) {
                        sb.append(s);
                    }
                    LogUtil.e(sb.toString());
                    tv_filter_area.setText(sb.toString());
                    // showTop runs after the label is set because the area icon and colour are
                    // derived from that text.
                    showTop();
                }
            }, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    filterArea.dismiss();
                    showTop();
                }
            });
        }

        PopProvider.show(getActivity(), filterArea, in_filter);
    }

    private boolean getHaveArea() {
        List<Boolean> strings = new ArrayList<>();
        strings.add(airPortTerminals.size() > 0 ? true : false);
        strings.add(termAreas.size() > 0 ? true : false);
        strings.add(securityAreas.size() > 0 ? true : false);
        boolean all = false;
        for (int i = 0; i < strings.size(); i++) {
            if (strings.get(i)) {
                all = true;
            }
        }
        return all;
    }

    private void showFilterProductType() {
        PopProvider.dismiss(popFilterSort);
        PopProvider.dismiss(filterArea);
        imProduct.setImageResource(R.mipmap.ic_shop_totop);
        tv_filter_type.setTextColor(getResources().getColor(R.color.colorAccent));
        // The popup is built from filterProductTypeList as getServiceTypeList left it, including
        // its initial selection mark.
        if (popProductType == null) {
            popProductType = PopProvider.getProductFilter(getActivity(), filterProductTypeList, new PopProvider.PopClickListener() {
                @Override
                public void onItemClick(int position, ResProductFilter bean) {
                    // Works like the sort popup: the last entry with isClick set gives
                    // productTypeId, and it stays 0 (全部) when none is set.
                    productTypeId = 0;
                    for (ResProductFilter productFilter : filterProductTypeList) {
                        if (productFilter.isClick()) {
                            productTypeId = productFilter.getFilterType();
                        }
                    }
                    tv_filter_type.setText(bean.getFilterName());
                    onRefresh();
                    popProductType.dismiss();
                    showTop();
                }
            }, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    popProductType.dismiss();
                    showTop();
                }
            });
        }
        PopProvider.show(getActivity(), popProductType, in_filter);
    }

    @Override
    public void onRefresh() {
        ResLocationSp location = LocationUtil.getInstance().getLocation();
        // The coordinates are updated only when the location status is 200; otherwise the last
        // known values stay.
        if (location.getStatus() == 200) {
            lat = location.getBdLocation().getLatitude();
            lon = location.getBdLocation().getLongitude();
        }
        // Pull-to-refresh and each popup choice reload from page 1 through this call.
        getShopList(false);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Map<String, String> map = new HashMap<>();
        // The shop id is appended to the bizDetail path and opened in DSBridgeWeb, with showBar
        // passed as "0".
        map.put("url", Api.getWebUrl(Const.bizDetail + adapterShop.getData().get(position).getShopId()));
        map.put("showBar", "0");
        AndroidUtil.intentAct(this, DSBridgeWeb.class, map);
    }

    @Override
    public void onLoadMoreRequested() {
        // Requests the page after pageIndex.
        getShopList(true);
    }

    /**
     * The search icon in the title bar opens SearchShopAct, which slides in from the bottom.
     */
    private class searchLister implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            VdsAgent.onClick(this, v);
            AndroidUtil.intentAct(ShopAct.this, SearchShopAct.class);
            overridePendingTransition(R.anim.slide_bottom_in, R.anim.bottom_silent);
        }
    }
}
