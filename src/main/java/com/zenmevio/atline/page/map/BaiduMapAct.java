/*
 * Shows an interactive map with the device's live position and a floor picker for indoor
 * buildings, and, when started with an arFlag of "1", adds terminal flag markers and per-floor AR
 * model markers fetched from the server. onCreate runs setup in a fixed order: initView sets
 * mBaiduMap and arFlag, which every later step reads. The indoor-map listener builds floorList,
 * floorIndex and buildInfo; the floor picker, map taps and shop lookups read that state, and it is
 * cleared when the map leaves the building or zooms out. Tapping a POI fetches shop details into a
 * shop sheet, tapping an AR marker opens an AR sheet, and opening either sheet closes the other.
 */
package com.zenmevio.atline.page.map;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.hutool.core.util.StrUtil;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapBaseIndoorMapInfo;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.UiSettings;
import com.baidu.mapapi.model.LatLng;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.zenmevio.atlib.entity.ResLocationSp;
import com.zenmevio.atlib.entity.ResMapLocation;
import com.zenmevio.atlib.util.AndroidUtil;
import com.zenmevio.atlib.util.JsonUtil;
import com.zenmevio.atlib.util.LocationUtil;
import com.zenmevio.atlib.util.LogUtil;
import com.zenmevio.atlib.util.SpUtil;
import com.zenmevio.atlib.util.http.HttpResObj;
import com.zenmevio.atlib.util.http.HttpSender;
import com.zenmevio.atlib.util.map.MapUtil;
import com.zenmevio.atline.R;
import com.zenmevio.atline.adapter.AdapterMapFloor;
import com.zenmevio.atline.base.Api;
import com.zenmevio.atline.base.BaseAct;
import com.zenmevio.atline.base.Const;
import com.zenmevio.atline.callback.CommonCallback;
import com.zenmevio.atline.dialog.MapArDialog;
import com.zenmevio.atline.dialog.MapShopDia;
import com.zenmevio.atline.entity.res.AirPortArFlagsEntity;
import com.zenmevio.atline.entity.res.ResAirport;
import com.zenmevio.atline.entity.res.ResMapDiaShop;
import com.zenmevio.atline.entity.res.ResMapFloor;
import com.zenmevio.atline.entity.res.airport.ResAirportByLocation;
import com.zenmevio.atline.entity.res.airport.ResAirportShop;
import com.zenmevio.atline.entity.res.mapentity.MapModelListEntity;
import com.zenmevio.atline.page.ai.base.MainUnityActivity;
import com.zenmevio.atline.page.webview.DSBridgeWeb;
import com.zenmevio.atline.util.ServiceUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Map screen that also receives item clicks from the floor list through onItemClick.
 */
public class BaiduMapAct extends BaseAct implements BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.mvMap)
    MapView mvMap;
    @BindView(R.id.llFloor)
    LinearLayout llFloor;
    @BindView(R.id.ryFloor)
    RecyclerView ryFloor;
    @BindView(R.id.llBottom)
    ConstraintLayout llBottom;
    @BindView(R.id.iv_local)
    ImageView iv_local;


    private BaiduMap mBaiduMap;                                 //百度地图对象
    /**
     * Position in floorList of the checked floor; -1 until the indoor listener first shows a
     * building, which sets it to 0 or to the tapped terminal's floor.
     */
    private int floorIndex = -1;                                //楼层索引
    /**
     * Null whenever the map is outdoors; its ID is passed with every floor switch, and a null
     * value makes POI taps show a return-to-airport toast.
     */
    private MapBaseIndoorMapInfo buildInfo;                                     //楼层数据缓存
    /**
     * Rebuilt each time a building's indoor map appears and set to null by hideIndoor; map clicks
     * and shop lookups check it for null and size before indexing with floorIndex.
     */
    private List<ResMapFloor> floorList;
    private AdapterMapFloor adapterMapFloor;

    private MapShopDia mapShopDia;
    /**
     * Created on the first shop response and then reused, so each lookup overwrites its fields
     * before the sheet is shown.
     */
    private ResMapDiaShop shopInfo;
    private LocationClient mLocationClient;

    /**
     * Last accepted fix; stays null until a GPS or network fix arrives, so the locate button does
     * nothing before then.
     */
    private LatLng userLocation;
    /**
     * Floor from the last indoor fix, kept so the map switches floors only when the reported floor
     * changes.
     */
    private String userFloor;
    private MapArDialog mapArDialog;
    /**
     * clickMarker highlights the last tapped shop POI; clickArMarker is the highlighted copy that
     * replaces a tapped AR model marker.
     */
    private Marker clickMarker, clickArMarker;
    /**
     * Keeps the airport-by-location request to the first fix only: it is 0 before that fix and at
     * least 1 afterwards.
     */
    private int locationCount = 0;
    private ResAirport resAirport;
    /**
     * Read from the launching intent in initView; only the value "1" turns on terminal flags and
     * AR model markers.
     */
    private String arFlag;
    //每个点的坐标点
    List<OverlayOptions> overlayOptions, flagsOptions;
    MapModelListEntity listArEntity;
    private AirPortArFlagsEntity flagsEntity;
    /**
     * Airport-presence value from the location request; 1 shows the locate button, and the value
     * is handed to the shop sheet.
     */
    private int isLocation;
    /**
     * Last indoor state reported by the SDK, read by the zoom listener.
     */
    private boolean isIndoor = false;
    /**
     * Terminal from the last flag tap; when set, the indoor listener opens the first of its
     * floors.
     */
    private AirPortArFlagsEntity.TerminalListBean terminalListBean;
    private LatLng arLocation;
    private Marker flagArMarker;

    /**
     * Setup order matters: initView must come first because initIndoor, initLocation and initData
     * all use mBaiduMap, and initData also reads arFlag.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_baidu_maps);
        init(this);
        initView();
        initIndoor();
        initLocation();
        initData();
    }


    /**
     * Outside AR mode it returns at once, so no terminal flags load and no marker listener is set.
     * Otherwise it requests the terminal list and installs a listener that sorts each tapped
     * marker into a terminal flag, an AR model, or neither.
     */
    private void initData() {
        if (!arFlag.equals("1")) {
            return;
        }
        getFlagsMarkerData();
        mBaiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                boolean isTerminal = false;
                int terminalIndex = 0;
                // A marker counts as a terminal when its latitude exactly equals a terminal's
                // parsed latitude; longitude is not compared, and the last match in the list wins.
                if (flagsEntity != null && flagsEntity.getTerminalList() != null && flagsEntity.getTerminalList().size() > 0) {
                    for (int i = 0; i < flagsEntity.getTerminalList().size(); i++) {
                        if (marker.getPosition().latitude == Double.parseDouble(flagsEntity.getTerminalList().get(i).getBaiduLat())) {
                            isTerminal = true;
                            terminalIndex = i;
                        }
                    }
                }
                if (isTerminal) {
                    terminalListBean = flagsEntity.getTerminalList().get(terminalIndex);
                    // Centring and zooming to 18 brings up the building's indoor map;
                    // terminalListBean is stored just before so the indoor listener can open that
                    // terminal's floor.
                    mBaiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(new LatLng(Double.parseDouble(terminalListBean.getBaiduLat()), Double.parseDouble(terminalListBean.getBaiduLon()))));
                    mBaiduMap.setMapStatus(MapStatusUpdateFactory.zoomTo(18));
                }
                LogUtil.d("onMarkerClick: latitude=" + marker.getPosition().latitude + "," + marker.getPosition().longitude);
                boolean isArModel = false;
                int modelIndex = 0;
                if (listArEntity != null && listArEntity.getModelList() != null && listArEntity.getModelList().size() > 0) {
                    for (int i = 0; i < listArEntity.getModelList().size(); i++) {
                        // AR models match by latitude alone, taken from index 1 of their
                        // comma-separated location string.
                        if (marker.getPosition().latitude == getLat(listArEntity.getModelList().get(i).getBaiduLocation(), 1)) {
                            isArModel = true;
                            modelIndex = i;
                        }
                    }
                }
                if (isArModel) {
                    // Opens the AR sheet for the matched model and removes any shop highlight.
                    getRouteTime(listArEntity.getModelList().get(modelIndex));
                    if (clickMarker != null) {
                        clickMarker.remove();
                    }
                    if (clickArMarker != null) {
                        // When a different AR marker is highlighted, it goes back to a plain AR
                        // marker and the tapped one is swapped for a highlighted copy. Tapping the
                        // already highlighted marker leaves both unchanged.
                        if (clickArMarker.getPosition().latitude != marker.getPosition().latitude) {
                            MapUtil.addDeArMarker(mBaiduMap, new LatLng(clickArMarker.getPosition().latitude, clickArMarker.getPosition().longitude));
                            clickArMarker.remove();
                            clickArMarker = MapUtil.addArMarker(mBaiduMap, new LatLng(marker.getPosition().latitude, marker.getPosition().longitude));
                            marker.remove();
                        }
                    } else {
                        // With no earlier highlight, the tapped marker is removed and replaced by
                        // a highlighted copy at the same position, so clickArMarker always points
                        // at a new Marker.
                        clickArMarker = MapUtil.addArMarker(mBaiduMap, new LatLng(marker.getPosition().latitude, marker.getPosition().longitude));
                        marker.remove();
                    }

                }

                return false;
            }
        });
    }

    /**
     * Sends the saved airportCode to the AR airport config endpoint; terminal flags are drawn only
     * when the parsed response holds at least one terminal.
     */
    private void getFlagsMarkerData() {
        Map map = new HashMap<>();
        map.put("airportCode", SpUtil.get("airportCode"));
        HttpSender.getInstance().setContext(getActivity()).setUrl(Api.getApiUrl(Const.getArAirportConfig))
                .setObj(map).setCallback(new CommonCallback(getActivity()) {
            @Override
            public void onResponse(String resStr) {
                super.onResponse(resStr);
                flagsEntity = JsonUtil.json2Bean(resStr, AirPortArFlagsEntity.class);
                if (flagsEntity != null && flagsEntity.getTerminalList() != null && flagsEntity.getTerminalList().size() > 0) {
                    setFlagsMarker(flagsEntity.getTerminalList());
                }
            }
        }).send();
    }

    /**
     * Builds a fresh flagsOptions list, leaving it non-null so hideIndoor knows the flags are on
     * the map. Each terminal's latitude and longitude strings are parsed with Double.parseDouble
     * and drawn with the AR icon.
     */
    private void setFlagsMarker(List<AirPortArFlagsEntity.TerminalListBean> terminalList) {
        flagsOptions = new ArrayList<>();
        //添加marker
        for (int i = 0; i < terminalList.size(); i++) {
            LatLng latLng = new LatLng(Double.parseDouble(terminalList.get(i).getBaiduLat()),
                    Double.parseDouble(terminalList.get(i).getBaiduLon()));
            LogUtil.d("onMarker: " + latLng.latitude + "   " + latLng.longitude);
            //marker 的图片
            BitmapDescriptor bitmap = BitmapDescriptorFactory
                    .fromResource(R.drawable.ic_click_ar);
            //option 生成OverlayOptions类型的对象,集合后续添加到地图
            OverlayOptions option = new MarkerOptions()
                    .position(latLng)
                    .icon(bitmap);
            flagsOptions.add(option);
        }
        //添加到地图

        mBaiduMap.addOverlays(flagsOptions);
    }

    /**
     * Only delegates to showAr.
     */
    private void getRouteTime(MapModelListEntity.ModelListBean bean) {
        showAr(bean);
    }

    /**
     * Requests the AR models for the saved airport and the floor checked in the list. getFloor
     * returns "" when no floor is checked, and a non-empty model list replaces every overlay via
     * setMarker.
     */
    private void getMarkerData() {
        Map map = new HashMap<>();
        map.put("airportCode", SpUtil.get("airportCode"));
        map.put("floor", getFloor());
        HttpSender.getInstance().setContext(getActivity()).setUrl(Api.getApiUrl(Const.queryModelListByAirport))
                .setObj(map).setCallback(new CommonCallback(getActivity()) {
            @Override
            public void onResponse(String resStr) {
                super.onResponse(resStr);
                listArEntity = JsonUtil.json2Bean(resStr, MapModelListEntity.class);
                if (listArEntity != null && listArEntity.getModelList() != null && listArEntity.getModelList().size() > 0) {
                    setMarker(listArEntity.getModelList());
                }
            }
        }).send();
    }

    /**
     * 获取当前楼层
     */
    private String getFloor() {
        // Scans the adapter data and keeps the last checked floor, so it returns "" when nothing
        // is checked.
        String floor = "";
        for (int i = 0; i < adapterMapFloor.getData().size(); i++) {
            if (adapterMapFloor.getData().get(i).isChecked()) {
                floor = adapterMapFloor.getData().get(i).getFloor();
            }


        }
        return floor;
    }

    /**
     * clear() removes every overlay, including terminal flags and the shop highlight.
     * clickArMarker is also dropped and nulled so a later tap cannot restore a marker from the
     * previous floor.
     */
    private void setMarker(List<MapModelListEntity.ModelListBean> modelList) {
        mBaiduMap.clear();
        if (clickArMarker != null) {
            clickArMarker.remove();
            clickArMarker = null;
        }
        overlayOptions = new ArrayList<>();
        //添加marker
        for (int i = 0; i < modelList.size(); i++) {
            // Index 1 gives the latitude and index 0 the longitude; a blank or single-value string
            // puts the marker at 0,0.
            LatLng latLng = new LatLng(getLat(modelList.get(i).getBaiduLocation(), 1),
                    getLat(modelList.get(i).getBaiduLocation(), 0));
            LogUtil.d("onMarker: " + latLng.latitude + "   " + latLng.longitude);
            //marker 的图片
            BitmapDescriptor bitmap = BitmapDescriptorFactory
                    .fromResource(R.drawable.ic_map_mark);
            //option 生成OverlayOptions类型的对象,集合后续添加到地图
            OverlayOptions option = new MarkerOptions()
                    .position(latLng)
                    .icon(bitmap);
            overlayOptions.add(option);
        }
        //添加到地图

        mBaiduMap.addOverlays(overlayOptions);
    }

    // 取逗号分隔坐标串中第 i 项，索引 0 为经度，1 为纬度
    private double getLat(String baiduLocation, int i) {
        double lat = 0;
        if (!StrUtil.isBlank(baiduLocation)) {
            String[] s = baiduLocation.split(",");
            // With fewer than two parts the result stays 0. For example, "116.5,40.1" gives 40.1
            // for i=1, while "116.5" gives 0.
            if (s.length > 1) {
                lat = Double.parseDouble(s[i]);
            }
        }
        return lat;
    }

    /**
     * Reads arFlag, sets up the map without zoom, scale, compass, rotation or tilt, and attaches
     * the floor list adapter.
     */
    private void initView() {
        arFlag = getIntent().getStringExtra("arFlag");
        mvMap.showZoomControls(false);
        mvMap.showScaleControl(false);
        mBaiduMap = mvMap.getMap();
        // Indoor maps must be enabled for the indoor listener in initIndoor to be called.
        mBaiduMap.setIndoorEnable(true);
        // The starting zoom of 16 equals the threshold below which the zoom listener hides the
        // indoor picker.
        mBaiduMap.setMapStatus(MapStatusUpdateFactory.zoomTo(16));
        // 开启定位图层
        mBaiduMap.setMyLocationEnabled(true);
        UiSettings uiSettings = mBaiduMap.getUiSettings();
        uiSettings.setCompassEnabled(false);    //指南针
        uiSettings.setRotateGesturesEnabled(false);//旋转
        uiSettings.setOverlookingGesturesEnabled(false);//俯仰
        mBaiduMap.setOnMapClickListener(new mapCLick());
        //楼层列表
        adapterMapFloor = new AdapterMapFloor(getActivity());
        adapterMapFloor.setOnItemClickListener(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        ryFloor.setLayoutManager(layoutManager);
        ryFloor.setAdapter(adapterMapFloor);

    }

    /**
     * Installs two listeners. One hides the indoor state when zoom drops below 16, and the other
     * builds the floor picker when the SDK reports entering a building and tears it down when
     * leaving.
     */
    private void initIndoor() {
        //  监听地图状态
        mBaiduMap.setOnMapStatusChangeListener(new BaiduMap.OnMapStatusChangeListener() {
            // 地图状态改变开始时调用。
            @Override
            public void onMapStatusChangeStart(MapStatus mapStatus) {

            }

            // 地图状态变化中
            @Override
            public void onMapStatusChange(MapStatus mapStatus) {

            }

            // 地图状态改变结束
            @Override
            public void onMapStatusChangeFinish(MapStatus mapStatus) {
                LogUtil.i("onMapStatusChangeFinish.zoom: " + mapStatus.zoom);
                // Zooming out below 16 while indoors clears floor state, even before the SDK
                // reports leaving the building.
                if (mapStatus.zoom < 16 && isIndoor) {
                    hideIndoor();
                }
            }

            @Override
            public void onMapStatusChangeStart(MapStatus mapStatus, int i) {

            }
        });

        // 监听室内图
        mBaiduMap.setOnBaseIndoorMapListener((bl, res) -> {
            LogUtil.e("室内地图:" + bl);
            isIndoor = bl;
            if (bl) {
                // floorList is reset before the null check, so a building with no floor data
                // leaves an empty list and shows no picker.
                floorList = new ArrayList<>();
                buildInfo = res;
                if (buildInfo == null || buildInfo.getFloors() == null) {
                    return;
                }
                for (String floor : buildInfo.getFloors()) {
                    ResMapFloor resMapFloor = new ResMapFloor();
                    resMapFloor.setFloor(floor);
                    floorList.add(resMapFloor);
                }
                if (floorList.size() > 0) {
                    llFloor.setVisibility(View.VISIBLE);
                    adapterMapFloor.setNewData(floorList);
                    // Defaults to the first floor. With a tapped terminal, the floor equal to its
                    // first listed floor is chosen, last match winning. For example, floors [B1,
                    // F1, F2] and terminal floor "F2" give index 2.
                    floorIndex = 0;
                    if (terminalListBean != null) {
                        for (int i = 0; i < floorList.size(); i++) {
                            if (floorList.get(i).getFloor().equals(terminalListBean.getBaidudFloor().get(0))) {
                                floorIndex = i;
                            }
                        }
                    } else {
                        floorIndex = 0;
                    }
                    // The adapter was handed this same list, so checking the item here is what
                    // getFloor later sees.
                    floorList.get(floorIndex).setChecked(true);

                    mBaiduMap.switchBaseIndoorMapFloor(buildInfo.getFloors().get(floorIndex), buildInfo.getID());//切换地图楼层
                    LogUtil.e("floor=" + buildInfo.getFloors().get(floorIndex) + "buildId=" + buildInfo.getID());
                    // Clearing removes the terminal flags; setting flagsOptions to null lets
                    // hideIndoor redraw them after leaving the building.
                    mBaiduMap.clear();
                    flagsOptions = null;
                    if (arFlag.equals("1")) {
                        getMarkerData();
                    }

                }
            } else {
                hideIndoor();
            }
        });
    }

    /**
     * Terminal flags are redrawn only if an indoor switch cleared them and terminals exist. The AR
     * sheet closes, and buildInfo and floorList become null, so POI taps ask the user to return
     * and map clicks do nothing.
     */
    private void hideIndoor() {
        if (flagsOptions == null && flagsEntity != null && flagsEntity.getTerminalList() != null && flagsEntity.getTerminalList().size() > 0) {
            mBaiduMap.clear();
            setFlagsMarker(flagsEntity.getTerminalList());
        }
        if (mapArDialog != null) {
            mapArDialog.dismiss();
        }
        llFloor.setVisibility(View.GONE);
        buildInfo = null;
        floorList = null;


    }

    /**
     * Starts repeating location updates every 500 ms in bd09ll coordinates, with address and
     * indoor positioning, and shows the fix with a custom icon. Any exception during setup is
     * logged and turned into a location-failure toast.
     */
    private void initLocation() {
        // 声明LocationClient类
        try {
            mLocationClient = new LocationClient(this);
            LocationClientOption option = new LocationClientOption();
            option.setOpenGps(true);
            option.setCoorType("bd09ll");
            option.setScanSpan(500);
            option.setIsNeedAddress(true);
            mLocationClient.setLocOption(option);
            mLocationClient.registerLocationListener(new locationListener());
            // NORMAL mode leaves the camera where it is on each fix; true turns on direction
            // display.
            MyLocationConfiguration cof = new MyLocationConfiguration(
                    MyLocationConfiguration.LocationMode.NORMAL, true, BitmapDescriptorFactory
                    .fromResource(R.mipmap.ic_location_now));

            mBaiduMap.setMyLocationConfiguration(cof);

            mLocationClient.start();
            mLocationClient.startIndoorMode();
        } catch (Exception e) {
            LogUtil.e("initLocation: " + e.getMessage());
            AndroidUtil.toast("定位失败, 请开启GPS或开放定位权限!");
        }
    }

    /**
     * Back closes the screen. Locate centres on the last fix at zoom 20 and is ignored until a fix
     * exists.
     */
    @OnClick({R.id.iv_back, R.id.iv_local})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_local:
                if (userLocation != null) {
                    mBaiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(userLocation));
                    locationCount = locationCount + 1;
                    mBaiduMap.setMapStatus(MapStatusUpdateFactory.zoomTo(20));
                }

                break;
        }
    }

    /**
     * Accepts only GPS and network fixes; every other type shows a toast.
     */
    private class locationListener extends BDAbstractLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {
            if (location.getLocType() == BDLocation.TypeGpsLocation ||
                    location.getLocType() == BDLocation.TypeNetWorkLocation) {
                LogUtil.d("onReceiveLocation: " + JsonUtil.toJson(location));
                ResLocationSp sp = new ResLocationSp();
                // Status 200 needs a location-where value of 1 and an adCode that checkOutside
                // does not reject; anything else saves status 205 with the out-of-area message.
                if (location.getLocationWhere() == 1 && !LocationUtil.getInstance().checkOutside(location.getAdCode())) {
                    sp.setStatus(200);
                } else {
                    sp.setStatus(205);
                    sp.setMsg(getResources().getString(R.string.location_out));
                }
                sp.setBdLocation(JsonUtil.clone(location, ResMapLocation.class));
                // The status and a copy of the fix are saved as JSON in shared preferences under
                // "locationInfo".
                SpUtil.put("locationInfo", JsonUtil.toJson(sp));

                // 构造定位数据
                MyLocationData locData = new MyLocationData.Builder()
                        .accuracy(location.getRadius())
                        // 此处设置开发者获取到的方向信息，顺时针0-360
                        .direction(location.getDirection())
                        .latitude(location.getLatitude())
                        .longitude(location.getLongitude()).build();

                // 设置定位数据
                mBaiduMap.setMyLocationData(locData);
                // userLocation is set before the count check because getAirportByLocation reads
                // it.
                userLocation = new LatLng(location.getLatitude(), location.getLongitude());
                LogUtil.e("lat=" + location.getLatitude() + "lot=" + location.getLongitude());
                if (locationCount < 1) {
                    locationCount++;
                    getAirportByLocation();
                }

                if (location.getFloor() != null) {
                    String buildingID = location.getBuildingID();
                    String buildingName = location.getBuildingName();
                    String floor = location.getFloor();
                    // userFloor starts null, so the first indoor fix always switches the map to
                    // the reported floor; after that, only a change switches it.
                    boolean floorChanged = !floor.equals(userFloor);
                    userFloor = floor;
                    mLocationClient.startIndoorMode();
                    LogUtil.d("buildingID: " + buildingID);
                    LogUtil.d("buildingName: " + buildingName);
                    LogUtil.d("floor: " + floor);
                    LogUtil.e("buildID=" + buildingID + "floor=" + floor);

                    if (floorChanged) {
                        mBaiduMap.switchBaseIndoorMapFloor(floor, buildingID);
                    }
                }
            } else {
                AndroidUtil.toast("定位失败, 请开启GPS或开放定位权限!");
            }

        }

    }

    /**
     * Posts the fix as strings with the saved airportCode. A response with isLocation 1 shows the
     * locate button and zooms to 18 on the user; any other value hides it and zooms to 15 on the
     * airport coordinates from the response.
     */
    private void getAirportByLocation() {
        Map map = new HashMap<>();
        map.put("airportCode", SpUtil.get("airportCode"));
        map.put("lat", userLocation.latitude + "");
        map.put("locationType", "1");
        map.put("lon", userLocation.longitude + "");
        HttpSender.getInstance().setContext(getActivity()).setUrl(Api.getApiUrl(Const.getAirPortByLocation)).setShowDialog(false)
                .setObj(map).setCallback(new CommonCallback(getActivity()) {
            @Override
            public void onResponse(String resStr) {
                super.onResponse(resStr);
                ResAirportByLocation resAirport = JsonUtil.json2Bean(resStr, ResAirportByLocation.class);

                if (resAirport.getIsLocation() == 1) {
                    isLocation = resAirport.getIsLocation();
                    iv_local.setVisibility(View.VISIBLE);
                    mBaiduMap.setMapStatus(MapStatusUpdateFactory.zoomTo(18));
                    mBaiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(userLocation));
                } else {
                    isLocation = resAirport.getIsLocation();
                    iv_local.setVisibility(View.GONE);
                    mBaiduMap.setMapStatus(MapStatusUpdateFactory.zoomTo(15));
                    mBaiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(new LatLng(resAirport.getQueryAirPortItemResDTO().getBaiduLat(), resAirport.getQueryAirPortItemResDTO().getBaiduLon())));
                }
            }
        }).send();
    }

    /**
     * Handles taps on the map surface and on built-in points of interest.
     */
    private class mapCLick implements BaiduMap.OnMapClickListener {
        @Override
        public void onMapClick(LatLng latLng) {
            LogUtil.d("onMapClick: " + latLng.latitude + "," + latLng.longitude);
            // A plain map tap puts the indoor map back on the floor checked in the floor list, in
            // the building now shown; outdoors there is no floor list and nothing changes.
            if (floorList != null && floorList.size() > 0) {
                mBaiduMap.switchBaseIndoorMapFloor(floorList.get(floorIndex).getFloor(), buildInfo.getID());
            }
        }

        /**
         * POI taps are ignored with a return-to-airport toast while no building is shown;
         * otherwise the shop lookup runs.
         */
        @Override
        public void onMapPoiClick(MapPoi mapPoi) {
            LogUtil.d("onMapPoiClick: " + mapPoi.getName() + "," + mapPoi.getPosition().latitude + "," + mapPoi.getPosition().longitude + "," + mapPoi.getUid());
            if (buildInfo == null) {
                AndroidUtil.toast(getResources().getString(R.string.return_airport));
                return;
            }
            getShopInfo(mapPoi);
        }
    }

    /**
     * Shows the shop sheet, closing any open AR sheet first. A single MapShopDia is reused, and
     * any earlier copy is dismissed before its data and listeners are replaced.
     */
    private void showShopPoi() {

        if (mapArDialog != null && mapArDialog.getDialog() != null && mapArDialog.getDialog().isShowing()) {
            mapArDialog.dismiss();
        }
        int distance = AndroidUtil.dp2px(10);
        if (mapShopDia == null) {
            mapShopDia = new MapShopDia();
        } else {
            mapShopDia.dismissDia();
        }
        mapShopDia.setResMapDiaShop(shopInfo);
        // Tapping the shop name recentres on the shop; tapping the sheet opens RouteAct with the
        // shop as JSON.
        mapShopDia.setNameClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBaiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(new LatLng(shopInfo.getLat(), shopInfo.getLng())));
            }
        });
        mapShopDia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Map<String, String> map = new HashMap<>();
                map.put("shopInfo", JsonUtil.toJson(shopInfo));
                AndroidUtil.intentAct(getActivity(), RouteAct.class, map);
            }
        });
        mapShopDia.setOnLifeListener(new MapShopDia.OnLifeListener() {
            @Override
            public void onShow(int height) {
                // Raises the bottom controls by the sheet height plus 10 dp so they stay above it,
                // and restores the 10 dp padding when the sheet closes.
                llBottom.setPadding(distance, distance, distance, height + distance);
            }

            @Override
            public void onClose() {
                if (clickMarker != null) {
                    clickMarker.remove();
                }
                llBottom.setPadding(distance, distance, distance, distance);
            }
        });
        mapShopDia.setIsLocation(isLocation);
        mapShopDia.show(getSupportFragmentManager(), "shop");

    }



    /**
     * Shows the AR sheet for a model, closing the shop sheet first. If the sheet is already
     * showing the same baiduLocation, it returns without reopening; otherwise the previous
     * instance is dismissed and reused.
     */
    private void showAr(MapModelListEntity.ModelListBean bean) {
        int distance = AndroidUtil.dp2px(10);
        if (mapShopDia != null && mapShopDia.getDialog() != null && mapShopDia.getDialog().isShowing()) {
            mapShopDia.dismiss();
        }

        if (mapArDialog == null) {
            mapArDialog = new MapArDialog();
        }else {
            if(mapArDialog.getDialog() != null && mapArDialog.getDialog().isShowing() && mapArDialog.getResMapDiaShop() != null && mapArDialog.getResMapDiaShop().getBaiduLocation().equals(bean.getBaiduLocation()))
                return;
            mapArDialog.dismiss();
        }
        mapArDialog.setModelListBean(bean);
        mapArDialog.setOnLeftAndRightListener(new MapArDialog.OnLeftAndRightListener() {
            @Override
            public void onLeftClick(MapModelListEntity.ModelListBean bean) {
                // Launching the AR scene needs a logged-in user; the model goes to
                // MainUnityActivity as pretty-printed JSON.
                if (!ServiceUtil.checkLogin(getActivity()))
                    return;
                Map<String, String> map = new HashMap<>();
                map.put("data", JsonUtil.toJsonPretty(bean));
                AndroidUtil.intentAct(getActivity(), MainUnityActivity.class, map);
                mapArDialog.dismiss();
            }

            @Override
            public void onRightClick(MapModelListEntity.ModelListBean bean) {
                // The right button opens a fixed AR guide page in DSBridgeWeb.
                Map<String, String> map = new HashMap<>();
                map.put("url", "https://static.skyguide.example/AR/ar-web/index.html#/ar/arGuide");
                AndroidUtil.intentAct(getActivity(), DSBridgeWeb.class, map);
            }
        });
        mapArDialog.setOnCloseListener(new MapArDialog.OnRightCloseListener() {
            @Override
            public void onRightCloseClick(MapModelListEntity.ModelListBean bean) {
                // Closing the sheet turns the highlighted AR marker back into a plain one and
                // resets the bottom padding.
                if (clickArMarker != null) {
                    MapUtil.addDeArMarker(mBaiduMap, new LatLng(clickArMarker.getPosition().latitude, clickArMarker.getPosition().longitude));
                    clickArMarker.remove();
                    clickArMarker = null;
                    llBottom.setPadding(distance, distance, distance, distance);
                }
            }

            @Override
            public void onShow(int height) {
                llBottom.setPadding(distance, distance, distance, height + distance);

            }


        });
        mapArDialog.show(getSupportFragmentManager(), "shop");

    }

    /**
     * 获取商铺最新信息
     */
    private void getShopInfo(MapPoi mapPoi) {
        // Looks up the shop at the tapped POI, sending its UID as the flag, or "baiduempty" when
        // the UID is blank.
        Map map = new HashMap<>();
        map.put("airportCode", SpUtil.get("airportCode"));
        map.put("lat", mapPoi.getPosition().latitude + "");
        map.put("locationType", "1");
        map.put("lon", mapPoi.getPosition().longitude + "");
        map.put("flag", StrUtil.isBlank(mapPoi.getUid()) ? "baiduempty" : mapPoi.getUid());
        HttpSender.getInstance().setUrl(Api.getApiUrl(Const.getShopDetailByLocationFlag))
                .setContext(getActivity()).setShowDialog(false).setObj(map).setCallback(new CommonCallback(getActivity()) {
            @Override
            public void onResponse(String resStr) {
                super.onResponse(resStr);
                ResAirportShop shop = JsonUtil.json2Bean(resStr, ResAirportShop.class);
                if (shopInfo == null) {
                    shopInfo = new ResMapDiaShop();
                }
                // A positive location flag replaces the shop highlight and un-highlights any AR
                // marker; otherwise the user is asked to return to the airport.
                if (shop.isLocationFlag()) {
                    if (clickMarker != null) {
                        clickMarker.remove();
                    }
                    clickMarker = MapUtil.addMarker(mBaiduMap, mapPoi.getPosition());
                    if (clickArMarker != null) {
                        MapUtil.addDeArMarker(mBaiduMap, new LatLng(clickArMarker.getPosition().latitude, clickArMarker.getPosition().longitude));
                        clickArMarker.remove();
                        clickArMarker = null;
                    }
                    // Server details are used only when their mapflag equals the POI's UID.
                    // Otherwise the sheet shows the POI's own name and position, the checked
                    // floor, and placeholder hours, type and logo.
                    if (shop.getShopDetailResDTO() != null && !StrUtil.isBlank(mapPoi.getUid())
                            && mapPoi.getUid().equals(shop.getShopDetailResDTO().getMapflag())) {
                        shopInfo.setFloor(shop.getShopDetailResDTO().getCurrentMapFloor());
                        shopInfo.setLat(shop.getShopDetailResDTO().getBaiduLat());
                        shopInfo.setLng(shop.getShopDetailResDTO().getBaiduLon());
                        shopInfo.setName(shop.getShopDetailResDTO().getShopName());
                        shopInfo.setTime(shop.getShopDetailResDTO().getOpenTime());
                        shopInfo.setTypeName(shop.getShopDetailResDTO().getPrimaryBusiness());
                        shopInfo.setShopImage(shop.getShopDetailResDTO().getImageUrl());
                        shopInfo.setAddress(shop.getShopDetailResDTO().getShopAddress());
                    } else {
                        if (floorList != null && floorList.size() > 0) {
                            shopInfo.setFloor(floorList.get(floorIndex).getFloor());
                        }
                        shopInfo.setLat(mapPoi.getPosition().latitude);
                        shopInfo.setLng(mapPoi.getPosition().longitude);
                        shopInfo.setName(mapPoi.getName());
                        shopInfo.setTime("以实际运营时间为准");
                        shopInfo.setTypeName("其他");
                        shopInfo.setShopImage("https://static.skyguide.example/icon/logo144.png");
                        shopInfo.setAddress("");
                    }

                    shopInfo.setFloorList(floorList);
                    showShopPoi();
                } else {
                    AndroidUtil.toast(getResources().getString(R.string.return_airport));
                }
            }

            @Override
            public void onFailure(HttpResObj err) {
                // On a failed request, any open shop sheet is closed.
                if (mapShopDia != null) {
                    mapShopDia.dismissDia();
                }
            }

        }).send();

    }

    /**
     * Switching floors clears all overlays and closes both sheets, moves the check from floorIndex
     * to the tapped row, and switches the map. In AR mode it then reloads markers; getFloor
     * already sees the new check.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        mBaiduMap.clear();
        if (mapArDialog != null && mapArDialog.getDialog() != null && mapArDialog.getDialog().isShowing()) {
            mapArDialog.getDialog().dismiss();
        }
        if (mapShopDia != null) {
            mapShopDia.dismissDia();
        }
        floorList.get(floorIndex).setChecked(false);
        floorList.get(position).setChecked(true);
        adapterMapFloor.setNewData(floorList);
        LogUtil.e("floor=" + buildInfo.getFloors().get(position) + "buildId=" + buildInfo.getID());
        mBaiduMap.switchBaseIndoorMapFloor(floorList.get(position).getFloor(), buildInfo.getID());//切换地图楼层
        floorIndex = position;
        if (arFlag.equals("1")) {
            getMarkerData();
        }
    }

    /**
     * The MapView lifecycle calls are forwarded here, as the map SDK requires.
     */
    @Override
    protected void onResume() {
        super.onResume();
        mvMap.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mvMap.onPause();
    }

    @Override
    protected void onDestroy() {
        // Turns off the location layer, stops indoor mode and the location client, then destroys
        // the map view.
        super.onDestroy();
        // 关闭定位图层
        if (mBaiduMap != null) {
            mBaiduMap.setMyLocationEnabled(false);
        }
        if (mLocationClient != null) {
            mLocationClient.stopIndoorMode();
            mLocationClient.stop();
        }
        mvMap.onDestroy();
        mvMap = null;
    }
}
