// Stand-in for the Baidu Map search SDK (not served by any registry here): one place inside a building.
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.model.LatLng;

public class PoiIndoorInfo {
    public String uid;
    public String name;
    public String floor;
    public LatLng latLng;
}
