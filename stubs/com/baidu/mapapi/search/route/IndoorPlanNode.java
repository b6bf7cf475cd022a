// Stand-in for the Baidu Map search SDK (not served by any registry here): an end of an indoor route, a point on a floor.
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.model.LatLng;

public class IndoorPlanNode {
    final LatLng location;
    final String floor;

    public IndoorPlanNode(LatLng location, String floor) {
        this.location = location;
        this.floor = floor;
    }
}
