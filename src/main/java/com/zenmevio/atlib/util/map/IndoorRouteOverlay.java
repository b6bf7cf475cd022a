/*
 * Turns a Baidu indoor route into map overlays. setData stores the route; addToMap walks its steps
 * once, collects polylines and then start and end markers, and adds them in a single addOverlays
 * call. Calling addToMap again adds another copy; nothing here removes overlays.
 */
package com.zenmevio.atlib.util.map;

import android.graphics.Color;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.route.IndoorRouteLine;
import com.zenmevio.atlib.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws one indoor route: each step as a line through its way points (the first blue, the later
 * ones green, as the route tips in RouteAct describe them) and markers at the start and the end.
 */
public class IndoorRouteOverlay {
    private static final int FIRST_STEP_COLOR = Color.parseColor("#3385FF");
    private static final int NEXT_STEP_COLOR = Color.parseColor("#2DB84D");

    private final BaiduMap mBaiduMap;
    private IndoorRouteLine mRouteLine;

    public IndoorRouteOverlay(BaiduMap baiduMap) {
        mBaiduMap = baiduMap;
    }

    public void setData(IndoorRouteLine routeLine) {
        mRouteLine = routeLine;
    }

    public void addToMap() {
        // With no route or no steps, nothing is added to the map.
        if (mRouteLine == null || mRouteLine.getAllStep() == null) {
            return;
        }
        List<OverlayOptions> overlays = new ArrayList<>();
        LatLng start = null;
        LatLng end = null;
        for (IndoorRouteLine.IndoorRouteStep step : mRouteLine.getAllStep()) {
            List<LatLng> points = step.getWayPoints();
            if (points == null || points.isEmpty()) {
                continue;
            }
            // Start is the first point of the first non-empty step and end is the last point of
            // the last one. For steps [A,B], [], [C] this gives start A, end C and one line A–B.
            if (start == null) {
                start = points.get(0);
            }
            end = points.get(points.size() - 1);
            // A one-point step still moves start or end but draws no line.
            if (points.size() > 1) {
                // The colour depends on whether any line has been added yet, so blue goes to the
                // first step that draws a line, even if an earlier step was skipped.
                overlays.add(new PolylineOptions()
                        .points(points)
                        .width(10)
                        .color(overlays.isEmpty() ? FIRST_STEP_COLOR : NEXT_STEP_COLOR));
            }
        }
        // end is set in the same iteration as start, so it is non-null here too.
        if (start != null) {
            overlays.add(new MarkerOptions().position(start)
                    .icon(BitmapDescriptorFactory.fromResource(R.mipmap.ic_map_route_start)));
            overlays.add(new MarkerOptions().position(end)
                    .icon(BitmapDescriptorFactory.fromResource(R.mipmap.ic_map_route_end)));
        }
        // When no step had points, an empty list is added.
        mBaiduMap.addOverlays(overlays);
    }
}
