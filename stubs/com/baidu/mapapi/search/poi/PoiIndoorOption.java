// Stand-in for the Baidu Map search SDK (not served by any registry here): an indoor search by building and keyword; with no place data to look in, neither is kept.
package com.baidu.mapapi.search.poi;

public class PoiIndoorOption {

    public PoiIndoorOption poiIndoorBid(String buildingId) {
        return this;
    }

    public PoiIndoorOption poiIndoorWd(String keyword) {
        return this;
    }
}
