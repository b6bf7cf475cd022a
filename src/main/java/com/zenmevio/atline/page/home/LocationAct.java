/*
 * Lets the user pick an airport near their current city. The screen starts from a default
 * Shanghai, China request map. On each onResume and each refresh tap, it reads the latest fix from
 * LocationUtil and copies the fix's non-blank city fields and its coordinates into that map. It
 * then shows or hides the city, location-prompt and retry rows by status, and calls refreshList. A
 * swipe refresh posts the map to the airport-list endpoint and rebinds the RecyclerView to the
 * result. Tapping an airport posts that ResAirport on the event bus and closes the screen.
 */
package com.zenmevio.atline.page.home;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import cn.hutool.core.util.StrUtil;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.zenmevio.atlib.entity.ResLocationSp;
import com.zenmevio.atlib.listener.OnRyClickListener;
import com.zenmevio.atlib.util.AndroidUtil;
import com.zenmevio.atlib.util.EventBusUtil;
import com.zenmevio.atlib.util.JsonUtil;
import com.zenmevio.atlib.util.LocationUtil;
import com.zenmevio.atlib.util.http.HttpSender;
import com.zenmevio.atline.R;
import com.zenmevio.atline.adapter.AdapterAirportList;
import com.zenmevio.atline.base.Api;
import com.zenmevio.atline.base.BaseAct;
import com.zenmevio.atline.base.Const;
import com.zenmevio.atline.callback.CommonCallback;
import com.zenmevio.atline.entity.res.ResAirport;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LocationAct extends BaseAct implements OnRyClickListener, SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.ry_airport)
    RecyclerView ry_airport;
    @BindView(R.id.tv_city_name)
    TextView tv_city;
    @BindView(R.id.tv_start_location)
    TextView tv_start_location;
    @BindView(R.id.iv_close)
    ImageView iv_close;
    @BindView(R.id.cl_location)
    ConstraintLayout cl_location;
    @BindView(R.id.ll_refresh)
    LinearLayout ll_refresh;
    @BindView(R.id.ll_city)
    LinearLayout ll_city;
    @BindView(R.id.refresh)
    SwipeRefreshLayout refresh;

    /**
     * Request body for the airport list. initData fills in the defaults and getLocation overwrites
     * fields, so values from an earlier fix stay until a newer one replaces them.
     */
    Map<String, String> locationMap;
    /**
     * Airports from the latest parsed response. onItemClick indexes into this list, so positions
     * match the adapter built from the same list.
     */
    List<ResAirport> dataList;
    private AdapterAirportList adapterAirportList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.frg_location);
        init(LocationAct.this);
        initView();
        initData();
    }

    private void initView() {
        iv_close.setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            finish();
        });
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        ry_airport.setLayoutManager(manager);
        refresh.setOnRefreshListener(LocationAct.this);
    }

    private void initData() {
        locationMap = new HashMap<>();
        // Default request used until a location fix adds its own fields; it has no cityCode, lat
        // or lon entries.
        locationMap.put("countryCode", "CN");
        locationMap.put("countryName", "中国");
        locationMap.put("locationType", "1");
        locationMap.put("adCityCode", "310100");
        locationMap.put("cityName", "上海市");
        locationMap.put("provinceName", "上海市");
    }

    private void getList() {
        if (locationMap == null) return;
        HttpSender.getInstance().setContext(getActivity()).setUrl(Api.getApiUrl(Const.queryOpenZenmevioAirPortList))
                .setObj(locationMap)
                .setRefresh(refresh)
                .setCallback(new CommonCallback(getActivity()) {
                    @Override
                    public void onResponse(String result) {
                        List<ResAirport> list = JsonUtil.json2List(result, ResAirport.class);
                        // A body that does not parse keeps the list and adapter shown.
                        if (list == null) return;
                        dataList = list;
                        // Each response builds a new adapter instead of updating the old one, and
                        // passes this activity as the listener that receives onItemClick.
                        adapterAirportList = new AdapterAirportList(LocationAct.this.getActivity(), dataList, LocationAct.this);
                        adapterAirportList.setDataList(dataList);
                        ry_airport.setAdapter(adapterAirportList);
                    }
                })
                .send();
    }

    private void getLocation() {
        ResLocationSp locationSp = LocationUtil.getInstance().getLocation();
        // Statuses 200 and 205 use the fix, 201 shows the location prompt, and 202 to 204 or any
        // other value show the retry row. Every branch ends with refreshList.
        switch (locationSp.getStatus()) {
            case 200:
            case 205:
                ll_city.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(ll_city, View.VISIBLE);
                cl_location.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(cl_location, View.GONE);
                ll_refresh.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(ll_refresh, View.GONE);
                if (locationMap == null) {
                    locationMap = new HashMap<>();
                }
                // Only non-blank fields replace the current value, so a fix without an adCode
                // keeps either the default "310100" or the previous fix's code.
                if (!StrUtil.isBlank(locationSp.getBdLocation().getAdCode()))
                    locationMap.put("adCityCode", locationSp.getBdLocation().getAdCode());
                if (!StrUtil.isBlank(locationSp.getBdLocation().getCity()))
                    locationMap.put("cityName", locationSp.getBdLocation().getCity());
                if (!StrUtil.isBlank(locationSp.getBdLocation().getCityCode()))
                    locationMap.put("cityCode", locationSp.getBdLocation().getCityCode());
                if (!StrUtil.isBlank(locationSp.getBdLocation().getProvince()))
                    locationMap.put("provinceName", locationSp.getBdLocation().getProvince());
                // Coordinates are stored as text, so 31.2 becomes "31.2". They are written even
                // when the fix's city fields are blank.
                locationMap.put("lat", locationSp.getBdLocation().getLatitude() + "");
                locationMap.put("lon", locationSp.getBdLocation().getLongitude() + "");
                if (!StrUtil.isBlank(locationSp.getBdLocation().getCity())) {
                    tv_city.setText(locationSp.getBdLocation().getCity());
                } else {
                    // A fix without a city name shows the location_out string instead.
                    tv_city.setText(getResources().getString(R.string.location_out));
                }
                // refreshList receives the swipe layout and this activity; this activity's
                // onRefresh is what runs getList.
                refreshList(refresh, LocationAct.this);
                break;
            // This branch does not touch ll_refresh, so a retry row shown by an earlier call stays
            // as it was.
            case 201:
                cl_location.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(cl_location, View.VISIBLE);
                ll_city.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(ll_city, View.GONE);
                refreshList(refresh, LocationAct.this);
                break;
            case 202:
            case 203:
            case 204:
            // cl_location is not touched here, so its visibility stays as an earlier call left it.
            default:
                ll_refresh.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(ll_refresh, View.VISIBLE);
                ll_city.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(ll_city, View.GONE);
                refreshList(refresh, LocationAct.this);
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Running on every resume re-reads the location when the user comes back, for example from
        // the GPS settings opened by goSettingLocation.
        getLocation();
    }

    @Override
    public void onItemClick(int position) {
        // Posts the ResAirport at that position to event-bus subscribers, then closes the screen.
        EventBusUtil.post(dataList.get(position));
        finish();
    }

    @OnClick({R.id.iv_refresh, R.id.ll_refresh})
    public void refreshLocation() {
        getLocation();
    }

    @OnClick(R.id.tv_start_location)
    public void goSettingLocation() {
        AndroidUtil.goIntentAPPGpsSetting(getActivity());
    }

    @Override
    public void onRefresh() {
        getList();
    }

    @Override
    public void onTryClick() {
    }
}
