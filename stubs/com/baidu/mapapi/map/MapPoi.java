// Stand-in for the Baidu Map SDK (not served by any registry here): a place tapped on the map; without a renderer no tap makes one.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class MapPoi {
    private String name;
    private LatLng position;
    private String uid;

    public String getName() {
        return name;
    }

    public LatLng getPosition() {
        return position;
    }

    public String getUid() {
        return uid;
    }
}
