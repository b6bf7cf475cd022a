// Stand-in for the Baidu Map SDK (not served by any registry here): something added to a map, until it is removed or the map cleared.
package com.baidu.mapapi.map;

public class Overlay {
    BaiduMap map;

    public void remove() {
        if (map != null) {
            map.overlays.remove(this);
            map = null;
        }
    }
}
