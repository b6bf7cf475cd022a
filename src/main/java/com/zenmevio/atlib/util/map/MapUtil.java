package com.zenmevio.atlib.util.map;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.route.IndoorPlanNode;
import com.baidu.mapapi.search.route.IndoorRoutePlanOption;
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.zenmevio.atlib.R;

/**
 * Markers and indoor walking routes on the Baidu map.
 */
public class MapUtil {

    /**
     * The marker of a chosen place (a shop or a tapped POI).
     */
    public static Marker addMarker(BaiduMap map, LatLng latLng) {
        return addMarker(map, latLng, R.mipmap.ic_map_marker);
    }

    public static Marker addMarker(BaiduMap map, LatLng latLng, int iconRes) {
        MarkerOptions options = new MarkerOptions()
                .position(latLng)
                .icon(BitmapDescriptorFactory.fromResource(iconRes));
        return (Marker) map.addOverlay(options);
    }

    /**
     * A plain AR-model marker, as the model list draws them.
     */
    public static Marker addDeArMarker(BaiduMap map, LatLng latLng) {
        return addMarker(map, latLng, R.drawable.ic_map_mark);
    }

    /**
     * The highlighted marker of the chosen AR model.
     */
    public static Marker addArMarker(BaiduMap map, LatLng latLng) {
        return addMarker(map, latLng, R.drawable.ic_click_ar);
    }

    /**
     * Plans an indoor walk from start (on startFloor) to end (on endFloor); the result arrives at
     * listener.onGetIndoorRouteResult.
     */
    public static void calcRoute(LatLng start, String startFloor, LatLng end, String endFloor,
                                 OnGetRoutePlanResultListener listener) {
        RoutePlanSearch search = RoutePlanSearch.newInstance();
        search.setOnGetRoutePlanResultListener(listener);
        search.walkingIndoorSearch(new IndoorRoutePlanOption()
                .from(new IndoorPlanNode(start, startFloor))
                .to(new IndoorPlanNode(end, endFloor)));
    }
}
