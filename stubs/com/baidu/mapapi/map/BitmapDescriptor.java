// Stand-in for the Baidu Map SDK (not served by any registry here): a marker image; nothing draws it here.
package com.baidu.mapapi.map;

public class BitmapDescriptor {

    BitmapDescriptor() {
    }
}
