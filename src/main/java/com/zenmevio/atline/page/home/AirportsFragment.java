/*
 * Lists airports around the device's location and reports the one the user taps. The internalFlg
 * given to newInstance is read back in onCreateView, handed to the adapter and sent with every
 * list request. initData fills locationMap with default city fields. getLocation then overwrites
 * them with what the location lookup returns, updates the city, refresh and location-prompt areas,
 * and calls refreshList. Swipe-to-refresh calls getList, which posts locationMap and replaces the
 * list. A tap stores the airport's city id and name in preferences, posts the airport on the event
 * bus and closes the host activity.
 */
package com.zenmevio.atline.page.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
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
import com.zenmevio.atline.adapter.AdapterAirportList2;
import com.zenmevio.atline.base.Api;
import com.zenmevio.atline.base.BaseFry;
import com.zenmevio.atline.base.Const;
import com.zenmevio.atline.callback.CommonCallback;
import com.zenmevio.atline.entity.res.ResAirport;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AirportsFragment extends BaseFry implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.OnItemClickListener {
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.cl_title)
    ConstraintLayout clTitle;
    @BindView(R.id.tv_city_name)
    TextView tvCityName;
    @BindView(R.id.iv_refresh)
    ImageView ivRefresh;
    @BindView(R.id.ll_city)
    LinearLayout llCity;
    @BindView(R.id.ll_refresh)
    LinearLayout llRefresh;
    @BindView(R.id.iv_warming)
    ImageView ivWarming;
    @BindView(R.id.tv_no_location)
    TextView tvNoLocation;
    @BindView(R.id.tv_start_location)
    TextView tvStartLocation;
    @BindView(R.id.cl_location)
    ConstraintLayout clLocation;
    @BindView(R.id.ry_airport)
    RecyclerView ryAirport;
    @BindView(R.id.refresh)
    SwipeRefreshLayout refresh;
    /**
     * Holds the list last given to the adapter, so onItemClick can map a row position back to its
     * ResAirport.
     */
    List<ResAirport> dataList;
    /**
     * Request body for the airport list: default city fields first, then location fields from
     * getLocation, then internalFlg added by getList.
     */
    Map<String, String> locationMap;
    private AdapterAirportList2 adapterAirportList;
    private String internalFlg;

    /**
     * internalFlg travels in the arguments Bundle and is read back in onCreateView.
     */
    public static AirportsFragment newInstance(String internalFlg) {
        Bundle fragmentArgs = new Bundle();
        fragmentArgs.putString("internalFlg", internalFlg);
        AirportsFragment fragment = new AirportsFragment();
        fragment.setArguments(fragmentArgs);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.frg_location, container, false);
        internalFlg = getArguments().getString("internalFlg");
        // The tag joins a fixed prefix with the flag, so internalFlg "D" gives "ariportListD".
        init(this, v, "ariportList" + this.internalFlg);
        // initView creates the adapter and registers the refresh listener before initData can
        // start a location pass.
        initView();
        initData();
        return v;
    }


    private void initData() {
        // Defaults the request keeps wherever getLocation has no non-blank value; countryCode,
        // countryName and locationType are never overwritten there.
        locationMap = new HashMap<>();
        locationMap.put("countryCode", "CN");
        locationMap.put("countryName", "中国");
        locationMap.put("locationType", "1");
        locationMap.put("adCityCode", "310100");
        locationMap.put("cityName", "上海市");
        locationMap.put("provinceName", "上海市");

        getLocation();
    }


    private void initView() {
        //设置列表
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());


        ryAirport.setLayoutManager(linearLayoutManager);
        refresh.setOnRefreshListener(this);
        dataList = new ArrayList<>();
        adapterAirportList = new AdapterAirportList2(R.layout.item_airport, dataList, internalFlg);
        adapterAirportList.setOnItemClickListener(this);
        ryAirport.setAdapter(adapterAirportList);

    }

    private void getLocation() {
        ResLocationSp resLocationSp = LocationUtil.getInstance().getLocation();
        // Status 200 and 205 share one branch, 201 shows the location prompt and hides the city,
        // and any other status shows the refresh row; every branch calls refreshList whether or
        // not a location was found.
        switch (resLocationSp.getStatus()) {
            //成功
            case 200:
            case 205:
                llCity.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(llCity, View.VISIBLE);
                llRefresh.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(llRefresh, View.GONE);
                clLocation.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(clLocation, View.GONE);
                // getList sends nothing while locationMap is null, so the map is ensured here
                // before location fields go in.
                if (locationMap == null)
                    locationMap = new HashMap<>();
                // Each text field is copied only when non-blank, so a partial result keeps the
                // default or earlier value for the rest.
                if (!StrUtil.isBlank(resLocationSp.getBdLocation().getAdCode()))
                    locationMap.put("adCityCode", resLocationSp.getBdLocation().getAdCode());
                if (!StrUtil.isBlank(resLocationSp.getBdLocation().getCity()))
                    locationMap.put("cityName", resLocationSp.getBdLocation().getCity());
                if (!StrUtil.isBlank(resLocationSp.getBdLocation().getCityCode()))
                    locationMap.put("cityCode", resLocationSp.getBdLocation().getCityCode());
                if (!StrUtil.isBlank(resLocationSp.getBdLocation().getProvince()))
                    locationMap.put("provinceName", resLocationSp.getBdLocation().getProvince());
                // Latitude and longitude are always written, turned into strings by concatenation,
                // so 31.2 becomes "31.2".
                locationMap.put("lat", resLocationSp.getBdLocation().getLatitude() + "");
                locationMap.put("lon", resLocationSp.getBdLocation().getLongitude() + "");

                // With no city name the label shows the location_out string instead of empty text.
                if (!StrUtil.isBlank(resLocationSp.getBdLocation().getCity()))
                    tvCityName.setText(resLocationSp.getBdLocation().getCity());
                else
                    tvCityName.setText(getResources().getString(R.string.location_out));

                refreshList(refresh, this);

                break;
            case 201:
                //没开启GPS
                clLocation.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(clLocation, View.VISIBLE);
                llCity.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(llCity, View.GONE);
                refreshList(refresh, this);
                break;
            // Unlike the 201 branch, this one leaves clLocation's visibility as it was.
            default:
                llRefresh.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(llRefresh, View.VISIBLE);
                llCity.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(llCity, View.GONE);
                refreshList(refresh, this);
                //刷新失败
                break;
        }
    }

    //刷新列表
    @Override
    public void onRefresh() {
        getList();
    }


    private void getList() {
        // No request is sent before initData has created the map.
        if (locationMap == null) return;
        LogUtil.e("internalFlg=" + internalFlg);
        // Written on each call so the posted map always carries this fragment's flag.
        locationMap.put("internalFlg", internalFlg);
        HttpSender.getInstance()
                .setUrl(Api.getApiUrl(Const.queryOpenZenmevioAirPortList))
                .setObj(locationMap)
                .setRefresh(refresh)
                .setCallback(new CommonCallback(getActivity()) {
                    @Override
                    public void onResponse(String result) {
                        // A blank or unparsable body returns before dataList changes, so dataList
                        // and the adapter rows stay in step for onItemClick.
                        if (StrUtil.isBlank(result)) return;
                        List<ResAirport> list = JsonUtil.json2List(result, ResAirport.class);
                        if (list == null) return;
                        dataList = list;

                        adapterAirportList.setNewData(dataList);
                        // Footers are cleared before one is added, so repeated refreshes do not
                        // stack several no-more footers; an empty result shows none.
                        adapterAirportList.removeAllFooterView();
                        if (CollUtil.isNotEmpty(dataList)) {
                            View footerView = LayoutInflater.from(AirportsFragment.this.getActivity()).inflate(R.layout.layout_no_more, null);
                            adapterAirportList.addFooterView(footerView);
                        }

                    }
                }).send();
    }


    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // position indexes dataList, the same list last passed to setNewData.
        ResAirport resAirport = dataList.get(position);
        // The city id is stored as a string under the key "73", so an id of 1001 is saved as
        // "1001".
        SpUtil.put("73", dataList.get(position).getCityId() + "");
        // When internalFlg is "D" an empty string is stored; any other flag stores getEname().
        SpUtil.put("default_airport_name", resAirport.getInternalFlg().equals("D") ? "" : resAirport.getEname());
        // Listeners receive the whole ResAirport before the host activity finishes.
        EventBusUtil.post(resAirport);
        getActivity().finish();
    }

    @OnClick({R.id.tv_start_location, R.id.ry_airport, R.id.iv_refresh})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_start_location:
                //跳转系统app GPS设置页面
                AndroidUtil.goIntentAPPGpsSetting(getActivity());
                break;
            case R.id.iv_refresh:
                getLocation();
                break;

        }
    }
}
