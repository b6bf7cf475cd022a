/*
 * Shows an indoor walking route on a map, from the user's current position to a shop whose details
 * arrive as JSON in the launching intent. onCreate sets up the map and floor grid, installs the
 * indoor-map listener, places the destination marker, and only then starts periodic location
 * updates. Each accepted location fix stores userLocation and asks a server whether the user is
 * inside the airport. A route is requested only when the answer is yes. The route listener then
 * draws the first route line and fills in time, distance and walking tips, or it shows start and
 * end markers with a no-route message. shopInfo's floor list, with its checked flags, is the
 * shared state that decides the start floor for every route request.
 */
package com.zenmevio.atline.page.map;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.hutool.core.util.StrUtil;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.route.BikingRouteResult;
import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.baidu.mapapi.search.route.IndoorRouteLine;
import com.baidu.mapapi.search.route.IndoorRouteResult;
import com.baidu.mapapi.search.route.IntegralRouteResult;
import com.baidu.mapapi.search.route.MassTransitRouteResult;
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener;
import com.baidu.mapapi.search.route.TransitRouteResult;
import com.baidu.mapapi.search.route.WalkingRouteResult;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenmevio.atlib.util.AndroidUtil;
import com.zenmevio.atlib.util.JsonUtil;
import com.zenmevio.atlib.util.LogUtil;
import com.zenmevio.atlib.util.SpUtil;
import com.zenmevio.atlib.util.http.HttpSender;
import com.zenmevio.atlib.util.map.IndoorRouteOverlay;
import com.zenmevio.atlib.util.map.MapUtil;
import com.zenmevio.atline.R;
import com.zenmevio.atline.adapter.AdapterRouteFloor;
import com.zenmevio.atline.base.Api;
import com.zenmevio.atline.base.BaseAct;
import com.zenmevio.atline.base.Const;
import com.zenmevio.atline.callback.CommonCallback;
import com.zenmevio.atline.entity.res.ResMapDiaShop;
import com.zenmevio.atline.entity.res.ResMapFloor;
import com.zenmevio.atline.entity.res.airport.ResAirportByLocation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Serves as the item-click listener of the floor grid's adapter, so choosing a floor goes through
 * onItemClick.
 */
public class RouteAct extends BaseAct implements BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.iv_local)
    ImageView iv_local;
    @BindView(R.id.mvMap)
    MapView mvMap;
    @BindView(R.id.ryFloor)
    RecyclerView ryFloor;
    @BindView(R.id.llFloor)
    LinearLayout llFloor;
    @BindView(R.id.ivChangeFloor)
    ImageView ivChangeFloor;
    @BindView(R.id.tvEnd)
    TextView tvEnd;
    @BindView(R.id.tvFloor)
    TextView tvFloor;
    @BindView(R.id.tvAddress)
    TextView tvAddress;
    @BindView(R.id.tvTime)
    TextView tvTime;
    @BindView(R.id.tvDistance)
    TextView tvDistance;
    @BindView(R.id.tvTips)
    TextView tvTips;
    @BindView(R.id.llTimeDistance)
    LinearLayout llTimeDistance;

    /**
     * Taken from mvMap in initView and used by every later step, so initView must run before
     * initIndoor and initData.
     */
    private BaiduMap mBaiduMap;
    private LocationClient mLocationClient;
    private AdapterRouteFloor adapterRouteFloor;

    // 终点位置信息
    private ResMapDiaShop shopInfo;

    // 自己当前位置
    private LatLng userLocation;


    /**
     * Makes the indoor-map callback act only on its first call with l true. That call clears the
     * flag even when no floor list gets built, so later calls are ignored.
     */
    private boolean firstIn = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_route);
        init(getActivity());
        initView();
        initIndoor();
        initData();
        // Location starts last, so shopInfo and the map are ready before the first fix can lead to
        // calcRoute.
        initLocation();
    }

    private void initData() {
        Bundle bundle = getIntent().getExtras();
        // The "shopInfo" extra carries the destination as JSON. Its name, address, floor, floor
        // list and coordinates drive the rest of the screen.
        shopInfo = JsonUtil.json2Bean(bundle.getString("shopInfo"), ResMapDiaShop.class);
        // When the JSON carries no floor list, the indoor-map listener may build one later from
        // the map's own floors.
        adapterRouteFloor.setNewData(shopInfo.getFloorList());

        tvEnd.setText("终点: " + shopInfo.getName());
        tvEnd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Re-centres on the shop without changing the zoom level.
                mBaiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(new LatLng(shopInfo.getLat(), shopInfo.getLng())));
            }
        });
        if (StrUtil.isBlank(shopInfo.getAddress())) {
            tvAddress.setVisibility(View.GONE);
        } else {
            tvAddress.setText(shopInfo.getAddress());
            tvAddress.setVisibility(View.VISIBLE);
        }
        // The start-floor label first shows the shop's own floor, because no start floor has been
        // picked yet.
        setFloor(shopInfo.getFloor());

        LatLng shopLocation= new LatLng(shopInfo.getLat(), shopInfo.getLng());
        MapUtil.addMarker(mBaiduMap,shopLocation);
        // Centres and zooms to the destination before any location fix exists.
        moveLocation(shopLocation);
    }

    private void initView() {
        adapterRouteFloor = new AdapterRouteFloor();
        adapterRouteFloor.setOnItemClickListener(this);

        // Lays out floors three per row.
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 3);
        ryFloor.setLayoutManager(layoutManager);
        ryFloor.setAdapter(adapterRouteFloor);

        mvMap.showZoomControls(false);
        mvMap.showScaleControl(false);
        mBaiduMap = mvMap.getMap();

        // 室内图打开
        mBaiduMap.setIndoorEnable(true);
        // 开启定位图层
        mBaiduMap.setMyLocationEnabled(true);
        //设置地图是否显示指南针
        mBaiduMap.getUiSettings().setCompassEnabled(false);

        llFloor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Toggles the floor grid. A visible grid is hidden and shows the down arrow; a
                // hidden grid is shown with the up arrow.
                if (ryFloor.getVisibility() == View.VISIBLE) {
                    ivChangeFloor.setImageResource(R.mipmap.ic_arrow_down_blue);
                    ryFloor.setVisibility(View.GONE);
                } else {
                    ivChangeFloor.setImageResource(R.mipmap.ic_arrow_up_blue);
                    ryFloor.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * 加载室内图
     */
    private void initIndoor() {
        // 设置室内图监听
        mBaiduMap.setOnBaseIndoorMapListener((l, mapBaseIndoorMapInfo) -> {
            if (l && firstIn) {
                firstIn = false;
                List<ResMapFloor> resList = new ArrayList<>();
                // Takes floors from the map only when the intent supplied none. Each floor name
                // becomes a ResMapFloor, and the one equal to the shop's floor is checked so
                // calcRoute starts there. For example, floors "F1","F2" with shop floor "F2" leave
                // F2 checked.
                if (shopInfo.getFloorList() == null) {
                    if (mapBaseIndoorMapInfo != null && mapBaseIndoorMapInfo.getFloors() != null) {
                        for (String floor : mapBaseIndoorMapInfo.getFloors()) {
                            ResMapFloor resMapFloor = new ResMapFloor();
                            resMapFloor.setFloor(floor);
                            resList.add(resMapFloor);
                        }
                        if (resList.size() > 0) {
                            shopInfo.setFloorList(resList);
                            adapterRouteFloor.setNewData(resList);

                            for (ResMapFloor resMapFloor : resList) {
                                if (resMapFloor.getFloor().equals(shopInfo.getFloor())) {
                                    resMapFloor.setChecked(true);
                                }
                            }
                            // Switches the displayed indoor floor to the shop's floor, in the
                            // building identified by the map info's ID.
                            mBaiduMap.switchBaseIndoorMapFloor(shopInfo.getFloor(), mapBaseIndoorMapInfo.getID());
                        }
                    }
                }

            }

        });

    }

    /**
     * 初始化定位相关信息
     */
    private void initLocation() {
        // A setup exception is logged and shown. No fixes then arrive, so no route is ever
        // requested.
        try {
            mLocationClient = new LocationClient(this);
            LocationClientOption option = new LocationClientOption();
            option.setOpenGps(true);
            option.setCoorType("bd09ll");
            // Asks for a fix every 10000 ms. Each accepted fix triggers a new airport check and
            // possibly a new route request.
            option.setScanSpan(10000);
            option.setIsNeedAddress(true);
            mLocationClient.setLocOption(option);

            mLocationClient.registerLocationListener(new locationListener());
            mLocationClient.start();
            mLocationClient.startIndoorMode();
        } catch (Exception e) {
            LogUtil.e("initLocation: " + e.getMessage());
            AndroidUtil.toast("定位失败, 请开启GPS或开放定位权限!");
        }
    }

    /**
     * 路径规划
     */
    private void calcRoute() {

        // The start floor defaults to the shop's floor and is replaced by a checked entry; if
        // several are checked, the last one wins. For example, B1 and F1 with F1 checked, and shop
        // floor F2, route from F1 to F2.
        String startFloor = shopInfo.getFloor();
        if (shopInfo.getFloorList() != null) {
            for (ResMapFloor floorTemp : shopInfo.getFloorList()) {
                if (floorTemp.isChecked()) {
                    startFloor = floorTemp.getFloor();
                }
            }
        }
        // The result comes back asynchronously in RoutePlanListener.onGetIndoorRouteResult.
        MapUtil.calcRoute(userLocation, startFloor,
                new LatLng(shopInfo.getLat(), shopInfo.getLng()),
                shopInfo.getFloor(), new RoutePlanListener());
    }


    @OnClick({R.id.iv_back, R.id.iv_local, 2131362383})
    void onClick(View view) {
        // Any other bound id falls to the default branch and does nothing.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_local:
                // moveLocation ignores null, so before the first accepted fix this button has no
                // effect.
                moveLocation(userLocation);
                break;
            default:
                break;
        }
    }

    private void setFloor(String floor) {
        tvFloor.setText("起点: 您当前定位楼层为" + floor + ", ");
    }

    /**
     * Only the indoor result is handled; every other route callback is empty.
     */
    private class RoutePlanListener implements OnGetRoutePlanResultListener {


        @Override
        public void onGetWalkingRouteResult(WalkingRouteResult walkingRouteResult) {

        }

        @Override
        public void onGetTransitRouteResult(TransitRouteResult transitRouteResult) {

        }

        @Override
        public void onGetMassTransitRouteResult(MassTransitRouteResult massTransitRouteResult) {

        }

        @Override
        public void onGetDrivingRouteResult(DrivingRouteResult drivingRouteResult) {

        }

        @Override
        public void onGetIndoorRouteResult(IndoorRouteResult indoorRouteResult) {
            LogUtil.e(JsonUtil.prettyJson(JsonUtil.toJson(indoorRouteResult)));
            // Success needs NO_ERROR and a non-null list of lines. clear() removes all overlays,
            // including the destination marker added in initData.
            if (indoorRouteResult.error == SearchResult.ERRORNO.NO_ERROR && indoorRouteResult.getRouteLines() != null) {
                mBaiduMap.clear();
                llTimeDistance.setVisibility(View.VISIBLE);

                if (indoorRouteResult.getRouteLines() != null && indoorRouteResult.getRouteLines().size() > 0) {
                    IndoorRouteOverlay indoorRouteOverlay = new IndoorRouteOverlay(mBaiduMap);
                    // Only the first route line is drawn, but the loop below rewrites the labels
                    // for every line, so the text ends up showing the last line.
                    indoorRouteOverlay.setData(indoorRouteResult.getRouteLines().get(0));
                    indoorRouteOverlay.addToMap();

                    // 显示室内路径规划的时间、距离与步行路线说明
                    for (IndoorRouteLine indoorRouteLine : indoorRouteResult.getRouteLines()) {
                        // Integer-divides the duration by 60 and adds 1. For example, 130 gives 3,
                        // 120 gives 3, and 0 gives 1.
                        tvTime.setText("" + (indoorRouteLine.getDuration() / 60 + 1));
                        tvDistance.setText(String.valueOf(indoorRouteLine.getDistance()));

                        // Builds tips only for routes with more than one step.
                        if (indoorRouteLine.getAllStep().size() > 1) {
                            StringBuilder sb = new StringBuilder();
                            boolean blueAppended = false;
                            for (IndoorRouteLine.IndoorRouteStep indoorRouteStep : indoorRouteLine.getAllStep()) {
                                // An instruction with a "(" is rewritten with the bracketed part
                                // first. For example, "walk 20m(to gate)" becomes "to gate(walk
                                // 20m), ". The first such step gets the blue-route prefix and all
                                // later ones get the green-route prefix.
                                String[] instructions = indoorRouteStep.getInstructions().split("\\(");
                                if (instructions.length > 1) {
                                    if (!blueAppended) {
                                        sb.append("请先沿蓝色路线步行");
                                        blueAppended = true;
                                    } else {
                                        sb.append("再沿绿色路线步行");
                                    }
                                    sb.append(instructions[1].replace(")", "") + "(" + instructions[0] + "), ");
                                }
                                // Each step's node details are appended after the step text,
                                // comma-separated.
                                if (indoorRouteStep.getStepNodes() != null && indoorRouteStep.getStepNodes().size() > 0) {
                                    for (IndoorRouteLine.IndoorRouteStep.IndoorStepNode indoorRouteInfo : indoorRouteStep.getStepNodes()) {
                                        sb.append(indoorRouteInfo.getDetail() + ", ");
                                    }
                                }
                            }
                            sb.append("到达目的地");
                            tvTips.setText(sb.toString());
                            tvTips.setVisibility(View.VISIBLE);

                        } else {
                            // For a single-step route the tips line is hidden and emptied.
                            tvTips.setVisibility(View.GONE);
                            tvTips.setText("");
                        }

                    }


                }


            } else {
                // On failure the map is cleared and re-marked with distinct end and start icons.
                // Time and distance are hidden and the no_route text is shown instead.
                mBaiduMap.clear();

                MapUtil.addMarker(mBaiduMap, new LatLng(shopInfo.getLat(), shopInfo.getLng()), R.mipmap.ic_map_route_end);
                MapUtil.addMarker(mBaiduMap, userLocation, R.mipmap.ic_map_route_start);

                String desc = getResources().getString(R.string.no_route);
                llTimeDistance.setVisibility(View.GONE);
                tvTips.setText(desc);
                tvTips.setVisibility(View.VISIBLE);
            }


        }

        @Override
        public void onGetBikingRouteResult(BikingRouteResult bikingRouteResult) {

        }

        @Override
        public void onGetIntegralRouteResult(IntegralRouteResult integralRouteResult) {

        }

    }

    /**
     * 地图移动至对应的位置
     */
    private void moveLocation(LatLng latlng) {

        // A null position is skipped. Zoom 20 is applied as a separate update after centring.
        if (latlng != null) {
            // 第一步，设置地图状态
            mBaiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(latlng));
            // 第二步，设置地图缩放级别
            mBaiduMap.setMapStatus(MapStatusUpdateFactory.zoomTo(20));

        }
    }

    /**
     * 定位结果回调
     */
    private class locationListener extends BDAbstractLocationListener {

        @Override
        public void onReceiveLocation(BDLocation bdLocation) {

            // Only location types 61 and 161 are accepted. Any other type shows a toast and leaves
            // userLocation and the map unchanged.
            if (bdLocation.getLocType() != 61 && bdLocation.getLocType() != 161) {
                AndroidUtil.toast("定位失败, 请开启GPS或开放定位权限!");
                return;
            }

            // Feeds the location layer enabled in initView, using the fix's radius as accuracy and
            // its direction for the heading.
            MyLocationData locData =
                    new MyLocationData.Builder().accuracy(bdLocation.getRadius())
                            // 此处设置开发者获取到的方向信息，顺时针0-360
                            .direction(bdLocation.getDirection()).latitude(bdLocation.getLatitude())
                            .longitude(bdLocation.getLongitude()).build();
            // 设置定位数据
            mBaiduMap.setMyLocationData(locData);

            // Every accepted fix triggers a server request, so the airport check repeats on each
            // scan.
            userLocation = new LatLng(bdLocation.getLatitude(), bdLocation.getLongitude());
            getAirportByLocation();
        }
    }

    /**
     * 用户当前位置是否在机场内
     */
    private void getAirportByLocation() {
        // The airport code comes from stored preferences, and the coordinates are sent as strings
        // with locationType "1".
        Map<String, Object> map = new HashMap<>();
        map.put("airportCode", SpUtil.get("airportCode")); // 机场编号
        map.put("lat", userLocation.latitude + ""); // 纬度
        map.put("locationType", "1"); // 定位类型
        map.put("lon", userLocation.longitude + ""); // 经度

        HttpSender.getInstance()
                .setContext(getActivity())
                .setUrl(Api.getApiUrl(Const.getAirPortByLocation))
                .setShowDialog(false)
                .setObj(map)
                .setCallback(new CommonCallback(getActivity()) {
                    @Override
                    public void onResponse(String response) {
                        super.onResponse(response);
                        ResAirportByLocation resAirportByLocation = JsonUtil.json2Bean(response, ResAirportByLocation.class);
                        // An isLocation of 1 means inside. Then a route is requested and the
                        // locate button, floor bar and time/distance row are shown. Any other
                        // value hides them and shows the not_at_airport tip.
                        if (resAirportByLocation.getIsLocation() == 1) {
                            calcRoute();
                            // 用户在机场内
                            iv_local.setVisibility(View.VISIBLE);
                            llFloor.setVisibility(View.VISIBLE);
                            llTimeDistance.setVisibility(View.VISIBLE);
                        } else {
                            tvTips.setText(getActivity().getString(R.string.not_at_airport));
                            // 用户在机场外
                            iv_local.setVisibility(View.GONE);
                            llFloor.setVisibility(View.GONE);
                            tvTips.setVisibility(View.VISIBLE);
                            llTimeDistance.setVisibility(View.GONE);
                        }

                    }
                }).send();
    }


    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Clears every check and then checks the tapped floor, leaving exactly one checked. For
        // example, tapping position 1 in B1, F1, F2 makes F1 the start floor for the new route.
        for (ResMapFloor resMapFloor : shopInfo.getFloorList()) {
            resMapFloor.setChecked(false);
        }
        shopInfo.getFloorList().get(position).setChecked(true);
        setFloor(shopInfo.getFloorList().get(position).getFloor());

        // Passes the same list again so the grid redraws with the new checked state.
        adapterRouteFloor.setNewData(shopInfo.getFloorList());
        calcRoute();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The MapView must receive the activity's lifecycle calls.
        mvMap.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mvMap.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Turns off the location layer and stops indoor mode before stopping the client. Then it
        // destroys the map view and drops its reference.
        if (mBaiduMap != null) {
            // 关闭定位图层
            mBaiduMap.setMyLocationEnabled(false);
        }
        // 停止定位客户端
        if (mLocationClient != null) {
            // 停止室内定位
            mLocationClient.stopIndoorMode();
            mLocationClient.stop();
        }
        mvMap.onDestroy();
        mvMap = null;
    }


}
