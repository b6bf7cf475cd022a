/*
 * Shows an indoor-capable Baidu map that tracks the user's position, lists the floors of the
 * building in view and shows shop details for searched or tapped points. onCreate sets up the map,
 * then the indoor listener, then location updates. The indoor listener fills buildInfo and
 * floorList, and the floor list, keyword search and POI taps all depend on them. Each good
 * location fix moves the my-location marker, and the first one also asks the server whether the
 * user is at the airport. Search results and POI taps both fill the shared shopInfo and pass it to
 * one reused MapShopDia, whose main click opens RouteAct.
 */
package com.zenmevio.atline.page.map;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapBaseIndoorMapInfo;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiDetailSearchResult;
import com.baidu.mapapi.search.poi.PoiIndoorInfo;
import com.baidu.mapapi.search.poi.PoiIndoorOption;
import com.baidu.mapapi.search.poi.PoiIndoorResult;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.zenmevio.atlib.util.AndroidUtil;
import com.zenmevio.atlib.util.JsonUtil;
import com.zenmevio.atlib.util.LogUtil;
import com.zenmevio.atlib.util.SpUtil;
import com.zenmevio.atlib.util.http.HttpSender;
import com.zenmevio.atlib.util.map.MapUtil;
import com.zenmevio.atline.R;
import com.zenmevio.atline.adapter.AdapterMapFloor;
import com.zenmevio.atline.base.Api;
import com.zenmevio.atline.base.BaseAct;
import com.zenmevio.atline.base.Const;
import com.zenmevio.atline.callback.CommonCallback;
import com.zenmevio.atline.dialog.MapShopDia;
import com.zenmevio.atline.entity.res.ResMapDiaShop;
import com.zenmevio.atline.entity.res.ResMapFloor;
import com.zenmevio.atline.entity.res.airport.ResAirportByLocation;
import com.zenmevio.atline.entity.res.airport.ResAirportShop;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

//百度地图调用
public class BaiduMapInsertAct extends BaseAct implements BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.mvMap)
    MapView mvMap;//地图控件

    /**
     * Created once in initView from mvMap and used by every later step, so initView must run
     * before initIndoor and initLocation.
     */
    private BaiduMap mBaiduMap;//百度地图对象
    /**
     * Built in initLocation; onDestroy stops indoor mode and then the client, only if it was
     * created.
     */
    private LocationClient mLocationClient;

    /**
     * Created on the first showShopPoi call and then reused; a later call dismisses the open
     * dialog before showing it again.
     */
    private MapShopDia mapShopDia;

    /**
     * One shared instance, created on first need and overwritten field by field by marker clicks
     * and by getShopInfo, so the dialog and RouteAct always see the latest selection.
     */
    private ResMapDiaShop shopInfo;

    @BindView(R.id.edtKey)
    EditText edtKey;
    @BindView(R.id.llFloor)
    LinearLayout llFloor;
    @BindView(R.id.ryFloor)
    RecyclerView ryFloor;
    /**
     * Shows floorList and reports taps to onItemClick through this activity.
     */
    private AdapterMapFloor adapterMapFloor;

    /**
     * Index of the checked entry in floorList; it stays -1 until a building with at least one
     * floor is shown, then becomes 0 and follows each floor tap.
     */
    private int floorIndex = -1;
    /**
     * Guards the one-time airport lookup: the first good fix raises it from 0 to 1 and calls
     * getAirportByLocation, and later fixes skip it.
     */
    private int locationCount = 0;
    /**
     * Floor from the latest indoor fix; it starts null, so the first fix that reports a floor
     * always counts as a floor change.
     */
    private String userFloor;

    /**
     * The server's isLocation flag from getAirportByLocation, passed on to the shop dialog; it
     * stays 0 until that reply arrives.
     */
    private int isLocation;
    /**
     * Latest good fix; null until the first fix arrives, which keeps the locate button inactive.
     */
    private LatLng userLocation;

    /**
     * Rebuilt each time a building's indoor map is entered and set to null when it is left; the
     * same list is given to the adapter and to shopInfo.
     */
    private List<ResMapFloor> floorList;
    @BindView(R.id.llBottom)
    ConstraintLayout llBottom;
    @BindView(R.id.iv_local)
    ImageView iv_local;
    /**
     * Non-null only while the indoor map listener reports an active building; search, POI taps and
     * floor switching all need its ID.
     */
    private MapBaseIndoorMapInfo buildInfo;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Map setup must come before initIndoor and initLocation, because both use mBaiduMap.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_baidu_map_insert);
        init(this);
        initView();
        initIndoor();
        initData();
        initLocation();
    }

    private void initView(){
        mvMap.showZoomControls(false);
        mvMap.showScaleControl(false);
        // Zoom and scale controls are hidden first; the map object is then set up for indoor view,
        // zoom 16, the my-location layer and map clicks.
        mBaiduMap = mvMap.getMap();//获取百度地图对象
        mBaiduMap.setIndoorEnable(true);//开启室内地图

        mBaiduMap.setMapStatus(MapStatusUpdateFactory.zoomTo(16));//设置可视大小
        mBaiduMap.setMyLocationEnabled(true);//开启地位图层，显示自己当前位置的标记点
        mBaiduMap.getUiSettings().setCompassEnabled(false);//隐藏指南针
        mBaiduMap.setOnMapClickListener(new mapCLick());

        adapterMapFloor = new AdapterMapFloor(getActivity());
        adapterMapFloor.setOnItemClickListener(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        ryFloor.setLayoutManager(linearLayoutManager);
        ryFloor.setAdapter(adapterMapFloor);
    }

    private void initIndoor() {
        // Called by the map when the indoor map state changes; the flag shows whether an indoor
        // building is now active and mapBaseIndoorMapInfo describes it.
        mBaiduMap.setOnBaseIndoorMapListener((b, mapBaseIndoorMapInfo) -> {
            if(b){
                floorList = new ArrayList<>();
                buildInfo = mapBaseIndoorMapInfo;
                if(buildInfo != null){
                    if(buildInfo.getFloors() != null){
                        for (String s : buildInfo.getFloors()) {
                            ResMapFloor resMapFloor = new ResMapFloor();
                            resMapFloor.setFloor(s);
                            floorList.add(resMapFloor);
                        }
                        // The floor panel appears only when the building lists at least one floor.
                        // The first floor is then checked and shown, and floorIndex becomes 0, so
                        // onItemClick has a valid old index to uncheck.
                        if(floorList.size() > 0){
                            llFloor.setVisibility(View.VISIBLE);
                            VdsAgent.onSetViewVisibility(llFloor, View.VISIBLE);
                            adapterMapFloor.setNewData(floorList);
                            floorIndex = 0;
                            floorList.get(floorIndex).setChecked(true);
                            mBaiduMap.switchBaseIndoorMapFloor(buildInfo.getFloors().get(floorIndex), buildInfo.getID());
                        }
                    }
                }
            } else{
                // Leaving the building hides the panel and clears buildInfo and floorList, so
                // search and POI taps show the "enter the indoor map first" toast until a building
                // is active again.
                llFloor.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(llFloor, View.GONE);
                buildInfo = null;
                floorList = null;
            }
        });
    }

    /**
     * 搜索
     */


    private PoiSearch mPoiSearch;
    /**
     * Searches the current building for the keyword in edtKey. The PoiSearch and its listener are
     * created only on the first call and reused afterwards.
     */
    private void searchIndoorPoi(){

        // The search needs the building ID, so without an active indoor building it only shows a
        // toast.
        if(buildInfo == null){
            AndroidUtil.toast("请先进入室内地图");
            return;
        }
        if(mPoiSearch == null){
            mPoiSearch = PoiSearch.newInstance();
            mPoiSearch.setOnGetPoiSearchResultListener(new OnGetPoiSearchResultListener() {
                // Only indoor results are acted on; plain POI and detail results are only logged.
                @Override
                public void onGetPoiResult(PoiResult poiResult) {
                    LogUtil.d("searchIndoorPoi onGetPoiResult: " + JsonUtil.toJson(poiResult));

                }

                @Override
                public void onGetPoiDetailResult(PoiDetailResult poiDetailResult) {
                    LogUtil.d("searchIndoorPoi onGetPoiDetailResult: " + JsonUtil.toJson(poiDetailResult));

                }

                @Override
                public void onGetPoiDetailResult(PoiDetailSearchResult poiDetailSearchResult) {
                    LogUtil.d("searchIndoorPoi onGetPoiDetailResult: " + JsonUtil.toJson(poiDetailSearchResult));

                }

                @Override
                public void onGetPoiIndoorResult(PoiIndoorResult poiIndoorResult) {
                     LogUtil.d("searchIndoorPoi onGetPoiIndoorResult: " + JsonUtil.toJson(poiIndoorResult));

                    // Clears earlier markers before drawing new results, whether or not the search
                    // succeeded.
                    mBaiduMap.clear();
                    if (poiIndoorResult.error == SearchResult.ERRORNO.NO_ERROR) {
                        final Map<Marker, PoiIndoorInfo> markerInfo = new HashMap<>();
                        //遍历所有POI，将POI显示到地图上
                        for (final PoiIndoorInfo poiIndoorInfo : poiIndoorResult.getmArrayPoiInfo()) {
                            // The map centres on each result in turn, so with three results it
                            // ends centred on the third.
                            mBaiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(poiIndoorInfo.latLng));
                            BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory
                                    .fromResource(R.mipmap.ic_map_marker);
                            MarkerOptions overlayOptions = new MarkerOptions().position(poiIndoorInfo.latLng).icon(bitmapDescriptor);
                            // Each added overlay is cast to Marker and mapped to its result, so
                            // the click handler can find the POI behind a tapped marker.
                            markerInfo.put((Marker) mBaiduMap.addOverlay(overlayOptions), poiIndoorInfo);
                            // The handler is set again for every result, but each one reads the
                            // same markerInfo map, so any marker from this search resolves.
                            mBaiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
                                /**
                                 * 地图 Marker 覆盖物点击事件监听函数
                                 * @param marker 被点击的 marker
                                 */
                                @Override
                                public boolean onMarkerClick(Marker marker) {
                                    // A marker not in this search's map gives null, and the click
                                    // is left to the map's default handling.
                                    PoiIndoorInfo poiIndoorInfo = markerInfo.get(marker);
                                    if(poiIndoorInfo == null){
                                        return false;
                                    }
                                    if(buildInfo != null){
                                        mBaiduMap.switchBaseIndoorMapFloor(poiIndoorInfo.floor, buildInfo.getID());
                                    }
                                    if(shopInfo == null){
                                        shopInfo = new ResMapDiaShop();
                                    }
                                    // With no server detail for search results, time and address
                                    // are filled from the longitude and latitude, and type name
                                    // from the POI uid.
                                    shopInfo.setFloor(poiIndoorInfo.floor);
                                    shopInfo.setLat(poiIndoorInfo.latLng.latitude);
                                    shopInfo.setLng(poiIndoorInfo.latLng.longitude);
                                    shopInfo.setName(poiIndoorInfo.name);
                                    shopInfo.setTime(shopInfo.getLng() + "");
                                    shopInfo.setAddress(shopInfo.getLat() + "");
                                    shopInfo.setTypeName(poiIndoorInfo.uid);
                                    shopInfo.setShopImage("https://static.airportguide.example/icon/logo144.png");
                                    shopInfo.setFloorList(floorList);
                                    showShopPoi();

                                    // Returning false leaves the map's own marker click handling
                                    // in place after the dialog is shown.
                                    return false;
                                }
                            });
                        }
                    } else {
                        AndroidUtil.toast("没有找到结果");
                    }
                }
            });
        }
        // Builds the indoor query from the active building ID and the keyword text; results come
        // back through the listener above.
        PoiIndoorOption indoorOption = new PoiIndoorOption()
                .poiIndoorBid(buildInfo.getID())
                .poiIndoorWd(AndroidUtil.getText(edtKey));
        mPoiSearch.searchPoiIndoor(indoorOption);
    }

    /**
     * 定位
     */
    private void initLocation(){
        // An exception during setup is logged and shown; location updates then never arrive.
        try {
            mLocationClient = new LocationClient(this);
            LocationClientOption option = new LocationClientOption();
            option.setOpenGps(true);//打开gps
            option.setCoorType("bd09ll");//设置坐标类型
            // Asks for a fix every 10000 ms, that is every 10 seconds, with coordinates in bd09ll
            // and with address data.
            option.setScanSpan(10000);//设置扫描间隔
            option.setIsNeedAddress(true);//设置需要地址
            mLocationClient.setLocOption(option);//设置配置
            mLocationClient.registerLocationListener(new locationListener());//注册监听
            // Sets the my-location layer to normal mode with the direction arrow on and a custom
            // icon, before the client starts sending fixes.
            MyLocationConfiguration myLocationConfiguration = new MyLocationConfiguration(
                    MyLocationConfiguration.LocationMode.NORMAL,
                    true,
                    BitmapDescriptorFactory.fromResource(R.mipmap.ic_location_now));
            mBaiduMap.setMyLocationConfiguration(myLocationConfiguration);//设置定位图标
            mLocationClient.start();//开启定位服务
            // Indoor mode is started right after the client starts; the listener restarts it on
            // fixes that report a floor.
            mLocationClient.startIndoorMode();//开启室内定位
        }catch (Exception e){
            LogUtil.e("initLocation: " + e.getMessage());
            AndroidUtil.toast("定位失败, 请开启GPS或开放定位权限!");
        }
    }

    private class locationListener extends BDAbstractLocationListener{
        @Override
        public void onReceiveLocation(BDLocation bdLocation) {
            VdsAgent.onReceiveLocation(this, bdLocation);
            // Only fixes whose type code is 61 or 161 update the map. Any other code shows the
            // failure toast and leaves userLocation unchanged.
            if(bdLocation.getLocType() == 61 || bdLocation.getLocType() == 161) {
                MyLocationData myLocationData = new MyLocationData.Builder()
                        .accuracy(bdLocation.getRadius())
                        .direction(bdLocation.getDirection()).latitude(bdLocation.getLatitude())
                        .longitude(bdLocation.getLongitude()).build();
                mBaiduMap.setMyLocationData(myLocationData);

                // Stored before the first-fix check, because getAirportByLocation reads
                // userLocation.
                userLocation = new LatLng(bdLocation.getLatitude(), bdLocation.getLongitude());
                if(locationCount < 1){
                    locationCount++;
                    getAirportByLocation();
                }

                // A floor is reported only for indoor fixes; outdoor fixes skip the indoor steps
                // below.
                if(bdLocation.getFloor() != null){
                    AndroidUtil.toast("已开启室内定位：" + " 在" + bdLocation.getFloor() +"层");
                    String buildingID = bdLocation.getBuildingID();// 百度内部建筑物ID
                    String buildingName = bdLocation.getBuildingName();// 百度内部建筑物缩写
                    String floor = bdLocation.getFloor();// 室内定位的楼层信息，如 f1,f2,b1,b2
                    // Compared with the previous floor before userFloor is overwritten; if the
                    // floor is "f2" and userFloor is null or "f1", the floor has changed.
                    boolean floorChanged = !floor.equals(userFloor);
                    userFloor = floor;
                    // Indoor mode is restarted on every fix that reports a floor. The map switches
                    // to that floor and building only when the located floor changes.
                    mLocationClient.startIndoorMode();
                    LogUtil.d("buildingID: " + buildingID);
                    LogUtil.d("buildingName: " + buildingName);
                    LogUtil.d("floor: " + floor);
                    if (floorChanged) {
                        mBaiduMap.switchBaseIndoorMapFloor(floor, buildingID);
                    }
                }
            } else{
                AndroidUtil.toast("定位失败, 请开启GPS或开放定位权限!");
            }
        }
    }

    private class mapCLick implements BaiduMap.OnMapClickListener {
        @Override
        public void onMapClick(LatLng latLng) {
            //点击的地图
            LogUtil.d("onMapClick: " + latLng.latitude + "," + latLng.longitude);
        }

        @Override
        public void onMapPoiClick(MapPoi mapPoi) {
            //点击的POI点,MapPoi解释（uid:百度poi uid name: 百度POI名称 Position：坐标点
            LogUtil.d("onMapPoiClick: " + mapPoi.getName() + "," + mapPoi.getPosition().latitude + "," + mapPoi.getPosition().longitude + "," + mapPoi.getUid());
            // Shop details are fetched only inside a building. The map is cleared first, and
            // getShopInfo adds the single marker again when the reply arrives.
            if(buildInfo == null){
                AndroidUtil.toast("请先进入室内地图");
            } else{
                mBaiduMap.clear();
                getShopInfo(mapPoi);
            }
        }
    }


    @OnClick({R.id.btnSearch, R.id.iv_back, R.id.iv_local})
    void onClick(View v){
        VdsAgent.onClick(this, v);
        // Search runs the indoor keyword search, back closes the screen, and locate centres the
        // map on the latest fix at zoom 20.
        switch (v.getId()){
            case R.id.btnSearch:
                searchIndoorPoi();
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_local:
                // Before the first good fix userLocation is null, so the locate button does
                // nothing.
                if(userLocation != null){
                    mBaiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(userLocation));
                    locationCount ++;
                    mBaiduMap.setMapStatus(MapStatusUpdateFactory.zoomTo(20));
                }
                break;
        }
    }

    /**
     * Sends the airport code saved in SpUtil and the user's coordinates to the server, with no
     * progress dialog; userLocation must already be set.
     */
    private void getAirportByLocation(){
        Map<String, Object> map = new HashMap<>();
        map.put("airportCode", SpUtil.get("airportCode"));
        map.put("lat", userLocation.latitude + "");
        map.put("locationType", 1 + "");
        map.put("lon", userLocation.longitude + "");
        HttpSender.getInstance().setContext(getActivity())
                .setUrl(Api.getApiUrl(Const.getAirPortByLocation))
                .setShowDialog(false)
                .setObj(map)
                .setCallback(new CommonCallback(getActivity()){
                    @Override
                    public void onResponse(String json) {
                        super.onResponse(json);
                        ResAirportByLocation resAirportByLocation = JsonUtil.json2Bean(json, ResAirportByLocation.class);
                        isLocation = resAirportByLocation.getIsLocation();
                        // When isLocation is 1 the locate button is shown and the map zooms to 20
                        // and centres on the user. Otherwise the button is hidden and the map
                        // centres on the airport coordinates in the reply, keeping its current
                        // zoom.
                        if(resAirportByLocation.getIsLocation() == 1){
                            iv_local.setVisibility(View.VISIBLE);
                            mBaiduMap.setMapStatus(MapStatusUpdateFactory.zoomTo(20));
                            mBaiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(userLocation));
                        } else{
                            iv_local.setVisibility(View.GONE);
                            mBaiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(new LatLng(
                                    resAirportByLocation.getQueryAirPortItemResDTO().getBaiduLat(),
                                    resAirportByLocation.getQueryAirPortItemResDTO().getBaiduLon())));
                        }


                    }
                }).send();
    }


    /**
     * Shows shopInfo in the reused dialog; each call sets the listeners again and passes the
     * latest isLocation.
     */
    private void showShopPoi(){
        int padding10 = AndroidUtil.dp2px(10);
        if(mapShopDia == null){
            mapShopDia = new MapShopDia();
        } else{
            mapShopDia.dismiss();
        }

        mapShopDia.setResMapDiaShop(shopInfo);
        // Reads shopInfo when clicked, not when set, so it centres on whichever shop was selected
        // last.
        mapShopDia.setNameClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                mBaiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(new LatLng(
                        shopInfo.getLat(),
                        shopInfo.getLng())));
            }
        });

        // Opens RouteAct with the current shopInfo serialized as JSON under the key "shopInfo".
        mapShopDia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                Map<String, String> map = new HashMap<>();
                map.put("shopInfo", JsonUtil.toJson(shopInfo));
                AndroidUtil.intentAct(getActivity(), RouteAct.class, map);

            }
        });
        // Keeps the bottom controls above the dialog: if padding10 is 30 px and onShow reports
        // 300, the bottom padding becomes 330 px, and onClose sets it back to 30.
        mapShopDia.setOnLifeListener(new MapShopDia.OnLifeListener() {
            @Override
            public void onShow(int bottom) {
                llBottom.setPadding(padding10, padding10, padding10, bottom + padding10);
            }

            @Override
            public void onClose() {
                llBottom.setPadding(padding10, padding10, padding10, padding10);
            }
        });
        mapShopDia.setIsLocation(isLocation);
        mapShopDia.show(getSupportFragmentManager(), "shop");
    }

    /**
     * Asks the server for the shop at a tapped POI, sending its coordinates and its uid as "flag";
     * the reply fills shopInfo and shows the dialog.
     */
    private void getShopInfo(MapPoi mapPoi){
        Map<String, Object> map = new HashMap<>();
        map.put("airportCode", SpUtil.get("airportCode"));
        map.put("lat", mapPoi.getPosition().latitude + "");
        map.put("locationType", 1 + "");
        map.put("lon", mapPoi.getPosition().longitude + "");
        map.put("flag", mapPoi.getUid());
        HttpSender.getInstance().setUrl(Api.getApiUrl(Const.getShopDetailByLocationFlag))
                .setContext(getActivity())
                .setObj(map).setCallback(new CommonCallback(getActivity()){
                    @Override
                    public void onResponse(String json) {
                        super.onResponse(json);
                        // The marker for the tapped point is added only when the reply arrives,
                        // after onMapPoiClick has already cleared the map.
                        MapUtil.addMarker(mBaiduMap, mapPoi.getPosition());
                        ResAirportShop resAirportShop = JsonUtil.json2Bean(json, ResAirportShop.class);
                        if(shopInfo == null){
                            shopInfo = new ResMapDiaShop();
                        }
                        // Server detail is used only when it exists and its map flag equals the
                        // tapped POI's uid. Otherwise the POI's own name and position are used,
                        // with the floor taken from the checked floor entry when the list is not
                        // empty.
                        if(resAirportShop.getShopDetailResDTO() != null
                                && mapPoi.getUid().equals(resAirportShop.getShopDetailResDTO().getMapflag())){
                            shopInfo.setFloor(resAirportShop.getShopDetailResDTO().getCurrentMapFloor());
                            shopInfo.setLat(resAirportShop.getShopDetailResDTO().getBaiduLat());
                            shopInfo.setLng(resAirportShop.getShopDetailResDTO().getBaiduLon());
                            shopInfo.setName(resAirportShop.getShopDetailResDTO().getShopName());
                            shopInfo.setTime(resAirportShop.getShopDetailResDTO().getOpenTime());
                            shopInfo.setTypeName(resAirportShop.getShopDetailResDTO().getPrimaryBusiness());
                            shopInfo.setShopImage(resAirportShop.getShopDetailResDTO().getImageUrl());
                            shopInfo.setAddress(resAirportShop.getShopDetailResDTO().getShopAddress());
                        } else{
                            if(floorList != null && floorList.size() > 0){
                                shopInfo.setFloor(floorList.get(floorIndex).getFloor());
                            }
                            shopInfo.setLat(mapPoi.getPosition().latitude);
                            shopInfo.setLng(mapPoi.getPosition().longitude);
                            shopInfo.setName(mapPoi.getName());
                            shopInfo.setTime(shopInfo.getLng() + "");
                            shopInfo.setAddress(shopInfo.getLat() + "");
                            shopInfo.setTypeName(mapPoi.getUid());
                            shopInfo.setShopImage("https://static.airportguide.example/icon/logo144.png");
                        }
                        // The floor list is attached in both cases, so the dialog receives the
                        // building's floors.
                        shopInfo.setFloorList(floorList);
                        showShopPoi();
                    }
                }).send();
    }

    /**
     * Switches to the tapped floor: it clears overlays, closes any shop dialog, moves the checked
     * mark and refreshes the list.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        mBaiduMap.clear();
        if(mapShopDia != null){
            mapShopDia.dismiss();
        }
        // The old floorIndex is read before it is replaced, so the previously checked floor can be
        // unchecked first.
        floorList.get(floorIndex).setChecked(false);
        floorList.get(position).setChecked(true);
        adapterMapFloor.setNewData(floorList);
        mBaiduMap.switchBaseIndoorMapFloor(floorList.get(position).getFloor(), buildInfo.getID());
        // Updated last, once the map has switched to the new floor.
        floorIndex = position;
    }

    /**
     * The map view follows the activity lifecycle, so it resumes and pauses together with the
     * activity.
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

    /**
     * Releases the search, turns off the location layer, then stops indoor mode before the
     * location client itself.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(mPoiSearch != null){
            mPoiSearch.destroy();
        }
        if(mBaiduMap != null){
            mBaiduMap.setMyLocationEnabled(false);
        }
        if (mLocationClient != null) {
            mLocationClient.stopIndoorMode();
            mLocationClient.stop();
        }
        // The map view is destroyed last, after the listeners that draw on it have been stopped.
        mvMap.onDestroy();
        mvMap = null;
    }


    private void initData(){

    }

}
