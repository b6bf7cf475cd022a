// Stand-in for the Baidu Map search SDK (not served by any registry here): there is no indoor map data, so an indoor route is one straight step from the start to the end, answered on the main thread.
package com.baidu.mapapi.search.route;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

public class RoutePlanSearch {
    private static final double EARTH_RADIUS_METRES = 6371000;
    // An unhurried walking pace.
    private static final double WALKING_METRES_PER_SECOND = 1.2;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private OnGetRoutePlanResultListener listener;

    private RoutePlanSearch() {
    }

    public static RoutePlanSearch newInstance() {
        return new RoutePlanSearch();
    }

    public void setOnGetRoutePlanResultListener(OnGetRoutePlanResultListener listener) {
        this.listener = listener;
    }

    public boolean walkingIndoorSearch(IndoorRoutePlanOption option) {
        LatLng start = option.from.location;
        LatLng end = option.to.location;
        int distance = (int) Math.round(distance(start, end));
        IndoorRouteLine.IndoorRouteStep step = new IndoorRouteLine.IndoorRouteStep(option.from.floor,
                Arrays.asList(start, end), "", new ArrayList<>());
        IndoorRouteLine line = new IndoorRouteLine(Collections.singletonList(step), distance,
                (int) Math.round(distance / WALKING_METRES_PER_SECOND));
        IndoorRouteResult result = new IndoorRouteResult(Collections.singletonList(line));
        mainHandler.post(() -> {
            if (listener != null) {
                listener.onGetIndoorRouteResult(result);
            }
        });
        return true;
    }

    public void destroy() {
        listener = null;
    }

    /**
     * Great-circle distance in metres (haversine).
     */
    private static double distance(LatLng a, LatLng b) {
        double dLat = Math.toRadians(b.latitude - a.latitude);
        double dLng = Math.toRadians(b.longitude - a.longitude);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(a.latitude)) * Math.cos(Math.toRadians(b.latitude)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * EARTH_RADIUS_METRES * Math.asin(Math.sqrt(h));
    }
}
