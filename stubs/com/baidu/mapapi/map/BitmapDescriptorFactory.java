// Stand-in for the Baidu Map SDK (not served by any registry here): marker images from resources; nothing draws them here.
package com.baidu.mapapi.map;

public class BitmapDescriptorFactory {

    public static BitmapDescriptor fromResource(int resourceId) {
        return new BitmapDescriptor();
    }
}
