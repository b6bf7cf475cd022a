// Stand-in for the Baidu Map search SDK (not served by any registry here): the places an indoor search found.
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.SearchResult;

import java.util.ArrayList;
import java.util.List;

public class PoiIndoorResult extends SearchResult {
    private final List<PoiIndoorInfo> poiInfos = new ArrayList<>();

    public List<PoiIndoorInfo> getmArrayPoiInfo() {
        return poiInfos;
    }
}
